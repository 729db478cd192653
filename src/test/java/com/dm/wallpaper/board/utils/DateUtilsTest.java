/*
 * Checks DateUtils on yyyyMMdd days placed relative to the current clock, so the results hold on
 * whatever day the tests run. It covers isExpired, parseDate on null, and getRemainingTime, which
 * splits the time left into days, hours, minutes and seconds.
 */
package com.dm.wallpaper.board.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.junit.Test;

public class DateUtilsTest {

    /**
     * Gives now plus the offset, formatted in Locale.US so the digits stay ASCII; 86400000 ms is
     * one day.
     */
    private static String day(long offsetMillis) {
        return new SimpleDateFormat("yyyyMMdd", Locale.US)
                .format(new Date(System.currentTimeMillis() + offsetMillis));
    }

    @Test
    public void publishDayAheadIsNotExpiredPassedOrUnparsableIs() {
        assertTrue(DateUtils.isExpired(day(3 * 86400000L)));
        assertFalse(DateUtils.isExpired(day(-2 * 86400000L)));
        assertFalse(DateUtils.isExpired("26.10.2018"));
        assertEquals(-1L, (long) DateUtils.parseDate(null));
    }

    @Test
    public void remainingTimeSplitsTheGapIntoDaysHoursMinutesSeconds() {
        String target = day(3 * 86400000L);
        long before = System.currentTimeMillis();
        String[] time = DateUtils.getRemainingTime(target);
        // The clock is read before the call and the result is truncated to whole seconds, so this
        // may differ from the split by one second, which the check below allows.
        long gap = (DateUtils.parseDate(target) - before) / 1000;

        // For example, a split of 2, 14, 0, 5 gives 172800 + 50400 + 0 + 5 = 223205 seconds.
        long seconds = Long.parseLong(time[0]) * 86400 + Long.parseLong(time[1]) * 3600
                + Long.parseLong(time[2]) * 60 + Long.parseLong(time[3]);
        assertTrue(Math.abs(gap - seconds) <= 1);
        assertTrue(Integer.parseInt(time[1]) < 24 && Integer.parseInt(time[2]) < 60
                && Integer.parseInt(time[3]) < 60);
        assertEquals("2", time[0]);
    }

    @Test
    public void remainingTimeIsNullOncePassedOrUnparsable() {
        assertNull(DateUtils.getRemainingTime(day(-86400000L)));
        assertNull(DateUtils.getRemainingTime("not a date"));
    }
}
