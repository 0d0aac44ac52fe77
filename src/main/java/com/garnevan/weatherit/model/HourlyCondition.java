/*
 * Maps one hourly forecast entry through Gson. The same class fills both Weather's top-level
 * hourly list and each DailyCondition's hourly list, since both use the HOURLY_CONDITIONS key.
 * Every field is @Expose text bound to a FieldConstants key, so the Gson built in RetrofitUtil
 * fills it, and a key missing from the entry leaves it null. Paired Celsius/Fahrenheit and
 * miles/kmph values arrive as separate keys, and the class never converts between them. Numbers
 * are kept as the server wrote them and callers parse them; each getter and setter only reads or
 * writes its field.
 */
package com.garnevan.weatherit.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import static com.garnevan.weatherit.model.FieldConstants.*;

/**
 * Forecast for one hour. time is the hour times 100 ("0", "900", "2300"); temperatures,
 * feels-like and chance of rain are whole numbers in text.
 */
public class HourlyCondition {
    /**
     * The id comes from the reply, not from this class; two entries with the same id are neither
     * merged nor rejected here.
     */
    @Expose
    @SerializedName(HOURLY_CONDITION_ID)
    private String id;
    /**
     * Hour times 100 with no zero padding, so "900" is 9:00 and Integer.parseInt("900") / 100
     * gives 9, while "0" is midnight. As text the values do not sort by time: "900" compares
     * greater than "1200" because '9' follows '1', so order by the parsed number.
     */
    @Expose
    @SerializedName(HOURLY_CONDITION_TIME)
    private String time;
    /**
     * Whole-number text, so Integer.parseInt("21") gives 21. A missing key leaves null, and
     * Integer.parseInt(null) throws NumberFormatException, so check for null first.
     */
    @Expose
    @SerializedName(HOURLY_CONDITION_TEMP_C)
    private String tempC;
    @Expose
    @SerializedName(HOURLY_CONDITION_TEMP_F)
    private String tempF;
    /**
     * Feels-like, heat index, dew point and wind chill each come as a Celsius key and a Fahrenheit
     * key; nothing keeps each pair consistent, so write both when setting one.
     */
    @Expose
    @SerializedName(HOURLY_CONDITION_FEELS_LIKE_C)
    private String feelsLikeC;
    @Expose
    @SerializedName(HOURLY_CONDITION_FEELS_LIKE_F)
    private String feelsLikeF;
    @Expose
    @SerializedName(HOURLY_CONDITION_HEAT_INDEX_C)
    private String heatIndexC;
    @Expose
    @SerializedName(HOURLY_CONDITION_HEAT_INDEX_F)
    private String heatIndexF;
    @Expose
    @SerializedName(HOURLY_CONDITION_DEW_POINT_C)
    private String dewPointC;
    @Expose
    @SerializedName(HOURLY_CONDITION_DEW_POINT_F)
    private String dewPointF;
    @Expose
    @SerializedName(HOURLY_CONDITION_WIND_CHILL_C)
    private String windChillC;
    @Expose
    @SerializedName(HOURLY_CONDITION_WIND_CHILL_F)
    private String windChillF;
    /**
     * Code and description are read from separate keys; the class does not map one to the other.
     */
    @Expose
    @SerializedName(HOURLY_CONDITION_WEATHER_CODE)
    private String weatherCode;
    @Expose
    @SerializedName(HOURLY_CONDITION_WEATHER_DESC)
    private String weatherDesc;
    @Expose
    @SerializedName(HOURLY_CONDITION_WIND_SPEED_MILES)
    private String windSpeedMiles;
    @Expose
    @SerializedName(HOURLY_CONDITION_WIND_SPEED_KMPH)
    private String windSpeedKmph;
    /**
     * Gust speeds sit beside the steady wind speeds above and, like them, come once per unit from
     * the reply.
     */
    @Expose
    @SerializedName(HOURLY_CONDITION_WIND_GUST_MILES)
    private String windGustMiles;
    @Expose
    @SerializedName(HOURLY_CONDITION_WIND_GUST_KMPH)
    private String windGustKmph;
    @Expose
    @SerializedName(HOURLY_CONDITION_WIND_DIR_DEGREE)
    private String windDirDegree;
    @Expose
    @SerializedName(HOURLY_CONDITION_WIND_DIR_16_POINT)
    private String windDir16Point;
    /**
     * Precipitation, humidity, visibility, pressure and cloud cover are single keys with no unit
     * pair.
     */
    @Expose
    @SerializedName(HOURLY_CONDITION_PRECIP_MM)
    private String precipMM;
    @Expose
    @SerializedName(HOURLY_CONDITION_HUMIDITY)
    private String humidity;
    @Expose
    @SerializedName(HOURLY_CONDITION_VISIBILITY)
    private String visibility;
    @Expose
    @SerializedName(HOURLY_CONDITION_PRESSURE)
    private String pressure;
    @Expose
    @SerializedName(HOURLY_CONDITION_CLOUDCOVER)
    private String cloudcover;
    /**
     * Whole-number text per the class comment; for example "40" parses to 40. Parse it with the
     * same null check as the temperatures.
     */
    @Expose
    @SerializedName(HOURLY_CONDITION_CHANCE_OF_RAIN)
    private String chanceOfRain;
    /**
     * Bound through HOURLY_CONDITION_CHANCE_OF_REMDRY; the JSON key comes from the constant, so
     * the field and constant names stay in step only by hand.
     */
    @Expose
    @SerializedName(HOURLY_CONDITION_CHANCE_OF_REMDRY)
    private String chanceOfRemdry;
    @Expose
    @SerializedName(HOURLY_CONDITION_CHANCE_OF_SNOW)
    private String chanceOfSnow;
    @Expose
    @SerializedName(HOURLY_CONDITION_CHANCE_OF_FOG)
    private String chanceOfFog;
    @Expose
    @SerializedName(HOURLY_CONDITION_CHANCE_OF_WINDY)
    private String chanceOfWindy;
    @Expose
    @SerializedName(HOURLY_CONDITION_CHANCE_OF_FROST)
    private String chanceOfFrost;
    @Expose
    @SerializedName(HOURLY_CONDITION_CHANCE_OF_SUNSHINE)
    private String chanceOfSunshine;
    @Expose
    @SerializedName(HOURLY_CONDITION_CHANCE_OF_THUNDER)
    private String chanceOfThunder;
    @Expose
    @SerializedName(HOURLY_CONDITION_CHANCE_OF_OVERCAST)
    private String chanceOfOvercast;
    @Expose
    @SerializedName(HOURLY_CONDITION_CHANCE_OF_HIGH_TEMP)
    private String chanceOfHighTemp;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Returns the raw text, for example "2300"; dividing the parsed value by 100 gives the hour,
     * here 23.
     */
    public String getTime() {
        return time;
    }

    /**
     * Stores the text unchecked. A value such as "9:00" is kept as is, and Integer.parseInt on it
     * would throw NumberFormatException.
     */
    public void setTime(String time) {
        this.time = time;
    }

    public String getTempC() {
        return tempC;
    }

    public void setTempC(String tempC) {
        this.tempC = tempC;
    }

    public String getTempF() {
        return tempF;
    }

    public void setTempF(String tempF) {
        this.tempF = tempF;
    }

    public String getFeelsLikeC() {
        return feelsLikeC;
    }

    public void setFeelsLikeC(String feelsLikeC) {
        this.feelsLikeC = feelsLikeC;
    }

    public String getFeelsLikeF() {
        return feelsLikeF;
    }

    public void setFeelsLikeF(String feelsLikeF) {
        this.feelsLikeF = feelsLikeF;
    }

    public String getHeatIndexC() {
        return heatIndexC;
    }

    public void setHeatIndexC(String heatIndexC) {
        this.heatIndexC = heatIndexC;
    }

    public String getHeatIndexF() {
        return heatIndexF;
    }

    public void setHeatIndexF(String heatIndexF) {
        this.heatIndexF = heatIndexF;
    }

    public String getDewPointC() {
        return dewPointC;
    }

    public void setDewPointC(String dewPointC) {
        this.dewPointC = dewPointC;
    }

    public String getDewPointF() {
        return dewPointF;
    }

    public void setDewPointF(String dewPointF) {
        this.dewPointF = dewPointF;
    }

    public String getWindChillC() {
        return windChillC;
    }

    public void setWindChillC(String windChillC) {
        this.windChillC = windChillC;
    }

    public String getWindChillF() {
        return windChillF;
    }

    public void setWindChillF(String windChillF) {
        this.windChillF = windChillF;
    }

    public String getWeatherCode() {
        return weatherCode;
    }

    public void setWeatherCode(String weatherCode) {
        this.weatherCode = weatherCode;
    }

    public String getWeatherDesc() {
        return weatherDesc;
    }

    public void setWeatherDesc(String weatherDesc) {
        this.weatherDesc = weatherDesc;
    }

    public String getWindSpeedMiles() {
        return windSpeedMiles;
    }

    public void setWindSpeedMiles(String windSpeedMiles) {
        this.windSpeedMiles = windSpeedMiles;
    }

    public String getWindSpeedKmph() {
        return windSpeedKmph;
    }

    public void setWindSpeedKmph(String windSpeedKmph) {
        this.windSpeedKmph = windSpeedKmph;
    }

    public String getWindGustMiles() {
        return windGustMiles;
    }

    public void setWindGustMiles(String windGustMiles) {
        this.windGustMiles = windGustMiles;
    }

    public String getWindGustKmph() {
        return windGustKmph;
    }

    public void setWindGustKmph(String windGustKmph) {
        this.windGustKmph = windGustKmph;
    }

    public String getWindDirDegree() {
        return windDirDegree;
    }

    public void setWindDirDegree(String windDirDegree) {
        this.windDirDegree = windDirDegree;
    }

    public String getWindDir16Point() {
        return windDir16Point;
    }

    public void setWindDir16Point(String windDir16Point) {
        this.windDir16Point = windDir16Point;
    }

    public String getPrecipMM() {
        return precipMM;
    }

    public void setPrecipMM(String precipMM) {
        this.precipMM = precipMM;
    }

    public String getHumidity() {
        return humidity;
    }

    public void setHumidity(String humidity) {
        this.humidity = humidity;
    }

    public String getVisibility() {
        return visibility;
    }

    public void setVisibility(String visibility) {
        this.visibility = visibility;
    }

    public String getPressure() {
        return pressure;
    }

    public void setPressure(String pressure) {
        this.pressure = pressure;
    }

    public String getCloudcover() {
        return cloudcover;
    }

    public void setCloudcover(String cloudcover) {
        this.cloudcover = cloudcover;
    }

    /**
     * Returns null when the entry lacked the key, so a caller showing it needs a fallback.
     */
    public String getChanceOfRain() {
        return chanceOfRain;
    }

    public void setChanceOfRain(String chanceOfRain) {
        this.chanceOfRain = chanceOfRain;
    }

    public String getChanceOfRemdry() {
        return chanceOfRemdry;
    }

    public void setChanceOfRemdry(String chanceOfRemdry) {
        this.chanceOfRemdry = chanceOfRemdry;
    }

    public String getChanceOfSnow() {
        return chanceOfSnow;
    }

    public void setChanceOfSnow(String chanceOfSnow) {
        this.chanceOfSnow = chanceOfSnow;
    }

    public String getChanceOfFog() {
        return chanceOfFog;
    }

    public void setChanceOfFog(String chanceOfFog) {
        this.chanceOfFog = chanceOfFog;
    }

    public String getChanceOfWindy() {
        return chanceOfWindy;
    }

    public void setChanceOfWindy(String chanceOfWindy) {
        this.chanceOfWindy = chanceOfWindy;
    }

    public String getChanceOfFrost() {
        return chanceOfFrost;
    }

    public void setChanceOfFrost(String chanceOfFrost) {
        this.chanceOfFrost = chanceOfFrost;
    }

    public String getChanceOfSunshine() {
        return chanceOfSunshine;
    }

    public void setChanceOfSunshine(String chanceOfSunshine) {
        this.chanceOfSunshine = chanceOfSunshine;
    }

    public String getChanceOfThunder() {
        return chanceOfThunder;
    }

    public void setChanceOfThunder(String chanceOfThunder) {
        this.chanceOfThunder = chanceOfThunder;
    }

    public String getChanceOfOvercast() {
        return chanceOfOvercast;
    }

    public void setChanceOfOvercast(String chanceOfOvercast) {
        this.chanceOfOvercast = chanceOfOvercast;
    }

    public String getChanceOfHighTemp() {
        return chanceOfHighTemp;
    }

    /**
     * Setters here replace the value wholesale, and a null argument clears the field. When Gson
     * writes this object with the RetrofitUtil settings, it leaves a null field out of the JSON.
     */
    public void setChanceOfHighTemp(String chanceOfHighTemp) {
        this.chanceOfHighTemp = chanceOfHighTemp;
    }
}
