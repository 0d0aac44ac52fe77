/*
 * Exercises the database helper on the Robolectric sandbox's SQLite. It covers how the
 * current-location flag on a stored place combines the user-added and device roles, how lookups
 * and clears respect that flag, how removing a place takes its forecast rows with it, and how
 * stored weather is read back and ordered. Each test starts with TestSupport.setUp, which drops
 * the helper singleton so that getInstance builds a new helper. Real weather comes from the stub
 * weather server through TestSupport.fetchWeather.
 */
package com.garnevan.weatherit.helper;

import android.database.DatabaseUtils;

import com.garnevan.weatherit.TestSupport;
import com.garnevan.weatherit.model.DailyCondition;
import com.garnevan.weatherit.model.HourlyCondition;
import com.garnevan.weatherit.model.Location;
import com.garnevan.weatherit.model.Weather;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.LongSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DBHelperTest {

    /**
     * Taken in setUp after the singleton has been cleared, so each test works on the helper built
     * for it.
     */
    private DBHelper mDb;

    @Before
    public void setUp() throws Exception {
        TestSupport.setUp();
        mDb = DBHelper.getInstance();
    }

    /**
     * The id is city + "/State/Country", which is the form flagOf and the literal ids in the tests
     * look up; isCurrentLocation is 0 or 1 on insert.
     */
    private static Location place(String city, int isCurrentLocation) {
        return new Location(city + "/State/Country", "en", city, "State", "Country", "1.0", "2.0", 0L, isCurrentLocation);
    }

    /**
     * Reads the stored flag back; getLocationInfo gives null for an unknown id, so this throws
     * NullPointerException for a place that was never stored.
     */
    private int flagOf(String city) {
        return mDb.getLocationInfo(city + "/State/Country").isCurrentLocation();
    }

    @Test
    public void insertLocationMovesTheCurrentFlagToTwoOnceAddedInBothRolesAndThenKeepsIt() {
        // Repeating an insert in the same role still returns true and leaves the flag at 0.
        assertTrue(mDb.insertLocation(place("Added", 0)));
        assertTrue(mDb.insertLocation(place("Added", 0)));
        assertEquals(0, flagOf("Added"));
        // Inserting the same place in the other role turns 0 into 2.
        assertTrue(mDb.insertLocation(place("Added", 1)));
        assertEquals(2, flagOf("Added"));
        // Once the flag is 2, an insert as added-only returns false and leaves 2 in place.
        assertFalse(mDb.insertLocation(place("Added", 0)));
        assertEquals(2, flagOf("Added"));

        // The same holds starting from the device role: 1 stays 1 on a repeat and becomes 2 once
        // the place is added by the user.
        assertTrue(mDb.insertLocation(place("Here", 1)));
        assertTrue(mDb.insertLocation(place("Here", 1)));
        assertEquals(1, flagOf("Here"));
        assertTrue(mDb.insertLocation(place("Here", 0)));
        assertEquals(2, flagOf("Here"));
    }

    /**
     * Added by the user (flag 0), the device's location (1), and both (2).
     */
    private void storeOnePlaceInEachRole() {
        mDb.insertLocation(place("Added", 0));
        mDb.insertLocation(place("Here", 1));
        mDb.insertLocation(place("Both", 1));
        mDb.insertLocation(place("Both", 0));
    }

    @Test
    public void anUpgradeDropsEveryTableAndCreatesThemAgain() {
        storeOnePlaceInEachRole();
        // onUpgrade is called directly with versions 1 to 2; afterwards every place is gone and a
        // fresh insert succeeds, so the tables exist again.
        mDb.onUpgrade(mDb.getWritableDatabase(), 1, 2);
        assertTrue(mDb.getAllLocations().isEmpty());
        assertTrue(mDb.insertLocation(place("Added", 0)));
    }

    @Test
    public void doesLocationExistAnswersForTheRoleAsked() {
        // true asks whether the place is stored as the device's location, false whether it is
        // stored as user-added; Both, with flag 2, answers yes to each, and an unknown id answers
        // no to each.
        storeOnePlaceInEachRole();
        assertFalse(mDb.doesLocationExist("Added/State/Country", true));
        assertTrue(mDb.doesLocationExist("Added/State/Country", false));
        assertTrue(mDb.doesLocationExist("Here/State/Country", true));
        assertFalse(mDb.doesLocationExist("Here/State/Country", false));
        assertTrue(mDb.doesLocationExist("Both/State/Country", true));
        assertTrue(mDb.doesLocationExist("Both/State/Country", false));
        assertFalse(mDb.doesLocationExist("Missing/State/Country", true));
        assertFalse(mDb.doesLocationExist("Missing/State/Country", false));
    }

    @Test
    public void clearCurrentLocationsRemovesOnlyPlacesStoredPurelyAsTheCurrentOne() {
        storeOnePlaceInEachRole();
        // Here (flag 1) is deleted, Added (0) is untouched, and Both keeps flag 2 and is still
        // what getCurrentLocationInfo returns.
        mDb.clearCurrentLocations();
        assertNotNull(mDb.getLocationInfo("Added/State/Country"));
        assertNull(mDb.getLocationInfo("Here/State/Country"));
        assertEquals(2, flagOf("Both"));
        assertEquals("Both", mDb.getCurrentLocationInfo().getCity());
    }

    @Test
    public void removeLocationByIdDeletesTheRowAndItsForecastRows() throws Exception {
        // Paris comes with the stub server's weather; the count below shows it holds 24 hourly and
        // 5 daily rows.
        Location paris = TestSupport.storeParis();
        assertTrue(mDb.insertWeatherInfo(TestSupport.fetchWeather(paris)));
        String[] id = {paris.getId()};
        // Counts Paris's rows in both forecast tables by LocationId; it is a supplier so that the
        // same query can run before and after the removal.
        LongSupplier forecastRows = () -> DatabaseUtils.queryNumEntries(mDb.getReadableDatabase(), "HourlyCondition", "LocationId=?", id)
                + DatabaseUtils.queryNumEntries(mDb.getReadableDatabase(), "DailyCondition", "LocationId=?", id);
        assertEquals(24 + 5, forecastRows.getAsLong());
        // The return value is the number of location rows deleted: 1 the first time and 0 once the
        // row is gone.
        assertEquals(Integer.valueOf(1), mDb.removeLocationById(paris.getId()));
        assertEquals(Integer.valueOf(0), mDb.removeLocationById(paris.getId()));
        assertTrue(mDb.getAllLocations().isEmpty());
        // Removing the location also removes all 29 forecast rows that carried its id.
        assertEquals(0, forecastRows.getAsLong());
    }

    /**
     * Conditions that carry only an id, which is all the ordering checks below need.
     */
    private static HourlyCondition hour(String id) {
        HourlyCondition hour = new HourlyCondition();
        hour.setId(id);
        return hour;
    }

    /**
     * The hours go into a new ArrayList rather than the fixed-size list that Arrays.asList
     * returns.
     */
    private static DailyCondition day(String id, HourlyCondition... hours) {
        DailyCondition day = new DailyCondition();
        day.setId(id);
        day.setHourlyConditions(new ArrayList<>(Arrays.asList(hours)));
        return day;
    }

    private static List<String> hourIds(List<HourlyCondition> hours) {
        List<String> ids = new ArrayList<>();
        for (HourlyCondition hour : hours) {
            ids.add(hour.getId());
        }
        return ids;
    }

    @Test
    public void getWeatherInfoNeedsEveryPartAndGivesRowsInNumericOrder() throws Exception {
        // null for an unknown id, and also for a stored place that has no weather yet.
        assertNull(mDb.getWeatherInfo("Missing/State/Country"));
        Location paris = TestSupport.storeParis();
        assertNull(mDb.getWeatherInfo(paris.getId()));

        Weather weather = TestSupport.fetchWeather(paris);
        // The ids go in out of order and come back sorted as numbers: 0, 300, 1200, where text
        // order would give 0, 1200, 300.
        weather.setHourlyConditions(Arrays.asList(hour("1200"), hour("300"), hour("0")));
        // Day 10 carries hours 9 and 21 and day 2 carries none; read back, day 2 comes first and
        // day 10's hours come back as 9, 21 (text order would give 21, 9).
        weather.setDailyConditions(Arrays.asList(day("10", hour("9"), hour("21")), day("2")));
        mDb.insertWeatherInfo(weather);
        Weather stored = mDb.getWeatherInfo(paris.getId());
        assertEquals(Arrays.asList("0", "300", "1200"), hourIds(stored.getHourlyConditions()));
        assertEquals("2", stored.getDailyConditions().get(0).getId());
        assertTrue(stored.getDailyConditions().get(0).getHourlyConditions().isEmpty());
        assertEquals(Arrays.asList("9", "21"), hourIds(stored.getDailyConditions().get(1).getHourlyConditions()));
        // The timezone and the current condition also round-trip through the database.
        assertEquals(weather.getTimezone().getLocaltime(), stored.getTimezone().getLocaltime());
        assertEquals(weather.getCurrentCondition().getTempF(), stored.getCurrentCondition().getTempF());

        // Rewriting the weather with no hourly rows, and then with hourly rows but no daily rows,
        // makes getWeatherInfo return null each time, so every part must be present.
        weather.setHourlyConditions(Collections.emptyList());
        mDb.insertWeatherInfo(weather);
        assertNull(mDb.getWeatherInfo(paris.getId()));
        weather.setHourlyConditions(Collections.singletonList(hour("0")));
        weather.setDailyConditions(Collections.emptyList());
        mDb.insertWeatherInfo(weather);
        assertNull(mDb.getWeatherInfo(paris.getId()));
    }
}
