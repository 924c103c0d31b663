/*
 * A plain Dialog with no title bar whose content is the inflated round chooser layout. The
 * listener is fixed at construction, and every click handler is wired in onCreate. The four
 * options are included layouts, so each click listener goes on the root of a nested binding, while
 * cancel is a single view.
 */
package com.renvatro.android.vigicontrol.features.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.renvatro.android.vigicontrol.databinding.RoundChooserBinding;

/**
 * Lets the guard choose how to mark a round: QR arrival, NFC arrival, manual departure or manual
 * arrival. Each option closes the dialog and hands the choice to the listener; cancel only closes
 * it.
 */
public class RoundChooserDialog extends Dialog {

    /**
     * Must not be null, because every option click calls it without a check.
     */
    private final RoundChooserDialogListener mListener;
    private RoundChooserBinding binding;

    public RoundChooserDialog(Context context, RoundChooserDialogListener listener) {
        super(context);
        mListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView, or Android throws
        // AndroidRuntimeException.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        binding = RoundChooserBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.buttonArrivalQR.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing before the callback gives the order the listener interface promises,
                // and the other three options follow it too.
                dismiss();
                mListener.onSelectedQR();
            }
        });
        binding.buttonArrivalNFC.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                mListener.onSelectedNFC();
            }
        });
        binding.buttonDeparture.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                mListener.onSelectedDeparture();
            }
        });
        binding.buttonArrival.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                mListener.onSelectedArrival();
            }
        });
        // Cancel only dismisses and calls no listener method, so the caller hears nothing.
        binding.buttonCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
