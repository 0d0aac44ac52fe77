/*
 * Runs the weather app's main screen: a two-page pager with a dot indicator, and a left sliding
 * menu holding place search, a current-location row and a list of saved locations. User actions
 * are forwarded to MainPresenter, which drives the screen back through the MainView methods here:
 * it adds, removes or highlights location rows, moves the pager and toggles the menu. Location
 * rows are found again later by tags. Each row root carries the location id and its children carry
 * LocationItemTag values. Several view fields exist only after setSlidingMenu or setMainPager has
 * run, which is why some setters check for null first.
 */
package com.garnevan.weatherit.ui.activities.impl;

import android.Manifest;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.garnevan.weatherit.R;
import com.garnevan.weatherit.WeatherItApplication;
import com.garnevan.weatherit.event.LocationItemInsertedEvent;
import com.garnevan.weatherit.model.DailyCondition;
import com.garnevan.weatherit.model.HourlyCondition;
import com.garnevan.weatherit.model.Location;
import com.garnevan.weatherit.model.LocationItemTag;
import com.garnevan.weatherit.model.Place;
import com.garnevan.weatherit.service.WeatherItService;
import com.garnevan.weatherit.ui.activities.MainView;
import com.garnevan.weatherit.ui.adapters.MainViewPagerAdapter;
import com.garnevan.weatherit.ui.adapters.PlaceAutoCompleteAdapter;
import com.garnevan.weatherit.ui.base.impl.BaseActivity;
import com.garnevan.weatherit.ui.components.DetailPopupWindow;
import com.garnevan.weatherit.ui.components.WITextView;
import com.garnevan.weatherit.ui.fragments.impl.CurrentFragment;
import com.garnevan.weatherit.ui.fragments.impl.ForecastFragment;
import com.garnevan.weatherit.ui.presenters.MainPresenter;
import com.garnevan.weatherit.util.Logger;

import de.greenrobot.event.EventBus;

import java.util.Calendar;

public class MainActivity extends BaseActivity<MainView, MainPresenter> implements MainView,
        ForecastFragment.ForecastViewListener {

    /**
     * Request codes that route results back into onRequestPermissionsResult and onActivityResult;
     * the two must stay distinct.
     */
    private static final int REQUEST_CODE_LOCATION_PERMISSION = 100;
    private static final int REQUEST_CODE_GPS_SETTING = 200;

    /**
     * Null until setSlidingMenu runs; onBackPressed and toggleSlidingMenu use it without a null
     * check.
     */
    private SlidingMenu mSlidingMenu;
    /**
     * These views live inside the sliding menu and are looked up in setSlidingMenu; the setters
     * below check them for null because they are unset before then.
     */
    private AutoCompleteTextView mActPlaceSearchTextBox;
    private ProgressBar mPbPlaceSearchProgressBar;
    private LinearLayout mllLocationListLayout;
    private LinearLayout mllCurrentLocationLayout;
    private ImageView mIvCurrentLocationCheckbox;

    /**
     * Filled by ButterKnife.bind in onCreate; setMainPager later looks the pager up again under
     * the same id.
     */
    @BindView(R.id.vp_main)
    public ViewPager mMainPager;
    @BindView(R.id.iv_page_indicator_one)
    public ImageView mIvPageIndicatorOne;
    @BindView(R.id.iv_page_indicator_two)
    public ImageView mIvPageIndicatorTwo;

    /**
     * Created in setMainPager around the listener the presenter supplies.
     */
    private MainViewPagerAdapter mMainPagerAdapter;

    /**
     * EventBus callback, delivered on the main thread because of the onEventMainThread name. It
     * only arrives between register in onCreate and unregister in onDestroy, and only the inserted
     * location id reaches the presenter.
     */
    public void onEventMainThread(LocationItemInsertedEvent event) {
        getPresenter().handleOnLocationItemInsertedEvent(event.getLocationId());
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before ButterKnife.bind, which looks up vp_main and both
        // indicator dots in it and fails if any is missing.
        setContentView(R.layout.r_activity_main);
        // The presenter has to be attached before initialize is called on it below.
        setPresenter(this, MainPresenter.class);
        ButterKnife.bind(this);

        getPresenter().initialize();

        // Registration comes after initialize, so an event posted while initialize runs is not
        // delivered to this activity.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();


        // Mirrors the register call in onCreate so the bus drops its reference to the destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_CODE_GPS_SETTING: {
                // The result code is ignored: whether or not the user turned location on in the
                // settings screen, the current-location handler runs again.
                getPresenter().handleOnCurrentLocationSelected();

                break;
            }

            default: {

                super.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void onBackPressed() {

        // The presenter receives whether the menu is open and returns true when it has handled the
        // press. Only on false does the default behaviour run, which finishes the activity.
        if (!getPresenter().handleOnBackPressed(mSlidingMenu.isMenuShowing())) {

            super.onBackPressed();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE_LOCATION_PERMISSION: {
                // grantResults runs parallel to permissions, so index i pairs each permission with
                // its result. Results are only logged here. An interrupted request delivers empty
                // arrays and logs nothing.
                for (int i = 0; i < permissions.length; i++) {
                    if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                        Logger.d("Permissions", "Permission Granted: " + permissions[i]);
                    } else if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                        Logger.d("Permissions", "Permission Denied: " + permissions[i]);
                    }
                }

                break;
            }

            default: {
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }
    }

    @Override
    public void onForecastDetailClick(DailyCondition dailyCondition, HourlyCondition hourlyCondition) {
        getPresenter().handleOnForecastDetailClick(dailyCondition, hourlyCondition);
    }

    @Override
    public void onForecastDetailClick(HourlyCondition hourlyCondition, String date) {
        getPresenter().handleOnForecastDetailClick(hourlyCondition, date);
    }

    @Override
    public void showDetailPopupWindow(DailyCondition dailyCondition, HourlyCondition hourlyCondition) {

        // A new popup is built for every click; nothing keeps a reference to it after show.
        DetailPopupWindow detailPopupWindow = new DetailPopupWindow(this, dailyCondition, hourlyCondition);

        detailPopupWindow.show();
    }

    @Override
    public void showDetailPopupWindow(HourlyCondition hourlyCondition, String date) {

        DetailPopupWindow detailPopupWindow = new DetailPopupWindow(this, hourlyCondition, date);

        detailPopupWindow.show();
    }

    /**
     * starts background weather API service
     */
    private void startService() {

        // The alarm first fires at the current time and then roughly every half hour. It is
        // inexact, so the system may shift it, and RTC_WAKEUP wakes the device.
        Calendar cal = Calendar.getInstance();

        Intent intent = new Intent(this, WeatherItService.class);

        // Request code 0 and no flags mean a later call gets a matching PendingIntent. Setting an
        // alarm with an equal PendingIntent replaces the earlier alarm instead of adding a second
        // one.
        PendingIntent pintent = PendingIntent.getService(this, 0, intent, 0);

        AlarmManager alarm = (AlarmManager) getSystemService(Context.ALARM_SERVICE);

        alarm.setInexactRepeating(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(), AlarmManager.INTERVAL_HALF_HOUR, pintent);

        // Also starts the service right away instead of waiting for the first alarm.
        startService(new Intent(this, WeatherItService.class));
    }

    @Override
    public void setMainPager(CurrentFragment.CurrentViewListener currentViewListener) {
        mMainPagerAdapter = new MainViewPagerAdapter(getSupportFragmentManager(), currentViewListener);
        // Looks the pager up again by id, replacing the reference set by ButterKnife.bind with the
        // view found under that same id.
        mMainPager = (ViewPager) findViewById(R.id.vp_main);

        mMainPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {

                // Only page selection is passed on to the presenter; scroll progress and scroll
                // state changes are ignored.
                getPresenter().handleOnPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        mMainPager.setAdapter(mMainPagerAdapter);
    }

    @Override
    public void setPageIndicator(int position) {

        // Any position other than these two constants leaves both dots as they were.
        if (position == MainViewPagerAdapter.CURRENT_PAGE_POSITION) {

            mIvPageIndicatorOne.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.circle_selected));
            mIvPageIndicatorTwo.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.circle_unselected));
        } else if (position == MainViewPagerAdapter.FORECAST_PAGE_POSITION) {

            mIvPageIndicatorOne.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.circle_unselected));
            mIvPageIndicatorTwo.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.circle_selected));
        }
    }

    @Override
    public void setPagerPosition(int position) {

        mMainPager.setCurrentItem(position);
    }

    @Override
    public void setSlidingMenu() {

        mSlidingMenu = new SlidingMenu(this);

        mSlidingMenu.setMode(SlidingMenu.LEFT);
        mSlidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
        mSlidingMenu.setShadowWidthRes(R.dimen.shadow_width);
        mSlidingMenu.setShadowDrawable(R.drawable.shadow);
        mSlidingMenu.setBehindOffsetRes(R.dimen.slidingmenu_offset);
        // Closing the menu hides the soft keyboard, which the search box may have opened.
        mSlidingMenu.setOnCloseListener(() -> closeKeyboard(mSlidingMenu));

        // Attaching wraps the activity's content. setMenu then inflates the menu layout, and the
        // lookups below search that inflated menu, so they must come after both calls.
        mSlidingMenu.attachToActivity(this, SlidingMenu.SLIDING_CONTENT);

        mSlidingMenu.setMenu(R.layout.r_layout_sliding_menu);

        mActPlaceSearchTextBox = (AutoCompleteTextView) mSlidingMenu.findViewById(R.id.tv_autocomplete_text_box);
        mPbPlaceSearchProgressBar = (ProgressBar) mSlidingMenu.findViewById(R.id.pb_autocomplete_progressbar);
        mllCurrentLocationLayout = (LinearLayout) mSlidingMenu.findViewById(R.id.ll_current_location);
        mIvCurrentLocationCheckbox = (ImageView) mSlidingMenu.findViewById(R.id.iv_current_location_checkbox);
        // This view is looked up through the activity rather than the menu; that works because the
        // attached menu is by now part of the activity's view tree.
        mllLocationListLayout = (LinearLayout) findViewById(R.id.ll_location_list);

        mllCurrentLocationLayout.setOnClickListener(v -> {

            getPresenter().handleOnCurrentLocationSelected();
        });

        mActPlaceSearchTextBox.setAdapter(new PlaceAutoCompleteAdapter(this, R.layout.textview_place));
        mActPlaceSearchTextBox.setHint(getResources().getString(R.string.auto_text_hint));
        mActPlaceSearchTextBox.setTypeface(WeatherItApplication.getApp().getPrimaryFont(), Typeface.BOLD);
        // The adapter's items are Place objects, so the chosen item is cast and handed to the
        // presenter.
        mActPlaceSearchTextBox.setOnItemClickListener((parent, view, position, id) -> {

            getPresenter().handleOnPlaceSelectedInSearch(((Place) parent.getItemAtPosition(position)));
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

                // Any edit shows the spinner, and an edit that leaves the box empty hides it again
                // at once. Otherwise it stays visible until setSlidingMenuProgressBar hides it.
                mPbPlaceSearchProgressBar.setVisibility(View.VISIBLE);

                if (mActPlaceSearchTextBox.getText().length() == 0) {

                    mPbPlaceSearchProgressBar.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void setSlidingMenuTouchMode(boolean enable) {

        if (mSlidingMenu != null) {
            // TOUCHMODE_NONE stops the menu from being swiped open over the content;
            // toggleSlidingMenu can still open it.
            mSlidingMenu.setTouchModeAbove(enable ? SlidingMenu.TOUCHMODE_FULLSCREEN : SlidingMenu.TOUCHMODE_NONE);
        }
    }

    @Override
    public void toggleSlidingMenu() {

        // Needs setSlidingMenu to have run first, since there is no null check here.
        mSlidingMenu.toggle();
    }

    @Override
    public void setSlidingMenuProgressBar(boolean show) {

        if (mPbPlaceSearchProgressBar != null) {

            mPbPlaceSearchProgressBar.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void setCurrentLocationCheckBox(boolean checked) {
        if (mIvCurrentLocationCheckbox != null) {

            mIvCurrentLocationCheckbox.setImageResource(checked ? R.drawable.ic_action_checkbox_checked : R.drawable.ic_action_checkbox_unchecked);
        }
    }

    @Override
    public void setPlaceSearchBoxText(String text) {
        if (mActPlaceSearchTextBox != null) {
            // setText fires the TextWatcher above, so any non-empty text set here also shows the
            // progress bar.
            mActPlaceSearchTextBox.setText(text);
        }
    }

    @Override
    public void addLocationItemView(Location location, boolean isLocationSelected) {

        // Inflated with the list as parent only for layout params and not attached yet (false), so
        // addView below can insert it at index 0.
        final ViewGroup locationView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.r_layout_location_item, mllLocationListLayout, false);

        LinearLayout llClickLayout = (LinearLayout) locationView.findViewById(R.id.ll_click_layout);
        LinearLayout llTextLayout = (LinearLayout) locationView.findViewById(R.id.ll_text_layout);
        WITextView tvCityState = (WITextView) locationView.findViewById(R.id.tv_city_state);
        WITextView tvCountry = (WITextView) locationView.findViewById(R.id.tv_country);
        ImageView ivRemoveCity = (ImageView) locationView.findViewById(R.id.iv_remove_city);

        // The row root carries the location id, which removeLocationItemView and
        // selectLocationItemView match on. The children get LocationItemTag values so the
        // selection methods can find them again by tag.
        locationView.setTag(location.getId());
        llClickLayout.setTag(LocationItemTag.LL_CLICK_LAYOUT);
        llTextLayout.setTag(LocationItemTag.LL_TEXT_LAYOUT);
        tvCityState.setTag(LocationItemTag.TV_CITY_STATE);
        tvCountry.setTag(LocationItemTag.TV_COUNTRY);
        ivRemoveCity.setTag(LocationItemTag.IV_REMOVE_LOCATION);

        llClickLayout.setOnClickListener(v -> {

            getPresenter().handleOnLocationSelectedInList(location);
        });

        ivRemoveCity.setOnClickListener(v -> {

            getPresenter().handleOnRemoveLocation(location);
        });

        // With a city, the row reads city and state: Austin and Texas give "Austin, Texas". With a
        // null city only the state shows, "Texas". A null state would print as "null".
        if (location.getCity() != null) {

            tvCityState.setText(String.format("%s, %s", location.getCity(), location.getState()));
        } else {

            tvCityState.setText(String.format("%s", location.getState()));
        }
        tvCountry.setText(location.getCountry());

        // The selected row hides its remove icon with GONE and shows bold text, so that location
        // cannot be removed from its own row.
        if (isLocationSelected) {

            ivRemoveCity.setVisibility(View.GONE);
            tvCityState.setTypeface(tvCityState.getTypeface(), Typeface.BOLD);
            tvCountry.setTypeface(tvCountry.getTypeface(), Typeface.BOLD);
        } else {

            ivRemoveCity.setVisibility(View.VISIBLE);
            tvCityState.setTypeface(tvCityState.getTypeface(), Typeface.NORMAL);
            tvCountry.setTypeface(tvCountry.getTypeface(), Typeface.NORMAL);
        }

        // Index 0 puts each new row at the top, so rows appear in reverse order of adding.
        mllLocationListLayout.addView(locationView, 0);
    }

    @Override
    public void removeLocationItemView(String tag) {

        // findViewWithTag compares tags with equals, so a location id matches the row root tagged
        // in addLocationItemView.
        View v = mllLocationListLayout.findViewWithTag(tag);

        mllLocationListLayout.removeView(v);
    }

    @Override
    public void selectLocationItemView(String locationId) {

        // Walks every row. The row whose root tag equals locationId gets bold text and an
        // INVISIBLE remove icon that keeps its space; all others get normal text and a visible
        // icon. Rows missing a tagged child are skipped. Unlike addLocationItemView, this resets
        // the typeface to the app's primary font.
        for (int i = 0; i < mllLocationListLayout.getChildCount(); i++) {
            ViewGroup locationView = (ViewGroup) mllLocationListLayout.getChildAt(i);

            LinearLayout llClickLayout = (LinearLayout) locationView.findViewWithTag(LocationItemTag.LL_CLICK_LAYOUT);

            ImageView ivRemoveLocation = (ImageView) locationView.findViewWithTag(LocationItemTag.IV_REMOVE_LOCATION);

            if (llClickLayout != null) {

                LinearLayout llTextLayout = (LinearLayout) llClickLayout.findViewWithTag(LocationItemTag.LL_TEXT_LAYOUT);

                if (llTextLayout != null) {

                    WITextView tvCityState = (WITextView) llTextLayout.findViewWithTag(LocationItemTag.TV_CITY_STATE);
                    WITextView tvCountry = (WITextView) llTextLayout.findViewWithTag(LocationItemTag.TV_COUNTRY);

                    if (tvCityState != null && tvCountry != null) {

                        // equals is called on locationId, so it must be non-null; a root tag of
                        // another type never matches.
                        if (locationId.equals(locationView.getTag())) {

                            ivRemoveLocation.setVisibility(View.INVISIBLE);
                            tvCityState.setTypeface(WeatherItApplication.getApp().getPrimaryFont(), Typeface.BOLD);
                            tvCountry.setTypeface(WeatherItApplication.getApp().getPrimaryFont(), Typeface.BOLD);
                        } else {

                            ivRemoveLocation.setVisibility(View.VISIBLE);
                            tvCityState.setTypeface(WeatherItApplication.getApp().getPrimaryFont(), Typeface.NORMAL);
                            tvCountry.setTypeface(WeatherItApplication.getApp().getPrimaryFont(), Typeface.NORMAL);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void unSelectAllLocationItemViews() {
        // Same walk as selectLocationItemView, but every row gets the unselected look, so
        // afterwards no row is bold and every remove icon is visible.
        for (int i = 0; i < mllLocationListLayout.getChildCount(); i++) {
            ViewGroup locationView = (ViewGroup) mllLocationListLayout.getChildAt(i);

            LinearLayout llClickLayout = (LinearLayout) locationView.findViewWithTag(LocationItemTag.LL_CLICK_LAYOUT);

            ImageView ivRemoveLocation = (ImageView) locationView.findViewWithTag(LocationItemTag.IV_REMOVE_LOCATION);

            if (llClickLayout != null) {

                LinearLayout llTextLayout = (LinearLayout) llClickLayout.findViewWithTag(LocationItemTag.LL_TEXT_LAYOUT);

                if (llTextLayout != null) {

                    WITextView tvCityState = (WITextView) llTextLayout.findViewWithTag(LocationItemTag.TV_CITY_STATE);
                    WITextView tvCountry = (WITextView) llTextLayout.findViewWithTag(LocationItemTag.TV_COUNTRY);

                    if (tvCityState != null && tvCountry != null) {

                        ivRemoveLocation.setVisibility(View.VISIBLE);
                        tvCityState.setTypeface(WeatherItApplication.getApp().getPrimaryFont(), Typeface.NORMAL);
                        tvCountry.setTypeface(WeatherItApplication.getApp().getPrimaryFont(), Typeface.NORMAL);
                    }
                }
            }
        }
    }

    @Override
    public void showLocationPermissionRequest() {

        // shouldShowRequestPermissionRationale returns false both before the first request and
        // after the user asked not to be asked again. In that case the explanation dialog appears
        // first and its OK button makes the request; otherwise the request goes out at once.
        // Either way the answer arrives in onRequestPermissionsResult under
        // REQUEST_CODE_LOCATION_PERMISSION.
        if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION)) {

            //Show permission explanation dialog
            showAlertDialog(this, getString(R.string.location_permission_title), getString(R.string.location_permission_desc),
                    getString(R.string.okay), (dialogInterface, i) -> {

                        //Request permission again
                        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                                REQUEST_CODE_LOCATION_PERMISSION);
                    }, getString(R.string.cancel), null);
        } else {
            //Request permission
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                    REQUEST_CODE_LOCATION_PERMISSION);
        }
    }

    @Override
    public void showLocationSettingRequest() {

        showAlertDialog(this, getString(R.string.location_service_setting_title), getString(R.string.location_service_setting_desc),
                getString(R.string.enable), (dialogInterface, i) -> {

                    // Opens the system location settings for a result. Coming back lands in
                    // onActivityResult under REQUEST_CODE_GPS_SETTING, which re-runs the
                    // current-location flow.
                    startActivityForResult(new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS),
                            REQUEST_CODE_GPS_SETTING);
                }, getString(R.string.cancel), null);
    }
}
