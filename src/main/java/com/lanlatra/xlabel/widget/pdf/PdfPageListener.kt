/*
 * Callbacks for a page indicator: one call with the PdfView at setup, then one per selected page
 * index.
 */
package com.lanlatra.xlabel.widget.pdf

interface PdfPageListener {
    fun onSetupView(pdfView: PdfView)
    fun onPageSelected(page: Int)
}
