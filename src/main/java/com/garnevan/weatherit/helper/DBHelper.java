/*
 * Stores locations and their weather forecasts in a local SQLite database with five tables. Those
 * tables hold the locations, one current condition per location, hourly rows, daily rows, and
 * hourly rows nested under each day. Callers share one helper from getInstance. insertLocation and
 * updateCurrentLocation set a per-location CurrentLocation value of 0, 1 or 2, which
 * doesLocationExist, clearCurrentLocations and getCurrentLocationInfo read back. insertWeatherInfo
 * deletes and rewrites every condition row for one location id, and getWeatherInfo rebuilds a
 * Weather from those tables, returning null unless the location, current, hourly and daily parts
 * are all present. Table names, column names and query strings are constants at the bottom, shared
 * by the create statements, the writers and the readers.
 */
package com.garnevan.weatherit.helper;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.garnevan.weatherit.WeatherItApplication;
import com.garnevan.weatherit.constant.WIConstants;
import com.garnevan.weatherit.model.CurrentCondition;
import com.garnevan.weatherit.model.DailyCondition;
import com.garnevan.weatherit.model.HourlyCondition;
import com.garnevan.weatherit.model.Location;
import com.garnevan.weatherit.model.Timezone;
import com.garnevan.weatherit.model.Weather;
import com.garnevan.weatherit.util.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * Extends SQLiteOpenHelper so the framework calls onCreate the first time the database file is
 * opened without a schema, and onUpgrade when the version passed to the constructor is higher than
 * the stored one. Every data method below opens the database through this helper's synchronized
 * getters and never keeps the SQLiteDatabase in a field between calls.
 */
public class DBHelper extends SQLiteOpenHelper {

    /**
     * Log tag used for the error logged by insertWeatherInfo when it receives a null Weather.
     */
    private static final String TAG = "DBHelper";

    /**
     * File name of the database in the app's databases directory. Changing it makes the helper
     * open a new, empty database, and the old file stays on disk untouched.
     */
    private static final String DATABASE_NAME = "MyDBName";

    // Singleton instance
    private static DBHelper sInstance = null;

    /**
     * Opens against the application-wide context from WeatherItApplication, with a null cursor
     * factory (the default) and schema version 1. Raising that number makes the framework run
     * onUpgrade on the next open, which drops every table and all stored data.
     */
    public DBHelper() {
        super(WeatherItApplication.getApp(), DATABASE_NAME, null, 1);
    }

    /**
     * Lazily creates the shared helper on the first call and returns that same object on every
     * later call. The null check and the assignment are not under a lock, so a single instance
     * results only when first calls do not overlap across threads.
     */
    public static DBHelper getInstance() {
        if (sInstance == null) {
            sInstance = new DBHelper();
        }
        return sInstance;
    }

    /**
     * Overridden only to add synchronized. Every open for writing through this helper takes this
     * object's monitor, so concurrent callers obtain the connection one after another.
     */
    @Override
    public synchronized SQLiteDatabase getWritableDatabase() {
        return super.getWritableDatabase();
    }

    /**
     * Takes the same monitor as getWritableDatabase, so read and write opens through this helper
     * never run at the same moment.
     */
    @Override
    public synchronized SQLiteDatabase getReadableDatabase() {
        return super.getReadableDatabase();
    }

    /**
     * Runs on first creation of the database and again from onUpgrade after the drops. Each
     * statement uses CREATE TABLE IF NOT EXISTS, so a table that is already present is left as it
     * is rather than raising an error.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // Create all tables when db is created
        db.execSQL(CREATE_LOCATION_TABLE);
        // The tables declare no foreign keys, so their creation order is free. Condition rows
        // point at a location only by holding the same LocationId text value.
        db.execSQL(CREATE_CURRENT_TABLE);
        db.execSQL(CREATE_HOURLY_TABLE);
        db.execSQL(CREATE_DAILY_TABLE);
        db.execSQL(CREATE_DAILY_HOURLY_TABLE);

        // Logs the full create statements at debug level so the actual schema can be checked in
        // logcat.
        Log.d("DB on create", CREATE_LOCATION_TABLE);
        Log.d("DB on create", CREATE_CURRENT_TABLE);
        Log.d("DB on create", CREATE_HOURLY_TABLE);
        Log.d("DB on create", CREATE_DAILY_TABLE);
        Log.d("DB on create", CREATE_DAILY_HOURLY_TABLE);
    }

    /**
     * Ignores oldVersion and newVersion and drops all five tables on any version change. Every
     * saved location and forecast is lost, and onCreate then rebuilds the tables empty.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // IF EXISTS keeps a missing table from raising an error and stopping the remaining drops.
        db.execSQL("DROP TABLE IF EXISTS " + LOCATION_TABLE_NAME);
        db.execSQL("DROP TABLE IF EXISTS " + CURRENT_TABLE_NAME);
        db.execSQL("DROP TABLE IF EXISTS " + HOURLY_TABLE_NAME);
        db.execSQL("DROP TABLE IF EXISTS " + DAILY_TABLE_NAME);
        db.execSQL("DROP TABLE IF EXISTS " + DAILY_HOURLY_TABLE_NAME);

        // Every table is dropped, so onCreate builds each one again with its current columns.
        onCreate(db);
    }

    /***************************************************************************************
     * Tables operations
     **************************************************************************************/

    // insert Location if it does not exist
    public boolean insertLocation(Location location) {
        // Returns true when a new row is inserted or an existing flag is updated. Returns false
        // when the stored flag is neither 0 nor 1, or when the insert fails. An existing row keeps
        // all its other columns; only its CurrentLocation flag can change here.
        boolean success = true;
        SQLiteDatabase db = getWritableDatabase();

        // Looks up by the primary key, so the cursor holds at most one row, and moveToFirst is
        // true exactly when the location is already stored.
        Cursor cursor = db.rawQuery(SQL_GET_LOCATION_BY_ID_FORMAT, new String[]{String.valueOf(location.getId())});
        boolean doesLocationExist = cursor.moveToFirst();

        // Insert into db if Location does not exist
        if (doesLocationExist) {
            // Location already exist, update CurrentLocation if necessary
            int isCurrentLocationColumnVal = cursor.getInt(cursor.getColumnIndex(LOCATION_COLUMN_IS_CURRENT_LOCATION));
            // The flag is read before the cursor is closed, because a closed cursor cannot be
            // read.
            cursor.close();

            // Worked cases for a stored 0 (saved only): an incoming current location (flag 1)
            // turns it into 2, a row that is both saved and current. An incoming non-current
            // location leaves it at 0.
            if (isCurrentLocationColumnVal == 0) {
                success = updateCurrentLocation(location.getId(), location.isCurrentLocation() == 1 ? 2 : 0);
            } else if (isCurrentLocationColumnVal == 1) {
                // Worked cases for a stored 1 (current only): an incoming current location keeps
                // 1. An incoming non-current location turns it into 2, so the row is now also a
                // saved location and no longer only the current one.
                success = updateCurrentLocation(location.getId(), location.isCurrentLocation() == 1 ? 1 : 2);
            } else {
                // A stored 2 already counts as both saved and current, so no update is made and
                // the method reports false even though the row exists.
                success = false;
            }

        } else {
            cursor.close();

            // New rows copy the incoming location's fields. Both the LocationToDisplay and Region
            // columns receive getCity(), and Area receives getState().
            ContentValues content = new ContentValues();
            content.put(LOCATION_COLUMN_ID, location.getId());
            content.put(LOCATION_COLUMN_LOCATION_TO_DISPLAY, location.getCity());
            content.put(LOCATION_COLUMN_REGION, location.getCity());
            content.put(LOCATION_COLUMN_AREA, location.getState());
            content.put(LOCATION_COLUMN_COUNTRY, location.getCountry());
            content.put(LOCATION_COLUMN_LATITUDE, location.getLatitude());
            content.put(LOCATION_COLUMN_LONGITUDE, location.getLongitude());
            // The timestamp comes from the Location object here; insertWeatherInfo later
            // overwrites this column with the time of each weather write.
            content.put(LOCATION_COLUMN_TIMESTAMP, location.getTimestamp());
            // The flag is normalised so a new row starts at 1 or 0, never 2. For example, an
            // incoming flag of 2 is stored as 0, and an incoming 1 is stored as 1.
            content.put(LOCATION_COLUMN_IS_CURRENT_LOCATION, location.isCurrentLocation() == 1 ? 1 : 0);

            // insert returns the new row id, or -1 on error such as a LocationId primary key
            // conflict.
            long id = db.insert(LOCATION_TABLE_NAME, null, content);

            if (id == -1) {
                success = false;
            }
        }

        // success stays true unless one of the branches above set it to false.
        return success;
    }

    /** Removes every location whose CurrentLocation flag is 1. **/
    public void clearCurrentLocations() {
        // Finds rows with the flag at 1 or 2, then deletes only those at exactly 1. Rows at 2
        // remain in the table, since they also count as saved locations. Each deletion goes
        // through removeLocationById while this cursor is still open on the same database.
        SQLiteDatabase db = getReadableDatabase();

        Cursor cursor = db.rawQuery(SQL_GET_CURRENT_LOCATION, null);
        // An empty result skips the loop entirely, and the cursor is still closed below.
        boolean hasLocation = cursor.moveToFirst();

        if (hasLocation) {
            do {
                // Read as a string because LocationId is TEXT and removeLocationById binds it as a
                // string argument.
                String currentLocationId = cursor.getString(cursor.getColumnIndex(LOCATION_COLUMN_ID));
                int isCurrentLocation = cursor.getInt(cursor.getColumnIndex(LOCATION_COLUMN_IS_CURRENT_LOCATION));

                // The query also returns rows at 2, so this check is what keeps them from being
                // deleted.
                if (isCurrentLocation == 1) {
                    removeLocationById(currentLocationId);
                }
            } while (cursor.moveToNext());
        }

        // The cursor is closed only after the loop, once every row has been visited.
        cursor.close();
    }


    /**
     * Writes the given value to the CurrentLocation column of the row whose LocationId matches,
     * with no range check on the value. insertLocation calls this with 0, 1 or 2, the values the
     * queries and doesLocationExist understand.
     */
    public boolean updateCurrentLocation(String locationId, int value) {
        boolean success = true;
        SQLiteDatabase db = getWritableDatabase();

        ContentValues content = new ContentValues();
        content.put(LOCATION_COLUMN_IS_CURRENT_LOCATION, value);
        // The id is passed as a bound argument, so ids containing quotes or '/' need no escaping.
        int id = db.update(LOCATION_TABLE_NAME, content, LOCATION_COLUMN_ID + "=?", new String[]{String.valueOf(locationId)});
        if (id == -1) {
            success = false;
        }
        return success;
    }

    /**
     * Answers whether a stored location fills the requested role. With isCurrentLocation true, a
     * stored flag of 1 or 2 matches. With false, a stored 0 or 2 matches. For example, a row at 1
     * gives false when asked as a saved location, a row at 0 gives false when asked as the current
     * location, and a row at 2 gives true either way. A missing row always gives false.
     */
    public boolean doesLocationExist(String id, boolean isCurrentLocation) {
        boolean exists = false;
        SQLiteDatabase db = getReadableDatabase();

        Cursor cursor = db.rawQuery(SQL_GET_LOCATION_BY_ID_FORMAT, new String[]{String.valueOf(id)});
        // moveToFirst is false both for an empty result and for a missing row, so either case
        // leaves exists false.
        boolean isInDb = cursor.moveToFirst();
        if (!isInDb) {
            cursor.close();
        } else {
            // The flag is read before closing, for the same reason as in insertLocation.
            int isCurrentLocationColumnVal = cursor.getInt(cursor.getColumnIndex(LOCATION_COLUMN_IS_CURRENT_LOCATION));
            cursor.close();
            if ((isCurrentLocation && isCurrentLocationColumnVal > 0) || (!isCurrentLocation && isCurrentLocationColumnVal != 1)) {
                exists = true;
            }
        }

        return exists;
    }

    /**
     * Deletes the location and its hourly and daily conditions.
     *
     * @param id key to delete
     * @return the number of location rows deleted
     */
    public Integer removeLocationById(String id) {
        // Deletes hourly and daily rows first, then the location row. The returned count covers
        // only the Locations table, so it is 1 when the id existed and 0 when it did not, since
        // LocationId is the primary key. CurrentCondition and DailyHourlyCondition rows for this
        // id are not deleted here; insertWeatherInfo clears them for an id before it writes new
        // ones.
        SQLiteDatabase db = getWritableDatabase();

        db.delete(HOURLY_TABLE_NAME, HOURLY_COLUMN_LOCATION_ID + " =? ", new String[]{id});
        db.delete(DAILY_TABLE_NAME, DAILY_COLUMN_LOCATION_ID + " =? ", new String[]{id});

        // The count from this last delete is the only result passed back to the caller.
        return db.delete(LOCATION_TABLE_NAME,
                LOCATION_COLUMN_ID + " =? ",
                new String[] { id });
    }

    /**
     * Builds a Location from the first row whose flag is 1 or 2, and returns null when no row is
     * flagged. If several rows are flagged, only the first one the query returns is used. City,
     * state and country come from splitting the id on '/', not from the Region, Area and Country
     * columns, so an id such as "A/B/C" gives city A, state B and country C.
     */
    public Location getCurrentLocationInfo() {
        Location location = null;
        SQLiteDatabase db = getReadableDatabase();

        // Fetch data from Location table first
        Cursor cursor = db.rawQuery(SQL_GET_CURRENT_LOCATION, null);
        if (cursor.moveToFirst()) {
            location = new Location();

            location.setId(cursor.getString(cursor.getColumnIndex(LOCATION_COLUMN_ID)));
            location.setAddressToDisplay(cursor.getString(cursor.getColumnIndex(LOCATION_COLUMN_LOCATION_TO_DISPLAY)));
            location.setLatitude(cursor.getString(cursor.getColumnIndex(LOCATION_COLUMN_LATITUDE)));
            location.setLongitude(cursor.getString(cursor.getColumnIndex(LOCATION_COLUMN_LONGITUDE)));
            // The INTEGER timestamp is read as text and parsed. A null value makes Long.parseLong
            // throw NumberFormatException instead of returning a Location.
            location.setTimestamp(Long.parseLong(cursor.getString(cursor.getColumnIndex(LOCATION_COLUMN_TIMESTAMP))));
            location.setIsCurrentLocation(cursor.getInt(cursor.getColumnIndex(LOCATION_COLUMN_IS_CURRENT_LOCATION)));
            // The id must have at least three '/'-separated parts. "A/B" splits into two parts,
            // and split also drops trailing empty parts, so "A/B/" gives two as well. In both
            // cases key[2] throws ArrayIndexOutOfBoundsException.
            String[] key = location.getId().split("/");
            location.setCity(key[0]);
            location.setState(key[1]);
            location.setCountry(key[2]);
        }
        // The cursor is closed on both paths, whether or not a row was found.
        cursor.close();
        return location;
    }

    /**
     * Loads one location by primary key and returns null when no row matches. Unlike
     * getCurrentLocationInfo, it reads city, state and country from the Region, Area and Country
     * columns, so the id may have any form here.
     */
    public Location getLocationInfo(String locationId) {
        Location location = null;
        SQLiteDatabase db = getReadableDatabase();

        // Fetch data from Location table first
        Cursor cursor = db.rawQuery(SQL_GET_LOCATION_BY_ID_FORMAT, new String[]{String.valueOf(locationId)});
        if (cursor.moveToFirst()) {
            location = new Location();

            location.setId(cursor.getString(cursor.getColumnIndex(LOCATION_COLUMN_ID)));
            location.setAddressToDisplay(cursor.getString(cursor.getColumnIndex(LOCATION_COLUMN_LOCATION_TO_DISPLAY)));
            // insertLocation stored getCity() in Region, so getCity() returns the city that was
            // originally inserted.
            location.setCity(cursor.getString(cursor.getColumnIndex(LOCATION_COLUMN_REGION)));
            location.setState(cursor.getString(cursor.getColumnIndex(LOCATION_COLUMN_AREA)));
            location.setCountry(cursor.getString(cursor.getColumnIndex(LOCATION_COLUMN_COUNTRY)));
            location.setLatitude(cursor.getString(cursor.getColumnIndex(LOCATION_COLUMN_LATITUDE)));
            location.setLongitude(cursor.getString(cursor.getColumnIndex(LOCATION_COLUMN_LONGITUDE)));
            location.setTimestamp(Long.parseLong(cursor.getString(cursor.getColumnIndex(LOCATION_COLUMN_TIMESTAMP))));
            // The raw 0, 1 or 2 flag is passed to the Location unchanged.
            location.setIsCurrentLocation(cursor.getInt(cursor.getColumnIndex(LOCATION_COLUMN_IS_CURRENT_LOCATION)));
        }
        cursor.close();
        return location;
    }

    /**
     * Returns every stored location whatever its flag, so rows at 1 (current only) are included
     * too. Rows come in ascending text order of LocationId, so "B/x/y" sorts after "A/x/y" and
     * "10" sorts before "9". An empty table gives an empty list, never null.
     */
    public List<Location> getAllLocations() {
        List<Location> locations = new ArrayList<Location>();

        SQLiteDatabase db = getReadableDatabase();
        Location location;
        Cursor cursor = db.rawQuery(SQL_GET_ALL_LOCATIONS_IN_ORDER, null);

        boolean hasLocation = cursor.moveToFirst();

        if (hasLocation) {
            do {
                String id = cursor.getString(cursor.getColumnIndex(LOCATION_COLUMN_ID));
                // Rows with a null id are skipped rather than turned into a Location without a
                // key.
                if (id != null) {
                    location = new Location();
                    location.setId(id);
                    location.setCity(cursor.getString(cursor.getColumnIndex(LOCATION_COLUMN_REGION)));
                    location.setState(cursor.getString(cursor.getColumnIndex(LOCATION_COLUMN_AREA)));
                    location.setCountry(cursor.getString(cursor.getColumnIndex(LOCATION_COLUMN_COUNTRY)));
                    location.setLatitude(cursor.getString(cursor.getColumnIndex(LOCATION_COLUMN_LATITUDE)));
                    location.setLongitude(cursor.getString(cursor.getColumnIndex(LOCATION_COLUMN_LONGITUDE)));
                    // As in the other readers, a null timestamp here makes Long.parseLong throw
                    // NumberFormatException, which stops the whole listing.
                    location.setTimestamp(Long.parseLong(cursor.getString(cursor.getColumnIndex(LOCATION_COLUMN_TIMESTAMP))));
                    location.setIsCurrentLocation(cursor.getInt(cursor.getColumnIndex(LOCATION_COLUMN_IS_CURRENT_LOCATION)));
                    locations.add(location);
                }

            } while (cursor.moveToNext());
        }

        // Closed after the loop, whether or not any rows were read.
        cursor.close();

        return locations;
    }

    // insert Weather info
    public boolean insertWeatherInfo(Weather weather) {
        // Returns false only for a null Weather or a location equal to NULL_ADDRESS, and true in
        // every other case. The results of the update, delete and insert calls below are not
        // inspected, so true does not confirm that rows were written.
        boolean success = true;

        if (weather == null) {
            success = false;
            Logger.e(TAG, "InsertWeatherInfo failed - input is null");
        } else if (weather.getLocation().equals(WIConstants.NULL_ADDRESS)) {
            success = false;
        }else{
            // The steps below run one after another without an enclosing transaction, so each
            // update, delete and insert commits on its own.
            SQLiteDatabase db = getWritableDatabase();

            // The location string is the key used for every table below and must match the
            // LocationId of a Locations row for the data to be readable again.
            String locationId = weather.getLocation();
            ContentValues content;

            // 1. Update Location Table
            content = new ContentValues();
            content.put(LOCATION_COLUMN_LOCATION_TO_DISPLAY, weather.getLocationToDisplay());
            content.put(LOCATION_COLUMN_LATITUDE, weather.getLatitude());
            content.put(LOCATION_COLUMN_LONGITUDE, weather.getLongitude());
            // The stored timestamp is the write time in epoch milliseconds, taken from the device
            // clock rather than from the forecast. getWeatherInfo hands it back as the Weather
            // timestamp.
            content.put(LOCATION_COLUMN_TIMESTAMP, System.currentTimeMillis());

            // This is an update only. If no Locations row has this id, nothing is written to
            // Locations, but the condition rows below are still stored. getWeatherInfo then
            // returns null for the id until insertLocation adds the row.
            db.update(LOCATION_TABLE_NAME, content, LOCATION_COLUMN_ID + "=?", new String[]{weather.getLocation()});

            // 2. Update CurrentCondition Table
            db.delete(CURRENT_TABLE_NAME,
                    CURRENT_COLUMN_LOCATION_ID + " =? ",
                    new String[] { locationId });

            // LocationId is the primary key of CurrentCondition, so the old row has to be deleted
            // first. Without that delete, this insert would conflict, return -1, and leave the old
            // row in place.
            CurrentCondition currentCondition = weather.getCurrentCondition();
            content = new ContentValues();
            content.put(CURRENT_COLUMN_LOCATION_ID, locationId);
            // The Date column takes the timezone's local time string. getWeatherInfo rebuilds a
            // Timezone from this value alone.
            content.put(CURRENT_COLUMN_DATE, weather.getTimezone().getLocaltime());
            content.put(CURRENT_COLUMN_CLOUD_COVER, currentCondition.getCloudcover());
            content.put(CURRENT_COLUMN_FEELS_LIKE_C, currentCondition.getFeelsLikeC());
            content.put(CURRENT_COLUMN_FEELS_LIKE_F, currentCondition.getFeelsLikeF());
            content.put(CURRENT_COLUMN_HUMIDITY, currentCondition.getHumidity());
            content.put(CURRENT_COLUMN_OBSERVATION_TIME, currentCondition.getObservationTime());
            content.put(CURRENT_COLUMN_PRECIP_MM, currentCondition.getPrecipMM());
            content.put(CURRENT_COLUMN_PRESSURE, currentCondition.getPressure());
            content.put(CURRENT_COLUMN_TEMP_C, currentCondition.getTempC());
            content.put(CURRENT_COLUMN_TEMP_F, currentCondition.getTempF());
            content.put(CURRENT_COLUMN_VISIBILITY, currentCondition.getVisibility());
            content.put(CURRENT_COLUMN_WEATHER_CODE, currentCondition.getWeatherCode());
            content.put(CURRENT_COLUMN_WEATHER_DESC, currentCondition.getWeatherDesc());
            content.put(CURRENT_COLUMN_WIND_DIR_16_POINT, currentCondition.getWindDir16Point());
            content.put(CURRENT_COLUMN_WIND_DIR_DEGREE, currentCondition.getWindDirDegree());
            content.put(CURRENT_COLUMN_WIND_SPEED_KMPH, currentCondition.getWindSpeedKmph());
            content.put(CURRENT_COLUMN_WIND_SPEED_MILES, currentCondition.getWindSpeedMiles());

            db.insert(CURRENT_TABLE_NAME, null, content);

            // 3. Update HourlyCondition Table
            db.delete(HOURLY_TABLE_NAME,
                    HOURLY_COLUMN_LOCATION_ID + " =? ",
                    new String[] { locationId });

            // All old hourly rows for this location were deleted just above, so the new list
            // replaces them completely. A shorter list leaves no stale ids behind.
            List<HourlyCondition> hourlys = weather.getHourlyConditions();
            // An empty hourly list stores no rows, and getWeatherInfo then returns null for this
            // location.
            for (HourlyCondition hourly : hourlys) {
                content = new ContentValues();
                content.put(HOURLY_COLUMN_LOCATION_ID, locationId);
                // Rows are keyed by (LocationId, Id), so a second entry with an id already
                // inserted in this list fails, and that -1 result is not checked.
                content.put(HOURLY_COLUMN_ID, hourly.getId());
                content.put(HOURLY_COLUMN_CHANCE_OF_FOG, hourly.getChanceOfFog());
                content.put(HOURLY_COLUMN_CHANCE_OF_FROST, hourly.getChanceOfFrost());
                content.put(HOURLY_COLUMN_CHANCE_OF_HIGH_TEMP, hourly.getChanceOfHighTemp());
                content.put(HOURLY_COLUMN_CHANCE_OF_OVERCAST, hourly.getChanceOfOvercast());
                content.put(HOURLY_COLUMN_CHANCE_OF_RAIN, hourly.getChanceOfRain());
                content.put(HOURLY_COLUMN_CHANCE_OF_REMDRY, hourly.getChanceOfRemdry());
                content.put(HOURLY_COLUMN_CHANCE_OF_SNOW, hourly.getChanceOfSnow());
                content.put(HOURLY_COLUMN_CHANCE_OF_SUNSHINE, hourly.getChanceOfSunshine());
                content.put(HOURLY_COLUMN_CHANCE_OF_THUNDER, hourly.getChanceOfThunder());
                content.put(HOURLY_COLUMN_CHANCE_OF_WINDY, hourly.getChanceOfWindy());
                content.put(HOURLY_COLUMN_CLOUD_COVER, hourly.getCloudcover());
                content.put(HOURLY_COLUMN_DEW_POINT_C, hourly.getDewPointC());
                content.put(HOURLY_COLUMN_DEW_POINT_F, hourly.getDewPointF());
                content.put(HOURLY_COLUMN_FEELS_LIKE_C, hourly.getFeelsLikeC());
                content.put(HOURLY_COLUMN_FEELS_LIKE_F, hourly.getFeelsLikeF());
                content.put(HOURLY_COLUMN_HEAT_INDEX_C, hourly.getHeatIndexC());
                content.put(HOURLY_COLUMN_HEAT_INDEX_F, hourly.getHeatIndexF());
                content.put(HOURLY_COLUMN_HUMIDITY, hourly.getHumidity());
                content.put(HOURLY_COLUMN_PRECIP_MM, hourly.getPrecipMM());
                content.put(HOURLY_COLUMN_PRESSURE, hourly.getPressure());
                content.put(HOURLY_COLUMN_TEMP_C, hourly.getTempC());
                content.put(HOURLY_COLUMN_TEMP_F, hourly.getTempF());
                content.put(HOURLY_COLUMN_TIME, hourly.getTime());
                content.put(HOURLY_COLUMN_VISIBILITY, hourly.getVisibility());
                content.put(HOURLY_COLUMN_WEATHER_CODE, hourly.getWeatherCode());
                content.put(HOURLY_COLUMN_WEATHER_DESC, hourly.getWeatherDesc());
                content.put(HOURLY_COLUMN_WIND_CHILL_C, hourly.getWindChillC());
                content.put(HOURLY_COLUMN_WIND_CHILL_F, hourly.getWindChillF());
                content.put(HOURLY_COLUMN_WIND_DIR_16_POINT, hourly.getWindDir16Point());
                content.put(HOURLY_COLUMN_WIND_DIR_DEGREE, hourly.getWindDirDegree());
                content.put(HOURLY_COLUMN_WIND_GUST_KMPH, hourly.getWindGustKmph());
                content.put(HOURLY_COLUMN_WIND_GUST_MILES, hourly.getWindGustMiles());
                content.put(HOURLY_COLUMN_WIND_SPEED_KMPH, hourly.getWindSpeedKmph());
                content.put(HOURLY_COLUMN_WIND_SPEED_MILES, hourly.getWindSpeedMiles());

                db.insert(HOURLY_TABLE_NAME, null, content);
            }

            // 4. Update DailyCondition Table
            db.delete(DAILY_TABLE_NAME,
                    DAILY_COLUMN_LOCATION_ID + " =? ",
                    new String[] { locationId });
            // DailyHourly rows are cleared together with the daily rows, because they are keyed by
            // (LocationId, DayId, HourId) and a new forecast can reuse the same day and hour ids.
            db.delete(DAILY_HOURLY_TABLE_NAME,
                    DAILY_HOURLY_COLUMN_LOCATION_ID + " =? ",
                    new String[] { locationId });

            // An empty daily list stores no daily rows, and getWeatherInfo then returns null for
            // this location.
            List<DailyCondition> dailys = weather.getDailyConditions();
            for (DailyCondition daily : dailys) {
                // The day id tags every hourly row written for this day; getWeatherInfo uses it to
                // find those rows again.
                String dayId = daily.getId();

                content = new ContentValues();
                content.put(DAILY_COLUMN_LOCATION_ID, locationId);
                content.put(DAILY_COLUMN_ID, dayId);
                content.put(DAILY_COLUMN_DATE, daily.getDate());
                content.put(DAILY_COLUMN_MOON_RISE, daily.getMoonrise());
                content.put(DAILY_COLUMN_MOON_SET, daily.getMoonset());
                content.put(DAILY_COLUMN_SUN_RISE, daily.getSunrise());
                content.put(DAILY_COLUMN_SUN_SET, daily.getSunset());
                content.put(DAILY_COLUMN_MAX_TEMP_C, daily.getMaxTempC());
                content.put(DAILY_COLUMN_MAX_TEMP_F, daily.getMaxTempF());
                content.put(DAILY_COLUMN_MIN_TEMP_C, daily.getMinTempC());
                content.put(DAILY_COLUMN_MIN_TEMP_F, daily.getMinTempF());
                content.put(DAILY_COLUMN_UV_INDEX, daily.getUvIndex());

                db.insert(DAILY_TABLE_NAME, null, content);

                // A day with an empty hourly list gets no DailyHourly rows. Reading it back gives
                // that day an empty list, not null.
                List<HourlyCondition> dailysHourlys = daily.getHourlyConditions();
                for (HourlyCondition dailysHourly : dailysHourlys) {
                    content = new ContentValues();
                    content.put(DAILY_HOURLY_COLUMN_LOCATION_ID, locationId);
                    content.put(DAILY_HOURLY_COLUMN_DAY_ID, dayId);
                    // HourId holds the hourly entry's own id, which only needs to be unique within
                    // its day and location.
                    content.put(DAILY_HOURLY_COLUMN_HOUR_ID, dailysHourly.getId());
                    content.put(DAILY_HOURLY_COLUMN_CHANCE_OF_FOG, dailysHourly.getChanceOfFog());
                    content.put(DAILY_HOURLY_COLUMN_CHANCE_OF_FROST, dailysHourly.getChanceOfFrost());
                    content.put(DAILY_HOURLY_COLUMN_CHANCE_OF_HIGH_TEMP, dailysHourly.getChanceOfHighTemp());
                    content.put(DAILY_HOURLY_COLUMN_CHANCE_OF_OVERCAST, dailysHourly.getChanceOfOvercast());
                    content.put(DAILY_HOURLY_COLUMN_CHANCE_OF_RAIN, dailysHourly.getChanceOfRain());
                    content.put(DAILY_HOURLY_COLUMN_CHANCE_OF_REMDRY, dailysHourly.getChanceOfRemdry());
                    content.put(DAILY_HOURLY_COLUMN_CHANCE_OF_SNOW, dailysHourly.getChanceOfSnow());
                    content.put(DAILY_HOURLY_COLUMN_CHANCE_OF_SUNSHINE, dailysHourly.getChanceOfSunshine());
                    content.put(DAILY_HOURLY_COLUMN_CHANCE_OF_THUNDER, dailysHourly.getChanceOfThunder());
                    content.put(DAILY_HOURLY_COLUMN_CHANCE_OF_WINDY, dailysHourly.getChanceOfWindy());
                    content.put(DAILY_HOURLY_COLUMN_CLOUD_COVER, dailysHourly.getCloudcover());
                    content.put(DAILY_HOURLY_COLUMN_DEW_POINT_C, dailysHourly.getDewPointC());
                    content.put(DAILY_HOURLY_COLUMN_DEW_POINT_F, dailysHourly.getDewPointF());
                    content.put(DAILY_HOURLY_COLUMN_FEELS_LIKE_C, dailysHourly.getFeelsLikeC());
                    content.put(DAILY_HOURLY_COLUMN_FEELS_LIKE_F, dailysHourly.getFeelsLikeF());
                    content.put(DAILY_HOURLY_COLUMN_HEAT_INDEX_C, dailysHourly.getHeatIndexC());
                    content.put(DAILY_HOURLY_COLUMN_HEAT_INDEX_F, dailysHourly.getHeatIndexF());
                    content.put(DAILY_HOURLY_COLUMN_HUMIDITY, dailysHourly.getHumidity());
                    content.put(DAILY_HOURLY_COLUMN_PRECIP_MM, dailysHourly.getPrecipMM());
                    content.put(DAILY_HOURLY_COLUMN_PRESSURE, dailysHourly.getPressure());
                    content.put(DAILY_HOURLY_COLUMN_TEMP_C, dailysHourly.getTempC());
                    content.put(DAILY_HOURLY_COLUMN_TEMP_F, dailysHourly.getTempF());
                    content.put(DAILY_HOURLY_COLUMN_TIME, dailysHourly.getTime());
                    content.put(DAILY_HOURLY_COLUMN_VISIBILITY, dailysHourly.getVisibility());
                    content.put(DAILY_HOURLY_COLUMN_WEATHER_CODE, dailysHourly.getWeatherCode());
                    content.put(DAILY_HOURLY_COLUMN_WEATHER_DESC, dailysHourly.getWeatherDesc());
                    content.put(DAILY_HOURLY_COLUMN_WIND_CHILL_C, dailysHourly.getWindChillC());
                    content.put(DAILY_HOURLY_COLUMN_WIND_CHILL_F, dailysHourly.getWindChillF());
                    content.put(DAILY_HOURLY_COLUMN_WIND_DIR_16_POINT, dailysHourly.getWindDir16Point());
                    content.put(DAILY_HOURLY_COLUMN_WIND_DIR_DEGREE, dailysHourly.getWindDirDegree());
                    content.put(DAILY_HOURLY_COLUMN_WIND_GUST_KMPH, dailysHourly.getWindGustKmph());
                    content.put(DAILY_HOURLY_COLUMN_WIND_GUST_MILES, dailysHourly.getWindGustMiles());
                    content.put(DAILY_HOURLY_COLUMN_WIND_SPEED_KMPH, dailysHourly.getWindSpeedKmph());
                    content.put(DAILY_HOURLY_COLUMN_WIND_SPEED_MILES, dailysHourly.getWindSpeedMiles());

                    db.insert(DAILY_HOURLY_TABLE_NAME, null, content);

                }
            }
        }

        return success;
    }

    /**
     * Rebuilds a Weather in four steps: the Locations row, the single CurrentCondition row, all
     * hourly rows, then each daily row with its own hourly rows. The result is null if the
     * location row, the current row, all hourly rows or all daily rows are missing. A day with no
     * hourly rows does not make the result null. The current, hourly and daily parts are attached
     * only after all four reads succeed.
     */
    public Weather getWeatherInfo(String id) {
        Weather weather = null;
        SQLiteDatabase db = getReadableDatabase();

        // Fetch data from Location table first
        Cursor cursor = db.rawQuery(SQL_GET_LOCATION_BY_ID_FORMAT, new String[]{String.valueOf(id)});
        // A missing location row leaves weather null, and the later blocks are skipped.
        if (cursor.moveToFirst()) {
            weather = new Weather();
            weather.setLocation(cursor.getString(cursor.getColumnIndex(LOCATION_COLUMN_ID)));
            weather.setLocationToDisplay(cursor.getString(cursor.getColumnIndex(LOCATION_COLUMN_LOCATION_TO_DISPLAY)));
            // Read with getLong, so the epoch-millisecond value written by insertWeatherInfo comes
            // back without string parsing.
            weather.setTimestamp(cursor.getLong(cursor.getColumnIndex(LOCATION_COLUMN_TIMESTAMP)));
            weather.setLatitude(cursor.getString(cursor.getColumnIndex(LOCATION_COLUMN_LATITUDE)));
            weather.setLongitude(cursor.getString(cursor.getColumnIndex(LOCATION_COLUMN_LONGITUDE)));
        }
        cursor.close();

        // Fetch data from CurrentCondition table
        if (weather != null) {
            CurrentCondition condition = null;
            Cursor cursorCurrent = db.rawQuery(SQL_GET_CURRENT_CONDITION, new String[]{String.valueOf(id)});

            // The primary key on LocationId means at most one row can match.
            if (cursorCurrent.moveToFirst()) {
                condition = new CurrentCondition();

                // The Timezone is rebuilt from the stored Date string, with null as its second
                // argument, because Date is the only timezone value this table keeps.
                weather.setTimezone(new Timezone(cursorCurrent.getString(cursorCurrent.getColumnIndex(CURRENT_COLUMN_DATE)), null));

                condition.setCloudcover(cursorCurrent.getString(cursorCurrent.getColumnIndex(CURRENT_COLUMN_CLOUD_COVER)));
                condition.setFeelsLikeC(cursorCurrent.getString(cursorCurrent.getColumnIndex(CURRENT_COLUMN_FEELS_LIKE_C)));
                condition.setFeelsLikeF(cursorCurrent.getString(cursorCurrent.getColumnIndex(CURRENT_COLUMN_FEELS_LIKE_F)));
                condition.setHumidity(cursorCurrent.getString(cursorCurrent.getColumnIndex(CURRENT_COLUMN_HUMIDITY)));
                condition.setObservationTime(cursorCurrent.getString(cursorCurrent.getColumnIndex(CURRENT_COLUMN_OBSERVATION_TIME)));
                condition.setPrecipMM(cursorCurrent.getString(cursorCurrent.getColumnIndex(CURRENT_COLUMN_PRECIP_MM)));
                condition.setPressure(cursorCurrent.getString(cursorCurrent.getColumnIndex(CURRENT_COLUMN_PRESSURE)));
                condition.setTempC(cursorCurrent.getString(cursorCurrent.getColumnIndex(CURRENT_COLUMN_TEMP_C)));
                condition.setTempF(cursorCurrent.getString(cursorCurrent.getColumnIndex(CURRENT_COLUMN_TEMP_F)));
                condition.setVisibility(cursorCurrent.getString(cursorCurrent.getColumnIndex(CURRENT_COLUMN_VISIBILITY)));
                condition.setWeatherCode(cursorCurrent.getString(cursorCurrent.getColumnIndex(CURRENT_COLUMN_WEATHER_CODE)));
                condition.setWeatherDesc(cursorCurrent.getString(cursorCurrent.getColumnIndex(CURRENT_COLUMN_WEATHER_DESC)));
                condition.setWindDir16Point(cursorCurrent.getString(cursorCurrent.getColumnIndex(CURRENT_COLUMN_WIND_DIR_16_POINT)));
                condition.setWindDirDegree(cursorCurrent.getString(cursorCurrent.getColumnIndex(CURRENT_COLUMN_WIND_DIR_DEGREE)));
                condition.setWindSpeedKmph(cursorCurrent.getString(cursorCurrent.getColumnIndex(CURRENT_COLUMN_WIND_SPEED_KMPH)));
                condition.setWindSpeedMiles(cursorCurrent.getString(cursorCurrent.getColumnIndex(CURRENT_COLUMN_WIND_SPEED_MILES)));
            }

            cursorCurrent.close();
            // A missing current row makes the whole result null even though the location row was
            // found.
            if (condition == null) {
                weather = null;
            } else {
                // Fetch hourly data from HourlyCondition table
                List<HourlyCondition> hourlys = null;
                // Rows come ordered by Id cast to an integer, so ids "2" and "10" arrive as 2 then
                // 10, rather than "10" then "2" as text order would give.
                Cursor cursorHourly = db.rawQuery(SQL_GET_HOURLY_CONDITION, new String[]{String.valueOf(id)});
                if (cursorHourly.moveToFirst()) {
                    // The list is created only once a first row exists, so it stays null when the
                    // location has no hourly rows.
                    hourlys = new ArrayList<HourlyCondition>();
                    do {
                        HourlyCondition hourly = new HourlyCondition();

                        hourly.setId(cursorHourly.getString(cursorHourly.getColumnIndex(HOURLY_COLUMN_ID)));
                        hourly.setWindSpeedMiles(cursorHourly.getString(cursorHourly.getColumnIndex(HOURLY_COLUMN_WIND_SPEED_MILES)));
                        hourly.setWindSpeedKmph(cursorHourly.getString(cursorHourly.getColumnIndex(HOURLY_COLUMN_WIND_SPEED_KMPH)));
                        hourly.setWindDirDegree(cursorHourly.getString(cursorHourly.getColumnIndex(HOURLY_COLUMN_WIND_DIR_DEGREE)));
                        hourly.setWindDir16Point(cursorHourly.getString(cursorHourly.getColumnIndex(HOURLY_COLUMN_WIND_DIR_16_POINT)));
                        hourly.setChanceOfFog(cursorHourly.getString(cursorHourly.getColumnIndex(HOURLY_COLUMN_CHANCE_OF_FOG)));
                        hourly.setChanceOfFrost(cursorHourly.getString(cursorHourly.getColumnIndex(HOURLY_COLUMN_CHANCE_OF_FROST)));
                        hourly.setChanceOfHighTemp(cursorHourly.getString(cursorHourly.getColumnIndex(HOURLY_COLUMN_CHANCE_OF_HIGH_TEMP)));
                        hourly.setChanceOfOvercast(cursorHourly.getString(cursorHourly.getColumnIndex(HOURLY_COLUMN_CHANCE_OF_OVERCAST)));
                        hourly.setChanceOfRain(cursorHourly.getString(cursorHourly.getColumnIndex(HOURLY_COLUMN_CHANCE_OF_RAIN)));
                        hourly.setChanceOfRemdry(cursorHourly.getString(cursorHourly.getColumnIndex(HOURLY_COLUMN_CHANCE_OF_REMDRY)));
                        hourly.setChanceOfSnow(cursorHourly.getString(cursorHourly.getColumnIndex(HOURLY_COLUMN_CHANCE_OF_SNOW)));
                        hourly.setChanceOfSunshine(cursorHourly.getString(cursorHourly.getColumnIndex(HOURLY_COLUMN_CHANCE_OF_SUNSHINE)));
                        hourly.setChanceOfThunder(cursorHourly.getString(cursorHourly.getColumnIndex(HOURLY_COLUMN_CHANCE_OF_THUNDER)));
                        hourly.setChanceOfWindy(cursorHourly.getString(cursorHourly.getColumnIndex(HOURLY_COLUMN_CHANCE_OF_WINDY)));
                        hourly.setCloudcover(cursorHourly.getString(cursorHourly.getColumnIndex(HOURLY_COLUMN_CLOUD_COVER)));
                        hourly.setDewPointC(cursorHourly.getString(cursorHourly.getColumnIndex(HOURLY_COLUMN_DEW_POINT_C)));
                        hourly.setDewPointF(cursorHourly.getString(cursorHourly.getColumnIndex(HOURLY_COLUMN_DEW_POINT_F)));
                        hourly.setFeelsLikeC(cursorHourly.getString(cursorHourly.getColumnIndex(HOURLY_COLUMN_FEELS_LIKE_C)));
                        hourly.setFeelsLikeF(cursorHourly.getString(cursorHourly.getColumnIndex(HOURLY_COLUMN_FEELS_LIKE_F)));
                        hourly.setHeatIndexC(cursorHourly.getString(cursorHourly.getColumnIndex(HOURLY_COLUMN_HEAT_INDEX_C)));
                        hourly.setHeatIndexF(cursorHourly.getString(cursorHourly.getColumnIndex(HOURLY_COLUMN_HEAT_INDEX_F)));
                        hourly.setHumidity(cursorHourly.getString(cursorHourly.getColumnIndex(HOURLY_COLUMN_HUMIDITY)));
                        hourly.setPrecipMM(cursorHourly.getString(cursorHourly.getColumnIndex(HOURLY_COLUMN_PRECIP_MM)));
                        hourly.setVisibility(cursorHourly.getString(cursorHourly.getColumnIndex(HOURLY_COLUMN_VISIBILITY)));
                        hourly.setPressure(cursorHourly.getString(cursorHourly.getColumnIndex(HOURLY_COLUMN_PRESSURE)));
                        hourly.setTempC(cursorHourly.getString(cursorHourly.getColumnIndex(HOURLY_COLUMN_TEMP_C)));
                        hourly.setTempF(cursorHourly.getString(cursorHourly.getColumnIndex(HOURLY_COLUMN_TEMP_F)));
                        hourly.setTime(cursorHourly.getString(cursorHourly.getColumnIndex(HOURLY_COLUMN_TIME)));
                        hourly.setWeatherCode(cursorHourly.getString(cursorHourly.getColumnIndex(HOURLY_COLUMN_WEATHER_CODE)));
                        hourly.setWeatherDesc(cursorHourly.getString(cursorHourly.getColumnIndex(HOURLY_COLUMN_WEATHER_DESC)));
                        hourly.setWindChillC(cursorHourly.getString(cursorHourly.getColumnIndex(HOURLY_COLUMN_WIND_CHILL_C)));
                        hourly.setWindChillF(cursorHourly.getString(cursorHourly.getColumnIndex(HOURLY_COLUMN_WIND_CHILL_F)));
                        hourly.setWindDir16Point(cursorHourly.getString(cursorHourly.getColumnIndex(HOURLY_COLUMN_WIND_DIR_16_POINT)));
                        hourly.setWindDirDegree(cursorHourly.getString(cursorHourly.getColumnIndex(HOURLY_COLUMN_WIND_DIR_DEGREE)));
                        hourly.setWindGustKmph(cursorHourly.getString(cursorHourly.getColumnIndex(HOURLY_COLUMN_WIND_GUST_KMPH)));
                        hourly.setWindGustMiles(cursorHourly.getString(cursorHourly.getColumnIndex(HOURLY_COLUMN_WIND_GUST_MILES)));
                        hourly.setWindSpeedKmph(cursorHourly.getString(cursorHourly.getColumnIndex(HOURLY_COLUMN_WIND_SPEED_KMPH)));
                        hourly.setWindSpeedMiles(cursorHourly.getString(cursorHourly.getColumnIndex(HOURLY_COLUMN_WIND_SPEED_MILES)));

                        hourlys.add(hourly);
                    } while (cursorHourly.moveToNext());
                }
                cursorHourly.close();
                // A null list means no hourly rows were stored, and that alone makes the result
                // null.
                if (hourlys == null) {
                    weather = null;
                } else {

                    // Fetch daily data from DailyCondition table
                    List<DailyCondition> dailys = null;
                    // Daily rows use the same integer-cast ordering on their Id.
                    Cursor cursorDaily = db.rawQuery(SQL_GET_DAILY_CONDITION, new String[]{String.valueOf(id)});
                    if (cursorDaily.moveToFirst()) {
                        // Created only when at least one daily row exists, so null below means
                        // there were none.
                        dailys = new ArrayList<DailyCondition>();
                        do {
                            DailyCondition daily = new DailyCondition();

                            daily.setId(cursorDaily.getString(cursorDaily.getColumnIndex(DAILY_COLUMN_ID)));
                            daily.setDate(cursorDaily.getString(cursorDaily.getColumnIndex(DAILY_COLUMN_DATE)));
                            daily.setMaxTempC(cursorDaily.getString(cursorDaily.getColumnIndex(DAILY_COLUMN_MAX_TEMP_C)));
                            daily.setMaxTempF(cursorDaily.getString(cursorDaily.getColumnIndex(DAILY_COLUMN_MAX_TEMP_F)));
                            daily.setMinTempC(cursorDaily.getString(cursorDaily.getColumnIndex(DAILY_COLUMN_MIN_TEMP_C)));
                            daily.setMinTempF(cursorDaily.getString(cursorDaily.getColumnIndex(DAILY_COLUMN_MIN_TEMP_F)));
                            daily.setMoonrise(cursorDaily.getString(cursorDaily.getColumnIndex(DAILY_COLUMN_MOON_RISE)));
                            daily.setMoonset(cursorDaily.getString(cursorDaily.getColumnIndex(DAILY_COLUMN_MOON_SET)));
                            daily.setSunrise(cursorDaily.getString(cursorDaily.getColumnIndex(DAILY_COLUMN_SUN_RISE)));
                            daily.setSunset(cursorDaily.getString(cursorDaily.getColumnIndex(DAILY_COLUMN_SUN_SET)));
                            daily.setUvIndex(cursorDaily.getString(cursorDaily.getColumnIndex(DAILY_COLUMN_UV_INDEX)));

                            // Fetch dailys hourlys list
                            List<HourlyCondition> dailysHourlys = new ArrayList<HourlyCondition>();
                            // One extra query runs per day, matched on both location id and day id
                            // and ordered by HourId as an integer. With seven days this means
                            // seven queries, each opened and closed within its loop pass.
                            Cursor cursorDailysHourly = db.rawQuery(SQL_GET_DAILYS_HOURLY_CONDITION,
                                    new String[]{String.valueOf(id), String.valueOf(daily.getId())});

                            if (cursorDailysHourly.moveToFirst()) {
                                do {
                                    HourlyCondition dailysHourly = new HourlyCondition();

                                    // The hour id comes from the HourId column here, not from an
                                    // Id column, because this table names its keys DayId and
                                    // HourId.
                                    dailysHourly.setId(cursorDailysHourly.getString(cursorDailysHourly.getColumnIndex(DAILY_HOURLY_COLUMN_HOUR_ID)));
                                    dailysHourly.setWindSpeedMiles(cursorDailysHourly.getString(cursorDailysHourly.getColumnIndex(DAILY_HOURLY_COLUMN_WIND_SPEED_MILES)));
                                    dailysHourly.setWindSpeedKmph(cursorDailysHourly.getString(cursorDailysHourly.getColumnIndex(DAILY_HOURLY_COLUMN_WIND_SPEED_KMPH)));
                                    dailysHourly.setWindDirDegree(cursorDailysHourly.getString(cursorDailysHourly.getColumnIndex(DAILY_HOURLY_COLUMN_WIND_DIR_DEGREE)));
                                    dailysHourly.setWindDir16Point(cursorDailysHourly.getString(cursorDailysHourly.getColumnIndex(DAILY_HOURLY_COLUMN_WIND_DIR_16_POINT)));
                                    dailysHourly.setChanceOfFog(cursorDailysHourly.getString(cursorDailysHourly.getColumnIndex(DAILY_HOURLY_COLUMN_CHANCE_OF_FOG)));
                                    dailysHourly.setChanceOfFrost(cursorDailysHourly.getString(cursorDailysHourly.getColumnIndex(DAILY_HOURLY_COLUMN_CHANCE_OF_FROST)));
                                    dailysHourly.setChanceOfHighTemp(cursorDailysHourly.getString(cursorDailysHourly.getColumnIndex(DAILY_HOURLY_COLUMN_CHANCE_OF_HIGH_TEMP)));
                                    dailysHourly.setChanceOfOvercast(cursorDailysHourly.getString(cursorDailysHourly.getColumnIndex(DAILY_HOURLY_COLUMN_CHANCE_OF_OVERCAST)));
                                    dailysHourly.setChanceOfRain(cursorDailysHourly.getString(cursorDailysHourly.getColumnIndex(DAILY_HOURLY_COLUMN_CHANCE_OF_RAIN)));
                                    dailysHourly.setChanceOfRemdry(cursorDailysHourly.getString(cursorDailysHourly.getColumnIndex(DAILY_HOURLY_COLUMN_CHANCE_OF_REMDRY)));
                                    dailysHourly.setChanceOfSnow(cursorDailysHourly.getString(cursorDailysHourly.getColumnIndex(DAILY_HOURLY_COLUMN_CHANCE_OF_SNOW)));
                                    dailysHourly.setChanceOfSunshine(cursorDailysHourly.getString(cursorDailysHourly.getColumnIndex(DAILY_HOURLY_COLUMN_CHANCE_OF_SUNSHINE)));
                                    dailysHourly.setChanceOfThunder(cursorDailysHourly.getString(cursorDailysHourly.getColumnIndex(DAILY_HOURLY_COLUMN_CHANCE_OF_THUNDER)));
                                    dailysHourly.setChanceOfWindy(cursorDailysHourly.getString(cursorDailysHourly.getColumnIndex(DAILY_HOURLY_COLUMN_CHANCE_OF_WINDY)));
                                    dailysHourly.setCloudcover(cursorDailysHourly.getString(cursorDailysHourly.getColumnIndex(DAILY_HOURLY_COLUMN_CLOUD_COVER)));
                                    dailysHourly.setDewPointC(cursorDailysHourly.getString(cursorDailysHourly.getColumnIndex(DAILY_HOURLY_COLUMN_DEW_POINT_C)));
                                    dailysHourly.setDewPointF(cursorDailysHourly.getString(cursorDailysHourly.getColumnIndex(DAILY_HOURLY_COLUMN_DEW_POINT_F)));
                                    dailysHourly.setFeelsLikeC(cursorDailysHourly.getString(cursorDailysHourly.getColumnIndex(DAILY_HOURLY_COLUMN_FEELS_LIKE_C)));
                                    dailysHourly.setFeelsLikeF(cursorDailysHourly.getString(cursorDailysHourly.getColumnIndex(DAILY_HOURLY_COLUMN_FEELS_LIKE_F)));
                                    dailysHourly.setHeatIndexC(cursorDailysHourly.getString(cursorDailysHourly.getColumnIndex(DAILY_HOURLY_COLUMN_HEAT_INDEX_C)));
                                    dailysHourly.setHeatIndexF(cursorDailysHourly.getString(cursorDailysHourly.getColumnIndex(DAILY_HOURLY_COLUMN_HEAT_INDEX_F)));
                                    dailysHourly.setHumidity(cursorDailysHourly.getString(cursorDailysHourly.getColumnIndex(DAILY_HOURLY_COLUMN_HUMIDITY)));
                                    dailysHourly.setPrecipMM(cursorDailysHourly.getString(cursorDailysHourly.getColumnIndex(DAILY_HOURLY_COLUMN_PRECIP_MM)));
                                    dailysHourly.setVisibility(cursorDailysHourly.getString(cursorDailysHourly.getColumnIndex(DAILY_HOURLY_COLUMN_VISIBILITY)));
                                    dailysHourly.setPressure(cursorDailysHourly.getString(cursorDailysHourly.getColumnIndex(DAILY_HOURLY_COLUMN_PRESSURE)));
                                    dailysHourly.setTempC(cursorDailysHourly.getString(cursorDailysHourly.getColumnIndex(DAILY_HOURLY_COLUMN_TEMP_C)));
                                    dailysHourly.setTempF(cursorDailysHourly.getString(cursorDailysHourly.getColumnIndex(DAILY_HOURLY_COLUMN_TEMP_F)));
                                    dailysHourly.setTime(cursorDailysHourly.getString(cursorDailysHourly.getColumnIndex(DAILY_HOURLY_COLUMN_TIME)));
                                    dailysHourly.setWeatherCode(cursorDailysHourly.getString(cursorDailysHourly.getColumnIndex(DAILY_HOURLY_COLUMN_WEATHER_CODE)));
                                    dailysHourly.setWeatherDesc(cursorDailysHourly.getString(cursorDailysHourly.getColumnIndex(DAILY_HOURLY_COLUMN_WEATHER_DESC)));
                                    dailysHourly.setWindChillC(cursorDailysHourly.getString(cursorDailysHourly.getColumnIndex(DAILY_HOURLY_COLUMN_WIND_CHILL_C)));
                                    dailysHourly.setWindChillF(cursorDailysHourly.getString(cursorDailysHourly.getColumnIndex(DAILY_HOURLY_COLUMN_WIND_CHILL_F)));
                                    dailysHourly.setWindDir16Point(cursorDailysHourly.getString(cursorDailysHourly.getColumnIndex(DAILY_HOURLY_COLUMN_WIND_DIR_16_POINT)));
                                    dailysHourly.setWindDirDegree(cursorDailysHourly.getString(cursorDailysHourly.getColumnIndex(DAILY_HOURLY_COLUMN_WIND_DIR_DEGREE)));
                                    dailysHourly.setWindGustKmph(cursorDailysHourly.getString(cursorDailysHourly.getColumnIndex(DAILY_HOURLY_COLUMN_WIND_GUST_KMPH)));
                                    dailysHourly.setWindGustMiles(cursorDailysHourly.getString(cursorDailysHourly.getColumnIndex(DAILY_HOURLY_COLUMN_WIND_GUST_MILES)));
                                    dailysHourly.setWindSpeedKmph(cursorDailysHourly.getString(cursorDailysHourly.getColumnIndex(DAILY_HOURLY_COLUMN_WIND_SPEED_KMPH)));
                                    dailysHourly.setWindSpeedMiles(cursorDailysHourly.getString(cursorDailysHourly.getColumnIndex(DAILY_HOURLY_COLUMN_WIND_SPEED_MILES)));

                                    dailysHourlys.add(dailysHourly);
                                } while (cursorDailysHourly.moveToNext());
                            }
                            // Each per-day cursor is closed before the next day's row is read, so
                            // only the outer daily cursor stays open across the loop.
                            cursorDailysHourly.close();

                            // The list is attached even when it is empty, so callers get an empty
                            // list rather than null for a day without hours.
                            daily.setHourlyConditions(dailysHourlys);

                            dailys.add(daily);
                        } while (cursorDaily.moveToNext());
                    }

                    cursorDaily.close();

                    // No daily rows makes the result null. Only after this check are the current,
                    // hourly and daily parts set on the Weather.
                    if (dailys == null) {
                        weather = null;
                    } else {
                        weather.setCurrentCondition(condition);
                        weather.setHourlyConditions(hourlys);
                        weather.setDailyConditions(dailys);
                    }

                }

            }

        }

        return weather;
    }

	/***************************************************************************************
     * Tables
     **************************************************************************************/

    private static final String LOCATION_TABLE_NAME = "Locations";
    /**
     * These constants name the columns for the create statement, the writers and every
     * getColumnIndex lookup. Renaming one changes all of those, but an existing database keeps the
     * old column name until onUpgrade recreates the tables.
     */
    private static final String LOCATION_COLUMN_ID = "LocationId";
    private static final String LOCATION_COLUMN_LOCATION_TO_DISPLAY = "LocationToDisplay";
    private static final String LOCATION_COLUMN_REGION = "Region";
    private static final String LOCATION_COLUMN_AREA = "Area";
    private static final String LOCATION_COLUMN_COUNTRY = "Country";
    private static final String LOCATION_COLUMN_LATITUDE = "Latitude";
    private static final String LOCATION_COLUMN_LONGITUDE = "Longitude";
    /**
     * Declared INTEGER. insertWeatherInfo writes epoch milliseconds here, and the readers turn it
     * into a long.
     */
    private static final String LOCATION_COLUMN_TIMESTAMP = "Timestamp";
    /**
     * Holds 0, 1 or 2 as written by insertLocation and updateCurrentLocation.
     * SQL_GET_CURRENT_LOCATION, doesLocationExist and clearCurrentLocations compare against these
     * exact values.
     */
    private static final String LOCATION_COLUMN_IS_CURRENT_LOCATION = "CurrentLocation";
    /*
     * 0: not flagged as current location;
     * 1 or 2: flagged as current location.
     */
    private static final String CREATE_LOCATION_TABLE = "CREATE TABLE IF NOT EXISTS " + LOCATION_TABLE_NAME + " " +
            "(" + LOCATION_COLUMN_ID + " TEXT PRIMARY KEY, " +
            LOCATION_COLUMN_LOCATION_TO_DISPLAY + " TEXT, " +
            LOCATION_COLUMN_REGION + " TEXT, " +
            LOCATION_COLUMN_AREA + " TEXT, " +
            LOCATION_COLUMN_COUNTRY + " TEXT, " +
            LOCATION_COLUMN_LATITUDE + " TEXT, " +
            LOCATION_COLUMN_LONGITUDE + " TEXT, " +
            LOCATION_COLUMN_TIMESTAMP + " INTEGER, " +
            LOCATION_COLUMN_IS_CURRENT_LOCATION + " INTEGER) ";

    /**
     * One row per location, because LocationId is this table's primary key.
     */
    private static final String CURRENT_TABLE_NAME = "CurrentCondition";
    /**
     * Uses the same name as the key column in Locations; rows are tied to a location only by
     * matching text, with no foreign key.
     */
    private static final String CURRENT_COLUMN_LOCATION_ID = "LocationId";
    private static final String CURRENT_COLUMN_DATE = "Date";
    private static final String CURRENT_COLUMN_CLOUD_COVER = "Cloudcover";
    private static final String CURRENT_COLUMN_FEELS_LIKE_C = "FeelsLikeC";
    private static final String CURRENT_COLUMN_FEELS_LIKE_F = "FeelsLikeF";
    private static final String CURRENT_COLUMN_HUMIDITY = "Humidity";
    private static final String CURRENT_COLUMN_OBSERVATION_TIME = "ObservationTime";
    private static final String CURRENT_COLUMN_PRECIP_MM = "PrecipMM";
    private static final String CURRENT_COLUMN_PRESSURE = "Pressure";
    private static final String CURRENT_COLUMN_TEMP_C = "TempC";
    private static final String CURRENT_COLUMN_TEMP_F = "TempF";
    private static final String CURRENT_COLUMN_VISIBILITY = "Visibility";
    private static final String CURRENT_COLUMN_WEATHER_CODE = "WeatherCode";
    private static final String CURRENT_COLUMN_WEATHER_DESC = "WeatherDesc";
    private static final String CURRENT_COLUMN_WIND_DIR_16_POINT = "WindDir16Point";
    private static final String CURRENT_COLUMN_WIND_DIR_DEGREE = "WindDirDegree";
    private static final String CURRENT_COLUMN_WIND_SPEED_KMPH = "WindSpeedKmph";
    private static final String CURRENT_COLUMN_WIND_SPEED_MILES = "WindSpeedMiles";
    /**
     * Every measurement column is TEXT, and the readers fetch each one with getString, so values
     * come back as strings whatever was stored.
     */
    private static final String CREATE_CURRENT_TABLE = "CREATE TABLE IF NOT EXISTS " + CURRENT_TABLE_NAME + " " +
            "(" + CURRENT_COLUMN_LOCATION_ID + " TEXT, " +
            CURRENT_COLUMN_DATE + " TEXT, " +
            CURRENT_COLUMN_CLOUD_COVER + " TEXT, " +
            CURRENT_COLUMN_FEELS_LIKE_C + " TEXT, " +
            CURRENT_COLUMN_FEELS_LIKE_F + " TEXT, " +
            CURRENT_COLUMN_HUMIDITY + " TEXT, " +
            CURRENT_COLUMN_OBSERVATION_TIME + " TEXT, " +
            CURRENT_COLUMN_PRECIP_MM + " TEXT, " +
            CURRENT_COLUMN_PRESSURE + " TEXT, " +
            CURRENT_COLUMN_TEMP_C + " TEXT, " +
            CURRENT_COLUMN_TEMP_F + " TEXT, " +
            CURRENT_COLUMN_VISIBILITY + " TEXT, " +
            CURRENT_COLUMN_WEATHER_CODE + " TEXT, " +
            CURRENT_COLUMN_WEATHER_DESC + " TEXT, " +
            CURRENT_COLUMN_WIND_DIR_16_POINT + " TEXT, " +
            CURRENT_COLUMN_WIND_DIR_DEGREE + " TEXT, " +
            CURRENT_COLUMN_WIND_SPEED_KMPH + " TEXT, " +
            CURRENT_COLUMN_WIND_SPEED_MILES + " TEXT, " +
            "PRIMARY KEY (" + CURRENT_COLUMN_LOCATION_ID + ")) ";

    /**
     * Hourly forecast rows, keyed by the pair (LocationId, Id).
     */
    private static final String HOURLY_TABLE_NAME = "HourlyCondition";
    private static final String HOURLY_COLUMN_LOCATION_ID = "LocationId";
    /**
     * Stored as TEXT but sorted numerically by the queries through CAST(Id AS INTEGER).
     */
    private static final String HOURLY_COLUMN_ID = "Id";
    private static final String HOURLY_COLUMN_CHANCE_OF_FOG = "ChanceOfFog";
    private static final String HOURLY_COLUMN_CHANCE_OF_FROST = "ChanceOfFrost";
    private static final String HOURLY_COLUMN_CHANCE_OF_HIGH_TEMP = "ChanceOfHighTemp";
    private static final String HOURLY_COLUMN_CHANCE_OF_OVERCAST = "ChanceOfOvercast";
    private static final String HOURLY_COLUMN_CHANCE_OF_RAIN = "ChanceOfRain";
    private static final String HOURLY_COLUMN_CHANCE_OF_REMDRY = "ChanceOfRemdry";
    private static final String HOURLY_COLUMN_CHANCE_OF_SNOW = "ChanceOfSnow";
    private static final String HOURLY_COLUMN_CHANCE_OF_SUNSHINE = "ChanceOfSunshine";
    private static final String HOURLY_COLUMN_CHANCE_OF_THUNDER = "ChanceOfThunder";
    private static final String HOURLY_COLUMN_CHANCE_OF_WINDY = "ChanceOfWindy";
    private static final String HOURLY_COLUMN_CLOUD_COVER = "Cloudcover";
    private static final String HOURLY_COLUMN_DEW_POINT_C = "DewPointC";
    private static final String HOURLY_COLUMN_DEW_POINT_F = "DewPointF";
    private static final String HOURLY_COLUMN_FEELS_LIKE_C = "FeelsLikeC";
    private static final String HOURLY_COLUMN_FEELS_LIKE_F = "FeelsLikeF";
    private static final String HOURLY_COLUMN_HEAT_INDEX_C = "HeatIndexC";
    private static final String HOURLY_COLUMN_HEAT_INDEX_F = "HeatIndexF";
    private static final String HOURLY_COLUMN_HUMIDITY = "Humidity";
    private static final String HOURLY_COLUMN_PRECIP_MM = "PrecipMM";
    private static final String HOURLY_COLUMN_PRESSURE = "Pressure";
    private static final String HOURLY_COLUMN_TEMP_C = "TempC";
    private static final String HOURLY_COLUMN_TEMP_F = "TempF";
    private static final String HOURLY_COLUMN_TIME = "Time";
    private static final String HOURLY_COLUMN_VISIBILITY = "Visibility";
    private static final String HOURLY_COLUMN_WEATHER_CODE = "WeatherCode";
    private static final String HOURLY_COLUMN_WEATHER_DESC = "WeatherDesc";
    private static final String HOURLY_COLUMN_WIND_CHILL_C = "WindChillC";
    private static final String HOURLY_COLUMN_WIND_CHILL_F = "WindChillF";
    private static final String HOURLY_COLUMN_WIND_DIR_16_POINT = "WindDir16Point";
    private static final String HOURLY_COLUMN_WIND_DIR_DEGREE = "WindDirDegree";
    private static final String HOURLY_COLUMN_WIND_GUST_KMPH = "WindGustKmph";
    private static final String HOURLY_COLUMN_WIND_GUST_MILES = "WindGustMiles";
    private static final String HOURLY_COLUMN_WIND_SPEED_KMPH = "WindSpeedKmph";
    private static final String HOURLY_COLUMN_WIND_SPEED_MILES = "WindSpeedMiles";
    /**
     * The composite key allows the same hourly id under different locations but only once under a
     * single location.
     */
    private static final String CREATE_HOURLY_TABLE = "CREATE TABLE IF NOT EXISTS " + HOURLY_TABLE_NAME + " " +
            "(" + HOURLY_COLUMN_LOCATION_ID + " TEXT, " +
            HOURLY_COLUMN_ID + " TEXT, " +
            HOURLY_COLUMN_CHANCE_OF_FOG + " TEXT, " +
            HOURLY_COLUMN_CHANCE_OF_FROST + " TEXT, " +
            HOURLY_COLUMN_CHANCE_OF_HIGH_TEMP + " TEXT, " +
            HOURLY_COLUMN_CHANCE_OF_OVERCAST + " TEXT, " +
            HOURLY_COLUMN_CHANCE_OF_RAIN + " TEXT, " +
            HOURLY_COLUMN_CHANCE_OF_REMDRY + " TEXT, " +
            HOURLY_COLUMN_CHANCE_OF_SNOW + " TEXT, " +
            HOURLY_COLUMN_CHANCE_OF_SUNSHINE + " TEXT, " +
            HOURLY_COLUMN_CHANCE_OF_THUNDER + " TEXT, " +
            HOURLY_COLUMN_CHANCE_OF_WINDY + " TEXT, " +
            HOURLY_COLUMN_CLOUD_COVER + " TEXT, " +
            HOURLY_COLUMN_DEW_POINT_C + " TEXT, " +
            HOURLY_COLUMN_DEW_POINT_F + " TEXT, " +
            HOURLY_COLUMN_FEELS_LIKE_C + " TEXT, " +
            HOURLY_COLUMN_FEELS_LIKE_F + " TEXT, " +
            HOURLY_COLUMN_HEAT_INDEX_C + " TEXT, " +
            HOURLY_COLUMN_HEAT_INDEX_F + " TEXT, " +
            HOURLY_COLUMN_HUMIDITY + " TEXT, " +
            HOURLY_COLUMN_PRECIP_MM + " TEXT, " +
            HOURLY_COLUMN_PRESSURE + " TEXT, " +
            HOURLY_COLUMN_TEMP_C + " TEXT, " +
            HOURLY_COLUMN_TEMP_F + " TEXT, " +
            HOURLY_COLUMN_TIME + " TEXT, " +
            HOURLY_COLUMN_VISIBILITY + " TEXT, " +
            HOURLY_COLUMN_WEATHER_CODE + " TEXT, " +
            HOURLY_COLUMN_WEATHER_DESC + " TEXT, " +
            HOURLY_COLUMN_WIND_CHILL_C + " TEXT, " +
            HOURLY_COLUMN_WIND_CHILL_F + " TEXT, " +
            HOURLY_COLUMN_WIND_DIR_16_POINT + " TEXT, " +
            HOURLY_COLUMN_WIND_DIR_DEGREE + " TEXT, " +
            HOURLY_COLUMN_WIND_GUST_KMPH + " TEXT, " +
            HOURLY_COLUMN_WIND_GUST_MILES + " TEXT, " +
            HOURLY_COLUMN_WIND_SPEED_KMPH + " TEXT, " +
            HOURLY_COLUMN_WIND_SPEED_MILES + " TEXT, " +
            "PRIMARY KEY (" + HOURLY_COLUMN_LOCATION_ID + ", " + HOURLY_COLUMN_ID + ")) ";

    /**
     * Daily forecast rows, keyed by (LocationId, Id) in the same way as the hourly table.
     */
    private static final String DAILY_TABLE_NAME = "DailyCondition";
    private static final String DAILY_COLUMN_LOCATION_ID = "LocationId";
    /**
     * The daily Id links each day to its nested hourly rows through the DayId column of
     * DailyHourlyCondition.
     */
    private static final String DAILY_COLUMN_ID = "Id";
    private static final String DAILY_COLUMN_DATE = "Date";
    private static final String DAILY_COLUMN_MOON_RISE = "Moonrise";
    private static final String DAILY_COLUMN_MOON_SET = "Moonset";
    private static final String DAILY_COLUMN_SUN_RISE = "Sunrise";
    private static final String DAILY_COLUMN_SUN_SET = "Sunset";
    private static final String DAILY_COLUMN_MAX_TEMP_C = "MaxTempC";
    private static final String DAILY_COLUMN_MAX_TEMP_F = "MaxTempF";
    private static final String DAILY_COLUMN_MIN_TEMP_C = "MinTempC";
    private static final String DAILY_COLUMN_MIN_TEMP_F = "MinTempF";
    private static final String DAILY_COLUMN_UV_INDEX = "UvIndex";
    private static final String CREATE_DAILY_TABLE = "CREATE TABLE IF NOT EXISTS " + DAILY_TABLE_NAME + " " +
            "(" + DAILY_COLUMN_LOCATION_ID + " TEXT, " +
            DAILY_COLUMN_ID + " TEXT, " +
            DAILY_COLUMN_DATE + " TEXT, " +
            DAILY_COLUMN_MOON_RISE + " TEXT, " +
            DAILY_COLUMN_MOON_SET + " TEXT, " +
            DAILY_COLUMN_SUN_RISE + " TEXT, " +
            DAILY_COLUMN_SUN_SET + " TEXT, " +
            DAILY_COLUMN_MAX_TEMP_C + " TEXT, " +
            DAILY_COLUMN_MAX_TEMP_F + " TEXT, " +
            DAILY_COLUMN_MIN_TEMP_C + " TEXT, " +
            DAILY_COLUMN_MIN_TEMP_F + " TEXT, " +
            DAILY_COLUMN_UV_INDEX + " TEXT, " +
            "PRIMARY KEY (" + DAILY_COLUMN_LOCATION_ID + ", " + DAILY_COLUMN_ID + ")) ";

    /**
     * Hourly rows nested under a day. They are kept apart from HourlyCondition so that each day
     * carries its own list of hours.
     */
    private static final String DAILY_HOURLY_TABLE_NAME = "DailyHourlyCondition";
    private static final String DAILY_HOURLY_COLUMN_LOCATION_ID = "LocationId";
    /**
     * Holds the Id of the owning DailyCondition row.
     */
    private static final String DAILY_HOURLY_COLUMN_DAY_ID = "DayId";
    private static final String DAILY_HOURLY_COLUMN_HOUR_ID = "HourId";
    private static final String DAILY_HOURLY_COLUMN_CHANCE_OF_FOG = "ChanceOfFog";
    private static final String DAILY_HOURLY_COLUMN_CHANCE_OF_FROST = "ChanceOfFrost";
    private static final String DAILY_HOURLY_COLUMN_CHANCE_OF_HIGH_TEMP = "ChanceOfHighTemp";
    private static final String DAILY_HOURLY_COLUMN_CHANCE_OF_OVERCAST = "ChanceOfOvercast";
    private static final String DAILY_HOURLY_COLUMN_CHANCE_OF_RAIN = "ChanceOfRain";
    private static final String DAILY_HOURLY_COLUMN_CHANCE_OF_REMDRY = "ChanceOfRemdry";
    private static final String DAILY_HOURLY_COLUMN_CHANCE_OF_SNOW = "ChanceOfSnow";
    private static final String DAILY_HOURLY_COLUMN_CHANCE_OF_SUNSHINE = "ChanceOfSunshine";
    private static final String DAILY_HOURLY_COLUMN_CHANCE_OF_THUNDER = "ChanceOfThunder";
    private static final String DAILY_HOURLY_COLUMN_CHANCE_OF_WINDY = "ChanceOfWindy";
    private static final String DAILY_HOURLY_COLUMN_CLOUD_COVER = "Cloudcover";
    private static final String DAILY_HOURLY_COLUMN_DEW_POINT_C = "DewPointC";
    private static final String DAILY_HOURLY_COLUMN_DEW_POINT_F = "DewPointF";
    private static final String DAILY_HOURLY_COLUMN_FEELS_LIKE_C = "FeelsLikeC";
    private static final String DAILY_HOURLY_COLUMN_FEELS_LIKE_F = "FeelsLikeF";
    private static final String DAILY_HOURLY_COLUMN_HEAT_INDEX_C = "HeatIndexC";
    private static final String DAILY_HOURLY_COLUMN_HEAT_INDEX_F = "HeatIndexF";
    private static final String DAILY_HOURLY_COLUMN_HUMIDITY = "Humidity";
    private static final String DAILY_HOURLY_COLUMN_PRECIP_MM = "PrecipMM";
    private static final String DAILY_HOURLY_COLUMN_PRESSURE = "Pressure";
    private static final String DAILY_HOURLY_COLUMN_TEMP_C = "TempC";
    private static final String DAILY_HOURLY_COLUMN_TEMP_F = "TempF";
    private static final String DAILY_HOURLY_COLUMN_TIME = "Time";
    private static final String DAILY_HOURLY_COLUMN_VISIBILITY = "Visibility";
    private static final String DAILY_HOURLY_COLUMN_WEATHER_CODE = "WeatherCode";
    private static final String DAILY_HOURLY_COLUMN_WEATHER_DESC = "WeatherDesc";
    private static final String DAILY_HOURLY_COLUMN_WIND_CHILL_C = "WindChillC";
    private static final String DAILY_HOURLY_COLUMN_WIND_CHILL_F = "WindChillF";
    private static final String DAILY_HOURLY_COLUMN_WIND_DIR_16_POINT = "WindDir16Point";
    private static final String DAILY_HOURLY_COLUMN_WIND_DIR_DEGREE = "WindDirDegree";
    private static final String DAILY_HOURLY_COLUMN_WIND_GUST_KMPH = "WindGustKmph";
    private static final String DAILY_HOURLY_COLUMN_WIND_GUST_MILES = "WindGustMiles";
    private static final String DAILY_HOURLY_COLUMN_WIND_SPEED_KMPH = "WindSpeedKmph";
    private static final String DAILY_HOURLY_COLUMN_WIND_SPEED_MILES = "WindSpeedMiles";
    /**
     * The three-part key lets the same hour id appear once per day per location.
     */
    private static final String CREATE_DAILY_HOURLY_TABLE = "CREATE TABLE IF NOT EXISTS " + DAILY_HOURLY_TABLE_NAME + " " +
            "(" + DAILY_HOURLY_COLUMN_LOCATION_ID + " TEXT, " +
            DAILY_HOURLY_COLUMN_DAY_ID + " TEXT, " +
            DAILY_HOURLY_COLUMN_HOUR_ID + " TEXT, " +
            DAILY_HOURLY_COLUMN_CHANCE_OF_FOG + " TEXT, " +
            DAILY_HOURLY_COLUMN_CHANCE_OF_FROST + " TEXT, " +
            DAILY_HOURLY_COLUMN_CHANCE_OF_HIGH_TEMP + " TEXT, " +
            DAILY_HOURLY_COLUMN_CHANCE_OF_OVERCAST + " TEXT, " +
            DAILY_HOURLY_COLUMN_CHANCE_OF_RAIN + " TEXT, " +
            DAILY_HOURLY_COLUMN_CHANCE_OF_REMDRY + " TEXT, " +
            DAILY_HOURLY_COLUMN_CHANCE_OF_SNOW + " TEXT, " +
            DAILY_HOURLY_COLUMN_CHANCE_OF_SUNSHINE + " TEXT, " +
            DAILY_HOURLY_COLUMN_CHANCE_OF_THUNDER + " TEXT, " +
            DAILY_HOURLY_COLUMN_CHANCE_OF_WINDY + " TEXT, " +
            DAILY_HOURLY_COLUMN_CLOUD_COVER + " TEXT, " +
            DAILY_HOURLY_COLUMN_DEW_POINT_C + " TEXT, " +
            DAILY_HOURLY_COLUMN_DEW_POINT_F + " TEXT, " +
            DAILY_HOURLY_COLUMN_FEELS_LIKE_C + " TEXT, " +
            DAILY_HOURLY_COLUMN_FEELS_LIKE_F + " TEXT, " +
            DAILY_HOURLY_COLUMN_HEAT_INDEX_C + " TEXT, " +
            DAILY_HOURLY_COLUMN_HEAT_INDEX_F + " TEXT, " +
            DAILY_HOURLY_COLUMN_HUMIDITY + " TEXT, " +
            DAILY_HOURLY_COLUMN_PRECIP_MM + " TEXT, " +
            DAILY_HOURLY_COLUMN_PRESSURE + " TEXT, " +
            DAILY_HOURLY_COLUMN_TEMP_C + " TEXT, " +
            DAILY_HOURLY_COLUMN_TEMP_F + " TEXT, " +
            DAILY_HOURLY_COLUMN_TIME + " TEXT, " +
            DAILY_HOURLY_COLUMN_VISIBILITY + " TEXT, " +
            DAILY_HOURLY_COLUMN_WEATHER_CODE + " TEXT, " +
            DAILY_HOURLY_COLUMN_WEATHER_DESC + " TEXT, " +
            DAILY_HOURLY_COLUMN_WIND_CHILL_C + " TEXT, " +
            DAILY_HOURLY_COLUMN_WIND_CHILL_F + " TEXT, " +
            DAILY_HOURLY_COLUMN_WIND_DIR_16_POINT + " TEXT, " +
            DAILY_HOURLY_COLUMN_WIND_DIR_DEGREE + " TEXT, " +
            DAILY_HOURLY_COLUMN_WIND_GUST_KMPH + " TEXT, " +
            DAILY_HOURLY_COLUMN_WIND_GUST_MILES + " TEXT, " +
            DAILY_HOURLY_COLUMN_WIND_SPEED_KMPH + " TEXT, " +
            DAILY_HOURLY_COLUMN_WIND_SPEED_MILES + " TEXT, " +
            "PRIMARY KEY (" + DAILY_HOURLY_COLUMN_LOCATION_ID + ", " + DAILY_HOURLY_COLUMN_DAY_ID + "," + DAILY_HOURLY_COLUMN_HOUR_ID + ")) ";

    /***************************************************************************************
     * SQL
     **************************************************************************************/
    private static final String SQL_GET_LOCATION_BY_ID_FORMAT = "SELECT * FROM " + LOCATION_TABLE_NAME + " WHERE " + LOCATION_COLUMN_ID + "=?";
    /**
     * Loads the single current row of a location; the primary key guarantees at most one.
     */
    private static final String SQL_GET_CURRENT_CONDITION = "SELECT * FROM " + CURRENT_TABLE_NAME + " WHERE " + CURRENT_COLUMN_LOCATION_ID + "=?";
    /**
     * CAST makes ids sort as numbers: "1", "2", "10" instead of the text order "1", "10", "2".
     */
    private static final String SQL_GET_HOURLY_CONDITION = "SELECT * FROM " + HOURLY_TABLE_NAME + " WHERE " + HOURLY_COLUMN_LOCATION_ID + "=? ORDER BY CAST(" + HOURLY_COLUMN_ID + " AS INTEGER) ASC";
    /**
     * Applies the same numeric ordering to day ids, so days are returned in id order.
     */
    private static final String SQL_GET_DAILY_CONDITION = "SELECT * FROM " + DAILY_TABLE_NAME + " WHERE " + DAILY_COLUMN_LOCATION_ID + "=? ORDER BY CAST(" + DAILY_COLUMN_ID + " AS INTEGER) ASC";

    /**
     * Takes two bound arguments in this order: the location id, then the day id.
     */
    private static final String SQL_GET_DAILYS_HOURLY_CONDITION = "SELECT * FROM " + DAILY_HOURLY_TABLE_NAME
            + " WHERE " + DAILY_HOURLY_COLUMN_LOCATION_ID + "=? AND " + DAILY_HOURLY_COLUMN_DAY_ID + "=? ORDER BY CAST(" + DAILY_HOURLY_COLUMN_HOUR_ID + " AS INTEGER) ASC";

    /**
     * Matches both flagged values, so a location at 2 is returned as the current location just
     * like one at 1.
     */
    private static final String SQL_GET_CURRENT_LOCATION = "SELECT * FROM " + LOCATION_TABLE_NAME + " WHERE " + LOCATION_COLUMN_IS_CURRENT_LOCATION + "=1 OR " + LOCATION_COLUMN_IS_CURRENT_LOCATION + "=2";

    /**
     * Plain text ordering on the id, unlike the numeric casts used for the condition tables.
     */
    private static final String SQL_GET_ALL_LOCATIONS_IN_ORDER = "SELECT * FROM " + LOCATION_TABLE_NAME + " ORDER BY " + LOCATION_COLUMN_ID + " ASC";

    /**
     * Prints row counts of the Locations, HourlyCondition and DailyCondition tables to standard
     * output. The CurrentCondition and DailyHourlyCondition tables are not counted.
     */
    public void printAllData() {
        SQLiteDatabase db = getReadableDatabase();

        Cursor cursorLocation = db.rawQuery("SELECT * FROM " + LOCATION_TABLE_NAME, null);
        System.out.println("LOCATION SIZE: " + cursorLocation.getCount());

        Cursor cursorHourly = db.rawQuery("SELECT * FROM " + HOURLY_TABLE_NAME, null);
        System.out.println("HOURLY SIZE: " + cursorHourly.getCount());

        Cursor cursorDaily = db.rawQuery("SELECT * FROM " + DAILY_TABLE_NAME, null);
        System.out.println("DAILY SIZE: " + cursorDaily.getCount());

        // All three cursors stay open until every count has been printed, then are closed
        // together.
        cursorLocation.close();
        cursorHourly.close();
        cursorDaily.close();
    }
}
