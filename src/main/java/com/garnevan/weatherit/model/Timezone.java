package com.garnevan.weatherit.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import static com.garnevan.weatherit.model.FieldConstants.TIMEZONE_LOCALTIME;
import static com.garnevan.weatherit.model.FieldConstants.TIMEZONE_UTC_OFFSET;

/**
 * Local time at the location as "yyyy-MM-dd HH:mm", and its offset from UTC in hours.
 */
public class Timezone {
    @Expose
    @SerializedName(TIMEZONE_LOCALTIME)
    private String localtime;
    @Expose
    @SerializedName(TIMEZONE_UTC_OFFSET)
    private String utcOffset;

    public Timezone(String localtime, String utcOffset) {
        this.localtime = localtime;
        this.utcOffset = utcOffset;
    }

    public String getLocaltime() {
        return localtime;
    }
}
