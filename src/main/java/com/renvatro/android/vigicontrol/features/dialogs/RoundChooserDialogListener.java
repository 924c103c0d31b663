package com.renvatro.android.vigicontrol.features.dialogs;

/**
 * One callback per option of the RoundChooserDialog. The dialog closes before calling it.
 */
public interface RoundChooserDialogListener {

    void onSelectedQR();

    void onSelectedNFC();

    void onSelectedDeparture();

    void onSelectedArrival();
}
