/*
 * Shows a page counter with previous and next buttons for a PdfView. The layout is inflated once,
 * at construction. The buttons do nothing until onSetupView stores the host whose prevPage and
 * nextPage they call. onSetupView also caches the page count, and onPageSelected shows each
 * zero-based page as one-based against that cached total.
 */
package com.lanlatra.xlabel.widget.pdf

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.lanlatra.xlabel.R

class DefaultPdfPageIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr), PdfPageListener {
    var host: PdfView? = null
    var pageCount = 0
    var pageNow: TextView
    var pageAll: TextView //页码 总数

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.pageindicator, null)
        pageNow = view.findViewById(R.id.page_now)
        pageAll = view.findViewById(R.id.page_all)
        val prevPage = view.findViewById<LinearLayout>(R.id.prev_page)
        val nextPage = view.findViewById<LinearLayout>(R.id.next_page)
        prevPage.setOnClickListener { host?.prevPage() }
        nextPage.setOnClickListener { host?.nextPage() }
        addView(view)
    }

    override fun onSetupView(pdfView: PdfView) {
        host = pdfView
        pageCount = pdfView.getPageCount()
        // The display starts at page 1 without waiting for a selection callback.
        pageNow!!.text = "1 "
        pageAll!!.text = pageCount.toString() + ""
    }

    override fun onPageSelected(page: Int) {
        pageNow!!.text = (page + 1).toString()
        pageAll!!.text = pageCount.toString()
    }
}
