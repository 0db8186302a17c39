/*
 * Displays one item as text, optionally with a picture, and reports that item when tapped. XML
 * attributes read at construction set the mode and the picture size, and in TEXT_AND_PICTURE mode
 * the picture view is resized and made visible. setData stores the item, shows its value as text
 * and, in picture mode, loads its resource with Glide. A tap on the root view hands the stored
 * item to the callback.
 */
package com.lanlatra.xlabel.widget.drawingboard.input.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import com.bumptech.glide.Glide
import com.hjq.shape.layout.ShapeLinearLayout
import com.jalvemex.base.ext.util.dp2px
import com.lanlatra.xlabel.R
import com.lanlatra.xlabel.databinding.LayoutFunctionDisplayViewBinding
import com.lanlatra.xlabel.widget.drawingboard.input.bean.ItemLabelAttributeBean

class FunctionDisplayView<T>(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ShapeLinearLayout(context, attrs, defStyleAttr), IViewCallback<T> {
    companion object {
        const val TEXT = 1
        const val TEXT_AND_PICTURE = 2
    }

    val binding = DataBindingUtil.inflate<LayoutFunctionDisplayViewBinding>(
        LayoutInflater.from(context),
        R.layout.layout_function_display_view,
        this,
        true
    )

    var callback: IViewCallback<T>? = null
    private var itemLabelAttributeBean: ItemLabelAttributeBean<T>? = null

    /**
     * This is read once in init. TEXT (1) leaves the picture hidden and TEXT_AND_PICTURE (2) shows
     * it, so changing the mode later has no effect on the layout.
     */
    private var itemUIMode = TEXT

    /**
     * Both default to 15dp in pixels when the attributes are absent. getDimension also returns
     * pixels, and the value is truncated by toInt when applied, so 15.7 becomes 15.
     */
    private var imageViewWidth: Float = dp2px(15).toFloat()
    private var imageViewHeight: Float = dp2px(15).toFloat()

    init {
        if (attrs != null) {
            val typedArray =
                context.obtainStyledAttributes(attrs, R.styleable.FunctionDisplayView, defStyleAttr, 0)
            itemUIMode = typedArray.getInteger(R.styleable.FunctionDisplayView_f_d_v_item_ui_mode, itemUIMode)

            imageViewWidth = typedArray.getDimension(
                R.styleable.FunctionDisplayView_f_d_v_item_image_view_width, imageViewWidth
            )
            imageViewHeight = typedArray.getDimension(
                R.styleable.FunctionDisplayView_f_d_v_item_image_view_height, imageViewHeight
            )

            typedArray.recycle()
        }
        binding.rootView.setOnClickListener {
            // Until setData runs, the stored item is null, so the callback receives null.
            callback?.onDataCallback(itemLabelAttributeBean)
        }
        if (itemUIMode == TEXT_AND_PICTURE) {
            binding.ivPicture.run {
                layoutParams.width = imageViewWidth.toInt()
                layoutParams.height = imageViewHeight.toInt()
                // Reassigning layoutParams makes the view apply the changed width and height.
                layoutParams = layoutParams
                visibility = View.VISIBLE
            }
        }
    }

    override fun setData(data: ItemLabelAttributeBean<T>) {
        this.itemLabelAttributeBean = data
        // A null value shows as empty text; otherwise the value's toString is shown, so 42 appears
        // as "42".
        val text: String = data.value?.toString() ?: ""
        binding.text = text
        // When the resource is null, whatever picture was loaded earlier stays in the view.
        if (data.resource != null && itemUIMode == TEXT_AND_PICTURE) {
            Glide.with(binding.ivPicture).load(data.resource).into(binding.ivPicture)
        }
        binding.executePendingBindings()
    }

    override fun setViewCallback(iViewCallback: IViewCallback<T>?) {
        this.callback = iViewCallback
    }
}
