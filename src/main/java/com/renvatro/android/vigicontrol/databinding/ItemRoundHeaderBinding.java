/*
 * Binds the item_round_header layout, a RelativeLayout root holding a text view, labelGroup, and a
 * nested RelativeLayout, layoutSeparator. The inflate overloads inflate the layout unattached, add
 * it to the parent only on request, then call bind. bind looks up labelGroup first and then
 * layoutSeparator, and builds the holder only once both exist. A missing child ends in a
 * NullPointerException naming its id.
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

public final class ItemRoundHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView labelGroup;

  @NonNull
  public final RelativeLayout layoutSeparator;

  private ItemRoundHeaderBinding(@NonNull RelativeLayout rootView, @NonNull TextView labelGroup,
      @NonNull RelativeLayout layoutSeparator) {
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
  public static ItemRoundHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRoundHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_round_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRoundHeaderBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.labelGroup;
      TextView labelGroup = ViewBindings.findChildViewById(rootView, id);
      if (labelGroup == null) {
        break missingId;
      }

      // layoutSeparator is a RelativeLayout found inside the root, a separate view from rootView
      // even though both have that type.
      id = R.id.layoutSeparator;
      RelativeLayout layoutSeparator = ViewBindings.findChildViewById(rootView, id);
      if (layoutSeparator == null) {
        break missingId;
      }

      // Casting the root to RelativeLayout matches the field type; a different root type throws
      // ClassCastException instead of a missing-view error.
      return new ItemRoundHeaderBinding((RelativeLayout) rootView, labelGroup, layoutSeparator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
