package com.renvatro.android.vigicontrol.features.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.renvatro.android.vigicontrol.R;

/**
 * A message with a single button. The button closes the dialog and tells the hosting activity,
 * which must implement OnBtnListener.
 */
public class CustomOneBtnDialogFragment extends DialogFragment {

    public interface OnBtnListener {
        void onBtnClick();
    }

    private static final String ARG_MESSAGE = "message";
    private OnBtnListener mListener;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mListener = (OnBtnListener) context;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        setCancelable(false);
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        builder.setMessage(requireArguments().getString(ARG_MESSAGE))
                .setPositiveButton(R.string.aceptar, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        mListener.onBtnClick();
                    }
                });
        return builder.create();
    }
}
