/*
 * Renders pages of a PdfView into bitmap strips and sends them to a connected printer as TSC, ZPL,
 * ESC or POS76 commands. print checks the connection, stores the template, print config and view
 * in fields, reads the mode from Hawk and, after a connection test, starts a chain of AsyncTasks.
 * Each task scrolls to one page, waits, rebuilds the shared printBytesData list for that page and
 * sends it. Its success callback starts the task for the next page or next copy, so pages go out
 * strictly one after another. The final success or any failure is reported through printSuccess or
 * printFailure.
 */
package com.lanlatra.xlabel.worker.pdf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;

import com.library.base.util.LogUtil;
import com.orhanobut.hawk.Hawk;
import com.lanlatra.xlabel.bean.PrintConfigBean;
import com.lanlatra.xlabel.bean.TemplatePdfConfigBean;
import com.lanlatra.xlabel.listenner.XlabelTestConnectListener;
import com.lanlatra.xlabel.util.ConvertUtil;
import com.lanlatra.xlabel.util.UseZipUtil;
import com.lanlatra.xlabel.util.XlabelNewOrderUtil;
import com.lanlatra.xlabel.util.XlabelPrintUtil;
import com.lanlatra.xlabel.util.ZPLCommand;
import com.lanlatra.xlabel.widget.pdf.PdfView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import net.posprinter.posprinterface.ProcessData;
import net.posprinter.posprinterface.TaskCallback;
import net.posprinter.utils.BitmapToByteData;
import net.posprinter.utils.DataForSendToPrinterPos58;
import net.posprinter.utils.DataForSendToPrinterPos76;
import net.posprinter.utils.DataForSendToPrinterPos80;
import net.posprinter.utils.DataForSendToPrinterTSC;
import net.posprinter.utils.PosSetting;

public class PdfPrintWorker extends PdfPrintV2P.Presenter {

    /**
     * Shared printer helper: its operator sends each byte list, and its status is reset on every
     * failure.
     */
    private XlabelPrintUtil xlabelPrintUtil = XlabelPrintUtil.getInstance();

    /**
     * Scale factors passed to getPrintRealBitmap; only the eight-argument print sets them, so the
     * six-argument overload keeps the previous call's values, or 1.
     */
    float widthRatio = 1,heightRatio = 1;
    /**
     * Command buffer for the page being sent; replaced on each print call, cleared and refilled by
     * each task, and handed to the printer by reference through ProcessData, so only one task may
     * fill it at a time.
     */
    private List<byte[]> printBytesData = null;
    private TemplatePdfConfigBean templateConfig = null;
    private PrintConfigBean printConfig = null;
    private PdfView pdfView = null;

    // 1: ESC, 2: TSC, 3: ZPL, 4: POS76
    private int printMode = 1;

    /** 打印tsc、cpcl**/
    private void addBitmapForTscOrCpcl(int count){
        // Mode 2 builds a TSC job and mode 3 a ZPL job; any other mode adds nothing and leaves the
        // list empty.
        if(printMode == 2){
            // TSC
            float offsetX = templateConfig.gethOffset() * ConvertUtil.getRatio();
            float offsetY = templateConfig.getvOffset() * ConvertUtil.getRatio();
            // Captures the page now shown as a list of bitmap strips; a null result ends the
            // method with no commands added.
            List<Bitmap> printBitmap = pdfView.getPrintRealBitmap(templateConfig,widthRatio,heightRatio,offsetX, offsetY, 300);
            if(printBitmap == null){
              return;
            }
            printBytesData.add(new byte[]{});
            printBytesData.add(DataForSendToPrinterTSC.density(printConfig.getTSCPrintDensity()));
            // Paper type 3 sends a black-mark command with the template's mark gap and offset,
            // types 1 and 4 send the template gap, type 2 sends a zero gap, and any other type
            // sends no gap command.
            if(templateConfig.getPaperType() == 3){
                printBytesData.add(DataForSendToPrinterTSC.blineBymm(templateConfig.getBlackLabelGap(),templateConfig.getBlackLabelOffset()));
            } else if(templateConfig.getPaperType() == 1 || templateConfig.getPaperType() == 4){
                printBytesData.add(DataForSendToPrinterTSC.gapBymm(templateConfig.getGap(),0));
            } else if(templateConfig.getPaperType() == 2){
                printBytesData.add(DataForSendToPrinterTSC.gapBymm(0,0));
            }
            float width = templateConfig.getWidth();
            float height = templateConfig.getHeight();
            printBytesData.add(DataForSendToPrinterTSC.sizeBymm(width, height));
            // A peelOrTear value of 1 turns peel on and tear off, 2 does the reverse, and other
            // values send neither command.
            if(templateConfig.getPeelOrTear() == 1){
                printBytesData.add(XlabelNewOrderUtil.peel(true));
                printBytesData.add(XlabelNewOrderUtil.tear(false));
            } else if(templateConfig.getPeelOrTear() == 2){
                printBytesData.add(XlabelNewOrderUtil.peel(false));
                printBytesData.add(XlabelNewOrderUtil.tear(true));
            }
            // CLS empties the printer's image buffer before the strips are drawn, so nothing from
            // an earlier label is printed.
            printBytesData.add(DataForSendToPrinterTSC.cls());
            int y = 0;
            // Strips are stacked top to bottom: with heights 200 and 150 they are placed at y 0
            // and y 200.
            for (int i = 0; i <= printBitmap.size() - 1; i++) {
                Bitmap b = printBitmap.get(i);
                printBytesData.add(DataForSendToPrinterTSC.bitmap(0, y, 0, b, BitmapToByteData.BmpType.Dithering));
                y += b.getHeight();
            }
            // count here is the task's printNum, which is always 1, so each job prints one label;
            // further copies come from chained tasks.
            printBytesData.add(DataForSendToPrinterTSC.print(count));
            // The bitmaps are recycled only after their bytes are in the list.
            recyclePrintBitmap(printBitmap);
        } else if(printMode == 3){
            // ZPL
            float offsetX = templateConfig.gethOffset() * ConvertUtil.getRatio();
            float offsetY = templateConfig.getvOffset() * ConvertUtil.getRatio();
            // By default the last capture argument comes from the template height in pixels. A
            // stored device_dpi of 1 replaces it with 800 and 2 with 600. Because Hawk returns 1
            // when the key is unset, 800 applies unless another value was stored.
            int dpi = ConvertUtil.mm2px(templateConfig.getHeight());
            int printDpi = Hawk.get("device_dpi",1);
            if(printDpi == 1){
                dpi = 800;
            } else if(printDpi == 2){
                dpi = 600;
            }
            List<Bitmap> printBitmap = pdfView.getPrintRealBitmap(templateConfig,widthRatio,heightRatio,offsetX, offsetY, dpi);
            // Unlike the TSC branch, an empty list also stops here, before any command is added.
            if(printBitmap == null || printBitmap.isEmpty()){
                return;
            }
            float width = templateConfig.getWidth();
            float height = templateConfig.getHeight();
            printBytesData.add(ZPLCommand.sizeBymm(width, height));
            if(templateConfig.getPaperType() == 3){
                printBytesData.add(ZPLCommand.blineBymm(templateConfig.getBlackLabelGap(),templateConfig.getBlackLabelOffset()));
            } else if(templateConfig.getPaperType() == 1 || templateConfig.getPaperType() == 4){
                printBytesData.add(ZPLCommand.gapBymm(templateConfig.getGap(),0));
            } else if(templateConfig.getPaperType() == 2){
                printBytesData.add(ZPLCommand.gapBymm(0,0));
            }
            // In ZPL, xa opens the label format and xz closes it; size and gap commands go before
            // xa, while density, width, length, image fields and quantity go between.
            printBytesData.add(ZPLCommand.xa());
            printBytesData.add(ZPLCommand.sd(printConfig.getZPLPrintDensity()));
            // Print width and label length truncate the millimetre size, so 50.8 becomes 50.
            printBytesData.add(ZPLCommand.pwBymm((int) width));
            printBytesData.add(ZPLCommand.llBymm((int) height));
            int y = 0;
            for (Bitmap b : printBitmap) {
                // Each strip gets its own field origin at the running y, placing strips one under
                // another as in the TSC branch.
                printBytesData.add(ZPLCommand.fo(0, y));
                printBytesData.add(ZPLCommand.bitmap(b));
                y += b.getHeight();
            }
            printBytesData.add(ZPLCommand.pq(count));
            printBytesData.add(ZPLCommand.xz());
            recyclePrintBitmap(printBitmap);
        }
    }

    /**
     * Builds an ESC job for one page: initialise, auto-return setting, density, one raster image
     * per strip, feed, and an optional cut; useZip picks printRasterBmpFast over printRasterBmp
     * for each strip.
     */
    private void addBitmapForESC(boolean useZip){
        float offsetX = templateConfig.gethOffset() * ConvertUtil.getRatio();
        float offsetY = templateConfig.getvOffset() * ConvertUtil.getRatio();
        List<Bitmap> printBitmap = pdfView.getPrintRealBitmap(templateConfig, widthRatio, heightRatio,offsetX, offsetY, 300);
        // When capture fails, the list stays empty and that empty list is still sent by the task.
        if(printBitmap == null){
            return;
        }
        printBytesData.add(DataForSendToPrinterPos80.initializePrinter());
        printBytesData.add(DataForSendToPrinterPos80.openOrCloseAutoReturnPrintState(0x1f));
        printBytesData.add(PosSetting.printDensity(printConfig.getESCPrintDensity()));
        for (Bitmap b : printBitmap) {
            if(useZip){
                printBytesData.add(DataForSendToPrinterPos80.printRasterBmpFast(0, b));
            } else {
                printBytesData.add(DataForSendToPrinterPos80.printRasterBmp(0, b));
            }
        }
        // Feeds after the image; when cutAfterPrint is 1, an extra line feed comes before the cut
        // command, and otherwise the paper is not cut.
        printBytesData.add(DataForSendToPrinterPos58.printAndFeed(2));
        if(templateConfig.getCutAfterPrint() == 1){
            printBytesData.add(DataForSendToPrinterPos58.printAndFeedLine());
            printBytesData.add(DataForSendToPrinterPos80.selectCutPagerModerAndCutPager(0x42, 1));
        }
        recyclePrintBitmap(printBitmap);
    }

    /**
     * Mode 4 job: initialise, density from the ESC setting, and each strip as a grey-scale bitmap,
     * with no feed or cut afterwards.
     */
    private void addBitmapForPos76(){
        // The cast applies to the offset before scaling, so a fractional offset is truncated: 1.5
        // becomes 1 and is then multiplied by the ratio.
        int offsetX = (int) templateConfig.gethOffset() * ConvertUtil.getRatio();
        int offsetY = (int) templateConfig.getvOffset() * ConvertUtil.getRatio();
        List<Bitmap> printBitmap = pdfView.getPrintRealBitmap(templateConfig, widthRatio, heightRatio,offsetX, offsetY, 300);
        if(printBitmap == null){
            return;
        }
        printBytesData.add(DataForSendToPrinterPos76.initializePrinter());
        printBytesData.add(new byte[]{});
        printBytesData.add(PosSetting.printDensity(printConfig.getESCPrintDensity()));
        for (Bitmap b : printBitmap) {
            printBytesData.add(DataForSendToPrinterPos76.selectBmpModel(0, b, BitmapToByteData.BmpType.Grey));
        }
        recyclePrintBitmap(printBitmap);
    }

    /**
     * Prints one page as TSC or ZPL, then starts the task for the following page or copy.
     * copyIndex counts copies from 0, pdfPageEnd is the last page, and totalPdfPages is the number
     * of pages per copy.
     */
    class PrintTscOrCpclTadk extends AsyncTask<Void,Void,Void>{

        private int count = -1;
        private int copyIndex = -1;
        private int totalCopies = -1;
        private int printNum = -1;
        private int pdfPageIndex = -1;
        private int pdfPageEnd = -1;
        private int totalPdfPages = -1;

        public PrintTscOrCpclTadk(int count, int copyIndex,int copies,int pdfPageIndex,int pdfPageEnd,int totalPdfPages) {
            // Fixed at 1, so each task sends a single label and copies come from new tasks.
            this.printNum = 1;
            this.count = count;
            this.copyIndex = copyIndex;
            this.totalCopies = copies;
            this.pdfPageIndex = pdfPageIndex;
            this.pdfPageEnd = pdfPageEnd;
            this.totalPdfPages = totalPdfPages;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if(pdfView != null){
                // Scrolls the view to this task's page before the background step captures it;
                // skipped once the view has been detached.
                pdfView.scrollToPage(pdfPageIndex,false);
            }
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                // Waits one second after the scroll before capturing; an interruption only prints
                // the stack trace and capture still goes ahead.
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            // detachView nulls pdfView when the screen goes: the chain stops here.
            if(pdfView == null){
                return null;
            }

            // Clearing the shared list is only possible here because a task is started solely from
            // the previous task's OnSucceed, after its send completed.
            printBytesData.clear();
            addBitmapForTscOrCpcl(printNum);

            xlabelPrintUtil.getOperator().WriteSendData(new TaskCallback() {
                        @Override
                        public void OnSucceed() {
                            // Moves to the next page of the same copy while one remains. Otherwise
                            // it starts the next copy at pdfPageEnd - totalPdfPages + 1, the first
                            // page: pages 2 to 4 give a total of 3, so it restarts at 4 - 3 + 1 =
                            // 2, and two copies send 2, 3, 4, 2, 3, 4.
                            if(pdfPageIndex + 1 <= pdfPageEnd){
                                new PrintTscOrCpclTadk(
                                        count + 1,copyIndex,
                                        totalCopies, pdfPageIndex + 1,  pdfPageEnd,totalPdfPages )
                                        . executeOnExecutor(Executors.newCachedThreadPool());
                            } else if(copyIndex + 1 <= totalCopies - 1){
                                new PrintTscOrCpclTadk(
                                        count + 1,copyIndex + 1,
                                        totalCopies, pdfPageEnd - totalPdfPages + 1,  pdfPageEnd,totalPdfPages )
                                        . executeOnExecutor(Executors.newCachedThreadPool());
                            } else {
                                // Success is reported only after the last page of the last copy; a
                                // copy count of 0 or less still prints one copy, because the copy
                                // check comes after the first pass.
                                if(PdfPrintWorker.this.v != null){
                                    v.printSuccess();
                                }
                            }
                        }
                        @Override
                        public void OnFailed() {
                            // A failed send resets the printer status and reports code 2; no
                            // further task is started, so the remaining pages are not sent.
                            xlabelPrintUtil.resetStatus();
                            if(PdfPrintWorker.this.v != null){
                                v.printFailure(2, null);
                            }
                        }
                    },
                    new ProcessData() {
                        public List<byte[]> processDataBeforeSend() {
                            // Returns the field itself, so what is sent is whatever the list holds
                            // when the operator calls this.
                            return printBytesData;
                        }
                    }
            );
            return null;
        }
    }

    /**
     * ESC and POS76 counterpart of the task above, with the same page and copy chaining; useZip is
     * carried into every chained task.
     */
    class PrintESCTadk extends AsyncTask<Void,Void,Void>{

        private int count = -1;
        private int copyIndex = -1;
        private int totalCopies = -1;
        private int printNum = -1;
        private int pdfPageIndex = -1;
        private int pdfPageEnd = -1;
        private int totalPdfPages = -1;
        private boolean useZip = false;

        public PrintESCTadk(int count, int copyIndex,int copies,int pdfPageIndex,int pdfPageEnd,int totalPdfPages,boolean useZip) {
            this.printNum = 1;
            this.count = count;
            this.copyIndex = copyIndex;
            this.totalCopies = copies;
            this.pdfPageIndex = pdfPageIndex;
            this.pdfPageEnd = pdfPageEnd;
            this.totalPdfPages = totalPdfPages;
            this.useZip = useZip;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if(pdfView != null){
                pdfView.scrollToPage(pdfPageIndex,false);
            }
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            // detachView nulls pdfView when the screen goes: the chain stops here.
            if(pdfView == null){
                return null;
            }

            printBytesData.clear();

            // Mode 4 uses the POS76 builder; every other mode routed here uses the ESC builder
            // with this task's useZip.
            if(printMode == 4){
                addBitmapForPos76();
            } else {
                addBitmapForESC(useZip);
            }
            xlabelPrintUtil.getOperator().WriteSendData(new TaskCallback() {
                        @Override
                        public void OnSucceed() {
                            if(pdfPageIndex + 1 <= pdfPageEnd){
                                new PrintESCTadk(
                                        count + 1,copyIndex,
                                        totalCopies, pdfPageIndex + 1,  pdfPageEnd, totalPdfPages,useZip )
                                        . executeOnExecutor(Executors.newCachedThreadPool());
                            } else if(copyIndex + 1 <= totalCopies -1){
                                // The next copy restarts at the first page by the same pdfPageEnd
                                // - totalPdfPages + 1 formula as the TSC task.
                                new PrintESCTadk(
                                        count + 1,copyIndex + 1,
                                        totalCopies, pdfPageEnd - totalPdfPages + 1,  pdfPageEnd,totalPdfPages,useZip )
                                        . executeOnExecutor(Executors.newCachedThreadPool());
                            } else {
                                if(PdfPrintWorker.this.v != null){
                                    v.printSuccess();
                                }
                            }
                        }
                        @Override
                        public void OnFailed() {
                            xlabelPrintUtil.resetStatus();
                            if(PdfPrintWorker.this.v != null){
                                v.printFailure(2, null);
                            }
                        }
                    },
                    new ProcessData() {
                        public List<byte[]> processDataBeforeSend() {
                            return printBytesData;
                        }
                    }
            );

            return null;
        }
    }

    /**
     * 打印bitmap
     */
    private void printBitmapByTscOrCpcl(int index, int end){
        int copies = printConfig.getCount();
        // The chain starts at the first page with copy 0; pages 0 to 9 give totalPdfPages 10.
        new PrintTscOrCpclTadk(0,0,copies, index, end, end - index + 1).
                executeOnExecutor(Executors.newCachedThreadPool());
    }

    /**
     * 打印bitmap
     */
    private void printBitmapByESC(int index, int end,boolean useZip){
        int copies = printConfig.getCount();
        // useZip applies to every page of every copy in this run.
        new PrintESCTadk(0,0,copies, index, end, end - index + 1,useZip).
                executeOnExecutor(Executors.newCachedThreadPool());
    }


    /**
     * 打印
     */
    @Override
    public void print(Context context,
                      TemplatePdfConfigBean templateConfig,
                      PrintConfigBean printConfig,
                      PdfView pdfView,
                      final int startIndex,
                      final int endIndex,
                      float widthRatio, float heightRatio) {
        // When not connected, failure code 1 is reported at once and no fields are changed.
        if(!XlabelPrintUtil.getInstance().isConnected()){
            if(v != null){
                v.printFailure(1,null);
            }
            return;
        }
        this.widthRatio = widthRatio;
        this.heightRatio = heightRatio;
        this.templateConfig = templateConfig;
        this.printConfig = printConfig;
        this.pdfView = pdfView;
        printBytesData = new ArrayList<>();
        // The mode is reread on each call and is 2 when unset, so the field's initial 1 is always
        // replaced here.
        printMode = Hawk.get("device_print_mode",2);
        // context must be an Activity or the cast throws; exactly one of the listener's callbacks
        // then continues the run.
        xlabelPrintUtil.testConnected((Activity) context, new XlabelTestConnectListener() {

            @Override
            public void onSuccess() {
                LogUtil.e("","");
                // Mode 1 uses ESC with the zip flag from UseZipUtil, mode 4 goes through the ESC
                // task without zip, and every other mode, including 2 and 3, goes through the
                // TSC/ZPL task.
                if(printMode == 1){
                    printBitmapByESC(startIndex, endIndex, UseZipUtil.getInstance().useZip());
                } else if(printMode == 4){
                    printBitmapByESC(startIndex, endIndex,false);
                } else {
                    printBitmapByTscOrCpcl(startIndex, endIndex);
                }
            }

            @Override
            public void onFailure() {
                LogUtil.e("","");
                // A failed connection test resets the status and reports failure code 1, as when
                // not connected at all.
                xlabelPrintUtil.resetStatus();
                if(PdfPrintWorker.this.v != null){
                    v.printFailure(1,null);
                }
            }
        });
    }

    /**
     * 打印
     */
    @Override
    public void print(Context context,
                      TemplatePdfConfigBean templateConfig,
                      PrintConfigBean printConfig,
                      PdfView pdfView,
                      final int startIndex,
                      final int endIndex) {
        if(!XlabelPrintUtil.getInstance().isConnected()){
            if(v != null){
                v.printFailure(1,null);
            }
            return;
        }
        // widthRatio and heightRatio are left as they are, so the earlier values or 1 apply.
        this.templateConfig = templateConfig;
        this.printConfig = printConfig;
        this.pdfView = pdfView;
        printBytesData = new ArrayList<>();
        printMode = Hawk.get("device_print_mode",2);
        xlabelPrintUtil.testConnected((Activity) context, new XlabelTestConnectListener() {

            @Override
            public void onSuccess() {
                LogUtil.e("","");
                if(printMode == 1){
                    printBitmapByESC(startIndex, endIndex, UseZipUtil.getInstance().useZip());
                } else if(printMode == 4){
                    printBitmapByESC(startIndex, endIndex,false);
                } else {
                    printBitmapByTscOrCpcl(startIndex, endIndex);
                }
            }

            @Override
            public void onFailure() {
                LogUtil.e("","");
                xlabelPrintUtil.resetStatus();
                if(PdfPrintWorker.this.v != null){
                    v.printFailure(1,null);
                }
            }
        });
    }

    /**
     * Writes the bitmap as a quality-100 JPEG with a timestamped name into the public Pictures
     * directory; any exception is logged with its message and not thrown.
     */
    public static void saveBitmap(Bitmap bitmap) {
        try {
            File path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            File file = new File(path, "image" + System.currentTimeMillis() + ".jpg");
            try (FileOutputStream fileOutputStream = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                fileOutputStream.flush();
            }
            Log.e("","saveBitmap -> " + file.getAbsolutePath());
        } catch (Exception e) {
            Log.e("",e.getLocalizedMessage());
        }
    }

    /**
     * Recycles each live bitmap and removes it from the list, and i-- keeps the index on the
     * element that shifted into the removed slot: [a, null, b] ends as [null].
     */
    private void recyclePrintBitmap(List<Bitmap> printBitmap){
        if(printBitmap != null && !printBitmap.isEmpty()){
            for (int i = 0; i < printBitmap.size(); i++) {
                Bitmap srcBitmap = printBitmap.get(i);
                if (srcBitmap != null && !srcBitmap.isRecycled()) {
                    srcBitmap.recycle();
                    printBitmap.remove(i);
                    i--;
                }
            }
        }
    }

    @Override
    public void detachView() {
        super.detachView();
        // A pending task then also skips its scroll, and since it returns before sending, no later
        // task starts and neither printSuccess nor printFailure is called.
        pdfView = null;
    }
}
