/*
 * Wraps an EditTextCounterView so a text item can be edited and each change is written back into
 * that item. The inner editor is built in init with the same XML attributes and fills the root
 * view. Its tip listener is set up only when the tip attribute is true. setData replaces the
 * previous listener, fills the editor from the item's value and registers a new listener. That
 * listener stores the typed text in the item and hands the item to the callback, while a tap on
 * the tip goes to onExtraClickCallback.
 */
package com.lanlatra.xlabel.widget.drawingboard.input.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import androidx.databinding.DataBindingUtil
import com.hjq.shape.layout.ShapeLinearLayout
import com.lanlatra.xlabel.R
import com.lanlatra.xlabel.databinding.LayoutFunctionEditCounterViewBinding
import com.lanlatra.xlabel.util.XLabelLogUtil
import com.lanlatra.xlabel.widget.drawingboard.input.bean.ItemLabelAttributeBean

/**
 * 只支持传递String
 */
class FunctionEditCounterView<T> @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ShapeLinearLayout(context, attrs, defStyleAttr), IViewCallback<T> {

    val binding = DataBindingUtil.inflate<LayoutFunctionEditCounterViewBinding>(
        LayoutInflater.from(context),
        R.layout.layout_function_edit_counter_view,
        this,
        true
    )

    var callback: IViewCallback<T>? = null

    private var itemLabelAttributeBean: ItemLabelAttributeBean<T>? = null

    /**
     * This is read from the attributes before the editor is built, because it decides whether
     * setTipClickListener is called on that editor.
     */
    private var tipVisibility = false

    private val editTextView: EditTextCounterView

    init {
        if (attrs != null) {
            val typedArray =
                context.obtainStyledAttributes(attrs, R.styleable.FunctionEditCounterView, defStyleAttr, 0)
            tipVisibility = typedArray.getBoolean(R.styleable.FunctionEditCounterView_f_e_c_v_tip_visibility, tipVisibility)
            typedArray.recycle()
        }
        // The editor is given the same attrs, so it is configured from the same XML tag as this
        // view.
        editTextView = EditTextCounterView(context, attrs).apply {
            layoutParams = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT
            )
            if (tipVisibility) {
                setTipClickListener()
            }
        }
        binding.rootView.addView(editTextView)
    }

    override fun setData(data: ItemLabelAttributeBean<T>) {
        this.itemLabelAttributeBean = data
        editTextView.run {
            // This runs before initData and before the new registration, so no earlier item's
            // listener stays registered while the new value is filled in.
            removeListener()
            // A null value becomes the text "null" through toString.
            initData(data.value.toString())
            registerListener(object : EditTextCounterView.OnInputChangeListener {
                override fun onChange(inputText: String) {
                    runCatching {
                        // Because T is erased, the cast itself does not check the type.
                        // runCatching turns any exception from this block, including one raised
                        // inside the callback, into the logged message below instead of letting it
                        // propagate.
                        itemLabelAttributeBean?.value = inputText as T
                        callback?.onDataCallback(itemLabelAttributeBean)
                    }.exceptionOrNull()?.localizedMessage?.let {
                        XLabelLogUtil.e("$it 使用FunctionEditCounterView时必须强制使用String类型")
                    }
                }

                override fun onTip() {
                    // A tip tap passes no item, only the extra-click signal.
                    callback?.onExtraClickCallback()
                }
            })
        }
    }

    override fun setViewCallback(iViewCallback: IViewCallback<T>?) {
        this.callback = iViewCallback
    }
}
