/*
 * Connects CurrentFragment's view fields to the views of its inflated layout and clears them
 * again. bind looks up each id in source, casts the view to the field's type and stores it on
 * target. It then returns an InnerUnbinder tied to that fragment, whose unbind sets the same nine
 * fields back to null and may run only once.
 */
package com.garnevan.weatherit.ui.fragments.impl;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.garnevan.weatherit.R;
import com.garnevan.weatherit.ui.components.WITextView;

// Generated code from Butter Knife. Do not modify!
public class CurrentFragment$$ViewBinder<T extends CurrentFragment> implements ViewBinder<T> {
  /**
   * Each lookup is required: the quoted field name goes into the error raised when an id is absent
   * from source or its view has the wrong type. Layout ids and field types must therefore match
   * those in CurrentFragment.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.iv_sliding_menu_btn, "field 'mSlidingMenuBtn'");
    target.mSlidingMenuBtn = finder.castView(view, R.id.iv_sliding_menu_btn, "field 'mSlidingMenuBtn'");
    view = finder.findRequiredView(source, R.id.iv_refresh_btn, "field 'mIvRefreshBtn'");
    target.mIvRefreshBtn = finder.castView(view, R.id.iv_refresh_btn, "field 'mIvRefreshBtn'");
    view = finder.findRequiredView(source, R.id.tv_location, "field 'mTvLocationText'");
    target.mTvLocationText = finder.castView(view, R.id.tv_location, "field 'mTvLocationText'");
    view = finder.findRequiredView(source, R.id.tv_date, "field 'mTvDateText'");
    target.mTvDateText = finder.castView(view, R.id.tv_date, "field 'mTvDateText'");
    view = finder.findRequiredView(source, R.id.ll_temperature_layout, "field 'mTemperatureLayout'");
    target.mTemperatureLayout = finder.castView(view, R.id.ll_temperature_layout, "field 'mTemperatureLayout'");
    view = finder.findRequiredView(source, R.id.tv_temperature, "field 'mTvTemperatureText'");
    target.mTvTemperatureText = finder.castView(view, R.id.tv_temperature, "field 'mTvTemperatureText'");
    view = finder.findRequiredView(source, R.id.tv_degree_symbol, "field 'mTvDegreeSymbolText'");
    target.mTvDegreeSymbolText = finder.castView(view, R.id.tv_degree_symbol, "field 'mTvDegreeSymbolText'");
    view = finder.findRequiredView(source, R.id.iv_weather_icon, "field 'mIvWeatherIcon'");
    target.mIvWeatherIcon = finder.castView(view, R.id.iv_weather_icon, "field 'mIvWeatherIcon'");
    view = finder.findRequiredView(source, R.id.iv_clothes_icon, "field 'mIvClothesIcon'");
    target.mIvClothesIcon = finder.castView(view, R.id.iv_clothes_icon, "field 'mIvClothesIcon'");
    return unbinder;
  }

  /**
   * Protected so that a binder for a subclass can supply an unbinder that clears its own fields as
   * well.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends CurrentFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Dropping target after the first call makes a second unbind throw instead of silently doing
     * nothing. It also stops the unbinder from keeping the fragment reachable.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Must list every field that bind sets, or a cleared fragment would keep that view alive.
     */
    protected void unbind(T target) {
      target.mSlidingMenuBtn = null;
      target.mIvRefreshBtn = null;
      target.mTvLocationText = null;
      target.mTvDateText = null;
      target.mTemperatureLayout = null;
      target.mTvTemperatureText = null;
      target.mTvDegreeSymbolText = null;
      target.mIvWeatherIcon = null;
      target.mIvClothesIcon = null;
    }
  }
}
