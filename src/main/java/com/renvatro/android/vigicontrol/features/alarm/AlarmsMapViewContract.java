package com.renvatro.android.vigicontrol.features.alarm;

/**
 * What AlarmsMapPresenter asks of the alarms map screen.
 */
public interface AlarmsMapViewContract {

    void showToast(int stringId);

    void changeIconSendStatus(int drawableResourceId);

    void showUploadingSnackbar(int stringId);

    void hideUploadingSnackbar();

    void hideLoading();

    void finishActivity();
}
