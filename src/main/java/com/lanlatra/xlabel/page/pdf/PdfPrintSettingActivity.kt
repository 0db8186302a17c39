/*
 * Shows a preview of one PDF page and lets the user edit label print settings, then returns them
 * to the caller as result extras. initView copies an incoming PdfPrintConfigBean and crop data
 * into PdfPrintSettingViewModel and installs ProxyClick as the binding's click handler. onCreate
 * then requests a page bitmap and sizes the preview. createObserver reloads the image with a
 * rotate-and-crop transform each time pdfBitmapPath changes. Edit boxes write back to the view
 * model when they lose focus, and savePrintSetting packs every value into the result Intent before
 * finishing.
 */
package com.lanlatra.xlabel.page.pdf

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.gyf.immersionbar.ImmersionBar
import com.jalvemex.base.Ktx
import com.jalvemex.base.ext.util.constrain
import com.jalvemex.base.ext.util.logD
import com.jalvemex.base.ext.util.retain2DecimalPlaces
import com.jalvemex.base.util.putExtras
import com.lanlatra.xlabel.BaseVmDbActivityKT
import com.lanlatra.xlabel.R
import com.lanlatra.xlabel.bean.PdfPrintConfigBean
import com.lanlatra.xlabel.bean.TemplateParametersEnum
import com.lanlatra.xlabel.databinding.ActivityPdfPrintSettingBinding
import com.lanlatra.xlabel.ext.hideSoftKeyboard
import com.lanlatra.xlabel.ext.init
import com.lanlatra.xlabel.pdf.PdfRender
import com.lanlatra.xlabel.pdf.RectToRotateTransformation
import com.lanlatra.xlabel.util.XlabelPrintUtil
import com.lanlatra.xlabel.vm.PdfPrintSettingViewModel
import com.lanlatra.xlabel.widget.TitleBarLayoutBuilder
import kotlin.text.toFloatOrNull

/**
 * PDF 打印设置
 */
class PdfPrintSettingActivity : BaseVmDbActivityKT<PdfPrintSettingViewModel, ActivityPdfPrintSettingBinding>() {
    /**
     * 标签宽最小 20mm  也就是 20
     * 标签宽最大 108mm
     */
    private val minWidthMM = 20F
    private val maxWidthMM = 108F
    /**
     * Height bounds in mm, applied by constrain when editLabelHeight loses focus; width uses
     * minWidthMM and maxWidthMM the same way.
     */
    private val minHeightMM = 10F
    private val maxHeightMM = 208F
    /**
     * Layout width of rlPdfBitmap read in initView; updateLabelDimensions uses it as the preview's
     * longer side, so it must be read before any resize.
     */
    private var baseScreenLabelsWidth = 0
    /**
     * Original translationX of llLabelHeight and top margin of llLabelWidth, kept so each resize
     * offsets from these baselines instead of adding to the previous offset.
     */
    private var llLabelHeightTranslationX = 0F
    private var llLabelWidthMarginTop = 0F
    /**
     * Crop region handed unchanged to every RectToRotateTransformation; stays null when all four
     * rect extras are 0.
     */
    private var rect: Rect? = null
    /**
     * Size of the image the crop rect refers to, read from img_width/img_height and 0 when those
     * extras are absent.
     */
    private var croppingOriginalImgWidth: Float = 0f
    private var croppingOriginalImgHeight: Float = 0f
    /**
     * Read in initIntentData; every page request falls back to an empty string while it is null.
     */
    private var pdfFolderName: String? = null
    private var pdfPrintConfigBean: PdfPrintConfigBean? = null
    /**
     * Applies the immersion bar setup (status bar view, light font, navigation colour) itself and
     * returns false.
     */
    override fun isStatusBarEnabled(): Boolean {
        ImmersionBar.with(this)
            .statusBarView(mDatabind.statusBar)
            .statusBarDarkFont(false)
            .navigationBarColor(R.color.color_f8f8f8)
            .init()
        return false
    }

    /**
     * The body after super reads pdfFolderName and baseScreenLabelsWidth, which only initView
     * sets, so it depends on initView having already run; otherwise an empty folder name and a
     * zero base width are used.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The requested bitmap arrives later through the pdfBitmapPath observer in createObserver,
        // which also refreshes the page number text.
        mViewModel.getPdfPagePositionBitmap(
            pdfFolderName ?: "",
            PdfRender.getPDFCurrentPagesNumber(),
            2
        )
        // Width and height are passed as strings and parsed back to Float inside
        // updateLabelDimensions.
        updateLabelDimensions(
            mViewModel.labelWidth.getValueMM().toString(),
            mViewModel.labelHeight.getValueMM().toString()
        )
    }


    /**
     * Requires mDatabind.click to be set first: each ProxyClick call below paints the selected
     * option and would be skipped by the ?. if click were still null.
     */
    private fun initIntentData() {
        // When the extra is missing, the view model keeps its own defaults and no button state is
        // repainted.
        pdfPrintConfigBean =
            intent.getParcelableExtra("pdf_print_config")
        pdfPrintConfigBean?.let { pdf ->
            mViewModel.labelWidth.setValueMM(pdf.width)
            mViewModel.labelHeight.setValueMM(pdf.height)
            mViewModel.labelGap.setValueMM(pdf.gap)
            mViewModel.blackLabelHeight.setValueMM(pdf.blackLabelGap)
            mViewModel.blackLabelOffset.setValueMM(pdf.blackLabelOffset)
            mViewModel.printCount.set(pdf.printCount)
            mViewModel.printStartPageNumber.set(pdf.printRangeStart)
            mViewModel.printEndPageNumber.set(pdf.printRangeEnd)
            mViewModel.paperType.set(pdf.paperType)
            mViewModel.paperTearingMethod.set(pdf.paperTearType)
            mViewModel.vOffset.setValueMM(pdf.vOffset)
            mViewModel.hOffset.setValueMM(pdf.hOffset)
            mViewModel.printRange.set(pdf.printRange)
            mViewModel.collatePrinting = pdf.collatePrinting
            mViewModel.printDirection.set(pdf.printDirection)
            mViewModel.machineType.set(pdf.machineType)
            mViewModel.printMode.set(pdf.printMode)
            mViewModel.watermarkSettings.set(pdf.watermarkSettings)
            //根据传入的配置 刷新UI
            //  纸张类型
            mDatabind.click?.paperType(mViewModel.paperType.get()!!)
            //  撕纸方式
            mDatabind.click?.paperTearingMethod(mViewModel.paperTearingMethod.get()!!)
            //  打印方向
            mDatabind.click?.printDirection(mViewModel.printDirection.get()!!)
            //  机型
            mDatabind.click?.machineType(mViewModel.machineType.get()!!)
            //  打印模式
            mDatabind.click?.printMode(mViewModel.printMode.get()!!)
            //  水印设置
            mDatabind.click?.watermarkSettings(mViewModel.watermarkSettings.get()!!)

        }
        //裁剪区域 任一参数不为 0 时才创建
        if (intent.getIntExtra("rect_left", 0) != 0
            || intent.getIntExtra("rect_top", 0) != 0
            || intent.getIntExtra("rect_width", 0) != 0
            || intent.getIntExtra("rect_height", 0) != 0
        ) {
            // The four extras are read in the order rect_left, rect_top, rect_width, rect_height
            // and passed to the Rect constructor in that order.
            rect = Rect(
                intent.getIntExtra("rect_left", 0),
                intent.getIntExtra("rect_top", 0),
                intent.getIntExtra("rect_width", 0),
                intent.getIntExtra("rect_height", 0)
            )
        }
        croppingOriginalImgWidth = intent.getFloatExtra("img_width", 0F)
        croppingOriginalImgHeight = intent.getFloatExtra("img_height", 0F)
        // Read after the bean, so it is already available when onCreate requests the first page.
        pdfFolderName = intent.getStringExtra("pdf_folder_name")
    }

    override fun createObserver() {
        super.createObserver()
        // Empty or null paths are ignored, so the page counter and image only change once a real
        // bitmap path is published.
        mViewModel.pdfBitmapPath.observe(this) {
            logD("pdf bitmap 地址 -> $it")
            if (it.isNullOrEmpty()) return@observe
            // Total is shown with a leading slash, e.g. "/12", so the current page text and this
            // text read as "3/12".
            mViewModel.pdfTotalPageNumber.set("/${PdfRender.getPdfPageCount()}")
            mViewModel.pdfCurrentPageNumber.set(PdfRender.getPDFCurrentPagesNumber().toString())
            // Rotation comes from the stored printDirection, which must be non-null here;
            // printDirection() repeats this load with the new angle when the user changes it.
            Glide.with(mDatabind.ivPdfBitmap)
                .load(it)
                .transform(
                    RectToRotateTransformation(
                        mViewModel.printDirection.get()!!.toFloat(),
                        rect,
                        croppingOriginalImgWidth,
                        croppingOriginalImgHeight
                    )
                )
                .into(mDatabind.ivPdfBitmap)
        }
    }

    /**
     * Order matters: click must be bound before initIntentData, and the layout baselines are
     * captured before any call to updateLabelDimensions.
     */
    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.viewmodel = mViewModel
        mDatabind.click = ProxyClick()
        initIntentData()
        baseScreenLabelsWidth = mDatabind.rlPdfBitmap.layoutParams.width
        llLabelHeightTranslationX = mDatabind.llLabelHeight.translationX
        llLabelWidthMarginTop = (mDatabind.llLabelWidth.layoutParams as ViewGroup.MarginLayoutParams).topMargin.toFloat()
        // The back action only calls finish, so no result Intent is set on that path and the
        // caller receives RESULT_CANCELED.
        mDatabind.titleBar.init({
            TitleBarLayoutBuilder.Builder()
                .setContentText(getString(R.string.PrintSetup))
                .setContentTextColor(R.color.white)
                .setBgShapeDrawable(it.getShapeDrawableBuilder().apply {
                    setLineGravity(Gravity.CENTER)
                    setSolidGradientColors(
                        intArrayOf(
                            Color.parseColor("#448DFB"),
                            Color.parseColor("#563FEB"),
                        )
                    )
                })
                .setLeftDrawableColorFilter(Color.WHITE)
                .build()
        }, {
            finish()
        })
        // Each edit box commits on focus loss; hideSoftKeyboardClick clears every box's focus,
        // which fires these listeners.
        mDatabind.run {
            //标签缝隙 输入框的值改变
            editLabelGap.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
                if (!hasFocus) {
                    val str = editLabelGap.text.toString()
                    val gap = str.toFloatOrNull()
                    if (gap == null) {
                        // Unparsable text such as "" or "." re-sets labelGap to its own current
                        // value instead of changing it.
                        mViewModel.labelGap.set(mViewModel.labelGap.get()!!.toFloat())
                    } else {
                        // Gap, black mark height and black mark offset are only passed through
                        // retain2DecimalPlaces here, with no range applied.
                        mViewModel.labelGap.set(gap.retain2DecimalPlaces())
                    }
                }
            }
            //黑标高度
            editBlackLabelHeight.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
                if (!hasFocus) {
                    val str = editBlackLabelHeight.text.toString()
                    val gap = str.toFloatOrNull()
                    if (gap == null) {
                        mViewModel.blackLabelHeight.set(mViewModel.blackLabelHeight.get()!!.toFloat())
                    } else {
                        mViewModel.blackLabelHeight.set(gap.retain2DecimalPlaces())
                    }
                }
            }
            //黑标偏移
            editBlackLabelOffset.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
                if (!hasFocus) {
                    val str = editBlackLabelOffset.text.toString()
                    val gap = str.toFloatOrNull()
                    if (gap == null) {
                        mViewModel.blackLabelOffset.set(mViewModel.blackLabelOffset.get()!!.toFloat())
                    } else {
                        mViewModel.blackLabelOffset.set(gap.retain2DecimalPlaces())
                    }
                }
            }
            // Forwarding the switch to watermarkSettings keeps the view model flag and the switch
            // in step.
            sbWatermark.setOnSwitchListener {
                mDatabind.click?.watermarkSettings(it)
            }
            //标签 宽 输入
            editLabelWidth.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
                if (!hasFocus) {
                    // Only a parsed value is clamped and triggers a preview resize; unparsable
                    // text re-sets the current width without resizing.
                    val str = editLabelWidth.text.toString()
                    val labelWidth = str.toFloatOrNull()
                    if (labelWidth == null) {
                        mViewModel.labelWidth.set(mViewModel.labelWidth.get()!!.toFloat())
                    } else {
                        // For example, typing 150 yields 150 after retain2DecimalPlaces and then
                        // maxWidthMM (108) after constrain; typing 5 yields minWidthMM (20).
                        val value = labelWidth.retain2DecimalPlaces().constrain(minWidthMM, maxWidthMM)
                        mViewModel.labelWidth.set(value)
                        updateLabelDimensions(
                            mViewModel.labelWidth.getValueMM().toString(),
                            mViewModel.labelHeight.getValueMM().toString()
                        )
                    }
                }
            }

            //标签 高 输入
            editLabelHeight.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
                if (!hasFocus) {
                    val str = editLabelHeight.text.toString()
                    val labelWidth = str.toFloatOrNull()
                    if (labelWidth == null) {
                        mViewModel.labelHeight.set(mViewModel.labelHeight.get()!!.toFloat())
                    } else {
                        // Same flow as the width box, bounded by minHeightMM (10) and maxHeightMM
                        // (208).
                        val value = labelWidth.retain2DecimalPlaces().constrain(minHeightMM, maxHeightMM)
                        mViewModel.labelHeight.set(value)
                        updateLabelDimensions(
                            mViewModel.labelWidth.getValueMM().toString(),
                            mViewModel.labelHeight.getValueMM().toString()
                        )
                    }
                }
            }
            // Hints are set after initIntentData, so they show the incoming configuration's
            // values.
            editLabelWidth.hint = mViewModel.labelWidth.getValueMM().toString()
            editLabelHeight.hint = mViewModel.labelHeight.getValueMM().toString()
            editLabelGap.hint = mViewModel.labelGap.getValueMM().toString()
            editBlackLabelHeight.hint = mViewModel.blackLabelHeight.getValueMM().toString()
            editBlackLabelOffset.hint = mViewModel.blackLabelOffset.getValueMM().toString()
        }
        // Runs last so the hide flags override any visibility set while the intent data was
        // applied.
        basedBluetoothNameHideParameter()
    }

    /**
     * Uses the filter bean held by the XlabelPrintUtil singleton; when it or its hideParameters
     * list is null, nothing is hidden.
     */
    private fun basedBluetoothNameHideParameter() {
        //检测当前参数
        XlabelPrintUtil.getInstance().bluetoothTemplateParameterFilteringBean?.let { bteFiltrationBean ->
            bteFiltrationBean.hideParameters?.forEach {
                when (it) {
                    // Machine type is hidden through a visibility value, while print mode and
                    // tearing method only get a force-gone flag for the binding to act on.
                    TemplateParametersEnum.MACHINE_TYPE -> {
                        mViewModel.machineTypeVisible.set(View.GONE)
                    }

                    TemplateParametersEnum.PRINT_MODE -> {
                        mViewModel.printModeForceGone.set(true)
                    }

                    TemplateParametersEnum.TEARING_METHOD -> {
                        mViewModel.paperTearingMethodForceGone.set(true)
                    }

                    else -> {
                    }
                }
            }
        }
    }

    /**
     * 根据标签宽高(mm) 调整预览图以及宽高标注的尺寸
     */
    private fun updateLabelDimensions(labelWidthMm: String, labelHeightMm: String) {
        // Fits the label's aspect ratio into a square of baseScreenLabelsWidth pixels: the longer
        // side gets the full size, the shorter is scaled, and the dimension markers and their
        // offsets follow.
        val viewWidth = mDatabind.viewLabelWidth.layoutParams as ViewGroup.MarginLayoutParams
        val viewHeight = mDatabind.viewLabelHeight.layoutParams as ViewGroup.MarginLayoutParams
        val layoutParams = mDatabind.rlPdfBitmap.layoutParams
        val width = labelWidthMm.toFloat()
        val height = labelHeightMm.toFloat()

        logD("自定义标签宽高 $width , $height")

        // The condition is true only when width is greater than height; equal sides fall to the
        // else branch, where the scale factor is 1.
        if (height != width && !(height > width)) {
            //宽大于高  宽度不变 调节高度
            val scaleFactor = height / width
            // Example: base 600 px with a 100 × 50 mm label gives factor 0.5, height 300 px, and
            // the width marker moves down by (600 − 300) / 2 = 150 px to stay centred.
            val scaledHeight = (baseScreenLabelsWidth * scaleFactor).toInt()
            layoutParams.width = baseScreenLabelsWidth
            layoutParams.height = scaledHeight
            //宽高标注
            viewWidth.width = baseScreenLabelsWidth
            // The height marker's width is set to the preview height in pixels.
            viewHeight.width = scaledHeight
            (mDatabind.llLabelWidth.layoutParams as ViewGroup.MarginLayoutParams).apply {
                topMargin = (llLabelWidthMarginTop + ((baseScreenLabelsWidth - scaledHeight) / 2F)).toInt()
            }
            mDatabind.llLabelHeight.translationX = llLabelHeightTranslationX
        } else {
            //宽小于等于高  高度不变 调节宽度
            val scaleFactor = width / height
            // Example: base 600 px with a 40 × 80 mm label gives factor 0.5, width 300 px, and the
            // height marker shifts left by (600 − 300) / 2 = 150 px from its baseline.
            val scaledWidth = (baseScreenLabelsWidth * scaleFactor).toInt()
            //预览图
            layoutParams.width = scaledWidth
            layoutParams.height = baseScreenLabelsWidth
            //宽高标注
            viewWidth.width = scaledWidth
            viewHeight.width = baseScreenLabelsWidth
            // This branch resets the width marker margin to its baseline, just as the other branch
            // resets this translation, so switching orientation leaves no stale offset.
            mDatabind.llLabelHeight.translationX = llLabelHeightTranslationX - (((baseScreenLabelsWidth - scaledWidth)) / 2F)
            (mDatabind.llLabelWidth.layoutParams as ViewGroup.MarginLayoutParams).apply {
                topMargin = llLabelWidthMarginTop.toInt()
            }
        }
        // Reassigning the marker layout params makes the views pick up the new widths.
        mDatabind.viewLabelWidth.layoutParams = viewWidth
        mDatabind.viewLabelHeight.layoutParams = viewHeight
    }

    /**
     * Assigned to mDatabind.click in initView and also called directly from this activity to
     * repaint option buttons.
     */
    inner class ProxyClick {

        /**
         * Steps the gap by count mm and floors it at 0, e.g. 0.5 with count −1 gives −0.5, stored
         * as 0.
         */
        fun labelGap(count: Int) {
            //预测
            val expect = mViewModel.labelGap.getValueMM() + count
            //小于 0 取 0
            mViewModel.labelGap.setValueMM(if (expect < 0) 0F else expect)
        }

        /**
         * Same stepping and zero floor as labelGap, applied to the black mark height.
         */
        fun blackLabelGap(count: Int) {
            //预测
            val expect = mViewModel.blackLabelHeight.getValueMM() + count
            //小于 0 取 0
            mViewModel.blackLabelHeight.setValueMM(if (expect < 0) 0F else expect)
        }

        /**
         * Same stepping and zero floor, applied to the black mark offset.
         */
        fun blackLabelOffset(count: Int) {
            //预测
            val expect = mViewModel.blackLabelOffset.getValueMM() + count
            //小于 0 取 0
            mViewModel.blackLabelOffset.setValueMM(if (expect < 0) 0F else expect)
        }

        //点击空白处 收键盘
        fun hideSoftKeyboardClick() {
            // Clearing focus fires each box's focus listener with hasFocus false, so any typed but
            // uncommitted value is written to the view model.
            hideSoftKeyboard(this@PdfPrintSettingActivity)
            mDatabind.editLabelGap.clearFocus()
            mDatabind.editBlackLabelHeight.clearFocus()
            mDatabind.editBlackLabelOffset.clearFocus()
            mDatabind.editLabelWidth.clearFocus()
            mDatabind.editLabelHeight.clearFocus()
        }

        /**
         * 纸张类型
         */
        fun paperType(type: Int) {
            // Values 1, 2 and 3 highlight tvPaperTypeGap, tvPaperTypeCont and tvPaperTypeBlack in
            // turn; any other value leaves all three in color_f3f3f3.
            mViewModel.paperType.set(type)
            mDatabind.tvPaperTypeGap.shapeDrawableBuilder
                .setSolidColor(getColor(if (type == 1) R.color.colorPrimary else R.color.color_f3f3f3))
                .intoBackground()
            mDatabind.tvPaperTypeCont.shapeDrawableBuilder
                .setSolidColor(getColor(if (type == 2) R.color.colorPrimary else R.color.color_f3f3f3))
                .intoBackground()
            mDatabind.tvPaperTypeBlack.shapeDrawableBuilder
                .setSolidColor(getColor(if (type == 3) R.color.colorPrimary else R.color.color_f3f3f3))
                .intoBackground()
        }

        /**
         * 撕纸方式
         */
        fun paperTearingMethod(method: Int) {
            // Values 1, 2 and 3 highlight the tear-off, stripping and cutting buttons in turn;
            // other values leave all three unselected.
            mViewModel.paperTearingMethod.set(method)
            mDatabind.tvPaperTearingTearOff.shapeDrawableBuilder
                .setSolidColor(getColor(if (method == 1) R.color.colorPrimary else R.color.color_f3f3f3))
                .intoBackground()
            mDatabind.tvPaperTearingStripping.shapeDrawableBuilder
                .setSolidColor(getColor(if (method == 2) R.color.colorPrimary else R.color.color_f3f3f3))
                .intoBackground()
            mDatabind.tvPaperTearingCutting.shapeDrawableBuilder
                .setSolidColor(getColor(if (method == 3) R.color.colorPrimary else R.color.color_f3f3f3))
                .intoBackground()
        }

        /**
         * 上一页 下一页
         */
        fun pdfUpperPage() {
            // Both page methods step from PdfRender's current page number and use the same folder
            // name and third argument as onCreate.
            mViewModel.getPdfPagePositionBitmap(
                pdfFolderName ?: "",
                PdfRender.getPDFCurrentPagesNumber() - 1,
                2
            )
        }

        fun pdfLowerPage() {
            mViewModel.getPdfPagePositionBitmap(
                pdfFolderName ?: "",
                PdfRender.getPDFCurrentPagesNumber() + 1,
                2
            )
        }

        /**
         * 打印方向
         */
        fun printDirection(angle: Int) {
            // The new angle is used directly because printDirection in the view model is only
            // updated after this reload; with no bitmap path yet, only the buttons change.
            if (mViewModel.pdfBitmapPath.value != null && mViewModel.pdfBitmapPath.value!!.isNotEmpty()) {
                Glide.with(mDatabind.ivPdfBitmap)
                    .load(mViewModel.pdfBitmapPath.value)
                    .transform(
                        RectToRotateTransformation(
                            angle.toFloat(),
                            rect,
                            croppingOriginalImgWidth,
                            croppingOriginalImgHeight
                        )
                    )
                    .into(mDatabind.ivPdfBitmap)
            }
            // Only 0, 90, 180 and 270 highlight a button; any other angle leaves all four
            // unselected.
            mViewModel.printDirection.set(angle)
            mDatabind.run {
                frPrint0.shapeDrawableBuilder
                    .setSolidColor(Ktx.app.getColor(if (angle == 0) R.color.colorPrimary else R.color.color_f3f3f3))
                    .intoBackground()
                frPrint90.shapeDrawableBuilder
                    .setSolidColor(Ktx.app.getColor(if (angle == 90) R.color.colorPrimary else R.color.color_f3f3f3))
                    .intoBackground()
                frPrint180.shapeDrawableBuilder
                    .setSolidColor(Ktx.app.getColor(if (angle == 180) R.color.colorPrimary else R.color.color_f3f3f3))
                    .intoBackground()
                frPrint270.shapeDrawableBuilder
                    .setSolidColor(Ktx.app.getColor(if (angle == 270) R.color.colorPrimary else R.color.color_f3f3f3))
                    .intoBackground()
            }
        }

        /**
         * 机型
         */
        fun machineType(machineType: Int) {
            // 1 highlights the label button and 2 the receipt button, matching the MACHINE_TYPE
            // note in the companion.
            mViewModel.machineType.set(machineType)
            mDatabind.run {
                tvMachineTypeLabel.shapeDrawableBuilder
                    .setSolidColor(Ktx.app.getColor(if (machineType == 1) R.color.colorPrimary else R.color.color_f3f3f3))
                    .intoBackground()
                tvMachineTypeReceipt.shapeDrawableBuilder
                    .setSolidColor(Ktx.app.getColor(if (machineType == 2) R.color.colorPrimary else R.color.color_f3f3f3))
                    .intoBackground()
            }
        }

        /**
         * 打印模式
         */
        fun printMode(printMode: Int) {
            // 1 highlights the TSC button and 2 the ZPL button, matching the PRINT_MODE note in
            // the companion.
            mViewModel.printMode.set(printMode)
            mDatabind.run {
                tvPrintModeTsc.shapeDrawableBuilder
                    .setSolidColor(Ktx.app.getColor(if (printMode == 1) R.color.colorPrimary else R.color.color_f3f3f3))
                    .intoBackground()
                tvPrintModeZpl.shapeDrawableBuilder
                    .setSolidColor(Ktx.app.getColor(if (printMode == 2) R.color.colorPrimary else R.color.color_f3f3f3))
                    .intoBackground()
            }
        }

        /**
         * 水印设置
         */
        fun watermarkSettings(c: Boolean) {
            // Reached both from sbWatermark's listener and from initIntentData, and keeps the flag
            // and the switch in step.
            mViewModel.watermarkSettings.set(c)
            mDatabind.sbWatermark.setSwitch(c)
        }

        /**
         * 展开更多设置
         */
        fun moreSettings() {
            // Toggles the flag, which must already be non-null.
            mViewModel.moreSettingsEnabled.set(!mViewModel.moreSettingsEnabled.get()!!)
        }

        /**
         * 保存设置
         */
        fun savePrintSetting() {
            // Must run before the values are read so that an edit box still holding focus commits
            // its text first.
            hideSoftKeyboardClick()
            // Keys are literals that match the companion constants, so a rename must change both
            // places.
            this@PdfPrintSettingActivity.setResult(
                Activity.RESULT_OK, Intent().putExtras(
                    "label_width" to mViewModel.labelWidth.getValueMM(),
                    "label_height" to mViewModel.labelHeight.getValueMM(),
                    "label_gap" to mViewModel.labelGap.getValueMM(),
                    "black_label_height" to mViewModel.blackLabelHeight.getValueMM(),
                    "black_label_offset" to mViewModel.blackLabelOffset.getValueMM(),
                    "print_count" to mViewModel.printCount.get(),
                    "print_start_page_number" to mViewModel.printStartPageNumber.get(),
                    "print_end_page_number" to mViewModel.printEndPageNumber.get(),
                    "paper_type" to mViewModel.paperType.get(),
                    "paper_tearing_method" to mViewModel.paperTearingMethod.get(),
                    "v_offset" to mViewModel.vOffset.getValueMM(),
                    "h_offset" to mViewModel.hOffset.getValueMM(),
                    "collate_printing" to mViewModel.collatePrinting,
                    "print_range" to mViewModel.printRange.get(),

                    "machine_type" to mViewModel.machineType.get(),
                    "print_mode" to mViewModel.printMode.get(),
                    "watermark_settings" to mViewModel.watermarkSettings.get(),
                    "print_direction" to mViewModel.printDirection.get()
                )
            )
            // Finishes right after setting RESULT_OK, so the caller gets the values in its result
            // callback.
            finish()
        }


    }

    /**
     * Key names for the result extras; SPEED and PRINT_CONCENTRATION are not among the values
     * savePrintSetting writes.
     */
    companion object {
        // Intent extras keys
        const val LABEL_WIDTH = "label_width"
        const val LABEL_HEIGHT = "label_height"
        const val LABEL_GAP = "label_gap"
        const val BLACK_LABEL_HEIGHT = "black_label_height"
        const val BLACK_LABEL_OFFSET = "black_label_offset"
        const val PRINT_COUNT = "print_count"
        const val PRINT_START_PAGE_NUMBER = "print_start_page_number"
        const val PRINT_END_PAGE_NUMBER = "print_end_page_number"
        const val PAPER_TYPE = "paper_type"
        const val PAPER_TEARING_METHOD = "paper_tearing_method"
        const val V_OFFSET = "v_offset"
        const val H_OFFSET = "h_offset"
        const val COLLATE_PRINTING = "collate_printing"
        const val PRINT_RANGE = "print_range"
        const val SPEED = "speed"
        const val PRINT_CONCENTRATION = "print_concentration"
        /** 机型 1标签 2小票 */
        const val MACHINE_TYPE = "machine_type"
        /** 打印模式 1TSC 2ZPL */
        const val PRINT_MODE = "print_mode"
        const val WATERMARK_SETTINGS = "watermark_settings" //水印设置
        const val PRINT_DIRECTION = "print_direction" //方向
    }
}
