/*
 * Gson target that binds the JSON object under the WEATHER key to one Weather field. The getter
 * returns null when that key is missing.
 */
package com.garnevan.weatherit.endpoint.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.garnevan.weatherit.model.Weather;

import static com.garnevan.weatherit.model.FieldConstants.WEATHER;

public class GetWeatherResponse {

    @Expose
    @SerializedName(WEATHER)
    private Weather weather;

    /**
     * @return The Weather
     */
    public Weather getWeather() {
        return weather;
    }
}
