/*
 * Previews the current PDF page as a bitmap and lets the user pick a label size preset, which
 * resizes the on-screen label frame to match. The fragment shares an activity-scoped PdfViewModel
 * that holds the print config, crop rect and original image size, and it asks its own view model
 * for page bitmaps. The bitmap path LiveData closes the loop: each new path refreshes the page
 * counters and reloads the image through RectToRotateTransformation. initView must run before
 * updateLabelDimensions, because it captures the baseline layout values that every later resize
 * measures from.
 */
package com.lanlatra.xlabel.page.pdf

import android.graphics.Rect
import android.os.Bundle
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.jalvemex.base.ext.util.logD
import com.jalvemex.base.ext.util.roundToTwoDecimalPlaces
import com.orhanobut.hawk.Hawk
import com.lanlatra.xlabel.BaseVmDbFragmentKT
import com.lanlatra.xlabel.databinding.FragmentPdfPreviewBinding
import com.lanlatra.xlabel.pdf.PdfRender
import com.lanlatra.xlabel.pdf.RectToRotateTransformation
import com.lanlatra.xlabel.vm.PdfPreviewViewModel
import com.lanlatra.xlabel.vm.PdfViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * pdf 预览
 */
class PdfPreviewFragment : BaseVmDbFragmentKT<PdfPreviewViewModel, FragmentPdfPreviewBinding>() {

    /**
     * Scoped to the activity rather than this fragment, so the print config, crop rect and page
     * navigation value are shared with the other screens of the same activity.
     */
    private val pdfViewModel: PdfViewModel by lazy { ViewModelProvider(requireActivity()).get(PdfViewModel::class.java) }

    /**
     * Layout width of rlPdfBitmap read in initView; updateLabelDimensions uses it as the length of
     * the preview's longer side in both orientations.
     */
    private var baseScreenLabelsWidth = 0

    /**
     * Baseline translationX of llLabelHeight, kept so each resize starts from it instead of piling
     * offsets on top of each other.
     */
    private var llLabelHeightTranslationX = 0f

    /**
     * Baseline top margin of llLabelWidth, kept for the same reset-then-offset reason.
     */
    private var llLabelWidthMarginTop = 0f

    /**
     * Millimetres per inch, so a 4 inch side becomes 101.6 mm.
     */
    private val oneInchToMm = 25.4F

    companion object {
        fun newInstance() = PdfPreviewFragment().apply {
            arguments = Bundle()
        }

        //预览 pdf 页面位图时使用的像素密度
        const val pdfBitmapPreviewDensity = 2
    }

    override fun createObserver() {
        super.createObserver()
        // A null or empty path is ignored; otherwise the total shows as "/N" beside the current
        // page number before the image loads.
        mViewModel.pdfBitmapPath.observe(this) {
            logD("pdf bitmap 地址 -> $it")
            if (it.isNullOrEmpty()) {
                return@observe
            }
            // pdf bitmap 加载
            mViewModel.pdfTotalPageNumber.set("/${PdfRender.getPdfPageCount()}")
            mViewModel.pdfCurrentPageNumber.set(PdfRender.getPDFCurrentPagesNumber().toString())
            // The transformation takes the stored print direction, crop rect and original image
            // size, so the preview shows the page rotated and cropped the way it will print.
            Glide.with(mDatabind.ivPdfBitmap).load(it).transform(
                RectToRotateTransformation(
                    pdfViewModel.pdfPrintConfigBean.printDirection.toFloat(),
                    pdfViewModel.rect,
                    pdfViewModel.croppingOriginalImgWidth,
                    pdfViewModel.croppingOriginalImgHeight
                )
            ).into(mDatabind.ivPdfBitmap)
        }

        // Extras that are absent read as 0; the crop is applied only when both original image
        // dimensions are non-zero, and the current page is then re-requested so the observer above
        // reloads it.
        pdfViewModel.pdfCroppingResultIntent.observe(this) {
            if (it != null) {
                val rectLeft = it.getIntExtra("rect_left", 0)
                val rectTop = it.getIntExtra("rect_top", 0)
                val rectWidth = it.getIntExtra("rect_width", 0)
                val rectHeight = it.getIntExtra("rect_height", 0)
                pdfViewModel.croppingOriginalImgWidth = it.getFloatExtra("img_width", 0f)
                pdfViewModel.croppingOriginalImgHeight = it.getFloatExtra("img_height", 0f)
                if (pdfViewModel.croppingOriginalImgWidth != 0f && pdfViewModel.croppingOriginalImgHeight != 0f) {
                    // Converts left/top/width/height into edge coordinates, e.g. left 10, top 20,
                    // width 100, height 50 gives Rect(10, 20, 110, 70).
                    pdfViewModel.rect = Rect(rectLeft, rectTop, rectLeft + rectWidth, rectTop + rectHeight)
                    // 获取预览pdf的图片
                    mViewModel.getPdfPagePositionBitmap(
                        pdfViewModel.pdfFileInfoData.value?.folderName ?: "",
                        PdfRender.getPDFCurrentPagesNumber()
                        , pdfBitmapPreviewDensity
                    )
                    logD("rectF -> ${pdfViewModel.rect}")
                }


            }
        }


    }

    inner class ProxyClick {
        /**
         * Types 1 to 3 are fixed 4x4, 4x6 and 4x8 inch presets, and type 4 is custom. Hawk stores
         * type minus one, which initView turns back by adding one.
         */
        fun widthAndHeightSettingClick(type: Int) {
            mViewModel.sizeTypeSelection.set(type)
            Hawk.put("pdf_init_size", type - 1)
            when (type) {
                1 -> {
                    mViewModel.labelWidth.setValueMM(4 * oneInchToMm, false)
                    mViewModel.labelHeight.setValueMM(4 * oneInchToMm, false)
                }

                // For example, 4x6 inches sets 101.6 x 152.4 mm.
                2 -> {
                    mViewModel.labelWidth.setValueMM(4 * oneInchToMm, false)
                    mViewModel.labelHeight.setValueMM(6 * oneInchToMm, false)
                }

                3 -> {
                    mViewModel.labelWidth.setValueMM(4 * oneInchToMm, false)
                    mViewModel.labelHeight.setValueMM(8 * oneInchToMm, false)
                }

                // The custom choice keeps the current sizes and only asks the shared view model to
                // move to page 1.
                4 -> {
                    pdfViewModel.vp2GoPageNumber.value = 1
                }
            }
            // For presets, the frame is resized and the new millimetre sizes are written to both
            // the shared config and Hawk.
            if (type != 4) {
                val labelWidth = mViewModel.labelWidth.getValueMM()
                val labelHeight = mViewModel.labelHeight.getValueMM()
                updateLabelDimensions(labelWidth.toString(), labelHeight.toString())

                pdfViewModel.pdfPrintConfigBean.apply {
                    width = labelWidth
                    height = labelHeight
                }
                Hawk.put("PDF_WIDTH", labelWidth)
                Hawk.put("PDF_HEIGHT", labelHeight)
            }

        }


        /**
         * Does nothing until a bitmap exists. The angle is saved in the config so later loads from
         * the path observer keep the same rotation.
         */
        fun printDirection(angle: Int) {
            if (mViewModel.pdfBitmapPath.value.isNullOrEmpty()) {
                return
            }
            pdfViewModel.pdfPrintConfigBean.printDirection = angle
            Glide.with(mDatabind.ivPdfBitmap).load(mViewModel.pdfBitmapPath.value).transform(
                RectToRotateTransformation(

                    angle.toFloat(),
                    pdfViewModel.rect,
                    pdfViewModel.croppingOriginalImgWidth,
                    pdfViewModel.croppingOriginalImgHeight
                )
            ).into(mDatabind.ivPdfBitmap)
        }

        /**
         * Asks for the page one before the current one; the page counters change only once the new
         * bitmap path arrives through the observer.
         */
        fun pdfUpperPage() {
            mViewModel.getPdfPagePositionBitmap(
                pdfViewModel.pdfFileInfoData.value?.folderName ?: "",
                PdfRender.getPDFCurrentPagesNumber() - 1,
                pdfBitmapPreviewDensity
            )
        }

        /**
         * Same as pdfUpperPage, but for the page one after the current one.
         */
        fun pdfLowerPage() {
            mViewModel.getPdfPagePositionBitmap(
                pdfViewModel.pdfFileInfoData.value?.folderName ?: "",
                PdfRender.getPDFCurrentPagesNumber() + 1,
                pdfBitmapPreviewDensity
            )
        }

        /**
         * Sets the shared navigation value to 2 to move on to the print step.
         */
        fun goPrint() {
            pdfViewModel.vp2GoPageNumber.value = 2
        }

    }

    override fun initView(savedInstanceState: Bundle?) {

        mDatabind.click = ProxyClick()

        mDatabind.viewmodel = mViewModel



        //获取布局宽度
        mDatabind.rlPdfBitmap?.let { baseScreenLabelsWidth = it.layoutParams.width }
        //记录初始 标签高度的偏移值
        mDatabind.llLabelHeight?.let { llLabelHeightTranslationX = it.translationX }
        //记录初始 标签宽度的上边距
        mDatabind.llLabelWidth?.let {
            // Assumes the parent layout gives llLabelWidth margin-capable layout params.
            llLabelWidthMarginTop = (it.layoutParams as ViewGroup.MarginLayoutParams).topMargin.toFloat()
        }

        // With nothing stored, the default 0 selects preset 1 (4x4).
        val label_sizeType: Int = Hawk.get("pdf_init_size", 0)
        mViewModel.sizeTypeSelection.set(label_sizeType+1)


        // Seeds both size fields from the shared config, which onResume repeats every time the
        // page comes back.
        val config = pdfViewModel.pdfPrintConfigBean
        mViewModel.labelWidth.setValueMM(config.width, false)
        mViewModel.labelHeight.setValueMM(config.height, false)

    }


    /**
     * 更新标签尺寸的方法
     */
    fun updateLabelDimensions(labelWidthMm: String, labelHeightMm: String) {
        val rlLabelWidth = mDatabind.viewLabelWidth.layoutParams as ViewGroup.MarginLayoutParams
        val rlLabelHeight = mDatabind.viewLabelHeight.layoutParams as ViewGroup.MarginLayoutParams
        val rlPdfBitmap = mDatabind.rlPdfBitmap.layoutParams
        val width = labelWidthMm.toFloat()
        val height = labelHeightMm.toFloat()
        logD("自定义标签宽高 $width , $height")
        // This condition is simply width > height (landscape). The width takes the full base
        // length and the height is scaled, e.g. base 600 with 150 x 100 mm gives a height of 400.
        if (height != width && !(height > width)) { // 宽大于高
            val labelsWidth = baseScreenLabelsWidth
            val labelsHeight = (baseScreenLabelsWidth.toFloat() * (height / width)).toInt()
            //pdf 渲染图显示区域的宽高
            rlPdfBitmap.width = labelsWidth
            rlPdfBitmap.height = labelsHeight
            //标签宽为高的宽
            rlLabelWidth.width = labelsWidth
            //标签高为高的高
            rlLabelHeight.width = labelsHeight
            //计算标签宽度偏移值为高的高
            val llLabelWidth = mDatabind.llLabelWidth.layoutParams as ViewGroup.MarginLayoutParams
            // Moves the width indicator down by half the unused space so it stays centred, e.g.
            // (600 - 400) / 2 = 100 px added to the baseline margin.
            llLabelWidth.topMargin = (llLabelWidthMarginTop + (baseScreenLabelsWidth - labelsHeight).toFloat() / 2).toInt()
            //重置标签高度的偏移值
            mDatabind.llLabelHeight.translationX = llLabelHeightTranslationX
        } else {// 宽小于或等于高
            // Portrait or square: the height takes the full base length and the width is scaled,
            // e.g. base 600 with 101.6 x 152.4 mm gives a width of 400.
            val labelsWidth = (baseScreenLabelsWidth * (width / height)).toInt()
            val labelsHeight = baseScreenLabelsWidth
            rlPdfBitmap.width = labelsWidth
            rlPdfBitmap.height = labelsHeight
            rlLabelWidth.width = labelsWidth
            rlLabelHeight.width = labelsHeight
            //计算标签高度偏移值为宽的宽
            mDatabind.llLabelHeight.translationX = llLabelHeightTranslationX - ((baseScreenLabelsWidth - labelsWidth).toFloat() / 2)
            //重置标签宽度的上边距
            val llLabelWidth = mDatabind.llLabelWidth.layoutParams as ViewGroup.MarginLayoutParams
            llLabelWidth.topMargin = llLabelWidthMarginTop.toInt()
        }
        // Setting the params again makes the views request a new layout so the new sizes show.
        mDatabind.viewLabelWidth.layoutParams = rlLabelWidth
        mDatabind.viewLabelHeight.layoutParams = rlLabelHeight

    }

    /**
     * Reloads sizes from the shared config, requests the current page bitmap and resizes the
     * frame, so changes made on other screens appear when this page comes back.
     */
    override fun onResume() {

        val config = pdfViewModel.pdfPrintConfigBean
        mViewModel.labelWidth.setValueMM(config.width, false)
        mViewModel.labelHeight.setValueMM(config.height, false)

        // bitmap 图片
        mViewModel.getPdfPagePositionBitmap(
            pdfViewModel.pdfFileInfoData.value?.folderName ?: "",
            PdfRender.getPDFCurrentPagesNumber()
            , pdfBitmapPreviewDensity
        )


        //标签数据
        updateLabelDimensions(
            mViewModel.labelWidth.getValueMM().toString(), mViewModel.labelHeight.getValueMM().toString()
        )
        super.onResume()

    }

    fun refreshSizeTypeSelection() {
        val pdfWidthMM = pdfViewModel.pdfPrintConfigBean.width
        val pdfHeightMM = pdfViewModel.pdfPrintConfigBean.height
        // Rounding to two decimals lets values such as 101.6 / 25.4 match 4.0 exactly. For
        // example, 101.6 x 152.4 mm rounds to 4.0 x 6.0, giving preset 2 with 1 stored in Hawk.
        val inchWidth = (pdfWidthMM / oneInchToMm).roundToTwoDecimalPlaces()
        val inchHeight = (pdfHeightMM / oneInchToMm).roundToTwoDecimalPlaces()
        var size = 1
        if (inchWidth == 4.0 && inchHeight == 4.0) {
            size = 1
            Hawk.put("pdf_init_size", 0)
        } else if (inchWidth == 4.0  && inchHeight == 6.0) {
            size = 2
            Hawk.put("pdf_init_size", 1)
        } else if (inchWidth == 4.0  && inchHeight == 8.0) {
            size = 3
            Hawk.put("pdf_init_size", 2)
        } else {
            // Any size that is not one of the three presets counts as custom (4).
            size = 4
            Hawk.put("pdf_init_size", 3)
        }
        mViewModel.sizeTypeSelection.set(size)
    }

}
