/*
 * Gathers shared constants: string fragments, the Places query type and key, server base URLs with
 * their override property names, update intervals in milliseconds, date patterns, and a few keys
 * and ids used across the app.
 */
package com.garnevan.weatherit.constant;

public class WIConstants {
    public static final String EMPTY = "";
    public static final String SPACE = " ";
    public static final String SLASH = "/";
    /**
     * 0x00B0 is the Unicode degree sign, so appending it to a number renders, for example, 21°.
     */
    public static final char DEGREE_SYMBOL = 0x00B0;
    /**
     * The four-letter text null, not a null reference, so it is compared as a string.
     */
    public static final String NULL_ADDRESS = "null";

    ////////////////////////////////////////////////////////////////////////////////////
    // Settings Values
    ////////////////////////////////////////////////////////////////////////////////////
    // GoogleService APIKEY and type
    public static final String PLACE_API_TYPES = "(cities)";
    public static final String PLACE_API_KEY = "YOUR_PLACES_API_KEY";

    // Server base URLs; the Java system property of each name overrides its default.
    public static final String PLACE_API_URL_PROPERTY = "weatherit.places.url";
    /**
     * Retrofit needs base URLs that end in a slash. Relative paths such as autocomplete/json,
     * details/json and WeatheritWEB are resolved after the final slash.
     */
    public static final String PLACE_API_URL = "https://maps.googleapis.com/maps/api/place/";
    public static final String WEATHER_API_URL_PROPERTY = "weatherit.weather.url";
    public static final String WEATHER_API_URL = "http://localhost:8642/";

    ////////////////////////////////////////////////////////////////////////////////////
    // Update values
    ////////////////////////////////////////////////////////////////////////////////////
    public static final long FORCE_UPDATE_FREQUENCY = 5 * 60 * 1000;

    /**
     * 600000 ms (10 min), twice FORCE_UPDATE_FREQUENCY's 300000 ms. GetWeatherEndpoint uses
     * FORCE_UPDATE_FREQUENCY as the age after which a location's weather is fetched again.
     */
    public static final long LIMIT_UPDATE_FREQUENCY = 10 * 60 * 1000;

    // Now scheduled auto update will be executed every 30 mins.
    public static final long AUTO_UPDATE_FREQUENCY  = 30 * 60 * 1000;

    ////////////////////////////////////////////////////////////////////////////////////
    // Date value
    ////////////////////////////////////////////////////////////////////////////////////
    public static final String SERVER_DATE_FORMAT       = "yyyy-MM-dd";
    /**
     * Read as SimpleDateFormat patterns, this gives full weekday and month names, e.g. Monday,
     * January 5. The short variant below abbreviates both, e.g. Mon, Jan 5.
     */
    public static final String CLIENT_DATE_FORMAT       = "EEEE, MMMM d";
    public static final String CLIENT_SIMPLE_DATE_FORMAT= "EEE, MMM d";

    ////////////////////////////////////////////////////////////////////////////////////
    // Setting Value
    ////////////////////////////////////////////////////////////////////////////////////
    public static final String SETTING_TEMP_UNIT_CHANGE = "TempUnitChange";

    ////////////////////////////////////////////////////////////////////////////////////
    public static final int DAILY_REFORMATTED_DATE_ID = 1000;
    ////////////////////////////////////////////////////////////////////////////////////

    ////////////////////////////////////////////////////////////////////////////////////
    // String value
    public static final String WEATHER = "Weather";
}
