/*
 * Wraps the cp_dashboard layout so callers reach its six child views through typed, non-null
 * fields instead of repeated findViewById calls. Both inflate overloads build the view tree and
 * hand its root to bind, and bind can also be called directly on a root inflated elsewhere. bind
 * resolves every child before the constructor runs, so an instance exists only when the whole
 * layout matched, and its final fields never change afterwards.
 */
package com.renvatro.android.vigicontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvatro.android.vigicontrol.R;

public final class CpDashboardBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns this same ConstraintLayout on
   * every call.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clInfo;

  @NonNull
  public final ConstraintLayout clSearch;

  @NonNull
  public final ImageView ivRouteSearch;

  @NonNull
  public final TextView txtRouteDuration;

  @NonNull
  public final TextView txtRouteRemain;

  @NonNull
  public final TextView txtRouteTitle;

  private CpDashboardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clInfo, @NonNull ConstraintLayout clSearch,
      @NonNull ImageView ivRouteSearch, @NonNull TextView txtRouteDuration,
      @NonNull TextView txtRouteRemain, @NonNull TextView txtRouteTitle) {
    this.rootView = rootView;
    this.clInfo = clInfo;
    this.clSearch = clSearch;
    this.ivRouteSearch = ivRouteSearch;
    this.txtRouteDuration = txtRouteDuration;
    this.txtRouteRemain = txtRouteRemain;
    this.txtRouteTitle = txtRouteTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CpDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is not attached anywhere and its own layout_ attributes get no
    // container to apply to.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CpDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than the parent, which is
    // what bind needs, while the parent still shapes the root's layout parameters; with
    // attachToParent true, parent must be non-null or the addView call throws.
    View root = inflater.inflate(R.layout.cp_dashboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CpDashboardBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first one missing is reported by its ID.
    int id;
    // A failed lookup breaks out of this labelled block with id still holding the missing view's
    // ID; success returns from inside, so the code after the block runs only on failure.
    missingId: {
      id = R.id.clInfo;
      ConstraintLayout clInfo = ViewBindings.findChildViewById(rootView, id);
      if (clInfo == null) {
        break missingId;
      }

      id = R.id.clSearch;
      ConstraintLayout clSearch = ViewBindings.findChildViewById(rootView, id);
      if (clSearch == null) {
        break missingId;
      }

      id = R.id.ivRouteSearch;
      ImageView ivRouteSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivRouteSearch == null) {
        break missingId;
      }

      id = R.id.txtRouteDuration;
      TextView txtRouteDuration = ViewBindings.findChildViewById(rootView, id);
      if (txtRouteDuration == null) {
        break missingId;
      }

      id = R.id.txtRouteRemain;
      TextView txtRouteRemain = ViewBindings.findChildViewById(rootView, id);
      if (txtRouteRemain == null) {
        break missingId;
      }

      id = R.id.txtRouteTitle;
      TextView txtRouteTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtRouteTitle == null) {
        break missingId;
      }

      // The cast runs only after every child is found; a root that is not a ConstraintLayout
      // throws ClassCastException here.
      return new CpDashboardBinding((ConstraintLayout) rootView, clInfo, clSearch, ivRouteSearch,
          txtRouteDuration, txtRouteRemain, txtRouteTitle);
    }
    // getResourceName gives the full name in package:type/entry form, so the message points at the
    // exact view that is absent from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
