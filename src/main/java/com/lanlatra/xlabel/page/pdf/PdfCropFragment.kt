/*
 * Lets the user mark a rectangle on a rendered PDF page and hands that rectangle back through an
 * activity-scoped PdfViewModel. On resume and on each page button, PdfCropViewModel is asked to
 * render a page bitmap at RECT_DENSITY for the current folder. When the bitmap path arrives, the
 * observer refreshes the page labels and loads the file into the uCrop gesture view. The transform
 * listener records the laid-out image size, and confirm packs the crop offsets, that size and the
 * density into an Intent that is posted to the shared view model.
 */
package com.lanlatra.xlabel.page.pdf

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.animation.AccelerateInterpolator
import androidx.lifecycle.ViewModelProvider
import com.jalvemex.base.Ktx
import com.jalvemex.base.ext.util.logD
import com.jalvemex.base.util.putExtras
import com.lanlatra.xlabel.BaseVmDbFragmentKT
import com.lanlatra.xlabel.R
import com.lanlatra.xlabel.databinding.FragmentPdfCropBinding
import com.lanlatra.xlabel.pdf.PdfRender
import com.lanlatra.xlabel.vm.PdfCropViewModel
import com.lanlatra.xlabel.vm.PdfViewModel
import com.yalantis.ucrop.callback.BitmapCropCallback
import com.yalantis.ucrop.view.GestureCropImageView
import com.yalantis.ucrop.view.OverlayView
import com.yalantis.ucrop.view.TransformImageView
import java.io.File

class PdfCropFragment :
    BaseVmDbFragmentKT<PdfCropViewModel, FragmentPdfCropBinding>() {
    companion object {
        /**
         * Keys for the Intent extras built in confirm; whoever reads pdfCroppingResultIntent must
         * use the same keys.
         */
        const val DENSITY = "density"
        const val IMG_HEIGHT = "img_height"
        const val IMG_WIDTH = "img_width"
        /**
         * The render density is requested for every page and sent back under DENSITY next to pixel
         * offsets measured on that bitmap, so the offsets match the bitmap rendered at this
         * density.
         */
        const val RECT_DENSITY = 2
        const val RECT_HEIGHT = "rect_height"
        const val RECT_LEFT = "rect_left"
        const val RECT_TOP = "rect_top"
        const val RECT_WIDTH = "rect_width"

        fun newInstance(): PdfCropFragment {
            return PdfCropFragment()
        }
    }

    //PDF预览裁切的宽和高
    var imageOutW = 0f
    /**
     * Written only by onImageLaidOut, so a confirm before the first image layout sends 0 for both
     * values.
     */
    var imageOutH = 0f

    //UCrop
    private lateinit var mGestureCropImageView: GestureCropImageView
    private lateinit var mOverlayView: OverlayView

    //PdfViewModel
    internal val pdfViewModel: PdfViewModel by lazy {
        // Scoped to the activity, so this fragment and the other screens of the same activity
        // share one instance.
        ViewModelProvider(requireActivity()).get(PdfViewModel::class.java)
    }

    val pdfBitmapDensity = RECT_DENSITY

    override fun createObserver() {
        super.createObserver()

        // A null or empty path is skipped. The total page count is shown with a leading slash, for
        // example "/12", next to the current page number. uCrop needs an output Uri, so a fixed
        // file in the app's external files dir is given.
        mViewModel.pdfBitmapPath.observe(this) {
            if (it.isNullOrEmpty()) {
                return@observe
            }
            mViewModel.pdfTotalPageNumber.set("/${PdfRender.getPdfPageCount()}")
            mViewModel.pdfCurrentPageNumber.set(PdfRender.getPDFCurrentPagesNumber().toString())
            mGestureCropImageView.setImageUri(
                Uri.fromFile(File(it)),
                Uri.fromFile(File(Ktx.app.getExternalFilesDir(null), "SampleCropImage.png"))
            )
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.click = ProxyClick()
        mDatabind.viewmodel = mViewModel
        initUCropView()
    }

    private fun initUCropView() {
        mGestureCropImageView = mDatabind.ucrop.cropImageView
        mGestureCropImageView.setTransformImageListener(CroppingImageListener())
        mOverlayView = mDatabind.ucrop.overlayView

        mGestureCropImageView.isScaleEnabled = true
        mGestureCropImageView.isRotateEnabled = false
        mGestureCropImageView.maxBitmapSize = 0
        // In uCrop, the largest zoom is the smallest fitting scale times this multiplier, so 10x.
        mGestureCropImageView.setMaxScaleMultiplier(10.0f)
        mGestureCropImageView.setImageToWrapCropBoundsAnimDuration(500)


        mOverlayView.setFreestyleCropMode(OverlayView.FREESTYLE_CROP_MODE_ENABLE)
        mOverlayView.setDimmedColor(Ktx.app.getColor(R.color.colorPrimary_60))
        mOverlayView.setCircleDimmedLayer(false)
        mOverlayView.setShowCropFrame(true)
        mOverlayView.setCropFrameColor(Ktx.app.getColor(R.color.colorPrimary))
        mOverlayView.setCropFrameStrokeWidth(
            resources.getDimensionPixelSize(R.dimen.ucrop_default_crop_frame_stoke_width)
        )
        // The grid is hidden, so the row, column and colour settings below have no visible effect
        // until it is shown.
        mOverlayView.setShowCropGrid(false)
        mOverlayView.setCropGridRowCount(2)
        mOverlayView.setCropGridColumnCount(2)
        mOverlayView.setCropGridColor(Ktx.app.getColor(R.color.translucent))
        mOverlayView.setCropGridCornerColor(Ktx.app.getColor(R.color.colorPrimary))
        // In uCrop, a ratio of 0 takes the starting frame shape from the image itself, and
        // freestyle mode still lets the user drag the frame to any shape.
        mGestureCropImageView.targetAspectRatio = 0f

    }

    override fun onResume() {
        super.onResume()
        // When the file info has not loaded yet, an empty folder name is passed.
        val imgFolderName = pdfViewModel.pdfFileInfoData.value?.folderName ?: ""
        mViewModel.getPdfPagePositionBitmap(
            imgFolderName,
            PdfRender.getPDFCurrentPagesNumber(),
            pdfBitmapDensity
        )

    }

    inner class ProxyClick {

        /**
         * 确定结果
         */
        fun confirm() {
            mGestureCropImageView.cropImageReturnRect(object : BitmapCropCallback {
                override fun onBitmapCropped(
                    resultUri: Uri, offsetX: Int, offsetY: Int, imageWidth: Int,
                    imageHeight: Int
                ) {
                }

                override fun onCropFailure(t: Throwable) {}
                override fun onBitmapCropRect(offsetX: Int, offsetY: Int, imageWidth: Int, imageHeight: Int) {
                    // 这里会把在图片上裁切的区域位置大小返回
                    "offX -> $offsetX , offY -> $offsetY , width -> $imageWidth , height -> $imageHeight".logD()
                    // Offsets and sizes are in pixels of the bitmap as rendered at
                    // pdfBitmapDensity, while IMG_WIDTH and IMG_HEIGHT carry the on-screen layout
                    // size of the image.
                    val cropRectIntent = Intent().putExtras(
                        RECT_LEFT to offsetX,
                        RECT_TOP to offsetY,
                        RECT_WIDTH to imageWidth,
                        RECT_HEIGHT to imageHeight,
                        IMG_WIDTH to imageOutW,
                        IMG_HEIGHT to imageOutH,
                        DENSITY to pdfBitmapDensity
                    )

                    // The Intent is set before vp2GoPageNumber changes, so its observers see the
                    // result before the page switch.
                    pdfViewModel.pdfCroppingResultIntent.value = cropRectIntent
                    pdfViewModel.vp2GoPageNumber.value = 0
                }
            })
        }

        fun pdfUpperPage() {
            val imgFolderName = pdfViewModel.pdfFileInfoData.value?.folderName ?: ""
            // Asks for the page one below the current PdfRender page number. Any range checks are
            // left to the view model, and the labels refresh when the new bitmap path is observed.
            mViewModel.getPdfPagePositionBitmap(
                imgFolderName,
                PdfRender.getPDFCurrentPagesNumber() - 1,
                pdfBitmapDensity
            )
        }

        fun pdfLowerPage() {
            val imgFolderName = pdfViewModel.pdfFileInfoData.value?.folderName ?: ""
            mViewModel.getPdfPagePositionBitmap(
                imgFolderName,
                PdfRender.getPDFCurrentPagesNumber() + 1,
                pdfBitmapDensity
            )
        }

    }


    /**
     * 旋转和变换图片监听
     */
    inner class CroppingImageListener : TransformImageView.TransformImageListener {
        override fun onRotate(currentAngle: Float) {
            "currentAngle $currentAngle".logD()
        }

        override fun onScale(currentScale: Float) {
            "currentScale $currentScale".logD()
        }

        override fun onLoadComplete() {
            //图片加载完会走这个方法,然后在这里设置淡入动画
            "img onLoadComplete".logD()
            // animate() starts on its own; the crop container fades to fully opaque over 300 ms.
            mDatabind.ucrop.animate().alpha(1f).setDuration(300)
                .setInterpolator(AccelerateInterpolator())
        }

        override fun onLoadFailure(e: Exception) {
        }

        /**
         * 获取图片的宽和高
         */
        override fun onImageLaidOut(w: Float, h: Float) {
            super.onImageLaidOut(w, h)
            //这里是图片的宽和高
            imageOutW = w
            imageOutH = h

        }
    }

}
