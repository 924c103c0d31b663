package com.renvatro.android.vigicontrol.features.roundreport;

/**
 * What RoundReportPresenter asks of a report screen. sendViewStatus and showUploadingSnackbar take
 * the numeric codes listed in RoundReportPresenter.
 */
public interface RoundReportViewContract {

    void showUploadingSnackbar(int snackType, int message, int action);

    void hideUploadingSnackbar();

    void showToast(int message);

    void showLoader(boolean show);

    void finishActivity();

    void sendViewStatus(int status, String value);

    void changeIconSendStatus(int drawable);

    void setVideoFragment(String path);

    void removeVideoFragment();
}
