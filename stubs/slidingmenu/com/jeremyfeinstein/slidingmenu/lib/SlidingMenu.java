/*
 * Stand-in for the SlidingMenu library (com.jeremyfeinstein.slidingmenu.lib), which no registry
 * here serves. It holds only what this app calls: a menu behind the activity's content on the
 * left, shown by toggle() or by a horizontal drag on the content, hidden the same way.
 */
package com.jeremyfeinstein.slidingmenu.lib;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SlidingMenu extends FrameLayout {

    public static final int LEFT = 0;
    public static final int TOUCHMODE_FULLSCREEN = 1;
    public static final int TOUCHMODE_NONE = 2;
    public static final int SLIDING_CONTENT = 1;

    public interface OnCloseListener {
        void onClose();
    }

    private final FrameLayout mBehind;
    private final FrameLayout mAbove;
    private final int mTouchSlop;
    private int mTouchModeAbove = TOUCHMODE_FULLSCREEN;
    private int mShadowWidth;
    private Drawable mShadowDrawable;
    private int mBehindOffset;
    private boolean mMenuShowing;
    private OnCloseListener mOnCloseListener;
    private float mDownX;
    private float mDownY;

    public SlidingMenu(Activity activity) {
        super(activity);
        mTouchSlop = ViewConfiguration.get(activity).getScaledTouchSlop();
        mBehind = new FrameLayout(activity);
        mBehind.setVisibility(INVISIBLE);
        mAbove = new FrameLayout(activity);
        addView(mBehind, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(mAbove, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * The menu always comes in from the left, the only mode the app uses.
     */
    public void setMode(int mode) {
    }

    public void setTouchModeAbove(int touchMode) {
        mTouchModeAbove = touchMode;
    }

    public void setShadowWidthRes(int resId) {
        mShadowWidth = getResources().getDimensionPixelSize(resId);
    }

    public void setShadowDrawable(int resId) {
        mShadowDrawable = getResources().getDrawable(resId);
    }

    /**
     * How much of the content stays in sight beside the open menu; the menu takes the rest.
     */
    public void setBehindOffsetRes(int resId) {
        mBehindOffset = getResources().getDimensionPixelSize(resId);
        ((LayoutParams) mBehind.getLayoutParams()).rightMargin = mBehindOffset;
        requestLayout();
    }

    public void setOnCloseListener(OnCloseListener listener) {
        mOnCloseListener = listener;
    }

    /**
     * Moves the activity's content into the sliding part and puts this view in its place, so the
     * menu's views are part of the activity's hierarchy. SLIDING_CONTENT is the only style.
     */
    public void attachToActivity(Activity activity, int slideStyle) {
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        while (content.getChildCount() > 0) {
            View child = content.getChildAt(0);
            content.removeViewAt(0);
            mAbove.addView(child);
        }
        content.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setMenu(int layoutRes) {
        mBehind.removeAllViews();
        LayoutInflater.from(getContext()).inflate(layoutRes, mBehind, true);
    }

    public boolean isMenuShowing() {
        return mMenuShowing;
    }

    public void toggle() {
        mMenuShowing = !mMenuShowing;
        mBehind.setVisibility(mMenuShowing ? VISIBLE : INVISIBLE);
        placeContent();
        if (!mMenuShowing && mOnCloseListener != null) {
            mOnCloseListener.onClose();
        }
    }

    private void placeContent() {
        mAbove.setTranslationX(mMenuShowing ? getWidth() - mBehindOffset : 0);
        invalidate();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        placeContent();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (mMenuShowing && mShadowDrawable != null) {
            int edge = (int) mAbove.getTranslationX();
            mShadowDrawable.setBounds(edge - mShadowWidth, 0, edge, getHeight());
            mShadowDrawable.draw(canvas);
        }
    }

    /**
     * A drag opens a closed menu when it goes right and closes an open one when it goes left.
     */
    private boolean isMenuDrag(MotionEvent event) {
        float dx = event.getX() - mDownX;
        return Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(event.getY() - mDownY)
                && (dx > 0) != mMenuShowing;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (mTouchModeAbove == TOUCHMODE_NONE) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownX = event.getX();
            mDownY = event.getY();
        }
        return event.getActionMasked() == MotionEvent.ACTION_MOVE && isMenuDrag(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mTouchModeAbove == TOUCHMODE_NONE) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownX = event.getX();
            mDownY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP && isMenuDrag(event)) {
            toggle();
        }
        return true;
    }
}
