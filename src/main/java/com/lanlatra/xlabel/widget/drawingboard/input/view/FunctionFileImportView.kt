/*
 * Shows an import row with a file name and a switch, both bound to an ItemLabelAttributeBean. Taps
 * on the import area are forwarded as onExtraClickCallback. Toggling the switch stores the new
 * state in the bean's isSelect and then reports the bean. Both paths reach callback only if one is
 * set.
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
import com.lanlatra.xlabel.databinding.LayoutFunctionFileImportViewBinding
import com.lanlatra.xlabel.widget.drawingboard.input.bean.ItemLabelAttributeBean

class FunctionFileImportView<T> @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    LinearLayout(context, attrs, defStyleAttr), IViewCallback<T> {

    val binding = DataBindingUtil.inflate<LayoutFunctionFileImportViewBinding>(
        LayoutInflater.from(context), R.layout.layout_function_file_import_view, this, true
    )

    init {
        minimumHeight = dp2px(33)
        orientation = HORIZONTAL
        gravity = Gravity.CENTER

        binding.rlFileImport.setOnClickListener {
            callback?.onExtraClickCallback()
        }

        // Switch changes are ignored until setData has bound a bean.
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

        val objData = data.value
        // Only a String value is shown as the file name; any other value, null included, shows an
        // empty name.
        binding.fileName = if (objData is String) {
            objData
        } else {
            ""
        }
        // Applies the new fileName to the layout now rather than on the next frame.
        binding.executePendingBindings()
    }
}
