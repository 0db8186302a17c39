/*
 * Wraps an EditText in a shape layout and reports each edit of its text to a callback, stored as
 * the value of a bound ItemLabelAttributeBean. The constructor reads max height, single-line mode,
 * hint and scan-button visibility from XML attributes, then sets up the edit field and its touch
 * handling. setData must be called before edits are reported, because the text watcher does
 * nothing while no bean is bound. setData also replaces the text without firing that watcher. The
 * scan button, when shown, and the edit focus listener are the other paths out of the view.
 */
package com.lanlatra.xlabel.widget.drawingboard.input.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.ScrollView
import android.text.Editable
import android.text.TextWatcher
import androidx.databinding.DataBindingUtil
import com.hjq.shape.layout.ShapeLinearLayout
import com.jalvemex.base.ext.util.dp2px
import com.lanlatra.xlabel.R
import com.lanlatra.xlabel.databinding.LayoutFunctionEditTextViewBinding
import com.lanlatra.xlabel.util.XLabelLogUtil
import com.lanlatra.xlabel.util.XLabelUtils
import com.lanlatra.xlabel.widget.drawingboard.input.bean.ItemLabelAttributeBean

class FunctionEditTextView<T> @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ShapeLinearLayout(context, attrs, defStyleAttr), IViewCallback<T> {
    val binding: LayoutFunctionEditTextViewBinding =
        DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.layout_function_edit_text_view,
            this,
            true
        )

    /**
     * Upper limit on the edit field's height in pixels: 100dp unless android:maxHeight overrides
     * it.
     */
    private var editTextMaxHeight: Float = dp2px(100).toFloat()
    private var editSingleLine = true

    /**
     *  显示扫码按钮
     */
    private var scanVisibility = false

    private var hint: String? = null

    init {
        // Attributes are read only when the view is inflated from XML; with no attrs the defaults
        // above stay in force.
        attrs?.also {
            val typedArray =
                context.obtainStyledAttributes(it, R.styleable.FunctionEditTextView, defStyleAttr, 0)
            editTextMaxHeight =
                typedArray.getDimension(R.styleable.FunctionEditTextView_android_maxHeight, editTextMaxHeight)
            /**
             *  在文本输入框右边展示一个扫码按钮
             */
            scanVisibility = typedArray.getBoolean(R.styleable.FunctionEditTextView_function_scanVisibility, false)
            editSingleLine =
                typedArray.getBoolean(R.styleable.FunctionEditTextView_function_singleLine, editSingleLine)
            hint = typedArray.getString(R.styleable.FunctionEditTextView_function_hint)
            typedArray.recycle()
        }
        // The scan button is made visible and wired only when the attribute enabled it; its clicks
        // go to onExtraClickCallback.
        if (scanVisibility) {
            binding.ivScan.apply {
                visibility = View.VISIBLE
                setOnClickListener {
                    callback?.onExtraClickCallback()
                }
            }
        }
        binding.edit.apply {
            isSingleLine = editSingleLine
            maxHeight = editTextMaxHeight.toInt()
            this@FunctionEditTextView.hint?.also {
                this.hint = it
            }
            // When the text overflows its line limit, a down touch asks this layout, and through
            // it its ancestors, not to intercept the gesture, so an enclosing ScrollView does not
            // take the drag away from the text. Returning false lets the EditText still handle the
            // touch itself, and any exception also yields false.
            setOnTouchListener { _, event ->
                runCatching {
                    var scroll: ScrollView? = null
                    when (event.action) {
                        MotionEvent.ACTION_DOWN -> {
                            if (canVerticalScroll(binding.edit)) {
                                scroll = logParentHierarchyUntilScrollView(binding.edit)
                                requestDisallowInterceptTouchEvent(true)
                            }
                        }

                        MotionEvent.ACTION_MOVE -> {
                            scroll?.requestDisallowInterceptTouchEvent(true)
                        }

                        else -> {
                            scroll?.requestDisallowInterceptTouchEvent(false)
                            scroll = null
                        }
                    }
                    false
                }.getOrDefault(false)
            }
        }
    }

    /**
     * True only when the text has more lines than maxLines, e.g. 5 lines with maxLines 3 gives
     * true and 3 lines gives false.
     */
    private fun canVerticalScroll(editText: EditText): Boolean {
        val lineCount = editText.lineCount
        val maxLines = editText.maxLines
        return lineCount > maxLines
    }

    /**
     * Walks up the parent chain and returns the nearest ScrollView ancestor, or null if the top is
     * reached without finding one.
     */
    private fun logParentHierarchyUntilScrollView(view: View): ScrollView? {
        var currentParent = view.parent
        while (currentParent != null && currentParent !is ScrollView) {
            currentParent = currentParent.parent
        }
        return if (currentParent is ScrollView) {
            currentParent
        } else null
    }

    private var itemLabelAttributeBean: ItemLabelAttributeBean<T>? = null
    /**
     * Copies each finished edit into the bound bean's value and passes the bean to callback; with
     * no bean bound it does nothing.
     */
    private val textChangedListener = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(s: Editable?) {
            if (s != null)
                runCatching {
                    val str = s.toString()
                    with(itemLabelAttributeBean) {
                        this?.apply {
                            this.value = str as T
                            callback?.onDataCallback(itemLabelAttributeBean)
                        }
                    }
                }.onFailure {
                    // A failure in the cast or in the callback is only logged, with a message
                    // saying this view needs String values.
                    it.localizedMessage?.also {
                        XLabelLogUtil.e("$it 使用FunctionEditTextView时必须强制使用String类型")
                    }
                }

        }
    }

    /**
     * Binds the bean and shows its value as text. The watcher is detached around setText so that
     * this programmatic change is not reported back to callback as a user edit.
     */
    override fun setData(data: ItemLabelAttributeBean<T>) {
        itemLabelAttributeBean = data
        binding.edit.apply {
            removeTextChangedListener(textChangedListener)
            setText(data.value.toString())
            addTextChangedListener(textChangedListener)
        }
    }

    var callback: IViewCallback<T>? = null
    override fun setViewCallback(iViewCallback: IViewCallback<T>?) {
        callback = iViewCallback
    }

    /**
     * Focuses the field, opens the soft keyboard and puts the cursor after the last character; a
     * failing setSelection is ignored.
     */
    fun startEdit() {
        binding.edit.apply {
            requestFocus()
            XLabelUtils.showSoftKeyboard(this)
            runCatching {
                setSelection(length())
            }
        }
    }

    fun setOnEditFocusChangeListener(onFocusChangeListener: View.OnFocusChangeListener) {
        binding.edit.onFocusChangeListener = onFocusChangeListener
    }
}
