/*
 * Top of the weather reply as Gson maps it. Each field is @Expose and bound to a FieldConstants
 * key, and the nested objects become Timezone, CurrentCondition and lists of HourlyCondition and
 * DailyCondition, each daily entry carrying its own hourly list. Coordinates stay text. A key
 * missing from the reply leaves its object null, or 0 for timestamp.
 */
package com.garnevan.weatherit.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import static com.garnevan.weatherit.model.FieldConstants.*;

/**
 * The weather server's reply for one location. location is the app's location id that every
 * stored row is keyed on; locationToDisplay is the readable name.
 */
public class Weather {
    @Expose
    @SerializedName(WEATHER_LATITUDE)
    private String latitude;
    @Expose
    @SerializedName(WEATHER_LONGITUDE)
    private String longitude;
    @Expose
    @SerializedName(WEATHER_LOCATION)
    private String location;
    @Expose
    @SerializedName(WEATHER_LOCATION_TO_DISPLAY)
    private String locationToDisplay;
    @Expose
    @SerializedName(WEATHER_TIMEZONE)
    private Timezone timezone;
    /**
     * Exposed like the rest, so it is read from and written to JSON; a reply without it parses to
     * 0.
     */
    @Expose
    @SerializedName(WEATHER_TIMESTAMP)
    private long timestamp;
    @Expose
    @SerializedName(CURRENT_CONDITION)
    private CurrentCondition currentCondition;
    /**
     * Hourly entries at the top level share the HOURLY_CONDITIONS key with the list inside each
     * DailyCondition, so both parse into the same HourlyCondition class.
     */
    @Expose
    @SerializedName(HOURLY_CONDITIONS)
    private List<HourlyCondition> hourlyConditions;
    @Expose
    @SerializedName(DAILY_CONDITIONS)
    private List<DailyCondition> dailyConditions;

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getLocationToDisplay() {
        return locationToDisplay;
    }

    public void setLocationToDisplay(String locationToDisplay) {
        this.locationToDisplay = locationToDisplay;
    }

    public Timezone getTimezone() {
        return timezone;
    }

    public void setTimezone(Timezone timezone) {
        this.timezone = timezone;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public CurrentCondition getCurrentCondition() {
        return currentCondition;
    }

    public void setCurrentCondition(CurrentCondition currentCondition) {
        this.currentCondition = currentCondition;
    }

    public List<HourlyCondition> getHourlyConditions() {
        return hourlyConditions;
    }

    public void setHourlyConditions(List<HourlyCondition> hourlyConditions) {
        this.hourlyConditions = hourlyConditions;
    }

    /**
     * Returns the held list, not a copy. An absent key gives null rather than an empty list, so
     * check for null before iterating.
     */
    public List<DailyCondition> getDailyConditions() {
        return dailyConditions;
    }

    public void setDailyConditions(List<DailyCondition> dailyConditions) {
        this.dailyConditions = dailyConditions;
    }
}
