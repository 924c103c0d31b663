package com.renvatro.android.vigicontrol.features.login;

/**
 * What a guard login screen must offer while a login request runs: a loader, a way to close
 * itself once the guard is in, and the network error message.
 */
public interface LoginViewContract {

    void showLoader(boolean status);

    void finishActivity();

    void showNetworkError();
}
