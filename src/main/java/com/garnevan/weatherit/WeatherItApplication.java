/*
 * Holds app-wide state for the process. On creation it records itself as the instance returned by
 * getApp(), loads two typefaces from assets once, and reads the saved temperature unit. The fonts
 * and unit are therefore only set after onCreate has run.
 */
package com.garnevan.weatherit;

import android.app.Application;
import android.graphics.Typeface;

import com.garnevan.weatherit.model.TempUnit;
import com.garnevan.weatherit.model.Weather;
import com.garnevan.weatherit.util.SharePrefUtil;

public class WeatherItApplication extends Application {

    private static WeatherItApplication sInstance = null;

    private static final String PRIMARY_FONT = "Roboto-Light.ttf";
    private static final String SECONDARY_FONT = "Roboto-Thin.ttf";
    private Typeface primaryFont;
    private Typeface secondaryFont;

    // Current selected temperature unit
    private TempUnit tempUnit;

    /**
     * Static, so these values live for the whole process and are shared by every caller.
     */
    public static int attemptCount = 0;
    public static Weather weatherInfo;

    public static String location, date, message;

    public static WeatherItApplication getApp() {
        return sInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Assigned first in onCreate; until this runs, getApp() returns null.
        sInstance = this;
        primaryFont = Typeface.createFromAsset(getAssets(), PRIMARY_FONT);
        secondaryFont = Typeface.createFromAsset(getAssets(), SECONDARY_FONT);

        // Load user setting
        tempUnit = SharePrefUtil.getTemperatureUnit();
    }

    public Typeface getFont(String font) {
        Typeface newFont = null;
        // Matches the exact asset file names. Any other string throws IllegalArgumentException,
        // and a null name throws NullPointerException from the string switch.
        switch (font) {
            case PRIMARY_FONT:
                newFont = primaryFont;
                break;

            case SECONDARY_FONT:
                newFont = secondaryFont;
                break;

            default:
                throw new IllegalArgumentException("Could not find the font - " + font);
        }
        return newFont;
    }

    public Typeface getPrimaryFont() {
        return primaryFont;
    }

    public Typeface getSecondaryFont() {
        return secondaryFont;
    }

    /**
     * Only replaces the in-memory value; nothing here writes it back to the stored setting read in
     * onCreate.
     */
    public void setTempUnit(TempUnit unit) {
        tempUnit = unit;
    }

    public TempUnit getTempUnit() {
        return tempUnit;
    }

}
