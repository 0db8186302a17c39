/*
 * Renders a list of ItemLabelAttributeBean entries as text, image or text-plus-image cells inside
 * the binding's flexBoxLayout, and tracks which are selected in single or multiple mode. The first
 * non-empty setList stores the beans and builds the cells through initLayout, but only once the
 * view has a measured width; if that is not yet true, onMeasure builds them later. initLayout
 * sizes the cells, creates them, then stretches them to one height. A click updates isSelect in
 * itemSelectList, repaints through refreshUI and passes the clicked bean to callback. Each cell's
 * tag holds its bean's name, and all lookups match on that name, so names act as keys.
 */
package com.lanlatra.xlabel.widget.drawingboard.input.view

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.view.get
import androidx.databinding.DataBindingUtil
import com.bumptech.glide.Glide
import com.hjq.shape.layout.ShapeLinearLayout
import com.hjq.shape.view.ShapeTextView
import com.jalvemex.base.ext.util.dp2px
import com.lanlatra.xlabel.R
import com.lanlatra.xlabel.databinding.LayoutFunctionSelectViewBinding
import com.lanlatra.xlabel.widget.drawingboard.input.bean.ItemLabelAttributeBean
import kotlin.math.ceil

/**
 * Implements IViewCallback<T> itself, so callers feed it through setList or setData and register a
 * listener with setViewCallback.
 */
class FunctionSelectView<T> : ShapeLinearLayout, IViewCallback<T> {
    companion object {
        const val SINGLE = 1 // 单选
        const val MULTIPLE = 2 // 多选
        /**
         * These values are for itemUIMode, and GRID_MODE and LIST_MODE are for selectAdapterMode.
         * They reuse 1 and 2, but each is only compared against its own field.
         */
        const val TEXT = 1
        const val PICTURE = 2
        const val TEXT_AND_PICTURE = 3
        const val GRID_MODE = 1
        const val LIST_MODE = 2
    }

    /**
     * Used only in the grid width formula. It is not set as a margin on any view here.
     */
    private val margin = dp2px(10)
    private val selectTextColor = context.getColor(R.color.white_color)
    private val noSelectTextColor = context.getColor(R.color.black_color)
    private val selectBgColor = context.getColor(R.color.colorPrimary)
    private val noSelectBgColor = context.getColor(R.color.color_f8f8f8)

    val binding: LayoutFunctionSelectViewBinding = DataBindingUtil.inflate(
        LayoutInflater.from(context), R.layout.layout_function_select_view, this, true
    )

    /**
     * Holds the bean objects from the first non-empty setList. clickExecute changes isSelect on
     * those same objects.
     */
    private val itemSelectList = mutableListOf<ItemLabelAttributeBean<T>>()

    private var selectMode = SINGLE
    private var selectAdapterMode = GRID_MODE
    private var itemUIMode = TEXT

    private var imageViewWidth = dp2px(20).toFloat()
    private var imageViewHeight = dp2px(20).toFloat()
    private var itemWidth: Int = ViewGroup.LayoutParams.WRAP_CONTENT
    /**
     * itemWidth is overwritten by onItemMeasurement, so this keeps the XML value for the
     * empty-list reset in setList.
     */
    private var configuredItemWidth: Int = ViewGroup.LayoutParams.WRAP_CONTENT
    private var itemHeight: Int = ViewGroup.LayoutParams.WRAP_CONTENT
    private var itemTextSize: Float = 13f

    var callback: IViewCallback<T>? = null

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    ) {
        attrs?.let {
            val ta = context.obtainStyledAttributes(
                it, R.styleable.FunctionSelectView, defStyleAttr, 0
            )

            // Attributes are read by raw index into the styleable array, so each index must match
            // the attribute order in the FunctionSelectView declare-styleable.
            selectMode = ta.getInteger(6, SINGLE)
            selectAdapterMode = ta.getInteger(4, GRID_MODE)
            itemUIMode = ta.getInteger(5, TEXT)
            imageViewWidth = ta.getDimension(1, imageViewWidth)
            imageViewHeight = ta.getDimension(0, imageViewHeight)
            // The default is WRAP_CONTENT passed as a float, so a missing attribute keeps
            // WRAP_CONTENT and lets onItemMeasurement compute the width.
            itemWidth = ta.getDimension(3, itemWidth.toFloat()).toInt()
            configuredItemWidth = itemWidth
            itemHeight = ta.getDimension(2, itemHeight.toFloat()).toInt()
            // Read as a plain float and later applied in sp units by ShapeTextView.initViewParams.
            itemTextSize = ta.getFloat(7, itemTextSize)

            ta.recycle()
        }
    }

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context) : this(context, null)

    private fun initLayout(data: List<ItemLabelAttributeBean<T>>) {
        // measuredWidth is 0 before the first measure pass. Returning here leaves no children,
        // which is the condition onMeasure uses to retry the build.
        if (measuredWidth == 0) return

        // Must run before onItemLayout, because every cell's layout params read itemWidth.
        onItemMeasurement(data)
        onItemLayout(data)

        uniformHeight()
    }

    private fun onItemLayout(data: List<ItemLabelAttributeBean<T>>) {
        data.forEachIndexed { index, itemLabelAttributeBean ->
            val itemView = when (itemUIMode) {
                TEXT -> {
                    // The index is passed because the view is not in flexBoxLayout yet, so
                    // LIST_MODE corner rounding cannot look up its position.
                    ShapeTextView(context).initViewParams(itemLabelAttributeBean).refreshUI(
                        itemLabelAttributeBean, index
                    )
                        .apply {
                            layoutParams = ViewGroup.LayoutParams(itemWidth, itemHeight)
                            setOnClickListener { clickExecute(it) }
                        }
                }
                PICTURE -> {
                    ShapeLinearLayout(context).initViewParams(
                        itemLabelAttributeBean,
                        itemWidth,
                        itemHeight
                    ).apply {
                        addView(
                            ImageView(context).initViewParams(
                                imageViewWidth.toInt(),
                                imageViewHeight.toInt()
                            ).refreshUI(itemLabelAttributeBean)
                        )
                        setOnClickListener { clickExecute(it) }
                    }
                }
                TEXT_AND_PICTURE -> {
                    ShapeLinearLayout(context).initViewParams(
                        itemLabelAttributeBean,
                        itemWidth,
                        itemHeight
                    ).apply {
                        addView(
                            ShapeTextView(context).initViewParams(itemLabelAttributeBean).apply {
                                // Leaves room for the image and a 7dp gap. For example, with
                                // itemWidth 100px, a 20px image and 7px, the text is capped at
                                // 73px.
                                maxWidth = itemWidth - imageViewWidth.toInt() - this@FunctionSelectView.dp2px(7f)
                                layoutParams = LinearLayout.LayoutParams(
                                    ViewGroup.LayoutParams.WRAP_CONTENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT
                                ).apply {
                                    marginEnd = this@FunctionSelectView.dp2px(2f)
                                }
                            }
                        )
                        addView(
                            ImageView(context).initViewParams(
                                imageViewWidth.toInt(),
                                imageViewHeight.toInt()
                            ).refreshUI(itemLabelAttributeBean)
                        )
                        setOnClickListener { clickExecute(it) }
                    }
                }
                else -> null
            }
            // An unknown itemUIMode yields null, so that bean gets no cell.
            itemView?.let { binding.flexBoxLayout.addView(it) }
        }
    }

    private fun onItemMeasurement(data: List<ItemLabelAttributeBean<T>>) {
        // Computed only while itemWidth is still WRAP_CONTENT. After that, the value stays until
        // an empty setList restores configuredItemWidth. data is never empty here, because setList
        // and onMeasure both check for that first.
        itemWidth = when (itemWidth) {
            ViewGroup.LayoutParams.WRAP_CONTENT -> {
                // Grid mode subtracts the gaps: at 330px wide, margin 10px and 3 items, (330 -
                // 2*10) / 3 = 103. List mode rounds up: at 330px and 4 items, ceil(82.5) = 83.
                if (selectAdapterMode == GRID_MODE) {
                    (measuredWidth - (data.size - 1) * margin) / data.size
                } else {
                    ceil(measuredWidth.toDouble() / data.size).toInt()
                }
            }
            else -> itemWidth
        }
    }


    private fun uniformHeight() {
        // Posted so it runs after flexBoxLayout has laid out its children and has a measured
        // height. Every cell then takes that height, so cells of different content heights line
        // up.
        binding.flexBoxLayout.post {
            if (measuredHeight <= 0) return@post

            (0 until binding.flexBoxLayout.childCount).forEach {
                binding.flexBoxLayout.getChildAt(it).layoutParams.height =
                    binding.flexBoxLayout.measuredHeight
            }
            binding.flexBoxLayout.invalidate()
            binding.flexBoxLayout.requestLayout()
        }
    }

    /**
     * The tag set here is the name that clickExecute and refreshUI use to find this cell's bean.
     */
    private fun ShapeTextView.initViewParams(bean: ItemLabelAttributeBean<T>): ShapeTextView {
        minHeight = dp2px(33)
        gravity = Gravity.CENTER
        text = bean.name
        val padding = dp2px(5)
        setPadding(padding, padding, padding, padding)
        setTextSize(TypedValue.COMPLEX_UNIT_SP, itemTextSize)

        tag = bean.name
        // Starts black. refreshUI then sets the color from the selection state.
        setTextColor(context.getColor(R.color.black_color))

        return this
    }

    private fun ImageView.initViewParams(width: Int, height: Int): ImageView {
        layoutParams = ViewGroup.LayoutParams(width, height)
        return this
    }

    /**
     * Container for the picture modes. Its grey background never changes, so selection shows only
     * through the image swap in ImageView.refreshUI.
     */
    private fun ShapeLinearLayout.initViewParams(
        bean: ItemLabelAttributeBean<T>, width: Int, height: Int
    ): ShapeLinearLayout {
        layoutParams = ViewGroup.LayoutParams(width, height)
        gravity = Gravity.CENTER
        orientation = HORIZONTAL
        minimumHeight = dp2px(33)
        tag = bean.name

        shapeDrawableBuilder.apply {
            // 设置圆角大小
            setRadius(this@FunctionSelectView.dp2px(3.5f).toFloat())
            // 设置背景色
            setSolidColor(context.getColor(R.color.color_f8f8f8))
            intoBackground()
        }
        return this
    }

    /**
     * In SINGLE mode, every bean whose name equals the tag is selected and all others are cleared,
     * so clicking a selected cell keeps it selected. In MULTIPLE mode, only the first match is
     * toggled.
     */
    private fun clickExecute(view: View) {
        val tag = view.tag
        when (selectMode) {
            SINGLE -> {
                itemSelectList.forEach {
                    it.isSelect = it.name == tag
                }
            }
            MULTIPLE -> {
                itemSelectList.firstOrNull {
                    it.name == tag
                }?.apply {
                    isSelect = !isSelect
                }
            }
        }
        refreshUI(itemSelectList)

        // The callback receives the bean after its isSelect has already been changed.
        if (this.callback != null) {
            itemSelectList.find {
                it.name == tag
            }?.let {
                this.callback?.onDataCallback(it)
            }
        }
    }

    /**
     * An empty list clears the beans and cells and restores the configured width, so the next list
     * is sized again. Later non-empty lists only copy isSelect onto existing beans by name.
     * Unknown names are ignored, and no cells are added or removed.
     */
    override fun setList(data: MutableList<ItemLabelAttributeBean<T>>) {
        if (data.isEmpty()) {
            itemSelectList.clear()
            binding.flexBoxLayout.removeAllViews()
            itemWidth = configuredItemWidth
            return
        }

        if (itemSelectList.isEmpty()) {
            itemSelectList.addAll(data)
            initLayout(itemSelectList)
        } else {
            itemSelectList.forEach {
                data.find { new ->
                    new.name == it.name
                }?.let { new ->
                    it.isSelect = new.isSelect
                }
            }
            // Repaints from the incoming beans. Cells whose name is not in data keep their current
            // look.
            refreshUI(data)
        }
    }

    override fun setData(data: ItemLabelAttributeBean<T>) {
        // Wraps one bean in a list, so once items exist it only updates the selection of the bean
        // with that name.
        setList(mutableListOf(data))
    }

    override fun setViewCallback(iViewCallback: IViewCallback<T>?) {
        this.callback = iViewCallback
    }

    private fun refreshUI(itemLabelAttributeBeans: MutableList<ItemLabelAttributeBean<T>>) {
        (0 until binding.flexBoxLayout.childCount).forEach {
            val child = binding.flexBoxLayout.getChildAt(it)

            // A cell with no bean of the same name in the given list is skipped.
            val bean = itemLabelAttributeBeans.find { new -> new.name == child.tag } ?: return@forEach
            // Any exception thrown here, for example from it[0] or it[1] on a container with fewer
            // children, is caught and discarded.
            runCatching {
                when (itemUIMode) {
                    TEXT -> {
                        (child as? ShapeTextView)?.refreshUI(bean)
                    }
                    PICTURE -> {
                        (child as? ShapeLinearLayout)?.let {
                            (it[0] as? ImageView)?.refreshUI(bean)
                        }
                    }
                    // The image is child 1 because onItemLayout adds the text view first.
                    TEXT_AND_PICTURE -> {
                        (child as? ShapeLinearLayout)?.let {
                            (it[1] as? ImageView)?.refreshUI(bean)
                        }
                    }
                }
            }
        }
    }

    private fun ImageView.refreshUI(bean: ItemLabelAttributeBean<T>): ImageView {
        // Loads selectResource when the bean is selected and resource otherwise.
        Glide.with(context)
            .load(if (bean.isSelect) bean.selectResource else bean.resource)
            .into(this)
        return this
    }

    private fun ShapeTextView.refreshUI(
        bean: ItemLabelAttributeBean<T>,
        index: Int? = null
    ): ShapeTextView {
        setTextColor(if (bean.isSelect) selectTextColor else noSelectTextColor)
        shapeDrawableBuilder.apply {
            when (selectAdapterMode) {
                GRID_MODE -> {
                    setRadius(dp2px(3.5f).toFloat())
                }
                LIST_MODE -> {
                    // In LIST_MODE, the first and last cells get the 3.5dp radius on two corners
                    // in mirrored positions, and middle cells get none. "Last" is measured against
                    // itemSelectList.size, which setList fills before the cells are built. A
                    // single cell takes the first branch.
                    val arrayIndex = index ?: binding.flexBoxLayout.indexOfChild(this@refreshUI)
                    when (arrayIndex) {
                        0 -> setRadius(dp2px(3.5f).toFloat(), 0f, dp2px(3.5f).toFloat(), 0f)
                        itemSelectList.size - 1 -> setRadius(0f, dp2px(3.5f).toFloat(), 0f, dp2px(3.5f).toFloat())
                        else -> setRadius(0f)
                    }
                }
            }
            setSolidColor(if (bean.isSelect) selectBgColor else noSelectBgColor)
            intoBackground()
        }
        return this
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Builds the cells once the view is visible, has data and a width, and has no cells yet.
        // This covers a setList that happened before the first measure.
        if (visibility == VISIBLE && itemSelectList.isNotEmpty() && measuredWidth > 0 && binding.flexBoxLayout.childCount <= 0) {
            initLayout(itemSelectList)
        }
    }
}
