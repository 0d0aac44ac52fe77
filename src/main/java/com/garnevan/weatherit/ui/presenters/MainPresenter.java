/*
 * Connects the main screen view to the stored locations and preferences. initialize loads the
 * saved locations and the current-location flag, then builds the pager, the sliding menu and the
 * location rows. The handle* methods react to page changes, Back presses, menu picks and removals:
 * they update SharePrefUtil, DBHelper and the view, then post a TriggerRemoteSyncEvent on the
 * EventBus so subscribers fetch fresh weather. mCurrentPosition and mIsCurrentLocationSelected are
 * the state these handlers share. Most view calls are guarded by isViewAttached, so initialize has
 * an effect only once a view is attached.
 */
package com.garnevan.weatherit.ui.presenters;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.LocationManager;
import android.support.annotation.RequiresPermission;
import android.support.v4.content.ContextCompat;

import com.garnevan.weatherit.WeatherItApplication;
import com.garnevan.weatherit.endpoint.GetLocationDetailEndpoint;
import com.garnevan.weatherit.event.TriggerRemoteSyncEvent;
import com.garnevan.weatherit.helper.DBHelper;
import com.garnevan.weatherit.model.DailyCondition;
import com.garnevan.weatherit.model.HourlyCondition;
import com.garnevan.weatherit.model.Location;
import com.garnevan.weatherit.model.Place;
import com.garnevan.weatherit.ui.activities.MainView;
import com.garnevan.weatherit.ui.adapters.MainViewPagerAdapter;
import com.garnevan.weatherit.ui.base.impl.BasePresenter;
import com.garnevan.weatherit.ui.fragments.impl.CurrentFragment;
import com.garnevan.weatherit.util.Logger;
import com.garnevan.weatherit.util.SharePrefUtil;
import com.garnevan.weatherit.util.WIUtils;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MainPresenter extends BasePresenter<MainView> {
    private static final String TAG = "MainPresenter";

    /**
     * Last pager position reported through handleOnPageSelected, read by handleOnBackPressed; it
     * is 0 until the first page event arrives.
     */
    private int mCurrentPosition;

    // current or location that is added to database
    private List<Location> mLocationList = new ArrayList<>();
    /**
     * Mirrors the current-location preference: it is loaded in initialize and changed only through
     * setCurrentLocation, and while it is true handleOnCurrentLocationSelected does nothing.
     */
    private boolean mIsCurrentLocationSelected;

    /**
     * Handed to the pager in initialize: the refresh button only posts a sync event, and the menu
     * button only opens or closes the sliding menu.
     */
    private CurrentFragment.CurrentViewListener mCurrentViewListener = new CurrentFragment.CurrentViewListener() {
        @Override
        public void onRefreshBtnPressed() {
            triggerRemoteSync();
        }

        @Override
        public void onSlidingMenuBtnPressed() {
            getView().toggleSlidingMenu();
        }
    };

    /**
     * Rows are added after the pager and sliding menu are set up; a row starts selected only when
     * its id equals the saved selected id ignoring case, so a null saved id selects no row.
     */
    public void initialize() {
        if (isViewAttached()) {
            mLocationList = DBHelper.getInstance().getAllLocations();
            mIsCurrentLocationSelected = SharePrefUtil.isCurrentLocationChecked();

            getView().setMainPager(mCurrentViewListener);
            getView().setSlidingMenu();
            getView().setSlidingMenuProgressBar(false);
            getView().setCurrentLocationCheckBox(mIsCurrentLocationSelected);

            String selectedLocationId = SharePrefUtil.getSelectedLocationId();
            for (Location location: mLocationList) {
                // The row flagged 1 as current location gets no list row; it is shown through the
                // check box set above.
                if (location.isCurrentLocation() != 1) { // if it is not current location
                    getView().addLocationItemView(
                            location,
                            selectedLocationId != null && selectedLocationId.equalsIgnoreCase(location.getId()));
                }
            }
        }
    }

    /**
     * Returns true when Back was used here: an open menu is closed first, otherwise the forecast
     * page goes back to the current page. False, which is also the result with no view attached,
     * leaves Back to the caller.
     */
    public boolean handleOnBackPressed(boolean isSlidingMenuShowing) {
        if (isViewAttached()) {
            if (isSlidingMenuShowing) {
                getView().toggleSlidingMenu();
                return true;
            } else if (mCurrentPosition == MainViewPagerAdapter.FORECAST_PAGE_POSITION) {
                getView().setPagerPosition(MainViewPagerAdapter.CURRENT_PAGE_POSITION);
                return true;
            }
        }
        return false;
    }

    public void handleOnPageSelected(int position) {
        // Stored before the attach check, so Back handling stays in step even while the view is
        // detached.
        mCurrentPosition = position;
        if (isViewAttached()) {
            setPageIndicator(position);
            setSlidingMenuTouchMode(position);
        }
    }

    /**
     * An id with no stored row adds nothing; a found row is added unselected.
     */
    public void handleOnLocationItemInsertedEvent(String locationId) {
        if (isViewAttached()) {
            Location location = DBHelper.getInstance().getLocationInfo(locationId);
            if (location != null) {
                getView().addLocationItemView(location, false);
            }
        }
    }

    /**
     * Once permission is granted, a last-known fix is read; with no fix the user is asked for
     * location settings. With a fix, the check box is set, list rows are unselected and the menu
     * is closed. Current-location rows are then cleared, this one is inserted if absent, its id is
     * saved and a sync is posted. A failed insert returns before the id is saved, so the check box
     * is already on while the saved id is unchanged.
     */
    public void handleOnCurrentLocationSelected() {
        if (!mIsCurrentLocationSelected) {
            int permissionCheck = ContextCompat.checkSelfPermission(WeatherItApplication.getApp().getApplicationContext(),
                    Manifest.permission.ACCESS_FINE_LOCATION);
            if (permissionCheck != PackageManager.PERMISSION_GRANTED && isViewAttached()) {
                getView().showLocationPermissionRequest();
            } else {
                Location location = getCurrentLocationByGPS();
                if (location == null) {
                    getView().showLocationSettingRequest();
                } else {
                    if (isViewAttached()) {
                        setCurrentLocation(true);
                        getView().unSelectAllLocationItemViews();
                        getView().toggleSlidingMenu();
                    }
                    // insert location into the DB if necessary
                    DBHelper.getInstance().clearCurrentLocations();
                    if (!DBHelper.getInstance().doesLocationExist(location.getId(), true)) {
                        boolean success = DBHelper.getInstance().insertLocation(location);
                        if (!success) {
                            Logger.e(TAG, "Failed to load the current location info");
                            return;
                        }
                    }
                    SharePrefUtil.updateSelectedLocationId(location.getId());
                    triggerRemoteSync();
                }
            }
        }
    }

    /**
     * The detail request carries the place id and the device locale's language code, such as "en".
     */
    public void handleOnPlaceSelectedInSearch(Place place) {
        Logger.d(TAG, "Selected a place item - " + place.toString());
        if (isViewAttached()) {
            getView().setPlaceSearchBoxText("");
        }
        String lang = WeatherItApplication.getApp().getResources().getConfiguration().locale.getLanguage();
        new GetLocationDetailEndpoint(place.getPlaceId(), lang, new GetLocationDetailEndpoint.GetLocationDetailListener() {
            @Override
            public void success(Location selectedLocation) {
            }

            @Override
            public void alreadyExist() {
                if (isViewAttached()) {
                }
            }

            @Override
            public void failed() {
                if (isViewAttached()) {
                }
            }
        }).execute();
    }

    /**
     * The id is saved first and the sync event is posted last, so subscribers see the new
     * selection; choosing a list row also clears the current-location flag.
     */
    public void handleOnLocationSelectedInList(Location location) {
        SharePrefUtil.updateSelectedLocationId(location.getId());

        if (isViewAttached()) {
            setCurrentLocation(false);
            getView().selectLocationItemView(location.getId());
            getView().toggleSlidingMenu();
        }

        triggerRemoteSync();
    }

    /**
     * Removes the entry from the in-memory list by equals, from the database by id, and then its
     * row from the view.
     */
    public void handleOnRemoveLocation(Location location) {
        mLocationList.remove(location);
        DBHelper.getInstance().removeLocationById(location.getId());
        if (isViewAttached()) {
            getView().removeLocationItemView(location.getId());
        }
    }

    /**
     * Opens the hourly popup with its date string; the overload below opens the daily popup with
     * its hourly data.
     */
    public void handleOnForecastDetailClick(HourlyCondition hourlyCondition, String date) {
        if (isViewAttached()) {
            getView().showDetailPopupWindow(hourlyCondition, date);
        }
    }

    public void handleOnForecastDetailClick(DailyCondition dailyCondition, HourlyCondition hourlyCondition) {
        if (isViewAttached()) {
            getView().showDetailPopupWindow(dailyCondition, hourlyCondition);
        }
    }

    private void setPageIndicator(int position) {
        getView().setPageIndicator(position);
    }

    /**
     * Touch for the sliding menu is off on the forecast page and on for every other position.
     */
    private void setSlidingMenuTouchMode(int position) {
        switch (position) {
            case MainViewPagerAdapter.FORECAST_PAGE_POSITION:
                getView().setSlidingMenuTouchMode(false);
                break;
            default:
                getView().setSlidingMenuTouchMode(true);
                break;
        }
    }

    /**
     * Only posts the event; the fetching is left to its subscribers.
     */
    private void triggerRemoteSync() {
        EventBus.getDefault().post(new TriggerRemoteSyncEvent());
    }

    /**
     * Keeps the field, the preference and the check box in step; it calls getView directly, so
     * callers check isViewAttached first.
     */
    private void setCurrentLocation(boolean selected) {
        mIsCurrentLocationSelected = selected;
        SharePrefUtil.updateCurrentLocation(selected);
        getView().setCurrentLocationCheckBox(selected);
    }

    /**
     * Reads the GPS last-known fix, then the network one if GPS gave none, skipping disabled
     * providers. It reverse-geocodes the first English address into a Location whose id comes from
     * locality, admin area and country. Coordinates become decimal strings, e.g. 37.5 gives
     * "37.5". Returns null with no fix, no address, a SecurityException or a geocoder IOException.
     */
    @RequiresPermission(android.Manifest.permission.ACCESS_FINE_LOCATION)
    private Location getCurrentLocationByGPS() {
        LocationManager locationManager = (LocationManager)
                WeatherItApplication.getApp().getSystemService(Context.LOCATION_SERVICE);

        android.location.Location innerLocation = null;
        try {
            // try to get location with GPS first
            if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                innerLocation = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            }

            if (innerLocation == null && locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                innerLocation = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            }
            if (innerLocation == null) {
                return null;
            }
        } catch (SecurityException e) {
            Logger.e(TAG, "Permission exception occurred");
            return null;
        }

        // use geocoder to get address
        Geocoder geocoder = new Geocoder(WeatherItApplication.getApp(), Locale.ENGLISH);
        Location currentLocation = null;
        try {
            // The result count is capped at 1, so only the best match is used.
            List<Address> addresses = geocoder.getFromLocation(
                    innerLocation.getLatitude(), innerLocation.getLongitude(), 1);
            if (addresses != null && !addresses.isEmpty()) {
                Address address = addresses.get(0);
                String locationId = WIUtils.generateLocationId(
                        address.getLocality(), address.getAdminArea(), address.getCountryName());
                currentLocation = new Location(
                        locationId, "en", address.getLocality(), address.getAdminArea(), address.getCountryName(),
                        Double.toString(innerLocation.getLatitude()), Double.toString(innerLocation.getLongitude()),
                        0, 1);
            }
        } catch (IOException e) {
            Logger.e(TAG, "Failed to get current location by GPS");
        }

        return currentLocation;
    }
}
