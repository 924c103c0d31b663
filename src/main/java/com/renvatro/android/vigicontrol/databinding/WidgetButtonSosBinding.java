/*
 * Gives typed access to the widget_button_sos layout: inflate builds it and bind resolves its four
 * children by id before the private constructor stores them. WidgetBinding calls bind on the
 * included SOS button's root, so these lookups never reach the other buttons.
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

public final class WidgetButtonSosBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout layoutIconAssign;

  @NonNull
  public final RelativeLayout layoutTextAssign;

  @NonNull
  public final ImageView semiCirculo;

  @NonNull
  public final TextView txtWidgetSos;

  private WidgetButtonSosBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout layoutIconAssign, @NonNull RelativeLayout layoutTextAssign,
      @NonNull ImageView semiCirculo, @NonNull TextView txtWidgetSos) {
    this.rootView = rootView;
    this.layoutIconAssign = layoutIconAssign;
    this.layoutTextAssign = layoutTextAssign;
    this.semiCirculo = semiCirculo;
    this.txtWidgetSos = txtWidgetSos;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetButtonSosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetButtonSosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes layout params; the root is attached by hand so bind receives the button's
    // own top view. attachToParent true with a null parent throws a NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.widget_button_sos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetButtonSosBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.layoutIconAssign;
      RelativeLayout layoutIconAssign = ViewBindings.findChildViewById(rootView, id);
      if (layoutIconAssign == null) {
        break missingId;
      }

      id = R.id.layoutTextAssign;
      RelativeLayout layoutTextAssign = ViewBindings.findChildViewById(rootView, id);
      if (layoutTextAssign == null) {
        break missingId;
      }

      id = R.id.semi_circulo;
      ImageView semiCirculo = ViewBindings.findChildViewById(rootView, id);
      if (semiCirculo == null) {
        break missingId;
      }

      id = R.id.txtWidgetSos;
      TextView txtWidgetSos = ViewBindings.findChildViewById(rootView, id);
      if (txtWidgetSos == null) {
        break missingId;
      }

      return new WidgetButtonSosBinding((RelativeLayout) rootView, layoutIconAssign,
          layoutTextAssign, semiCirculo, txtWidgetSos);
    }
    // id is the id whose lookup returned null, named in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
