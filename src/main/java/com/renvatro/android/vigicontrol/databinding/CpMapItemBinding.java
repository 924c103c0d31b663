/*
 * Wraps the cp_map_item layout, a MaterialCardView root holding a MaterialButton and two
 * TextViews, in typed, non-null fields. inflate builds the tree and delegates to bind, which looks
 * up btnPosition, tvDescription and tvName in that order and builds the object only if all three
 * exist.
 */
package com.renvatro.android.vigicontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.renvatro.android.vigicontrol.R;

public final class CpMapItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialButton btnPosition;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvName;

  private CpMapItemBinding(@NonNull MaterialCardView rootView, @NonNull MaterialButton btnPosition,
      @NonNull TextView tvDescription, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.btnPosition = btnPosition;
    this.tvDescription = tvDescription;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CpMapItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CpMapItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the card itself, which bind expects as its root; the
    // addView below attaches it only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.cp_map_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CpMapItemBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.btnPosition;
      // ViewBindings.findChildViewById searches the root's descendants and skips the root itself.
      MaterialButton btnPosition = ViewBindings.findChildViewById(rootView, id);
      if (btnPosition == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The root is cast to MaterialCardView only after all three lookups pass, and a different
      // root type throws ClassCastException here.
      return new CpMapItemBinding((MaterialCardView) rootView, btnPosition, tvDescription, tvName);
    }
    // Example: if only tvName is absent, the first two lookups succeed, id is left as R.id.tvName,
    // and the message ends with that resource's full name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
