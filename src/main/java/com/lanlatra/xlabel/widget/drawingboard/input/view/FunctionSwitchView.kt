/*
 * Shows a switch bound to an ItemLabelAttributeBean's isSelect flag. setData stores the bean and
 * sets the switch from it. Each user toggle writes the new state back into the bean and passes the
 * bean to callback, if one is set. Toggles made before setData are ignored.
 */
package com.lanlatra.xlabel.widget.drawingboard.input.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import com.jalvemex.base.ext.util.dp2px
import com.lanlatra.xlabel.R
import com.lanlatra.xlabel.databinding.LayoutFunctionSwitchViewBinding
import com.lanlatra.xlabel.widget.drawingboard.input.bean.ItemLabelAttributeBean

class FunctionSwitchView<T> @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    LinearLayout(context, attrs, defStyleAttr), IViewCallback<T> {

    val binding = DataBindingUtil.inflate<LayoutFunctionSwitchViewBinding>(
        LayoutInflater.from(context), R.layout.layout_function_switch_view, this, true
    )

    init {
        // Rows are at least 33dp tall, with their content centred.
        minimumHeight = dp2px(33)
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
        binding.switchBtn.setOnSwitchListener { isOn ->
            itemLabelAttributeBean?.apply {
                this.isSelect = isOn
                callback?.onDataCallback(this)
            }
        }
    }

    private var itemLabelAttributeBean: ItemLabelAttributeBean<T>? = null

    override fun setViewCallback(iViewCallback: IViewCallback<T>?) {
        callback = iViewCallback
    }

    var callback: IViewCallback<T>? = null

    override fun setData(data: ItemLabelAttributeBean<T>) {
        itemLabelAttributeBean = data
        binding.switchBtn.setSwitch(data.isSelect)
        // Forces pending layout bindings to apply now rather than on the next frame.
        binding.executePendingBindings()
    }
}
