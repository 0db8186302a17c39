/*
 * Backs a PDF list screen: it copies picked or externally opened PDFs into the app sandbox,
 * upserts a LitePal record per file keyed by name, and publishes all records newest first through
 * pdfData. Work runs through the base launch helper, whose success step triggers the reload, so
 * the list refreshes after each import. copyOldDataAndOpenImportPdf is the entry point: it first
 * moves old-format records into the sandbox, then either imports the URI from the intent or just
 * loads the list. Edit mode, select-all and selection count are observable fields, and the title
 * button text and import button visibility are derived from them.
 */
package com.lanlatra.xlabel.vm

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.lifecycle.MutableLiveData
import com.jalvemex.base.callback.databing.BooleanObservableField
import com.jalvemex.base.callback.databing.IntObservableField
import com.jalvemex.base.ext.launch
import com.jalvemex.base.ext.lifecycle.KtxActivityManger
import com.jalvemex.base.ext.util.copyPdfToSandbox
import com.jalvemex.base.ext.util.formatFileSize
import com.jalvemex.base.ext.util.logD
import com.jalvemex.base.ext.util.timestampToDateTime
import com.jalvemex.base.viewmode.BaseViewModel
import com.tencent.bugly.crashreport.CrashReport
import com.lanlatra.xlabel.R
import com.lanlatra.xlabel.bean.LocalPathBean
import com.lanlatra.xlabel.bean.PdfFileInfoBean
import java.io.File
import org.litepal.LitePal

class PdfFileListViewModel : BaseViewModel() {

    var pdfData = MutableLiveData<List<PdfFileInfoBean>?>()

    /**
     * 从外部打开PDF文件时，记录导入后的文件名
     */
    var openPDFForThirdPartyApplicationsName: String? = null

    /**
     * 全选
     */
    var isAllSelected: BooleanObservableField = BooleanObservableField()

    /**
     * 是否处于批量编辑模式
     */
    var multipleChoiceEditMode = BooleanObservableField()

    /**
     * 选择文件的数量
     */
    var selectedCount = IntObservableField()
        set(value) {
            // Copies the assigned value into the existing field instead of replacing it, so
            // bindings keep observing the same instance; an assigned value of -2 is stored as 0.
            field.set(if (value.get() < 0) 0 else value.get())
        }

    /**
     * 右侧导入按钮显示状态
     */
    var importVisible: ObservableInt = object : ObservableInt(multipleChoiceEditMode) {
        // Because multipleChoiceEditMode is passed as a dependency, a change to it notifies
        // observers, and they re-read this computed value rather than a stored one.
        override fun get(): Int {
            return if (multipleChoiceEditMode.get()) {
                View.GONE
            } else {
                View.VISIBLE
            }
        }
    }

    /**
     * 右侧按钮文本内容(非编辑：编辑；编辑且全选：取消；编辑未全选：操作全部)
     */
    var titleBarRightTextStr: ObservableField<String> =
        object : ObservableField<String>(multipleChoiceEditMode, isAllSelected) {
            // Recomputed whenever edit mode or select-all changes; when no activity is showing,
            // each branch yields an empty string.
            override fun get(): String {
                return if (multipleChoiceEditMode.get()) {
                    if (isAllSelected.get()) {
                        KtxActivityManger.currentShowActivity?.getString(R.string.files_cancel) ?: ""
                    } else {
                        KtxActivityManger.currentShowActivity?.getString(R.string.operate_all) ?: ""
                    }
                } else {
                    KtxActivityManger.currentShowActivity?.getString(R.string.files_edit) ?: ""
                }
            }
        }

    /**
     * 删除选中的文件
     */
    fun deletePdfFiles(removedItems: List<PdfFileInfoBean>) {

        // The first lambda does the work, the second runs on success and the third receives the
        // failure.
        launch(
            {
                removedItems.forEach {
                    //删除本地数据库记录
                    LitePal.deleteAll(PdfFileInfoBean::class.java, "name = ?", it.name)
                    //删除文件
                    val file = File(it.path)
                    // Deletes the whole parent directory, not only the PDF, so anything else in
                    // that directory goes too.
                    if (file.parentFile.exists()) {
                        file.parentFile.deleteRecursively()
                    }
                }
            },
            {},
            {
                it.printStackTrace()
            }
        )


    }

    /**
     * 从本地数据库中加载数据
     */
    private fun loadPdfData() {
        launch(
            {
                // Sorting by createTimeStamp descending puts the most recent import or re-import
                // first.
                LitePal.findAll(PdfFileInfoBean::class.java).sortedByDescending { it.createTimeStamp }
            },
            {
                // The sorted list from the first block arrives here as it.
                pdfData.value = it
            })
    }

    /**
     * 解析用户选择的文件拷贝到沙盒目录
     */
    fun analysisUriToPdfInfoBean(
        selectedUris: List<Uri>,
        openPDFForThirdPartyApplications: Boolean = false
    ) {
        launch(
            {
                val pdfInfoBeans = updatePdfInfoBean(selectedUris)
                // The name is recorded only when exactly one file was copied; if that copy fails,
                // the previous name is left unchanged.
                if (openPDFForThirdPartyApplications) {
                    if (pdfInfoBeans.isNotEmpty() && pdfInfoBeans.size == 1) {
                        openPDFForThirdPartyApplicationsName = pdfInfoBeans[0].name
                    }
                }
            },
            {
                // 数据更新完成，从本地数据库加载数据
                loadPdfData()
            },
            {
                it.printStackTrace()
            }
        )
    }

    /**
     * 更新本地数据库
     */
    private fun updatePdfInfoBean(selectedUris: List<Uri>): List<PdfFileInfoBean> {
        val dataList = mutableListOf<PdfFileInfoBean>()
        selectedUris.forEach {
            // The block runs once per successful copy with the sandbox File; a failed copy is
            // reported and adds nothing to dataList.
            it.copyPdfToSandbox(
                block = {
                    logD("pdf 路径 -> ${it.absoluteFile}")
                    dataList += PdfFileInfoBean(
                        it.name,
                        it.absolutePath,
                        timestampToDateTime(System.currentTimeMillis() / 1000),
                        formatFileSize(it.length()),
                        it.name.substring(
                            0,
                            it.name.indexOf(".pdf")
                        ),
                        System.currentTimeMillis()
                    )

                    val dbData = LitePal.where("name=?", dataList.last().name)
                        .findFirst(PdfFileInfoBean::class.java)
                    if (null != dbData) {
                        // Only these fields are refreshed; any other stored value keeps its
                        // earlier content.
                        dbData.name = dataList.last().name
                        dbData.path = dataList.last().path
                        dbData.size = dataList.last().size
                        dbData.createTimeString = dataList.last().createTimeString
                        dbData.createTimeStamp = dataList.last().createTimeStamp
                        dbData.save()
                    } else {
                        dataList.last().save()
                    }
                },
                blockThrowable = {
                    CrashReport.postCatchedException(it)
                }
            )
        }

        // Holds one bean per file copied, in input order, so callers can compare its size with the
        // input count.
        return dataList
    }

    /**
     * 将老版本的PDF文件拷贝到沙盒目录，并更新本地数据库
     */
    private fun backUpOldVersionPdfData(selectedFile: List<File>): List<PdfFileInfoBean> {
        val dataList = mutableListOf<PdfFileInfoBean>()
        selectedFile.forEach {
            // Same copy and upsert as updatePdfInfoBean, but the source is a File from the old
            // storage rather than a content Uri.
            it.copyPdfToSandbox(
                block = {
                    logD("pdf 路径 -> ${it.absoluteFile}")
                    dataList += PdfFileInfoBean(
                        it.name,
                        it.absolutePath,
                        timestampToDateTime(System.currentTimeMillis() / 1000),
                        formatFileSize(it.length()),
                        it.name.substring(
                            0,
                            it.name.indexOf(".pdf")
                        ),
                        System.currentTimeMillis()
                    )

                    val dbData = LitePal.where("name=?", dataList.last().name)
                        .findFirst(PdfFileInfoBean::class.java)
                    if (null != dbData) {
                        dbData.name = dataList.last().name
                        dbData.path = dataList.last().path
                        dbData.size = dataList.last().size
                        dbData.createTimeString = dataList.last().createTimeString
                        dbData.createTimeStamp = dataList.last().createTimeStamp
                        dbData.save()
                    } else {
                        dataList.last().save()
                    }
                },
                blockThrowable = {
                    CrashReport.postCatchedException(it)
                }
            )
        }

        // A size below selectedFile.size means at least one copy failed.
        return dataList


    }

    /**
     * 将老版本存储的文件数据拷贝至沙盒目录，并更新本地数据库记录
     */
    fun copyOldDataAndOpenImportPdf(intent: Intent?) {

        // The block returns whether every old file was copied. Either way onSuccess runs, so the early
        // returns still delete the old rows and open the import. An exception skips both, which
        // keeps the old rows and never loads the list.
        runCatching {
            //查询老版本存在本地的PDF数据
            val oldVersionData = LitePal
                .where(
                    "type = ?",
                    ".pdf"
                )
                .find(LocalPathBean::class.java)

            // Covers both a null result and no old rows of type ".pdf".
            if (oldVersionData.isNullOrEmpty()) {
                logD("不存在需要拷贝的老PDF数据")
                return@runCatching true
            }

            val oldFileList = mutableListOf<File>()

            // Rows whose path no longer exists are dropped here and are not counted in the
            // comparison below.
            oldVersionData?.forEach {
                val file = File(it.path)
                if (file.exists()) {
                    oldFileList.add(file)
                }
            }

            if (oldFileList.isEmpty()) {
                logD("没有可以拷贝的老PDF数据")
                return@runCatching true
            }

            val backUpOldVersionPdfData = backUpOldVersionPdfData(oldFileList)
            // With 3 old rows, 1 missing file and 2 successful copies, this is true and all 3 rows
            // are deleted; if only 1 of the 2 copies succeeds it is false and the rows stay for
            // the next call.
            return@runCatching backUpOldVersionPdfData.size == oldFileList.size

        }.onSuccess { allCopied ->
            //删除老版本存在本地的PDF数据
            if (allCopied) {
                LitePal.deleteAll(
                    LocalPathBean::class.java,
                    "type = ?",
                    ".pdf"
                ).also {
                    // deleteAll returns the number of rows removed.
                    logD("一共删除了${it}条数据")
                }
            }

            // Runs whether or not the old rows were deleted, so the list is still loaded after a
            // partial copy.
            openImportPdf(intent = intent)

        }.onFailure {
            // Only the message is logged; an exception with no message leaves no log entry.
            it.message?.let { message -> logD(message) }
        }

    }


    /**
     * 处理从外部打开PDF文件
     */
    private fun openImportPdf(intent: Intent?) {

        // 获取传递的 PDF 文件的 Uri
        val pdfUri = intent?.getParcelableExtra<Uri>("import_file_uri")

        // With a URI, the list is loaded by the import's success step; without one, it is loaded
        // directly, so the list is shown on both paths.
        if (pdfUri != null) {
            analysisUriToPdfInfoBean(
                arrayListOf(pdfUri),
                openPDFForThirdPartyApplications = true
            )
        } else {
            loadPdfData()
        }
    }
}
