/*
 * Turns a rendered label page into printer command bytes and sends them through the operator held
 * by XlabelPrintUtil. print checks the connection, stores the template config, print config and
 * page, and reads the print mode from Hawk. It then takes an ESC raster path (modes 1 and 4) or a
 * TSC/ZPL path (every other mode). Each job runs as a chain of AsyncTasks: each task waits one
 * second, rebuilds the shared printBytesData list for the current page, sends it, and on success
 * starts the next task for the next excel row or copy until the last, then reports to the view.
 * The next task starts only from OnSucceed, so the shared fields serve one task at a time, and
 * detachView clearing templatePage stops a running chain.
 */
package com.lanlatra.xlabel.worker.template;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.AsyncTask;
import android.util.Log;

import com.orhanobut.hawk.Hawk;
import com.lanlatra.xlabel.bean.PrintBitmap;
import com.lanlatra.xlabel.bean.PrintConfigBean;
import com.lanlatra.xlabel.bean.TemplateConfigBean;
import com.lanlatra.xlabel.event.WriteEvent;
import com.lanlatra.xlabel.util.ConvertUtil;
import com.lanlatra.xlabel.util.MultiUtil;
import com.lanlatra.xlabel.util.UseZipUtil;
import com.lanlatra.xlabel.util.XlabelPrintUtil;
import com.lanlatra.xlabel.widget.TemplatePageView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import net.posprinter.posprinterface.ProcessData;
import net.posprinter.posprinterface.TaskCallback;
import net.posprinter.utils.BitmapToByteData;
import net.posprinter.utils.DataForSendToPrinterPos58;
import net.posprinter.utils.DataForSendToPrinterPos80;
import net.posprinter.utils.DataForSendToPrinterTSC;
import net.posprinter.utils.PosSetting;
import net.posprinter.utils.zpl.ZPLCommand;

import org.greenrobot.eventbus.EventBus;

public class TemplatePrintWorker extends TemplatePrintV2P.Presenter {
    /**
     * Singleton used here for the connection check, slicing bitmaps into strips, resetting status
     * and getting the operator that writes the data.
     */
    private XlabelPrintUtil xlabelPrintUtil = XlabelPrintUtil.getInstance();
    /**
     * Command chunks for the page being sent; each task clears and refills it and then hands the
     * same list to the operator through processDataBeforeSend.
     */
    private List<byte[]> printBytesData = null;
    private TemplateConfigBean templateConfig = null;
    private PrintConfigBean printConfig = null;
    private TemplatePageView templatePage = null;
    /**
     * 1 is ESC raster with the stored compression choice, 4 is ESC uncompressed, 2 builds TSC
     * commands and 3 builds ZPL commands.
     */
    private int printMode = 1;

    @Override
    public void print(Context context, TemplateConfigBean templateConfig, PrintConfigBean printConfig, TemplatePageView templatePage) {
        // Without a connection the job ends with failure code 1, before any field is stored or any
        // command is built.
        if (!XlabelPrintUtil.getInstance().isConnected()) {
            if (v != null) {
                v.printFailure(1, null);
            }
            return;
        }
        this.templateConfig = templateConfig;
        this.printConfig = printConfig;
        this.templatePage = templatePage;
        // Defaults to 2, so with no saved mode the TSC branch is used.
        printMode = Hawk.get("device_print_mode", 2);
        // A fresh list per job; every task clears it again before building its page.
        printBytesData = new ArrayList<>();
        //打印控制
        if (printMode == 1) {
            printBitmapByESC(UseZipUtil.getInstance().useZip());
            UseZipUtil.getInstance().useZip().booleanValue();
        } else if (printMode == 4) {
            printBitmapByESC(false);
        } else {
            printBitmapByTscOrCpcl();
        }
    }

    /**
     * 添加打印数据仅适用于ESC_Image
     */
    private void addBitmapForESC(boolean useZip) {
        // The cast applies before the multiply, so a fractional offset is truncated first: an
        // hOffset of 2.7 becomes 2 and then 16 pixels.
        Bitmap bitmap = templatePage.getPrintBitmap(false);
        int hOffset = (int) templateConfig.gethOffset() * 8;
        int vOffset = (int) templateConfig.getvOffset() * 8;
        // Rotates by the print direction and pads white space on the left and top, which moves the
        // content right and down by the offsets.
        bitmap = dealRotateMoveBimap(templateConfig.getPrintDirection(), hOffset, vOffset, bitmap);
        // Each strip from cutBitmap gets its own raster command, in top-to-bottom order.
        final List<Bitmap> bitmapList = xlabelPrintUtil.cutBitmap(bitmap);
        // The reset, status setting and density go ahead of the raster data so they apply to the
        // whole page.
        printBytesData.add(DataForSendToPrinterPos80.initializePrinter());
        printBytesData.add(DataForSendToPrinterPos80.openOrCloseAutoReturnPrintState(0x1f));
        printBytesData.add(PosSetting.printDensity(printConfig.getESCPrintDensity()));

        for (Bitmap b : bitmapList) {
            // useZip is fixed for the task, so all strips of a page use the same raster command
            // form.
            if (useZip) {
                printBytesData.add(DataForSendToPrinterPos80.printRasterBmpFast(0, b));
            } else {
                printBytesData.add(DataForSendToPrinterPos80.printRasterBmp(0, b));
            }
        }
        // The feed after the raster always follows; the extra line feed and cut are added only
        // when cutAfterPrint is 1.
        printBytesData.add(DataForSendToPrinterPos58.printAndFeed(2));
        if (templateConfig.getCutAfterPrint() == 1) {
            printBytesData.add(DataForSendToPrinterPos58.printAndFeedLine());
            printBytesData.add(DataForSendToPrinterPos80.selectCutPagerModerAndCutPager(0x42, 1));
        }


        // Builds a hex dump of every chunk for WriteEvent subscribers; each byte becomes a space
        // plus two uppercase hex digits and a space, so byte 0x1b gives " 1B ".
        StringBuffer sb = new StringBuffer();
        for (byte[] bytes : printBytesData) {
            for (byte b : bytes) {
                sb.append(" ");
                sb.append(String.format("%02x ", b).toUpperCase());
            }
        }
        EventBus.getDefault().post(new WriteEvent(sb.toString()));
    }

    /**
     * For a non-negative value, collects hex digits from least significant up, then reverses them;
     * 255 gives digit 15 ('F') with 15 left over, which adds another 'F', so "FF"; 0 gives "0". No
     * leading zeros are added.
     */
    public static String decToHex(int dec) {
        String hex = "";
        while (dec >= 16) {
            int digit = dec % 16;
            dec /= 16;
            if (digit > 9) {
                hex += (char) (digit - 10 + 'A');
            } else {
                hex += digit;
            }
        }
        if (dec > 9) {
            hex += (char) (dec - 10 + 'A');
        } else {
            hex += dec;
        }
        return reverse(hex);
    }

    //翻转字符串
    private static String reverse(String s) {
        // Appends characters from the last index down to 0, so "FA" becomes "AF".
        int length = s.length();
        String reverse = "";
        for (int i = length - 1; i >= 0; i--) {
            reverse += s.charAt(i);
        }
        return reverse;
    }

    /**
     * 打印逻辑仅适用于ESC_Image
     *
     * @param useZip 是否使用压缩算法
     */
    private void printBitmapByESC(Boolean useZip) {
        // The page is serialized before the first task sets its index and renders it.
        templatePage.serializedView();
        // -1 marks no excel rows; onPreExecute then skips setting an excel row.
        int maxExcelIndex = -1;
        if (templatePage.haveExcelPrint()) {
            maxExcelIndex = templatePage.getExcelEnd();
        }
        // Copies are indexed from 0, so a count of 3 gives copy indices 0, 1 and 2.
        int maxIndex = printConfig.getCount() - 1;
        Log.e("hzq", "压缩算法 -> " + useZip);
        // The chain starts at page count 0 and copy 0; each task runs on its own new cached thread
        // pool.
        PrintESCTadk printESC = new PrintESCTadk(0, 0, templatePage.getExcelStart(), maxIndex, maxExcelIndex, useZip);
        printESC.executeOnExecutor(Executors.newCachedThreadPool());
    }

    /**
     * 添加打印数据仅适用于TSC and CPCL
     */
    private void addBitmapForTscOrCpcl(int num) {
        // TSC branch: sends one bitmap command per strip of every PrintBitmap, inside one label
        // definition.
        if (printMode == 2) {
            List<PrintBitmap> bitmaps;
            // With two or more rows from MultiUtil the page supplies its multi-row bitmaps instead
            // of the template-based set.
            if (MultiUtil.getRow() >= 2) {
                bitmaps = templatePage.getPrintBitmapsMulti();
            } else {
                bitmaps = templatePage.getPrintBitmaps(templateConfig);
            }
            // A CR LF goes out ahead of the label setup commands.
            printBytesData.add(new byte[]{0x0d, 0x0a});
            printBytesData.add(DataForSendToPrinterTSC.density(printConfig.getTSCPrintDensity()));
            // Paper type 3 sets a black mark with its gap and offset, types 1 and 4 use the
            // template gap, type 2 sends a zero gap, and any other type sends no gap command.
            if (templateConfig.getPaperType() == 3) {
                printBytesData.add(DataForSendToPrinterTSC.blineBymm((double) templateConfig.getBlackLabelGap(), (double) templateConfig.getBlackLabelOffset()));
            } else if (templateConfig.getPaperType() == 1 || templateConfig.getPaperType() == 4) {
                printBytesData.add(DataForSendToPrinterTSC.gapBymm((double) templateConfig.getGap(), 0D));
            } else if (templateConfig.getPaperType() == 2) {
                printBytesData.add(DataForSendToPrinterTSC.gapBymm(0D, 0D));
            }
            // Total gap between labelNum labels placed side by side: with width 40, labelNum 3 and
            // labelGap 2, gap is 4 and the label width is 40*3+4 = 124; at 90 or 270 degrees width
            // and height swap. A direction other than these four leaves both at -1.
            float gap = (float) (templateConfig.getLabelGap() * ((float) templateConfig.getLabelNum() - 1));
            int width = -1, height = -1;
            switch (templateConfig.getPrintDirection()) {
                case 0:
                    width = (int) (templateConfig.getWidth() * templateConfig.getLabelNum() + gap);
                    height = (int) templateConfig.getHeight();
                    break;
                case 90:
                    width = (int) templateConfig.getHeight();
                    height = (int) (templateConfig.getWidth() * templateConfig.getLabelNum() + gap);
                    break;
                case 180:
                    width = (int) (templateConfig.getWidth() * templateConfig.getLabelNum() + gap);
                    height = (int) templateConfig.getHeight();
                    break;
                case 270:
                    width = (int) templateConfig.getHeight();
                    height = (int) (templateConfig.getWidth() * templateConfig.getLabelNum() + gap);
                    break;
            }
            printBytesData.add(DataForSendToPrinterTSC.sizeBymm((double) width, (double) height));
            // Type 1 turns tear on, type 2 turns peel on, type 3 turns both off and adds a cut;
            // any other type adds nothing.
            switch (templateConfig.getPaperTearType()) {
                case 1:
                    printBytesData.add(DataForSendToPrinterTSC.tear(true));
                    printBytesData.add(DataForSendToPrinterTSC.peel(false));
                    break;
                case 2:
                    printBytesData.add(DataForSendToPrinterTSC.tear(false));
                    printBytesData.add(DataForSendToPrinterTSC.peel(true));
                    break;
                case 3:
                    printBytesData.add(DataForSendToPrinterTSC.tear(false));
                    printBytesData.add(DataForSendToPrinterTSC.peel(false));
                    printBytesData.add(DataForSendToPrinterTSC.cut());
                    break;
            }

            // cls clears the printer's image buffer before the bitmaps are placed.
            printBytesData.add(DataForSendToPrinterTSC.cls());
            int tempY = 0;
            // Bitmaps are rotated only for a nonzero direction and get no offset padding here;
            // each PrintBitmap's start point comes from getX/getY with the direction and label
            // size, and its strips stack downward by adding each strip height to Y.
            for (PrintBitmap bitmap : bitmaps) {
                Bitmap image = bitmap.getBitmap();
                if (templateConfig.getPrintDirection() != 0) {
                    image = dealRotateMoveBimap(templateConfig.getPrintDirection(), 0, 0, bitmap.getBitmap());
                }
                List<Bitmap> bitmapList = xlabelPrintUtil.cutBitmap(image);
                tempY = bitmap.getY(templateConfig.getPrintDirection(), height);
                int tempX = bitmap.getX(templateConfig.getPrintDirection(), width);
                for (int i = 0; i <= bitmapList.size() - 1; i++) {
                    Bitmap b = bitmapList.get(i);
                    printBytesData.add(DataForSendToPrinterTSC.bitmap(tempX, tempY, 0, b, BitmapToByteData.BmpType.Threshold));
                    tempY += b.getHeight();
                }
            }
            // num is the copy count for this one print command; chained dynamic jobs pass 1.
            printBytesData.add(DataForSendToPrinterTSC.print(num));
            // The commands already hold the converted bytes, so the source bitmaps can be released
            // here.
            recyclePrintBitmap(bitmaps);
        } else if (printMode == 3) {
            Bitmap bitmap;
            if (MultiUtil.getRow() >= 2) {
                bitmap = templatePage.getPrintBitmapMulti(false);
            } else {
                bitmap = templatePage.getPrintBitmap(false);
            }
            // Offsets scale by ConvertUtil.getRatio() here instead of 8, again truncated before
            // the multiply.
            int hOffset = (int) templateConfig.gethOffset() * ConvertUtil.getRatio();
            int vOffset = (int) templateConfig.getvOffset() * ConvertUtil.getRatio();
            bitmap = dealRotateMoveBimap(templateConfig.getPrintDirection(), hOffset, vOffset, bitmap);
            List<Bitmap> bitmaps = xlabelPrintUtil.cutZPLBitmap(bitmap);
            int width = -1, height = -1;
            float gap = (float) (templateConfig.getLabelGap() * ((float) templateConfig.getLabelNum() - 1));
            switch (templateConfig.getPrintDirection()) {
                case 0:
                    width = (int) (templateConfig.getWidth() * templateConfig.getLabelNum() + gap);
                    height = (int) templateConfig.getHeight();
                    break;
                case 90:
                    width = (int) templateConfig.getHeight();
                    height = (int) (templateConfig.getWidth() * templateConfig.getLabelNum() + gap);
                    break;
                case 180:
                    width = (int) (templateConfig.getWidth() * templateConfig.getLabelNum() + gap);
                    height = (int) templateConfig.getHeight();
                    break;
                case 270:
                    width = (int) templateConfig.getHeight();
                    height = (int) (templateConfig.getWidth() * templateConfig.getLabelNum() + gap);
                    break;
            }
            // Size, tear mode and gap or black-mark setup go out before the label format opened by
            // xa.
            printBytesData.add(ZPLCommand.sizeBymm((double) width, (double) height));
            switch (templateConfig.getPaperTearType()) {
                case 1:
                    printBytesData.add(ZPLCommand.tear());
                    break;
                case 2:
                    printBytesData.add(ZPLCommand.peel());
                    break;
                case 3:
                    printBytesData.add(ZPLCommand.cut());
                    break;
            }
            if (templateConfig.getPaperType() == 3) {
                printBytesData.add(ZPLCommand.blineBymm((double) templateConfig.getBlackLabelGap(), (double) templateConfig.getBlackLabelOffset()));
            } else if (templateConfig.getPaperType() == 1 || templateConfig.getPaperType() == 4) {
                printBytesData.add(ZPLCommand.gapBymm((double) templateConfig.getGap(), 0D));
            } else if (templateConfig.getPaperType() == 2) {
                printBytesData.add(ZPLCommand.gapBymm(0D, 0D));
            }
            printBytesData.add(ZPLCommand.xa());
            printBytesData.add(ZPLCommand.sd(printConfig.getZPLPrintDensity()));
            // Print width and label length are passed with the ratio that also scales the offsets.
            printBytesData.add(ZPLCommand.pwBymm((double) width, ConvertUtil.getRatio()));
            printBytesData.add(ZPLCommand.llBymm((double) height, ConvertUtil.getRatio()));
            int tempY = 0;
            // Each strip is placed at x 0 and a running y, so strips of heights 100 and 40 land at
            // y 0 and y 100.
            for (Bitmap b : bitmaps) {
                printBytesData.add(ZPLCommand.fo(0, tempY));
                printBytesData.add(ZPLCommand.bitmap(b, BitmapToByteData.BmpType.Threshold));
                tempY += b.getHeight();
            }
            // Tear type 3 uses the cut form of the quantity command; every other type uses pq with
            // num copies.
            if (templateConfig.getPaperTearType() == 3) {
                printBytesData.add(ZPLCommand.cutPq(num));
            } else {
                printBytesData.add(ZPLCommand.pq(num));
            }
            printBytesData.add(ZPLCommand.xz());
        }
    }

    /**
     * 打印逻辑仅适用于TSC and CPCL
     */
    private void printBitmapByTscOrCpcl() {
        // A page with dynamic content prints one label per task, so each copy can show its own
        // values; otherwise a single task sends count copies in one print command.
        templatePage.serializedView();
        if (templatePage.haveDynamicPrint()) {
            int maxExcelIndex = -1;
            // With no excel rows, min stays 1 and max -1, so the excel-row step in OnSucceed (2 <=
            // -1) never runs.
            int minExcelIndex = 1;
            if (templatePage.haveExcelPrint()) {
                maxExcelIndex = templatePage.getExcelEnd();
                minExcelIndex = templatePage.getExcelStart();
            }
            // For a count of 3 without excel rows the chain sends three times, with copy index 0,
            // 1 and 2.
            int maxIndex = printConfig.getCount() - 1;
            PrintTscOrCpclTadk devOperator = new PrintTscOrCpclTadk(0, 0, minExcelIndex, maxIndex, maxExcelIndex);
            devOperator.executeOnExecutor(Executors.newCachedThreadPool());
        } else {
            new PrintTscOrCpclTadk(printConfig.getCount()).executeOnExecutor(Executors.newCachedThreadPool());
        }
    }

    class PrintTscOrCpclTadk extends AsyncTask<Void, Void, Void> {
        /**
         * printNum is the copies per send, count the page index set before rendering, index the
         * current copy, maxIndex the last copy, and the excel pair the current and last excel row.
         */
        private int printNum = -1;
        private int count = -1;
        private int index = -1;
        private int maxIndex = -1;
        private int minExcelIndex = -1;
        private int maxExcelIndex = -1;

        /**
         * maxIndex -1 makes index+1 <= maxIndex false, so this task finishes after its one send.
         */
        public PrintTscOrCpclTadk(int printNum) {
            this.printNum = printNum;
            this.count = 0;
            this.index = 0;
            this.maxIndex = -1;
            this.minExcelIndex = 1;
            this.maxExcelIndex = -1;
        }

        /**
         * Chained tasks always print one copy per send and move on through rows and copies.
         */
        public PrintTscOrCpclTadk(int count, int index, int minExcelIndex, int maxIndex, int maxExcelIndex) {
            this.printNum = 1;
            this.count = count;
            this.index = index;
            this.maxIndex = maxIndex;
            this.minExcelIndex = minExcelIndex;
            this.maxExcelIndex = maxExcelIndex;
        }

        @Override
        protected void onPreExecute() {
            // Runs on the main thread before doInBackground, so the page index and excel row are
            // set before the page is rendered.
            super.onPreExecute();
            templatePage.setIndex(count);
            if (maxExcelIndex != -1) {
                templatePage.setExcelIndex(minExcelIndex);
            }
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                // A one-second pause before building each page; an interrupt is only logged and
                // the task carries on.
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            // detachView releases the page while a chain runs; the chain then stops here.
            if (templatePage == null) {
                return null;
            }
            // The list now holds only this page's commands.
            printBytesData.clear();
            addBitmapForTscOrCpcl(printNum);
            // The data is handed over through ProcessData, which returns the shared list built
            // just above.
            xlabelPrintUtil.getOperator().WriteSendData(new TaskCallback() {
                @Override
                public void OnSucceed() {
                    if (templatePage == null) {
                        return;
                    }
                    Log.e("打印问题", "OnSucceed: " + minExcelIndex + "--" + maxExcelIndex + "--" + maxIndex + "--" + index);
                    //如果当前excel的index+1不大于maxExcelIndex，递归
                    if (minExcelIndex + 1 <= maxExcelIndex) {
                        templatePage.setLineFedd(0);
                        new PrintTscOrCpclTadk(count + 1, index, minExcelIndex + 1, maxIndex, maxExcelIndex)
                                .executeOnExecutor(Executors.newCachedThreadPool());
                    } else {
                        if (index + 1 <= maxIndex) {
                            templatePage.setLineFedd(1);
                            int tempIndex = templatePage.getExcelStart();
                            PrintTscOrCpclTadk printTask = new PrintTscOrCpclTadk(count + 1, index + 1, tempIndex, maxIndex, maxExcelIndex);
                            printTask.executeOnExecutor(Executors.newCachedThreadPool());
                        } else {
                            // At the end, a multi-label page of type 1 jumps its index to the
                            // total, a single-label page moves to count+1, and other multi-label
                            // types keep their index.
                            if (templateConfig.getLabelNum() > 1) {
                                if (templateConfig.getMultiLabelType() == 1) {
                                    templatePage.setIndex(templatePage.getTotal());
                                }
                            } else {
                                templatePage.setIndex(count + 1);
                            }
                            if (v != null) {
                                templatePage.setLineFedd(-1);
                                ((TemplatePrintV2P.XView) v).printSuccess();
                                ((TemplatePrintV2P.XView) v).printDataBurialPoint(printConfig.getESCPrintDensity(), printConfig.getCount(), printBytesData.size() / 1024, true);
                            }
                        }
                    }
                }

                @Override
                public void OnFailed() {
                    // A failure restores the page's line feed and index, resets the print status
                    // and reports code 2; no further task is started.
                    if (templatePage != null) {
                        templatePage.setLineFedd(-1);
                        templatePage.recoverIndex();
                    }
                    xlabelPrintUtil.resetStatus();
                    if (v != null) {
                        ((TemplatePrintV2P.XView) v).printFailure(2, null);
                        ((TemplatePrintV2P.XView) v).printDataBurialPoint(printConfig.getESCPrintDensity(), printConfig.getCount(), printBytesData.size() / 1024, false);
                    }
                }
            }, new ProcessData() {
                @Override
                public List<byte[]> processDataBeforeSend() {
                    return printBytesData;
                }
            });

            return null;
        }
    }

    /**
     * Same chain as the TSC/ZPL task, but every send holds one page, and useZip is passed along to
     * each following task.
     */
    class PrintESCTadk extends AsyncTask<Void, Void, Void> {
        private int count = -1;
        private int index = -1;
        private int maxIndex = -1;
        private int minExcelIndex = -1;
        private int maxExcelIndex = -1;
        private boolean useZip = false;

        public PrintESCTadk(int count, int index, int minExcelIndex, int maxIndex, int maxExcelIndex, boolean useZip) {
            this.count = count;
            this.index = index;
            this.maxIndex = maxIndex;
            this.minExcelIndex = minExcelIndex;
            this.maxExcelIndex = maxExcelIndex;
            this.useZip = useZip;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Index and excel row are applied on the main thread before rendering in
            // doInBackground.
            templatePage.setIndex(count);
            if (maxExcelIndex != -1) {
                templatePage.setExcelIndex(minExcelIndex);
            }
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            // detachView releases the page while a chain runs; the chain then stops here.
            if (templatePage == null) {
                return null;
            }
            // Rebuilds the ESC commands for this page only, reusing the shared list.
            printBytesData.clear();
            addBitmapForESC(useZip);
            xlabelPrintUtil.getOperator().WriteSendData(new TaskCallback() {
                @Override
                public void OnSucceed() {
                    if (templatePage == null) {
                        return;
                    }
                    Log.e("打印问题", "OnSucceed: " + minExcelIndex + "--" + maxExcelIndex + "--" + maxIndex + "--" + index);
                    // Rows advance before copies, as in the TSC/ZPL chain, but this chain sets no
                    // line feed state.
                    if (minExcelIndex + 1 <= maxExcelIndex) {
                        new PrintESCTadk(count + 1, index, minExcelIndex + 1, maxIndex, maxExcelIndex, useZip)
                                .executeOnExecutor(Executors.newCachedThreadPool());
                    } else {
                        if (index + 1 <= maxIndex) {
                            // A new copy restarts the excel row at templatePage.getExcelStart(),
                            // as the TSC/CPCL task does.
                            new PrintESCTadk(count + 1, index + 1, templatePage.getExcelStart(), maxIndex, maxExcelIndex, useZip)
                                    .executeOnExecutor(Executors.newCachedThreadPool());
                        } else {
                            // Unlike the TSC/ZPL chain, the end index is count+1 whatever the
                            // label count.
                            templatePage.setIndex(count + 1);
                            if (v != null) {
                                ((TemplatePrintV2P.XView) v).printSuccess();
                                ((TemplatePrintV2P.XView) v).printDataBurialPoint(printConfig.getESCPrintDensity(), printConfig.getCount(), printBytesData.size() / 1024, true);
                            }
                        }

                    }
                }

                @Override
                public void OnFailed() {
                    // On failure the page index is restored if the page is still attached, then
                    // status is reset and code 2 reported.
                    if (templatePage != null) {
                        templatePage.recoverIndex();
                    }
                    xlabelPrintUtil.resetStatus();
                    if (v != null) {
                        ((TemplatePrintV2P.XView) v).printFailure(2, null);
                        ((TemplatePrintV2P.XView) v).printDataBurialPoint(printConfig.getESCPrintDensity(), printConfig.getCount(), printBytesData.size() / 1024, false);
                    }
                }
            }, new ProcessData() {
                @Override
                public List<byte[]> processDataBeforeSend() {
                    return printBytesData;
                }
            });
            return null;
        }
    }

    /**
     * createBitmap with a rotation gives a bitmap sized to the rotated bounds, so 200x100 at 90
     * degrees becomes 100x200; with offsets 16 and 8 the result is a new 116x208 white bitmap with
     * the image drawn at (16, 8).
     */
    private Bitmap dealRotateMoveBimap(float rotate, int leftspace, int topspace, Bitmap bitmap) {
        Matrix matrix = new Matrix();
        matrix.reset();
        matrix.setRotate(rotate);
        Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        Bitmap newbmp = Bitmap.createBitmap(rotated.getWidth() + leftspace, rotated.getHeight() + topspace, Bitmap.Config.ARGB_8888);
        Canvas cv = new Canvas(newbmp);
        cv.drawColor(Color.WHITE);
        cv.drawBitmap(rotated, leftspace, topspace, null);//第二个参数为左上角的x坐标，第三个参数为左上角的y坐标,第四个参数为画笔

        // The intermediate rotated bitmap is released once drawn; the caller gets the newly
        // created one.
        rotated.recycle();
        return newbmp;
    }

    private void recyclePrintBitmap(List<PrintBitmap> bitmaps) {
        // Nothing to do for a null or empty list.
        if (bitmaps == null || bitmaps.isEmpty()) {
            return;
        }

        Bitmap bitmap = null;
        // Entries whose bitmap is released are removed, and i steps back so the element shifted
        // into slot i is not skipped; entries with a null or already released bitmap stay in the
        // list.
        for (int i = 0; i < bitmaps.size(); i++) {
            bitmap = bitmaps.get(i).getBitmap();
            if (bitmap == null || bitmap.isRecycled()) {
                continue;
            }
            bitmap.recycle();
            bitmaps.remove(i);
            i--;
        }
    }


    @Override
    public void detachView() {
        // Clearing the page makes doInBackground and OnSucceed of any running task return early.
        super.detachView();
        templatePage = null;
    }
}
