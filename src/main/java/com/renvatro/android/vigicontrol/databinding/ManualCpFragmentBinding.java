/*
 * Binds the manual_cp_fragment layout, a ConstraintLayout root exposed both as rootView and as
 * manualcp, plus one text view named message. inflate inflates it detached, attaches it if asked
 * and calls bind. bind casts the root, then looks up message and throws a NullPointerException
 * with its resource name if that view is absent.
 */
package com.renvatro.android.vigicontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvatro.android.vigicontrol.R;

public final class ManualCpFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout manualcp;

  @NonNull
  public final TextView message;

  private ManualCpFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout manualcp, @NonNull TextView message) {
    this.rootView = rootView;
    this.manualcp = manualcp;
    this.message = message;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ManualCpFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ManualCpFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.manual_cp_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ManualCpFragmentBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup so a missing view can be reported.
    int id;
    missingId: {
      // manualcp needs no lookup because it is the root itself, so getRoot() and manualcp return
      // the same object. The cast throws ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout manualcp = (ConstraintLayout) rootView;

      // message is the only child searched, so it is the only id the exception below can name.
      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      return new ManualCpFragmentBinding((ConstraintLayout) rootView, manualcp, message);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
