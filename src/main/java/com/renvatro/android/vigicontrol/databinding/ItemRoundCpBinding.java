/*
 * Binds the item_round_cp layout, a RelativeLayout holding six text views, a LinearLayout and an
 * ImageView separator. inflate always inflates detached, attaches to the parent only when asked,
 * and delegates to bind; bind can also be given a view inflated elsewhere. bind resolves the eight
 * children one after another, each by its own id, and builds the holder only when all are found,
 * so every public field of a returned instance is non-null. The first absent id stops the search
 * and is reported by resource name in a NullPointerException.
 */
package com.renvatro.android.vigicontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvatro.android.vigicontrol.R;

public final class ItemRoundCpBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView labelAction;

  @NonNull
  public final TextView labelDate;

  @NonNull
  public final TextView labelGeoPosition;

  @NonNull
  public final TextView labelName;

  @NonNull
  public final TextView labelPosition;

  @NonNull
  public final TextView labelType;

  @NonNull
  public final LinearLayout layoutPosition;

  @NonNull
  public final ImageView sep;

  /**
   * Private, so instances come only from bind, which has already checked every argument against
   * null.
   */
  private ItemRoundCpBinding(@NonNull RelativeLayout rootView, @NonNull TextView labelAction,
      @NonNull TextView labelDate, @NonNull TextView labelGeoPosition, @NonNull TextView labelName,
      @NonNull TextView labelPosition, @NonNull TextView labelType,
      @NonNull LinearLayout layoutPosition, @NonNull ImageView sep) {
    this.rootView = rootView;
    this.labelAction = labelAction;
    this.labelDate = labelDate;
    this.labelGeoPosition = labelGeoPosition;
    this.labelName = labelName;
    this.labelPosition = labelPosition;
    this.labelType = labelType;
    this.layoutPosition = layoutPosition;
    this.sep = sep;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRoundCpBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes get no parent to produce layout parameters, and
    // the caller must add the root to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRoundCpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_round_cp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRoundCpBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup so the first missing view can be reported.
    int id;
    // Each break leaves id pointing at the lookup that just failed. For example, if only
    // labelGeoPosition is absent, the first two lookups succeed, the third breaks out and the
    // message names labelGeoPosition.
    missingId: {
      id = R.id.labelAction;
      TextView labelAction = ViewBindings.findChildViewById(rootView, id);
      if (labelAction == null) {
        break missingId;
      }

      id = R.id.labelDate;
      TextView labelDate = ViewBindings.findChildViewById(rootView, id);
      if (labelDate == null) {
        break missingId;
      }

      id = R.id.labelGeoPosition;
      TextView labelGeoPosition = ViewBindings.findChildViewById(rootView, id);
      if (labelGeoPosition == null) {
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

      id = R.id.labelType;
      TextView labelType = ViewBindings.findChildViewById(rootView, id);
      if (labelType == null) {
        break missingId;
      }

      id = R.id.layoutPosition;
      // layoutPosition is the only container among the children and is looked up as a
      // LinearLayout, so its id must sit on a LinearLayout or a subclass.
      LinearLayout layoutPosition = ViewBindings.findChildViewById(rootView, id);
      if (layoutPosition == null) {
        break missingId;
      }

      id = R.id.sep;
      ImageView sep = ViewBindings.findChildViewById(rootView, id);
      if (sep == null) {
        break missingId;
      }

      return new ItemRoundCpBinding((RelativeLayout) rootView, labelAction, labelDate,
          labelGeoPosition, labelName, labelPosition, labelType, layoutPosition, sep);
    }
    // getResourceName turns the numeric id back into its name form so the message names the view;
    // this runs only after a failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
