/*
 * A centred dialog that shows the serial-number sequence explanation layout and closes when its
 * confirm text is tapped. It keeps no state and reports nothing back to the caller.
 */
package com.lanlatra.xlabel.popup

import android.annotation.SuppressLint
import android.content.Context
import android.widget.TextView

import com.lxj.xpopup.core.CenterPopupView
import com.lanlatra.xlabel.R

@SuppressLint("ViewConstructor")
class SerialNumberSequenceDescriptionPopup(context: Context) : CenterPopupView(context) {
    override fun getImplLayoutId(): Int {
        return R.layout.popup_serial_number_sequence_desc
    }

    override fun onCreate() {
        super.onCreate()
        findViewById<TextView>(R.id.tv_confirm).setOnClickListener {
            dismiss()
        }
    }
}
