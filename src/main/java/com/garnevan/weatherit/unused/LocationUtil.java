/*
 * Decides which Location the weather lookup uses and converts between address string forms.
 * getCityItem chooses between the database, preferences and a new fix from getCurrentLocationByGPS
 * plus getAddress. getAddress writes "locality/adminArea/country" strings, which reformatCityStr
 * also builds and getCityItem and splitCityStrFromGeocodeAddress split on "/". The remaining
 * helpers split ", "-separated strings and build display text.
 */
package com.garnevan.weatherit.unused;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.LocationManager;
import android.text.TextUtils;
import android.util.Log;

import com.garnevan.weatherit.WeatherItApplication;
import com.garnevan.weatherit.constant.WIConstants;
import com.garnevan.weatherit.helper.DBHelper;
import com.garnevan.weatherit.model.Location;
import com.garnevan.weatherit.model.LocationPoint;
import com.garnevan.weatherit.util.SharePrefUtil;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class LocationUtil {
    private static final String DISPLAY_CITY_FORMAT_WITH_STATE = "%s, %s\n%s";
    private static final String DISPLAY_FORMAT_WITHOUT_STATE = "%s\n%s";

    /**
     * When current location is checked, it returns the stored current-location row. If none
     * exists, it geocodes a fix and stores it. With no fix, it falls back to the saved selection
     * only when isDefaultSharePref is true, else returns null. A fix with no address gives null.
     * When unchecked, it returns the saved selection.
     */
    public static Location getCityItem(boolean isDefaultSharePref) {
        Location cityItem;

        if (SharePrefUtil.isCurrentLocationChecked()) {
            Log.d("WeatherItAsyncTask", "current location is checked");
            cityItem = DBHelper.getInstance().getCurrentLocationInfo();
            // check if it is in the DB
            if (cityItem == null) {
                // A fix is requested only when no current-location row is stored yet, so a stored
                // row is reused without touching location services.
                LocationPoint locationPoint = getCurrentLocationByGPS();
                if (locationPoint == null) {
                    Log.d("WeatherItAsyncTask", "current location is checked, but GPS is off");
                    if (isDefaultSharePref) {
                        Log.d("WeatherItAsyncTask", "so use sharePrefs location");
                        String address = SharePrefUtil.getSelectedLocationId();
                        cityItem = DBHelper.getInstance().getLocationInfo(address);
                    } else {
                        Log.d("WeatherItAsyncTask", "return null");
                        cityItem = null;
                    }
                } else {
                    String address = getAddress(locationPoint.getLatitude(), locationPoint.getLongitude());
                    if (address == null) {
                        return null;
                    }
                    // For "Paris/Ile-de-France/France", index 0 is "Paris", 1 is "Ile-de-France"
                    // and 2 is "France".
                    String[] splitAddress = address.split("/");
                    // The id is the fixed text "CurrentLocation", and the coordinates are stored
                    // as decimal strings.
                    cityItem =  new Location(
                            "CurrentLocation", "en", address, splitAddress[0], splitAddress[0],
                            splitAddress[1], splitAddress[2], Double.toString(locationPoint.getLatitude()),
                            Double.toString(locationPoint.getLongitude()), 0, 1);
                    DBHelper.getInstance().insertLocation(cityItem);

                    // The first-launch flag is cleared only on this path, after a new
                    // current-location row is stored.
                    if (SharePrefUtil.isFirstTimeLaunch()) {
                        SharePrefUtil.setFirstTimeLaunch(false);
                    }
                }
            }
        } else {
            Log.d("WeatherItAsyncTask", "current location is not checked");
            String address = SharePrefUtil.getSelectedLocationId();
            cityItem = DBHelper.getInstance().getLocationInfo(address);
        }
        return cityItem;
    }

    // last known location, GPS provider first
    public static LocationPoint getCurrentLocationByGPS() {
        LocationManager locationManager = (LocationManager)
                WeatherItApplication.getApp().getSystemService(Context.LOCATION_SERVICE);


        // get GPS status
        boolean isGPSEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        if (isGPSEnabled) {
            android.location.Location location =
                    locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (location != null) {
                return new LocationPoint(location.getLatitude(), location.getLongitude(), true);
            }
        }

        boolean isNetworkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        if (isNetworkEnabled) {
            android.location.Location location =
                    locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            if (location != null) {
                return new LocationPoint(location.getLatitude(), location.getLongitude(), true);
            }
        }

        // Reached when enabled providers gave nothing; both providers are queried again even if
        // disabled, and null is returned when neither has a fix.
        android.location.Location gpsLocation = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        android.location.Location networkLocation = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);

        if (gpsLocation != null && networkLocation != null) {
            // The GPS fix wins ties and whenever its accuracy radius is no larger than the
            // network one.
            if (gpsLocation.getAccuracy() <= networkLocation.getAccuracy()) {
                return new LocationPoint(gpsLocation.getLatitude(), gpsLocation.getLongitude(), true);
            } else {
                return new LocationPoint(networkLocation.getLatitude(), networkLocation.getLongitude(), true);
            }

        } else if (gpsLocation != null) {
            return new LocationPoint(gpsLocation.getLatitude(), gpsLocation.getLongitude(), true);
        } else if (networkLocation != null) {
            return new LocationPoint(networkLocation.getLatitude(), networkLocation.getLongitude(), true);
        }

        return null;
    }

    /**
     * Three parts are required, and the middle one is added only when it is neither
     * WIConstants.NULL_ADDRESS nor empty. For example, "Paris//France" splits into "Paris", "" and
     * "France" and gives "Paris\nFrance". "Paris/Ontario/" loses its trailing empty part, has two
     * parts and gives "Invalid".
     */
    public static String splitCityStrFromGeocodeAddress(String address) {
        String cityStr;

        String[] splitAddress = address.split("/");
        if (splitAddress.length == 3) {
            StringBuilder stringBuilder = new StringBuilder(splitAddress[0]);
            if (!splitAddress[1].equals(WIConstants.NULL_ADDRESS) && !splitAddress[1].equals("")) {
                stringBuilder.append(",\0 ").append(splitAddress[1]);
            }
            stringBuilder.append("\n").append(splitAddress[2]);
            cityStr = stringBuilder.toString();
        } else {
            cityStr = "Invalid";
        }

        return cityStr;
    }

    /**
     * Always returns three entries. Four parts put the fourth before the third, so "A, B, C, D"
     * gives "A", "B" and "D C"; null input or any other count leaves all three null.
     */
    public static String[] splitCityStr(String address) {
        String[] splitCityStr = new String[3];
        if (address != null) {
            String[] splitStr = address.split(", ");
            if (splitStr.length == 3) {
                splitCityStr[0] = splitStr[0];
                splitCityStr[1] = splitStr[1];
                splitCityStr[2] = splitStr[2];
            } else if (splitStr.length == 4) {
                splitCityStr[0] = splitStr[0];
                splitCityStr[1] = splitStr[1];
                splitCityStr[2] = splitStr[3] + " " + splitStr[2];
            }
        }

        return splitCityStr;
    }

    /**
     * Returns the text before the first ", ", so "Paris, France" gives "Paris"; input made only of
     * separators, such as ", ", splits into no parts and is returned as is.
     */
    public static String getCityStr(String str) {
        String[] temp = str.split(", ");
        return temp.length != 0 ? temp[0] : str;
    }

    /**
     * Builds the same slash-separated form that getAddress returns, e.g. "Paris", "Ile-de-France"
     * and "France" give "Paris/Ile-de-France/France".
     */
    public static String reformatCityStr(String city, String state, String country) {
        return city + "/" + state + "/" + country;
    }

    public static String getAddress(Double lat, Double lon) {
        Geocoder geocoder = new Geocoder(WeatherItApplication.getApp(), Locale.ENGLISH);

        String address = null;
        try {
            List<Address> addresses = geocoder.getFromLocation(lat, lon, 1);
            if (addresses != null && !addresses.isEmpty()) {
                Address returnedAddress = addresses.get(0);
                // String joining turns a missing field into the text "null", e.g.
                // "null/Ontario/Canada".
                address = returnedAddress.getLocality() + "/" +
                        returnedAddress.getAdminArea() + "/" +
                        returnedAddress.getCountryName();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return address;
    }

    /**
     * ("Paris", "Ile-de-France", "France") gives "Paris, Ile-de-France\nFrance"; a blank area
     * gives "Paris\nFrance"; with only a country, just the country comes back; with no country the
     * result is "", even when a region is set.
     */
    public static String convertToDisplay(String region, String area, String country) {
        if (!TextUtils.isEmpty(region) && !TextUtils.isEmpty(area) && !TextUtils.isEmpty(country)) {
            return String.format(DISPLAY_CITY_FORMAT_WITH_STATE, region, area, country);
        } else if (!TextUtils.isEmpty(region) && !TextUtils.isEmpty(country)) {
            return String.format(DISPLAY_FORMAT_WITHOUT_STATE, region, country);
        } else if (!TextUtils.isEmpty(country)) {
            return country;
        }
        return "";
    }
}
