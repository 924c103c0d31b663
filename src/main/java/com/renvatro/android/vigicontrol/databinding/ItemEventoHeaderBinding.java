/*
 * Binds the small item_evento_header layout: a group label and a separator container under a
 * RelativeLayout root. inflate creates the views and hands the root to bind. bind checks both
 * children and returns a holder, or throws a NullPointerException naming whichever id was absent
 * first.
 */
package com.renvatro.android.vigicontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvatro.android.vigicontrol.R;

public final class ItemEventoHeaderBinding implements ViewBinding {
  /**
   * bind casts the layout root to RelativeLayout, so the layout's outermost element must have that
   * type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView labelGroup;

  @NonNull
  public final RelativeLayout layoutSeparator;

  private ItemEventoHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView labelGroup, @NonNull RelativeLayout layoutSeparator) {
    this.rootView = rootView;
    this.labelGroup = labelGroup;
    this.layoutSeparator = layoutSeparator;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEventoHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEventoHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Gives the inflater false, so the call returns this layout's root even when a parent is
    // supplied. The parent only shapes layout params.
    View root = inflater.inflate(R.layout.item_evento_header, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, or addView throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEventoHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // labelGroup is checked before layoutSeparator. If both are missing, the message names
      // labelGroup.
      id = R.id.labelGroup;
      TextView labelGroup = ViewBindings.findChildViewById(rootView, id);
      if (labelGroup == null) {
        break missingId;
      }

      id = R.id.layoutSeparator;
      RelativeLayout layoutSeparator = ViewBindings.findChildViewById(rootView, id);
      if (layoutSeparator == null) {
        break missingId;
      }

      // Both lookups succeeded. The cast fails with a ClassCastException if the root is not a
      // RelativeLayout.
      return new ItemEventoHeaderBinding((RelativeLayout) rootView, labelGroup, layoutSeparator);
    }
    // The numeric id is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
