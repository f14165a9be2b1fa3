/*
 * Date and duration formatting helpers producing Chinese-labelled UI text. Shared SimpleDateFormat
 * constants cover common patterns, while formatDuration, formatRelativeDate and getRemainingHours
 * build labels. The latter two parse "yyyy-MM-dd HH:mm:ss" strings with formatters created per
 * call and return an empty string when parsing fails. formatRelativeDate uses isSameDay to detect
 * today and counts seconds back from local midnight to label earlier days.
 */
package com.torrelix.operation.common.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    /**
     * Locale.CHINA fixes digits and symbols regardless of device locale; the time zone is the
     * device default. A single S prints milliseconds unpadded, so 5 ms prints as .5 and 500 ms as
     * .500.
     */
    public static final SimpleDateFormat MILLIS_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.S", Locale.CHINA);
    public static final SimpleDateFormat DATE_TIME_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
    public static final SimpleDateFormat MINUTE_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
    public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
    public static final SimpleDateFormat TIME_FORMAT = new SimpleDateFormat("HH:mm:ss", Locale.CHINA);
    public static final SimpleDateFormat HOUR_MINUTE_FORMAT = new SimpleDateFormat("HH:mm", Locale.CHINA);

    public static final SimpleDateFormat COMPACT_MILLIS_FORMAT = new SimpleDateFormat("yyyyMMddHHmmssS", Locale.CHINA);
    public static final SimpleDateFormat COMPACT_DATE_TIME_FORMAT = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA);
    public static final SimpleDateFormat COMPACT_DATE_FORMAT = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
    public static final SimpleDateFormat COMPACT_TIME_FORMAT = new SimpleDateFormat("HHmmss", Locale.CHINA);
    public static final SimpleDateFormat COMPACT_MONTH_FORMAT = new SimpleDateFormat("yyyyMM", Locale.CHINA);
    public static final SimpleDateFormat YEAR_FORMAT = new SimpleDateFormat("yyyy", Locale.CHINA);
    public static final SimpleDateFormat MONTH_FORMAT = new SimpleDateFormat("MM", Locale.CHINA);
    public static final SimpleDateFormat DAY_FORMAT = new SimpleDateFormat("dd", Locale.CHINA);

    /**
     * 格式化时长
     *
     * @param duration 毫秒
     * @return 1天1时1分1秒
     */
    public static String formatDuration(long duration) {
        String formatDuration = null;
        // Zero or negative durations return null, not an empty string.
        if (duration > 0) {
            // Sub-second remainders are dropped. Example: 90061000 ms is 90061 s, giving 1天,
            // remainder 3661 gives 1时, remainder 61 gives 1分, leaving 1秒. Zero units are skipped
            // except seconds, so 3600000 ms gives 1时0秒.
            long second = duration / 1000;
            StringBuilder durationBuilder = new StringBuilder();

            if (second / (24 * 60 * 60) > 0) {
                durationBuilder.append(second / (24 * 60 * 60)).append("天");
                second = second % (24 * 60 * 60);
            }

            if (second / (60 * 60) > 0) {
                durationBuilder.append(second / (60 * 60)).append( "时");
                second = second % (60 * 60);
            }

            if (second / 60 > 0) {
                durationBuilder.append(second / 60).append( "分");
                second = second % 60;
            }

            durationBuilder.append(second).append( "秒");
            formatDuration = durationBuilder.toString();
        }

        return formatDuration;
    }

    // 比较是否同一天
    private static boolean isSameDay(Date date1, Date date2) {
        // Both calendars use the default time zone, so day boundaries follow the device's local
        // midnight.
        Calendar cal1 = Calendar.getInstance();
        cal1.setTime(date1);
        Calendar cal2 = Calendar.getInstance();
        cal2.setTime(date2);
        boolean isSameYear = cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR);
        boolean isSameMonth = isSameYear && cal1.get(Calendar.MONTH) == cal2.get(Calendar.MONTH);
        return isSameMonth && cal1.get(Calendar.DAY_OF_MONTH) == cal2.get(Calendar.DAY_OF_MONTH);
    }

    // 格式化日期
    public static String formatRelativeDate(String str) {
        String formartStr;
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date nowDate = new Date();
        // The pattern's zeros are literal text, so this prints today's date at 00:00:00, which the
        // parse below turns into local midnight.
        SimpleDateFormat nowFormat = new SimpleDateFormat("yyyy-MM-dd 00:00:00");
        String nowStr = nowFormat.format(nowDate);
        Date nowDayDate;
        Date judgeDate;
        try {
            nowDayDate = format.parse(nowStr);
            judgeDate = format.parse(str);
            if (judgeDate == null) {
                return "";
            }
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
        SimpleDateFormat judgeFormat = new SimpleDateFormat("HH:mm:ss");
        SimpleDateFormat judgeFormat1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        int secondsBeforeToday = (int) ((nowDayDate.getTime() - judgeDate.getTime()) / 1000);
        // Today shows the time only. Otherwise secondsBeforeToday from 1 to 86400 gives 昨天, up to
        // 172800 gives 前天, and anything else, a later day included, prints the full date and time.
        // For example, yesterday 08:00 is 57600 s before midnight, giving 昨天 08:00:00.
        if (isSameDay(new Date(), judgeDate)) {//今天
            formartStr = judgeFormat.format(judgeDate);
        } else if (secondsBeforeToday > 0 && secondsBeforeToday <= 86400) {
            formartStr = "昨天 " + judgeFormat.format(judgeDate);//昨天
        } else if (secondsBeforeToday > 86400 && secondsBeforeToday <= 172800) {

            formartStr = "前天 " + judgeFormat.format(judgeDate);//前天
        } else {
            formartStr = judgeFormat1.format(judgeDate);
        }
        return formartStr;
    }

    /**
     * 距离多久
     *
     * @param str 截止时间
     */
    public static String getRemainingHours(String str) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date;
        try {
            // The parser is lenient by default, so out-of-range fields roll over instead of
            // throwing.
            date = format.parse(str);
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
        if (date == null) {
            return "";
        }

        long start = date.getTime();
        long currentTime = System.currentTimeMillis();
        int seconds = (int) ((start - currentTime) / 1000);
        // Whole hours plus one. For example, 5400 s gives 限2h, and so does exactly 3600 s. A passed
        // deadline gives minus its whole hours overdue: up to an hour late gives 限0h.
        int hours = seconds < 0 ? seconds / 3600 : seconds / 3600 + 1;
        return "限" + hours + "h";
    }
}
