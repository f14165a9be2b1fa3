/*
 * Formats a Date with a new formatter on each call, in the device time zone; null gives an empty
 * string.
 */
package com.torrelix.operation.common.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeUtils {

    public static final String formatDateTime(Date date) {
        if (date == null) {
            return "";
        }
         //yyyy-MM-dd  HH:mm:ss为日期格式
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd  HH:mm:ss");
        // Two spaces separate date and time.
        return format.format(date);
    }
}
