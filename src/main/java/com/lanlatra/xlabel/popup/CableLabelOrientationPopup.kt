/*
 * A bottom popup that lets the user pick one of four label facings and reports the choice through
 * action. onCreate finds the views, builds a single MyClick listener and hands it to all four
 * options, tagging them left=1, top=2, right=3, bottom=4. Whichever option's tag equals direction
 * starts highlighted. On a tap, MyClick walks the root's children, restyles every ShapeTextView as
 * selected or unselected by comparing ids, and calls action with the tapped option's tag and text.
 */
package com.lanlatra.xlabel.popup

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.hjq.shape.view.ShapeTextView
import com.jalvemex.base.ext.util.dp2px
import com.lxj.xpopup.core.BottomPopupView
import com.lanlatra.xlabel.R

/**
 *   @description: 选择线标朝向popup
 */
class CableLabelOrientationPopup(context: Context, private val direction: Int) :
    BottomPopupView(context) {
    /**
     * Parent whose direct ShapeTextView children MyClick restyles on every tap.
     */
    private lateinit var llFacingRoot: LinearLayout

    private lateinit var tvFacingTop: ShapeTextView
    private lateinit var tvFacingBottom: ShapeTextView
    private lateinit var tvFacingLeft: ShapeTextView
    private lateinit var tvFacingRight: ShapeTextView
    /**
     * MyClick copies this lambda when onCreate runs, so a value assigned after the popup is
     * created is never called.
     */
    var action: (facingId: Int, facingStr: String) -> Unit = { _, _ -> }
    override fun onCreate() {
        super.onCreate()
        llFacingRoot = findViewById(R.id.ll_facing_root)
        tvFacingTop = findViewById(R.id.tv_facing_top)
        tvFacingBottom = findViewById(R.id.tv_facing_bottom)
        tvFacingLeft = findViewById(R.id.tv_facing_left)
        tvFacingRight = findViewById(R.id.tv_facing_right)
        findViewById<ImageView>(R.id.iv_close).setOnClickListener {
            dismiss()
        }
        // This must come before the setupTextView calls, which read the lateinit click and would
        // throw if it were still unset.
        click = MyClick(llFacingRoot = llFacingRoot, action)
        setupTextView(tvFacingLeft, 1)
        setupTextView(tvFacingTop, 2)
        setupTextView(tvFacingRight, 3)
        setupTextView(tvFacingBottom, 4)
    }

    private lateinit var click: MyClick
    /**
     * Attaches the shared listener, stores the option number in the tag, then highlights the view
     * only if that number equals direction. For example, direction 3 highlights only the right
     * option, and a direction outside 1 to 4 leaves all four unselected.
     */
    private fun setupTextView(textView: ShapeTextView, tagValue: Int) {
        textView.setOnClickListener(click)
        textView.tag = tagValue
        val tag = textView.tag
        click.customizeClickUI(
            textView,
            isClick = tag is Int && direction == tag
        )
    }

    override fun getImplLayoutId(): Int {
        return R.layout.popup_cable_label_orientation
    }

    class MyClick(
        private val llFacingRoot: LinearLayout,
        private val action: (facingId: Int, facingStr: String) -> Unit
    ) : View.OnClickListener {
        override fun onClick(v: View?) {
            if (null == v) {
                return
            }

            // Matching is by view id: every ShapeTextView child is selected only if its id equals
            // the tapped one, and action gets that child's Int tag from setupTextView.
            val clickId = v.id
            val childCount = llFacingRoot.childCount
            for (index in 0..childCount) {
                val childAt = llFacingRoot.getChildAt(index)
                if (childAt is ShapeTextView) {
                    val id = childAt.id
                    customizeClickUI(childAt, id == clickId)
                    if (id == clickId) {
                        action(childAt.tag as Int, childAt.text.toString())
                    }
                }
            }

        }

        /**
         * Selected means white text on colorPrimary, unselected means black on color_f3f3f3. Both
         * rebuild the background with a 4.5dp corner radius, and intoBackground applies the
         * builder to the view.
         */
        fun customizeClickUI(shapeTextView: ShapeTextView, isClick: Boolean) {
            val context: Context = shapeTextView.context
            shapeTextView.setTextColor(
                context.getColor(
                    if (isClick) {
                        R.color.white_color
                    } else {
                        R.color.black_color
                    }
                )
            )
            val builder = shapeTextView.shapeDrawableBuilder
            builder.setSolidColor(
                context.getColor(
                    if (isClick) {
                        R.color.colorPrimary
                    } else {
                        R.color.color_f3f3f3
                    }
                )
            )
            builder.setRadius(shapeTextView.dp2px(4.5f).toFloat())
            builder.intoBackground()
        }
    }
}
