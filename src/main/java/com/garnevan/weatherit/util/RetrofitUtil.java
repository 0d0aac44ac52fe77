package com.garnevan.weatherit.util;

import com.garnevan.weatherit.constant.WIConstants;
import com.garnevan.weatherit.endpoint.ApiMethods;
import com.google.gson.GsonBuilder;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the ApiMethods proxies: one on the app's weather server, one on the Places web service.
 * Each base URL is a setting: the Java system property named in WIConstants, else its default.
 */
public class RetrofitUtil {

    public static ApiMethods getWeatherApiMethods() {
        return create(System.getProperty(WIConstants.WEATHER_API_URL_PROPERTY, WIConstants.WEATHER_API_URL));
    }

    public static ApiMethods getLocationApiMethods() {
        return create(System.getProperty(WIConstants.PLACE_API_URL_PROPERTY, WIConstants.PLACE_API_URL));
    }

    private static ApiMethods create(String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create(
                        new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create()))
                .build()
                .create(ApiMethods.class);
    }
}
