/*
 * Binds checkpoint_info: a ConstraintLayout root containing an inner ConstraintLayout, a Button, a
 * FloatingActionButton, an ImageView and two TextViews. Besides standalone inflation,
 * CheckpointMapBinding.bind calls bind here on the view it finds under cl_arrive, so the same
 * checks guard the embedded copy. bind resolves six children in a fixed order. It either returns
 * all of them or throws, naming the first missing id.
 */
package com.renvatro.android.vigicontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.renvatro.android.vigicontrol.R;

public final class CheckpointInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnNumberCp;

  /**
   * Found by id beneath the root, whereas rootView is simply the argument passed to bind.
   */
  @NonNull
  public final ConstraintLayout clCpInfo;

  @NonNull
  public final FloatingActionButton favCloseInfo;

  @NonNull
  public final ImageView ivArrive;

  @NonNull
  public final TextView txtDetailCp;

  @NonNull
  public final TextView txtTitleCp;

  private CheckpointInfoBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnNumberCp,
      @NonNull ConstraintLayout clCpInfo, @NonNull FloatingActionButton favCloseInfo,
      @NonNull ImageView ivArrive, @NonNull TextView txtDetailCp, @NonNull TextView txtTitleCp) {
    this.rootView = rootView;
    this.btnNumberCp = btnNumberCp;
    this.clCpInfo = clCpInfo;
    this.favCloseInfo = favCloseInfo;
    this.ivArrive = ivArrive;
    this.txtDetailCp = txtDetailCp;
    this.txtTitleCp = txtTitleCp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckpointInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, which leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckpointInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attaching is done by hand below rather than by the inflater, so parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.checkpoint_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckpointInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step sets id before searching, so a break out of this block leaves id pointing at the
    // missing view. If both iv_arrive and txtTitleCp are absent, iv_arrive is reported because it
    // is checked first.
    missingId: {
      id = R.id.btnNumberCp;
      Button btnNumberCp = ViewBindings.findChildViewById(rootView, id);
      if (btnNumberCp == null) {
        break missingId;
      }

      id = R.id.clCpInfo;
      ConstraintLayout clCpInfo = ViewBindings.findChildViewById(rootView, id);
      if (clCpInfo == null) {
        break missingId;
      }

      id = R.id.favCloseInfo;
      FloatingActionButton favCloseInfo = ViewBindings.findChildViewById(rootView, id);
      if (favCloseInfo == null) {
        break missingId;
      }

      id = R.id.iv_arrive;
      ImageView ivArrive = ViewBindings.findChildViewById(rootView, id);
      if (ivArrive == null) {
        break missingId;
      }

      id = R.id.txtDetailCp;
      TextView txtDetailCp = ViewBindings.findChildViewById(rootView, id);
      if (txtDetailCp == null) {
        break missingId;
      }

      id = R.id.txtTitleCp;
      TextView txtTitleCp = ViewBindings.findChildViewById(rootView, id);
      if (txtTitleCp == null) {
        break missingId;
      }

      // When reached from CheckpointMapBinding, rootView is the view found under cl_arrive. The
      // cast requires it to be a ConstraintLayout and otherwise throws ClassCastException.
      return new CheckpointInfoBinding((ConstraintLayout) rootView, btnNumberCp, clCpInfo,
          favCloseInfo, ivArrive, txtDetailCp, txtTitleCp);
    }
    // The resource-name lookup turns the int id into readable text for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
