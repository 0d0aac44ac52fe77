/*
 * Text view that applies a font asset and style named by the customFont and typefaceStyle XML
 * attributes, loading the font by name through the application object.
 */
package com.garnevan.weatherit.ui.components;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import com.garnevan.weatherit.R;
import com.garnevan.weatherit.WeatherItApplication;
import com.garnevan.weatherit.util.Logger;

public class WITextView extends TextView {

    private static final String TAG = "MyTextView";

    /**
     * Both are read from XML; mTypeface stays 0, the normal style, when typefaceStyle is absent.
     */
    private String mCustomFont;
    private int mTypeface;

    /**
     * This constructor reads no attributes, so no custom font is applied unless setCustomFont is
     * called later.
     */
    public WITextView(Context context) {
        super(context);
    }

    public WITextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setCustomFont(context, attrs);
    }

    public WITextView(Context ctx, AttributeSet attrs, int defStyleAttr) {
        super(ctx, attrs, defStyleAttr);
        setCustomFont(ctx, attrs);
    }

    private void setCustomFont(Context ctx, AttributeSet attrs) {
        TypedArray typedArray = ctx.obtainStyledAttributes(attrs, R.styleable.WITextView);
        for (int i = 0; i < typedArray.getIndexCount(); i++) {
            int attribute = typedArray.getIndex(i);
            switch (attribute) {
                case R.styleable.WITextView_typefaceStyle:
                    mTypeface = typedArray.getInt(R.styleable.WITextView_typefaceStyle, 0);
                    break;
                case R.styleable.WITextView_customFont:
                    mCustomFont = typedArray.getString(R.styleable.WITextView_customFont);
                    break;
            }
        }
        // The font is applied only when customFont is given; typefaceStyle alone changes nothing.
        if (mCustomFont != null) {
            setCustomFont(mCustomFont, mTypeface);
        }
        typedArray.recycle();
    }

    /**
     * Returns false and leaves the current typeface in place if getFont throws for any reason.
     * Returns true once the font and style are set.
     */
    public boolean setCustomFont(String asset, int typeface) {
        Typeface tf;
        try {
            tf = WeatherItApplication.getApp().getFont(asset);
        } catch (Exception e) {
            Logger.e(TAG, "Could not get typeface: " + asset + " == " + e.getMessage());
            return false;
        }

        setTypeface(tf, typeface);
        return true;
    }
}
