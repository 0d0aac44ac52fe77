/*
 * Shows one row per DailyCondition in a RecyclerView: the weekday, a weather icon taken from the
 * day's first hourly entry, and the max and min temperatures, on alternating row backgrounds.
 * update swaps in a whole new list and redraws. onCreateViewHolder inflates the row layout, and
 * the holder binds its views through ButterKnife. onBindViewHolder fills those views and wires a
 * click that passes the day and its first hourly condition to the listener given at construction.
 */
package com.garnevan.weatherit.ui.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garnevan.weatherit.R;
import com.garnevan.weatherit.constant.WIConstants;
import com.garnevan.weatherit.model.DailyCondition;
import com.garnevan.weatherit.model.HourlyCondition;
import com.garnevan.weatherit.ui.components.WITextView;
import com.garnevan.weatherit.util.Logger;
import com.garnevan.weatherit.util.WIUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class DailyItemAdapter extends RecyclerView.Adapter<DailyItemAdapter.DailyItemHolder> {

    private static final String TAG = "DailyItemAdapter";

    private List<DailyCondition> mDailyItems;
    private OnDailyItemClickListener mListener;

    public DailyItemAdapter(OnDailyItemClickListener listener) {
        // The list starts empty, so getItemCount returns 0 until the first update.
        mDailyItems = new ArrayList<>();
        mListener = listener;
    }

    /**
     * Keeps the caller's list reference rather than copying it. notifyDataSetChanged then rebinds
     * every visible row.
     */
    public void update(List<DailyCondition> dailyItems) {
        this.mDailyItems = dailyItems;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mDailyItems.size();
    }

    @Override
    public void onBindViewHolder(DailyItemAdapter.DailyItemHolder holder, int position) {
        final DailyCondition dailyItem = mDailyItems.get(position);
        // Only the first hourly entry is used, both for the icon and as the second argument of the
        // click callback.
        final HourlyCondition extraDailyItem = dailyItem.getHourlyConditions().get(0);

        if (dailyItem != null && extraDailyItem != null) {
            final int weatherIconResId = WIUtils.getWeatherIconResId(extraDailyItem.getWeatherCode());

            // Even positions get rectangle_background and odd ones rectangle_background2, so rows
            // 0, 2 and 4 share one look and rows 1 and 3 the other. The background is set on every
            // bind because a recycled view still carries the previous row's background.
            int backgroundResId = position % 2 == 0 ? R.drawable.rectangle_background : R.drawable.rectangle_background2;
            holder.itemView.setBackgroundResource(backgroundResId);
            holder.tvDay.setText(getFormattedDay(dailyItem.getDate()));

            holder.ivDailyImage.setImageResource(weatherIconResId);

            // %s followed by %c joins the value and the degree character, so 72 is shown as 72
            // followed by the degree sign.
            holder.tvMaxTemp.setText(String.format("%s%c", dailyItem.getMaxTempF(), WIConstants.DEGREE_SYMBOL));
            holder.tvMinTemp.setText(String.format("%s%c", dailyItem.getMinTempF(), WIConstants.DEGREE_SYMBOL));

            // The lambda captures this row's day and hourly item, so each rebind replaces the
            // listener with one for the new position's data.
            holder.itemView.setOnClickListener((v) -> mListener.onClick(dailyItem, extraDailyItem));
        }
    }

    @Override
    public DailyItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View dailyView = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.r_layout_daily_item, parent, false);

        return new DailyItemHolder(dailyView);
    }

    public interface OnDailyItemClickListener {
        void onClick(DailyCondition dailyCondition, HourlyCondition hourlyCondition);
    }

    /**
     * Parses the server date with SERVER_DATE_FORMAT, then formats it as the short US English
     * weekday in upper case, so a Monday becomes MON. If parsing fails, it logs and returns an
     * empty string, leaving the day label blank.
     */
    private String getFormattedDay(String dateStr) {

        Date date = null;
        try {
            // Locale.US keeps both parsing and the weekday names independent of the device
            // language.
            DateFormat df = new SimpleDateFormat(WIConstants.SERVER_DATE_FORMAT, Locale.US);
            date = df.parse(dateStr);
        } catch (ParseException e) {
            Logger.e(TAG, "Failed to parse day format");
            return "";
        }

        DateFormat df = new SimpleDateFormat("EE", Locale.US);
        return df.format(date).toUpperCase();
    }

    /**
     * The fields are package-visible so the binder class in this package can assign and clear them
     * directly.
     */
    public class DailyItemHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_day_text)
        WITextView tvDay;

        @BindView(R.id.iv_daily_image_icon)
        ImageView ivDailyImage;

        @BindView(R.id.tv_daily_max_temp_text)
        WITextView tvMaxTemp;

        @BindView(R.id.tv_daily_min_temp_text)
        WITextView tvMinTemp;

        public DailyItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
