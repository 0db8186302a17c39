/*
 * Turns a configured PDF print job into printer command bytes and sends them one page at a time
 * from a background coroutine. printPdf saves the settings and may switch on compression. It then
 * uses printRange to pick one page walk: all pages, odd pages, even pages or a custom span. For
 * each page the walk calls processPrinting, which renders the page bitmap, fits and slices it in
 * originalPdfConversionPrintBitmapList, encodes the slices as ZPL, TSC or ESC bytes in getByte,
 * and awaits the write. A counter shared inside printPdf is advanced by each walk's callback. The
 * first failed page stops the walk, and any failure or exception ends with an error message and a
 * port disconnect.
 */
package com.lanlatra.xlabel.vm

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF

import androidx.lifecycle.viewModelScope

import com.jalvemex.base.callback.databing.IntObservableField
import com.jalvemex.base.callback.databing.StringObservableField
import com.jalvemex.base.ext.lifecycle.KtxActivityManger
import com.jalvemex.base.ext.util.logD
import com.jalvemex.base.viewmode.BaseViewModel
import com.orhanobut.hawk.Hawk
import com.lanlatra.xlabel.R
import com.lanlatra.xlabel.bean.PdfPrintConfigBean
import com.lanlatra.xlabel.util.ConvertUtil
import com.lanlatra.xlabel.util.UseZipUtil
import com.lanlatra.xlabel.util.XLabelLogUtil
import com.lanlatra.xlabel.util.XlabelPrintUtil
import com.lanlatra.xlabel.util.compressionInstructionSupport
import com.lanlatra.xlabel.util.port.BluetoothDataUtil
import com.lanlatra.xlabel.util.writeByte

import kotlin.math.min

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import net.posprinter.utils.BitmapToByteData
import net.posprinter.utils.DataForSendToPrinterPos58
import net.posprinter.utils.DataForSendToPrinterPos80
import net.posprinter.utils.DataForSendToPrinterTSC
import net.posprinter.utils.PosPrinterDev
import net.posprinter.utils.PosSetting
import net.posprinter.utils.zpl.ZPLCommand

/**
 * PDF 打印 ViewModel
 *
 * 负责处理 PDF 打印任务
 */
class PdfPrintViewModel : BaseViewModel() {
    /** 打印浓度 */
    val printDensity = StringObservableField("1")

    /** PDF 打印起始页码 */
    var pdfPrintStartPageNumber = IntObservableField(1)

    /** PDF 打印结束页码 */
    var pdfPrintEndPageNumber = IntObservableField(1)

    /** 票据模式UI可见性 */
    var ticketModeUIVisible = IntObservableField()

    /** 打印速度 */
    var printSpeed = StringObservableField()

    /**
     * 执行 PDF 打印
     *
     * @param pdfPrintConfigBean PDF 打印配置实体
     * @param folderName 文件夹名称
     * @param rect 裁剪区域
     * @param rectDensity 区域密度
     */
    fun printPdf(
        pdfPrintConfigBean: PdfPrintConfigBean,
        folderName: String,
        rect: Rect?,
        rectDensity: Int
    ) {
        // Runs inside viewModelScope on the IO dispatcher, so rendering and writing stay off the
        // main thread and are cancelled with the ViewModel. For that reason all UI feedback below
        // goes through postValue.
        viewModelScope.launch(Dispatchers.IO) {
            // runCatching routes any exception from saving, rendering or writing into onFailure,
            // which reports failure and disconnects, so the exception does not escape the
            // coroutine.
            runCatching {
                // 保存 PDF 打印配置
                savePdfPrintConfig(pdfPrintConfigBean)

                // 计算总打印数量
                val totalCount = getPrintTotalCount(pdfPrintConfigBean)
                // Mutable counter captured by the walk callbacks below. Each callback adds the
                // copies just sent, so when every page succeeds the counter ends at the value from
                // getPrintTotalCount.
                var pageCount =0
                showPrintProcessTips(pageCount,totalCount)

                // 检查并支持压缩指令
                checkCompressionInstructionSupport()

                // 执行打印任务
                val printResult = when (pdfPrintConfigBean.printRange) {
                    // 全部打印
                    1 -> {
                        // printRange 1 sends every page. Example: 3 pages and 2 copies give
                        // callbacks that sum to 6 in both collated and uncollated order.
                        printAllPages(pdfPrintConfigBean, folderName, rect, rectDensity) {
                            pageCount+=it;showPrintProcessTips(pageCount,totalCount)
                        }
                    }
                    // 单页打印
                    2 -> {
                        printSinglePages(pdfPrintConfigBean, folderName, rect, rectDensity) {
                            pageCount+=it;showPrintProcessTips(pageCount,totalCount)
                        }
                    }
                    // 双页打印
                    3 -> {
                        printDoublePages(pdfPrintConfigBean, folderName, rect, rectDensity) {
                            pageCount+=it;showPrintProcessTips(pageCount,totalCount)
                        }
                    }
                    // 自定义范围打印
                    4 -> {
                        printCustomRange(pdfPrintConfigBean, folderName, rect, rectDensity) {
                            pageCount+=it;showPrintProcessTips(pageCount,totalCount)
                        }
                    }
                    else -> true
                }
                // The when value becomes the runCatching result. A printRange outside 1 to 4 sends
                // no page and still yields true, so it is reported as finished.
                printResult
            }.onSuccess { printResult ->
                // 发送打印完成事件
                printFinish(printResult)

                // 如果打印失败，断开连接
                if (!printResult) XlabelPrintUtil.getInstance().disconnectCurrentPort(null)
            }.onFailure { e ->
                e.printStackTrace()
                // 打印失败
                printFinish(false)
                // The exception path also disconnects the current port, like the false-result path
                // in onSuccess, so every unsuccessful job ends the same way.
                XlabelPrintUtil.getInstance().disconnectCurrentPort(null)
            }
        }
    }

    /**
     * 检查并支持压缩指令
     */
    private suspend fun checkCompressionInstructionSupport() {
        // Compression is only considered when UseZipUtil.noCheck() returns true. device_print_mode
        // defaults to 2 and tsc_compression_enabled defaults to true, so with nothing stored the
        // TSC branch runs and calls compressionInstructionSupport.
        if (UseZipUtil.getInstance().noCheck()) {
            val deviceMode = Hawk.get("device_print_mode", 2)
            // ESC 模式
            if (deviceMode == 1) {
                compressionInstructionSupport()
            }
            // TSC 模式且启用压缩
            else if (deviceMode == 2 && Hawk.get("tsc_compression_enabled", true)) {
                // A device mode other than 1 or 2 never reaches compressionInstructionSupport.
                compressionInstructionSupport()
            }
        }
    }

    /**
     * 全部打印
     */
    private suspend fun printAllPages(
        pdfPrintConfigBean: PdfPrintConfigBean,
        folderName: String?,
        rect: Rect?,
        rectDensity: Int,
        afterPrintingBlock: (Int) -> Unit
    ): Boolean {
        // 按份打印
        if (pdfPrintConfigBean.collatePrinting) {
            // Collated: the copy loop is outermost. With 3 pages and 2 copies the order is
            // 1,2,3,1,2,3, and each page is sent with a copy count of 1.
            for (i in 1..pdfPrintConfigBean.printCount) {
                for (pageNumber in 1..pdfPrintConfigBean.pdfPageCount) {
                    val printResult = processPrinting(
                        pdfPrintConfigBean, pageNumber, folderName, rect, rectDensity, 1
                    )
                    // Progress is counted before the result check, so a failed page still advances
                    // the counter before the walk returns false.
                    afterPrintingBlock(1)
                    if (!printResult) {
                        return false
                    }
                }
            }
        } else {
            // Uncollated: each page is sent once with printCount as its copy count, so the printer
            // repeats it (1,1,2,2,3,3). Progress jumps by printCount per page.
            for (pageNumber in 1..pdfPrintConfigBean.pdfPageCount) {
                val printResult = processPrinting(
                    pdfPrintConfigBean, pageNumber, folderName, rect, rectDensity,pdfPrintConfigBean.printCount
                )
                afterPrintingBlock(pdfPrintConfigBean.printCount)
                if (!printResult) {
                    return false
                }
            }
        }
        // A pdfPageCount of 0 or less leaves both loops empty, so nothing is sent and the walk
        // reports success.
        return true
    }

    /**
     * 单页打印
     */
    private suspend fun printSinglePages(
        pdfPrintConfigBean: PdfPrintConfigBean,
        folderName: String?,
        rect: Rect?,
        rectDensity: Int,
        afterPrintingBlock: (Int) -> Unit
    ): Boolean {
        // 按份打印
        if (pdfPrintConfigBean.collatePrinting) {
            for (i in 1..pdfPrintConfigBean.printCount) {
                // Steps from page 1 by 2, so a 5-page file prints pages 1, 3 and 5. Collation
                // works as in printAllPages.
                for (pageNumber in 1..pdfPrintConfigBean.pdfPageCount step 2) {
                    "pageNumber $pageNumber".logD()
                    val printResult = processPrinting(
                        pdfPrintConfigBean, pageNumber, folderName, rect, rectDensity, 1
                    )
                    afterPrintingBlock(1)
                    if (!printResult) {
                        return false
                    }
                }
            }
        } else {
            for (pageNumber in 1..pdfPrintConfigBean.pdfPageCount step 2) {
                "pageNumber $pageNumber".logD()
                val printResult = processPrinting(
                    pdfPrintConfigBean, pageNumber, folderName, rect, rectDensity,pdfPrintConfigBean.printCount
                )
                afterPrintingBlock(pdfPrintConfigBean.printCount)
                if (!printResult) {
                    return false
                }
            }
        }
        return true
    }

    /**
     * 双页打印
     */
    private suspend fun printDoublePages(
        pdfPrintConfigBean: PdfPrintConfigBean,
        folderName: String?,
        rect: Rect?,
        rectDensity: Int,
        afterPrintingBlock: (Int) -> Unit
    ): Boolean {
        // PDF 页数小于 2 页，直接返回
        if (pdfPrintConfigBean.pdfPageCount < 2) {
            // With fewer than 2 pages there is no even page. The walk waits 500 ms and returns
            // false, which printPdf treats as a failed print and disconnects.
            delay(500)
            return false
        }

        // 按份打印
        if (pdfPrintConfigBean.collatePrinting) {
            for (copy in 1..pdfPrintConfigBean.printCount) {
                // Starts at page 2 and steps by 2, so a 5-page file prints pages 2 and 4.
                for (pageNumber in 2..pdfPrintConfigBean.pdfPageCount step 2) {
                    "pageNumber $pageNumber".logD()
                    val printResult = processPrinting(
                        pdfPrintConfigBean, pageNumber, folderName, rect, rectDensity, 1
                    )
                    afterPrintingBlock(1)
                    if (!printResult) {
                        return false
                    }
                }
            }
        } else {
            for (pageNumber in 2..pdfPrintConfigBean.pdfPageCount step 2) {
                "pageNumber $pageNumber".logD()
                val printResult = processPrinting(
                    pdfPrintConfigBean, pageNumber, folderName, rect, rectDensity,pdfPrintConfigBean.printCount
                )
                afterPrintingBlock(pdfPrintConfigBean.printCount)
                if (!printResult) {
                    return false
                }
            }
        }
        return true
    }

    /**
     * 自定义范围打印
     */
    private suspend fun printCustomRange(
        pdfPrintConfigBean: PdfPrintConfigBean,
        folderName: String?,
        rect: Rect?,
        rectDensity: Int,
        afterPrintingBlock: (Int) -> Unit
    ): Boolean {
        // 按份打印
        if (pdfPrintConfigBean.collatePrinting) {
            for (copy in 1..pdfPrintConfigBean.printCount) {
                // printRangeStart and printRangeEnd are used as given. If start is greater than
                // end the range is empty, and the walk returns true without sending anything,
                // matching the zero total from getPrintTotalCount.
                for (pageNumber in pdfPrintConfigBean.printRangeStart..pdfPrintConfigBean.printRangeEnd) {
                    val printResult = processPrinting(
                        pdfPrintConfigBean, pageNumber, folderName, rect, rectDensity, 1
                    )
                    afterPrintingBlock(1)
                    if (!printResult) {
                        return false
                    }
                }
            }
        } else {
            for (pageNumber in pdfPrintConfigBean.printRangeStart..pdfPrintConfigBean.printRangeEnd) {
                val printResult = processPrinting(
                    pdfPrintConfigBean, pageNumber, folderName, rect, rectDensity,pdfPrintConfigBean.printCount
                )
                afterPrintingBlock(pdfPrintConfigBean.printCount)
                if (!printResult) {
                    return false
                }
            }
        }
        return true
    }

    /**
     * 打印完成通知
     *
     * @param success 是否打印成功
     */
    private suspend fun printFinish(success: Boolean) {
        "PDF print result -> $success".logD()
        // currentShowActivity may be null, and then null is posted as the message. The string is
        // looked up from whichever activity is shown at that moment.
        loadingChange.showDialog.postValue(
            if (success) KtxActivityManger.currentShowActivity?.let {  it.getString(R.string.finished_printing) }
            else KtxActivityManger.currentShowActivity?.let { it.getString(R.string.ErrorPrinting) }
        )
        // 延迟显示打印完成提示
        delay(500)
        // The dismiss is posted 500 ms after the result message, so the message stays on screen
        // for that long.
        loadingChange.dismissDialog.postValue(true)
    }

    /**
     * 显示打印进度提示
     *
     */
    fun showPrintProcessTips(pageIndex: Int,pageTotalCount:Int) {
        // pageIndex and pageTotalCount are not read. Each call posts an empty string to the same
        // showDialog stream that printFinish uses.
        loadingChange.showDialog.postValue("")

    }

    /**
     * 获取打印总数量
     */
    private fun getPrintTotalCount(pdfPrintConfigBean: PdfPrintConfigBean): Int {
        val printCount = pdfPrintConfigBean.printCount
        val pdfPageCount = pdfPrintConfigBean.pdfPageCount
        val printRange = pdfPrintConfigBean.printRange

        // Mirrors the page walks, so the expected total matches the progress counter. Example with
        // 5 pages and 2 copies: range 1 gives 10, range 2 gives 3 odd pages × 2 = 6, range 3 gives
        // 2 even pages × 2 = 4.
        return when (printRange) {
            1 -> pdfPageCount * printCount  // 全部打印
            2 -> {
                // 单页打印：计算奇数页数量
                val oddPages = (1..pdfPageCount step 2).count()
                oddPages * printCount
            }
            3 -> {
                // 双页打印：计算偶数页数量
                val evenPages = (2..pdfPageCount step 2).count()
                evenPages * printCount
            }
            4 -> {
                // 自定义范围打印
                val start = pdfPrintConfigBean.printRangeStart
                val end = pdfPrintConfigBean.printRangeEnd
                // A reversed range counts as 0 rather than a negative number. Start 3 and end 6
                // give 4 pages.
                val rangeCount = if (start <= end) end - start + 1 else 0
                rangeCount * printCount
            }
            else -> 0  // 未知类型
        }
    }

    /**
     * 保存 PDF 打印配置到本地存储
     *
     * @param pdfPrintConfigBean PDF 打印配置实体
     */
    private fun savePdfPrintConfig(pdfPrintConfigBean: PdfPrintConfigBean) {
        // Stores the layout, paper, machine, watermark and offset settings under fixed Hawk keys
        // at the start of every printPdf run. printDensity, speed, range and copy count are not
        // among them.
        with(pdfPrintConfigBean) {
            Hawk.put("PDF_WIDTH", width)
            Hawk.put("PDF_HEIGHT", height)
            Hawk.put("PDF_PRINTING_DIRECTION", printDirection)
            Hawk.put("PDF_PAPER_TYPE", paperType)
            Hawk.put("PDF_MACHINE_TYPE", machineType)
            Hawk.put("PDF_PRINT_MODE", printMode)
            Hawk.put("PDF_PAPER_TEARING_METHOD", paperTearType)
            Hawk.put("PDF_GAP_PAPER_CREVICE", gap)
            Hawk.put("PDF_BLACK_LABEL_PAPER_GAP", blackLabelGap)
            Hawk.put("PDF_BLACK_LABEL_PAPER_OFFSET", blackLabelOffset)
            Hawk.put("PDF_WATERMARK_SETTINGS", watermarkSettings)
            Hawk.put("PDF_H_OFFSET", hOffset)
            Hawk.put("PDF_V_OFFSET", vOffset)
        }
    }

    /**
     * 打印指定页并等待写入完成
     *
     * @param pdfPrintConfigBean PDF打印配置
     * @param pageNumber 页码
     * @param folderName 文件夹名称
     * @param rect 裁剪区域
     * @param rectDensity 区域密度
     * @param printCount 打印份数（按份打印时为1，否则为配置的打印份数）
     */
    private suspend fun processPrinting(
        pdfPrintConfigBean: PdfPrintConfigBean,
        pageNumber: Int,
        folderName: String?,
        rect: Rect?,
        rectDensity: Int,
        printCount: Int
    ): Boolean {
        // 根据设备 DPI 选择原始图片密度
        val deviceDpi = Hawk.get("device_dpi", 1)
        val dpi: Float
        // device_dpi defaults to 1, and any value other than 2 selects 7f. The same dpi goes to
        // PrintBytesDataBlock to render the page and to the slicing step as the bitmap density
        // used to map rect.
        if (deviceDpi != 2) {
            dpi = 7f
        } else {
            dpi = 4f
        }
        // Slices are 50 rows high on a USB port and 300 rows on any other port type. writeByte is
        // handed an empty list when the page bitmap or the slice list comes back null.
        val printBytesData = writeByte(
            getByte(
                pdfPrintConfigBean,
                printCount,
                { PrintBytesDataBlock(pageNumber,dpi) },
                { originalBitmap: Bitmap -> originalPdfConversionPrintBitmapList(
                    originalBitmap, dpi, rect, rectDensity.toFloat(), pdfPrintConfigBean,
                    if (XlabelPrintUtil.getInstance().portType == PosPrinterDev.PortType.USB) 50 else 300
                )}
            )
        )
        "开始执行蓝牙写入挂起函数".logD()
        // Suspends until the write result is ready, so pages are sent strictly one after another
        // and a false result stops the calling walk.
        val printResult = printBytesData.await()
        "蓝牙写入挂起函数执行完成".logD()
        return printResult
    }

    /**
     * 转换生成打印Bitmap图片集合
     *
     * @param originalBitmap 原始图片对象
     * @param originalBitmapDensity 原始图片密度
     * @param rect 裁剪区域
     * @param rectDensity 裁剪密度
     * @param pdfPrintConfigBean PDF打印配置
     * @param cutHeight 裁剪切片高度
     * @return 生成的Bitmap图片集合
     */
    private fun originalPdfConversionPrintBitmapList(
        originalBitmap: Bitmap, originalBitmapDensity: Float, rect: Rect?,
        rectDensity: Float, pdfPrintConfigBean: PdfPrintConfigBean, cutHeight: Int
    ): MutableList<Bitmap> {
        // 计算得出最终比例
        val tmpDensityRatio = originalBitmapDensity / rectDensity
        "tmpDensityRatio $tmpDensityRatio".logD()

        // 矩阵框
        val rectF = if (rect != null) {
            // rect is measured at rectDensity and the bitmap at originalBitmapDensity, so each
            // edge is multiplied by their ratio. With densities 7 and 2 the ratio is 3.5, and a
            // left edge of 100 becomes 350 bitmap pixels.
            RectF(
                rect.left * tmpDensityRatio,
                rect.top * tmpDensityRatio,
                rect.right * tmpDensityRatio,
                rect.bottom * tmpDensityRatio
            )
        } else {
            // Without rect, the whole page bitmap is the crop area.
            RectF(0f, 0f, originalBitmap.width.toFloat(), originalBitmap.height.toFloat())
        }
        "originalPdfConversionPrintBitmap rectF $rectF.toString()".logD()

        // 目标宽高
        val targetWidthPx = ConvertUtil.mm2px(pdfPrintConfigBean.width)
        val targetHeightPx = ConvertUtil.mm2px(pdfPrintConfigBean.height)

        // 实际裁剪出多大区域的Bitmap进行打印
        val clipWidth = rectF.width()
        val clipHeight = rectF.height()

        val degrees = pdfPrintConfigBean.printDirection.toFloat()

        // At 90 or 270 degrees the crop is turned on its side, so its height spans the label width
        // and its width the label height. Any other angle keeps the crop's orientation for
        // fitting.
        val targetWidth = if (degrees == 90f || degrees == 270f) clipHeight else clipWidth
        val targetHeight = if (degrees == 90f || degrees == 270f) clipWidth else clipHeight

        // 等比例缩放值
        val scaleProportional = min(
            targetWidthPx / targetWidth,
            targetHeightPx / targetHeight
        )

        // 原始尺寸等比缩放后的实际比例
        val widthRatio = (targetWidth * scaleProportional).toInt() / targetWidthPx.toFloat()
        // widthRatio and heightRatio are the fitted size, cut to whole pixels, as a share of the
        // label. Example: a 400x240 px label and an 800x400 crop at 0 degrees give a fit of
        // min(0.5, 0.6) = 0.5, widthRatio 400/400 = 1.0 and heightRatio 200/240 ≈ 0.833.
        val heightRatio = (targetHeight * scaleProportional).toInt() / targetHeightPx.toFloat()

        "widthRatio $widthRatio heightRatio $heightRatio".logD()

        val scaleX: Float
        val scaleY: Float
        // Multiplying each full-stretch factor by its ratio brings both axes back to the common
        // fit, so the image keeps its aspect ratio. In the example, scaleX = 400/800 × 1.0 = 0.5
        // and scaleY = 240/400 × 0.833 ≈ 0.5. When rotated, the label axes are swapped before
        // dividing by the crop size.
        if (degrees == 90f || degrees == 270f) {
            scaleX = targetHeightPx / clipWidth * heightRatio
            scaleY = targetWidthPx / clipHeight * widthRatio
        } else {
            scaleX = targetWidthPx / clipWidth * widthRatio
            scaleY = targetHeightPx / clipHeight * heightRatio
        }
        "scaleX $scaleX scaleY $scaleY".logD()

        // The configured offsets are multiplied by ConvertUtil.getRatio() and then used directly
        // as canvas translations.
        val hOffset = pdfPrintConfigBean.hOffset * ConvertUtil.getRatio()
        val vOffset = pdfPrintConfigBean.vOffset * ConvertUtil.getRatio()

        // A cutHeight of 0 or less means one slice of the full label height. Otherwise a slice is
        // never taller than the label.
        val cutHeightTmp = if (cutHeight <= 0) targetHeightPx else min(cutHeight, targetHeightPx)

        val range = mutableListOf<Int>()
        var start = 0
        // Splits the label height into slice heights. 700 px with a cut of 300 gives 300, 300 and
        // 100, and the last slice takes the remainder. A target height of 0 yields no slices and
        // an empty list.
        while (start < targetHeightPx) {
            val end = min(start + cutHeightTmp, targetHeightPx)
            range.add(end - start)
            start = end
        }
        var offsetY = 0f
        val mutableList = mutableListOf<Bitmap>()

        range.forEach {

            // Every slice has the full label width and its own height. The whole page is drawn
            // into each slice, and offsetY shifts it so only that slice's rows fall inside the
            // bitmap.
            val bitmap = Bitmap.createBitmap(targetWidthPx, it, Bitmap.Config.ARGB_8888)

            // 缩放后的原始尺寸
            val originWidth = clipWidth * scaleX
            val originHeight = clipHeight * scaleY
            // 垂直居中的偏移
            val originXOffset = -rectF.left * scaleX
            // Centres the scaled crop in the full label height and cancels the crop's top edge.
            // Example: a crop scaled to 200 px in a 240 px label leaves 20 px above it. The
            // horizontal centring is added in the translate below.
            val originYOffset = (targetHeightPx - originHeight) / 2 - rectF.top * scaleY

            val canvas = Canvas(bitmap)
            // The white fill makes label areas outside the drawn image white rather than
            // transparent.
            canvas.drawColor(Color.WHITE)

            // 执行平移、旋转和缩放
            canvas.save()
            // Canvas operations act on the drawing in reverse order. The bitmap is scaled, then
            // centred, then rotated about the label centre, then moved by the configured offset,
            // and finally shifted up by offsetY for this slice.
            canvas.translate(0f, offsetY)
            canvas.translate(hOffset, vOffset)
            canvas.rotate(degrees, targetWidthPx / 2f, targetHeightPx / 2f)
            canvas.translate(
                originXOffset + (targetWidthPx - originWidth) / 2,
                originYOffset
            )
            canvas.scale(scaleX, scaleY)
            // The clip is in bitmap coordinates because it comes after the scale, so only the crop
            // area of the page is drawn.
            canvas.clipRect(rectF)
            canvas.drawBitmap(originalBitmap, 0f, 0f, Paint(Paint.ANTI_ALIAS_FLAG))
            canvas.restore()

            // offsetY drops by each slice height, so the second of two 300-row slices draws the
            // page shifted up by 300.
            offsetY -= it

            mutableList.add(bitmap)
        }
        return mutableList
    }

    /**
     * 获取打印字节数据
     *
     * @param pdfPrintConfigBean PDF打印配置
     * @param printCount 打印份数
     * @param getOriginalBitmapBlock 获取原始图片的代码块
     * @param getOriginalPdfConversionPrintBitmapList 获取转换后打印图片列表的代码块
     * @return 打印字节数据列表
     */
    private fun getByte(
        pdfPrintConfigBean: PdfPrintConfigBean,
        printCount: Int,
        getOriginalBitmapBlock: () -> Bitmap?,
        getOriginalPdfConversionPrintBitmapList: (originalBitmap: Bitmap) -> MutableList<Bitmap>?
    ): MutableList<ByteArray> {
        val byte = mutableListOf<ByteArray>()
        // A null page bitmap, or a null slice list, returns an empty command list without encoding
        // anything.
        val originalBitmap = getOriginalBitmapBlock() ?: return byte
        val bitmapList = getOriginalPdfConversionPrintBitmapList(originalBitmap) ?: return byte

        // machineType 1 with printMode 2 selects ZPL, and machineType 1 with any other mode
        // selects TSC. Any other machineType selects ESC.
        if (pdfPrintConfigBean.machineType == 1) {
            if (pdfPrintConfigBean.printMode == 2) {
                createZplByte(byte, pdfPrintConfigBean, bitmapList, printCount)
            } else {
                createTscByte(byte, pdfPrintConfigBean, bitmapList, printCount)
            }
        } else {
            createEscByte(byte, pdfPrintConfigBean, bitmapList, printCount)
        }
        // The page bitmap joins the slice list only after encoding. It is then recycled together
        // with the slices, once all their bytes have been built.
        bitmapList.add(originalBitmap)
        recyclePrintBitmap(bitmapList)
        return byte
    }

    /**
     * TSC模式下打印
     *
     * @param list 字节列表
     * @param pdfPrintConfigBean PDF打印配置
     * @param bitmapList 打印的图片列表
     * @param printCount 打印份数
     * @return 字节列表
     */
    private fun createTscByte(
        list: MutableList<ByteArray>,
        pdfPrintConfigBean: PdfPrintConfigBean,
        bitmapList: MutableList<Bitmap>,
        printCount: Int
    ): MutableList<ByteArray> {

        // A CR LF pair starts the TSC command stream.
        list.add(byteArrayOf(0x0d, 0x0a))

        list.add(DataForSendToPrinterTSC.density(pdfPrintConfigBean.printDensity))
        // 纸张类型
        when (pdfPrintConfigBean.paperType) {
            // paperType 1 and 4 both send the configured gap, 2 sends a zero gap and 3 a
            // black-mark line. Any other value sends no gap command.
            1 -> {
                // 间隙纸
                list.add(DataForSendToPrinterTSC.gapBymm(pdfPrintConfigBean.gap.toDouble(), 0.0))
            }
            2 -> {
                // 连续纸
                list.add(DataForSendToPrinterTSC.gapBymm(0.0, 0.0))
            }
            3 -> {
                // 黑标纸
                list.add(DataForSendToPrinterTSC.blineBymm(pdfPrintConfigBean.blackLabelGap.toDouble(), pdfPrintConfigBean.blackLabelOffset.toDouble()))
            }
            4 -> {
                // 间隙纸打孔纸
                list.add(DataForSendToPrinterTSC.gapBymm(pdfPrintConfigBean.gap.toDouble(), 0.0))
            }
        }

        list.add(DataForSendToPrinterTSC.sizeBymm(pdfPrintConfigBean.width.toDouble(), pdfPrintConfigBean.height.toDouble()))

        // 撕纸方式
        when (pdfPrintConfigBean.paperTearType) {
            // Tear mode 1 enables tear and disables peel, and 2 does the reverse. Mode 3 disables
            // both and adds cut. Other values send none of these commands.
            1 -> {
                list.add(DataForSendToPrinterTSC.peel(false))
                list.add(DataForSendToPrinterTSC.tear(true))
            }
            2 -> {
                list.add(DataForSendToPrinterTSC.peel(true))
                list.add(DataForSendToPrinterTSC.tear(false))
            }
            3 -> {
                list.add(DataForSendToPrinterTSC.peel(false))
                list.add(DataForSendToPrinterTSC.tear(false))
                list.add(DataForSendToPrinterTSC.cut())
            }
        }

        // 设定打印速度
        if (pdfPrintConfigBean.speed > 0) {
            // SPEED is built as a raw text line with the speed value as it is, and only when the
            // speed is positive.
            list.add(ZPLCommand.strTobytes("SPEED ${pdfPrintConfigBean.speed}\n"))
        }

        // CLS clears the image buffer before the slices are placed.
        list.add(DataForSendToPrinterTSC.cls())
        var offset = 0
        // Each slice is placed at x 0 and at a y equal to the summed heights before it. Slices of
        // 300, 300 and 100 therefore land at 0, 300 and 600 and rebuild the full label.
        bitmapList.forEach { bitmap ->
            list.add(
                if (UseZipUtil.getInstance().useZip() && BluetoothDataUtil.tscZipPrinterFiltration()) {
                    // The fast bitmap form is used only when both UseZipUtil.useZip() and
                    // BluetoothDataUtil.tscZipPrinterFiltration() are true. watermarkSettings
                    // picks dithering, and otherwise a threshold conversion is used.
                    DataForSendToPrinterTSC.fastbitmap(0, offset, 3, bitmap,
                        if (pdfPrintConfigBean.watermarkSettings) BitmapToByteData.BmpType.Dithering
                        else BitmapToByteData.BmpType.Threshold
                    )
                } else {
                    DataForSendToPrinterTSC.bitmap(0,offset,0,bitmap,
                        if (pdfPrintConfigBean.watermarkSettings) BitmapToByteData.BmpType.Dithering
                        else BitmapToByteData.BmpType.Threshold
                    )
                }
            )
            offset += bitmap.height
        }
        // A single PRINT command carries the copy count, so an uncollated page yields printCount
        // labels from one image upload.
        list.add(DataForSendToPrinterTSC.print(printCount))
        return list
    }

    /**
     * ZPL模式下打印
     *
     * @param list 字节列表
     * @param pdfPrintConfigBean PDF打印配置
     * @param bitmapList 打印的图片列表
     * @param printCount 打印份数
     * @return 字节列表
     */
    private fun createZplByte(
        list: MutableList<ByteArray>,
        pdfPrintConfigBean: PdfPrintConfigBean,
        bitmapList: MutableList<Bitmap>,
        printCount: Int
    ): MutableList<ByteArray> {

        // Width and height are cut to whole millimetres for the ^PW and ^LL commands below, so
        // 40.5 becomes 40, while sizeBymm gets the values uncut.
        val tmpWidth = pdfPrintConfigBean.width.toInt()
        val tmpHeight = pdfPrintConfigBean.height.toInt()

        list.add(ZPLCommand.sizeBymm(pdfPrintConfigBean.width, pdfPrintConfigBean.height))

        when (pdfPrintConfigBean.paperType) {
            1 -> {
                // 间隙纸
                list.add(ZPLCommand.gapBymm(pdfPrintConfigBean.gap.toDouble(), 0.0))
            }
            2 -> {
                // 连续纸
                list.add(ZPLCommand.gapBymm(0.0, 0.0))
            }
            3 -> {
                // 黑标纸
                list.add(ZPLCommand.blineBymm(pdfPrintConfigBean.blackLabelGap.toDouble(), pdfPrintConfigBean.blackLabelOffset.toDouble()))
            }
            4 -> {
                // 间隙纸打孔纸
                list.add(ZPLCommand.gapBymm(pdfPrintConfigBean.gap.toDouble(), 0.0))
            }
        }
        // The size and gap commands above go before ^XA, outside the label format.
        list.add(ZPLCommand.xa())

        // 撕纸方式
        when (pdfPrintConfigBean.paperTearType) {
            // Tear mode 1 sends tear, 2 sends peel and 3 sends cut. The cut case also changes the
            // closing quantity command below.
            1 -> {
                list.add(ZPLCommand.tear())
            }
            2 -> {
                list.add(ZPLCommand.peel())
            }
            3 -> {
                list.add(ZPLCommand.cut())
            }
        }

        // 设定打印速度
        if (pdfPrintConfigBean.speed > 0) {
            XLabelLogUtil.d("pdfPrintConfigBean.speed ${pdfPrintConfigBean.speed}")
            // ^PR takes the speed cut to an integer, so 4.5 sends ^PR4. ^JUS is sent only together
            // with a speed.
            list.add(ZPLCommand.strTobytes("^PR${pdfPrintConfigBean.speed.toInt()}\n"))
            list.add(ZPLCommand.strTobytes("^JUS\n"))
        }

        // 设定打印浓度
        list.add(ZPLCommand.sd(pdfPrintConfigBean.printDensity))
        list.add(ZPLCommand.pwBymm(tmpWidth, ConvertUtil.getRatio()))
        list.add(ZPLCommand.llBymm(tmpHeight, ConvertUtil.getRatio()))

        // 临时bitmap高度
        var offset = 0
        // Each slice gets a ^FO origin at a y equal to the heights already placed, stacking the
        // slices as in the TSC path.
        bitmapList.forEach { bitmap ->
            // 指定bitmap打印的初始坐标
            list.add(ZPLCommand.fo(0, offset))
            list.add(
                ZPLCommand.bitmap(bitmap,
                    if (pdfPrintConfigBean.watermarkSettings) BitmapToByteData.BmpType.Dithering
                    else BitmapToByteData.BmpType.Threshold
                )
            )
            offset += bitmap.height
        }

        // 撕纸方式
        when (pdfPrintConfigBean.paperTearType) {
            // paperTearType 3 uses cutPq for the quantity, and every other type uses pq. Both
            // carry printCount.
            3 -> {
                list.add(ZPLCommand.cutPq(printCount))
            }
            else -> {
                list.add(ZPLCommand.pq(printCount))
            }
        }

        // ^XZ closes the format opened by ^XA.
        list.add(ZPLCommand.xz())
        return list
    }

    /**
     * 默认 ESC 模式下打印
     *
     * @param list 字节列表
     * @param pdfPrintConfigBean PDF打印配置
     * @param bitmapList 打印的图片列表
     * @param printCount 打印份数
     * @return 字节列表
     */
    private fun createEscByte(
        list: MutableList<ByteArray>,
        pdfPrintConfigBean: PdfPrintConfigBean,
        bitmapList: MutableList<Bitmap>,
        printCount: Int
    ): MutableList<ByteArray> {

        // 初始化打印机
        list.add(DataForSendToPrinterPos80.initializePrinter())

        // 打开自动返回打印状态功能
        list.add(DataForSendToPrinterPos80.openOrCloseAutoReturnPrintState(31))

        // Initialization, status and density commands are sent once, before any copy, and are not
        // repeated for each copy.
        list.add(PosSetting.printDensity(pdfPrintConfigBean.printDensity))
        // In ESC mode each slice is sent as a separate raster block, and one feed follows after
        // the last slice. ESC has no copy count, so this is sent once per copy.
        repeat(printCount) {
            // The fast raster form depends on UseZipUtil.useZip() alone, with no printer filter as
            // in the TSC path.
            bitmapList.forEach { bitmap ->
                list.add(
                    if (UseZipUtil.getInstance().useZip()) {
                        DataForSendToPrinterPos80.printRasterBmpFast(0, bitmap,
                            if (pdfPrintConfigBean.watermarkSettings) BitmapToByteData.BmpType.Dithering
                            else BitmapToByteData.BmpType.Threshold)
                    } else {
                        DataForSendToPrinterPos80.printRasterBmp(0, bitmap,
                            if (pdfPrintConfigBean.watermarkSettings) BitmapToByteData.BmpType.Dithering
                            else BitmapToByteData.BmpType.Threshold)
                    }

                )
            }
            // 打印并走纸
            list.add(DataForSendToPrinterPos58.printAndFeed(2))
        }
        // With a printCount of 0 the list holds only the setup commands.
        return list
    }

    /**
     * 释放打印图片资源
     *
     * @param bitmaps 打印图片列表
     */
    private fun recyclePrintBitmap(bitmaps: MutableList<Bitmap>?) {
        // Bitmaps that are already recycled are skipped, so a bitmap that appears twice in the
        // list is recycled only once. A null list is ignored.
        bitmaps?.forEach {
            if (!it.isRecycled) {
                it.recycle()
            }
        }
        // Clearing removes the freed bitmaps from the caller's list as well.
        bitmaps?.clear()
    }
}
