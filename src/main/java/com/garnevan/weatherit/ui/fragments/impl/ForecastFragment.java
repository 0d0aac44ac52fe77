/*
 * Fragment that shows the selected location's forecast: location and date text, an hourly strip
 * and a vertical daily list. onAttach takes the host Context as the click listener. onCreateView
 * then inflates the layout, attaches a ForecastPresenter, binds the views, registers with EventBus
 * and asks the presenter to initialize. The presenter pushes data back through the ForecastView
 * setters. Sync events are forwarded to the presenter, and taps in either list go to the host. The
 * EventBus registration made in onCreateView is undone in onDestroyView.
 */
package com.garnevan.weatherit.ui.fragments.impl;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garnevan.weatherit.R;
import com.garnevan.weatherit.event.RemoteSyncCompletedEvent;
import com.garnevan.weatherit.event.RemoteSyncStartedEvent;
import com.garnevan.weatherit.model.DailyCondition;
import com.garnevan.weatherit.model.HourlyCondition;
import com.garnevan.weatherit.ui.adapters.DailyItemAdapter;
import com.garnevan.weatherit.ui.base.impl.BaseFragment;
import com.garnevan.weatherit.ui.components.HourlyScrollViewAdapter;
import com.garnevan.weatherit.ui.components.WITextView;
import com.garnevan.weatherit.ui.fragments.ForecastView;
import com.garnevan.weatherit.ui.presenters.ForecastPresenter;

import de.greenrobot.event.EventBus;

import java.util.List;

public class ForecastFragment extends BaseFragment <ForecastView, ForecastPresenter> implements ForecastView {

    private static final String TAG = "ForecastFragment";


    /**
     * Built in onCreateView only when a listener is present; setDailyItems calls update on it.
     */
    private DailyItemAdapter mDailyItemAdapter;

    @BindView(R.id.tv_location)
    public WITextView mTvLocationText;

    @BindView(R.id.tv_date)
    public WITextView mTvDateText;

    @BindView(R.id.ll_hourly_item_layout)
    public HourlyScrollViewAdapter mllHourlyItemAdapter;

    @BindView(R.id.rv_daily_item_layout)
    public RecyclerView mRvDailyItemLayout;

    /**
     * Set in onAttach, which the fragment lifecycle runs before onCreateView, so it is normally
     * available when the daily adapter is built.
     */
    private ForecastViewListener mListener;

    /**
     * Callbacks the host must implement. The first receives a tapped daily row with its hourly
     * data; the second receives a tapped hourly item with its date string.
     */
    public interface ForecastViewListener{
        void onForecastDetailClick (DailyCondition weatherConditionInfo, HourlyCondition hourlyInfo);
        void onForecastDetailClick (HourlyCondition weatherConditionInfo, String date);
    }

    /**
     * greenrobot EventBus delivers onEventMainThread handlers on the main thread, and only while
     * this fragment is registered.
     */
    public void onEventMainThread(RemoteSyncStartedEvent e){
        getPresenter().handleOnRemoteSyncStartedEvent();
    }

    public void onEventMainThread(RemoteSyncCompletedEvent e){
        getPresenter().handleOnRemoteSyncCompletedEvent();
    }

    public static ForecastFragment newInstance() {
        return new ForecastFragment();
    }

    public ForecastFragment(){}

    @Override
    public View onCreateView (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.r_fragment_forecast, container, false);

        setPresenter(this, ForecastPresenter.class);

        // Fills the @BindView fields through ForecastFragment$$ViewBinder; a view id missing from
        // the layout throws here.
        ButterKnife.bind(this, view);

        // Registered only once the views exist, so sync handlers that reach the presenter can
        // update bound views.
        EventBus.getDefault().register(this);

        if (mListener != null) {
            mDailyItemAdapter = new DailyItemAdapter(new DailyItemAdapter.OnDailyItemClickListener() {
                @Override
                public void onClick(DailyCondition dailyInfo, HourlyCondition hourlyInfo) {
                    mListener.onForecastDetailClick(dailyInfo, hourlyInfo);
                }
            });

        }

        mRvDailyItemLayout.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // A null animator makes list changes appear without item animations.
        mRvDailyItemLayout.setItemAnimator(null);
        mRvDailyItemLayout.setAdapter(mDailyItemAdapter);

        // Runs last because the presenter synchronously calls the setters, which need the bound
        // views and the adapter already attached to the RecyclerView.
        getPresenter().initialize();

        return view;
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        // Unregistering before the view is torn down stops sync events from reaching this fragment
        // once it has no views.
        super.onDestroyView();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        try {
            // A host Context that does not implement the interface fails here, with a message
            // naming that context.
            mListener = (ForecastViewListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException("ForecastFragment " + context.toString() + " must implement ForecastViewListener ");
        }
    }

    @Override
    public void setLocationText(String location) {
        mTvLocationText.setText(location);
    }

    @Override
    public void setDateText(String date) {
        mTvDateText.setText(date);
    }

    @Override
    public void setHourlyItems(List<HourlyCondition> newHourlyItems, String date, boolean isUpdate) {
        // A fresh click listener is passed on every update; isUpdate and date go to the hourly
        // component unchanged.
        mllHourlyItemAdapter.update(newHourlyItems, date, isUpdate, new HourlyScrollViewAdapter.HourlyScrollViewListener() {
            @Override
            public void onClickHourlyItem(HourlyCondition weatherConditionInfo, String date) {
                mListener.onForecastDetailClick(weatherConditionInfo, date);
            }
        });
    }

    @Override
    public void setDailyItems(List<DailyCondition> dailyItems) {
        mDailyItemAdapter.update(dailyItems);
    }
}
