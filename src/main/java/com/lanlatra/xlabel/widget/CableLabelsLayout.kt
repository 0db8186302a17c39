/*
 * A compound LinearLayout for the cable label settings of a label. It inflates its layout with
 * data binding and forwards clicks to ProxyClick. A switch shows or hides the settings area. The
 * length field is clamped to 0..100 when it loses focus, and the direction is picked from a popup.
 * Changes reach the host through OnCableLabelsCallback. setCableLabelsEnable loads a saved config
 * into the views, and callers read the result back through cableLabelsEnable, cableLabelsDirection
 * and cableLabelsLength.
 */
package com.lanlatra.xlabel.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.math.MathUtils
import androidx.databinding.DataBindingUtil
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.util.KeyboardUtils
import com.lanlatra.xlabel.R
import com.lanlatra.xlabel.bean.CableLabelConfig
import com.lanlatra.xlabel.databinding.LayoutCableLabelsBinding
import com.lanlatra.xlabel.popup.CableLabelOrientationPopup

class CableLabelsLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Starts as GONE, so the settings area stays hidden until the switch is turned on or a config
     * is loaded.
     */
    private var configVisible = View.GONE
    /**
     * The default 2 maps to facing_top in setCableLabelsEnable. The popup or a loaded config can
     * replace it.
     */
    var direction = 2
    val binding = DataBindingUtil.inflate<LayoutCableLabelsBinding>(
        LayoutInflater.from(context),
        R.layout.layout_cable_labels, this, true
    )
    /**
     * True only when the switch is on and the length is a positive integer. "12" gives true, while
     * "0" and "abc" give false. Parsing to BigInteger means a very long digit string does not
     * overflow.
     */
    val cableLabelsEnable: Boolean
        get() = binding.switchBtn.isSwitch && (cableLabelsLength.toBigIntegerOrNull()?.signum() ?: 0) > 0

    val cableLabelsDirection: Int
        get() = direction

    val cableLabelsLength: String
        get() {
            val text = binding.editLength.text.toString()
            // Empty text is reported as "0", so readers get zero instead of an empty string.
            return if (text.isEmpty()) "0" else text
        }

    /**
     * Passes the enabled state to the switch, so it cannot be toggled while the layout is
     * disabled.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        binding.switchBtn.isEnabled = enabled
    }

    init {
        binding.click = ProxyClick()
        binding.visibility = configVisible
        binding.executePendingBindings()
        // When focus is lost, the text is parsed and clamped: "150" becomes "100" and "-5" becomes
        // "0". Text that is not an integer, including empty text, throws in toInt and the field is
        // cleared, which cableLabelsLength then reads as "0". The callback fires in both cases.
        binding.editLength.onFocusChangeListener = OnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                try {
                    (MathUtils.clamp(
                        binding.editLength.text.toString().toInt(), 0, 100
                    )).let {
                        binding.editLength.setText("${it}")
                    }
                } catch (e: Throwable) {
                    e.printStackTrace()
                    binding.editLength.setText("")
                }
                onCableLabelsCallback?.onCableLabelsConfigChange()
            }
        }
        // Each toggle tells the host and shows or hides the settings area. executePendingBindings
        // applies the visibility at once instead of on the next frame.
        binding.switchBtn.onSwitchListener = SwitchBtn.OnSwitchListener { isOn ->
            onCableLabelsCallback?.onCableLabelsEnable(isOn)
            binding.visibility = if (isOn) View.VISIBLE else View.GONE
            binding.executePendingBindings()
        }
    }

    interface OnCableLabelsCallback {
        fun onCableLabelsConfigChange()
        fun onCableLabelsEnable(enable: Boolean)
    }

    var onCableLabelsCallback: OnCableLabelsCallback? = null

    fun setCableLabelsEnable(cableLabelConfig: CableLabelConfig?) {
        // A null config turns the switch off and hides the settings, but direction and the length
        // text keep their previous values.
        binding.switchBtn.setSwitch(cableLabelConfig != null)
        binding.visibility = if (cableLabelConfig != null) View.VISIBLE else View.GONE

        cableLabelConfig?.apply {
            direction = cableLabelConfig.cableLabelDirection
            binding.editLength.setText(cableLabelConfig.cableLabelLength.toString())
            binding.tvDirection.text = context.getString(
                when (cableLabelConfig.cableLabelDirection) {
                    1 -> R.string.facing_left
                    2 -> R.string.facing_top
                    3 -> R.string.facing_right
                    else -> R.string.facing_bottom
                }
            )
        }
        binding.executePendingBindings()
        // Called for both null and non-null configs, so the host always learns the loaded enable
        // state.
        onCableLabelsCallback?.onCableLabelsEnable(cableLabelConfig != null)
    }

    inner class ProxyClick {
        fun getEditFocus() {
            binding.editLength.requestLayout()
            KeyboardUtils.showSoftInput(binding.editLength)
        }

        fun setDirection() {
            // The popup opens with the current direction. Its action stores the chosen value and
            // label, notifies the host, then dismisses the popup.
            val pop = CableLabelOrientationPopup(context, direction)
            pop.action = { it, title ->
                direction = it
                binding.tvDirection.text = title
                onCableLabelsCallback?.onCableLabelsConfigChange()
                pop.dismiss()
            }
            XPopup.Builder(context).asCustom(pop).show()
        }
    }
}
