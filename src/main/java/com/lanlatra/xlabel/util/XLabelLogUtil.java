/*
 * Logs through android.util.Log under one shared tag, and only while isDebugEnabled is true. Each
 * message gets a "(File.java:line)" prefix naming its caller. getLogMessage finds the caller by
 * walking a fresh stack trace for the first frame that has a positive line number and whose class
 * is not this class, an interface or abstract. The private constructor throws, so no instance can
 * be made, even through reflection.
 */
package com.lanlatra.xlabel.util;

import android.util.Log;

import java.lang.reflect.Modifier;

/**
 * desc   : log util.
 */
public class XLabelLogUtil {
  private static boolean isDebugEnabled;
  private static String TAG = "XLabelLogUtil";

  private XLabelLogUtil() {
    throw new AssertionError("No instances allowed for " + XLabelLogUtil.class.getName());
  }

  /*
   * 输出Log.VERBOSE信息
   */
  public static void v(String msg) {
    if (isDebugEnabled) {
      Log.v(TAG,getLogMessage(msg));
    }
  }

  /*
   * 输出Log.DEBUG信息
   */
  public static void d(String msg) {
    if (isDebugEnabled) {
      Log.d(TAG, getLogMessage(msg));
    }
  }
  /*
   * 输出Log.INFO信息
   */
  public static void i(String msg) {
    if (isDebugEnabled) {
      Log.i(TAG, getLogMessage(msg));
    }
  }
  /*
   * 输出Log.WARN信息
   */
  public static void w(String msg) {
    if (isDebugEnabled) {
      Log.w(TAG, getLogMessage(msg));
    }
  }
  /*
   * 输出Log.ERROR信息
   */
  public static void e(String msg) {
    if (isDebugEnabled) {
      Log.e(TAG, getLogMessage(msg));
    }
  }

  /**
   * Changes the tag for every later log call.
   */
  public static void setTag(String tag) {
    TAG = tag;
  }

  /**
   * get log message
   */
  private static String getLogMessage(String msg) {
    for (StackTraceElement st : new Throwable().getStackTrace()) {
      int lineNumber = st.getLineNumber();
      // Native or unknown frames have non-positive line numbers and are passed over.
      if (lineNumber > 0) {
        String className = st.getClassName();
        try {
          Class<?> cls = Class.forName(className);
          if (!filterClass(cls)) {
            return "(" + st.getFileName() + ":" + lineNumber + ") "+msg;
          }
        } catch (ClassNotFoundException e) {
          e.printStackTrace();
        }
      }
    }
    // Falls back to the bare message when no frame qualifies.
    return msg;
  }

  private static boolean filterClass(Class<?> cls) {
    return XLabelLogUtil.class.isAssignableFrom(cls)
        || cls.isInterface()
        || Modifier.isAbstract(cls.getModifiers());
  }
}
