/*
 * Provides a white control panel for the drawing board: it inflates a data-bound layout, adds
 * image buttons in code for two rows of alignment actions and one row of layer actions, and
 * reports every press to `callback` as an integer code. Translate buttons are wired from the
 * layout through `ProxyClick`, while alignment and layer buttons get click lambdas built by
 * `newImageView`. The owner calls `labelSelectCount` whenever the selection changes, so that
 * buttons that need a particular number of selected labels are dimmed and made unclickable.
 */
package com.lanlatra.xlabel.widget.drawingboard

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.hjq.shape.view.ShapeImageView
import com.jalvemex.base.ext.util.dp2px
import com.lanlatra.xlabel.R
import com.lanlatra.xlabel.databinding.LayoutDrawingBoardControlLayoutBinding
import java.util.stream.IntStream

class ControlLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    private val binding: LayoutDrawingBoardControlLayoutBinding

    /**
     * Each pair holds a drawable and the code passed to `onLayer`. The list order is the order in
     * which the buttons are added to `flexLayer`.
     */
    private val layerRes = listOf(
        R.drawable.icon_top_placement to 0, R.drawable.icon_upper_layer to 1, R.drawable.icon_next_layer to 2, R.drawable.icon_bottom_placement to 3
    )

    /**
     * The first row sends align codes 2, 3, 4, 5 and the second row sends 0, 1, 6, 7. The codes
     * are not in row order, so the second number of each pair is what reaches `onAlign`.
     */
    private val alignFirstLineRes = listOf(
        R.drawable.a11 to 2, R.drawable.a13 to 3, R.drawable.a12 to 4, R.drawable.a15 to 5
    )
    private val alignSecondLineRes = listOf(
        R.drawable.a14 to 0, R.drawable.a16 to 1, R.drawable.other_align_vertical_equidistant to 6, R.drawable.other_align_horizontally_equidistant to 7
    )
    private val defaultLayoutParams = ViewGroup.LayoutParams(dp2px(30), dp2px(30))
    private val paddingDp5 = dp2px(5)
    private val paddingDp7 = dp2px(7)
    /**
     * These are assigned only in `initAlignLayout`, for codes 6 and 7, so that `labelSelectCount`
     * can enable or disable those two buttons.
     */
    private var verticalEquidistantImageView: View? = null
    private var verticalHorizontallyImageView: View? = null

    /**
     * Builds a 30dp button with equal padding on all sides, a 3dp-radius background whose color
     * changes when pressed, and a click that runs `click`. Every button gets the same
     * `defaultLayoutParams` object.
     */
    private val newImageView = { res: Pair<Int, Int>, padding: Int, click: () -> Unit ->
        ShapeImageView(context).apply {
            layoutParams = defaultLayoutParams
            setImageDrawable(AppCompatResources.getDrawable(context, res.first))
            setPadding(padding, padding, padding, padding)
            shapeDrawableBuilder.apply {
                setSolidPressedColor(ContextCompat.getColor(context, R.color.bg_button_l))
                setSolidColor(ContextCompat.getColor(context, R.color.color_f8f8f8))
                setRadius(dp2px(3).toFloat())
            }.intoBackground()
            setOnClickListener {
                click()
            }
        }
    }

    init {
        val layoutInflater = LayoutInflater.from(context)
        // With attachToRoot set to true, the inflated views become children of this layout.
        // `binding` has to be assigned before `initView()`, because that method adds buttons to
        // the binding's containers.
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.layout_drawing_board_control_layout, this, true)

        // Making the panel itself clickable means taps on its empty areas are consumed here and
        // not passed to views behind it.
        isClickable = true
        binding.click = ProxyClick()
        setPadding(dp2px(15), 0, dp2px(15), 0)
        setBackgroundColor(context.getColor(R.color.white_color))
        // This runs before `callback` below gets its initializer, which is fine because `callback`
        // is only read inside click handlers. The fields used by `initView` are declared above
        // this block, and they must stay there so they are initialized first.
        initView()
    }

    private fun initView() {
        initAlignLayout()
        initLayerLayout()
    }

    private fun initLayerLayout() {
        layerRes.forEach { res ->
            val view = newImageView(res, paddingDp5) {
                // `callback` is read when the button is pressed, not when it is built, so a
                // callback set after construction still receives the presses.
                callback?.onLayer(res.second)
            }
            binding.flexLayer.addView(view)
        }
    }

    private fun initAlignLayout() {
        alignFirstLineRes.forEach { res ->
            val view = newImageView(res, paddingDp7) {
                callback?.onAlign(res.second)
            }
            binding.flexAlignFirstLine.addView(view)
        }
        alignSecondLineRes.forEach { res ->
            val view = newImageView(res, paddingDp7) {
                callback?.onAlign(res.second)
            }
            when (res.second) {
                6 -> verticalEquidistantImageView = view
                7 -> {
                    // The code 7 button replaces the 7dp uniform padding with 5dp top and bottom
                    // padding and no side padding, and it is shifted 1dp to the left.
                    view.setPadding(0, paddingDp5, 0, paddingDp5)
                    view.translationX = -view.dp2px(1).toFloat()
                    verticalHorizontallyImageView = view
                }
            }

            binding.flexAlignSecondLine.addView(view)
        }
    }

    /**
     * While this is null, every press is ignored because of the safe calls.
     */
    var callback: OnControlLayoutCallback? = null

    interface OnControlLayoutCallback {
        fun onTranslate(direction: Int)

        fun onAlign(alignMethod: Int)

        fun onLayer(layerOp: Int)
    }

    /**
     * Examples: with count 1, the layer buttons are active and the code 6 and 7 buttons are dimmed
     * to 0.55 alpha. With count 3, that is reversed. With count 0 or 2, all of them are dimmed.
     * Align buttons with codes 0 to 5 are never changed. Setting `isClickable` to false after
     * `setOnClickListener` stops taps from reaching the listener.
     */
    fun labelSelectCount(count: Int) {
        // Equidistant alignment needs at least three selected labels
        verticalEquidistantImageView?.let {
            it.isClickable = count >= 3
            it.alpha = (if (count >= 3) 1.0 else 0.55).toFloat()
        }
        verticalHorizontallyImageView?.let {
            it.isClickable = count >= 3
            it.alpha = (if (count >= 3) 1.0 else 0.55).toFloat()
        }

        // Layer operations only apply to a single selected label
        IntStream.range(0, binding.flexLayer.childCount).forEach {
            // This walks every child of `flexLayer`, not only the four buttons added in
            // `initLayerLayout`.
            binding.flexLayer.getChildAt(it)?.let { ctl ->
                ctl.isClickable = count == 1
                ctl.alpha = (if (count == 1) 1.0 else 0.55).toFloat()
            }
        }
    }

    inner class ProxyClick {

        /**
         * The view's id chooses the direction code: top gives 0, left gives 2 and right gives 3.
         * Any other id falls through to 1.
         */
        fun translate(view: View) {
            callback?.onTranslate(
                when (view.id) {
                    R.id.iv_translate_top -> 0
                    R.id.iv_translate_left -> 2
                    R.id.iv_translate_right -> 3
                    else -> 1
                }
            )
        }
    }
}
