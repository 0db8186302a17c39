package com.jalvemex.base.ext.util

import android.content.ClipboardManager
import android.content.Context

/**
 * 剪贴板服务，取不到时为 null
 */
val Context.clipboardManager: ClipboardManager?
    get() = getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
