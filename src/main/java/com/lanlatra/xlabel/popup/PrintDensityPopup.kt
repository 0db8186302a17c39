/*
 * A bottom sheet for picking a print density from a wheel of whole numbers starting at 1, with an
 * upper bound set by the print mode. The init block fills the item list and finds the position of
 * the current density before any view exists. onCreate then builds the wheel inside the layout's
 * root and preselects that position. The confirm button closes the sheet and then passes the item
 * under the wheel to action.
 */
package com.lanlatra.xlabel.popup

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.jalvemex.base.ext.util.dp2px
import com.lxj.xpopup.core.BottomPopupView
import com.lanlatra.xlabel.R
import com.lanlatra.xlabel.widget.wheel.WheelItem
import com.lanlatra.xlabel.widget.wheel.WheelItemView

class PrintDensityPopup(
    context: Context,
    var printMode: Int,
    var printDensity: String
) : BottomPopupView(context) {

    /**
     * Stays at the second position when printDensity matches none of the generated labels.
     */
    private var selectedIndex = 1
    val data = mutableListOf<WheelItem>()

    init {
        when (printMode) {
            1 -> addWheelItems(1..7, printDensity)
            2 -> addWheelItems(1..15, printDensity)
            3 -> addWheelItems(1..30, printDensity)
        }
    }

    private fun addWheelItems(range: IntRange, selectedValue: String) {
        for (i in range) {
            val str = i.toString()
            data.add(WheelItem(str))
            // Value i sits at position i - 1 because every range starts at 1; for example, mode 2
            // with density "9" selects position 8.
            if (str == selectedValue) selectedIndex = i - 1
        }
    }

    var action: ((WheelItem) -> Unit)? = null

    private lateinit var wheelItemView: WheelItemView

    override fun getImplLayoutId(): Int {
        return R.layout.popup_print_desity
    }

    override fun onCreate() {
        super.onCreate()
        val rootView = findViewById<RelativeLayout>(R.id.rl_root)
        findViewById<ImageView>(R.id.iv_close)?.setOnClickListener {
            dismiss()
        }
        findViewById<TextView>(R.id.tv_confirm)?.let {
            it.setOnClickListener {
                dismissWith {
                    // The wheel's position is read at tap time, inside the dismiss callback, so a
                    // scroll just before confirming is honoured.
                    action?.invoke(data[wheelItemView.getSelectedIndex()])
                }
            }
        }
        wheelItemView = WheelItemView(context)
        wheelItemView.setTextSize(wheelItemView.dp2px(15))
        wheelItemView.setItemVerticalSpace(wheelItemView.dp2px(20))
        wheelItemView.layoutParams =
            RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            ).apply {
                // These two rules confine the MATCH_PARENT wheel to the space between the close
                // icon and the confirm button.
                addRule(RelativeLayout.BELOW, R.id.iv_close)
                addRule(RelativeLayout.ABOVE, R.id.tv_confirm)
            }
        wheelItemView.setItems(data.toTypedArray())
        rootView.addView(wheelItemView)
        // Posting defers the preselection until the wheel, already added to the root, is handled
        // by its message queue.
        wheelItemView.post {
            wheelItemView.setSelectedIndex(selectedIndex, false)
        }
    }
}
