/*
 * Connects MainActivity's three public view fields to views in its layout. bind looks up each view
 * by resource id, casts it and writes it into the target, then returns an unbinder that holds that
 * target. The description strings name the field in the error raised when a view is missing or has
 * the wrong type.
 */
package com.garnevan.weatherit.ui.activities.impl;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.garnevan.weatherit.R;

@SuppressWarnings("all")
public class MainActivity$$ViewBinder<T extends com.garnevan.weatherit.ui.activities.impl.MainActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.vp_main, "field 'mMainPager'");
    target.mMainPager = finder.castView(view, R.id.vp_main, "field 'mMainPager'");
    view = finder.findRequiredView(source, R.id.iv_page_indicator_one, "field 'mIvPageIndicatorOne'");
    target.mIvPageIndicatorOne = finder.castView(view, R.id.iv_page_indicator_one, "field 'mIvPageIndicatorOne'");
    view = finder.findRequiredView(source, R.id.iv_page_indicator_two, "field 'mIvPageIndicatorTwo'");
    target.mIvPageIndicatorTwo = finder.castView(view, R.id.iv_page_indicator_two, "field 'mIvPageIndicatorTwo'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends com.garnevan.weatherit.ui.activities.impl.MainActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Unbinding works only once: the target reference is cleared afterwards, so a second call
      // throws instead of touching the activity again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls the same three fields that bind set.
     */
    protected void unbind(T target) {
      target.mMainPager = null;
      target.mIvPageIndicatorOne = null;
      target.mIvPageIndicatorTwo = null;
    }
  }
}
