package com.garnevan.weatherit.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import static com.garnevan.weatherit.model.FieldConstants.PLACE_AUTOCOMPLETE_DESCRIPTION;
import static com.garnevan.weatherit.model.FieldConstants.PLACE_AUTOCOMPLETE_ID;
import static com.garnevan.weatherit.model.FieldConstants.PLACE_AUTOCOMPLETE_PLACE_ID;
import static com.garnevan.weatherit.model.FieldConstants.PLACE_AUTOCOMPLETE_REFERENCE;
import static com.garnevan.weatherit.model.FieldConstants.PLACE_AUTOCOMPLETE_TERMS;
import static com.garnevan.weatherit.model.FieldConstants.PLACE_AUTOCOMPLETE_TERMS_OFFSET;
import static com.garnevan.weatherit.model.FieldConstants.PLACE_AUTOCOMPLETE_TERMS_VALUE;
import static com.garnevan.weatherit.model.FieldConstants.PLACE_AUTOCOMPLETE_TYPES;

/**
 * One autocomplete prediction. terms splits its description into ordered parts, and the getters
 * below read them by count.
 */
public class Place {
    private class Term{
        @Expose
        @SerializedName(PLACE_AUTOCOMPLETE_TERMS_OFFSET)
        public int offset;
        @Expose
        @SerializedName(PLACE_AUTOCOMPLETE_TERMS_VALUE)
        public String value;
    }

    @Expose
    @SerializedName(PLACE_AUTOCOMPLETE_DESCRIPTION)
    private String description;
    @Expose
    @SerializedName(PLACE_AUTOCOMPLETE_ID)
    private String id;
    @Expose
    @SerializedName(PLACE_AUTOCOMPLETE_PLACE_ID)
    private String placeId;
    @Expose
    @SerializedName(PLACE_AUTOCOMPLETE_REFERENCE)
    private String reference;
    @Expose
    @SerializedName(PLACE_AUTOCOMPLETE_TERMS)
    private List<Term> terms;
    @Expose
    @SerializedName(PLACE_AUTOCOMPLETE_TYPES)
    private List<String> types;

    public String getPlaceId() {
        return placeId;
    }

    /**
     * The meaning of each term depends on the number of terms:
     * 3 or more terms => region, area, ..., country
     * 2 terms => region, country
     * 1 term  => country
     */
    public String getRegion() {
        // Worked example: terms [A, B, C] give region A, and [A, C] also give A. [C] gives an
        // empty string.
        return terms.size() >= 2 ? terms.get(0).value : "";
    }

    public String getArea() {
        // Only a list of three or more terms has an area, taken from the second term.
        return terms.size() >= 3 ? terms.get(1).value : "";
    }

    /**
     * The last term is the country. An empty list makes get throw. A missing terms key leaves the
     * list null.
     */
    public String getCountry() {
        return terms.size() >= 3 ? terms.get(terms.size() - 1).value :
                (terms.size() == 2) ? terms.get(1).value : terms.get(0).value;
    }

    /**
     * Calls all three getters, so it fails on the same term lists that getCountry does.
     */
    @Override
    public String toString() {
        return "Place{" +
                "description='" + description + '\'' +
                ", id='" + id + '\'' +
                ", placeId='" + placeId + '\'' +
                ", reference='" + reference + '\'' +
                ", region='" + getRegion() + '\'' +
                ", area='" + getArea() + '\'' +
                ", country='" + getCountry() + '\'' +
                '}';
    }
}
