/*
 * Holds one coordinate pair that is set only through the constructor; with no setters, a new
 * reading needs a new instance.
 */
package com.garnevan.weatherit.model;

/**
 * A latitude and longitude read from the device's location providers.
 */
public class LocationPoint {
    private double latitude;
    private double longitude;
    private boolean isValid;

    public LocationPoint(double latitude, double longitude, boolean isValid) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.isValid = isValid;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
