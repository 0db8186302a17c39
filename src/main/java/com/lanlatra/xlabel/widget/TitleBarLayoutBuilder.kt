/*
 * Collects optional title bar settings (text, size, color, bold flag for the content, left and
 * right parts, plus a right image, a background shape and a left drawable tint) through a chained
 * builder and freezes them into a plain holder object. Callers chain `Builder` setters and finish
 * with `build()`, which copies every builder field into the matching property of the new instance.
 * A null property means that setting was never given, so whatever reads the holder has to treat
 * null as "keep the default".
 */
package com.lanlatra.xlabel.widget

import android.widget.LinearLayout
import com.hjq.shape.builder.ShapeDrawableBuilder

/**
 * The constructor is private, so `Builder.build()` is the only way to get an instance. Each
 * property is read from the builder once, at construction. They are `var`s, so they can still be
 * reassigned on the built object without touching the builder.
 */
class TitleBarLayoutBuilder private constructor(builder: Builder) {
    var contentText = builder.contentText
    var leftText = builder.leftBtnText
    var rightText = builder.rightBtnText

    var contentTextSize = builder.contentTextSize
    var leftTextSize = builder.leftBtnTextSize
    var rightTextSize = builder.rightBtnTextSize

    var contentTextColor = builder.contentTextColor
    var leftTextColor = builder.leftTextColor
    var rightTextColor = builder.rightTextColor

    var contentTextBold = builder.contentTextBold
    var leftTextBold = builder.leftTextBold
    var rightTextBold = builder.rightTextBold

    var rightImageDrawableRes = builder.rightImageDrawableRes
    /**
     * This and `bgShapeDrawable` are object references, so the built instance and the builder
     * share the same `LayoutParams` and `ShapeDrawableBuilder` objects, and changes made to either
     * object show up in both.
     */
    var rightImageLayoutParams = builder.rightImageLayoutParams

    var bgShapeDrawable = builder.bgShapeDrawable

    var leftDrawableColorFilter = builder.leftDrawableColorFilter

    /**
     * Every field starts null and has a private setter, so the `set*` methods are the only
     * writers. Each setter returns this builder to allow chaining, such as
     * `Builder().setContentText(t).setContentTextBold(true).build()`.
     */
    class Builder {
        var contentText: String? = null
            private set
        var leftBtnText: String? = null
            private set
        var rightBtnText: String? = null
            private set

        var contentTextSize: Float? = null
            private set
        var leftBtnTextSize: Float? = null
            private set
        var rightBtnTextSize: Float? = null
            private set

        var contentTextColor: Int? = null
            private set
        var leftTextColor: Int? = null
            private set
        var rightTextColor: Int? = null
            private set

        var contentTextBold: Boolean? = null
            private set
        var leftTextBold: Boolean? = null
            private set
        var rightTextBold: Boolean? = null
            private set

        var rightImageDrawableRes: Int? = null
            private set
        var rightImageLayoutParams: LinearLayout.LayoutParams? = null
            private set

        var bgShapeDrawable: ShapeDrawableBuilder? = null
            private set

        var leftDrawableColorFilter: Int? = null
            private set

        /**
         * The setters take non-null arguments, so a field can be overwritten with another value
         * but never set back to null. Calling the same setter twice keeps the last value.
         */
        fun setContentText(contentText: String): Builder {
            this.contentText = contentText
            return this
        }

        fun setLeftBtnText(leftBtnText: String): Builder {
            this.leftBtnText = leftBtnText
            return this
        }

        fun setRightBtnText(rightBtnText: String): Builder {
            this.rightBtnText = rightBtnText
            return this
        }

        fun setContentTextSize(contentTextSize: Float): Builder {
            this.contentTextSize = contentTextSize
            return this
        }

        fun setLeftBtnTextSize(leftBtnTextSize: Float): Builder {
            this.leftBtnTextSize = leftBtnTextSize
            return this
        }

        fun setRightBtnTextSize(rightBtnTextSize: Float): Builder {
            this.rightBtnTextSize = rightBtnTextSize
            return this
        }

        fun setContentTextColor(contentTextColor: Int): Builder {
            this.contentTextColor = contentTextColor
            return this
        }

        fun setLeftTextColor(leftTextColor: Int): Builder {
            this.leftTextColor = leftTextColor
            return this
        }

        fun setRightTextColor(rightTextColor: Int): Builder {
            this.rightTextColor = rightTextColor
            return this
        }

        fun setContentTextBold(contentTextBold: Boolean): Builder {
            this.contentTextBold = contentTextBold
            return this
        }

        fun setLeftTextBold(leftTextBold: Boolean): Builder {
            this.leftTextBold = leftTextBold
            return this
        }

        fun setRightTextBold(rightTextBold: Boolean): Builder {
            this.rightTextBold = rightTextBold
            return this
        }

        fun setBgShapeDrawable(bgShapeDrawable: ShapeDrawableBuilder): Builder {
            this.bgShapeDrawable = bgShapeDrawable
            return this
        }

        fun setLeftDrawableColorFilter(leftDrawableColorFilter: Int): Builder {
            this.leftDrawableColorFilter = leftDrawableColorFilter
            return this
        }

        fun setRightImageDrawableRes(rightImageDrawableRes: Int): Builder {
            this.rightImageDrawableRes = rightImageDrawableRes
            return this
        }

        fun setRightImageLayoutParams(rightImageLayoutParams: LinearLayout.LayoutParams): Builder {
            this.rightImageLayoutParams = rightImageLayoutParams
            return this
        }

        /**
         * This can be called many times. Each call snapshots the builder's current values into a
         * new instance, so later setter calls do not change instances that were already built.
         * With no setters called, every property of the result is null.
         */
        fun build(): TitleBarLayoutBuilder {
            return TitleBarLayoutBuilder(this)
        }
    }
}
