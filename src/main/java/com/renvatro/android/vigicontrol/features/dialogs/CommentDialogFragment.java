/*
 * Builds an AlertDialog from the inflated comment layout and two buttons, and reads the edit field
 * only when accept is pressed. The listener comes from the host context in onAttach, which the
 * fragment framework runs before onCreateDialog, so it is set before either button can be clicked.
 */
package com.renvatro.android.vigicontrol.features.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.renvatro.android.vigicontrol.R;
import com.renvatro.android.vigicontrol.databinding.DialogCommentBinding;

/**
 * Asks for a free text comment. Accepting hands the text, as typed, to the hosting activity,
 * which must implement OnCommentListener; cancelling hands nothing.
 */
public class CommentDialogFragment extends DialogFragment {

    public interface OnCommentListener {
        void onCommentWritten(String comment);
    }

    /**
     * Set only in onAttach; a host that does not implement OnCommentListener makes that cast throw
     * ClassCastException.
     */
    private OnCommentListener mListener;

    public static CommentDialogFragment newInstance() {
        return new CommentDialogFragment();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mListener = (OnCommentListener) context;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Final so the positive button's click listener can read the edit field of this same
        // inflated view.
        final DialogCommentBinding binding = DialogCommentBinding.inflate(requireActivity().getLayoutInflater());
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        builder.setView(binding.getRoot())
                .setPositiveButton(R.string.aceptar, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        // The text is passed untrimmed, so an untouched field gives an empty
                        // string, not null.
                        mListener.onCommentWritten(binding.editText.getText().toString());
                    }
                })
                .setNegativeButton(R.string.cancelar, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                });
        return builder.create();
    }
}
