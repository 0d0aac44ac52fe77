package com.garnevan.weatherit.ui.activities;

import com.garnevan.weatherit.ui.base.BaseView;

/**
 * View contract for the intro screen. BaseActivity pairs it with IntroPresenter.
 */
public interface IntroView extends BaseView {

    /**
     * Initialize UI
     */
    void setUI();

    /**
     * Set place search text box text
     *
     * @param locationName
     */
    void setPlaceSearchBoxText(String locationName);

    /**
     * Start main activity
     */
    void startMainActivity();

    /**
     * Unsubscribe from event bus
     */
    void unregisterEventBus();
}
