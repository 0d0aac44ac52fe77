/*
 * Gson target for a place autocomplete reply: the array under PLACE_AUTOCOMPLETE_PREDICTIONS
 * becomes a list of Place, or null when the key is absent.
 */
package com.garnevan.weatherit.endpoint.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.garnevan.weatherit.model.Place;

import java.util.List;

import static com.garnevan.weatherit.model.FieldConstants.PLACE_AUTOCOMPLETE_PREDICTIONS;

public class SearchLocationResponse {
    @Expose
    @SerializedName(PLACE_AUTOCOMPLETE_PREDICTIONS)
    private List<Place> placeList;

    public List<Place> getPlaceList() {
        return placeList;
    }
}
