/*
 * Checks the weather-code lookup built from the app's condition files: code 113's description and
 * icon names, the drawables picked for codes 296 and 113, and null for an unlisted code. It then
 * checks that every known code maps to a non-zero app icon and a non-zero notification icon.
 */
package com.garnevan.weatherit.helper;

import com.garnevan.weatherit.R;
import com.garnevan.weatherit.TestSupport;
import com.garnevan.weatherit.util.WIUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class WeatherCodeHelperTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.setUp();
    }

    @Test
    public void conditionFilesGiveEachCodeItsDescriptionAndIconsThatExist() {
        WeatherCodeHelper helper = WeatherCodeHelper.getInstance();
        WeatherCodeHelper.WeatherCode clear = helper.getWeatherCode("113");
        assertEquals("Clear/Sunny", clear.description);
        assertEquals("ic_weather_clear_day", clear.day_icon);
        assertEquals("ic_weather_clear_night", clear.night_icon);
        assertEquals(R.drawable.ic_weather_rain, WIUtils.getWeatherIconResId("296"));
        assertEquals(R.drawable.ic_notification_weather_clear_day, WIUtils.getWeatherNotificationIconId("113"));
        assertNull(helper.getWeatherCode("114"));

        int codes = 0;
        // Scans every code from 100 to 399; exactly 48 are known, so adding a code to the
        // condition files or dropping one makes this test fail.
        for (int code = 100; code < 400; code++) {
            if (helper.getWeatherCode(Integer.toString(code)) != null) {
                codes++;
                assertNotEquals(0, WIUtils.getWeatherIconResId(Integer.toString(code)));
                assertNotEquals(0, WIUtils.getWeatherNotificationIconId(Integer.toString(code)));
            }
        }
        assertEquals(48, codes);
    }
}
