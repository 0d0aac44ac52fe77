/*
 * Shows the place search screen and starts the background weather service, then leaves for
 * MainActivity once a sync finishes. onCreate sets the layout, attaches an IntroPresenter with
 * this activity as its IntroView, binds the views, registers on the EventBus and schedules the
 * service before asking the presenter to initialize. A place picked in the autocomplete list is
 * handed to the presenter. When WeatherItService posts RemoteSyncCompletedEvent, after a success,
 * a no-update result or its final failed retry, this screen opens MainActivity and finishes.
 */
package com.garnevan.weatherit.ui.activities.impl;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garnevan.weatherit.R;
import com.garnevan.weatherit.WeatherItApplication;
import com.garnevan.weatherit.constant.WIConstants;
import com.garnevan.weatherit.event.RemoteSyncCompletedEvent;
import com.garnevan.weatherit.model.Place;
import com.garnevan.weatherit.service.WeatherItService;
import com.garnevan.weatherit.ui.activities.IntroView;
import com.garnevan.weatherit.ui.adapters.PlaceAutoCompleteAdapter;
import com.garnevan.weatherit.ui.base.impl.BaseActivity;
import com.garnevan.weatherit.ui.presenters.IntroPresenter;

import de.greenrobot.event.EventBus;

import java.util.Calendar;

public class IntroActivity extends BaseActivity<IntroView, IntroPresenter> implements IntroView {
    @BindView(R.id.tv_autocomplete_text_box)
    AutoCompleteTextView mActPlaceSearchTextBox;
    @BindView(R.id.pb_autocomplete_progressbar)
    ProgressBar mPbPlaceSearchProgressBar;
    @BindView(R.id.fl_place_autocomplete)
    FrameLayout mFlAutoComplete;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The layout must be set before ButterKnife.bind so the view ids can be found, and binding
        // must come before presenter initialization because IntroView methods such as setUI use
        // the bound fields.
        super.onCreate(savedInstanceState);

        // Bind layout
        setContentView(R.layout.r_activity_intro);

        // Set presenter
        setPresenter(this, IntroPresenter.class);

        // Bind views
        ButterKnife.bind(this);

        // Subscribe to event bus
        EventBus.getDefault().register(this);

        // Start weather information service in background
        // If service is currently running, it does not create the service again.
        startService();

        // Initialize Intro UI
        getPresenter().initialize();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Unregister event bus
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void unregisterEventBus() {
        // Unregister event bus
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void setUI() {
        // Setup place autocomplete text box
        mActPlaceSearchTextBox.setAdapter(new PlaceAutoCompleteAdapter(this, R.layout.textview_place));
        // The hint text is read from resources and the configured primary font from the
        // application in bold.
        mActPlaceSearchTextBox.setHint(getResources().getString(R.string.auto_text_hint));
        mActPlaceSearchTextBox.setTypeface(WeatherItApplication.getApp().getPrimaryFont(), Typeface.BOLD);
        mActPlaceSearchTextBox.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView parent, View view, int position, long id) {
                // The adapter supplies Place objects, so the clicked item is cast and passed
                // straight to the presenter.
                getPresenter().handleOnPlaceSelectedInSearch((Place) parent.getItemAtPosition(position));
            }
        });
        mActPlaceSearchTextBox.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit shows the progress bar, and emptying the box hides it again; e.g.
                // typing "L" shows it and deleting back to "" hides it.
                mPbPlaceSearchProgressBar.setVisibility(View.VISIBLE);

                if (mActPlaceSearchTextBox.getText().length() == 0) {
                    mPbPlaceSearchProgressBar.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void setPlaceSearchBoxText(String locationName) {
        // The field is null before ButterKnife.bind runs and after the bindings are cleared, so
        // the text is only set when the view is bound.
        if (mActPlaceSearchTextBox != null) {
            mActPlaceSearchTextBox.setText(locationName);
        }
    }

    @Override
    public void startMainActivity() {
        // Move to main screen activity
        Intent goToMainActivity = new Intent(this, MainActivity.class);
        // If MainActivity is already in the task, the activities above it are cleared instead of
        // starting a second copy.
        goToMainActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(goToMainActivity);

        // Exit the activity stack
        finish();
    }

    /**
     * Handle RemoteSyncCompletedEvent
     *
     * @param event Remote sync completed event
     */
    public void onEventMainThread(RemoteSyncCompletedEvent event) {
        // Runs on the main thread, which startActivity and finish need, because the service may
        // post this event from another thread.
        startMainActivity();
    }

    /**
     * Start weather information service in background
     */
    private void startService() {
        Calendar cal = Calendar.getInstance();
        Intent intent = new Intent(this, WeatherItService.class);
        // Request code 0 and no flags give the same PendingIntent every time, so setting the alarm
        // again replaces the earlier repeating alarm instead of adding a second one.
        PendingIntent pintent = PendingIntent.getService(this, 0, intent, 0);
        AlarmManager alarm = (AlarmManager) getSystemService(Context.ALARM_SERVICE);

        // Start Service every 30min
        alarm.setInexactRepeating(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(), WIConstants.AUTO_UPDATE_FREQUENCY, pintent);
        // Runs a sync straight away, because the repeating alarm is inexact and may fire later
        // than its start time; onStartCommand runs even if the service already exists.
        startService(new Intent(this, WeatherItService.class));
    }
}
