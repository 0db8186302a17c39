/*
 * Thin static wrappers that pass the caller's tag and message straight to android.util.Log at
 * debug, info or error level.
 */
package com.library.base.util;

import android.util.Log;

/**
 * 日志工具，按调用者给的 tag 输出
 */
public class LogUtil {

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
