/*
 * Holds general helpers for the app: a location id built from its parts, a network check, date
 * reformatting, 12-hour clock labels and weather icon lookup. Each method depends only on its
 * arguments and the application context. The icon methods resolve a code through the
 * WeatherCodeHelper singleton and then find a drawable by name.
 */
package com.garnevan.weatherit.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.annotation.DrawableRes;

import com.garnevan.weatherit.WeatherItApplication;
import com.garnevan.weatherit.constant.WIConstants;
import com.garnevan.weatherit.helper.WeatherCodeHelper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class WIUtils {

    private static final String TAG = "WIUtils";

    public static String generateLocationId(String region, String area, String country) {
        // The parts are joined with slashes, so ("A", "B", "C") gives "A/B/C"; a null part appears
        // as the text "null", and a part that contains '/' makes the id ambiguous.
        return String.format("%s/%s/%s", region, area, country);
    }

    public static boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) WeatherItApplication.getApp()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // A null active network, such as in airplane mode, counts as unavailable.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    public static String getDateInFormat(String localDateTime) {
        String dateStr = null;
        try {
            // Locale.US keeps month and day names independent of the device's language for both
            // parsing and formatting.
            Date date = new SimpleDateFormat(WIConstants.SERVER_DATE_FORMAT, Locale.US).parse(localDateTime);
            dateStr = new SimpleDateFormat(WIConstants.CLIENT_SIMPLE_DATE_FORMAT, Locale.US).format(date);
        } catch (ParseException e) {
            // Returns null on parse failure; this log only appears when Logger.isDebug is true.
            Logger.e(TAG, "Failed to load the date in format");
        }
        return dateStr;
    }

    /**
     * Expects an hour from 0 to 23: 0 gives "12 AM", 9 gives "9 AM", 12 gives "12 PM", and 15
     * gives 15 - 12 = "3 PM".
     */
    public static String convertHourToStr(int hour) {
        String hourStr;
        if (hour == 0) {
            hourStr = "12 AM";
        } else if (hour == 12) {
            hourStr = "12 PM";
        } else if (hour < 12) {
            hourStr = String.format(Locale.US, "%d AM", hour);
        } else {
            hourStr = String.format(Locale.US, "%d PM", hour - 12);
        }
        return hourStr;
    }

    public static @DrawableRes int getWeatherIconResId(String code) {
        WeatherCodeHelper.WeatherCode weatherCodeDesc = WeatherCodeHelper.getInstance()
                .getWeatherCode(code);
        Context context = WeatherItApplication.getApp();
        // Only the day icon name is used; getIdentifier returns 0 when no drawable has that name.
        return context.getResources().getIdentifier("drawable/" + weatherCodeDesc.day_icon, null,
                context.getPackageName());
    }

    public static int getWeatherNotificationIconId(String code) {
        WeatherCodeHelper.WeatherCode weatherCodeDesc = WeatherCodeHelper.getInstance()
                .getNotificationWeatherCode(code);
        Context context = WeatherItApplication.getApp();
        return context.getResources().getIdentifier("drawable/" + weatherCodeDesc.day_icon, null,
                context.getPackageName());
    }
}
