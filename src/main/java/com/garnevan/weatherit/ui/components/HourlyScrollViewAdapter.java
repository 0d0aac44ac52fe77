/*
 * Fills this LinearLayout with a row of hourly forecast cells and reports cell clicks along with
 * the day each hour belongs to. update either clears the row and inflates one HourlyItemViewHolder
 * per HourlyCondition, or rebinds the holders kept from the last reset in place. Each holder binds
 * the hour label, clothes icon, temperature and click listener for one cell. Items after the 23
 * o'clock entry count as the next day: their date comes from formatDateToTomorrow and their hour
 * label is bold.
 */
package com.garnevan.weatherit.ui.components;

import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.DrawableRes;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.garnevan.weatherit.R;
import com.garnevan.weatherit.constant.WIConstants;
import com.garnevan.weatherit.model.HourlyCondition;
import com.garnevan.weatherit.util.ItemUtil;
import com.garnevan.weatherit.util.Logger;
import com.garnevan.weatherit.util.WIUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class HourlyScrollViewAdapter extends LinearLayout {

    private static final String TAG = "WIHourlyScrollViewAdapter";

    private Context mContext;
    /**
     * Holders are kept in the same order as the child views, so update can reach the holder for
     * item i by index when rebinding.
     */
    private List<HourlyItemViewHolder> mHourlyItemViewHolders = new ArrayList<>();

    public HourlyScrollViewAdapter(Context context) {
        super(context);
        mContext = context;
    }

    public HourlyScrollViewAdapter(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    /**
     * With isUpdate true, holders are fetched by position, so newHourlyItems may hold no more
     * entries than the last reset created; with fewer, the trailing cells keep their old content.
     * date is the day of the first item.
     */
    public void update(List<HourlyCondition> newHourlyItems, String date, boolean isUpdate, final HourlyScrollViewListener listener) {
        // Reset the view
        if (!isUpdate) {
            mHourlyItemViewHolders = new ArrayList<>();
            removeAllViews();
        }

        // Turns true after the item for hour 23 is bound, so every later item counts as tomorrow,
        // while the 23 o'clock item itself still uses date.
        boolean isNextDay = false;
        for (int i = 0; i < newHourlyItems.size(); i++) {
            final HourlyCondition hourlyItem = newHourlyItems.get(i);
            HourlyItemViewHolder hourlyItemViewHolder;
            if (isUpdate) {
                hourlyItemViewHolder = mHourlyItemViewHolders.get(i);
            } else {
                hourlyItemViewHolder = new HourlyItemViewHolder(mContext);
                mHourlyItemViewHolders.add(hourlyItemViewHolder);
                addView(hourlyItemViewHolder.hourlyLayout);
            }

            // Time is given as hhmm, e.g. 900 or 2300
            int hour = Integer.parseInt(hourlyItem.getTime()) / 100;
            // itemDate is computed per item and captured by the click lambda below, so each cell
            // reports its own day. For example, 1530 gives hour 15, and the minutes are dropped.
            String itemDate = isNextDay ? formatDateToTomorrow(date) : date;
            String feelLikeTemperature = hourlyItem.getFeelsLikeF();
            // The clothes icon is picked from the feels-like temperature, not from the temperature
            // shown in the cell.
            @DrawableRes
            int clothesIcon = ItemUtil.getTopWearDrawableId(feelLikeTemperature);
            hourlyItemViewHolder.update(
                    WIUtils.convertHourToStr(hour),
                    clothesIcon,
                    hourlyItem,
                    isNextDay,
                    condition -> listener.onClickHourlyItem(hourlyItem, itemDate));

            if (hour == 23) {
                isNextDay = true;
            }
        }
    }

    /**
     * Parses date with the server pattern and adds one day through Calendar, so month and year
     * ends roll over. It then formats the result back with the same pattern. On a parse failure it
     * returns an empty string, and the listener then receives that as the date of next-day items.
     */
    private String formatDateToTomorrow(String date) {
        Date dateFromStr;
        try {
            DateFormat df = new SimpleDateFormat(WIConstants.SERVER_DATE_FORMAT, Locale.US);
            dateFromStr = df.parse(date);

            Calendar c = Calendar.getInstance();
            c.setTime(dateFromStr);
            c.add(Calendar.DATE, 1);
            dateFromStr = c.getTime();
        } catch (ParseException e) {
            Logger.e(TAG, "Failed to parse day format");
            return "";
        }
        DateFormat fmt = new SimpleDateFormat(WIConstants.SERVER_DATE_FORMAT, Locale.US);
        return fmt.format(dateFromStr);
    }

    public interface HourlyScrollViewListener {
        void onClickHourlyItem(HourlyCondition hourlyCondition, String date);
    }

    static class HourlyItemViewHolder {

        public LinearLayout hourlyLayout;
        public WITextView hourText;
        public ImageView hourlyIcon;
        public WITextView hourlyTemperature;

        public HourlyItemViewHolder(Context context) {
            hourlyLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.r_layout_hourly_item, null);
            hourText = (WITextView) hourlyLayout.findViewById(R.id.tv_hour_text);
            hourlyIcon = (ImageView) hourlyLayout.findViewById(R.id.iv_hourly_icon);
            hourlyTemperature = (WITextView) hourlyLayout.findViewById(R.id.tv_hourly_temperature);
        }

        public void update(String hour, @DrawableRes int icon, HourlyCondition hourlyCondition, boolean isNextDay, final HourlyScrollViewItemListener listener) {
            hourlyLayout.setOnClickListener(view -> listener.onClickHourlyItem(hourlyCondition));
            hourText.setText(hour);
            hourlyIcon.setImageResource(icon);
            // A leading space and the degree character follow the Fahrenheit value, so a
            // temperature of 72 shows as a space, 72 and the degree symbol.
            hourlyTemperature.setText(String.format(" %s%c", hourlyCondition.getTempF(), WIConstants.DEGREE_SYMBOL));
            if (isNextDay) {
                hourText.setTypeface(null, Typeface.BOLD);
            } else {
                // Holders are reused when isUpdate is true, so the normal style must be set
                // explicitly to clear any bold left from an earlier next-day item.
                hourText.setTypeface(Typeface.create(hourText.getTypeface(), Typeface.NORMAL));
            }
        }

        public interface HourlyScrollViewItemListener {
            void onClickHourlyItem(HourlyCondition hourlyCondition);
        }
    }
}
