/*
 * A centred dialog where the user types a share code, with two buttons that each close the dialog
 * and then call the matching callback method. A text watcher ties the right button to the field's
 * content: after each edit it is dimmed and disabled while the trimmed text is empty. The typed
 * code itself is not handed to either callback.
 */
package com.lanlatra.xlabel.popup

import android.content.Context
import android.text.Editable
import android.text.TextWatcher

import com.hjq.shape.view.ShapeEditText
import com.hjq.shape.view.ShapeTextView
import com.lxj.xpopup.core.CenterPopupView
import com.lanlatra.xlabel.R
import com.lanlatra.xlabel.popup.callback.ConfirmPopupCallBack

/**
 * 输入分享码
 */
class ShareCodePopup(context: Context, private val confirmPopupCallBack: ConfirmPopupCallBack) : CenterPopupView(context) {

    private lateinit var leftBtn: ShapeTextView
    private lateinit var rightBtn: ShapeTextView
    private lateinit var editShareCode: ShapeEditText

    override fun onCreate() {
        super.onCreate()

        leftBtn = findViewById<ShapeTextView>(R.id.btn_left)
        rightBtn = findViewById<ShapeTextView>(R.id.btn_right)
        editShareCode = findViewById<ShapeEditText>(R.id.edit_share_code)

        leftBtn.setOnClickListener {
            // The callback runs in the block given to dismissWith, so it fires as the popup
            // finishes closing, not at the moment of the tap.
            dismissWith {
                confirmPopupCallBack?.onLeftClick()
            }
        }
        rightBtn.setOnClickListener {
            dismissWith {
                confirmPopupCallBack?.onRightClick()
            }

        }

        editShareCode.addTextChangedListener(object : TextWatcher {

            override fun afterTextChanged(s: Editable?) {
                val trim = editShareCode.text.toString().trim()
                // For example, "  " trims to empty and gives alpha 0.4 with the button disabled,
                // while " a " gives alpha 1 with the button enabled.
                rightBtn.alpha = if (trim.isNotEmpty()) 1f else 0.4f
                rightBtn.isEnabled = editShareCode.text.toString().trim().isNotEmpty()

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })

    }

    override fun getImplLayoutId(): Int {
        return R.layout.popup_share_code
    }

}
