/*
 * Shows current weather: inflates the layout, binds views, attaches a CurrentPresenter and then
 * hands control to it. Clicks on the menu and refresh buttons go to the hosting
 * CurrentViewListener. Sync start and completion events arriving over EventBus are passed on to
 * the presenter, and the fragment is registered on the default EventBus between onCreateView and
 * onDestroyView. The temperature block and the two icons only play a short scale pulse when
 * tapped.
 */
package com.garnevan.weatherit.ui.fragments.impl;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garnevan.weatherit.R;
import com.garnevan.weatherit.WeatherItApplication;
import com.garnevan.weatherit.constant.WIConstants;
import com.garnevan.weatherit.event.RemoteSyncCompletedEvent;
import com.garnevan.weatherit.event.RemoteSyncStartedEvent;
import com.garnevan.weatherit.ui.base.impl.BaseFragment;
import com.garnevan.weatherit.ui.components.WITextView;
import com.garnevan.weatherit.ui.fragments.CurrentView;
import com.garnevan.weatherit.ui.presenters.CurrentPresenter;

import de.greenrobot.event.EventBus;

public class CurrentFragment extends BaseFragment<CurrentView, CurrentPresenter> implements CurrentView {
    /**
     * Public so the binder can assign these directly; they are valid only after ButterKnife.bind
     * in onCreateView.
     */
    @BindView(R.id.iv_sliding_menu_btn)
    public ImageView mSlidingMenuBtn;
    @BindView(R.id.iv_refresh_btn)
    public ImageView mIvRefreshBtn;
    @BindView(R.id.tv_location)
    public WITextView mTvLocationText;
    @BindView(R.id.tv_date)
    public WITextView mTvDateText;
    @BindView(R.id.ll_temperature_layout)
    public LinearLayout mTemperatureLayout;
    @BindView(R.id.tv_temperature)
    public WITextView mTvTemperatureText;
    @BindView(R.id.tv_degree_symbol)
    public WITextView mTvDegreeSymbolText;
    @BindView(R.id.iv_weather_icon)
    public ImageView mIvWeatherIcon;
    @BindView(R.id.iv_clothes_icon)
    public ImageView mIvClothesIcon;

    /**
     * Receives the two button clicks; stays null until newInstance or setListener supplies it.
     */
    private CurrentViewListener mListener;

    public interface CurrentViewListener {
        void onSlidingMenuBtnPressed();
        void onRefreshBtnPressed();
    }
    /**
     * By the onEventMainThread naming, EventBus delivers these on the main thread, so the
     * presenter may touch views here.
     */
    public void onEventMainThread(RemoteSyncStartedEvent event) {
        getPresenter().handleOnRemoteSyncStartedEvent();
    }

    public void onEventMainThread(RemoteSyncCompletedEvent event) {
        getPresenter().handleOnRemoteSyncCompletedEvent();
    }

    /**
     * Create the fragment through this method. Both click handlers call mListener directly, so it
     * must be non-null. A page restored with its activity is built without this method, and
     * MainViewPagerAdapter hands it the listener through setListener.
     */
    public static CurrentFragment newInstance(CurrentViewListener listener) {
        CurrentFragment currentFragment = new CurrentFragment();
        currentFragment.mListener = listener;
        return currentFragment;
    }

    public void setListener(CurrentViewListener listener) {
        mListener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The presenter is attached before binding, but initialize runs only at the end. Anything
        // it does with the view then finds every field bound and every listener set.
        View view = inflater.inflate(R.layout.r_fragment_current, container, false);
        setPresenter(this, CurrentPresenter.class);
        ButterKnife.bind(this, view);

        // Paired with unregister in onDestroyView.
        EventBus.getDefault().register(this);
        // Sliding Menu Button
        mSlidingMenuBtn.setOnClickListener(v -> mListener.onSlidingMenuBtnPressed());
        // Refresh Button
        mIvRefreshBtn.setOnClickListener(v -> mListener.onRefreshBtnPressed());
        // Degree symbol of temperature
        mTvDegreeSymbolText.setText(String.format("%c", WIConstants.DEGREE_SYMBOL));
        // Click effect on some text views and icons
        initClickEffect(mTemperatureLayout);
        initClickEffect(mIvWeatherIcon);
        initClickEffect(mIvClothesIcon);
        getPresenter().initialize();
        return view;
    }

    @Override
    public void onDestroyView() {
        // Unregistering comes before super so no event reaches a view that is being torn down.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void rotateRefreshBtn() {
        // Change the refresh button to spinning animation
        Animation rotateAnimation = AnimationUtils.loadAnimation(WeatherItApplication.getApp(),
                R.anim.rotate);
        // Loads the rotate animation with the application context; stopRefreshBtn ends it by
        // clearing the animation from the same view.
        mIvRefreshBtn.startAnimation(rotateAnimation);
    }

    @Override
    public void stopRefreshBtn() {
        // Stop refresh button's spinning
        mIvRefreshBtn.clearAnimation();
    }

    @Override
    public void setLocationText(String text) {
        mTvLocationText.setText(text);
    }

    @Override
    public void setDateText(String text) {
        mTvDateText.setText(text);
    }

    @Override
    public void setTemperatureText(String text) {
        mTvTemperatureText.setText(text);
    }

    @Override
    public void setWeatherIcon(@DrawableRes int resId) {
        mIvWeatherIcon.setImageResource(resId);
    }

    @Override
    public void setClothesIcon(@DrawableRes int resId) {
        mIvClothesIcon.setImageResource(resId);
    }

    /**
     * On API 11 and above, a tap scales the view to 110% on both axes over 200 ms. REVERSE with
     * one repeat then plays it back to normal size, 400 ms in all. Taps during a running pulse are
     * ignored, so it never restarts midway. This replaces any click listener the view had, and on
     * older versions nothing is attached.
     */
    private void initClickEffect(View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            ObjectAnimator scaleBoundAnimatorX = ObjectAnimator
                    .ofFloat(view, "scaleX", 1.1F);
            scaleBoundAnimatorX.setRepeatMode(ValueAnimator.REVERSE);
            scaleBoundAnimatorX.setRepeatCount(1);
            scaleBoundAnimatorX.setDuration(200L);

            ObjectAnimator scaleBoundAnimatorY = ObjectAnimator
                    .ofFloat(view, "scaleY", 1.1F);
            scaleBoundAnimatorY.setRepeatMode(ValueAnimator.REVERSE);
            scaleBoundAnimatorY.setRepeatCount(1);
            scaleBoundAnimatorY.setDuration(200L);

            AnimatorSet scaleBoundAnimatorSet = new AnimatorSet();
            // playTogether keeps X and Y in step, so the view grows evenly.
            scaleBoundAnimatorSet.playTogether(scaleBoundAnimatorX, scaleBoundAnimatorY);

            view.setOnClickListener(v -> {
                if (!scaleBoundAnimatorSet.isRunning()) {
                    scaleBoundAnimatorSet.start();
                }
            });
        }
    }
}
