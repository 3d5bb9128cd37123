/*
 * Static helpers that turn a Date into fixed-pattern text, parse such text back, and compute the
 * first instant and the last second of a day, week, month or year, shifted by a given offset. Each
 * call builds its own SimpleDateFormat or Calendar in the default time zone and locale, so no
 * formatter or calendar is shared between calls. Each night method starts from its matching
 * morning method and steps back one second from the start of the next period.
 */
package com.teltator.organization.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtils {
    // 时间格式化 年月日 时分秒
    public static String getStringByFormat(Date createTime) {
        SimpleDateFormat df = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss");
        String matchDate = null;
        // format(null) throws NullPointerException, which the catch absorbs, so a null date
        // returns null; the other format helpers behave the same.
        try {
            matchDate = df.format(createTime);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return matchDate;
    }
    // 时间格式化 年月日
    public static String getStringByFormatDate(Date date) {
        SimpleDateFormat df = new SimpleDateFormat(
                "yyyy-MM-dd");
        String matchDate = null;
        try {
            matchDate = df.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return matchDate;
    }

    // 时间格式化 年月
    public static String getStringByFormatTMonth(Date date) {
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM");
        String title = null;
        try {
            title = df.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return title;
    }

    // 时间格式化 年
    public static String getStringByFormatYear(Date date) {
        SimpleDateFormat df = new SimpleDateFormat(
                "yyyy");
        String title = null;
        try {
            title = df.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return title;
    }

    // 时间格式化 月
    public static String getStringByFormatMonth(Date date) {
        SimpleDateFormat df = new SimpleDateFormat("MM");
        String title = null;
        try {
            title = df.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return title;
    }

    // 时间格式化 日
    public static String getStringByFormatDay(Date date) {
        SimpleDateFormat df = new SimpleDateFormat(
                "dd");
        String title = null;
        try {
            title = df.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return title;
    }

    // 时间格式化 时
    public static String getStringByFormatHour(Date date) {
        SimpleDateFormat df = new SimpleDateFormat("HH");
        String title = null;
        try {
            title = df.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return title;
    }

    // 时间解析 年月
    public static Date getDateByFormatMonth(String date) {
        SimpleDateFormat sdfBirthDay = new SimpleDateFormat(
                "yyyy-MM");
        Date date1 = null;
        try {
            // Only ParseException is caught: unparseable text returns null, but a null string
            // throws. Text after the matched pattern is ignored, and lenient mode rolls
            // out-of-range fields over, so a month of 13 moves into January of the next year.
            date1 = sdfBirthDay.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date1;
    }

    // 时间解析 日
    public static Date getDateByFormat(String date) {
        SimpleDateFormat sdfBirthDay = new SimpleDateFormat(
                "yyyy-MM-dd");
        Date date1 = null;
        try {
            date1 = sdfBirthDay.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date1;
    }

    // 时间解析 时
    public static Date getDateByFormatHour(String date) {
        SimpleDateFormat sdfBirthDay = new SimpleDateFormat(
                "yyyy-MM-dd HH");
        Date date1 = null;
        try {
            date1 = sdfBirthDay.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date1;
    }

    // 获得当天0点时间
    public static Date getTimesMorning(Date date, int addDay) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        // Time fields are zeroed before the shift; addDay may be negative and add rolls across
        // month and year boundaries, so -1 gives the previous midnight.
        calendar.add(Calendar.DAY_OF_YEAR, addDay);
        return calendar.getTime();
    }

    // 获得当天24点时间
    public static Date getTimesNight(Date date, int addDay) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(getTimesMorning(date, addDay));
        // In lenient mode hour 24 rolls over to the next midnight, and the one-second step back
        // yields 23:59:59.000 of the shifted day.
        calendar.set(Calendar.HOUR_OF_DAY, 24);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        calendar.add(Calendar.SECOND, -1);
        return calendar.getTime();
    }

    // 判断两个时间的大小，传过来的参数是两个Date型
    public static boolean beforeCurrentTime(Date date1, Date date2) {
        // Strict comparison: equal instants return false, and a null date1 throws.
        return date1.before(date2);
    }

    // 获得本周周一0点时间
    public static Date getTimesWeekMorning(Date date, int addWeek) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        // firstDayOfWeek must be set before DAY_OF_WEEK, so that a Sunday resolves to the Monday
        // six days earlier rather than to the following day.
        calendar.setFirstDayOfWeek(Calendar.MONDAY);
        calendar.add(Calendar.WEEK_OF_YEAR, addWeek);
        calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        return calendar.getTime();
    }

    // 获得本周最后一刻(周日24点前一秒)
    public static Date getTimesWeekNight(Date date, int addWeek) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(getTimesWeekMorning(date, addWeek));
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        // Monday midnight plus seven days, minus one second, is Sunday 23:59:59.
        calendar.add(Calendar.DAY_OF_WEEK, 7);
        calendar.add(Calendar.SECOND, -1);
        return calendar.getTime();
    }


    // 返回每月开始时间
    public static Date getTimesMonthMorning(Date date, int addMonth) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Cleared fields resolve to 0 when the time is next computed, giving midnight once the
        // hour is also set to 0.
        calendar.clear(Calendar.MINUTE);
        calendar.clear(Calendar.SECOND);
        calendar.clear(Calendar.MILLISECOND);
        calendar.set(Calendar.HOUR, 0);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        // Day 1 is set before the months are added, so a start on the 31st cannot be clamped to
        // the end of a shorter month; addMonth -1 gives the first day of the previous month.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.add(Calendar.MONTH, addMonth);
        return calendar.getTime();
    }

    // 返回每月末尾时间
    public static Date getTimesMonthNight(Date date, int addMonth) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(getTimesMonthMorning(date, addMonth));
        calendar.clear(Calendar.MINUTE);
        calendar.clear(Calendar.SECOND);
        calendar.clear(Calendar.MILLISECOND);
        calendar.set(Calendar.HOUR, 0);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        // Steps from the month's first day to the next month's first day, then back one second,
        // giving the last day at 23:59:59 for months of 28 to 31 days alike.
        calendar.add(Calendar.MONTH, 1);
        calendar.add(Calendar.SECOND, -1);
        return calendar.getTime();
    }
    // 获得本年第一天0点时间
    public static Date getTimesYearMorning(Date date, int addYear) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.clear(Calendar.MINUTE);
        calendar.clear(Calendar.SECOND);
        calendar.clear(Calendar.MILLISECOND);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.DAY_OF_YEAR, 1);
        // Jumps to the first day of the year before shifting by addYear whole years.
        calendar.add(Calendar.YEAR, addYear);
        return calendar.getTime();
    }

    // 获得本年最后一天24点时间
    public static Date getTimesYearNight(Date date, int addYear) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(getTimesYearMorning(date, addYear));
        calendar.clear(Calendar.MINUTE);
        calendar.clear(Calendar.SECOND);
        calendar.clear(Calendar.MONTH);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.DAY_OF_YEAR, 1);
        // One year after the first day, minus one second, gives the last day of that year at
        // 23:59:59, in leap years as well.
        calendar.add(Calendar.YEAR, 1);
        calendar.add(Calendar.SECOND, -1);
        return calendar.getTime();
    }

}
