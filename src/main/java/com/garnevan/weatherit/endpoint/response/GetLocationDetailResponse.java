/*
 * Gson target for a place detail reply: the JSON object under the PLACE_DETAIL_RESULT key is bound
 * to one LocationDetail and read back through getPlaceDetail.
 */
package com.garnevan.weatherit.endpoint.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.garnevan.weatherit.model.LocationDetail;

import static com.garnevan.weatherit.model.FieldConstants.PLACE_DETAIL_RESULT;

public class GetLocationDetailResponse {
    /**
     * Stays null when the reply lacks that key, since Gson leaves absent fields unset.
     */
    @Expose
    @SerializedName(PLACE_DETAIL_RESULT)
    private LocationDetail placeDetail;

    /**
     * @return
     *     The LocationDetail object
     */
    public LocationDetail getPlaceDetail() {
        return placeDetail;
    }
}
