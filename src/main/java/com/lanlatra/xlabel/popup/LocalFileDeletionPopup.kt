/*
 * A centered dialog asks the user to confirm a deletion. Cancel only closes it, while confirm
 * closes it and then runs confirmAction.
 */
package com.lanlatra.xlabel.popup

import android.content.Context
import android.widget.TextView
import com.lxj.xpopup.core.CenterPopupView
import com.lanlatra.xlabel.R

class LocalFileDeletionPopup(context: Context) : CenterPopupView(context) {
    private var tvConfirm: TextView? = null
    private var tvCancel: TextView? = null
    /**
     * The caller assigns this before the user confirms. The default does nothing.
     */
    var confirmAction: () -> Unit = {}

    override fun getImplLayoutId(): Int {
        return R.layout.popup_local_file_deletion
    }

    override fun onCreate() {
        super.onCreate()
        tvCancel = findViewById(R.id.tv_cancel)
        tvConfirm = findViewById(R.id.tv_confirm)
        tvCancel?.setOnClickListener {
            dismiss()
        }
        tvConfirm?.setOnClickListener {
            // dismissWith runs the action once the dismissal has finished, not while the dialog is
            // still showing.
            dismissWith { confirmAction() }
        }
    }
}
