/*
 * Contract for screens a presenter can drive: hiding the soft keyboard, showing and hiding a
 * progress indicator, and showing an alert dialog with up to two buttons.
 */
package com.garnevan.weatherit.ui.base;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

public interface BaseView {
    void closeKeyboard(View view);
    void showProgressBar();
    void hideProgressBar();
    void showAlertDialog(Context context, String title, String message, String positiveBtnText, DialogInterface.OnClickListener positiveBtnClickListener, String negativeBtnText, DialogInterface.OnClickListener negativeBtnClickListener);
}
