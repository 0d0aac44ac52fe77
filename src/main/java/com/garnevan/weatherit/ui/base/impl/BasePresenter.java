package com.garnevan.weatherit.ui.base.impl;

import com.garnevan.weatherit.ui.base.BaseView;
import com.garnevan.weatherit.ui.base.IBasePresenter;

/**
 * Holds the view a presenter drives. BaseActivity and BaseFragment create presenters through the
 * public no-argument constructor and then call setView.
 */
public abstract class BasePresenter<V extends BaseView> implements IBasePresenter<V> {

    private V mView;

    /**
     * Loads what the view shows first; the activities and fragments call it once their views are
     * bound.
     */
    public abstract void initialize();

    @Override
    public void setView(V view) {
        mView = view;
    }

    @Override
    public boolean isViewAttached() {
        return mView != null;
    }

    @Override
    public V getView() {
        return mView;
    }

    @Override
    public void detachView() {
        mView = null;
    }
}
