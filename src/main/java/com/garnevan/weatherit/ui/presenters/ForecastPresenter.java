/*
 * Presenter for the forecast screen. It looks up the selected location id in preferences and loads
 * the location and weather records from DBHelper. It then gives the view the city, the formatted
 * date, the hourly list and the daily list. Loading happens on initialize and again after each
 * completed remote sync.
 */
package com.garnevan.weatherit.ui.presenters;

import com.garnevan.weatherit.helper.DBHelper;
import com.garnevan.weatherit.model.DailyCondition;
import com.garnevan.weatherit.model.HourlyCondition;
import com.garnevan.weatherit.model.Location;
import com.garnevan.weatherit.model.Weather;
import com.garnevan.weatherit.ui.base.impl.BasePresenter;
import com.garnevan.weatherit.ui.fragments.ForecastView;
import com.garnevan.weatherit.util.Logger;
import com.garnevan.weatherit.util.SharePrefUtil;
import com.garnevan.weatherit.util.WIUtils;

import java.util.List;

public class ForecastPresenter extends BasePresenter <ForecastView> {

    private static final String TAG = "ForecastPresenter";

    private Location mSelectedLocation;

    private Weather mWeatherInfo;

    @Override
    public void initialize () {
        refreshData();
    }

    /**
     * Intentionally empty: the forecast screen does not react to a sync starting, only to its
     * completion.
     */
    public void handleOnRemoteSyncStartedEvent(){

    }

    public void handleOnRemoteSyncCompletedEvent(){
        refreshData();
    }

    public void refreshData(){

        String locationId = SharePrefUtil.getSelectedLocationId();
        if (locationId == null){
            Logger.e(TAG, "Unable to initialize the current page - Invalid location id");
        } else {

            mSelectedLocation = DBHelper.getInstance().getLocationInfo(locationId);
            mWeatherInfo = DBHelper.getInstance().getWeatherInfo(locationId);

            // If either record is absent, the view keeps its current content.
            if (mSelectedLocation == null || mWeatherInfo == null) {
                return;
            }

            String locationInfo = mSelectedLocation.getCity().toUpperCase();
            String date = WIUtils.getDateInFormat(mWeatherInfo.getTimezone().getLocaltime());

            if (isViewAttached()) {
                getView().setLocationText(locationInfo);

                getView().setDateText(date);

                List<HourlyCondition> hourlyCondition = mWeatherInfo.getHourlyConditions();
                // The hourly list receives the raw local time string, not the formatted date, with
                // isUpdate false.
                getView().setHourlyItems(hourlyCondition, mWeatherInfo.getTimezone().getLocaltime(), false);

                List<DailyCondition> dailyCondition = mWeatherInfo.getDailyConditions();
                getView().setDailyItems(dailyCondition);
            }
        }
    }
}
