/*
 * Formats epoch milliseconds as text in the device's default locale and time zone, with three
 * ready patterns for getTime.
 */
package com.teltator.organization.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {
    public static final String DEFAULT_DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";
    public static final String DATE_FORMAT_DATE = "yyyy-MM-dd";
    public static final String DATE_HOUR_FORMAT_DATE = "yyyy-MM-dd HH:mm";

    /**
     * The time in milliseconds, written in the given pattern.
     */
    public static String getTime(long timeInMillis, String pattern) {
        // A new formatter is made on each call, so no SimpleDateFormat is shared between threads.
        // For example, 0 with DATE_FORMAT_DATE gives 1970-01-01 when the zone is UTC.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(timeInMillis));
    }
}
