/*
 * Binds the four view fields of a ForecastFragment to views found by id in a source object, using
 * ButterKnife's Finder, and returns an unbinder that later clears the same fields. bind looks up
 * each view with findRequiredView and then casts it with castView. A missing or mistyped view
 * therefore fails during binding, and the error names the field. createUnbinder is an overridable
 * hook that supplies the unbinder, which keeps the target until unbind releases it.
 */
package com.garnevan.weatherit.ui.fragments.impl;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.garnevan.weatherit.R;
import com.garnevan.weatherit.ui.components.HourlyScrollViewAdapter;
import com.garnevan.weatherit.ui.components.WITextView;

public class ForecastFragment$$ViewBinder<T extends ForecastFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_location, "field 'mTvLocationText'");
    target.mTvLocationText = finder.castView(view, R.id.tv_location, "field 'mTvLocationText'");
    view = finder.findRequiredView(source, R.id.tv_date, "field 'mTvDateText'");
    target.mTvDateText = finder.castView(view, R.id.tv_date, "field 'mTvDateText'");
    view = finder.findRequiredView(source, R.id.ll_hourly_item_layout, "field 'mllHourlyItemAdapter'");
    target.mllHourlyItemAdapter = finder.castView(view, R.id.ll_hourly_item_layout, "field 'mllHourlyItemAdapter'");
    view = finder.findRequiredView(source, R.id.rv_daily_item_layout, "field 'mRvDailyItemLayout'");
    target.mRvDailyItemLayout = finder.castView(view, R.id.rv_daily_item_layout, "field 'mRvDailyItemLayout'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends ForecastFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Only one unbind is allowed: the first call sets target to null, so a second call throws
      // instead of clearing fields twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears exactly the fields that bind assigns, so a field added to bind must also be nulled
     * here.
     */
    protected void unbind(T target) {
      target.mTvLocationText = null;
      target.mTvDateText = null;
      target.mllHourlyItemAdapter = null;
      target.mRvDailyItemLayout = null;
    }
  }
}
