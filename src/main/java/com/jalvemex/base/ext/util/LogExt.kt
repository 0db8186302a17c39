/*
 * Debug and error log helpers. The extension forms accept a tag, while the plain forms always use
 * TAG.
 */
package com.jalvemex.base.ext.util

import android.util.Log

private const val TAG = "jalvemex"

fun String.logD(tag: String = TAG) {
    Log.d(tag, this)
}

fun String.logE(tag: String = TAG) {
    Log.e(tag, this)
}

fun logD(message: String) {
    Log.d(TAG, message)
}

fun logE(message: String) {
    Log.e(TAG, message)
}
