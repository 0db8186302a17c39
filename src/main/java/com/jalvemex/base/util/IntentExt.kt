/*
 * Puts several extras into an Intent in one call. The putExtra overload is picked by the runtime
 * type of each value.
 */
package com.jalvemex.base.util

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import java.io.Serializable

/**
 * 以键值对放入 Intent 的 extras，按值的类型选用对应的 putExtra；值为 null 的跳过
 */
fun Intent.putExtras(vararg params: Pair<String, Any?>): Intent {
    params.forEach { (key, value) ->
        when (value) {
            // The order of the cases matters. String comes before CharSequence, Bundle before
            // Parcelable, and the arrays before Serializable, so each value gets its most specific
            // overload. A later pair with the same key overwrites an earlier one.
            null -> Unit
            is Int -> putExtra(key, value)
            is Long -> putExtra(key, value)
            is Float -> putExtra(key, value)
            is Double -> putExtra(key, value)
            is Boolean -> putExtra(key, value)
            is String -> putExtra(key, value)
            is CharSequence -> putExtra(key, value)
            is Short -> putExtra(key, value)
            is Byte -> putExtra(key, value)
            is Char -> putExtra(key, value)
            is Bundle -> putExtra(key, value)
            is Parcelable -> putExtra(key, value)
            is IntArray -> putExtra(key, value)
            is LongArray -> putExtra(key, value)
            is FloatArray -> putExtra(key, value)
            is DoubleArray -> putExtra(key, value)
            is BooleanArray -> putExtra(key, value)
            is ByteArray -> putExtra(key, value)
            is Serializable -> putExtra(key, value)
            else -> throw IllegalArgumentException("Intent extra $key has wrong type ${value.javaClass.name}")
        }
    }
    // Returns the receiver for chaining, e.g. Intent(ctx, A::class.java).putExtras("id" to 1).
    return this
}
