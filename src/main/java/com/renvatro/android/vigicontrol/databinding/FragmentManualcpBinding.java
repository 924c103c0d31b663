package com.renvatro.android.vigicontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvatro.android.vigicontrol.R;

/**
 * Binds the fragment_manualcp layout, one row of the manual checkpoint list: number, name and
 * distance under a LinearLayout root.
 */
public final class FragmentManualcpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txContent;

  @NonNull
  public final TextView txDistance;

  @NonNull
  public final TextView txNumber;

  private FragmentManualcpBinding(@NonNull LinearLayout rootView, @NonNull TextView txContent,
      @NonNull TextView txDistance, @NonNull TextView txNumber) {
    this.rootView = rootView;
    this.txContent = txContent;
    this.txDistance = txDistance;
    this.txNumber = txNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentManualcpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_manualcp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentManualcpBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup, so the first missing view is named in the exception.
    int id;
    missingId: {
      id = R.id.tx_content;
      TextView txContent = ViewBindings.findChildViewById(rootView, id);
      if (txContent == null) {
        break missingId;
      }

      id = R.id.tx_distance;
      TextView txDistance = ViewBindings.findChildViewById(rootView, id);
      if (txDistance == null) {
        break missingId;
      }

      id = R.id.tx_number;
      TextView txNumber = ViewBindings.findChildViewById(rootView, id);
      if (txNumber == null) {
        break missingId;
      }

      return new FragmentManualcpBinding((LinearLayout) rootView, txContent, txDistance,
          txNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
