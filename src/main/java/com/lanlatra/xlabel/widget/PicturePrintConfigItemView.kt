/*
 * A LinearLayout compound view that edits one print setting, either as a numeric stepper with an
 * edit box (layoutType 1) or as a row of selectable tiles. Construction inflates a data-bound
 * layout, reads the XML attributes, then wires the views and sets the initial button state. Typed
 * values and step clicks are clamped to [min, max], written back to the edit box, reported through
 * the callback and then re-checked against the limits. Tiles come from fillTileSelector, and a
 * click recolors them, records selectItemBean and notifies the callback.
 */
package com.lanlatra.xlabel.widget

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.math.MathUtils
import androidx.databinding.DataBindingUtil
import com.hjq.shape.view.ShapeTextView
import com.jalvemex.base.Ktx
import com.jalvemex.base.callback.databing.BooleanObservableField
import com.jalvemex.base.callback.databing.IntObservableField
import com.jalvemex.base.ext.util.dp2px
import com.jalvemex.base.ext.util.logD
import com.lanlatra.xlabel.R
import com.lanlatra.xlabel.databinding.LayoutPicturePrintingConfigBinding
import java.util.stream.IntStream

class PicturePrintConfigItemView<V> @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
  LinearLayout(context, attrs, defStyleAttr) {
  var picturePrintConfigItemViewCallback: PicturePrintConfigItemViewCallback<V>? = null
  var selectItemBean: ItemBean<*>? = null
  private val colorPrimary: Int = ContextCompat.getColor(Ktx.app, R.color.colorPrimary)
  private val colorF3f3f3: Int = ContextCompat.getColor(Ktx.app, R.color.color_f3f3f3)
  private val blackColor: Int = ContextCompat.getColor(Ktx.app, R.color.black_color)
  private val whiteColor: Int = ContextCompat.getColor(Ktx.app, R.color.white_color)
  val addImageSrc = IntObservableField(R.drawable.add)
  val addBtnEnable = BooleanObservableField(true)
  val decImageSrc = IntObservableField(R.drawable.dec)
  val decBtnEnable = BooleanObservableField(true)
  var layoutType = 1 // 1 普通输入框 2 tile选择器

  //标题
  var title: String = ""

  //输入框的值
  var inputValue: Int = 40

  //上下限值
  private var max = 100

  private var min = 1
  private lateinit var binding: LayoutPicturePrintingConfigBinding

  //底部分割线
  private var bottomLineEnable = false

  init {
    orientation = VERTICAL
    binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_picture_printing_config, this, true)
    if (attrs != null) {
      // Attributes are read by index into the styleable array, so these numbers must match the
      // declared attribute order.
      val obtainStyledAttributes = context.obtainStyledAttributes(attrs, R.styleable.PicturePrintConfigItemView, defStyleAttr, 0)
      layoutType = obtainStyledAttributes.getInteger(1, layoutType)
      max = obtainStyledAttributes.getInteger(2, max)
      min = obtainStyledAttributes.getInteger(3, min)
      // The default is clamped with the min and max read just above, so this line must come after
      // them. An explicit attribute value is taken unclamped.
      inputValue = obtainStyledAttributes.getInteger(5, MathUtils.clamp(inputValue, min, max))
      title = obtainStyledAttributes.getString(4) ?: ""
      bottomLineEnable = obtainStyledAttributes.getBoolean(0, bottomLineEnable)
      obtainStyledAttributes.recycle()
    }
    // Runs after the attribute block because initView branches on layoutType and bottomLineEnable.
    initView()
    checkButtonStatus()
  }

  private fun initView() {
    binding.click = ProxyClick<V>()
    binding.view = this
    if (layoutType == 1) {
      binding.editText.setText(inputValue.toString())
      // When focus is lost the text is parsed and clamped. With max 100, typing 250 commits 100.
      // Empty or non-numeric text throws inside runCatching, so inputValue keeps its last value
      // and the box is reset to it.
      binding.editText.onFocusChangeListener = OnFocusChangeListener { _, hasFocus ->
        if (!hasFocus) {
          runCatching {
            "输入框的值->${binding.editText.text.toString().toInt()}".logD()
            val value = binding.editText.text.toString().toInt()
            inputValue = MathUtils.clamp(value, min, max)
          }
          binding.editText.setText(inputValue.toString())
          picturePrintConfigItemViewCallback?.onValueChange(inputValue)
          checkButtonStatus()
        }
      }
    }
    // The divider is added after the inflated layout, so it sits at the bottom: 1 px tall with 15
    // dp side margins.
    if (bottomLineEnable) {
      val divider = View(context)
      val layoutParams = LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 1).also {
        //边距
        it.marginStart = divider.dp2px(15)
        it.marginEnd = divider.dp2px(15)
      }
      divider.layoutParams = layoutParams
      divider.setBackgroundColor(ContextCompat.getColor(Ktx.app, R.color.color_e1e1e1))
      addView(divider)
    }
  }

  /**
   * At the limits the matching button gets the grey image and is disabled. With inputValue 100 and
   * max 100, add is off, while dec stays on unless min is also reached.
   */
  fun checkButtonStatus() {
    val isMax = inputValue >= max
    val isMin = inputValue <= min
    addImageSrc.set(if (isMax) R.drawable.add_press_gary else R.drawable.add)
    addBtnEnable.set(!isMax)
    decImageSrc.set(if (isMin) R.drawable.dec_press_gary else R.drawable.dec)
    decBtnEnable.set(!isMin)
  }

  /**
   * Rebuilds all tiles from the list. If several items are marked select, the last one becomes
   * selectItemBean. If none is marked, selectItemBean keeps its earlier value.
   */
  fun fillTileSelector(list: List<ItemBean<V>>) {
    binding.layoutType2.removeAllViews()
    list.forEach {
      if (it.select) {
        selectItemBean = it
      }
      val textView = ShapeTextView(context)
      val layoutParams = ViewGroup.LayoutParams(it.viewWidth, ViewGroup.LayoutParams.MATCH_PARENT)
      textView.layoutParams = layoutParams
      textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, it.viewTextSize)
      textView.setTextColor(if (!it.select) blackColor else whiteColor)
      textView.text = it.name
      textView.shapeDrawableBuilder.apply {
        setRadius(Ktx.app.dp2px(2.5))
        setSolidColor(if (it.select) colorPrimary else colorF3f3f3)
      }.intoBackground()
      textView.gravity = Gravity.CENTER
      // The bean is kept in the tag so the click handler and onSelectChangeUI can recover it.
      textView.tag = it
      textView.setOnClickListener { v ->
        runCatching {
          @Suppress("UNCHECKED_CAST")
          val itemBean = v.tag as? ItemBean<V>
          if (itemBean != null) {
            onSelectChangeUI(itemBean)
            selectItemBean = itemBean
            picturePrintConfigItemViewCallback?.onItemSelect(itemBean)
          }
        }
      }
      binding.layoutType2.addView(textView)
    }
  }

  /**
   * Tiles are matched by name, so tiles that share a name are highlighted together. Children that
   * are not ShapeTextView are skipped.
   */
  private fun onSelectChangeUI(itemBean: ItemBean<V>) {
    IntStream.range(0, binding.layoutType2.childCount).forEach {
      val childAt = binding.layoutType2.getChildAt(it)
      if (childAt !is ShapeTextView) {
        return@forEach
      }
      val tileView = childAt
      runCatching {
        val checked = itemBean.name == (tileView.tag as? ItemBean<*>)?.name
        tileView.shapeDrawableBuilder.apply {
          setSolidColor(if (checked) colorPrimary else colorF3f3f3)
        }.intoBackground()
        tileView.setTextColor(if (!checked) blackColor else whiteColor)
      }
    }

  }

  /**
   * viewWidth defaults to 47 dp converted to pixels, and viewTextSize is in sp.
   */
  data class ItemBean<V>(
    var name: String,
    var value: V,
    var select: Boolean = false,
    var viewWidth: Int = Ktx.app.dp2px(47.0),
    var viewTextSize: Float = 12f,
  )

  /**
   * Both methods have empty default bodies, so an implementer overrides only the events it needs.
   */
  interface PicturePrintConfigItemViewCallback<V> {
    fun onItemSelect(itemBean: ItemBean<V>) {}
    fun onValueChange(value: Int) {}
  }

  /**
   * Step handler for the add and dec buttons.
   */
  inner class ProxyClick<V> {
    fun onValueChange(value: Int) {
      "value -> $value".logD()
      // Clearing focus first fires the focus listener, which commits any typed text before the
      // step is added. In that case the callback may be called twice.
      binding.editText.clearFocus()
      // value is added as a delta. With inputValue 100, max 100 and value 1, the result stays 100.
      inputValue = MathUtils.clamp(inputValue + value, min, max)
      checkButtonStatus()
      binding.editText.setText(inputValue.toString())
      picturePrintConfigItemViewCallback?.onValueChange(inputValue)
    }
  }
}
