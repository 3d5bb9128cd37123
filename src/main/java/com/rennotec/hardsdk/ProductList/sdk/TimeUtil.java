/*
 * Formats and parses the SDK's date strings in the default time zone with Locale.US digits. Each
 * call builds its own SimpleDateFormat, so no formatter instance is shared between calls.
 */
package com.rennotec.hardsdk.ProductList.sdk;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * SDK 的日期: 日期为 yyyy-MM-dd, 时间为 yyyy-MM-dd HH:mm:ss, 均为本地时间
 */
public class TimeUtil {
    private static final String DATE = "yyyy-MM-dd";
    private static final String FULL = "yyyy-MM-dd HH:mm:ss";

    public static String getCurrentDate() {
        return new SimpleDateFormat(DATE, Locale.US).format(new Date());
    }

    /** date 的前 days 天 */
    public static String getBeforeDay(String date, int days) {
        SimpleDateFormat format = new SimpleDateFormat(DATE, Locale.US);
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(format.parse(date));
        } catch (ParseException e) {
            // Wraps the checked ParseException, so callers need no try block but get an unchecked
            // exception on bad input.
            throw new IllegalArgumentException("not a date: " + date, e);
        }
        // A negative days moves forward. Calendar carries over month and year ends.
        calendar.add(Calendar.DAY_OF_MONTH, -days);
        return format.format(calendar.getTime());
    }

    /** 本地时区与 UTC 之差, 秒; 手环的时间戳是本地时间的秒数 */
    public static int getUtc() {
        // getOffset at the current instant includes daylight saving, so the value can change
        // during the year. For example, a UTC+8 zone gives 28800.
        return TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 1000;
    }

    public static String timeStamp2YMDDate(long millis) {
        return new SimpleDateFormat(DATE, Locale.US).format(new Date(millis));
    }

    public static String timeStamp2FullDate(long millis) {
        return new SimpleDateFormat(FULL, Locale.US).format(new Date(millis));
    }

    /** date 当天 0 点之后 minute 分钟的时间 */
    public static String MinitueToDetailTimeByDate(String date, int minute) {
        // Example: 605 gives hour 605/60 = 10 and minute 605%60 = 5, that is "<date> 10:05:00".
        // minute is not bounded, so 1500 prints "25:00:00".
        return String.format(Locale.US, "%s %02d:%02d:00", date, minute / 60, minute % 60);
    }

    public static long detaiTimeToStamp(String time) throws ParseException {
        // Reads the text as local time and returns epoch milliseconds. Throws ParseException when
        // the text does not begin with the full pattern.
        return new SimpleDateFormat(FULL, Locale.US).parse(time).getTime();
    }
}
