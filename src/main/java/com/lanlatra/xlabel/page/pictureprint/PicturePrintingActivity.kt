/*
 * Lets the user pick one image from the gallery or camera, set its print width, height, rotation
 * and copy count, and send it to the connected printer. The view model holds the picture URI,
 * angle and print config, and the activity feeds it values through callbacks on the config item
 * views. Printing runs in two steps: onPrint checks a picture and a connection, keeps the screen
 * on and calls mViewModel.onPrint. When machineTypeLiveData then delivers a machine type, its
 * observer fills picturePrintConfig from the inputs and calls doPrint, and printResultLiveData
 * clears the keep-screen-on flag.
 */
package com.lanlatra.xlabel.page.pictureprint

import android.Manifest
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import androidx.lifecycle.Observer
import com.gyf.immersionbar.ImmersionBar
import com.hjq.permissions.XXPermissions
import com.hjq.toast.Toaster
import com.jalvemex.base.Ktx
import com.jalvemex.base.ext.util.dp2px
import com.jalvemex.base.ext.util.logD
import com.jalvemex.base.ext.util.screenWidth
import com.lanlatra.xlabel.BaseVmDbActivityKT
import com.lanlatra.xlabel.R
import com.lanlatra.xlabel.databinding.ActivityPicturePrintingBinding
import com.lanlatra.xlabel.ext.init
import com.lanlatra.xlabel.page.jump.RNActivity
import com.lanlatra.xlabel.util.PermissionInterceptor
import com.lanlatra.xlabel.util.XLabelLogUtil
import com.lanlatra.xlabel.util.XlabelPrintUtil
import com.lanlatra.xlabel.vm.PicturePrintingViewModel
import com.lanlatra.xlabel.widget.PicturePrintConfigItemView
import com.lanlatra.xlabel.widget.TitleBarLayoutBuilder
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.internal.entity.CaptureStrategy
import com.lanlatra.xlabel.util.GlideEngine

/**
 * 图片打印界面
 */
class PicturePrintingActivity : BaseVmDbActivityKT<PicturePrintingViewModel, ActivityPicturePrintingBinding>() {

    /**
     * Side length of the square preview box: screen width minus 42dp on each side. For example, a
     * 1080px screen at density 3 gives 1080 - 126 * 2 = 828px. It is lazy so the screen width is
     * read on first use in initView.
     */
    private val baseImageViewWidth by lazy {
        screenWidth - dp2px(42.0) * 2
    }

    /**
     * Requested together before the picker opens, and camera is included because the picker allows
     * capture.
     */
    val permissions: List<String> = listOf(
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.CAMERA
    )

    /**
     * Four rotation choices as label and degrees, and only the first (0°) starts selected, so the
     * default direction is 0.
     */
    private val angleList = mutableListOf(
        Pair("0°", 0),
        Pair("90°", 90),
        Pair("180°", 180),
        Pair("270°", 270)
    ).mapIndexed { index, pair ->
        PicturePrintConfigItemView.ItemBean(pair.first, pair.second, index == 0)
    }.toMutableList()

    /**
     * A lambda rather than a value, so the mode text is re-read from the print util each time the
     * title is built. Mode 0 shows label mode, 1 shows bill mode, and any other value shows an
     * empty string.
     */
    private var printModeText: () -> String = {
        when (XlabelPrintUtil.getInstance().printMode) {
            0 -> Ktx.app.getString(R.string.label_mode)
            1 -> Ktx.app.getString(R.string.bill_mode)
            else -> ""
        }
    }

    override fun getStatusBarConfig(): ImmersionBar {
        mDatabind.root.setPadding(0, 0, 0, 0)
        return ImmersionBar.with(this).statusBarView(mDatabind.statusBar)
            .statusBarDarkFont(false)
            .navigationBarColor(R.color.white)
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.viewmodel = mViewModel
        mDatabind.click = ProxyClick()
        // The title bar gets a gradient background and a right button showing the current print
        // mode, and its back action finishes the screen.
        mDatabind.titleBar.init({
            TitleBarLayoutBuilder.Builder()
                .setContentText(getString(R.string.pictures_printing))
                .setContentTextColor(R.color.white)
                .setContentTextSize(18.5f)
                .setBgShapeDrawable(it.getShapeDrawableBuilder().apply {
                    setLineGravity(Gravity.CENTER)
                    setSolidGradientColors(
                        intArrayOf(
                            Color.parseColor("#448DFB"),
                            Color.parseColor("#563FEB")
                        )
                    )
                })
                .setLeftDrawableColorFilter(Color.WHITE)
                .setRightTextColor(R.color.white_color)
                .setRightBtnText(printModeText())
                .setRightBtnTextSize(15f)
                .build()
        }, {
            finish()
        })
        // One callback is shared by the width and height inputs, so a change to either
        // recalculates the preview from both current values.
        val callback =
            object : PicturePrintConfigItemView.PicturePrintConfigItemViewCallback<Any> {
                override fun onValueChange(value: Int) {
                    mViewModel.recalculateImageViewWidthHeightRatio(
                        mDatabind.layoutWidth.inputValue,
                        mDatabind.layoutHeight.inputValue,
                        baseImageViewWidth
                    )
                }

            }
        mDatabind.layoutWidth.picturePrintConfigItemViewCallback = callback
        mDatabind.layoutHeight.picturePrintConfigItemViewCallback = callback
        // Selecting a direction stores its degrees in pictureAngle.
        mDatabind.layoutDirection.fillTileSelector(angleList)
        mDatabind.layoutDirection.picturePrintConfigItemViewCallback = object :
            PicturePrintConfigItemView.PicturePrintConfigItemViewCallback<Int> {
            override fun onItemSelect(itemBean: PicturePrintConfigItemView.ItemBean<Int>) {
                mViewModel.pictureAngle.set(itemBean.value)
            }
        }
        // Makes the picture container a square of baseImageViewWidth per side, the bounds the
        // preview is sized within.
        mDatabind.rlPicture.run {
            val layoutParams = this.layoutParams
            layoutParams.width = baseImageViewWidth
            layoutParams.height = baseImageViewWidth
            this.layoutParams = layoutParams
        }
        // Sizes the preview once for the default inputs before the user edits anything.
        mViewModel.recalculateImageViewWidthHeightRatio(
            mDatabind.layoutWidth.inputValue,
            mDatabind.layoutHeight.inputValue,
            baseImageViewWidth
        )

    }

    override fun createObserver() {
        // The title text is refreshed first, since the print mode may have changed. The config is
        // then built from the current inputs. printDirection falls back to 0 when nothing is
        // selected or the value is not an Int, and density is 4 for machine type 2 and 8 for any
        // other.
        mViewModel.machineTypeLiveData.observe(this, Observer {
            mDatabind.titleBar.titleBarLayoutBuilder.rightText = printModeText()
            mDatabind.titleBar.setBuilder(mDatabind.titleBar.titleBarLayoutBuilder)
            mViewModel.picturePrintConfig.apply {
                width = mDatabind.layoutWidth.inputValue.toFloat()
                height = mDatabind.layoutHeight.inputValue.toFloat()
                printDirection = mDatabind.layoutDirection.selectItemBean?.value as? Int ?: 0
                printCount = mDatabind.layoutPrintCount.inputValue
                machineType = it
                printDensity = if (it == 2) 4 else 8
            }
            mViewModel.doPrint(mViewModel.picturePrintConfig)
        })
        // The pair is width then height, applied to the preview image.
        mViewModel.printImageViewWidthHeightLiveData.observe(this, Observer {
            mDatabind.ivPicture.run {
                val layoutParams = this.layoutParams
                layoutParams.width = it.first
                layoutParams.height = it.second
                this.layoutParams = layoutParams
            }
        })
        // The flag set in onPrint is cleared whatever the result.
        mViewModel.printResultLiveData.observe(this, Observer {
            logD("打印结果 -> $it")
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        })

    }

    inner class ProxyClick {
        fun addPicture() {
            requestPermissionToOpenAlbum()
        }

        fun delPicture() {
            // With no URI, onPrint does nothing.
            mViewModel.pictureUri.set(null)
        }

        /**
         * With no picture it returns silently, and with no connection it opens the device connect
         * screen instead of printing.
         */
        fun onPrint() {
            if (mViewModel.pictureUri.get() == null) {
                return
            }
            if (!XlabelPrintUtil.getInstance().isConnected) {
                RNActivity.start(this@PicturePrintingActivity, "DeviceConnectScreen")
                return
            }
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            mViewModel.onPrint()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled picker leaves the current picture unchanged.
        if (RESULT_OK != resultCode) {
            return
        }
        // Code 2 matches forResult(2) in openPhotoAlbum, and since maxSelectable is 1, only the
        // first URI is used.
        if (requestCode == 2) {
            val mSelected: List<Uri> = Matisse.obtainResult(data)
            val uri = mSelected[0]
            XLabelLogUtil.d("mSelected: $mSelected")
            mViewModel.pictureUri.set(uri)
        }
    }

    /**
     * Opens the picker for images only, with camera capture whose files go through the given
     * provider authority into the "xlabel" directory, and returns the result under request code 2.
     */
    private fun openPhotoAlbum() {
        Matisse.from(this)
            .choose(MimeType.ofImage()) // 选择 mime 的类型
            .countable(false) //是否显示选中图片的数量
            .capture(true) //开启相机，和 captureStrategy 一起使用
            .captureStrategy(
                CaptureStrategy(
                    true,
                    "com.lanlatra.xlabel.XlabelProvider",
                    "xlabel"
                )
            )
            //可选择的图片数量
            .maxSelectable(1)
            //限制屏幕方向
            .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
            //单击时自动隐藏工具栏
            .autoHideToolbarOnSingleTap(true)
            //缩略图缩放比例
            .thumbnailScale(0.85f)
            //图片加载引擎
            .imageEngine(GlideEngine())
            .forResult(2)
    }

    /**
     * The album opens only when every listed permission is granted, and otherwise a toast asks the
     * user to enable storage permissions.
     */
    private fun requestPermissionToOpenAlbum() {
        XXPermissions.with(this)
            .unchecked()
            .interceptor(PermissionInterceptor())
            .permission(permissions)
            .request { _, all ->
                if (all) {
                    openPhotoAlbum()
                } else {
                    Toaster.show(R.string.please_enable_read_and_write_storage_permissions)
                }
            }
    }

}
