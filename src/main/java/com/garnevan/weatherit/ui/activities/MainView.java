package com.garnevan.weatherit.ui.activities;

import com.garnevan.weatherit.model.DailyCondition;
import com.garnevan.weatherit.model.HourlyCondition;
import com.garnevan.weatherit.model.Location;
import com.garnevan.weatherit.ui.base.BaseView;
import com.garnevan.weatherit.ui.fragments.impl.CurrentFragment;

/**
 * View contract for the main screen. The two showDetailPopupWindow overloads differ only in
 * parameter types: (DailyCondition, HourlyCondition) versus (HourlyCondition, String). A call
 * passing two null literals therefore needs a cast to pick one. Location item views are added with
 * a full Location, but they are removed and selected by their String id, so the id given here must
 * be the same one used when adding.
 */
public interface MainView extends BaseView {

    /**
     * Set sliding menu.
     * It has all the locations in sliding drawer view.
     */
    void setSlidingMenu();

    /**
     * Show permission requesting dialog for current location finder.
     */
    void showLocationPermissionRequest();

    /**
     * Show location setting requesting dialog for current location finder.
     */
    void showLocationSettingRequest();

    /**
     * Show progress bar when current location finder is searching.
     *
     * @param showProgressBar
     */
    void setSlidingMenuProgressBar(boolean showProgressBar);

    /**
     * Set location checkbox according to the location setting result
     *
     * @param isEnabled enabled
     */
    void setCurrentLocationCheckBox(boolean isEnabled);

    /**
     * Show popup window for hourly forecast.
     * @param dailyCondition selected daily forecast information
     * @param hourlyCondition selected hourly forecast information
     */
    void showDetailPopupWindow(DailyCondition dailyCondition, HourlyCondition hourlyCondition);


    /**
     * Show popup window for hourly forecast.
     * @param hourlyCondition currently selected hourly forecast information
     * @param time time in string
     */
    void showDetailPopupWindow(HourlyCondition hourlyCondition, String time);

    /**
     * Set main hourly, daily pager
     */
    void setMainPager(CurrentFragment.CurrentViewListener viewListener);

    /**
     * Set pager position.
     * @param index
     */
    void setPagerPosition(int index);

    /**
     * Set page indicator for hourly, daily pager
     * @param position
     */
    void setPageIndicator(int position);

    /**
     * Set place search box text
     * @param locationName
     */
    void setPlaceSearchBoxText(String locationName);

    /**
     * Add location item view to sliding menu
     * @param location
     * @param isSelected
     */
    void addLocationItemView(Location location, boolean isSelected);

    /**
     * Remove selected location item view from sliding menu
     * @param locationId
     */
    void removeLocationItemView(String locationId);

    /**
     * Unselect all selected location item view in sliding menu
     */
    void unSelectAllLocationItemViews();

    /**
     * Select a single item in sliding menu
     * @param locationId
     */
    void selectLocationItemView(String locationId);

    /**
     * Toggle sliding menu (open / closed)
     */
    void toggleSlidingMenu();

    /**
     * Set touch mode for sliding menu
     * @param isEnabled
     */
    void setSlidingMenuTouchMode(boolean isEnabled);
}
