/*
 * Event object that wraps one Weather instance, set in the constructor and returned by
 * getWeatherInfo.
 */
package com.garnevan.weatherit.event;

import com.garnevan.weatherit.model.Weather;

public class WeatherInfoInsertedEvent {
    private Weather weatherInfo;

    public WeatherInfoInsertedEvent(Weather weatherInfo) {
        this.weatherInfo = weatherInfo;
    }

    public Weather getWeatherInfo() {
        return weatherInfo;
    }
}
