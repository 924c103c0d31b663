/*
 * Binds the button_arribo layout: a RelativeLayout root with two RelativeLayouts and an ImageView,
 * each found by ID. inflate builds the view tree and passes it to bind. bind checks each child and
 * either builds the binding or throws, naming the first missing ID. ButtonArriboNfcBinding and
 * ButtonArriboQrBinding look up the same three IDs, so each of those layouts must define all
 * three.
 */
package com.renvatro.android.vigicontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvatro.android.vigicontrol.R;

public final class ButtonArriboBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout layoutIconAssign;

  @NonNull
  public final RelativeLayout layoutTextAssign;

  @NonNull
  public final ImageView semiCirculo;

  private ButtonArriboBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout layoutIconAssign, @NonNull RelativeLayout layoutTextAssign,
      @NonNull ImageView semiCirculo) {
    this.rootView = rootView;
    this.layoutIconAssign = layoutIconAssign;
    this.layoutTextAssign = layoutTextAssign;
    this.semiCirculo = semiCirculo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonArriboBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is returned detached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ButtonArriboBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs the root's layout params here. The addView step below attaches the
    // root, and a null parent would make it throw.
    View root = inflater.inflate(R.layout.button_arribo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonArriboBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // id is set before each search, so whichever search fails first leaves its own ID in id for
      // the error below.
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

      // The cast requires a RelativeLayout root; any other root type throws a ClassCastException
      // rather than the missing-view error.
      return new ButtonArriboBinding((RelativeLayout) rootView, layoutIconAssign, layoutTextAssign,
          semiCirculo);
    }
    // Resolves the failed ID to its package:type/entry resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
