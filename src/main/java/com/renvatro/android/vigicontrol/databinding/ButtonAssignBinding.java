/*
 * Binds the button_assign layout: a RelativeLayout root with two RelativeLayouts, two ImageViews
 * and a TextView, each required. inflate creates the tree and passes it to bind. bind looks up the
 * five IDs in order and either builds the binding or throws, naming the first ID it did not find.
 * Its layout IDs end in a double n, unlike layoutIconAssign and layoutTextAssign in the arribo
 * bindings, so the layouts of these two families cannot stand in for one another.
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

/**
 * Every field is final and set once by the private constructor; bind is the only way to create an
 * instance.
 */
public final class ButtonAssignBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout layoutIconAssignn;

  @NonNull
  public final RelativeLayout layoutTextAssignn;

  @NonNull
  public final ImageView semiCirculo;

  @NonNull
  public final TextView textViewAssign;

  @NonNull
  public final ImageView viewAssignImgPending;

  private ButtonAssignBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout layoutIconAssignn, @NonNull RelativeLayout layoutTextAssignn,
      @NonNull ImageView semiCirculo, @NonNull TextView textViewAssign,
      @NonNull ImageView viewAssignImgPending) {
    this.rootView = rootView;
    this.layoutIconAssignn = layoutIconAssignn;
    this.layoutTextAssignn = layoutTextAssignn;
    this.semiCirculo = semiCirculo;
    this.textViewAssign = textViewAssign;
    this.viewAssignImgPending = viewAssignImgPending;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonAssignBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is returned detached and without parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ButtonAssignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here even when attachToParent is true. The parent only shapes layout params,
    // and attaching happens in the step below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.button_assign, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so a missing child throws after the root has been added to
    // parent.
    return bind(root);
  }

  @NonNull
  public static ButtonAssignBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // id is reassigned before every lookup. If textViewAssign and view_assign_img_pending are
      // both absent, the error names textViewAssign because it is tried first.
      id = R.id.layoutIconAssignn;
      RelativeLayout layoutIconAssignn = ViewBindings.findChildViewById(rootView, id);
      if (layoutIconAssignn == null) {
        break missingId;
      }

      id = R.id.layoutTextAssignn;
      RelativeLayout layoutTextAssignn = ViewBindings.findChildViewById(rootView, id);
      if (layoutTextAssignn == null) {
        break missingId;
      }

      id = R.id.semi_circulo;
      ImageView semiCirculo = ViewBindings.findChildViewById(rootView, id);
      if (semiCirculo == null) {
        break missingId;
      }

      id = R.id.textViewAssign;
      TextView textViewAssign = ViewBindings.findChildViewById(rootView, id);
      if (textViewAssign == null) {
        break missingId;
      }

      id = R.id.view_assign_img_pending;
      ImageView viewAssignImgPending = ViewBindings.findChildViewById(rootView, id);
      if (viewAssignImgPending == null) {
        break missingId;
      }

      // All five children were found, so the root is cast; a root that is not a RelativeLayout
      // throws a ClassCastException at this point.
      return new ButtonAssignBinding((RelativeLayout) rootView, layoutIconAssignn,
          layoutTextAssignn, semiCirculo, textViewAssign, viewAssignImgPending);
    }
    // Reached only by a break. id holds the failed ID, which getResourceName expands to the
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
