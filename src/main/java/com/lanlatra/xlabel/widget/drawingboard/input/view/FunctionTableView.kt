/*
 * Shows a row of table-editing buttons and keeps a list of toggleable items keyed by an integer
 * value. setList seeds that list once. A click on a button finds the item whose value equals the
 * button's tag, flips its isSelect flag, redraws the icons and passes the item to callback. Only
 * items with values 5 and 6 change an icon; the others just toggle and report.
 */
package com.lanlatra.xlabel.widget.drawingboard.input.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import com.bumptech.glide.Glide
import com.jalvemex.base.ext.util.dp2px
import com.lanlatra.xlabel.R
import com.lanlatra.xlabel.databinding.LayoutFunctionTableViewBinding
import com.lanlatra.xlabel.widget.drawingboard.input.bean.ItemLabelAttributeBean

/**
 * 表格的功能区
 */
class FunctionTableView<T> @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), IViewCallback<T> {

    /**
     * Filled only by the first non-empty setList call and emptied by an empty one; click toggles
     * change these same item objects in place.
     */
    private val itemSelectList = mutableListOf<ItemLabelAttributeBean<T>>()
    var callback: IViewCallback<T>? = null
    val binding: LayoutFunctionTableViewBinding


    init {
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context), R.layout.layout_function_table_view, this, true
        )
        minimumHeight = dp2px(33)
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
        // The layout's click bindings run through this inner instance, which reads this view's
        // itemSelectList and callback.
        binding.click = ProxyClick<T>()

        // Tags identify which item each button toggles
        binding.ivVAdd.tag = 1
        binding.ivHAdd.tag = 2
        binding.ivVDec.tag = 3
        binding.ivHDec.tag = 4
        binding.ivSelectMode.tag = 5
        binding.ivMerge.tag = 6
    }

    override fun setViewCallback(iViewCallback: IViewCallback<T>?) {
        this.callback = iViewCallback
    }

    /**
     * Example: setList(a) then setList(b) keeps a's items and only redraws from them, while
     * setList(emptyList()) clears the list so the next non-empty list is taken.
     */
    override fun setList(data: List<ItemLabelAttributeBean<T>>) {
        if (data.isEmpty()) {
            itemSelectList.clear()
            return
        }
        if (itemSelectList.isEmpty()) {
            itemSelectList.addAll(data)
        }
        refreshUI()
    }

    /**
     * Icons follow isSelect: value 5 shows the multiple icon when selected and the single icon
     * otherwise; value 6 shows split when selected and merge otherwise.
     */
    fun refreshUI() {
        itemSelectList.forEach {
            when (it.value) {
                5 -> {
                    Glide.with(binding.ivSelectMode).load(
                        if (it.isSelect) {
                            R.drawable.icon_table_multiple_press
                        } else {
                            R.drawable.icon_table_single
                        }
                    ).into(binding.ivSelectMode)
                }

                6 -> {
                    Glide.with(binding.ivMerge).load(
                        if (it.isSelect) {
                            R.drawable.icon_table_split
                        } else {
                            R.drawable.icon_table_merge
                        }
                    ).into(binding.ivMerge)
                }
            }
        }
    }

    inner class ProxyClick<U> {
        fun cellMoreActions(view: View) {
            // If no item matches the tag, nothing toggles and the callback is not called.
            itemSelectList.find {
                it.value == view.tag
            }?.let {
                it.isSelect = !it.isSelect
                refreshUI()
                callback?.onDataCallback(it)
            }
        }
    }
}
