/*
 * Presenter for the current-conditions screen. It reads the selected location id from preferences
 * and loads that location and its weather from DBHelper. It then sends the view the upper-cased
 * city, the formatted local date, the Fahrenheit temperature, a weather icon and a clothing icon.
 * initialize and a completed sync both call refreshData. A sync start sets the refresh button
 * spinning, and a completed sync stops it after the data is reloaded.
 */
package com.garnevan.weatherit.ui.presenters;

import com.garnevan.weatherit.helper.DBHelper;
import com.garnevan.weatherit.model.Location;
import com.garnevan.weatherit.model.Weather;
import com.garnevan.weatherit.ui.base.impl.BasePresenter;
import com.garnevan.weatherit.ui.fragments.CurrentView;
import com.garnevan.weatherit.util.ItemUtil;
import com.garnevan.weatherit.util.Logger;
import com.garnevan.weatherit.util.SharePrefUtil;
import com.garnevan.weatherit.util.WIUtils;

public class CurrentPresenter extends BasePresenter <CurrentView> {

    private static final String TAG = "CurrentPresenter";

    private Location mSelectedLocation;
    private Weather mWeatherInfo;


    @Override
    public void initialize () {
        refreshData();
    }

    public void handleOnRemoteSyncStartedEvent(){
        if (isViewAttached()) {
            getView().rotateRefreshBtn();
        }
    }

    public void handleOnRemoteSyncCompletedEvent(){
        refreshData();

        // Stopping comes after refreshData, so the button spins until the new values have been
        // pushed.
        if (isViewAttached()) {
            getView().stopRefreshBtn();
        }
    }

    private void refreshData(){
        String locationId = SharePrefUtil.getSelectedLocationId();
        // With no saved location the view is left as it was; only an error is logged.
        if (locationId == null){
            Logger.e(TAG, "Unable to initialize the current page - Invalid location id");
        } else {

            mSelectedLocation = DBHelper.getInstance().getLocationInfo(locationId);
            mWeatherInfo = DBHelper.getInstance().getWeatherInfo(locationId);

            // If either record is absent, the method returns without updating the view.
            if (mSelectedLocation == null || mWeatherInfo == null) {
                return;
            }

            String locationInfo = mSelectedLocation.getCity().toUpperCase();
            String date = WIUtils.getDateInFormat(mWeatherInfo.getTimezone().getLocaltime());
            String temp = mWeatherInfo.getCurrentCondition().getTempF();
            String feels = mWeatherInfo.getCurrentCondition().getFeelsLikeF();
            int weatherIcon = WIUtils.getWeatherIconResId(mWeatherInfo.getCurrentCondition().getWeatherCode());
            // The clothing icon is chosen from the feels-like value, not the actual temperature.
            int clothesIcon = ItemUtil.getTopWearDrawableId(feels);

            if (isViewAttached()) {
                getView().setLocationText(locationInfo);
                getView().setDateText(date);
                getView().setTemperatureText(temp);
                getView().setWeatherIcon(weatherIcon);
                getView().setClothesIcon(clothesIcon);
            }
        }
    }
}
