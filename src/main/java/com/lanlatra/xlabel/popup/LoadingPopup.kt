/*
 * A centered loading dialog shows an optional message. onCreate binds the text view and then
 * applies the text from the constructor.
 */
package com.lanlatra.xlabel.popup

import android.content.Context
import android.widget.TextView
import com.lxj.xpopup.core.CenterPopupView
import com.lanlatra.xlabel.R

/**
 * 通用加载弹框
 * */
class LoadingPopup(context: Context, private var showText: String?) : CenterPopupView(context) {
    override fun getImplLayoutId(): Int {
        return R.layout.dialog_loading
    }

    override fun onCreate() {
        super.onCreate()
        loadingText = findViewById(R.id.loading_text)
        setTitle(showText)
    }

    private var loadingText: TextView? = null
    fun setTitle(text: String?) {
        // A null text leaves the label as it is, and an empty text hides it. Before onCreate the
        // view is still null, so a call does nothing.
        text?.let {
            runCatching {
                loadingText?.text = it
                loadingText?.visibility = if (it.isEmpty()) GONE else VISIBLE
            }
        }
    }
}
