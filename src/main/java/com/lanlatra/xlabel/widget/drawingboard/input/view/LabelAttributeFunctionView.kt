/*
 * Hosts one attribute row: a title plus a single function child chosen from an XML type attribute.
 * The init block reads the type and title, builds the matching child and keeps it as functionView,
 * which receives all later data, callback and edit calls. Calls that only some child types support
 * check the child's concrete type first, and otherwise log a warning or do nothing.
 */
package com.lanlatra.xlabel.widget.drawingboard.input.view

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import com.jalvemex.base.ext.util.dp2px
import com.lanlatra.xlabel.R
import com.lanlatra.xlabel.databinding.ItemLabelAttributeBinding
import com.lanlatra.xlabel.util.XLabelLogUtil
import com.lanlatra.xlabel.widget.drawingboard.input.bean.ItemLabelAttributeBean

class LabelAttributeFunctionView<T> @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Stays SELECT when no attributes are given or the type value is absent.
     */
    private var itemType: Int = SELECT
    private var title: String = ""
    val binding: ItemLabelAttributeBinding
    private var functionView: IViewCallback<T>? = null

    init {
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context), R.layout.item_label_attribute, this, true
        )

        attrs?.let {
            val typedArray: TypedArray = context.obtainStyledAttributes(
                it, R.styleable.LabelAttributeFunctionView, defStyleAttr, 0
            )
            // Values are read by index, so 0 (type) and 1 (title) depend on the attribute order in
            // the LabelAttributeFunctionView styleable.
            itemType = typedArray.getInteger(0, SELECT)
            title = typedArray.getString(1) ?: ""
            typedArray.recycle()
        }

        binding.tvTitle.text = title

        initFunctionViewGroup(itemType, attrs)?.apply {
            // The cast throws if the created view does not implement IViewCallback; an unknown
            // type returns null, which leaves functionView null and the row without a child.
            functionView = this as IViewCallback<T>
            binding.viewAttrFunction.addView(this)
        }


    }

    private fun initFunctionViewGroup(layoutType: Int, attrs: AttributeSet?): View? {
        return when (layoutType) {
            SELECT -> FunctionSelectView<T>(context, attrs)
            DISPLAY -> FunctionDisplayView<T>(context, attrs)
            EDIT_TEXT -> FunctionEditTextView<T>(context, attrs)
            EDIT_TEXT_COUNTER -> FunctionEditCounterView<T>(context, attrs)
            PROGRESS_COUNTER -> {
                // Only progress counter rows lift the title 6dp upward.
                binding.tvTitle.translationY = -dp2px(6).toFloat()
                FunctionProgressCounterView<T>(context, attrs)
            }

            TABLE -> FunctionTableView<T>(context, attrs)
            DATE_FORMAT -> FunctionDateFormatView<T>(context, attrs)
            FILE_IMPORT -> FunctionFileImportView<T>(context, attrs)
            SWITCH -> FunctionSwitchView<T>(context, attrs)
            else -> null
        }?.apply {
            // Every created child fills the row's width and wraps its height.
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
    }


    fun setData(data: List<ItemLabelAttributeBean<T>>) {
        functionView?.apply {
            // The list is posted to the view's message queue and delivered later, unlike the
            // single-item setData below, which forwards at once.
            this@LabelAttributeFunctionView.post {
                setList(data)
            }
        }
    }

    fun setData(data: ItemLabelAttributeBean<T>) {
        functionView?.setData(data)
    }

    fun setCallback(callback: IViewCallback<T>) {
        functionView?.setViewCallback(callback)
    }

    fun startEdit() {
        // A null functionView also falls into the else branch and logs the warning.
        functionView.let {
            if (it is FunctionEditTextView) {
                it.startEdit()
            } else {
                XLabelLogUtil.w("setOnEditFocusChangeListener 类型不匹配")
            }
        }
    }

    fun setOnEditFocusChangeListener(onFocusChangeListener: OnFocusChangeListener) {
        functionView.let {
            if (it is FunctionEditTextView) {
                it.setOnEditFocusChangeListener(onFocusChangeListener)
            } else {
                XLabelLogUtil.w("setOnEditFocusChangeListener 类型不匹配")
            }
        }

    }

    fun release() {
        // For any child other than a progress counter this does nothing.
        functionView.let {
            if (it is FunctionProgressCounterView) {
                it.release()
            }
        }

    }

    companion object {
        const val SELECT = 1//spinner
        const val DISPLAY = 2//text
        const val EDIT_TEXT = 3//edittext
        const val EDIT_TEXT_COUNTER = 4//edittext + 增加减少
        const val PROGRESS_COUNTER = 5//进度计数器
        const val TABLE = 6//表格
        const val DATE_FORMAT = 7//日期格式
        const val FILE_IMPORT = 8//导入
        const val SWITCH = 9//switch开关
    }
}
