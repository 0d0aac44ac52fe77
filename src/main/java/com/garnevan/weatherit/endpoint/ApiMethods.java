package com.garnevan.weatherit.endpoint;

import com.garnevan.weatherit.endpoint.response.GetLocationDetailResponse;
import com.garnevan.weatherit.endpoint.response.GetWeatherResponse;
import com.garnevan.weatherit.endpoint.response.SearchLocationResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Query;

/**
 * Retrofit service interface. Relative paths resolve against the base URL of whichever
 * RetrofitUtil instance creates the proxy: getWeatherApiMethods() for the weather call,
 * getLocationApiMethods() for the two Places calls.
 */
public interface ApiMethods {
    String CONTENT_TYPE_HEADER = "Content-Type: application/json";

    ///////////////////////////////////////////////////////////////////////////
    // Get weather API method
    ///////////////////////////////////////////////////////////////////////////
    // GetWeather?function=GetWeather&latitude=40.7719&longitude=-73.9641&location=New%20York, New York, United States
    @GET("WeatheritWEB")
    @Headers (CONTENT_TYPE_HEADER)
    Call<GetWeatherResponse> getWeather (@Query("function") String function,
                                         @Query("latitude") String lat,
                                         @Query("longitude") String lon,
                                         @Query("location") String location);


    ////////////////////////////////////////////////////////////////////////////
    // Search location API method
    ///////////////////////////////////////////////////////////////////////////
    // https://maps.googleapis.com/maps/api/place/autocomplete/json?input=york&types=(cities)&key=${KEY}
    @GET("autocomplete/json")
    @Headers (CONTENT_TYPE_HEADER)
    Call<SearchLocationResponse> searchLocation (@Query("input") String query,
                                                 @Query("types") String types,
                                                 @Query("key") String key);


    ////////////////////////////////////////////////////////////////////////////
    // Get location detail API method
    ///////////////////////////////////////////////////////////////////////////
    // https://maps.googleapis.com/maps/api/place/details/json?placeid=${LOCATION_ID}&language=${LANGUAGE}&key=${KEY}
    @GET("details/json")
    @Headers (CONTENT_TYPE_HEADER)
    Call<GetLocationDetailResponse> getLocationDetail(@Query("placeid") String locationId,
                                                      @Query("language") String language,
                                                      @Query("key") String key);
}
