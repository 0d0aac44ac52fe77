/*
 * Operations the forecast screen offers: location and date labels, hourly conditions together with
 * their starting date, and daily conditions.
 */
package com.garnevan.weatherit.ui.fragments;

import com.garnevan.weatherit.model.DailyCondition;
import com.garnevan.weatherit.model.HourlyCondition;
import com.garnevan.weatherit.ui.base.BaseView;

import java.util.List;

public interface ForecastView extends BaseView {
    void setLocationText(String text);

    void setDateText(String text);

    void setHourlyItems(List<HourlyCondition> hourlyItems, String date, boolean isNewData);

    void setDailyItems(List<DailyCondition> dailyItems);
}
