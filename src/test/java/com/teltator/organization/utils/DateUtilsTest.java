/*
 * Checks the edges of the statistics ranges on fixed dates: a week runs from Monday at 00:00:00 to
 * Sunday at 23:59:59, an offset of -1 gives the week before, and a month and a year end at their
 * last second.
 */
package com.teltator.organization.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class DateUtilsTest {

    /** The statistics ranges: a Sunday belongs to the week that ends on it, Monday to Sunday. */
    @Test
    public void weekRunsFromMondayToSunday() {
        Date sunday = DateUtils.getDateByFormat("2026-12-13");
        // 2026-12-13 is a Sunday, so its week starts six days earlier on the 7th, and an offset of
        // -1 moves that start back seven days to 30 November.
        assertEquals("2026-12-07 00:00:00", DateUtils.getStringByFormat(DateUtils.getTimesWeekMorning(sunday, 0)));
        assertEquals("2026-12-13 23:59:59", DateUtils.getStringByFormat(DateUtils.getTimesWeekNight(sunday, 0)));
        assertEquals("2026-11-30 00:00:00", DateUtils.getStringByFormat(DateUtils.getTimesWeekMorning(sunday, -1)));
    }

    @Test
    public void monthAndYearEndAtTheirLastSecond() {
        Date day = DateUtils.getDateByFormat("2024-02-10");
        // 2024 is a leap year, so February ends on the 29th rather than the 28th.
        assertEquals("2024-02-29 23:59:59", DateUtils.getStringByFormat(DateUtils.getTimesMonthNight(day, 0)));
        assertEquals("2024-12-31 23:59:59", DateUtils.getStringByFormat(DateUtils.getTimesYearNight(day, 0)));
    }
}
