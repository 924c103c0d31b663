/*
 * Binds the item_round_cp_2 layout: three text views and an ImageView separator under a
 * RelativeLayout root. Callers get an instance from inflate, which inflates the layout unattached,
 * attaches it afterwards if asked and then calls bind. They can also call bind directly on an
 * existing view. bind looks up the four children in a fixed order and stops at the first one
 * missing, so a returned object never carries a null view.
 */
package com.renvatro.android.vigicontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvatro.android.vigicontrol.R;

public final class ItemRoundCp2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView labelDescription;

  @NonNull
  public final TextView labelName;

  @NonNull
  public final TextView labelPosition;

  @NonNull
  public final ImageView sep;

  private ItemRoundCp2Binding(@NonNull RelativeLayout rootView,
      @NonNull TextView labelDescription, @NonNull TextView labelName,
      @NonNull TextView labelPosition, @NonNull ImageView sep) {
    this.rootView = rootView;
    this.labelDescription = labelDescription;
    this.labelName = labelName;
    this.labelPosition = labelPosition;
    this.sep = sep;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRoundCp2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRoundCp2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the return value the layout root; with true the inflater would return the parent
    // instead of the layout's root.
    View root = inflater.inflate(R.layout.item_round_cp_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRoundCp2Binding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup so the first missing view can be reported.
    int id;
    // The order of lookups decides which id is reported. With labelName and sep both absent, the
    // exception names labelName because the search stops there.
    missingId: {
      id = R.id.labelDescription;
      TextView labelDescription = ViewBindings.findChildViewById(rootView, id);
      if (labelDescription == null) {
        break missingId;
      }

      id = R.id.labelName;
      TextView labelName = ViewBindings.findChildViewById(rootView, id);
      if (labelName == null) {
        break missingId;
      }

      id = R.id.labelPosition;
      TextView labelPosition = ViewBindings.findChildViewById(rootView, id);
      if (labelPosition == null) {
        break missingId;
      }

      id = R.id.sep;
      // The view with the sep id is expected to be an ImageView or a subclass; any other type
      // fails with a ClassCastException at this assignment.
      ImageView sep = ViewBindings.findChildViewById(rootView, id);
      if (sep == null) {
        break missingId;
      }

      return new ItemRoundCp2Binding((RelativeLayout) rootView, labelDescription, labelName,
          labelPosition, sep);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
