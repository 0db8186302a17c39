/*
 * Loads a PDF for display and keeps the stored PDF print settings for the screens that use this
 * ViewModel. initPdfParser opens the file through PdfRender.load inside launch and reports success
 * or failure through pdfParserInfo. The other LiveData fields and the crop fields (rect and the
 * crop image width and height) are shared state for observers and callers to read and set. At
 * construction, loadPdfPrintConfig reads each print setting from Hawk, using a default when a key
 * is missing, and replaces pdfPrintConfigBean with a bean built from those values.
 */
package com.lanlatra.xlabel.vm

import android.content.Intent
import android.graphics.Rect
import androidx.lifecycle.MutableLiveData
import com.jalvemex.base.ext.launch
import com.jalvemex.base.ext.util.logD
import com.jalvemex.base.viewmode.BaseViewModel
import com.orhanobut.hawk.Hawk
import com.lanlatra.xlabel.bean.PdfFileInfoBean
import com.lanlatra.xlabel.bean.PdfPrintConfigBean
import com.lanlatra.xlabel.pdf.PdfRender

/*
    Pdf视图的ViewModel
 */
class PdfViewModel : BaseViewModel() {
    // 获取pdf信息
    val pdfParserInfo = MutableLiveData<Boolean>()
    val pdfFileInfoData = MutableLiveData<PdfFileInfoBean>()
    val vp2GoPageNumber = MutableLiveData<Int>()
    // 触发
    val pdfCroppingResultIntent = MutableLiveData<Intent>()
    // pdf裁剪需要参数
    var rect: Rect? = null

    // pdf裁剪图片的宽和高
    var croppingOriginalImgWidth = 0F
    var croppingOriginalImgHeight = 0F

    // 初始化pdf设置
    var pdfPrintConfigBean = PdfPrintConfigBean()

    /**
     * Runs on construction, so pdfPrintConfigBean already holds the stored settings before any
     * caller reads it, not the default-constructed bean.
     */
    init {
        loadPdfPrintConfig()
    }

    // 初始化pdf文件
    fun initPdfParser(path: String) {
        // An empty path does nothing, so pdfParserInfo gets no new value and its observers are not
        // called.
        if (path.isNotEmpty()) {
            // The first block opens the file; success posts true and error posts false after
            // printing the stack trace, so observers see one result per load.
            launch(
                {
                    //打开pdf文件
                    PdfRender.load(path)
                },
                success = {
                    logD("打开pdf文件 结果 -> $it")
                    pdfParserInfo.value = true
                },
                error = {
                    pdfParserInfo.value = false
                    it.printStackTrace()
                }
            )
        }
    }

    // 加载pdf打印参数
    private fun loadPdfPrintConfig() {
        // 打印纸的种类  "PDF_PAPER_TYPE"
        val paperType = Hawk.get("PDF_PAPER_TYPE", 1)

        // 打印的方式  "PDF_PRINT_MODE"
        val printMode = Hawk.get("PDF_PRINT_MODE", 1)

        // 机种  "PDF_MACHINE_TYPE"
        val machineType = Hawk.get("PDF_MACHINE_TYPE", 1)

        // 撕纸方式 "PDF_PAPER_TEARING_METHOD"
        val paperTearingMethod = Hawk.get("PDF_PAPER_TEARING_METHOD", 1)

        // 打印方向 "PDF_PRINTING_DIRECTION"
        val printingDirection = Hawk.get("PDF_PRINTING_DIRECTION", 0)

        // 缝隙纸隙 GAP尺寸  "PDF_GAP_PAPER_CREVICE"
        val gapPaperCrevice = Hawk.get("PDF_GAP_PAPER_CREVICE", 2F)

        // 黑标纸隙 BLACK尺寸  "PDF_BLACK_LABEL_PAPER_GAP"
        val blackLabelPaperGap = Hawk.get("PDF_BLACK_LABEL_PAPER_GAP", 2F)

        // 黑标偏移 BLACK偏移  "PDF_BLACK_LABEL_PAPER_OFFSET"
        val blackLabelPaperOffset = Hawk.get("PDF_BLACK_LABEL_PAPER_OFFSET", 2F)

        // 是否是水印设定 "PDF_WATERMARK_SETTINGS"
        val isWatermarkSettings = Hawk.get("PDF_WATERMARK_SETTINGS", false)

        // 垂直偏移 "PDF_V_OFFSET"
        val vOffset = Hawk.get("PDF_V_OFFSET", 0F)

        // 水平偏移  "PDF_H_OFFSET"
        val hOffset = Hawk.get("PDF_H_OFFSET", 0F)

        // 宽度 "PDF_WIDTH"
        val pdfWidth = Hawk.get("PDF_WIDTH", 101.6.toFloat())

        // 高度 "PDF_HEIGHT"
        val pdfHeight = Hawk.get("PDF_HEIGHT", 101.6.toFloat())

        // 打印速度
        val printSpeed = when {
            // The first matching branch wins, so machine type 2 gives 4 whatever the print mode.
            // With machine type 1, print mode 1 gives 8 and print mode 2 gives 16. The result is
            // stored as printDensity.
            machineType == 2 -> 4
            printMode == 1 -> 8
            else -> 16
        }

        // A new bean is built on every call, so values missing from Hawk fall back to the defaults
        // above, for example a width and height of 101.6.
        pdfPrintConfigBean = PdfPrintConfigBean(
            // PDF 打印设置
            width = pdfWidth,
            height = pdfHeight,
            gap = gapPaperCrevice,
            printDirection = printingDirection,
            blackLabelGap = blackLabelPaperGap,
            blackLabelOffset = blackLabelPaperOffset,
            hOffset = hOffset,
            vOffset = vOffset,
            paperTearType = paperTearingMethod,
            printDensity = printSpeed,
            paperType = paperType,
            machineType = machineType,
            printMode = printMode,
            watermarkSettings = isWatermarkSettings
        )
    }
}
