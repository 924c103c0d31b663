/*
 * Binds the info_window_routes_alt layout: a RelativeLayout root with a position button and name
 * and description texts. bind finds the three children in turn and throws, naming the first
 * missing id. The inflate overloads only inflate the layout and delegate to bind.
 */
package com.renvatro.android.vigicontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvatro.android.vigicontrol.R;

public final class InfoWindowRoutesAltBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnPositionInfo;

  @NonNull
  public final TextView tvDescriptionInfo;

  @NonNull
  public final TextView tvNameInfo;

  private InfoWindowRoutesAltBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnPositionInfo, @NonNull TextView tvDescriptionInfo,
      @NonNull TextView tvNameInfo) {
    this.rootView = rootView;
    this.btnPositionInfo = btnPositionInfo;
    this.tvDescriptionInfo = tvDescriptionInfo;
    this.tvNameInfo = tvNameInfo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InfoWindowRoutesAltBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no container layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InfoWindowRoutesAltBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not given to the inflater. The add below does the attaching, and it needs
    // a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.info_window_routes_alt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfoWindowRoutesAltBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so a break out of the block leaves id on the view that
    // was missing. For example, the message names tvDescriptionInfo when only the button is
    // present.
    missingId: {
      id = R.id.btnPositionInfo;
      Button btnPositionInfo = ViewBindings.findChildViewById(rootView, id);
      if (btnPositionInfo == null) {
        break missingId;
      }

      id = R.id.tvDescriptionInfo;
      TextView tvDescriptionInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvDescriptionInfo == null) {
        break missingId;
      }

      id = R.id.tvNameInfo;
      TextView tvNameInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvNameInfo == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a RelativeLayout.
      return new InfoWindowRoutesAltBinding((RelativeLayout) rootView, btnPositionInfo,
          tvDescriptionInfo, tvNameInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
