/*
 * Holds page-number text and the rendered page image path for a PDF crop screen.
 * getPdfPagePositionBitmap asks PdfRender for a bitmap file of one page and publishes the path
 * through pdfBitmapPath.
 */
package com.lanlatra.xlabel.vm

import androidx.lifecycle.MutableLiveData
import com.jalvemex.base.callback.databing.StringObservableField
import com.jalvemex.base.ext.launch
import com.jalvemex.base.ext.util.logE
import com.jalvemex.base.viewmode.BaseViewModel
import com.lanlatra.xlabel.pdf.PdfRender

class PdfCropViewModel : BaseViewModel() {

    /**
     * Starts as "/0", so the total is shown with a leading slash after the current page.
     */
    var pdfTotalPageNumber = StringObservableField("/0")

    var pdfCurrentPageNumber = StringObservableField("1")

    var pdfBitmapPath = MutableLiveData<String>()

    fun getPdfPagePositionBitmap(folderName: String, position: Int,density: Int = 1) {
        if (folderName.isEmpty()) {
            logE("folderName isNullOrEmpty ")
            return
        }
        launch(
            {
                PdfRender.getPdfBitmapFilePath(folderName, position,density)
            },
            {
                // An empty or null path is dropped, so observers keep the previous page image.
                if (!it.isNullOrEmpty()) {
                    pdfBitmapPath.value = it
                }
            },
            {
                it.printStackTrace()
            },
        )
    }

}
