/*
 * Edits PDF print settings and starts a PDF print job. The settings live in one config bean on a
 * PdfViewModel shared through the activity. initView and onResume copy that bean into this
 * fragment's own view model fields. The text fields, adjusters and popups then write the user's
 * changes back into the bean. print() checks the printer connection and the settings, keeps the
 * screen on, and passes the bean to PdfPrintViewModel.printPdf; dismissLoading clears the
 * keep-screen-on flag again.
 */
package com.lanlatra.xlabel.page.pdf

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.lifecycle.ViewModelProvider
import com.alibaba.fastjson.JSON
import com.hjq.toast.Toaster
import com.jalvemex.base.Ktx
import com.jalvemex.base.ext.lifecycle.KtxActivityManger
import com.jalvemex.base.ext.util.logD
import com.lxj.xpopup.XPopup
import com.lanlatra.xlabel.BaseVmDbFragmentKT
import com.lanlatra.xlabel.R
import com.lanlatra.xlabel.databinding.FragmentPdfPrintBinding
import com.lanlatra.xlabel.ext.hideSoftKeyboard
import com.lanlatra.xlabel.page.jump.RNActivity
import com.lanlatra.xlabel.pdf.PdfRender
import com.lanlatra.xlabel.popup.PrintDensityPopup
import com.lanlatra.xlabel.popup.PrintSpeedPopup
import com.lanlatra.xlabel.util.ConvertUtil
import com.lanlatra.xlabel.util.XlabelPrintUtil
import com.lanlatra.xlabel.util.port.BluetoothDataUtil
import com.lanlatra.xlabel.vm.PdfPrintViewModel
import com.lanlatra.xlabel.vm.PdfViewModel
import kotlin.math.max
import kotlin.math.min

class PdfPrintFragment : BaseVmDbFragmentKT<PdfPrintViewModel, FragmentPdfPrintBinding>() {

    companion object {
        fun newInstance(): PdfPrintFragment {
            return PdfPrintFragment()
        }
    }

    /**
     * 共享viewmodel，获取Activity的ViewModelStoreOwner (那么这个fragment绑定到该Activity生命周期中的viewmodel就会全局唯一)
     */
    private val pdfViewModel: PdfViewModel by lazy { ViewModelProvider(requireActivity()).get(PdfViewModel::class.java) }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.click = ProxyClick()
        mDatabind.viewmodel = mViewModel

        // Seeds every input from the shared bean, then wires listeners that write edits back into
        // that same bean.
        val printConfig = pdfViewModel.pdfPrintConfigBean
        mViewModel.printDensity.set(printConfig.printDensity.toString())
        // Offsets are floats in the bean but are shown truncated by toInt(), so a stored 2.7
        // appears as "2".
        mDatabind.adjustPrintOffsetV.initData(printConfig.vOffset.toInt().toString())
        mDatabind.adjustPrintOffsetH.initData(printConfig.hOffset.toInt().toString())
        mDatabind.adjustPrintCopies.initData(printConfig.printCount.toString())
        mViewModel.pdfPrintStartPageNumber.set(printConfig.printRangeStart)
        // The end field starts at the full page count, which is also saved as printRangeEnd.
        mViewModel.pdfPrintEndPageNumber.set(PdfRender.getPdfPageCount())
        printConfig.printRangeEnd = PdfRender.getPdfPageCount()

        // The bean stores a numeric speed; its display name comes from PrintSpeedPopup.data, and
        // the default-settings string is used when no entry has that speed.
        mViewModel.printSpeed.set(PrintSpeedPopup.data.find { it.speed == printConfig.speed }?.name ?: Ktx.app.getString(R.string.default_settings))

        mDatabind.editPageStart.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                val str = mDatabind.editPageStart.text.toString()
                // Text that does not parse as an integer, including empty text, restores the last
                // accepted start page and changes nothing else.
                val nowInput = str.toIntOrNull() ?: run {
                    // 回退
                    mDatabind.editPageStart.setText(mViewModel.pdfPrintStartPageNumber.get().toString())
                    return@setOnFocusChangeListener
                }

                // 1 - 结束页
                val correctInput = max(min(nowInput, pdfViewModel.pdfPrintConfigBean.printRangeEnd), 1)
                mViewModel.pdfPrintStartPageNumber.set(correctInput)
                mDatabind.editPageStart.setText(correctInput.toString())
                pdfViewModel.pdfPrintConfigBean.printRangeStart = correctInput
            }
        }
        mDatabind.editPageEnd.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                val str = mDatabind.editPageEnd.text.toString()
                val nowInput = str.toIntOrNull() ?: run {
                    // 回退
                    mDatabind.editPageEnd.setText(mViewModel.pdfPrintEndPageNumber.get().toString())
                    return@setOnFocusChangeListener
                }

                // 开始页 - MaxPdfPage
                val correctInput = max(min(nowInput, PdfRender.getPdfPageCount()), mViewModel.pdfPrintStartPageNumber.get())
                mViewModel.pdfPrintEndPageNumber.set(correctInput)
                mDatabind.editPageEnd.setText(correctInput.toString())
                pdfViewModel.pdfPrintConfigBean.printRangeEnd = correctInput
            }
        }
        mDatabind.adjustPrintCopies.registerListener {
            // Empty text is ignored, so the bean keeps its previous copy count while the field is
            // cleared.
            if (it.isNullOrEmpty()) return@registerListener
            val pdfPrintConfigBean = pdfViewModel.pdfPrintConfigBean
            pdfPrintConfigBean.printCount = it.toInt()
        }
        mDatabind.adjustPrintOffsetH.registerListener {
            if (it.isNullOrEmpty()) return@registerListener
            val pdfPrintConfigBean = pdfViewModel.pdfPrintConfigBean
            pdfPrintConfigBean.hOffset = it.toFloat()
        }
        mDatabind.adjustPrintOffsetV.registerListener {
            if (it.isNullOrEmpty()) return@registerListener
            val pdfPrintConfigBean = pdfViewModel.pdfPrintConfigBean
            pdfPrintConfigBean.vOffset = it.toFloat()
        }
    }

    /**
     * Removes the keep-screen-on flag that print() adds, before the base class hides the loading
     * state.
     */
    override fun dismissLoading() {
        requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        super.dismissLoading()
    }

    override fun onResume() {
        super.onResume()
        /**
         * 如果当前页面就在顶层，刷新页面数据
         */
        if (KtxActivityManger.getCurrentShowActivity() == requireActivity()) {
            mViewModel.pdfPrintStartPageNumber.set(pdfViewModel.pdfPrintConfigBean.printRangeStart)
            mViewModel.pdfPrintEndPageNumber.set(PdfRender.getPdfPageCount())
            pdfViewModel.pdfPrintConfigBean.printRangeEnd = PdfRender.getPdfPageCount()
            mViewModel.printDensity.set(pdfViewModel.pdfPrintConfigBean.printDensity.toString())
        }

        val pdfPrintConfigBean = pdfViewModel.pdfPrintConfigBean
        // Unlike the refresh above, this runs on every resume: the ticket-mode controls are
        // visible only when machineType is 1.
        mViewModel.ticketModeUIVisible.set(
            if (pdfPrintConfigBean.machineType == 1) View.VISIBLE else View.GONE
        )
    }

    inner class ProxyClick {
        fun printDensity() {
            // The order of the branches matters. machineType 2 gives 1 whatever printMode is.
            // Otherwise printMode 1 gives 2, and anything else gives 3.
            val printerType = when {
                pdfViewModel.pdfPrintConfigBean.machineType == 2 -> 1
                pdfViewModel.pdfPrintConfigBean.printMode == 1 -> 2

                else -> 3
            }
            val printDensityPopup = PrintDensityPopup(
                requireActivity(),
                printerType,
                mViewModel.printDensity.get()
            )
            // The chosen text is shown first and then parsed into the bean. If the text is not an
            // integer, the screen shows it but the bean keeps its old density, and the exception
            // is only printed.
            printDensityPopup.action = {
                mViewModel.printDensity.set(it.showText)
                // 执行回传
                runCatching {
                    pdfViewModel.pdfPrintConfigBean.printDensity = it.showText.toInt()
                }.onFailure { e ->
                    e.printStackTrace()
                }
            }
            XPopup.Builder(requireActivity())
                .asCustom(printDensityPopup)
                .show()
        }

        fun printSpeed() {
            val printSpeedPopup = PrintSpeedPopup(
                requireActivity(),
                pdfViewModel.pdfPrintConfigBean.speed
            )
            // The speed value and its display name are updated together, so the bean and the label
            // stay consistent.
            printSpeedPopup.action = { speed, speedName ->
                pdfViewModel.pdfPrintConfigBean.speed = speed
                mViewModel.printSpeed.set(speedName)
            }
            XPopup.Builder(requireActivity())
                .asCustom(printSpeedPopup)
                .show()
        }

        /**
         * Clearing focus on the page fields fires their focus listeners with hasFocus false. That
         * commits the clamped start and end pages into the bean.
         */
        fun hideSoftKeyboardClick() {
            hideSoftKeyboard(requireActivity())
            mDatabind.editPageStart.clearFocus()
            mDatabind.editPageEnd.clearFocus()
            mDatabind.adjustPrintCopies.cleanFocus()
            mDatabind.adjustPrintOffsetV.cleanFocus()
            mDatabind.adjustPrintOffsetH.cleanFocus()
        }


        fun print() {
            // Runs before any check so that edits still in progress reach the bean before it is
            // logged and validated.
            hideSoftKeyboardClick()
            logD("打印参数 -> ${JSON.toJSONString(pdfViewModel.pdfPrintConfigBean)}")
            // 判断是否连接蓝牙
            if (!XlabelPrintUtil.getInstance().isConnected) {
                RNActivity.start(requireActivity(), "DeviceConnectScreen")
                return
            }

            val pdfPrintConfigBean = pdfViewModel.pdfPrintConfigBean
            // 判断有效数据
            if (pdfPrintConfigBean.printRange == 4 &&
                pdfPrintConfigBean.printRangeStart > pdfPrintConfigBean.printRangeEnd
            ) {
                Toaster.show(getString(R.string.excel_page_error))
                return
            }

            if (pdfPrintConfigBean.printCount <= 0) {
                Toaster.show(getString(R.string.PleaseEnterTheCorrectNumberOfPrintedCopies))
                return
            }

            // This checks the page count stored in the bean, not the page count the page-range
            // fields are clamped against.
            if (pdfPrintConfigBean.pdfPageCount <= 0) {
                Toaster.show(getString(R.string.parameter_error))
                return
            }

            ConvertUtil.refreshRatio()
            // The screen stays on from here until dismissLoading clears the flag.
            requireActivity().window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            // The bean is adjusted against the connected printer's filtering bean before it is
            // handed to the view model.
            BluetoothDataUtil.forcePdfPrintParameters(
                pdfPrintConfigBean = pdfPrintConfigBean,
                bluetoothPrintParameterFilteringBean = XlabelPrintUtil.getInstance().bluetoothTemplateParameterFilteringBean
            )
            // Uses the shared bean, the current file's folder name (an empty string when there is
            // no file info) and the shared rect.
            mViewModel.printPdf(
                pdfViewModel.pdfPrintConfigBean,
                pdfViewModel.pdfFileInfoData.value?.folderName ?: "",
                pdfViewModel.rect,
                2
            )
        }
    }
}
