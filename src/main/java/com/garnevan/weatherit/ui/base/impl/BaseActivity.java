/*
 * Base activity that builds its presenter by reflection and gives each screen shared UI helpers. A
 * subclass must call setPresenter before getPresenter returns anything but null. The progress
 * indicator is one dialog fragment kept in a field and reused by every show and hide call.
 */
package com.garnevan.weatherit.ui.base.impl;

import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.garnevan.weatherit.R;
import com.garnevan.weatherit.ui.base.BaseView;
import com.garnevan.weatherit.ui.components.WIProgressbar;

public abstract class BaseActivity<V extends BaseView, P extends BasePresenter> extends AppCompatActivity implements BaseView {

    private P mPresenter;

    private WIProgressbar mProgressbar;

    /**
     * The class needs an accessible no-argument constructor; any failure while creating the
     * instance or calling setView is rethrown as IllegalArgumentException.
     */
    public void setPresenter(V view, @NonNull Class<P> presenter) {
        try {
            mPresenter = presenter.newInstance();
            mPresenter.setView(view);
        } catch (Exception e) {
            throw new IllegalArgumentException("Failed to set the presenter");
        }
    }

    protected P getPresenter() {
        return mPresenter;
    }

    public void closeKeyboard(View view) {
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    public void showProgressBar() {
        // Created lazily on the first show and then kept, so later shows reuse the same fragment.
        if (mProgressbar == null) {
            mProgressbar = new WIProgressbar();
        }
        // Showing a fragment that is already added would fail, so a second show while visible does
        // nothing.
        if (!mProgressbar.isAdded()) {
            mProgressbar.show(getSupportFragmentManager(), "progress_dialog_fragment");
        }
    }

    @Override
    public void hideProgressBar() {
        // If the indicator was never shown there is nothing to dismiss.
        if (mProgressbar != null) {
            mProgressbar.dismiss();
        }
    }

    @Override
    public void showAlertDialog(Context context, String title, String message, String positiveBtnText, DialogInterface.OnClickListener positiveBtnClickListener, String negativeBtnText, DialogInterface.OnClickListener negativeBtnClickListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.AppCompatAlertDialogStyle);
        // Each part is added only when its text is non-null, so passing null as a button text
        // leaves that button off the dialog.
        if (title != null) builder.setTitle(title);

        if (message != null) builder.setMessage(message);

        if (positiveBtnText != null) builder.setPositiveButton(positiveBtnText, positiveBtnClickListener);

        if (negativeBtnText != null) builder.setNegativeButton(negativeBtnText, negativeBtnClickListener);

        builder.show();
    }
}
