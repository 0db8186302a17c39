/*
 * String helpers that tolerate null: an emptiness check, and numeric parsers that return zero
 * instead of throwing.
 */
package com.library.base.util;

/**
 * 字符串工具
 */
public class StringUtil {

    /**
     * null 或长度为 0
     */
    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    /**
     * 转为 int，不是数字时返回 0
     */
    public static int toInt(String str) {
        try {
            // trim lets padded input such as " 42 " parse as 42. A null str throws
            // NullPointerException at trim, and the catch turns that into 0, the same as for text
            // like "abc" or an out-of-range value.
            return Integer.parseInt(str.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * 转为 long，不是数字时返回 0
     */
    public static long toLong(String str) {
        try {
            return Long.parseLong(str.trim());
        } catch (Exception e) {
            return 0L;
        }
    }

    /**
     * 转为 double，不是数字时返回 0
     */
    public static double toDouble(String str) {
        try {
            // Input such as "1e3" gives 1000.0. A null or non-numeric string lands in the catch
            // and gives 0.0.
            return Double.parseDouble(str.trim());
        } catch (Exception e) {
            return 0D;
        }
    }
}
