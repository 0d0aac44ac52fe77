/*
 * Holds the JSON and query key strings used across the app, so Gson bindings and request
 * parameters refer to one spelling. Groups cover the stored weather record, the weather API query,
 * the place autocomplete and place detail APIs, and current, hourly and daily condition fields.
 * Several constants share the same string, such as the latitude keys, the types keys and the id
 * keys, so editing one leaves its twins unchanged.
 */
package com.garnevan.weatherit.model;

public class FieldConstants {
    /**
     * Bound by GetWeatherResponse to its single Weather field.
     */
    public static final String WEATHER = "Weather";
    /**
     * These latitude, longitude and location values repeat the WEATHER_API constants below; they
     * are separate constants, so the two spellings drift apart if only one is edited.
     */
    public static final String WEATHER_LATITUDE = "latitude";
    public static final String WEATHER_LONGITUDE = "longitude";
    public static final String WEATHER_LOCATION = "location";
    public static final String WEATHER_LOCATION_TO_DISPLAY = "locationToDisplay";
    /**
     * Timezone key followed by localtime and utcOffset, whose constant names use a TIMEZONE prefix
     * instead of WEATHER.
     */
    public static final String WEATHER_TIMEZONE = "timezone";
    public static final String WEATHER_TIMESTAMP = "timestamp";
    public static final String TIMEZONE_LOCALTIME = "localtime";
    public static final String TIMEZONE_UTC_OFFSET = "utcOffset";

    /**
     * Query keys for the weather API; function has no counterpart among the stored weather keys
     * above.
     */
    public static final String WEATHER_API_LATITUDE = "latitude";
    public static final String WEATHER_API_LONGITUDE = "longitude";
    public static final String WEATHER_API_LOCATION = "location";
    public static final String WEATHER_API_FUNCTION = "function";

    // Place API constants.
    public static final String PLACE_API_PARAM_INPUT = "input";
    /**
     * Request parameters for the place APIs; placeid is written without an underscore, unlike the
     * place_id keys read from replies further down.
     */
    public static final String PLACE_API_PARAM_TYPES = "types";
    public static final String PLACE_API_PARAM_LANGUAGE = "language";
    public static final String PLACE_API_PARAM_KEY = "key";
    public static final String PLACE_API_PARAM_PLACEID = "placeid";

    // Place AutoComplete API constants.
    public static final String PLACE_AUTOCOMPLETE_PREDICTIONS = "predictions";
    /**
     * Per-prediction keys bound by Place. terms is a list of offset and value pairs, and Place
     * derives region, area and country from how many terms it holds.
     */
    public static final String PLACE_AUTOCOMPLETE_TERMS = "terms";
    public static final String PLACE_AUTOCOMPLETE_DESCRIPTION = "description";
    public static final String PLACE_AUTOCOMPLETE_ID = "id";
    public static final String PLACE_AUTOCOMPLETE_PLACE_ID = "place_id";
    public static final String PLACE_AUTOCOMPLETE_REFERENCE = "reference";
    public static final String PLACE_AUTOCOMPLETE_STATUS = "status";
    public static final String PLACE_AUTOCOMPLETE_TERMS_OFFSET = "offset";
    public static final String PLACE_AUTOCOMPLETE_TERMS_VALUE = "value";
    public static final String PLACE_AUTOCOMPLETE_TYPES = "types";

    // Place detail API constants.
    public static final String PLACE_DETAIL_RESULT = "result";
    /**
     * Detail keys reuse the autocomplete strings, so id, place_id, reference and status have the
     * same values in both groups.
     */
    public static final String PLACE_DETAIL_ID = "id";
    public static final String PLACE_DETAIL_PLACE_ID = "place_id";
    public static final String PLACE_DETAIL_REFERENCE = "reference";
    public static final String PLACE_DETAIL_STATUS = "status";
    /**
     * Address component keys; the component types key has the same value as the autocomplete types
     * key and PLACE_API_PARAM_TYPES.
     */
    public static final String PLACE_DETAIL_ADDRESS_COMPONENTS = "address_components";
    public static final String PLACE_DETAIL_ADDRESS_COMPONENT_LONG_NAME = "long_name";
    public static final String PLACE_DETAIL_ADDRESS_COMPONENT_SHORT_NAME = "short_name";
    public static final String PLACE_DETAIL_ADDRESS_COMPONENT_TYPES = "types";

    /**
     * Coordinate keys use the short lat and lng spellings, unlike the latitude and longitude keys
     * used for stored weather.
     */
    public static final String PLACE_DETAIL_GEOMETRY = "geometry";
    public static final String PLACE_DETAIL_GEOMETRY_LOCATION = "location";
    public static final String PLACE_DETAIL_GEOMETRY_LOCATION_LAT = "lat";
    public static final String PLACE_DETAIL_GEOMETRY_LOCATION_LNG = "lng";

    /**
     * Current condition keys; temperature and feels-like values come in pairs with F and C
     * suffixes.
     */
    public static final String CURRENT_CONDITION_OBSERVATION_TIME = "observationTime";
    public static final String CURRENT_CONDITION_FEELS_LIKE_F = "feelsLikeF";
    public static final String CURRENT_CONDITION_FEELS_LIKE_C = "feelsLikeC";
    public static final String CURRENT_CONDITION_TEMP_F = "tempF";
    public static final String CURRENT_CONDITION_TEMP_C = "tempC";
    public static final String CURRENT_CONDITION_WIND_DIR_16_POINT = "windDir16Point";
    public static final String CURRENT_CONDITION_WIND_DIR_DEGREE = "windDirDegree";
    /**
     * Value is cloudcover, the same string as HOURLY_CONDITION_CLOUDCOVER.
     */
    public static final String CURRENT_CONDITION_CLOUDOVER = "cloudcover";
    public static final String CURRENT_CONDITION_HUMIDITY = "humidity";
    public static final String CURRENT_CONDITION_PRECIP_MM = "precipMM";
    public static final String CURRENT_CONDITION_PRESSURE = "pressure";
    public static final String CURRENT_CONDITION_VISIBILITY = "visibility";
    public static final String CURRENT_CONDITION_WEATHER_CODE = "weatherCode";
    public static final String CURRENT_CONDITION_WEATHER_DESC = "weatherDesc";
    public static final String CURRENT_CONDITION_WIND_SPEED_KMPH = "windSpeedKmph";
    public static final String CURRENT_CONDITION_WIND_SPEED_MILES = "windSpeedMiles";
    /**
     * Key for the current condition group itself, listed after its member keys.
     */
    public static final String CURRENT_CONDITION = "currentCondition";

    /**
     * Hourly keys repeat many current-condition strings exactly, such as tempC, humidity and
     * weatherCode, under separate constant names.
     */
    public static final String HOURLY_CONDITION_CHANCE_OF_RAIN = "chanceOfRain";
    public static final String HOURLY_CONDITION_CHANCE_OF_REMDRY = "chanceOfRemdry";
    public static final String HOURLY_CONDITION_CHANCE_OF_SNOW = "chanceOfSnow";
    public static final String HOURLY_CONDITION_CHANCE_OF_FOG = "chanceOfFog";
    public static final String HOURLY_CONDITION_CHANCE_OF_WINDY = "chanceOfWindy";
    public static final String HOURLY_CONDITION_CHANCE_OF_FROST = "chanceOfFrost";
    public static final String HOURLY_CONDITION_CHANCE_OF_SUNSHINE = "chanceOfSunshine";
    public static final String HOURLY_CONDITION_CHANCE_OF_THUNDER = "chanceOfThunder";
    public static final String HOURLY_CONDITION_CHANCE_OF_OVERCAST = "chanceOfOvercast";
    public static final String HOURLY_CONDITION_CHANCE_OF_HIGH_TEMP = "chanceOfHighTemp";
    public static final String HOURLY_CONDITION_WIND_SPEED_MILES = "windSpeedMiles";
    public static final String HOURLY_CONDITION_WIND_SPEED_KMPH = "windSpeedKmph";
    public static final String HOURLY_CONDITION_WIND_DIR_16_POINT = "windDir16Point";
    public static final String HOURLY_CONDITION_WEATHER_DESC = "weatherDesc";
    public static final String HOURLY_CONDITION_WEATHER_CODE = "weatherCode";
    /**
     * Gust, wind chill, heat index and dew point keys appear only in the hourly group.
     */
    public static final String HOURLY_CONDITION_WIND_GUST_KMPH = "windGustKmph";
    public static final String HOURLY_CONDITION_WIND_GUST_MILES = "windGustMiles";
    public static final String HOURLY_CONDITION_WIND_DIR_DEGREE = "windDirDegree";
    public static final String HOURLY_CONDITION_WIND_CHILL_F = "windChillF";
    public static final String HOURLY_CONDITION_WIND_CHILL_C = "windChillC";
    public static final String HOURLY_CONDITION_VISIBILITY = "visibility";
    public static final String HOURLY_CONDITION_HUMIDITY = "humidity";
    public static final String HOURLY_CONDITION_PRESSURE = "pressure";
    public static final String HOURLY_CONDITION_HEAT_INDEX_C = "heatIndexC";
    public static final String HOURLY_CONDITION_HEAT_INDEX_F = "heatIndexF";
    public static final String HOURLY_CONDITION_DEW_POINT_C = "dewPointC";
    public static final String HOURLY_CONDITION_DEW_POINT_F = "dewPointF";
    public static final String HOURLY_CONDITION_FEELS_LIKE_F = "feelsLikeF";
    public static final String HOURLY_CONDITION_FEELS_LIKE_C = "feelsLikeC";
    public static final String HOURLY_CONDITION_TEMP_C = "tempC";
    public static final String HOURLY_CONDITION_TEMP_F = "tempF";
    public static final String HOURLY_CONDITION_CLOUDCOVER = "cloudcover";
    public static final String HOURLY_CONDITION_PRECIP_MM = "precipMM";
    public static final String HOURLY_CONDITION_TIME = "time";
    /**
     * Same value as DAILY_CONDITION_ID and the place id keys.
     */
    public static final String HOURLY_CONDITION_ID = "id";
    /**
     * Group key for the hourly list, plural like DAILY_CONDITIONS.
     */
    public static final String HOURLY_CONDITIONS = "hourlyConditions";

    /**
     * Daily keys: minimum and maximum temperature in both units, UV index, sun and moon times, and
     * the date.
     */
    public static final String DAILY_CONDITION_MIN_TEMP_C = "minTempC";
    public static final String DAILY_CONDITION_MIN_TEMP_F = "minTempF";
    public static final String DAILY_CONDITION_MAX_TEMP_C = "maxTempC";
    public static final String DAILY_CONDITION_MAX_TEMP_F = "maxTempF";
    public static final String DAILY_CONDITION_UV_INDEX = "uvIndex";
    public static final String DAILY_CONDITION_SUNRISE = "sunrise";
    public static final String DAILY_CONDITION_SUNSET = "sunset";
    public static final String DAILY_CONDITION_MOONRISE = "moonrise";
    public static final String DAILY_CONDITION_MOONSET = "moonset";
    public static final String DAILY_CONDITION_DATE = "date";
    public static final String DAILY_CONDITION_ID = "id";
    public static final String DAILY_CONDITIONS = "dailyConditions";
}
