/*
 * Links IntroActivity's three annotated fields to their layout views and clears them again. bind
 * looks up each required view by id in the given source, casts it to the field's type and assigns
 * it, then returns an unbinder holding the target. The unbinder's unbind nulls the same fields and
 * forgets the target.
 */
package com.garnevan.weatherit.ui.activities.impl;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.garnevan.weatherit.R;

public class IntroActivity$$ViewBinder<T extends IntroActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each lookup passes a description naming the target field, used in the error if the view is
    // absent or of the wrong type.
    view = finder.findRequiredView(source, R.id.tv_autocomplete_text_box, "field 'mActPlaceSearchTextBox'");
    target.mActPlaceSearchTextBox = finder.castView(view, R.id.tv_autocomplete_text_box, "field 'mActPlaceSearchTextBox'");
    view = finder.findRequiredView(source, R.id.pb_autocomplete_progressbar, "field 'mPbPlaceSearchProgressBar'");
    target.mPbPlaceSearchProgressBar = finder.castView(view, R.id.pb_autocomplete_progressbar, "field 'mPbPlaceSearchProgressBar'");
    view = finder.findRequiredView(source, R.id.fl_place_autocomplete, "field 'mFlAutoComplete'");
    target.mFlAutoComplete = finder.castView(view, R.id.fl_place_autocomplete, "field 'mFlAutoComplete'");
    return unbinder;
  }

  /**
   * Protected so a subclass can return its own unbinder that clears extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends IntroActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call fails here because the target was set to null by the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears the same three fields that bind assigned, so the activity holds no views after
     * unbinding.
     */
    protected void unbind(T target) {
      target.mActPlaceSearchTextBox = null;
      target.mPbPlaceSearchProgressBar = null;
      target.mFlAutoComplete = null;
    }
  }
}
