/*
 * Maps a place-detail result through Gson. Address components become a list of AddressComponent,
 * each with its long name and type list, and the nested geometry and location objects feed the two
 * coordinate getters. Geometry and Coordinates are private, so callers see only the getters.
 */
package com.garnevan.weatherit.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import static com.garnevan.weatherit.model.FieldConstants.*;

/**
 * The "result" object of a place-detail reply: the address parts and the coordinates, which stay
 * in the reply's text form.
 */
public class LocationDetail {
    /**
     * Public so callers can read the entries returned by getAddressComponents; getTypes gives each
     * entry's list of type strings for matching.
     */
    public class AddressComponent {
        @Expose
        @SerializedName(PLACE_DETAIL_ADDRESS_COMPONENT_LONG_NAME)
        private String longName;
        @Expose
        @SerializedName(PLACE_DETAIL_ADDRESS_COMPONENT_TYPES)
        private List<String> types;

        public String getLongName() {
            return longName;
        }

        public List<String> getTypes() {
            return types;
        }
    }

    private class Geometry {
        @Expose
        @SerializedName(PLACE_DETAIL_GEOMETRY_LOCATION)
        private Coordinates location;
    }

    private class Coordinates {
        @Expose
        @SerializedName(PLACE_DETAIL_GEOMETRY_LOCATION_LAT)
        private String lat;
        @Expose
        @SerializedName(PLACE_DETAIL_GEOMETRY_LOCATION_LNG)
        private String lng;
    }

    @Expose
    @SerializedName(PLACE_DETAIL_ADDRESS_COMPONENTS)
    private List<AddressComponent> addressComponents;
    @Expose
    @SerializedName(PLACE_DETAIL_GEOMETRY)
    private Geometry geometry;

    public List<AddressComponent> getAddressComponents() {
        return addressComponents;
    }

    /**
     * Reads through geometry and then its location. If the reply lacked either, the chain throws
     * NullPointerException, so this needs a result that carried coordinates.
     */
    public String getLatitude() {
        return geometry.location.lat;
    }

    public String getLongitude() {
        return geometry.location.lng;
    }
}
