package com.renvatro.android.vigicontrol.features.dialogs;

/**
 * Called by a dialog when its work is done, for example when the CancelAlarmDialog countdown
 * reaches zero without being cancelled.
 */
public interface DialogListener {

    void onFinished(Object result);
}
