/*
 * Formats today's date from the device clock and default time zone with Locale.CHINA patterns,
 * using a new formatter per call.
 */
package com.torrelix.common.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 今天的日期（年、月、日都是数字字符串，月和日两位）
 */
public class DateUtil {

    public static String getYear() {
        return format("yyyy");
    }

    public static String getMonth() {
        return format("MM");
    }

    public static String getDay() {
        return format("dd");
    }

    /**
     * 例如 2024年05月01日 星期三
     */
    public static String getFormattedDate() {
        // In the Chinese locale, EEEE gives the full weekday name.
        return format("yyyy年MM月dd日 EEEE");
    }

    private static String format(String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date());
    }
}
