/*
 * Wraps android.util.Log behind the static isDebug switch, which is false by default, so every
 * call does nothing until something sets it to true. The int overloads take a string resource id
 * and resolve it through the application's resources only inside the guard, so no lookup happens
 * while logging is off.
 */
package com.garnevan.weatherit.util;

import android.util.Log;

import com.garnevan.weatherit.WeatherItApplication;

public class Logger {
    public static boolean isDebug = false;

    public static void d(String target, int message) {
        if (isDebug) {
            String msg = WeatherItApplication.getApp().getResources().getString(message);
            Log.d(target, msg);
        }
    }

    public static void d(String target, String message) {
        if (isDebug) {
            Log.d(target, message);
        }
    }

    public static void e(String target, int message) {
        if (isDebug) {
            String msg = WeatherItApplication.getApp().getResources().getString(message);
            Log.e(target, msg);
        }
    }

    public static void e(String target, String message) {
        if (isDebug) {
            Log.e(target, message);
        }
    }
}
