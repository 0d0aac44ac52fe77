/*
 * Presenter contract for attaching, checking, getting and detaching one view of type V.
 */
package com.garnevan.weatherit.ui.base;

public interface IBasePresenter<V extends BaseView> {
    void setView(V view);
    boolean isViewAttached();
    V getView();
    void detachView();
}
