package com.lanlatra.xlabel.vm

import android.graphics.Bitmap
import com.lanlatra.xlabel.pdf.PdfRender

/**
 * The block that supplies a page's source bitmap to the print byte builder: page [pageNumber]
 * (1-based) of the open PDF rendered at [dpi] times its size. The page shown in the preview is
 * left as it is. Null when the page is out of range or no PDF is open.
 */
fun PrintBytesDataBlock(pageNumber: Int, dpi: Float): Bitmap? =
    PdfRender.getPdfPageNumberBitmap(pageNumber, dpi, false)
