package com.library.base.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具
 */
public class DateUtil {

    /**
     * 按格式格式化时间
     *
     * @param pattern    SimpleDateFormat 的格式，例如 "yyyy-MM-dd HH:mm:ss"
     * @param timeMillis 毫秒时间戳
     */
    public static String format(String pattern, long timeMillis) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
        return format.format(new Date(timeMillis));
    }
}
