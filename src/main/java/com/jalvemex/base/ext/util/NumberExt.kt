/*
 * Float helpers that round to two decimals or clamp to a range.
 */
package com.jalvemex.base.ext.util

import java.math.BigDecimal
import java.math.RoundingMode

/**
 * 保留两位小数（四舍五入），例如 12.345 得到 12.35
 */
fun Float.retain2DecimalPlaces(): Float {
    // The BigDecimal is built from the printed digits, e.g. "2.675", so HALF_UP rounds those
    // digits.
    return BigDecimal(this.toString()).setScale(2, RoundingMode.HALF_UP).toFloat()
}

/**
 * 四舍五入到两位小数，结果为 Double，例如 101.6f / 25.4f 得到 4.0
 */
fun Float.roundToTwoDecimalPlaces(): Double {
    return BigDecimal(this.toString()).setScale(2, RoundingMode.HALF_UP).toDouble()
}

/**
 * 限制在 [min]..[max] 之间
 */
fun Float.constrain(min: Float, max: Float): Float {
    // coerceIn throws IllegalArgumentException when min > max.
    return this.coerceIn(min, max)
}
