/*
 * Loads the Roboto Light and Thin typefaces from app assets once, when the class initialises, so
 * the application instance must already exist.
 */
package com.garnevan.weatherit.unused;

import android.graphics.Typeface;

import com.garnevan.weatherit.WeatherItApplication;

public class FontUtil {
    public static final Typeface ROBOTO_LIGHT = Typeface.createFromAsset(
            WeatherItApplication.getApp().getAssets(), "Roboto-Light.ttf");
    public static final Typeface ROBOTO_THIN = Typeface.createFromAsset(
            WeatherItApplication.getApp().getAssets(), "Roboto-Thin.ttf");
}
