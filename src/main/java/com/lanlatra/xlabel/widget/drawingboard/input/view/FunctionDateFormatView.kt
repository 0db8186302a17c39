/*
 * Shows a date label and a time label side by side and reports which one was tapped. Items arrive
 * through setList, and an item whose value equals a view's tag (1 for date, 2 for time) supplies
 * that view's text. A click looks up the item with the clicked view's tag and passes it to the
 * callback. The item list is kept from the first non-empty call until an empty list clears it.
 */
package com.lanlatra.xlabel.widget.drawingboard.input.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import com.jalvemex.base.ext.util.dp2px
import com.lanlatra.xlabel.R
import com.lanlatra.xlabel.databinding.LayoutFunctionDateFormatViewBinding
import com.lanlatra.xlabel.widget.drawingboard.input.bean.ItemLabelAttributeBean

/**
 * 日期格式
 */
class FunctionDateFormatView<T>(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    LinearLayout(context, attrs, defStyleAttr), IViewCallback<T> {
    val binding = DataBindingUtil.inflate<LayoutFunctionDateFormatViewBinding>(
        LayoutInflater.from(context),
        R.layout.layout_function_date_format_view,
        this,
        true,
    )

    var callback: IViewCallback<T>? = null

    private val itemSelectList = mutableListOf<ItemLabelAttributeBean<T>>()

    init {

        minimumHeight = dp2px(33)
        orientation = LinearLayout.HORIZONTAL
        gravity = Gravity.CENTER

        binding.click = ProxyClick()
        // These tags are the keys that refreshUI and onClick compare with each item's value, so an
        // item value of Int 1 maps to the date view and 2 maps to the time view.
        binding.rlDate.tag=1
        binding.rlTime.tag=2
    }

    override fun setViewCallback(iViewCallback: IViewCallback<T>?) {
        this.callback = iViewCallback
    }

    override fun setList(data: MutableList<ItemLabelAttributeBean<T>>) {
        if (data.isEmpty()) {
            itemSelectList.clear()
            return
        }
        // Only the first non-empty list is stored. Later lists are ignored and the stored items
        // are redrawn, until an empty list clears them.
        if (itemSelectList.isEmpty()) {
            itemSelectList.addAll(data)
        }
        refreshUI()
    }

    fun refreshUI() {
        itemSelectList.forEach {
            runCatching {
                when (it.value) {
                    binding.rlDate.tag -> {
                        binding.date = it.name
                    }

                    binding.rlTime.tag -> {
                        binding.time = it.name
                    }
                }
            }
        }
        binding.executePendingBindings()
    }

    inner class ProxyClick {
        fun onClick(v: View) {
            // The comparison uses equals, so an item value of 2 matches a tap on the time view.
            // With no match, nothing is reported.
            itemSelectList.firstOrNull { it.value == v.tag }
                ?.let {
                    callback?.onDataCallback(it)
                }
        }
    }

}
