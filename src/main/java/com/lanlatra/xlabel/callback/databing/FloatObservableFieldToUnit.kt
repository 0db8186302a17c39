/*
 * This Float observable field converts values when unit is 1. setValueMM stores millimetres
 * multiplied by 0.04, and getValueMM divides by 0.04 to read them back, each rounded half up to
 * two decimals. With any other unit, or with autoUnitConvert false, values pass through unchanged.
 */
package com.lanlatra.xlabel.callback.databing

import android.icu.math.BigDecimal

import androidx.databinding.ObservableField

open class FloatObservableFieldToUnit(value: Float = 0f, private val unit: Int = 0) : ObservableField<Float>(value) {
    override fun set(value: Float) {
        super.set(value)
    }

    override fun get(): Float {
        return super.get()!!
    }


    fun setValueMM(value: Float, autoUnitConvert: Boolean = true) {
        if (unit == 1 && autoUnitConvert) {
            super.set(BigDecimal(value * 0.04f.toDouble()).setScale(2, BigDecimal.ROUND_HALF_UP).toFloat())
        } else {
            super.set(value)
        }
    }

    fun getValueMM(autoUnitConvert: Boolean = true): Float {
        if (unit == 1 && autoUnitConvert) {
            // Example: a stored 1.00 reads back as 25.00 mm.
            return BigDecimal(super.get()!!.toDouble() / 0.04f.toDouble()).setScale(2, BigDecimal.ROUND_HALF_UP).toFloat()
        } else {
            return super.get()!!
        }
    }
}
