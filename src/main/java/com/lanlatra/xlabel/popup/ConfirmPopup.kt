/*
 * A centered two-button confirmation dialog. onCreate binds the title, content and two buttons.
 * Each button closes the dialog first and then calls the matching ConfirmPopupCallBack method. If
 * a ConfirmPopupBuilder was passed, each of its non-null properties overrides the text, size,
 * color or weight from the layout, and null properties keep the layout's values.
 */
package com.lanlatra.xlabel.popup

import android.content.Context
import android.graphics.Typeface
import android.util.TypedValue
import android.widget.TextView
import com.hjq.shape.view.ShapeTextView
import com.lxj.xpopup.core.CenterPopupView
import com.lanlatra.xlabel.R
import com.lanlatra.xlabel.popup.callback.ConfirmPopupCallBack

class ConfirmPopup(
    context: Context,
    private val callback: ConfirmPopupCallBack,
    private val confirmPopupBuilder: ConfirmPopupBuilder? = null
) : CenterPopupView(context) {
    private lateinit var titleTextView: TextView
    private lateinit var contentTextView: TextView
    private lateinit var btnLeft: ShapeTextView
    private lateinit var btnRight: ShapeTextView

    override fun onCreate() {
        super.onCreate()
        titleTextView = findViewById(R.id.tv_title)
        contentTextView = findViewById(R.id.tv_content)
        btnLeft = findViewById(R.id.btn_left)
        btnRight = findViewById(R.id.btn_right)

        btnRight.setOnClickListener {
            // dismissWith runs this lambda once the dismiss completes, so onRightClick is called
            // after the popup has closed, not while it is still showing.
            dismissWith {
                this@ConfirmPopup.callback.onRightClick()
            }
        }
        btnLeft.setOnClickListener {
            dismissWith {
                this@ConfirmPopup.callback.onLeftClick()
            }
        }
        // Text sizes are applied in sp. Colors are resource ids resolved through context.getColor,
        // so a plain ARGB int here would be treated as a resource id.
        if (confirmPopupBuilder != null) {
            confirmPopupBuilder.titleText?.let { titleTextView.text = it }
            confirmPopupBuilder.contentText?.let { contentTextView.text = it }
            confirmPopupBuilder.leftBtnText?.let { btnLeft.text = it }
            confirmPopupBuilder.rightBtnText?.let { btnRight.text = it }
            confirmPopupBuilder.titleTextSize?.let { titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP,it) }
            confirmPopupBuilder.contentTextSize?.let { contentTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP,it) }
            confirmPopupBuilder.leftBtnTextSize?.let { btnLeft.setTextSize(TypedValue.COMPLEX_UNIT_SP,it) }
            confirmPopupBuilder.rightBtnTextSize?.let { btnRight.setTextSize(TypedValue.COMPLEX_UNIT_SP,it) }
            confirmPopupBuilder.titleTextColor?.let { titleTextView.setTextColor(context.getColor(it)) }
            // A null typeface with a style gives the default family in that weight, which replaces
            // any font family set in the layout.
            confirmPopupBuilder.titleTextBold?.let { titleTextView.setTypeface(null,if (it) Typeface.BOLD else Typeface.NORMAL) }
            confirmPopupBuilder.contentTextColor?.let { contentTextView.setTextColor(context.getColor(it)) }
            confirmPopupBuilder.contentTextBold?.let { contentTextView.setTypeface(null,if (it) Typeface.BOLD else Typeface.NORMAL) }
            confirmPopupBuilder.leftBtnTextColor?.let { btnLeft.setTextColor(context.getColor(it)) }
            // Only the solid color changes; other shape settings already on the view's builder
            // stay as they are when intoBackground redraws it.
            confirmPopupBuilder.leftBtnBgColor?.let { btnLeft.shapeDrawableBuilder.setSolidColor(context.getColor(it)).intoBackground() }
            confirmPopupBuilder.rightBtnTextColor?.let { btnRight.setTextColor(context.getColor(it)) }
            confirmPopupBuilder.rightBtnBgColor?.let { btnRight.shapeDrawableBuilder.setSolidColor(context.getColor(it)).intoBackground() }
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.popup_confirm
    }
}
