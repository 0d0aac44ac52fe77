/*
 * Fragment counterpart of the base activity with the same presenter setup and helpers. It differs
 * in reaching the input service through the host activity and in showing the progress dialog
 * through the fragment's own manager. setPresenter must run before getPresenter returns non-null,
 * and one progress fragment is reused for all show and hide calls.
 */
package com.garnevan.weatherit.ui.base.impl;

import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.garnevan.weatherit.R;
import com.garnevan.weatherit.ui.base.BaseView;
import com.garnevan.weatherit.ui.components.WIProgressbar;

public class BaseFragment<V extends BaseView, P extends BasePresenter> extends Fragment implements BaseView {

    private P mPresenter;
    private WIProgressbar mProgressbar;

    /**
     * Requires an accessible no-argument constructor; any failure in instantiation or setView
     * becomes IllegalArgumentException.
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
            // getActivity is null while the fragment is detached, so this must only run when
            // attached.
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    public void showProgressBar() {
        // Lazily created once and reused by later calls.
        if (mProgressbar == null) {
            mProgressbar = new WIProgressbar();
        }
        // Skips the show while the same fragment is already added, since adding it twice would
        // fail.
        if (!mProgressbar.isAdded()) {
            mProgressbar.show(getFragmentManager(), "progress_dialog_fragment");
        }
    }

    @Override
    public void hideProgressBar() {
        // Does nothing if the indicator was never created.
        if (mProgressbar != null) {
            mProgressbar.dismiss();
        }
    }

    @Override
    public void showAlertDialog(Context context, String title, String message, String positiveBtnText, DialogInterface.OnClickListener positiveBtnClickListener, String negativeBtnText, DialogInterface.OnClickListener negativeBtnClickListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.AppCompatAlertDialogStyle);
        // Null texts are skipped, so a null button text omits that button; a non-null text is
        // paired with its listener as given.
        if (title != null) builder.setTitle(title);

        if (message != null) builder.setMessage(message);

        if (positiveBtnText != null) builder.setPositiveButton(positiveBtnText, positiveBtnClickListener);

        if (negativeBtnText != null) builder.setNegativeButton(negativeBtnText, negativeBtnClickListener);

        builder.show();
    }
}
