/*
 * Keeps the state of a PDF label preview screen: the label width and height in the configured
 * unit, the unit-suffixed text for them, page counters and the path of the current page image.
 * getPdfPagePositionBitmap asks PdfRender, through launch, to render a page to a file and
 * publishes any non-empty path through pdfBitmapPath for observers. getPageSizeMM queries
 * PdfRender directly and returns the page size or null.
 */
package com.lanlatra.xlabel.vm

import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import com.jalvemex.base.callback.databing.IntObservableField
import com.jalvemex.base.callback.databing.StringObservableField
import com.jalvemex.base.ext.launch
import com.jalvemex.base.ext.util.logD
import com.jalvemex.base.ext.util.logE
import com.jalvemex.base.viewmode.BaseViewModel
import com.lanlatra.xlabel.callback.databing.FloatObservableFieldToUnit
import com.lanlatra.xlabel.config.XlabelConstant
import com.lanlatra.xlabel.pdf.PdfRender

class PdfPreviewViewModel : BaseViewModel() {

    var sizeTypeSelection = IntObservableField(2)

    //默认标签大小 101.6mm*152.4mm or 4in*6in
    var labelWidth = FloatObservableFieldToUnit(
        if (XlabelConstant.unit == 0) 101.6F else 4F,
        XlabelConstant.unit
    )
    var labelHeight = FloatObservableFieldToUnit(
        if (XlabelConstant.unit == 0) 152.4F else 6F,
        XlabelConstant.unit
    )

    /**
     * Passing labelWidth as a dependency makes this field notify when the width changes, so bound
     * text refreshes; unit 0 turns 101.6 into "101.6mm".
     */
    val labelWidthText = object : ObservableField<String>(labelWidth) {
        override fun get(): String {
            return labelWidth.get()
                .toString() + if (XlabelConstant.unit == 0) "mm" else "in"
        }
    }
    val labelHeightText = object : ObservableField<String>(labelHeight) {
        override fun get(): String {
            return labelHeight.get()
                .toString() + if (XlabelConstant.unit == 0) "mm" else "in"
        }
    }

    var pdfBitmapPath = MutableLiveData<String>()

    /**
     * The total is stored with its slash, starting at "/0".
     */
    var pdfTotalPageNumber = StringObservableField("/0")
    var pdfCurrentPageNumber = StringObservableField("1")

    fun getPdfPagePositionBitmap(folderName: String, position: Int, density: Int = 1) {
        if (folderName.isNullOrEmpty()) {
            logE("folderName isNullOrEmpty ")
            return
        }
        launch(
            block = {
                PdfRender.getPdfBitmapFilePath(folderName, position, density)
            },
            success = { filePath ->
                if (!filePath.isNullOrEmpty())
                    pdfBitmapPath.value = filePath
            },
            error = {
                it.printStackTrace()
            }
        )
    }

    /**
     * 获取pdf 页面的宽高  返回单位mm
     */
    fun getPageSizeMM(): FloatArray? {
        runCatching {
            PdfRender.getPdfPageSizeToMM()
        }.onSuccess { pdfPageSizeToMM ->
            pdfPageSizeToMM?.let {
                logD("pdfPageSizeToMM -> ${it[0]} , ${it[1]}")
            }
            // This is a non-local return from getPageSizeMM, so a successful call never reaches
            // the null return below.
            return pdfPageSizeToMM
        }.onFailure {
            it.printStackTrace()
        }
        // Reached only when PdfRender threw.
        return null
    }

}
