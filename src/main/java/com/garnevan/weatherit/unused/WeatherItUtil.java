/*
 * Static helpers for the weather screens: a connectivity check, refresh timing from a location's
 * stored timestamp, reformatting of server dates, a temperature pick based on the app's unit, and
 * a row change that swaps the temperature layouts for a date label. Shared app state such as the
 * unit, the font and resources comes through WeatherItApplication.getApp().
 */
package com.garnevan.weatherit.unused;

import android.content.Context;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garnevan.weatherit.R;
import com.garnevan.weatherit.WeatherItApplication;
import com.garnevan.weatherit.constant.WIConstants;
import com.garnevan.weatherit.helper.DBHelper;
import com.garnevan.weatherit.model.DailyCondition;
import com.garnevan.weatherit.model.Location;
import com.garnevan.weatherit.model.TempUnit;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class WeatherItUtil {
    public static boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) WeatherItApplication.getApp()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // A null active network, as when none is available, gives false.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    public static boolean isUpdateNeeded(String address) {
        boolean isUpdateNeeded;
        long leftTime = timeLeftBeforeUpdate(address);
        // Zero counts as due, so an update is needed once the full interval has passed.
        if (leftTime <= 0) {
            isUpdateNeeded = true;
            Log.d("WeatherItAsyncTask", "Time has passed for " + address + ". Loading the information from DB, " + leftTime);
        } else {
            isUpdateNeeded = false;
            Log.d("WeatherItAsyncTask", "Time hasn't passed for " + address + ". Not updating the information, " + leftTime);
        }

        return isUpdateNeeded;
    }

    /**
     * If the row was stamped t ms ago, the result is LIMIT_UPDATE_FREQUENCY minus t: positive
     * while inside the interval, zero when it ends, and negative after.
     */
    public static long timeLeftBeforeUpdate(String address) {
        Location location = DBHelper.getInstance().getLocationInfo(address);

        long new_timestamp = System.currentTimeMillis();
        long old_timestamp = location.getTimestamp();

        // refresh interval of ten minutes
        return WIConstants.LIMIT_UPDATE_FREQUENCY - (new_timestamp - old_timestamp);
    }

    /**
     * A parse failure keeps the current date, so bad input gives today's weekday; the short day
     * name follows the default locale and is uppercased, e.g. "MON" in English.
     */
    public static String getDailyListDayFromDate(String date) {
        Date dateFromStr = new Date();
        try {
            DateFormat format = new SimpleDateFormat(WIConstants.SERVER_DATE_FORMAT);
            dateFromStr = format.parse(date);
        } catch (ParseException e) {
            // falls back to the current date
        }

        DateFormat dayFormat = new SimpleDateFormat("EE");
        String day = dayFormat.format(dateFromStr);

        return day.toUpperCase();
    }

    /**
     * The output is the month abbreviation, the day without a leading zero and the four-digit
     * year, uppercased; unparseable input formats today's date.
     */
    public static String reformatDailyListDate(String date) {
        Date dateFromStr = new Date();
        try {
            DateFormat format = new SimpleDateFormat(WIConstants.SERVER_DATE_FORMAT);
            dateFromStr = format.parse(date);
        } catch (ParseException e) {
            // falls back to the current date
        }

        DateFormat dateFormat = new SimpleDateFormat("MMM d, yyyy");
        String monthDayYear = dateFormat.format(dateFromStr);

        return monthDayYear.toUpperCase();
    }

    /**
     * Only the Fahrenheit setting picks the F value; any other unit returns the Celsius string, as
     * getMinTemp does below.
     */
    public static String getMaxTemp(DailyCondition dailyCondition) {
        return WeatherItApplication.getApp().getTempUnit() == TempUnit.FAHRENHEIT ?
                dailyCondition.getMaxTempF() : dailyCondition.getMaxTempC();
    }

    public static String getMinTemp(DailyCondition dailyCondition) {
        return WeatherItApplication.getApp().getTempUnit() == TempUnit.FAHRENHEIT ?
                dailyCondition.getMinTempF() : dailyCondition.getMinTempC();
    }

    /**
     * Daily-detail calls, or a row with a temperature layout missing, only set the text of the
     * existing date view. Otherwise both layouts are removed and a bold, centred TextView with
     * that id is appended. Since the first call removes the layouts, later calls on the same group
     * just update that view's text.
     */
    public static void maxMinTempToDate(Context ctx, ViewGroup v, String date, boolean isDailyDetail) {
        RelativeLayout maxTempLayout = (RelativeLayout) v.findViewById(R.id.max_temp_layout);
        RelativeLayout minTempLayout = (RelativeLayout) v.findViewById(R.id.min_temp_layout);

        if (isDailyDetail || maxTempLayout == null || minTempLayout == null) {
            TextView dateTextView = (TextView) v.findViewById(WIConstants.DAILY_REFORMATTED_DATE_ID);
            dateTextView.setText(date);
        } else {
            v.removeView(maxTempLayout);
            v.removeView(minTempLayout);

            Typeface font = WeatherItApplication.getApp().getPrimaryFont();
            TextView dateTextView = new TextView(ctx);
            dateTextView.setId(WIConstants.DAILY_REFORMATTED_DATE_ID);
            // Width 0 with weight 1 makes the label fill the space left in a LinearLayout row,
            // which is why these are LinearLayout parameters.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.weight = 1.f;
            layoutParams.gravity = Gravity.CENTER;
            dateTextView.setLayoutParams(layoutParams);
            dateTextView.setText(date);
            dateTextView.setGravity(Gravity.CENTER);
            dateTextView.setTypeface(font, Typeface.BOLD);
            dateTextView.setTextColor(WeatherItApplication.getApp().getResources().getColor(R.color.black));
            // The text size is set in raw pixels, because the dimension resource is already
            // converted to pixels.
            dateTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    WeatherItApplication.getApp().getResources().getDimension(R.dimen.daily_item_date_text_size));
            v.addView(dateTextView);
        }
    }
}
