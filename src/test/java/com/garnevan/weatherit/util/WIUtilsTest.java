/*
 * Fixes two WIUtils display formats: hours 0 to 23 become twelve-hour labels, with midnight and
 * noon both shown as 12, and a yyyy-MM-dd HH:mm local time becomes short weekday, month and day,
 * with null for any other layout.
 */
package com.garnevan.weatherit.util;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class WIUtilsTest {

    @Test
    public void hoursReadOnATwelveHourClock() {
        assertEquals("12 AM", WIUtils.convertHourToStr(0));
        assertEquals("11 AM", WIUtils.convertHourToStr(11));
        assertEquals("12 PM", WIUtils.convertHourToStr(12));
        assertEquals("1 PM", WIUtils.convertHourToStr(13));
    }

    @Test
    public void localTimeReadsAsShortDayMonthAndDateOrNullWhenItDoesNotParse() {
        assertEquals("Thu, Dec 17", WIUtils.getDateInFormat("2026-12-17 15:13"));
        assertNull(WIUtils.getDateInFormat("17/12/2026"));
    }
}
