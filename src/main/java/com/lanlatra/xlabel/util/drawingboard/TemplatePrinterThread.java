/*
 * Builds one label print job on a background thread and hands it to the connected printer. run
 * first checks the printer connection and whether the template's machine type fits the stored
 * print mode, then pauses briefly. It renders the template through TemplateBitmapUtil, slices each
 * bitmap into horizontal strips, and appends ESC raster, TSC or ZPL commands to printBytesData in
 * protocol order. The print utility's operator then sends the list, and its callback posts
 * PRINTER_SUCCESS or PRINTER_FAILED to the activity with a JSON result bean. The render callback
 * rewrites excelIndex, printCopiesConsumption and currentPrintPage, and the success result reads
 * those updated values.
 */
package com.lanlatra.xlabel.util.drawingboard;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.orhanobut.hawk.Hawk;
import com.lanlatra.xlabel.bean.CableLabelConfig;
import com.lanlatra.xlabel.bean.PrintConfigBean;
import com.lanlatra.xlabel.bean.TemplateConfigBean;
import com.lanlatra.xlabel.bean.drawingBoard.help.TemplatePrinterResultBean;
import com.lanlatra.xlabel.page.drawingboard.DrawingBoardActivity;
import com.lanlatra.xlabel.util.ConvertUtil;
import com.lanlatra.xlabel.util.UseZipUtil;
import com.lanlatra.xlabel.util.XLabelLogUtil;
import com.lanlatra.xlabel.util.XlabelPrintUtil;
import com.lanlatra.xlabel.util.port.BluetoothDataUtil;
import com.lanlatra.xlabel.util.port.PrinterPortUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import kotlin.Pair;

import net.posprinter.posprinterface.TaskCallback;
import net.posprinter.utils.BitmapToByteData;
import net.posprinter.utils.DataForSendToPrinterPos58;
import net.posprinter.utils.DataForSendToPrinterPos80;
import net.posprinter.utils.DataForSendToPrinterTSC;
import net.posprinter.utils.PosSetting;
import net.posprinter.utils.zpl.ZPLCommand;

/**
 * Each instance builds and sends exactly one job; its fields are written while building and read
 * again by the send callback.
 */
public class TemplatePrinterThread extends Thread {

    /**
     * Spreadsheet row range and current row passed to the renderer; excelEnd <= 0 is one of the
     * conditions for sending all TSC/ZPL copies in a single command.
     */
    private int excelStart;
    private int excelEnd;
    private int excelIndex;
    private TemplateConfigBean templateConfigBean;
    private PrintConfigBean printConfigBean;
    /**
     * When true, TSC/ZPL jobs always command one copy, because serial numbers change from label to
     * label.
     */
    private boolean existSerialNumberInput;

    /**
     * Held weakly so a queued job does not keep a closed activity alive; run and
     * addBitmapForTscOrCpcl return without sending anything once it is gone.
     */
    private WeakReference<DrawingBoardActivity> activityWeakReference;

    //the current printing mode 1(esc), 2(tsc), 3(zpl)
    private int printMode;

    /**
     * Ordered command chunks; the operator reads the whole list through the supplier passed to
     * WriteSendData, so nothing may be appended after that call.
     */
    private List<byte[]> printBytesData;
    private int maxTransmutationCount;
    /**
     * Derived in the constructor as the larger of maxTransmutationCount and the spreadsheet span.
     */
    private int maxPrintPageRange;
    private int currentPrintPage;
    private boolean compressionAlgorithms;
    private float printSpeed;

    /**
     * Copies used by this job; starts at 1 and is replaced by the renderer's callback, then
     * subtracted from the remaining count and added to the consumed count in the success result.
     */
    private int printCopiesConsumption = 1;

    private XlabelPrintUtil xlabelPrintUtil = XlabelPrintUtil.getInstance();

    public TemplatePrinterThread(int excelStart, int excelEnd, int excelIndex,
                                 TemplateConfigBean templateConfigBean, PrintConfigBean printConfigBean,
                                 DrawingBoardActivity drawingBoardActivity, boolean existSerialNumberInput,
                                 int maxTransmutationCount, int currentPrintPage, float printSpeed) {
        this.excelStart = excelStart;
        this.excelEnd = excelEnd;
        this.excelIndex = excelIndex;
        this.templateConfigBean = templateConfigBean;
        this.printConfigBean = printConfigBean;
        this.existSerialNumberInput = existSerialNumberInput;
        this.activityWeakReference = new WeakReference<>(drawingBoardActivity);
        // Mode comes from Hawk storage and defaults to 2 (TSC) when nothing was saved; 1 and 4
        // select ESC, 3 selects ZPL.
        this.printMode = Hawk.get("device_print_mode", 2);
        this.printBytesData = new ArrayList<>();
        this.maxTransmutationCount = maxTransmutationCount;
        // Example: maxTransmutationCount 5 with excelStart 2 and excelEnd 12 gives max(5, 10) =
        // 10.
        this.maxPrintPageRange = Math.max(maxTransmutationCount, excelEnd - excelStart);
        this.currentPrintPage = currentPrintPage;
        // Compression defaults to enabled and is only forwarded to the renderer; ESC fast raster
        // is chosen separately by UseZipUtil.
        this.compressionAlgorithms = Hawk.get("image_compression_enabled", true);
        this.printSpeed = printSpeed;

        XLabelLogUtil.d("excelStart -> " + excelStart);
        XLabelLogUtil.d("excelEnd -> " + excelEnd);
        XLabelLogUtil.d("excelIndex -> " + excelIndex);
        XLabelLogUtil.d("printConfigBean -> " + JSON.toJSONString(printConfigBean));
        XLabelLogUtil.d("existSerialNumberInput -> " + existSerialNumberInput);
        XLabelLogUtil.d("maxTransmutationCount -> " + maxTransmutationCount);
        XLabelLogUtil.d("maxPrintPageRange -> " + maxPrintPageRange);
        XLabelLogUtil.d("currentPrintPage -> " + currentPrintPage);
        XLabelLogUtil.d("图片压缩算法 -> " + (compressionAlgorithms ? "开启" : "关闭"));
        XLabelLogUtil.d("printSpeed -> " + printSpeed);
    }

    @Override
    public void run() {
        // If the activity has already been collected, the job is dropped silently with no handler
        // message.
        DrawingBoardActivity activity = this.activityWeakReference.get();
        if (activity == null)
            return;

        // With no connection nothing is built, and the handler receives PRINTER_CONNECT_FAIL.
        if (!XlabelPrintUtil.getInstance().isConnected()) {
            Message uiMSG = Message.obtain();
            uiMSG.what = MyDrawingBoardActivityHandler.PRINTER_CONNECT_FAIL;
            activity.sendMessageToHandler(uiMSG);
            return;
        }

        // Match and check the printing mode
        if (!PrinterPortUtils.printModeMatchingInspect(templateConfigBean.getMachineType())) {
            // A template machine type that does not match the print mode is reported as
            // PRINT_MODE_MATCHING_INSPECT_FAILED.
            Message printHeadNotConnect = Message.obtain();
            printHeadNotConnect.what = MyDrawingBoardActivityHandler.PRINT_MODE_MATCHING_INSPECT_FAILED;
            activity.sendMessageToHandler(printHeadNotConnect);
            return;
        }

        // The pause happens after both checks pass: 1500 ms for ESC when UseZipUtil.noCheck() is
        // true, otherwise 100 ms. An interrupt is only logged and the job continues.
        try {
            // 根据打印模式插入不同的休眠时长
            if (printMode == 1 && UseZipUtil.getInstance().noCheck()) {
                // ESC休眠
                Thread.sleep(1500);
            } else {
                // 其他情况休眠
                Thread.sleep(100);
            }
        } catch (InterruptedException e) {
            XLabelLogUtil.e(e.toString());
        }


        // Mode 1 uses fast raster when UseZipUtil allows it, mode 4 always uses plain raster, and
        // every other value goes through the TSC/ZPL builder, which only writes commands for modes
        // 2 and 3.
        switch (printMode) {
            case 1: {
                // esc
                addBitmapForESC(UseZipUtil.getInstance().useZip());
                XLabelLogUtil.d(UseZipUtil.getInstance().useZip() ? "ESC在使用压缩算法" : "ESC在使用普通算法");
                break;
            }
            case 4: {
                addBitmapForESC(false);
                break;
            }
            default: {
                // tsc or zpl
                boolean iterationOnce = excelEnd <= 0 &&
                        !existSerialNumberInput &&
                        (templateConfigBean.getMultiLabelType() != 1 ||
                                templateConfigBean.getLabelNum() <= 1);
                // Example: count 5 with no spreadsheet, no serial numbers and a single row: temp
                // is 5, the bean's count becomes 0, and the printer is told to repeat the label
                // five times. The remaining count reported on success is then computed from 0.
                if (iterationOnce) {
                    // 批打按页打印在这里一次性打完
                    XLabelLogUtil.d("Tsc/Zpl 这里一次性打完");
                    int temp = printConfigBean.getCount();
                    printConfigBean.setCount(0);
                    addBitmapForTscOrCpcl(temp);
                } else {
                    // 以下情况只复制首排：
                    //  1. 存在流水号生成
                    //  2. excel文件绑定
                    //  3. LabelNum > 1 && MultiLabelType == 1(多排)
                    XLabelLogUtil.d("Tsc/Zpl 存在流水号或excel文件绑定或多排仅复制首排");
                    // Only one copy is commanded, and printConfigBean's count is left unchanged,
                    // so the success result carries the count still to be printed.
                    addBitmapForTscOrCpcl(1);
                }
                break;
            }
        }

        // The callback captures the activity strongly, so it stays reachable until the operator
        // reports a result. The lambda supplies the same list that the builders filled.
        xlabelPrintUtil.getOperator().WriteSendData(new TaskCallback() {
            @Override
            public void OnSucceed() {
                Message uiMsg = Message.obtain();
                // The remaining copies are count minus printCopiesConsumption and the consumed
                // total is the previous total plus it. Both values use whatever the render
                // callback last set.
                TemplatePrinterResultBean successBean =
                        new TemplatePrinterResultBean(
                                printMode,
                                excelStart,
                                excelEnd,
                                excelIndex,
                                printConfigBean.getCount() - printCopiesConsumption,
                                printConfigBean.getPrintSeed(),
                                printConfigBean.getPrintDensity(),
                                existSerialNumberInput,
                                true,
                                printBytesData.size() / 1024,
                                printConfigBean.getTotalPrintCount(),
                                templateConfigBean,
                                maxTransmutationCount,
                                currentPrintPage,
                                printConfigBean.getPrintedCopiesConsumed() + printCopiesConsumption);
                uiMsg.obj = JSON.toJSONString(successBean);
                uiMsg.what = MyDrawingBoardActivityHandler.PRINTER_SUCCESS;
                activity.sendMessageToHandler(uiMsg);
                XLabelLogUtil.d("打印成功 -> " + JSON.toJSONString(successBean));
            }

            @Override
            public void OnFailed() {
                XLabelLogUtil.e("打印失败");
                // The print utility's status is reset before PRINTER_FAILED is posted.
                xlabelPrintUtil.resetStatus();
                Message uiMsg = Message.obtain();
                uiMsg.what = MyDrawingBoardActivityHandler.PRINTER_FAILED;
                // The failure bean takes the shorter constructor: it has no spreadsheet or page
                // position and reports the unchanged count.
                uiMsg.obj = JSON.toJSONString(new TemplatePrinterResultBean(
                        printMode,
                        printConfigBean.getCount(),
                        printConfigBean.getPrintSeed(),
                        printConfigBean.getPrintDensity(),
                        printBytesData.size() / 1024,
                        printConfigBean.getTotalPrintCount(),
                        templateConfigBean,
                        false));
                activity.sendMessageToHandler(uiMsg);
            }
        }, () -> printBytesData);
    }

    /**
     * Only the first rendered bitmap is printed. The ESC sequence is reset, status return,
     * density, white top padding, one raster per strip, white bottom padding, a feed of 2, and an
     * optional cut.
     */
    private void addBitmapForESC(boolean useZipAlgorithms) {
        List<Pair<Bitmap, RectF>> bitmapList =
                TemplateBitmapUtil.getPrintBitmap(
                        activityWeakReference.get(),
                        templateConfigBean,
                        excelStart,
                        excelIndex,
                        excelEnd,
                        printConfigBean,
                        maxPrintPageRange,
                        currentPrintPage,
                        (changeExcelIndex, changeCount, changeCurrentPrintPage) -> {
                            // The renderer reports the advanced row, copies consumed and page
                            // through this callback; run reads these fields again when building
                            // the success result.
                            excelIndex = changeExcelIndex;
                            printCopiesConsumption = changeCount;
                            currentPrintPage = changeCurrentPrintPage;
                        },
                        compressionAlgorithms);
        // Strips are cut before the source bitmaps are recycled in the next step, because cutting
        // reads pixels from the source.
        List<Pair<Bitmap, RectF>> cutBitmapList = cutPrintBitmap(bitmapList.get(0));

        bitmapList.forEach(bitmapRectF -> bitmapRecycle(bitmapRectF.getFirst()));
        printBytesData.add(DataForSendToPrinterPos80.initializePrinter());
        // The mask 0b00011111 turns on all five automatic status-return flags.
        printBytesData.add(DataForSendToPrinterPos80.openOrCloseAutoReturnPrintState(0b00011111));
        printBytesData.add(PosSetting.printDensity(printConfigBean.getPrintDensity()));

        // The RectF is read after recycling; it is a separate object and stays valid. Example: top
        // 12.3 px gives a 1×13 white bitmap, so the image starts at its projected offset on the
        // paper.
        RectF rectF = bitmapList.get(0).getSecond();
        if (rectF.top > 0) {
            Bitmap tempBitmap = createWhiteBitmap(1, (int) Math.ceil(rectF.top));
            addEscBitmapToPrintData(tempBitmap, useZipAlgorithms);
        }
        // 复制分割出来的打印图片
        cutBitmapList.stream().forEach(bitmapCompressYRectFPair ->
                addEscBitmapToPrintData(bitmapCompressYRectFPair.getFirst(), useZipAlgorithms));

        // Pads the gap between the image bottom and the full template height. Example: 320 px
        // height with bottom 300.5 adds a white strip ceil(19.5) = 20 px tall.
        float templateHeightPx = ConvertUtil.mm2px(templateConfigBean.getHeight());
        if (templateHeightPx > rectF.bottom) {
            Bitmap tempBitmap = createWhiteBitmap(1, (int) Math.ceil(templateHeightPx - rectF.bottom));
            addEscBitmapToPrintData(tempBitmap, useZipAlgorithms);
        }

        printBytesData.add(DataForSendToPrinterPos58.printAndFeed(2));
        // When cutAfterPrint is 1, one more line is fed before the cut so the last strip clears
        // the blade. The call passes mode 66 with feed 1.
        if (templateConfigBean.getCutAfterPrint() == 1) {
            printBytesData.add(DataForSendToPrinterPos58.printAndFeedLine());
            printBytesData.add(DataForSendToPrinterPos80.selectCutPagerModerAndCutPager(66, 1));
        }
    }

    /**
     * 创建并压缩模板bitmap,然后对bitmap进行分割,保存到打印数据里面(tsc和zpl共用)
     *
     * @param count 打印份数
     */
    public void addBitmapForTscOrCpcl(int count) {
        // Used for both TSC and ZPL. It writes nothing for any other mode, even though the bitmaps
        // are still rendered and recycled.
        DrawingBoardActivity activity = activityWeakReference.get();
        if (null == activity)
            return;

        List<Pair<Bitmap, RectF>> bitmapRectFList = TemplateBitmapUtil.getPrintBitmap(
                activity,
                templateConfigBean,
                excelStart,
                excelIndex,
                excelEnd,
                printConfigBean,
                maxPrintPageRange,
                currentPrintPage,
                (changeExcelIndex, changeCount, changeCurrentPrintPage) -> {
                    this.excelIndex = changeExcelIndex;
                    this.printCopiesConsumption = changeCount;
                    this.currentPrintPage = changeCurrentPrintPage;
                },
                compressionAlgorithms);
        // Each rendered bitmap becomes its own strip list. The list's position is later used as
        // the row index, which shifts that row one label pitch to the right.
        List<List<Pair<Bitmap, RectF>>> bitmapRectFCollect = bitmapRectFList.stream().map((bitmapRectFPair) ->
                cutPrintBitmap(bitmapRectFPair)).collect(Collectors.toList());

        bitmapRectFList.forEach(bitmapRectF -> bitmapRecycle(bitmapRectF.getFirst()));
        // Gaps exist only between rows. Example: 3 rows with a 2 mm gap give 4 mm.
        float gap = templateConfigBean.getLabelGap() * (templateConfigBean.getLabelNum() - 1);
        int printDirection = templateConfigBean.getPrintDirection();

        int bitmapWidth = -1;
        int bitmapHeight = -1;
        // Sizes are in millimetres. Example: width 30, height 40, 3 rows, gap 4, direction 0 gives
        // 94 × 40; at 90 or 270 the values swap to 40 × 94. Any other direction leaves both at -1.
        switch (printDirection) {
            case 0:
            case 180:
                bitmapWidth = (int) (templateConfigBean.getWidth() * templateConfigBean.getLabelNum() + gap);
                bitmapHeight = templateConfigBean.getHeight();
                break;
            case 90:
            case 270:
                bitmapWidth = templateConfigBean.getHeight();
                bitmapHeight = (int) (templateConfigBean.getWidth() * templateConfigBean.getLabelNum() + gap);
                break;
        }

        // A cable-label tail widens or lengthens the page in mm; null means there is no tail and
        // no change.
        Pair<Integer, Integer> xrendundOffset =
                computePrintWidthHeightCableLabels(templateConfigBean.getPrintDirection(),
                        templateConfigBean.getCableLabelConfig());
        if (null != xrendundOffset) {
            bitmapWidth += xrendundOffset.getFirst();
            bitmapHeight += xrendundOffset.getSecond();
        }

        // TSC setup order: line break, density, paper sensing, SIZE, tear/peel/cut, optional
        // SPEED, and CLS. Then come the bitmaps and finally PRINT with the copy count.
        if (this.printMode == 2) {
            printBytesData.add(new byte[]{0x0D, 0x0A});
            printBytesData.add(DataForSendToPrinterTSC.density(printConfigBean.getPrintDensity()));
            // Paper type 3 uses black-mark sensing, types 1 and 4 use the template gap, and type 2
            // uses a zero gap. Other values send no sensing command.
            if (templateConfigBean.getPaperType() == 3) {
                printBytesData.add(DataForSendToPrinterTSC.blineBymm(
                        templateConfigBean.getBlackLabelGap(),
                        templateConfigBean.getBlackLabelOffset()));
            } else if (templateConfigBean.getPaperType() == 1 || templateConfigBean.getPaperType() == 4) {
                printBytesData.add(DataForSendToPrinterTSC.gapBymm(templateConfigBean.getGap(), 0d));
            } else if (templateConfigBean.getPaperType() == 2) {
                printBytesData.add(DataForSendToPrinterTSC.gapBymm(0d, 0d));
            }
            printBytesData.add(DataForSendToPrinterTSC.sizeBymm(bitmapWidth, bitmapHeight));

            switch (templateConfigBean.getPaperTearType()) {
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
                    // Tear type 3 disables both tear and peel before sending the cut command.
                    printBytesData.add(DataForSendToPrinterTSC.cut());
                    break;
            }
            // 添加速度指令
            if (printSpeed > 0)
                printBytesData.add(ZPLCommand.strTobytes("SPEED " + printSpeed + '\n'));
            printBytesData.add(DataForSendToPrinterTSC.cls());
            // 复制分割出来的打印图片
            IntStream.range(0, bitmapRectFCollect.size()).forEach((index) -> {
                bitmapRectFCollect.get(index).forEach(bitmapCompressYRectFPair -> {
                    addTscBitmapToPrintData(
                            bitmapCompressYRectFPair.getFirst(),
                            bitmapCompressYRectFPair.getSecond(),
                            index,
                            templateConfigBean,
                            UseZipUtil.getInstance().useZip());
                });
            });
            printBytesData.add(DataForSendToPrinterTSC.print(count));
        } else if (this.printMode == 3) {
            // For ZPL, size and paper sensing are sent before ^XA. Everything from ^XA to ^XZ
            // forms one label format.
            printBytesData.add(ZPLCommand.sizeBymm(bitmapWidth, bitmapHeight));

            if (templateConfigBean.getPaperType() == 3) {
                printBytesData.add(ZPLCommand.blineBymm(
                        templateConfigBean.getBlackLabelGap(),
                        templateConfigBean.getBlackLabelOffset()));
            } else if (templateConfigBean.getPaperType() == 1 || templateConfigBean.getPaperType() == 4) {
                printBytesData.add(ZPLCommand.gapBymm(templateConfigBean.getGap(), 0d));
            } else if (templateConfigBean.getPaperType() == 2) {
                printBytesData.add(ZPLCommand.gapBymm(0d, 0d));
            }

            printBytesData.add(ZPLCommand.xa());

            // 添加速度指令
            if (printSpeed > 0) {
                // The speed is truncated to an integer for ^PR, e.g. 4.7 becomes ^PR4. ^JUS
                // follows only when a speed is sent.
                printBytesData.add(ZPLCommand.strTobytes("^PR" + (int) printSpeed + '\n'));
                printBytesData.add(ZPLCommand.strTobytes("^JUS" + '\n'));
            }

            printBytesData.add(ZPLCommand.sd(printConfigBean.getPrintDensity()));
            // Width and height are converted from mm to dots using ConvertUtil's ratio.
            printBytesData.add(ZPLCommand.pwBymm(bitmapWidth, ConvertUtil.getRatio()));
            printBytesData.add(ZPLCommand.llBymm(bitmapHeight, ConvertUtil.getRatio()));

            switch (templateConfigBean.getPaperTearType()) {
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
            // 复制分割出来的打印图片
            IntStream.range(0, bitmapRectFCollect.size()).forEach((index) -> {
                bitmapRectFCollect.get(index).forEach(bitmapCompressYRectFPair -> {
                    addZplBitmapToPrintData(
                            bitmapCompressYRectFPair.getFirst(),
                            bitmapCompressYRectFPair.getSecond(),
                            index,
                            templateConfigBean);
                });
            });
            // 分割打印指令需要加切纸指令
            if (templateConfigBean.getPaperTearType() == 3)
                printBytesData.add(ZPLCommand.cutPq(count));
            else
                printBytesData.add(ZPLCommand.pq(count));
            printBytesData.add(ZPLCommand.xz());
        }
    }

    /**
     * Returns the extra page size in mm, or null without a cable config or with a length of 0 or
     * less. Directions 1 and 3 extend the width when the print direction is 0/180 and the height
     * when it is 90/270; all other directions do the opposite. An unlisted print direction yields
     * (0, 0). Example: length 20, direction 1, print direction 0 gives (20, 0), so 94 × 40 becomes
     * 114 × 40.
     */
    private Pair<Integer, Integer> computePrintWidthHeightCableLabels(int printDirection,
                                                                      CableLabelConfig cableLabelConfig) {
        if (null == cableLabelConfig || cableLabelConfig.getCableLabelLength() <= 0)
            return null;

        int labelwidth = 0;
        int labelheight = 0;
        int direction = cableLabelConfig.getCableLabelDirection();
        int length = cableLabelConfig.getCableLabelLength();
        switch (direction) {
            case 1:
            case 3:
                switch (printDirection) {
                    case 0:
                    case 180:
                        labelwidth = length;
                        labelheight = 0;
                        break;
                    case 90:
                    case 270:
                        labelwidth = 0;
                        labelheight = length;
                        break;
                }
                break;
            default:
                switch (printDirection) {
                    case 0:
                    case 180:
                        labelwidth = 0;
                        labelheight = length;
                        break;
                    case 90:
                    case 270:
                        labelwidth = length;
                        labelheight = 0;
                        break;
                }
                break;
        }

        return new Pair<>(labelwidth, labelheight);
    }

    /**
     * 把位图按固定高度分割,然后放到列表中
     *
     * @param bitmapAndRectF 位图和投影矩形
     * @return 分割后位图与投影矩形的键值对列表
     */
    private static List<Pair<Bitmap, RectF>> cutPrintBitmap(
            Pair<Bitmap, RectF> bitmapAndRectF) {
        // Strip count is ceil(height / segmentHeight) using float division. Example: ratio 8 gives
        // 80 px strips, so a 200 px bitmap gives 3 strips at offsets 0, 80 and 160, and the last
        // one is 40 px tall.
        Bitmap rawBitmap = bitmapAndRectF.getFirst();
        RectF rawRectF = bitmapAndRectF.getSecond();
        int height = rawBitmap.getHeight(); // 位图高度
        float segmentHeight = ConvertUtil.getRatio() * 10; // 每段打印高度(1cm)
        // 计算分段数量
        int segmentCount = (int) Math.ceil(height / segmentHeight);
        // 生成分段的键值对列表
        List<Pair<Bitmap, RectF>> bitmapAndRectFList = IntStream.range(0, segmentCount)
                .mapToObj(i -> {
                    // 计算分段高度起点、裁剪高度
                    int offsetY = (int) segmentHeight * i;
                    // Clips the last strip to the rows that remain, so createBitmap never reads
                    // past the bottom of the source.
                    int actualHeight = Math.min((int) segmentHeight, height - offsetY);
                    // 创建分段位图
                    Bitmap segmentBitmap = Bitmap.createBitmap(rawBitmap, 0, offsetY,
                            rawBitmap.getWidth(), actualHeight);
                    // 创建分段投影矩形
                    RectF segmentRectF = new RectF(
                            rawRectF.left,
                            rawRectF.top + offsetY,
                            rawRectF.left + rawBitmap.getWidth(),
                            rawRectF.top + offsetY + actualHeight
                    );
                    // Each strip's rectangle is the source rectangle moved down by offsetY, so
                    // strip positions add up to the original placement.
                    return new Pair<>(segmentBitmap, segmentRectF);
                }).collect(Collectors.toList());
        return bitmapAndRectFList;
    }

    /**
     * 从Esc协议选择打印位图信息
     *
     * @param bitmap:位图
     */
    private void addEscBitmapToPrintData(Bitmap bitmap, boolean useZipAlgorithms) {
        // Mode 0 is passed to both raster calls. The bitmap is recycled right after encoding, so
        // callers must not use it afterwards; this includes the white padding bitmaps.
        if (useZipAlgorithms)
            printBytesData.add(DataForSendToPrinterPos80.printRasterBmpFast(0, bitmap));
        else
            printBytesData.add(DataForSendToPrinterPos80.printRasterBmp(0, bitmap));
        bitmapRecycle(bitmap);
    }


    /**
     * 从Tsc协议选择打印位图信息
     *
     * @param bitmap         位图
     * @param rectF          位图投影矩形
     * @param startDimension 复制开始排数(从0开始)
     */
    private void addTscBitmapToPrintData(Bitmap bitmap, RectF rectF,
                                         int startDimension,
                                         TemplateConfigBean templateConfigBean,
                                         Boolean single) {
        // Row pitch in dots is label width plus one gap. Example: if 32 mm maps to 256 px, row 2
        // with left 5 starts at x = 5 + 512 = 517, plus any cable-label shift.
        int labelWidthWithGap = ConvertUtil.mm2px(
                templateConfigBean.getWidth() + templateConfigBean.getLabelGap());

        // compute the offset of the cable label
        Pair<Integer, Integer> cableLabelOffsetPair =
                computeCableLabelOffset(templateConfigBean);
        // Null means no shift applies, so both axes default to 0.
        cableLabelOffsetPair = (null == cableLabelOffsetPair) ? new Pair<>(0, 0) : cableLabelOffsetPair;

        // The fast bitmap (mode 3) is used only when the caller asked for compression and the
        // Bluetooth filter accepts the printer. Otherwise the plain bitmap with mode 0 is used.
        // Both use threshold conversion.
        if (single && BluetoothDataUtil.INSTANCE.tscZipPrinterFiltration())
            printBytesData.add(DataForSendToPrinterTSC.fastbitmap(
                    (int) rectF.left + (startDimension * labelWidthWithGap) + cableLabelOffsetPair.getFirst(),
                    (int) rectF.top + cableLabelOffsetPair.getSecond(),
                    3,
                    bitmap,
                    BitmapToByteData.BmpType.Threshold));
        else
            printBytesData.add(DataForSendToPrinterTSC.bitmap(
                    (int) rectF.left + (startDimension * labelWidthWithGap) + cableLabelOffsetPair.getFirst(),
                    (int) rectF.top + cableLabelOffsetPair.getSecond(),
                    0,
                    bitmap,
                    BitmapToByteData.BmpType.Threshold));

        bitmapRecycle(bitmap);
    }

    /**
     * Returns a shift in dots (length converted from mm), or null. Only these pairs give a shift:
     * direction 1 with print 0 (x) or 90 (y); direction 2 with 0 (y) or 270 (x); direction 3 with
     * 180 (x) or 270 (y); any other direction with 90 (x) or 180 (y). Every other pair returns
     * null, even where the page was widened.
     */
    private Pair<Integer, Integer> computeCableLabelOffset(TemplateConfigBean templateConfigBean) {
        CableLabelConfig cableLabelConfig = templateConfigBean.getCableLabelConfig();
        Pair<Integer, Integer> cableLabelOffsetPair;
        if (null == cableLabelConfig || cableLabelConfig.getCableLabelLength() <= 0) {
            cableLabelOffsetPair = null;
        } else {
            int direction = cableLabelConfig.getCableLabelDirection();
            int length = ConvertUtil.mm2px(cableLabelConfig.getCableLabelLength());
            cableLabelOffsetPair = null;
            int printDirection = templateConfigBean.getPrintDirection();
            switch (direction) {
                case 1:
                    switch (printDirection) {
                        case 0:
                            cableLabelOffsetPair = new Pair<>(length, 0);
                            break;
                        case 90:
                            cableLabelOffsetPair = new Pair<>(0, length);
                            break;
                    }
                    break;
                case 2:
                    switch (printDirection) {
                        case 0:
                            cableLabelOffsetPair = new Pair<>(0, length);
                            break;
                        case 270:
                            cableLabelOffsetPair = new Pair<>(length, 0);
                            break;
                    }
                    break;
                case 3:
                    switch (printDirection) {
                        case 180:
                            cableLabelOffsetPair = new Pair<>(length, 0);
                            break;
                        case 270:
                            cableLabelOffsetPair = new Pair<>(0, length);
                            break;
                    }
                    break;
                default:
                    switch (printDirection) {
                        case 90:
                            cableLabelOffsetPair = new Pair<>(length, 0);
                            break;
                        case 180:
                            cableLabelOffsetPair = new Pair<>(0, length);
                            break;
                    }
                    break;
            }
        }
        return cableLabelOffsetPair;
    }

    /**
     * 添加zpl位图到打印数据
     *
     * @param bitmap        位图
     * @param rectF         位图投影矩形
     * @param startDimension 复制开始排数(从0开始)
     */
    private void addZplBitmapToPrintData(Bitmap bitmap, RectF rectF, int startDimension,
                                         TemplateConfigBean templateConfigBean) {
        // Places each strip with ^FO at its row offset and top, then encodes it with threshold
        // conversion. No cable-label shift is added on this path.
        int labelWidthWithGap = ConvertUtil.mm2px(
                templateConfigBean.getWidth() + templateConfigBean.getLabelGap());
        printBytesData.add(ZPLCommand.fo(
                (int) rectF.left + (startDimension * labelWidthWithGap),
                (int) rectF.top));
        printBytesData.add(ZPLCommand.bitmap(bitmap, BitmapToByteData.BmpType.Threshold));
        bitmapRecycle(bitmap);
    }

    /**
     * 创建空白位图
     * @param width 位图宽度
     * @param height 位图高度
     * @return 空白位图
     */
    public static Bitmap createWhiteBitmap(int width, int height) {
        // Filled white explicitly, so padding converts to blank paper rather than relying on the
        // initial transparent pixels. ESC padding uses a width of 1.
        Bitmap whiteBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(whiteBitmap);
        Paint paint = new Paint();
        paint.setColor(Color.WHITE);
        canvas.drawRect(0, 0, whiteBitmap.getWidth(), whiteBitmap.getHeight(), paint);

        return whiteBitmap;
    }

    /**
     * Skips null and already-recycled bitmaps, so a second call on the same bitmap does nothing.
     */
    private static void bitmapRecycle(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }
}
