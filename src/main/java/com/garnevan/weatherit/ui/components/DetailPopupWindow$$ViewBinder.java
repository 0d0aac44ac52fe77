/*
 * Binds the view fields of DetailPopupWindow to the views with matching ids inside an inflated
 * layout, and clears them again on unbind. bind looks up each of the twenty ids in source, casts
 * the view to the field's type and assigns it directly, which is why the target's fields cannot be
 * private. The returned unbinder holds the target until unbind sets every one of those fields back
 * to null, and it can be used only once.
 */
package com.garnevan.weatherit.ui.components;

import android.view.View;
import android.widget.ImageView;
import android.widget.TableRow;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.garnevan.weatherit.R;

public class DetailPopupWindow$$ViewBinder<T extends DetailPopupWindow> implements ViewBinder<T> {
  /**
   * Called through ButterKnife.bind with the popup as target and the inflated view as source; the
   * returned unbinder is the only way to release the bound fields.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // One local is reused for each lookup before it is cast into its field.
    View view;
    // The description string names the field in the error raised when the id is absent from the
    // layout or the view has the wrong type, so a missing view fails at bind time rather than
    // later as a null field.
    view = finder.findRequiredView(source, R.id.iv_close, "field 'mIvClose'");
    // castView infers its result type from the assigned field, so a layout that puts a different
    // widget type under this id fails here.
    target.mIvClose = finder.castView(view, R.id.iv_close, "field 'mIvClose'");
    view = finder.findRequiredView(source, R.id.tv_date, "field 'mTvDate'");
    target.mTvDate = finder.castView(view, R.id.tv_date, "field 'mTvDate'");
    view = finder.findRequiredView(source, R.id.tv_hour, "field 'mTvHour'");
    target.mTvHour = finder.castView(view, R.id.tv_hour, "field 'mTvHour'");
    view = finder.findRequiredView(source, R.id.iv_weather_image_icon, "field 'mIvWeatherImage'");
    target.mIvWeatherImage = finder.castView(view, R.id.iv_weather_image_icon, "field 'mIvWeatherImage'");
    view = finder.findRequiredView(source, R.id.iv_clothes_image_icon, "field 'mIvClothesImage'");
    target.mIvClothesImage = finder.castView(view, R.id.iv_clothes_image_icon, "field 'mIvClothesImage'");
    view = finder.findRequiredView(source, R.id.iv_item_image_icon, "field 'mIvItemImage'");
    target.mIvItemImage = finder.castView(view, R.id.iv_item_image_icon, "field 'mIvItemImage'");
    view = finder.findRequiredView(source, R.id.tr_temperature_layout, "field 'mTrTempLayout'");
    target.mTrTempLayout = finder.castView(view, R.id.tr_temperature_layout, "field 'mTrTempLayout'");
    view = finder.findRequiredView(source, R.id.tv_temp, "field 'mTvTemp'");
    target.mTvTemp = finder.castView(view, R.id.tv_temp, "field 'mTvTemp'");
    view = finder.findRequiredView(source, R.id.tr_min_max_temperature_layout, "field 'mTrMinMaxTempLayout'");
    target.mTrMinMaxTempLayout = finder.castView(view, R.id.tr_min_max_temperature_layout, "field 'mTrMinMaxTempLayout'");
    view = finder.findRequiredView(source, R.id.tv_max_temp, "field 'mTvMaxTemp'");
    target.mTvMaxTemp = finder.castView(view, R.id.tv_max_temp, "field 'mTvMaxTemp'");
    view = finder.findRequiredView(source, R.id.tv_min_temp, "field 'mTvMinTemp'");
    target.mTvMinTemp = finder.castView(view, R.id.tv_min_temp, "field 'mTvMinTemp'");
    view = finder.findRequiredView(source, R.id.tv_rain, "field 'mTvRain'");
    target.mTvRain = finder.castView(view, R.id.tv_rain, "field 'mTvRain'");
    view = finder.findRequiredView(source, R.id.tv_precip, "field 'mTvPrecip'");
    target.mTvPrecip = finder.castView(view, R.id.tv_precip, "field 'mTvPrecip'");
    view = finder.findRequiredView(source, R.id.tv_humidity, "field 'mTvHumidity'");
    target.mTvHumidity = finder.castView(view, R.id.tv_humidity, "field 'mTvHumidity'");
    view = finder.findRequiredView(source, R.id.tv_cloudcover, "field 'mTvCloudcover'");
    target.mTvCloudcover = finder.castView(view, R.id.tv_cloudcover, "field 'mTvCloudcover'");
    view = finder.findRequiredView(source, R.id.tv_visibility, "field 'mTvVisibility'");
    target.mTvVisibility = finder.castView(view, R.id.tv_visibility, "field 'mTvVisibility'");
    view = finder.findRequiredView(source, R.id.tv_wind, "field 'mTvWind'");
    target.mTvWind = finder.castView(view, R.id.tv_wind, "field 'mTvWind'");
    view = finder.findRequiredView(source, R.id.tr_sunrise_sunset_layout, "field 'mTrSunriseSunsetLayout'");
    target.mTrSunriseSunsetLayout = finder.castView(view, R.id.tr_sunrise_sunset_layout, "field 'mTrSunriseSunsetLayout'");
    view = finder.findRequiredView(source, R.id.tv_sunrise, "field 'mTvSunrise'");
    target.mTvSunrise = finder.castView(view, R.id.tv_sunrise, "field 'mTvSunrise'");
    view = finder.findRequiredView(source, R.id.tv_sunset, "field 'mTvSunset'");
    target.mTvSunset = finder.castView(view, R.id.tv_sunset, "field 'mTvSunset'");
    // All twenty fields are set before the unbinder is returned; an exception part way through
    // leaves the earlier fields assigned.
    return unbinder;
  }

  /**
   * Protected hook so a subclass binder can return its own unbinder that also clears extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Keeps the bound target only until the first unbind.
   */
  protected static class InnerUnbinder<T extends DetailPopupWindow> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws because the target was nulled by the first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the reference afterwards marks the bindings as cleared and stops the unbinder
      // from holding the popup.
      target = null;
    }

    /**
     * Clears each field that bind assigned, in the same order; overridable through createUnbinder.
     */
    protected void unbind(T target) {
      target.mIvClose = null;
      target.mTvDate = null;
      target.mTvHour = null;
      target.mIvWeatherImage = null;
      target.mIvClothesImage = null;
      target.mIvItemImage = null;
      target.mTrTempLayout = null;
      target.mTvTemp = null;
      target.mTrMinMaxTempLayout = null;
      target.mTvMaxTemp = null;
      target.mTvMinTemp = null;
      target.mTvRain = null;
      target.mTvPrecip = null;
      target.mTvHumidity = null;
      target.mTvCloudcover = null;
      target.mTvVisibility = null;
      target.mTvWind = null;
      target.mTrSunriseSunsetLayout = null;
      target.mTvSunrise = null;
      target.mTvSunset = null;
    }
  }
}
