/*
 * A no-argument function that, on each call, asks PdfRender for the stored page's bitmap at the
 * stored density.
 */
package com.lanlatra.xlabel.vm

import android.graphics.Bitmap
import com.lanlatra.xlabel.pdf.PdfRender

class PdfPageBitmapProvider(
    private val pageNumber: Int,
    private val density: Float
) : () -> Bitmap? {
    override fun invoke(): Bitmap? {
        return PdfRender.getPdfPageNumberBitmap(pageNumber, density, false)
    }
}
