/*
 * Binds the manual_cp_activity layout: a ConstraintLayout root with six children that callers
 * reach through typed fields. Among them are a MaterialButton, a FrameLayout named container, a
 * nested ConstraintLayout and a RelativeLayout named loadingCheckpoints. Either inflate overload
 * inflates the layout detached, adds it to the parent only when asked and finishes in bind, which
 * may also be called on a view inflated another way. bind resolves the six ids in order and builds
 * the holder only after all are found, so every field of a returned instance is set; the first id
 * not found ends the search with a NullPointerException carrying its resource name.
 */
package com.renvatro.android.vigicontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.renvatro.android.vigicontrol.R;

public final class ManualCpActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout buttonArrival;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final MaterialButton ivAll;

  @NonNull
  public final ImageView ivSeparator;

  @NonNull
  public final ConstraintLayout llMore;

  @NonNull
  public final RelativeLayout loadingCheckpoints;

  private ManualCpActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout buttonArrival, @NonNull FrameLayout container,
      @NonNull MaterialButton ivAll, @NonNull ImageView ivSeparator,
      @NonNull ConstraintLayout llMore, @NonNull RelativeLayout loadingCheckpoints) {
    this.rootView = rootView;
    this.buttonArrival = buttonArrival;
    this.container = container;
    this.ivAll = ivAll;
    this.ivSeparator = ivSeparator;
    this.llMore = llMore;
    this.loadingCheckpoints = loadingCheckpoints;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ManualCpActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ManualCpActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the returned view the layout's ConstraintLayout root, which bind casts; adding
    // it to the parent happens on the next line instead.
    View root = inflater.inflate(R.layout.manual_cp_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ManualCpActivityBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup so the first missing view can be reported.
    int id;
    // Lookups run in field order and each break skips the rest. For instance, with container
    // missing, only buttonArrival has been searched before the exception names container.
    missingId: {
      id = R.id.buttonArrival;
      LinearLayout buttonArrival = ViewBindings.findChildViewById(rootView, id);
      if (buttonArrival == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.iv_all;
      // The id is iv_all while the field is ivAll; the view under that id must be a MaterialButton
      // or a subclass for this assignment to succeed.
      MaterialButton ivAll = ViewBindings.findChildViewById(rootView, id);
      if (ivAll == null) {
        break missingId;
      }

      id = R.id.ivSeparator;
      ImageView ivSeparator = ViewBindings.findChildViewById(rootView, id);
      if (ivSeparator == null) {
        break missingId;
      }

      id = R.id.llMore;
      // llMore is looked up as a ConstraintLayout nested inside the ConstraintLayout root and is a
      // separate view from rootView.
      ConstraintLayout llMore = ViewBindings.findChildViewById(rootView, id);
      if (llMore == null) {
        break missingId;
      }

      id = R.id.loadingCheckpoints;
      RelativeLayout loadingCheckpoints = ViewBindings.findChildViewById(rootView, id);
      if (loadingCheckpoints == null) {
        break missingId;
      }

      return new ManualCpActivityBinding((ConstraintLayout) rootView, buttonArrival, container,
          ivAll, ivSeparator, llMore, loadingCheckpoints);
    }
    // Reached only after a break, when id holds the id of the child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
