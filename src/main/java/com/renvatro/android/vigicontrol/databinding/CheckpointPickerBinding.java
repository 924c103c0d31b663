/*
 * Binds checkpoint_picker: a RelativeLayout root with a Spinner, a Button, two TextViews and two
 * inner RelativeLayouts. All six children are required. bind resolves them in order and returns
 * only when every one is present, otherwise throwing with the resource name of the first missing
 * id. The fields are final and set once in the private constructor, so a binding keeps referring
 * to the views of the tree it was built from.
 */
package com.renvatro.android.vigicontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvatro.android.vigicontrol.R;

public final class CheckpointPickerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button buttonSendCheckPoint;

  @NonNull
  public final TextView labelCheckpoint;

  @NonNull
  public final TextView labelNoCheckpoint;

  @NonNull
  public final RelativeLayout loadingCheckpoints;

  @NonNull
  public final RelativeLayout rlCheckpoints;

  @NonNull
  public final Spinner spnTypes;

  /**
   * Private so that every instance comes from bind, which has already ensured that none of the
   * arguments is null.
   */
  private CheckpointPickerBinding(@NonNull RelativeLayout rootView,
      @NonNull Button buttonSendCheckPoint, @NonNull TextView labelCheckpoint,
      @NonNull TextView labelNoCheckpoint, @NonNull RelativeLayout loadingCheckpoints,
      @NonNull RelativeLayout rlCheckpoints, @NonNull Spinner spnTypes) {
    this.rootView = rootView;
    this.buttonSendCheckPoint = buttonSendCheckPoint;
    this.labelCheckpoint = labelCheckpoint;
    this.labelNoCheckpoint = labelNoCheckpoint;
    this.loadingCheckpoints = loadingCheckpoints;
    this.rlCheckpoints = rlCheckpoints;
    this.spnTypes = spnTypes;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckpointPickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): a detached root without layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckpointPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only for layout params. addView below does any attaching and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.checkpoint_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckpointPickerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A labeled block serves as an early exit. Any failed search breaks to the code after it, with
    // id still naming the view that was not found.
    missingId: {
      id = R.id.buttonSendCheckPoint;
      Button buttonSendCheckPoint = ViewBindings.findChildViewById(rootView, id);
      if (buttonSendCheckPoint == null) {
        break missingId;
      }

      id = R.id.labelCheckpoint;
      TextView labelCheckpoint = ViewBindings.findChildViewById(rootView, id);
      if (labelCheckpoint == null) {
        break missingId;
      }

      id = R.id.labelNoCheckpoint;
      TextView labelNoCheckpoint = ViewBindings.findChildViewById(rootView, id);
      if (labelNoCheckpoint == null) {
        break missingId;
      }

      id = R.id.loadingCheckpoints;
      RelativeLayout loadingCheckpoints = ViewBindings.findChildViewById(rootView, id);
      if (loadingCheckpoints == null) {
        break missingId;
      }

      id = R.id.rl_checkpoints;
      RelativeLayout rlCheckpoints = ViewBindings.findChildViewById(rootView, id);
      if (rlCheckpoints == null) {
        break missingId;
      }

      id = R.id.spnTypes;
      Spinner spnTypes = ViewBindings.findChildViewById(rootView, id);
      if (spnTypes == null) {
        break missingId;
      }

      // Reached only when all six searches succeeded. The root must be a RelativeLayout, or the
      // cast throws ClassCastException.
      return new CheckpointPickerBinding((RelativeLayout) rootView, buttonSendCheckPoint,
          labelCheckpoint, labelNoCheckpoint, loadingCheckpoints, rlCheckpoints, spnTypes);
    }
    // For example, a layout lacking spnTypes ends here with id equal to R.id.spnTypes, and the
    // message ends in that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
