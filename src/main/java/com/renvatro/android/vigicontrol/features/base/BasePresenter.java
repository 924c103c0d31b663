package com.renvatro.android.vigicontrol.features.base;

/**
 * A presenter bound to one view between takeView and dropView.
 */
public interface BasePresenter<T> {

    void takeView(T view);

    void dropView();
}
