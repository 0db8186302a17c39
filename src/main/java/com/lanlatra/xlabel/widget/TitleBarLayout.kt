/*
 * A title bar view that inflates a data-bound layout into itself when constructed and keeps
 * references to the layout's child views. Callers then style it by passing a TitleBarLayoutBuilder
 * to setBuilder, where each non-null builder field overrides one property of a child view and null
 * fields leave that property unchanged. Click listeners and getters expose the left and right
 * groups, the center title and the background shape builder.
 */
package com.lanlatra.xlabel.widget

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue.COMPLEX_UNIT_SP
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.hjq.shape.builder.ShapeDrawableBuilder
import com.hjq.shape.layout.ShapeRelativeLayout
import com.lanlatra.xlabel.R
import com.lanlatra.xlabel.databinding.TitleBarLayoutBinding
import com.lanlatra.xlabel.util.XLabelLogUtil

class TitleBarLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : RelativeLayout(context, attrs, defStyleAttr) {

    /**
     * The lateinit child references are assigned only when inflation returns a binding; if it does
     * not, the first call that touches them throws UninitializedPropertyAccessException.
     */
    private var binding: TitleBarLayoutBinding? = null
    private lateinit var mTitleLayout: ShapeRelativeLayout
    private lateinit var mLeftGroup: LinearLayout
    private lateinit var mRightGroup: LinearLayout
    private lateinit var mLeftTitle: TextView
    private lateinit var mRightTitle: TextView
    private lateinit var mCenterTitle: TextView
    private lateinit var mLeftIcon: ImageView
    private lateinit var mRightIcon: ImageView

    /**
     * Starts as an empty builder and is replaced only after every step in setBuilder has
     * succeeded.
     */
    var titleBarLayoutBuilder:TitleBarLayoutBuilder = TitleBarLayoutBuilder.Builder().build()

    init {
        // attachToRoot is true, so the inflated views become children of this view.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.title_bar_layout,this,true)
        binding?.let {
            mTitleLayout = binding!!.pageTitleLayout
            mLeftGroup = binding!!.pageTitleLeftGroup
            mRightGroup = binding!!.pageTitleRightGroup
            mLeftTitle = binding!!.pageTitleLeftText
            mRightTitle = binding!!.pageTitleRightText
            mCenterTitle = binding!!.pageTitle
            mLeftIcon = binding!!.pageTitleLeftIcon
            mRightIcon = binding!!.pageTitleRightIcon
            setBackgroundColor(ContextCompat.getColor(context, R.color.white))
        }
    }

    /**
     * The listener is set on the whole left group, so taps on either the icon or the text trigger
     * it; passing null removes it.
     */
    fun setOnLeftClickListener(listener: OnClickListener?) {
        mLeftGroup.setOnClickListener(listener)
    }

    fun setOnRightClickListener(listener: OnClickListener?) {
        mRightGroup.setOnClickListener(listener)
    }

    fun getRightGroup(): LinearLayout {
        return mRightGroup
    }

    fun getMiddleTitle(): TextView {
        return mCenterTitle
    }

    /**
     * Changes made to this builder show only after intoBackground is called on it, as setBuilder
     * does.
     */
    fun getShapeDrawableBuilder(): ShapeDrawableBuilder {
        return mTitleLayout.shapeDrawableBuilder
    }

    fun setBuilder(builder: TitleBarLayoutBuilder?){
        builder?.let {
            // An exception, such as an invalid resource id, stops the remaining steps and is
            // logged, while the steps already run stay applied.
            runCatching {
                builder.contentText?.let {
                    mCenterTitle.text = builder.contentText
                }
                builder.leftText?.let{
                    mLeftTitle.text = builder.leftText
                }
                builder.rightText?.let {
                    mRightTitle.text = builder.rightText
                }
                builder.contentTextSize?.let {
                    // Sizes are read as sp, so 18f gives 18sp scaled by the user's font setting.
                    mCenterTitle.setTextSize(COMPLEX_UNIT_SP,builder.contentTextSize!!)
                }
                builder.leftTextSize?.let {
                    mLeftTitle.setTextSize(COMPLEX_UNIT_SP,builder.leftTextSize!!)
                }
                builder.rightTextSize?.let {
                    mRightTitle.setTextSize(COMPLEX_UNIT_SP,builder.rightTextSize!!)
                }
                builder.contentTextBold?.let {
                    // A null typeface keeps the default family, and false resets the style to
                    // NORMAL rather than leaving it unchanged.
                    mCenterTitle.setTypeface(null,if(it) Typeface.BOLD else Typeface.NORMAL)
                }
                builder.leftTextBold?.let {
                    mLeftTitle.setTypeface(null,if(it) Typeface.BOLD else Typeface.NORMAL)
                }
                builder.rightTextBold?.let {
                    mRightTitle.setTypeface(null,if(it) Typeface.BOLD else Typeface.NORMAL)
                }
                builder.contentTextColor?.let {
                    // Color fields hold resource ids resolved through the context, not ARGB
                    // values.
                    mCenterTitle.setTextColor(context.getColor(it))
                }
                builder.leftTextColor?.let {
                    mLeftTitle.setTextColor(context.getColor(it))
                }
                builder.rightTextColor?.let {
                    mRightTitle.setTextColor(context.getColor(it))
                }
                // Only the line gravity and the gradient colors are copied from the builder's
                // drawable; all other shape attributes stay as they were.
                builder.bgShapeDrawable?.let {
                    mTitleLayout.shapeDrawableBuilder?.let { shapeDrawableBuilder ->
                        shapeDrawableBuilder.setLineGravity(builder.bgShapeDrawable!!.lineGravity)
                        shapeDrawableBuilder.setSolidGradientColors(builder.bgShapeDrawable!!.solidGradientColors)
                        shapeDrawableBuilder.intoBackground()
                    }
                }
                builder.leftDrawableColorFilter?.let {
                    mLeftIcon.setColorFilter(it)
                }
                // The right icon is made visible here, and setBuilder never hides it again.
                builder.rightImageDrawableRes?.let {
                    mRightIcon.setImageDrawable(context.getDrawable(it))
                    mRightIcon.visibility = View.VISIBLE
                }
                builder.rightImageLayoutParams?.let {
                    mRightIcon.layoutParams = it
                }
                // Assigned last, so it holds the most recent builder that was fully applied.
                titleBarLayoutBuilder = builder
            }.onFailure {
                XLabelLogUtil.e(it.localizedMessage)
            }
        }
    }
}
