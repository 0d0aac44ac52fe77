/*
 * Checks how Place splits the terms of an autocomplete prediction into region, area and country,
 * using JSON parsed by a Gson that reads only @Expose fields.
 */
package com.garnevan.weatherit.model;

import com.google.gson.GsonBuilder;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class PlaceTest {

    private static Place place(String terms) {
        return new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create()
                .fromJson("{\"place_id\":\"p\",\"terms\":[" + terms + "]}", Place.class);
    }

    private static void assertParts(String region, String area, String country, Place place) {
        assertEquals(region, place.getRegion());
        assertEquals(area, place.getArea());
        assertEquals(country, place.getCountry());
    }

    @Test
    public void termsAreReadByTheirCount() {
        // The split depends on the number of terms. Three give region, area and country; two give
        // region and country with an empty area; one gives only the country. With four, the third
        // term (NY) is skipped and the last one is the country.
        assertParts("Paris", "Texas", "United States",
                place("{\"value\":\"Paris\"},{\"value\":\"Texas\"},{\"value\":\"United States\"}"));
        assertParts("Singapore", "", "Republic of Singapore",
                place("{\"value\":\"Singapore\"},{\"value\":\"Republic of Singapore\"}"));
        assertParts("", "", "France", place("{\"value\":\"France\"}"));
        assertParts("Manhattan", "New York", "United States",
                place("{\"value\":\"Manhattan\"},{\"value\":\"New York\"},{\"value\":\"NY\"},{\"value\":\"United States\"}"));
    }
}
