/*
 * Turns a server timestamp string into the short form shown in lists by comparing it with the
 * device's current calendar day.
 */
package com.torrelix.base.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 列表里的时间显示
 */
public class DateUtils {

    /**
     * "yyyy-MM-dd HH:mm:ss" 格式的时间：今天显示 HH:mm，昨天显示 "昨天 HH:mm"，今年显示 MM-dd HH:mm，
     * 更早显示 yyyy-MM-dd；空的或解析不了的原样返回
     */
    public static String formatTime(String time) {
        if (time == null || time.isEmpty()) {
            return time;
        }
        Date date;
        try {
            // A new SimpleDateFormat is made on each call, so no formatter is shared between
            // threads; Locale.CHINA fixes how the text is parsed and formatted.
            date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(time);
        } catch (ParseException e) {
            return time;
        }
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTime(date);
        if (isSameDay(now, then)) {
            return new SimpleDateFormat("HH:mm", Locale.CHINA).format(date);
        }
        // Moving now back one day lets the same isSameDay test detect yesterday; on the 1st of a
        // month it becomes the last day of the previous month, which Calendar.add handles.
        now.add(Calendar.DAY_OF_MONTH, -1);
        if (isSameDay(now, then)) {
            return "昨天 " + new SimpleDateFormat("HH:mm", Locale.CHINA).format(date);
        }
        if (now.get(Calendar.YEAR) == then.get(Calendar.YEAR)) {
            return new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(date);
        }
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
    }

    /**
     * Same calendar day means equal year and equal day-of-year; comparing day-of-year alone would
     * match the same date in different years.
     */
    private static boolean isSameDay(Calendar a, Calendar b) {
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR)
                && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }
}
