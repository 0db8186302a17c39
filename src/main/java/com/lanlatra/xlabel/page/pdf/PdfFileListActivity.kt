/*
 * Shows the list of imported PDF files, lets the user pick more through the system file picker or
 * by opening QQ, WeChat or DingTalk, and opens a tapped file in PdfActivity. Newly parsed files
 * arrive through the view model's pdfData and are merged into the adapter's data list, which the
 * observer and every click handler change in place. Multi-select edit mode keeps three view model
 * fields (multipleChoiceEditMode, selectedCount, isAllSelected) in step with each item's
 * multipleSelectionMode and selected flags, so any change to the items must update the count and
 * flag too.
 */
package com.lanlatra.xlabel.page.pdf

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import com.gyf.immersionbar.ImmersionBar
import com.hjq.toast.Toaster
import com.jalvemex.base.ext.util.openDingTalkApp
import com.jalvemex.base.ext.util.openQQApp
import com.jalvemex.base.ext.util.openWeChatApp
import com.jalvemex.base.util.putExtras
import com.lxj.xpopup.XPopup
import com.lanlatra.xlabel.BaseVmDbActivityKT
import com.lanlatra.xlabel.R
import com.lanlatra.xlabel.adapter.PdfFileListAdapter
import com.lanlatra.xlabel.databinding.ActivityPdfFileListBinding
import com.lanlatra.xlabel.ext.init
import com.lanlatra.xlabel.pdf.PdfRender
import com.lanlatra.xlabel.popup.LocalFileDeletionPopup
import com.lanlatra.xlabel.vm.PdfFileListViewModel

@SuppressLint("NotifyDataSetChanged")
class PdfFileListActivity : BaseVmDbActivityKT<PdfFileListViewModel, ActivityPdfFileListBinding>() {

    /**
     * Intent extra keys; PDF_DATA carries the chosen file bean to PdfActivity.
     */
    companion object{
        const val PDF_DATA: String = "pdf_data"
        const val IMPORT_FILE_URI: String = "import_file_uri"
    }

    /**
     * Picker launcher, registered in createObserver and unregistered in onDestroy.
     */
    private lateinit var importPdfActivityResult: ActivityResultLauncher<Intent>

    /**
     * Starts empty; its data list is the single list every handler below mutates before notifying.
     */
    private val pdfAdapter: PdfFileListAdapter by lazy { PdfFileListAdapter(ArrayList()) }

    override fun isStatusBarEnabled(): Boolean {
        ImmersionBar.with(this)
            .statusBarView(mDatabind.statusBar)
            .statusBarDarkFont(false)
            .navigationBarColor(R.color.color_f8f8f8).init()
        return false
    }

    override fun createObserver() {
        super.createObserver()
        mViewModel.pdfData.observe(this){newList->
            if (newList.isNullOrEmpty()){
                return@observe
            }
            // Drop existing entries that are replaced by newly imported files with the same name
            val oldList = pdfAdapter.data
            // Each old entry whose name matches a new one is removed, so re-importing replaces
            // rather than duplicates: old [a,b,c] with new [b,d] leaves [a,c], then becomes
            // [b,d,a,c].
            val oldIterator = oldList.iterator()
            while(oldIterator.hasNext()){
                val oldData = oldIterator.next()
                for (newData in newList) {
                    if (oldData.name == newData.name){
                        oldIterator.remove()
                        break
                    }
                }
            }
            oldList.addAll(0,newList)
            // Selection totals are recounted from scratch because removed duplicates may have been
            // selected; new items are flagged so they show selection controls.
            if (mViewModel.multipleChoiceEditMode.get() == true){
                newList.forEach { it.multipleSelectionMode = true }
                val count = oldList.count { it.selected }
                mViewModel.selectedCount.set(count)
                mViewModel.isAllSelected.set(count == oldList.size)
            }
            pdfAdapter.notifyDataSetChanged()

            // A file name requested from outside opens once its entry appears; the name is cleared
            // even when no entry matched, so later emissions never reopen it.
            if (mViewModel.openPDFForThirdPartyApplicationsName.isNullOrEmpty())
                return@observe
            pdfAdapter.data.firstOrNull { it.name == mViewModel.openPDFForThirdPartyApplicationsName }?.let { pdfInfoBean ->
                startActivity(Intent(this, PdfActivity::class.java).putExtras(PDF_DATA to pdfInfoBean))
            }
            mViewModel.openPDFForThirdPartyApplicationsName = null
        }

        importPdfActivityResult= registerForActivityResult(ActivityResultContracts.StartActivityForResult()){
            if (it.resultCode != Activity.RESULT_OK){
                return@registerForActivityResult
            }
            it.data?.let{ intent->
                val uriList = intent.clipData?.let {clipData->
                    val itemCount = clipData.itemCount
                    val list:ArrayList<Uri> = ArrayList()
                    for (i in 0 until itemCount){
                        clipData.getItemAt(i)?.uri?.let{ uri ->
                            list.add(uri)
                        }
                    }
                    list
                }?:listOfNotNull(intent.data)
                mViewModel.analysisUriToPdfInfoBean(uriList)
            }
        }
        // Handles the launching intent; onNewIntent repeats this for intents delivered to an
        // existing instance.
        mViewModel.copyOldDataAndOpenImportPdf(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        mViewModel.copyOldDataAndOpenImportPdf(intent)
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.click = ProxyClick()
        mDatabind.viewmodel = mViewModel
        mDatabind.rv.init(LinearLayoutManager(this), pdfAdapter)
        pdfAdapter.apply {
            setOnItemClickListener { _, _, i ->
                if (mViewModel.multipleChoiceEditMode.get() == true){
                    // The count is adjusted by plus or minus one rather than recounted, so it
                    // stays right only while every selection change also updates selectedCount.
                    val itemData = pdfAdapter.data[i]
                    itemData.selected = itemData.selected.not()
                    val selectedCount = mViewModel.selectedCount.get() ?: 0
                    mViewModel.selectedCount.set(selectedCount + if (itemData.selected )1 else -1)

                    val count = mViewModel.selectedCount.get() ?:0
                    mViewModel.isAllSelected.set(count == pdfAdapter.data.size)

                    // Adapter positions include header rows while i indexes data, so with one
                    // header, item 0 is refreshed at position 1.
                    pdfAdapter.notifyItemChanged(pdfAdapter.headerLayoutCount + i)
                }else{
                    // While a PDF document is already open, taps are ignored.
                    if (PdfRender.getPDFDocument() != null) return@setOnItemClickListener
                    pdfAdapter.data[i].apply {
                        startActivity(Intent(this@PdfFileListActivity, PdfActivity::class.java).putExtras(PDF_DATA to this))
                    }
                }
            }
        }

        pdfAdapter.setEmptyView(R.layout.layout_rv_empty)

    }

    override fun onDestroy() {
        super.onDestroy()
        importPdfActivityResult.unregister()
    }
    inner class ProxyClick {

        /**
         * 0 opens the system picker for PDFs, 1 to 3 open QQ, WeChat or DingTalk with a toast if
         * missing; other values do nothing.
         */
        fun importPdf(type:Int){
            when(type){
                0 ->{
                    importPdfActivityResult.launch(Intent(Intent.ACTION_GET_CONTENT).apply {
                        setType("application/pdf")
                    })
                }
                1 ->{
                    if (!openQQApp()){
                        Toaster.show(getString(R.string.NoInstallQQ))
                    }
                }
                2 ->{
                    if (!openWeChatApp()){
                        Toaster.show(getString(R.string.NoInstallWechat))
                    }
                }
                3 ->{
                    if (!openDingTalkApp()){
                        Toaster.show(getString(R.string.NoInstallDingTalk))
                    }
                }
            }
        }
        /**
         * After confirmation the selected items leave the list, the counters reset and the view
         * model gets the list to delete; edit mode stays on.
         */
        fun deleteAll(){
            val localFileDeletionPopup = LocalFileDeletionPopup(this@PdfFileListActivity)
            localFileDeletionPopup.confirmAction = {
                val deleteList = pdfAdapter.data.filter { it.selected }
                pdfAdapter.data.removeAll(deleteList)
                pdfAdapter.notifyDataSetChanged()

                mViewModel.selectedCount.set(0)
                mViewModel.isAllSelected.set(false)
                mViewModel.deletePdfFiles(deleteList)
            }
            XPopup.Builder(this@PdfFileListActivity).asCustom(localFileDeletionPopup).show()
        }
        /**
         * In edit mode this leaves it and clears every selection; otherwise it closes the screen.
         */
        fun titleBarLeftBtn(){
            if (mViewModel.multipleChoiceEditMode.get() == true){
                for (element in pdfAdapter.data) {
                    element.multipleSelectionMode = false
                    element.selected = false
                }
                mViewModel.selectedCount.set(0)
                mViewModel.isAllSelected.set(false)
                mViewModel.multipleChoiceEditMode.set(false)
                pdfAdapter.notifyDataSetChanged()
            }else{
                finish()
            }
        }

        /**
         * The first press enters edit mode; later presses toggle select all, e.g. isAllSelected
         * true deselects every item and sets the count to 0. A null mode value takes the toggle
         * branch.
         */
        fun titleBarRightBtn(){
            if (mViewModel.multipleChoiceEditMode.get() == false){
                mViewModel.multipleChoiceEditMode.set(true)
                for (element in pdfAdapter.data) {
                    element.multipleSelectionMode = true
                }
            }else{
                val selectedState = mViewModel.isAllSelected.get() ?: false
                for (element in pdfAdapter.data) {
                    element.selected = !selectedState
                }
                mViewModel.isAllSelected.set(!selectedState)
                mViewModel.selectedCount.set(if (selectedState) 0 else pdfAdapter.data.size)
            }
            pdfAdapter.notifyDataSetChanged()
        }

    }
}
