/*
 * Popup that shows weather details for one day or one hour in a single shared layout. Each
 * constructor inflates the layout, binds its views, fills them and makes that view the popup
 * content, then initialize sets size, touch and background behaviour. The daily view shows max,
 * min, sunrise and sunset but takes its icon, clothing, umbrella and condition values from the
 * noon hourly entry; the hourly view shows one temperature and the hour. Dates in the server
 * format are rewritten in the client format, and the popup closes on the close icon or on an
 * outside touch or scroll.
 */
package com.garnevan.weatherit.ui.components;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TableRow;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garnevan.weatherit.R;
import com.garnevan.weatherit.constant.WIConstants;
import com.garnevan.weatherit.model.DailyCondition;
import com.garnevan.weatherit.model.HourlyCondition;
import com.garnevan.weatherit.util.ItemUtil;
import com.garnevan.weatherit.util.Logger;
import com.garnevan.weatherit.util.WIUtils;

import java.text.SimpleDateFormat;
import java.text.ParseException;
import java.util.Date;
import java.util.Locale;

public class DetailPopupWindow extends PopupWindow {

    private static final String TAG = "DetailPopupWindow";

    /**
     * These fields are package-private because the matching view binder assigns and clears them
     * directly.
     */
    @BindView(R.id.iv_close)
    ImageView mIvClose;

    @BindView(R.id.tv_date)
    WITextView mTvDate;

    @BindView(R.id.tv_hour)
    WITextView mTvHour;

    @BindView(R.id.iv_weather_image_icon)
    ImageView mIvWeatherImage;

    @BindView(R.id.iv_clothes_image_icon)
    ImageView mIvClothesImage;

    @BindView(R.id.iv_item_image_icon)
    ImageView mIvItemImage;

    @BindView(R.id.tr_temperature_layout)
    TableRow mTrTempLayout;

    @BindView(R.id.tv_temp)
    WITextView mTvTemp;

    @BindView(R.id.tr_min_max_temperature_layout)
    TableRow mTrMinMaxTempLayout;

    @BindView(R.id.tv_max_temp)
    WITextView mTvMaxTemp;

    @BindView(R.id.tv_min_temp)
    WITextView mTvMinTemp;

    @BindView(R.id.tv_rain)
    WITextView mTvRain;

    @BindView(R.id.tv_precip)
    WITextView mTvPrecip;

    @BindView(R.id.tv_humidity)
    WITextView mTvHumidity;

    @BindView(R.id.tv_cloudcover)
    WITextView mTvCloudcover;

    @BindView(R.id.tv_visibility)
    WITextView mTvVisibility;

    @BindView(R.id.tv_wind)
    WITextView mTvWind;

    @BindView(R.id.tr_sunrise_sunset_layout)
    TableRow mTrSunriseSunsetLayout;

    @BindView(R.id.tv_sunrise)
    WITextView mTvSunrise;

    @BindView(R.id.tv_sunset)
    WITextView mTvSunset;

    /**
     * Context used for inflation and resource lookup; it is set before the content view is built
     * because the create methods read it.
     */
    private Context mContext;

    /**
     * Daily details; the noon hourly condition supplies the icon, clothing, umbrella and per-hour
     * fields such as rain and wind.
     */
    public DetailPopupWindow(Context context, DailyCondition dailyCondition, HourlyCondition noonWeatherCondition) {
        super(context);
        mContext = context;

        setContentView(createDailyDetailView(dailyCondition, noonWeatherCondition));
        initialize();
    }

    /**
     * Hourly details; date is a server-format string shown above the hour.
     */
    public DetailPopupWindow(Context context, HourlyCondition hourlyCondition, String date) {
        super(context);
        mContext = context;

        setContentView(createHourlyDetailView(hourlyCondition, date));
        initialize();
    }

    private View createHourlyDetailView(HourlyCondition hourlyCondition, String date) {
        View popupView = LayoutInflater.from(mContext).inflate(R.layout.r_layout_detail_window, null);
        // Binds the annotated fields to the views just inflated; none of them may be used before
        // this.
        ButterKnife.bind(this, popupView);

        mIvClose.setOnClickListener(v -> close());
        // The hourly view shows a single temperature row and hides the min/max and sunrise/sunset
        // rows that the daily view uses.
        mTrTempLayout.setVisibility(View.VISIBLE);
        mTrMinMaxTempLayout.setVisibility(View.GONE);
        mTrSunriseSunsetLayout.setVisibility(View.GONE);

        mTvDate.setText(getFormattedDate(date));
        // The time string is read as an hhmm integer and divided by 100, so "1500" gives 15 and
        // "0" gives 0; a non-numeric time throws NumberFormatException.
        mTvHour.setText(WIUtils.convertHourToStr(Integer.parseInt(hourlyCondition.getTime()) / 100));

        mIvWeatherImage.setImageResource(WIUtils.getWeatherIconResId(hourlyCondition.getWeatherCode()));
        mIvClothesImage.setImageResource(ItemUtil.getTopWearDrawableId(hourlyCondition.getFeelsLikeF()));

        // The umbrella icon is set only when needed; otherwise the item image keeps whatever the
        // layout gives it.
        if (ItemUtil.isUmbrellaNeeded(hourlyCondition)) {
            mIvItemImage.setImageResource(R.drawable.ic_item_umbrella);
        }

        // For example a temperature of 72 with the degree constant renders as 72 followed by that
        // symbol.
        mTvTemp.setText(String.format("%s%c", hourlyCondition.getTempF(), WIConstants.DEGREE_SYMBOL));
        // "%s %%" prints the value, a space and a literal percent sign, so 40 becomes "40 %".
        mTvRain.setText(String.format("%s %%", hourlyCondition.getChanceOfRain()));
        mTvPrecip.setText(String.format("%s mm", hourlyCondition.getPrecipMM()));
        mTvHumidity.setText(String.format("%s %%", hourlyCondition.getHumidity()));
        mTvCloudcover.setText(String.format("%s %%", hourlyCondition.getCloudcover()));
        mTvVisibility.setText(String.format("%s km", hourlyCondition.getVisibility()));
        mTvWind.setText(String.format("%s mph %s", hourlyCondition.getWindSpeedMiles(), hourlyCondition.getWindDir16Point()));

        return popupView;
    }

    private View createDailyDetailView(DailyCondition dailyCondition, HourlyCondition noonWeatherCondition) {
        View popupView = LayoutInflater.from(mContext).inflate(R.layout.r_layout_detail_window, null);
        ButterKnife.bind(this, popupView);

        mIvClose.setOnClickListener(v -> close());
        mTrMinMaxTempLayout.setVisibility(View.VISIBLE);
        mTrSunriseSunsetLayout.setVisibility(View.VISIBLE);
        mTrTempLayout.setVisibility(View.GONE);
        // The hour is hidden here because a daily view has no single hour to show.
        mTvHour.setVisibility(View.GONE);

        mTvDate.setText(getFormattedDate(dailyCondition.getDate()));

        // The noon entry stands in for the whole day for icon, clothing and umbrella, so a null
        // noon condition throws here.
        mIvWeatherImage.setImageResource(WIUtils.getWeatherIconResId(noonWeatherCondition.getWeatherCode()));
        mIvClothesImage.setImageResource(ItemUtil.getTopWearDrawableId(noonWeatherCondition.getFeelsLikeF()));

        if (ItemUtil.isUmbrellaNeeded(noonWeatherCondition)) {
            mIvItemImage.setImageResource(R.drawable.ic_item_umbrella);
        }

        // Max and min come from the daily record itself, not from the noon entry.
        mTvMaxTemp.setText(String.format("%s%c", dailyCondition.getMaxTempF(), WIConstants.DEGREE_SYMBOL));
        mTvMinTemp.setText(String.format("%s%c", dailyCondition.getMinTempF(), WIConstants.DEGREE_SYMBOL));

        mTvRain.setText(String.format("%s %%", noonWeatherCondition.getChanceOfRain()));
        mTvPrecip.setText(String.format("%s mm", noonWeatherCondition.getPrecipMM()));
        mTvHumidity.setText(String.format("%s %%", noonWeatherCondition.getHumidity()));
        mTvCloudcover.setText(String.format("%s %%", noonWeatherCondition.getCloudcover()));
        mTvVisibility.setText(String.format("%s km", noonWeatherCondition.getVisibility()));
        mTvWind.setText(String.format("%s mph %s", noonWeatherCondition.getWindSpeedMiles(), noonWeatherCondition.getWindDir16Point()));
        mTvSunrise.setText(String.format("%s", dailyCondition.getSunrise()));
        mTvSunset.setText(String.format("%s", dailyCondition.getSunset()));

        return popupView;
    }

    private void initialize() {
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Outside touches must be delivered and the popup must be focusable for the interceptor
        // below to receive ACTION_OUTSIDE.
        this.setOutsideTouchable(true);
        this.setTouchable(true);
        this.setFocusable(true);
        // The bordered background drawable frames the content.
        this.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.border_background));
        this.setTouchInterceptor((v, event) -> {
            // Closes on a touch outside the content or a scroll; returning close's result consumes
            // the event only when the popup was actually showing.
            if ((event.getAction() == MotionEvent.ACTION_OUTSIDE)
                    || event.getAction() == MotionEvent.ACTION_SCROLL) {
                return close();
            }
            // Every other event passes through to the content, so the close icon and other views
            // still get their clicks.
            return false;
        });
    }

    public void show() {
        // Centred in the window with zero offsets, using the popup's own content view as the
        // parent argument.
        this.showAtLocation(this.getContentView(), Gravity.CENTER, 0, 0);
    }

    /**
     * Returns true only if the popup was showing and got dismissed, which the touch interceptor
     * uses as its consumed flag.
     */
    public boolean close() {
        if (isShowing()) {
            super.dismiss();
            return true;
        }

        return false;
    }

    private String getFormattedDate(String dateStr) {
        SimpleDateFormat sdf;
        Date date;

        try {
            // Both formats use Locale.US so parsing and output do not depend on the device
            // language; a new formatter per call avoids shared formatter state.
            sdf = new SimpleDateFormat(WIConstants.SERVER_DATE_FORMAT, Locale.US);
            date = sdf.parse(dateStr);
        } catch (ParseException e) {
            // Only ParseException is caught; a bad date logs and yields an empty string, while a
            // null dateStr is not handled here.
            Logger.e(TAG, "Failed to parse day format");
            return "";
        }

        // The parsed date is re-rendered in the client format for display.
        sdf = new SimpleDateFormat(WIConstants.CLIENT_DATE_FORMAT, Locale.US);
        return sdf.format(date);
    }
}
