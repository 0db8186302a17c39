/*
 * Shows and hides one blocking loading popup from an activity or a fragment. All four functions
 * share one file-level LoadingPopup reference. Show builds the popup lazily, with back press and
 * outside touch turned off, or reuses it for the same activity, then shows it and sets the
 * message. Dismiss hides it and clears the reference, so the next show builds a fresh popup.
 */
package com.lanlatra.xlabel.ext

import android.app.Activity
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.lxj.xpopup.XPopup
import com.lanlatra.xlabel.popup.LoadingPopup

/**
 * 描述： activity 和 fragment 弹窗的执行
 */

private var loadingPopupView: LoadingPopup? = null

/**
 * One popup is shared while the host activity stays the same, so a visible one is reused and only
 * its title is updated.
 */
fun AppCompatActivity.showLoadingExt(message: String = "请求网络中") {
    if (!this.isFinishing) {
        // A popup built for another activity is dropped, so a new one is created for this window.
        if (loadingPopupView?.context !== this) loadingPopupView = null
        loadingPopupView ?: XPopup.Builder(this)
            .dismissOnBackPressed(false)
            .dismissOnTouchOutside(false)
            .asCustom(LoadingPopup(this, message)).apply { loadingPopupView = this as LoadingPopup? }
        loadingPopupView?.show()
        loadingPopupView?.setTitle(message)
    }
}

/**
 * Follows the same flow as the activity version, using the fragment's host activity. Nothing
 * happens while activity is null.
 */
fun Fragment.showLoadingExt(message: String = "请求网络中") {
    activity?.run {
        if (!this.isFinishing) {
            if (loadingPopupView?.context !== this) loadingPopupView = null
            if (loadingPopupView == null) {
                XPopup.Builder(this)
                    .dismissOnBackPressed(false)
                    .dismissOnTouchOutside(false)
                    .asCustom(LoadingPopup(this, message)).apply {
                        loadingPopupView = this as LoadingPopup?
                    }
            }
            loadingPopupView?.show()
            loadingPopupView?.setTitle(message)
        }
    }
}

fun Activity.dismissLoadingExt() {
    loadingPopupView?.dismiss()
    loadingPopupView = null
}

fun Fragment.dismissLoadingExt() {
    loadingPopupView?.dismiss()
    loadingPopupView = null
}
