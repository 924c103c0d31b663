package com.renvatro.android.vigicontrol.features.home;

import com.renvatro.android.vigicontrol.features.assign.domain.model.Assign;

import java.io.File;

/**
 * The home screen as HomePresenter sees it: assignment navigation and badge, messages, the
 * permission snackbar and the end-of-shift selfie.
 */
public interface HomeViewContract {

    void hideLoading();

    /**
     * Opens the map of the single pending assignment.
     */
    void navigateToAssign(Assign assign);

    /**
     * Opens the list when there are several assignments.
     */
    void navigateToListAssigns();

    void showToast(int message, int duration);

    void showToast(int stringId);

    void showAssignPendingBadge(boolean isSettled);

    /**
     * titleR 506 asks for the "permission denied" snackbar that leads to the app's settings.
     */
    void showUploadingSnackbar(int titleR, int messageR, int actionR);

    /**
     * The selfie taken at the end of the shift, already on disk.
     */
    void onPictureTaked(File imgFile);
}
