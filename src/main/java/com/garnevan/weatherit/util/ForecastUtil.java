/*
 * Turns weather feed data into app values: it reads a stream into a JSON object, maps the weather
 * part to a Weather model, picks icon drawables from a weather code, and formats temperatures and
 * percentages as whole-number strings. parse is the entry point for raw input, and its result
 * feeds getWeatherInfoByJson. The temperature conversion depends on the unit held in memory by the
 * application object, which SharePrefUtil.updateTemperatureUnit sets.
 */
package com.garnevan.weatherit.util;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.garnevan.weatherit.WeatherItApplication;
import com.garnevan.weatherit.model.FieldConstants;
import com.garnevan.weatherit.model.TempUnit;
import com.garnevan.weatherit.model.Weather;
import com.garnevan.weatherit.model.WeatherCodeDesc;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigDecimal;

import org.json.JSONException;
import org.json.JSONObject;

public class ForecastUtil {
	public static Weather getWeatherInfoByJson(JSONObject weatherInfoJson) throws JSONException {
		Gson gson = new Gson();
		// getJSONObject throws JSONException when the key is absent or not an object, so a
		// response without this section fails here instead of yielding a Weather.
		JSONObject jsonObject = weatherInfoJson.getJSONObject(FieldConstants.WEATHER);
        Weather weather = gson.fromJson(jsonObject.toString(), Weather.class);
        // The timestamp is the moment of parsing on this device, not a time taken from the feed.
        weather.setTimestamp(System.currentTimeMillis());
        return weather;
	}

    public static int getWeatherIconId(String code){
        WeatherCodeDesc weatherCodeDesc = WeatherCodeDesc.weatherInfoFromCode(code);
        Context context = WeatherItApplication.getApp();
        // The drawable is found by name at run time, and only the day icon name is used;
        // getIdentifier returns 0 when no drawable has that name.
        return context.getResources().getIdentifier("drawable/" + weatherCodeDesc.day_icon, null,
                context.getPackageName());
    }

    public static int getWeatherNotificationIconId(String code){
        // Same lookup as getWeatherIconId, but it takes the notification variant of the code's
        // description.
        WeatherCodeDesc weatherCodeDesc = WeatherCodeDesc.weatherNotificationFromCode(code);
        Context context = WeatherItApplication.getApp();
        // Logs only when Logger.isDebug is true.
        Logger.d("CURRENT WEATHER CODE : ", weatherCodeDesc.day_icon  );
        return context.getResources().getIdentifier("drawable/" + weatherCodeDesc.day_icon, null,
                context.getPackageName());
    }

    public static JSONObject parse(InputStream inputStream) {
        // read json file data to String
        String json = null;
        StringBuilder sb = new StringBuilder();
        try {
            // The bytes are decoded as ISO-8859-1, so multi-byte UTF-8 characters in the feed turn
            // into several separate characters.
            BufferedReader reader = new BufferedReader(new InputStreamReader(
                    inputStream, "iso-8859-1"), 8);

            String line = null;
            while ((line = reader.readLine()) != null) {
                // readLine strips line endings, so a newline is added back to keep the text's line
                // structure.
                sb.append(line + "\n");
            }
            inputStream.close();
            json = sb.toString();
        } catch (IOException e) {
            Log.e("Buffer Error", "Error converting result " + e.toString());
            // A read failure returns null, so callers must check for null before using the result.
            return null;
        }

        JSONObject jObject = null;
        // try parse the string to a JSON object
        try {
            // A parse failure is logged together with the raw text and also leaves null, so both
            // failure paths return null.
            jObject = new JSONObject(json);
        } catch (JSONException e) {
            Log.e("JSON Parser", "Error parsing data " + e.toString());
            Log.e("JSON Parser", "JSON : " + json);
        }
        return jObject;
    }

    public static String getTemperatureByStoredUnit(String temperature){
        // Parsing happens first, so a non-numeric string throws NumberFormatException whichever
        // unit is set.
        double temp = Double.parseDouble(temperature);
        // The unit comes from the application's in-memory value, not from SharedPreferences.
        if(WeatherItApplication.getApp().getTempUnit() == TempUnit.CELSIUS){
            // The input is treated as Fahrenheit and then truncated, not rounded: "75" gives 43 *
            // 5 / 9 = 23.88..., which becomes "23"; "50" gives 10.0, which becomes "10".
            return getStrWithoutDecimal(Double.toString((temp - 32) * 5 / 9));
        }else{
            return getStrWithoutDecimal(temperature);
        }
    }

    /**
     * Keeps the text before the first '.', which truncates toward zero: "72.6" gives "72" and
     * "-3.5" gives "-3".
     */
    public static String getStrWithoutDecimal(String value){
        String[] temp = value.split("\\.");
        if(temp.length != 0){
            return temp[0];
        }else{
            return value;
        }
    }

    /**
     * For example, "0.25" becomes 25, which becomes "25". The decimal point is moved exactly, so
     * "0.29" gives "29".
     */
    public static String decimalToPercentage(String decimal){
        return getStrWithoutDecimal(new BigDecimal(decimal).movePointRight(2).toPlainString());
    }
}
