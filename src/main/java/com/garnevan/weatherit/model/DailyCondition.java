/*
 * Maps one entry of the reply's daily list through Gson. Scalar fields are @Expose text bound to
 * FieldConstants keys, and hourlyConditions nests a list of HourlyCondition parsed from the same
 * entry. Weather keeps these entries in its dailyConditions list, so the path is reply, Weather,
 * DailyCondition, HourlyCondition. Missing keys leave fields null, and nothing is parsed, so the
 * date stays a string.
 */
package com.garnevan.weatherit.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import static com.garnevan.weatherit.model.FieldConstants.*;

/**
 * Forecast for one day (date is yyyy-MM-dd) with that day's hourly forecasts.
 */
public class DailyCondition {
    /**
     * The id is read from the reply like any other field, not generated here; a reply without it
     * leaves it null.
     */
    @Expose
    @SerializedName(DAILY_CONDITION_ID)
    private String id;
    @Expose
    @SerializedName(DAILY_CONDITION_DATE)
    private String date;
    @Expose
    @SerializedName(DAILY_CONDITION_MAX_TEMP_C)
    private String maxTempC;
    @Expose
    @SerializedName(DAILY_CONDITION_MAX_TEMP_F)
    private String maxTempF;
    @Expose
    @SerializedName(DAILY_CONDITION_MIN_TEMP_C)
    private String minTempC;
    @Expose
    @SerializedName(DAILY_CONDITION_MIN_TEMP_F)
    private String minTempF;
    @Expose
    @SerializedName(DAILY_CONDITION_UV_INDEX)
    private String uvIndex;
    @Expose
    @SerializedName(DAILY_CONDITION_SUNRISE)
    private String sunrise;
    @Expose
    @SerializedName(DAILY_CONDITION_SUNSET)
    private String sunset;
    @Expose
    @SerializedName(DAILY_CONDITION_MOONRISE)
    private String moonrise;
    @Expose
    @SerializedName(DAILY_CONDITION_MOONSET)
    private String moonset;
    /**
     * Uses the same HOURLY_CONDITIONS key as Weather's top-level hourly list, so one key name
     * serves both levels; an entry with no such key leaves the list null rather than empty.
     */
    @Expose
    @SerializedName(HOURLY_CONDITIONS)
    private List<HourlyCondition> hourlyConditions;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getMaxTempC() {
        return maxTempC;
    }

    public void setMaxTempC(String maxTempC) {
        this.maxTempC = maxTempC;
    }

    public String getMaxTempF() {
        return maxTempF;
    }

    public void setMaxTempF(String maxTempF) {
        this.maxTempF = maxTempF;
    }

    public String getMinTempC() {
        return minTempC;
    }

    public void setMinTempC(String minTempC) {
        this.minTempC = minTempC;
    }

    public String getMinTempF() {
        return minTempF;
    }

    public void setMinTempF(String minTempF) {
        this.minTempF = minTempF;
    }

    public String getUvIndex() {
        return uvIndex;
    }

    public void setUvIndex(String uvIndex) {
        this.uvIndex = uvIndex;
    }

    public String getSunrise() {
        return sunrise;
    }

    public void setSunrise(String sunrise) {
        this.sunrise = sunrise;
    }

    public String getSunset() {
        return sunset;
    }

    public void setSunset(String sunset) {
        this.sunset = sunset;
    }

    public String getMoonrise() {
        return moonrise;
    }

    public void setMoonrise(String moonrise) {
        this.moonrise = moonrise;
    }

    public String getMoonset() {
        return moonset;
    }

    public void setMoonset(String moonset) {
        this.moonset = moonset;
    }

    /**
     * Returns the held list itself, not a copy, so changes made through it show up in this object.
     */
    public List<HourlyCondition> getHourlyConditions() {
        return hourlyConditions;
    }

    /**
     * Keeps the caller's list reference; later changes to that list are seen here.
     */
    public void setHourlyConditions(List<HourlyCondition> hourlyConditions) {
        this.hourlyConditions = hourlyConditions;
    }
}
