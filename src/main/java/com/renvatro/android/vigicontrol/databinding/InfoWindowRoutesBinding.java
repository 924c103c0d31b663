/*
 * Binds the info_window_routes layout: a ConstraintLayout root holding an arrive ConstraintLayout,
 * three arrive icons, a departure icon, a title and a detail text. bind resolves the seven
 * children in a fixed order and stops at the first one missing, naming its id in a
 * NullPointerException. Both inflate overloads funnel into bind, so inflated and existing views
 * get the same checks.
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

public final class InfoWindowRoutesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clArrive;

  @NonNull
  public final ImageView ivArriveManual;

  @NonNull
  public final ImageView ivArriveNfc;

  @NonNull
  public final ImageView ivArriveQr;

  @NonNull
  public final ImageView ivDeparture;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView txDetail;

  private InfoWindowRoutesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clArrive, @NonNull ImageView ivArriveManual,
      @NonNull ImageView ivArriveNfc, @NonNull ImageView ivArriveQr,
      @NonNull ImageView ivDeparture, @NonNull TextView tvTitle, @NonNull TextView txDetail) {
    this.rootView = rootView;
    this.clArrive = clArrive;
    this.ivArriveManual = ivArriveManual;
    this.ivArriveNfc = ivArriveNfc;
    this.ivArriveQr = ivArriveQr;
    this.ivDeparture = ivDeparture;
    this.tvTitle = tvTitle;
    this.txDetail = txDetail;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InfoWindowRoutesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates the layout detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InfoWindowRoutesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here the parent only supplies layout params. Attaching happens below, so attachToParent set
    // to true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.info_window_routes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfoWindowRoutesBinding bind(@NonNull View rootView) {
    // id is overwritten before every lookup, so after a break it holds the id of the first missing
    // child and the message names it.
    int id;
    // Order matters for the error. With cl_arrive and iv_arrive_manual present but iv_arrive_nfc
    // missing, the exception names iv_arrive_nfc and the last four children are never looked up.
    missingId: {
      id = R.id.cl_arrive;
      ConstraintLayout clArrive = ViewBindings.findChildViewById(rootView, id);
      if (clArrive == null) {
        break missingId;
      }

      id = R.id.iv_arrive_manual;
      ImageView ivArriveManual = ViewBindings.findChildViewById(rootView, id);
      if (ivArriveManual == null) {
        break missingId;
      }

      id = R.id.iv_arrive_nfc;
      ImageView ivArriveNfc = ViewBindings.findChildViewById(rootView, id);
      if (ivArriveNfc == null) {
        break missingId;
      }

      id = R.id.iv_arrive_qr;
      ImageView ivArriveQr = ViewBindings.findChildViewById(rootView, id);
      if (ivArriveQr == null) {
        break missingId;
      }

      id = R.id.iv_departure;
      ImageView ivDeparture = ViewBindings.findChildViewById(rootView, id);
      if (ivDeparture == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tx_detail;
      TextView txDetail = ViewBindings.findChildViewById(rootView, id);
      if (txDetail == null) {
        break missingId;
      }

      // All seven children were found; the root cast throws ClassCastException if the layout root
      // is not a ConstraintLayout.
      return new InfoWindowRoutesBinding((ConstraintLayout) rootView, clArrive, ivArriveManual,
          ivArriveNfc, ivArriveQr, ivDeparture, tvTitle, txDetail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
