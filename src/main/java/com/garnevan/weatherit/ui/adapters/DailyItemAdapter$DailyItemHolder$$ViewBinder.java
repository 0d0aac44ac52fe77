/*
 * Fills the four view fields of a DailyItemAdapter.DailyItemHolder from its row layout and returns
 * an Unbinder that later sets them back to null. bind looks up each view by id through the Finder,
 * which requires the view to exist and casts it to the field's type. It then hands back an
 * InnerUnbinder that holds the target. That unbinder may be used once, after which it drops its
 * reference to the holder.
 */
package com.garnevan.weatherit.ui.adapters;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.garnevan.weatherit.R;
import com.garnevan.weatherit.ui.components.WITextView;

public class DailyItemAdapter$DailyItemHolder$$ViewBinder<T extends DailyItemAdapter.DailyItemHolder> implements ViewBinder<T> {


    @Override public Unbinder bind(Finder finder, T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // The quoted field description is what the Finder puts in its error when the id is absent
        // from the layout or the view has the wrong type.
        view = finder.findRequiredView(source, R.id.tv_day_text, "field 'tvDay'");
        target.tvDay = finder.castView(view, R.id.tv_day_text, "field 'tvDay'");
        view = finder.findRequiredView(source, R.id.iv_daily_image_icon, "field 'ivDailyImage'");
        target.ivDailyImage = finder.castView(view, R.id.iv_daily_image_icon, "field 'ivDailyImage'");
        view = finder.findRequiredView(source, R.id.tv_daily_max_temp_text, "field 'tvMaxTemp'");
        target.tvMaxTemp = finder.castView(view, R.id.tv_daily_max_temp_text, "field 'tvMaxTemp'");
        view = finder.findRequiredView(source, R.id.tv_daily_min_temp_text, "field 'tvMinTemp'");
        target.tvMinTemp = finder.castView(view, R.id.tv_daily_min_temp_text, "field 'tvMinTemp'");
        return unbinder;
    }

    /**
     * This is an overridable hook: a subclass binder can return an InnerUnbinder subclass whose
     * unbind(T) clears additional fields.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends DailyItemAdapter.DailyItemHolder> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        /**
         * This method is final so the once-only check always runs. The first call nulls target, so
         * any second call throws.
         */
        @Override public final void unbind() {
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        /**
         * Clears exactly the four fields that bind assigned, releasing the holder's view
         * references.
         */
        protected void unbind(T target) {
            target.tvDay = null;
            target.ivDailyImage = null;
            target.tvMaxTemp = null;
            target.tvMinTemp = null;
        }
    }
}
