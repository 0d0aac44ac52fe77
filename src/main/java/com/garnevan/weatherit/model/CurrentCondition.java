/*
 * Maps the weather server's current-conditions object onto one Java object through Gson. Each
 * field is bound by @SerializedName to a key named in FieldConstants and carries @Expose, and
 * Weather holds one instance in its currentCondition field. The Gson built in RetrofitUtil calls
 * excludeFieldsWithoutExposeAnnotation, so a field is filled only while it keeps @Expose. Nothing
 * is parsed or checked: a key missing from the reply leaves its field null, and callers convert
 * the text themselves.
 */
package com.garnevan.weatherit.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import static com.garnevan.weatherit.model.FieldConstants.*;

/**
 * Conditions observed now at the location; every figure is kept as the server's text.
 */
public class CurrentCondition {
    @Expose
    @SerializedName(CURRENT_CONDITION_OBSERVATION_TIME)
    private String observationTime;
    /**
     * Celsius and Fahrenheit come from separate keys and are never derived from each other here,
     * so a caller that changes one through its setter must set the other too, or the two will
     * disagree.
     */
    @Expose
    @SerializedName(CURRENT_CONDITION_TEMP_C)
    private String tempC;
    @Expose
    @SerializedName(CURRENT_CONDITION_TEMP_F)
    private String tempF;
    @Expose
    @SerializedName(CURRENT_CONDITION_FEELS_LIKE_C)
    private String feelsLikeC;
    @Expose
    @SerializedName(CURRENT_CONDITION_FEELS_LIKE_F)
    private String feelsLikeF;
    /**
     * The code and the text description are separate keys; the class does not tie one to the
     * other.
     */
    @Expose
    @SerializedName(CURRENT_CONDITION_WEATHER_CODE)
    private String weatherCode;
    @Expose
    @SerializedName(CURRENT_CONDITION_WEATHER_DESC)
    private String weatherDesc;
    @Expose
    @SerializedName(CURRENT_CONDITION_WIND_SPEED_MILES)
    private String windSpeedMiles;
    @Expose
    @SerializedName(CURRENT_CONDITION_WIND_SPEED_KMPH)
    private String windSpeedKmph;
    /**
     * Direction arrives twice, once as the degree text and once as the compass-point text, each
     * from its own key.
     */
    @Expose
    @SerializedName(CURRENT_CONDITION_WIND_DIR_DEGREE)
    private String windDirDegree;
    @Expose
    @SerializedName(CURRENT_CONDITION_WIND_DIR_16_POINT)
    private String windDir16Point;
    @Expose
    @SerializedName(CURRENT_CONDITION_PRECIP_MM)
    private String precipMM;
    @Expose
    @SerializedName(CURRENT_CONDITION_HUMIDITY)
    private String humidity;
    @Expose
    @SerializedName(CURRENT_CONDITION_VISIBILITY)
    private String visibility;
    @Expose
    @SerializedName(CURRENT_CONDITION_PRESSURE)
    private String pressure;
    /**
     * Bound through CURRENT_CONDITION_CLOUDOVER, the constant name as FieldConstants spells it;
     * renaming the field does not change the JSON key, only the constant does.
     */
    @Expose
    @SerializedName(CURRENT_CONDITION_CLOUDOVER)
    private String cloudcover;

    public String getObservationTime() {
        return observationTime;
    }

    public void setObservationTime(String observationTime) {
        this.observationTime = observationTime;
    }

    public String getTempC() {
        return tempC;
    }

    /**
     * Setters store the argument as given, null included, with no parsing or range check.
     */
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
}
