/*
 * Presenter for the intro screen. On initialize it sends the user straight to the main activity if
 * a location is already saved; otherwise it shows the setup UI. When a place is picked in search,
 * it fills the search box, then requests the place's location details in the device language. On
 * success it saves the returned location id and posts TriggerRemoteSyncEvent to start a data sync.
 */
package com.garnevan.weatherit.ui.presenters;

import com.garnevan.weatherit.WeatherItApplication;
import com.garnevan.weatherit.endpoint.GetLocationDetailEndpoint;
import com.garnevan.weatherit.event.TriggerRemoteSyncEvent;
import com.garnevan.weatherit.model.Location;
import com.garnevan.weatherit.model.Place;
import com.garnevan.weatherit.ui.activities.IntroView;
import com.garnevan.weatherit.ui.base.impl.BasePresenter;
import com.garnevan.weatherit.util.Logger;
import com.garnevan.weatherit.util.SharePrefUtil;

import de.greenrobot.event.EventBus;

public class IntroPresenter extends BasePresenter<IntroView> {

    private static final String TAG = "IntroPresenter";

    @Override
    public void initialize() {

        if (isViewAttached()) {
            if (SharePrefUtil.getSelectedLocationId() != null){
                // The intro view leaves the event bus before the main activity is started.
                getView().unregisterEventBus();
                getView().startMainActivity();
            } else {
                getView().setUI();
            }
        }
    }

    public void handleOnPlaceSelectedInSearch(Place autocompleteResultItem) {

        if (autocompleteResultItem == null){
            return;
        }

        Logger.d(TAG, "Selected a place item - " + autocompleteResultItem.toString());

        if (isViewAttached()) {
            // The box shows "region, area, country" when a region exists; otherwise it shows
            // "area, country".
            if (autocompleteResultItem.getRegion() != null) {
                getView().setPlaceSearchBoxText(String.format("%s, %s, %s",
                        autocompleteResultItem.getRegion(), autocompleteResultItem.getArea(), autocompleteResultItem.getCountry()));
            } else {
                getView().setPlaceSearchBoxText(String.format("%s, %s",
                        autocompleteResultItem.getArea(), autocompleteResultItem.getCountry()));
            }
        }

        // Language code of the current configuration locale, sent to the endpoint with the place
        // id.
        String lang = WeatherItApplication.getApp().getResources().getConfiguration().locale.getLanguage();

        new GetLocationDetailEndpoint(autocompleteResultItem.getPlaceId(), lang, new GetLocationDetailEndpoint.GetLocationDetailListener() {
            @Override
            public void success(Location location) {
                // The id is saved and the sync posted only while the view is attached; a detached
                // view leaves preferences unchanged.
                if (isViewAttached()) {
                    SharePrefUtil.updateSelectedLocationId(location.getId());
                    EventBus.getDefault().post(new TriggerRemoteSyncEvent());
                }
            }

            @Override
            public void alreadyExist() {
                // alreadyExist and failed take no action, even with the view attached.
                if (isViewAttached()) {

                }
            }

            @Override
            public void failed() {
                if (isViewAttached()){

                }
            }
        }).execute();
    }
}
