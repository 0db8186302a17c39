/*
 * Holds the texts, text sizes, text colors, bold flags and button background colors for a
 * confirmation popup, gathered through the nested fluent Builder. Each Builder setter stores one
 * value and returns the same Builder, so calls can be chained. build() passes the builder to the
 * private constructor, which copies every field once into read-only properties. A property is null
 * exactly when its setter was never called before build().
 */
package com.lanlatra.xlabel.popup

/**
 * The constructor is private, so instances come only from Builder.build(). Values are read from
 * the builder at that moment, so later setter calls on the same builder do not change an instance
 * already built.
 */
class ConfirmPopupBuilder private constructor(builder: Builder) {
    val titleText: String? = builder.titleText
    val contentText: String? = builder.contentText
    val leftBtnText: String? = builder.leftBtnText
    val rightBtnText: String? = builder.rightBtnText
    /**
     * Sizes are stored exactly as passed, with no unit conversion or range check in this class.
     */
    val titleTextSize: Float? = builder.titleTextSize
    val contentTextSize: Float? = builder.contentTextSize
    val leftBtnTextSize: Float? = builder.leftBtnTextSize
    val rightBtnTextSize: Float? = builder.rightBtnTextSize
    /**
     * Colors are plain Ints, kept as given without any validation.
     */
    val titleTextColor: Int? = builder.titleTextColor
    val contentTextColor: Int? = builder.contentTextColor
    val leftBtnTextColor: Int? = builder.leftBtnTextColor
    val rightBtnTextColor: Int? = builder.rightBtnTextColor
    /**
     * Only the title and the content have bold flags; the two buttons have none.
     */
    val titleTextBold: Boolean? = builder.titleTextBold
    val contentTextBold: Boolean? = builder.contentTextBold
    val leftBtnBgColor: Int? = builder.leftBtnBgColor
    val rightBtnBgColor: Int? = builder.rightBtnBgColor


    class Builder {
        /**
         * The private setter keeps each field readable from outside while allowing changes only
         * through the matching set method.
         */
        var titleText: String? = null
            private set
        var contentText: String? = null
            private set
        var leftBtnText: String? = null
            private set
        var rightBtnText: String? = null
            private set
        var titleTextSize: Float? = null
            private set
        var contentTextSize: Float? = null
            private set
        var leftBtnTextSize: Float? = null
            private set
        var rightBtnTextSize: Float? = null
            private set
        var titleTextColor: Int? = null
            private set
        var contentTextColor: Int? = null
            private set
        var leftBtnTextColor: Int? = null
            private set
        var rightBtnTextColor: Int? = null
            private set
        var titleTextBold: Boolean? = null
            private set
        var contentTextBold: Boolean? = null
            private set

        var leftBtnBgColor: Int? = null
            private set
        var rightBtnBgColor: Int? = null
            private set
        /**
         * Setters take non-null arguments, so a field that has been set cannot be cleared back to
         * null. Calling a setter twice keeps the last value.
         */
        fun setTitleText(titleText: String): Builder {
            this.titleText = titleText
            return this
        }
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
        fun setTitleTextSize(titleTextSize: Float): Builder {
            this.titleTextSize = titleTextSize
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
        fun setTitleTextColor(titleTextColor: Int): Builder {
            this.titleTextColor = titleTextColor
            return this
        }
        fun setContentTextColor(contentTextColor: Int): Builder {
            this.contentTextColor = contentTextColor
            return this
        }
        fun setLeftBtnTextColor(leftBtnTextColor: Int): Builder {
            this.leftBtnTextColor = leftBtnTextColor
            return this
        }
        fun setRightBtnTextColor(rightBtnTextColor: Int): Builder {
            this.rightBtnTextColor = rightBtnTextColor
            return this
        }

        fun setTitleTextBold(titleTextBold: Boolean): Builder {
            this.titleTextBold = titleTextBold
            return this
        }
        fun setContentTextBold(contentTextBold: Boolean): Builder {
            this.contentTextBold = contentTextBold
            return this
        }
        fun setLeftBtnBgColor(leftBtnBgColor: Int): Builder {
            this.leftBtnBgColor = leftBtnBgColor
            return this
        }
        fun setRightBtnBgColor(rightBtnBgColor: Int): Builder {
            this.rightBtnBgColor = rightBtnBgColor
            return this
        }
        /**
         * Each call creates a new snapshot of the current values. The builder stays usable
         * afterwards, so it can be changed and built again.
         */
        fun build(): ConfirmPopupBuilder {
            return ConfirmPopupBuilder(this)
        }
    }
}
