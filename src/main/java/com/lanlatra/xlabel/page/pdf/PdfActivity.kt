/*
 * Hosts a PDF preview, crop and print flow as a three-page pager that the user cannot swipe,
 * driven by view-model live data. The intent's "pdf_data" parcel is pushed into pdfFileInfoData
 * inside createObserver. Its observer attaches PdfRender to the lifecycle and starts parsing, and
 * a successful parse fills the shared print config and builds the pager. Page changes go through
 * vp2GoPageNumber, which back navigation sets to 0. The title bar's right icon opens a
 * print-settings screen, and the intent it returns updates the config and refreshes the preview
 * fragment.
 */
package com.lanlatra.xlabel.page.pdf

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Parcelable
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.gyf.immersionbar.ImmersionBar
import com.hjq.toast.Toaster
import com.jalvemex.base.ext.util.dp2px
import com.orhanobut.hawk.Hawk
import com.lanlatra.xlabel.BaseVmDbActivityKT
import com.lanlatra.xlabel.R
import com.lanlatra.xlabel.databinding.ActivityPdfBinding
import com.lanlatra.xlabel.ext.init
import com.lanlatra.xlabel.pdf.PdfRender
import com.lanlatra.xlabel.vm.PdfViewModel
import com.lanlatra.xlabel.widget.TitleBarLayoutBuilder

class PdfActivity : BaseVmDbActivityKT<PdfViewModel, ActivityPdfBinding>() {

    /**
     * The page constants double as ViewPager2 positions (0 preview, 1 crop, 2 print) and match the
     * order used in createFragment and onPageSelected.
     */
    companion object {
        /**
         * Extra key under which the print config is sent to PdfPrintSettingActivity.
         */
        const val PDF_PRINT_CONFIG = "pdf_print_config"
        /**
         * Extra key for the current file's folder name; the value sent is null if pdfFileInfoData
         * holds no value.
         */
        const val PDF_FOLDER_NAME = "pdf_folder_name"

        /** 预览 */
        const val PDF_PREVIEW = 0

        /** 框选 */
        const val PDF_CROPPING = PDF_PREVIEW + 1

        /** 打印 */
        const val PDF_PRINT = PDF_CROPPING + 1
    }

    /**
     * Registered in createObserver, so a right-button click that launches it relies on
     * createObserver having already run.
     */
    private lateinit var pdfPrintSettingActivityResult: ActivityResultLauncher<Intent>

    /**
     * Sets up the status bar view and the navigation bar color directly through ImmersionBar, then
     * returns false.
     */
    override fun isStatusBarEnabled(): Boolean {
        ImmersionBar.with(this).statusBarView(mDatabind.statusBar)
            .statusBarDarkFont(false)
            .navigationBarColor(R.color.color_f8f8f8)
            .init()
        return false
    }

    override fun createObserver() {
        super.createObserver()
        //pdf初始换化状态
        mViewModel.pdfParserInfo.observe(this) {
            // A false parse result shows a toast and closes the activity, so the pager is never
            // built.
            if (!it) {
                Toaster.show("pdf加载失败")
                finish()
                return@observe
            } else {
                val pdfPrintConfigBean = mViewModel.pdfPrintConfigBean
                // The print range ends at the last page, so by default every page is printed.
                pdfPrintConfigBean.printRangeEnd = PdfRender.getPdfPageCount()
                pdfPrintConfigBean.pdfPageCount = PdfRender.getPdfPageCount()
                // The 101.6 x 101.6 size is only a default and is replaced below by any stored
                // size.
                pdfPrintConfigBean.width = 101.6f
                pdfPrintConfigBean.height = 101.6f

                val pdfWidth = Hawk.get("PDF_WIDTH", 0f)
                val pdfHeight = Hawk.get("PDF_HEIGHT", 0f)

                // If either stored value is 0, both count as unset and the defaults are saved. For
                // example, a first run stores 101.6 and 101.6, and later loads read those values
                // back.
                if (pdfWidth != 0f && pdfHeight != 0f) {
                    pdfPrintConfigBean.width = pdfWidth
                    pdfPrintConfigBean.height = pdfHeight
                } else {
                    Hawk.put("PDF_WIDTH", pdfPrintConfigBean.width)
                    Hawk.put("PDF_HEIGHT", pdfPrintConfigBean.height)
                }

                // The pager is built only after a successful parse, so its fragments start with a
                // filled config.
                initViewPager2()
            }

        }

        mViewModel.pdfFileInfoData.observe(this) {
            // PdfRender is added as a lifecycle observer before parsing starts, on each new
            // pdfFileInfoData value.
            lifecycle.addObserver(PdfRender)
            mViewModel.initPdfParser(path = it.path)
        }

        //导航跳转
        mViewModel.vp2GoPageNumber.observe(this) {
            // Before initViewPager2 the adapter is null, so itemCount falls back to -1 and every
            // request is dropped; afterwards only 0..2 are accepted, and the jump is not animated.
            if (it >= 0 && it < (mDatabind.vp2.adapter?.itemCount ?: -1)) {
                mDatabind.vp2.setCurrentItem(it, false)
            }
        }
        // The !! throws if the activity was started without a "pdf_data" extra; the value is set
        // after the observers above are registered.
        mViewModel.pdfFileInfoData.value = intent.getParcelableExtra("pdf_data")!!

        pdfPrintSettingActivityResult =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                // Only RESULT_OK with a data intent changes anything. The config is updated
                // through attach, and the preview fragment refreshes its size selection if it is
                // currently attached.
                if (it.resultCode == RESULT_OK) {
                    it.data?.let {
                        val pdfPrintConfigBean = mViewModel.pdfPrintConfigBean
                        pdfPrintConfigBean.attach(it)
                        supportFragmentManager.fragments.filterIsInstance<PdfPreviewFragment>()
                            .firstOrNull()?.refreshSizeTypeSelection()
                    }
                }
            }
    }


    private fun initViewPager2() {

        mDatabind.vp2.apply {
            // With swiping off, pages change only through vp2GoPageNumber.
            isUserInputEnabled = false //禁止滑动
            adapter = object : FragmentStateAdapter(this@PdfActivity) {
                // The count of 3 must stay in step with the PDF_ constants; any position other
                // than 0 or 1 yields the print fragment.
                override fun getItemCount(): Int = 3

                override fun createFragment(position: Int): Fragment {
                    return when (position) {
                        0 -> {
                            PdfPreviewFragment.newInstance()
                        }
                        1 -> {
                            PdfCropFragment.newInstance()
                        }
                        else -> {
                            PdfPrintFragment.newInstance()
                        }
                    }
                }

            }

            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    // The right icon shows on the preview and crop pages but is INVISIBLE on the
                    // print page, so it keeps its space; crop and print share the PrintSetup
                    // title.
                    if (position == PDF_PREVIEW) {
                        mDatabind.apply {
                            titleBar.getRightGroup().visibility = View.VISIBLE
                            titleBar.getMiddleTitle().text = getString(R.string.tv_pdf)
                        }
                    } else if (position == PDF_CROPPING) {
                        mDatabind.apply {
                            titleBar.getRightGroup().visibility = View.VISIBLE
                            titleBar.getMiddleTitle().text = getString(R.string.PrintSetup)
                        }
                    } else if (position == PDF_PRINT) {
                        mDatabind.apply {
                            titleBar.getMiddleTitle().text = getString(R.string.PrintSetup)
                            titleBar.getRightGroup().visibility = View.INVISIBLE
                        }

                    }
                }
            })
        }

    }


    override fun initView(savedInstanceState: Bundle?) {
        // Builds the title bar with a gradient background, white title text, a white-tinted left
        // icon and an 18.5dp square right icon.
        mDatabind.titleBar.init({
            it.run {
                TitleBarLayoutBuilder.Builder().apply {
                    setContentText(getString(R.string.tv_pdf)).setContentTextColor(R.color.white)
                    getShapeDrawableBuilder().apply {
                        lineGravity = Gravity.CENTER
                        setSolidGradientColors(
                            intArrayOf(
                                Color.parseColor("#448DFB"), Color.parseColor("#563FEB")
                            )
                        )
                    }
                    setBgShapeDrawable(getShapeDrawableBuilder())
                    setLeftDrawableColorFilter(android.graphics.Color.WHITE)
                    setRightImageDrawableRes(R.drawable.pdf_set)
                    setRightImageLayoutParams(
                        LinearLayout.LayoutParams(
                            dp2px(dp = 18.5),
                            dp2px(dp = 18.5)
                        )
                    )
                }.build()
            }
        }, leftClickListener = {
            if (mDatabind.vp2.currentItem != PDF_PREVIEW) {
                mViewModel.vp2GoPageNumber.value = 0
            } else {
                finish()
            }
        }, rightClickListener = {
            pdfPrintSettingActivityResult.launch(
                Intent(
                    this@PdfActivity,
                    PdfPrintSettingActivity::class.java
                )
                    .putExtra(
                        PDF_PRINT_CONFIG,
                        mViewModel.pdfPrintConfigBean as Parcelable
                    )
                    .putExtra(
                        "rect_left",
                        mViewModel.rect?.left ?: 0
                    )
                    .putExtra(
                        "rect_top",
                        mViewModel.rect?.top ?: 0
                    )
                    .putExtra(
                        "rect_width",
                        mViewModel.rect?.right ?: 0
                    )
                    .putExtra(
                        "rect_height",
                        mViewModel.rect?.bottom ?: 0
                    )
                    .putExtra(
                        "img_width",
                        mViewModel.croppingOriginalImgWidth
                    )
                    .putExtra(
                        "img_height",
                        mViewModel.croppingOriginalImgHeight
                    )
                    .putExtra(
                        PDF_FOLDER_NAME,
                        mViewModel.pdfFileInfoData.value?.folderName
                    )
            )
        })
    }


    /**
     * On the crop or print page, back returns to the preview page through vp2GoPageNumber instead
     * of finishing.
     */
    override fun onBackPressed() {
        if (mDatabind.vp2.currentItem != PDF_PREVIEW) {
            mViewModel.vp2GoPageNumber.value = 0
        } else {
            finish()
        }
    }


}
