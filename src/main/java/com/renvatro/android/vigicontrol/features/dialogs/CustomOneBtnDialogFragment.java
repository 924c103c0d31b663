package com.renvatro.android.vigicontrol.features.dialogs;

import androidx.fragment.app.DialogFragment;

/**
 * A message with a single button. Only its listener is used: AlarmsMapActivity implements it and
 * closes when the button is pressed; the app shows the dialog nowhere.
 */
public class CustomOneBtnDialogFragment extends DialogFragment {

    public interface OnBtnListener {
        void onBtnClick();
    }
}
