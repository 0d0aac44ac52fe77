/*
 * Operations the current-weather screen offers its presenter: start and stop the refresh spinner,
 * set location, date and temperature text, and set weather and clothes icons.
 */
package com.garnevan.weatherit.ui.fragments;

import android.support.annotation.DrawableRes;

import com.garnevan.weatherit.ui.base.BaseView;

public interface CurrentView extends BaseView {
    void rotateRefreshBtn();

    void stopRefreshBtn();

    void setLocationText(String text);

    void setDateText(String text);

    void setTemperatureText(String text);

    void setWeatherIcon(@DrawableRes int resId);

    void setClothesIcon(@DrawableRes int resId);
}
