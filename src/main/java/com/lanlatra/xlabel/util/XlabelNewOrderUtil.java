package com.lanlatra.xlabel.util;

import net.posprinter.utils.DataForSendToPrinterTSC;

/**
 * The TSC commands of the printer SDK under the app's own name (PdfPrintWorker uses peel/tear);
 * nothing is added here.
 */
public class XlabelNewOrderUtil extends DataForSendToPrinterTSC {
}
