/*
 * Holds one saved place as a plain object with no Gson annotations, filled through its
 * constructors and setters rather than parsed from a reply. The nine-argument constructor fills
 * everything except the display address and region, and the eleven-argument one sets every field
 * in its argument order. The no-argument constructor leaves the strings null, timestamp 0 and
 * isCurrentLocation 0, which per the class comment marks a user-added place.
 */
package com.garnevan.weatherit.model;

/**
 * A place the app keeps weather for. id is "city/state/country" (WIUtils.generateLocationId);
 * isCurrentLocation is 1 for the device's own location and 0 for a place the user added.
 */
public class Location {
    private String id;
    private String language;
    private String addressToDisplay;
    private String region;
    private String city;
    private String state;
    private String country;
    private String latitude;
    private String longitude;
    /**
     * Stored and returned unchanged; this class reads no clock, so the caller supplies the value.
     */
    private long timestamp;
    private int isCurrentLocation;

    public Location() {
    }

    /**
     * Delegates with null for addressToDisplay and region, so addressToDisplay stays null until
     * setAddressToDisplay is called, and region stays null.
     */
    public Location(String id, String language, String city, String state, String country,
                    String latitude, String longitude, long timestamp, int isCurrentLocation) {
        this(id, language, null, null, city, state, country, latitude, longitude, timestamp, isCurrentLocation);
    }

    /**
     * Arguments are positional strings, so swapping city and state, or latitude and longitude,
     * compiles and is stored without complaint.
     */
    public Location(String id, String language, String addressToDisplay, String region, String city,
                    String state, String country, String latitude, String longitude, long timestamp,
                    int isCurrentLocation) {
        this.id = id;
        this.language = language;
        this.addressToDisplay = addressToDisplay;
        this.region = region;
        this.city = city;
        this.state = state;
        this.country = country;
        this.latitude = latitude;
        this.longitude = longitude;
        this.timestamp = timestamp;
        this.isCurrentLocation = isCurrentLocation;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setAddressToDisplay(String addressToDisplay) {
        this.addressToDisplay = addressToDisplay;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * Returns an int, not a boolean, so test it against 1: "if (loc.isCurrentLocation() == 1)"
     * selects the device's own place.
     */
    public int isCurrentLocation() {
        return isCurrentLocation;
    }

    public void setIsCurrentLocation(int isCurrentLocation) {
        this.isCurrentLocation = isCurrentLocation;
    }
}
