/*
 * Stores the app's user settings in one private SharedPreferences file and reads them back. Each
 * getter reopens that file through the application context and supplies its own default, and each
 * setter writes one key and saves it with commit(). The temperature unit is kept in two places,
 * persisted here and mirrored on the application object, which other code such as ForecastUtil
 * reads directly.
 */
package com.garnevan.weatherit.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.garnevan.weatherit.WeatherItApplication;
import com.garnevan.weatherit.model.TempUnit;

/**
 * This class is to manage the shared preference
 */
public class SharePrefUtil {

    /**
     * This is the name of the preferences file itself, not a key; every method in this class opens
     * this same file.
     */
    public final static String SHARE_PREF_STRING_FILENAME = "sharePrefFilename";
    public final static String SHARE_PREF_STRING_SELECTED_LOCATION = "sharePrefSelectedLocation";
    public final static String SHARE_PREF_BOOLEAN_IS_FIRST_TIME_LAUNCH = "sharePrefIsFirstTimeLaunch";
    public static final String SHARE_PREF_BOOLEAN_CURRENT_LOCATION = "sharePrefCurrentLocation";
    public static final String SHARE_PREF_TEMPERATURE_UNIT = "sharePrefTemperatureUnit";
    public static final String SHARE_PREF_IMAGE_ICON_FLAG = "sharePrefImageIconFlag";
    public static final String SHARE_PREF_CURRENT_DAILY_PAGE = "sharePrefCurrentDailyPage";

    public static void updateSelectedLocationId(String id) {
        SharedPreferences sharedPref = WeatherItApplication.getApp().getSharedPreferences(
                SHARE_PREF_STRING_FILENAME, Context.MODE_PRIVATE);
        // commit() writes synchronously on the calling thread, and its boolean success result is
        // ignored throughout this class.
        SharedPreferences.Editor prefEditor = sharedPref.edit();
        prefEditor.putString(SHARE_PREF_STRING_SELECTED_LOCATION, id);
        prefEditor.commit();
    }

    public static String getSelectedLocationId() {
        SharedPreferences sharedPref = WeatherItApplication.getApp().getSharedPreferences(
                SHARE_PREF_STRING_FILENAME, Context.MODE_PRIVATE);
        // Returns null until a location id has been stored.
        return sharedPref.getString(
                SHARE_PREF_STRING_SELECTED_LOCATION, null);
    }

    public static boolean isFirstTimeLaunch() {
        SharedPreferences sharedPref = WeatherItApplication.getApp().getSharedPreferences(
                SHARE_PREF_STRING_FILENAME, Context.MODE_PRIVATE);
        // Defaults to true, so the app counts as freshly launched until setFirstTimeLaunch(false)
        // is stored.
        return sharedPref.getBoolean(
                SHARE_PREF_BOOLEAN_IS_FIRST_TIME_LAUNCH, true);
    }

    public static void setFirstTimeLaunch(boolean isFirstTimeLaunch) {
        SharedPreferences sharedPref = WeatherItApplication.getApp().getSharedPreferences(
                SHARE_PREF_STRING_FILENAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor prefEditor = sharedPref.edit();
        prefEditor.putBoolean(SHARE_PREF_BOOLEAN_IS_FIRST_TIME_LAUNCH, isFirstTimeLaunch);
        prefEditor.commit();
    }

    public static boolean isCurrentLocationChecked() {
        SharedPreferences sharedPref = WeatherItApplication.getApp().getSharedPreferences(
                SHARE_PREF_STRING_FILENAME, Context.MODE_PRIVATE);
        // Defaults to false when the user has never chosen a setting.
        return sharedPref.getBoolean(
                SHARE_PREF_BOOLEAN_CURRENT_LOCATION, false);
    }

    public static void updateCurrentLocation(boolean isChecked) {
        SharedPreferences sharedPref = WeatherItApplication.getApp().getSharedPreferences(
                SHARE_PREF_STRING_FILENAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor prefEditor = sharedPref.edit();
        prefEditor.putBoolean(SHARE_PREF_BOOLEAN_CURRENT_LOCATION, isChecked);
        prefEditor.commit();
    }

    public static TempUnit getTemperatureUnit(){
        SharedPreferences sharedPref = WeatherItApplication.getApp().getSharedPreferences(
                SHARE_PREF_STRING_FILENAME, Context.MODE_PRIVATE);
        // The unit is stored as its int value, and a missing entry reads as Fahrenheit.
        int value = sharedPref.getInt(
                SHARE_PREF_TEMPERATURE_UNIT, TempUnit.FAHRENHEIT.getVal());
        // Any stored int that does not equal Celsius's value is read as Fahrenheit, so only an
        // exact match selects Celsius.
        if(value == TempUnit.CELSIUS.getVal()){
            return TempUnit.CELSIUS;
        }else{
            return TempUnit.FAHRENHEIT;
        }
    }

    public static void updateTemperatureUnit(TempUnit tempUnit) {
        SharedPreferences sharedPref = WeatherItApplication.getApp().getSharedPreferences(
                SHARE_PREF_STRING_FILENAME, Context.MODE_PRIVATE);
        // The in-memory unit changes before the write, so readers of the application's unit see
        // the new value even if commit fails.
        WeatherItApplication.getApp().setTempUnit(tempUnit);
        SharedPreferences.Editor prefEditor = sharedPref.edit();
        prefEditor.putInt(SHARE_PREF_TEMPERATURE_UNIT, tempUnit.getVal());
        prefEditor.commit();
    }

    public static boolean isImageWeatherIcon(){
        SharedPreferences sharedPref = WeatherItApplication.getApp().getSharedPreferences(
                SHARE_PREF_STRING_FILENAME, Context.MODE_PRIVATE);
        // Defaults to true, so image icons are shown until the flag is toggled.
        return sharedPref.getBoolean(
                SHARE_PREF_IMAGE_ICON_FLAG, true);
    }

    public static void toggleIsImageWeatherIcon(){
        SharedPreferences sharedPref = WeatherItApplication.getApp().getSharedPreferences(
                SHARE_PREF_STRING_FILENAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor prefEditor = sharedPref.edit();
        // Reads the current value, including the default, before writing; on a fresh install the
        // first toggle therefore stores false.
        boolean flag = isImageWeatherIcon();
        prefEditor.putBoolean(SHARE_PREF_IMAGE_ICON_FLAG, !flag);
        prefEditor.commit();
    }

    public static void setCurrentDailyPage(int page) {
        SharedPreferences sharedPref = WeatherItApplication.getApp().getSharedPreferences(
                SHARE_PREF_STRING_FILENAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor prefEditor = sharedPref.edit();
        prefEditor.putInt(SHARE_PREF_CURRENT_DAILY_PAGE, page);
        prefEditor.commit();
    }

    public static int getCurrentDailyPage() {
        SharedPreferences sharedPref = WeatherItApplication.getApp().getSharedPreferences(
                SHARE_PREF_STRING_FILENAME, Context.MODE_PRIVATE);
        // Returns -1 when no page has been saved yet, so callers can tell "unset" apart from page
        // 0.
        return sharedPref.getInt(SHARE_PREF_CURRENT_DAILY_PAGE, -1);
    }
}
