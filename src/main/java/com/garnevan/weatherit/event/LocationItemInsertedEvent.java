/*
 * Event object holding one id string, set in the constructor and read through getLocationId.
 */
package com.garnevan.weatherit.event;

public class LocationItemInsertedEvent {

    private String id;

    public LocationItemInsertedEvent(String id) {
        this.id = id;
    }

    public String getLocationId() {
        return id;
    }
}
