/*
 * Binds the views of the round_chooser layout to typed final fields, so callers need no ID lookups
 * of their own. An inflate overload inflates the layout and passes its root to bind, or a caller
 * can call bind on a root it already has. bind builds four bindings for included sub-layouts
 * through their own binding classes and finds two plain views directly. It throws an exception
 * naming the first ID it cannot find.
 */
package com.renvatro.android.vigicontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvatro.android.vigicontrol.R;

public final class RoundChooserBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ButtonArriboBinding buttonArrival;

  @NonNull
  public final ButtonArriboNfcBinding buttonArrivalNFC;

  @NonNull
  public final ButtonArriboQrBinding buttonArrivalQR;

  @NonNull
  public final Button buttonCancel;

  @NonNull
  public final ButtonPartidaBinding buttonDeparture;

  @NonNull
  public final RelativeLayout viewContent;

  private RoundChooserBinding(@NonNull RelativeLayout rootView,
      @NonNull ButtonArriboBinding buttonArrival, @NonNull ButtonArriboNfcBinding buttonArrivalNFC,
      @NonNull ButtonArriboQrBinding buttonArrivalQR, @NonNull Button buttonCancel,
      @NonNull ButtonPartidaBinding buttonDeparture, @NonNull RelativeLayout viewContent) {
    this.rootView = rootView;
    this.buttonArrival = buttonArrival;
    this.buttonArrivalNFC = buttonArrivalNFC;
    this.buttonArrivalQR = buttonArrivalQR;
    this.buttonCancel = buttonCancel;
    this.buttonDeparture = buttonDeparture;
    this.viewContent = viewContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoundChooserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoundChooserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached, so the call returns the layout root itself and that
    // root can be bound. parent still supplies layout parameters, and attaching happens afterwards
    // with addView. When attachToParent is true, parent must be non-null, or addView throws.
    View root = inflater.inflate(R.layout.round_chooser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoundChooserBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.buttonArrival;
      View buttonArrival = ViewBindings.findChildViewById(rootView, id);
      if (buttonArrival == null) {
        break missingId;
      }
      // The root of the include is handed to the included layout's own binding class, which checks
      // its own required views.
      ButtonArriboBinding binding_buttonArrival = ButtonArriboBinding.bind(buttonArrival);

      id = R.id.buttonArrivalNFC;
      View buttonArrivalNFC = ViewBindings.findChildViewById(rootView, id);
      if (buttonArrivalNFC == null) {
        break missingId;
      }
      ButtonArriboNfcBinding binding_buttonArrivalNFC = ButtonArriboNfcBinding.bind(buttonArrivalNFC);

      id = R.id.buttonArrivalQR;
      View buttonArrivalQR = ViewBindings.findChildViewById(rootView, id);
      if (buttonArrivalQR == null) {
        break missingId;
      }
      ButtonArriboQrBinding binding_buttonArrivalQR = ButtonArriboQrBinding.bind(buttonArrivalQR);

      id = R.id.buttonCancel;
      // The declared type of the local sets the generic return type of findChildViewById. A view
      // with this ID but of another class therefore throws ClassCastException, not the
      // missing-view exception.
      Button buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.buttonDeparture;
      View buttonDeparture = ViewBindings.findChildViewById(rootView, id);
      if (buttonDeparture == null) {
        break missingId;
      }
      ButtonPartidaBinding binding_buttonDeparture = ButtonPartidaBinding.bind(buttonDeparture);

      id = R.id.viewContent;
      RelativeLayout viewContent = ViewBindings.findChildViewById(rootView, id);
      if (viewContent == null) {
        break missingId;
      }

      // The layout root must be a RelativeLayout. Any other root class throws ClassCastException
      // here, even though every child was found.
      return new RoundChooserBinding((RelativeLayout) rootView, binding_buttonArrival,
          binding_buttonArrivalNFC, binding_buttonArrivalQR, buttonCancel, binding_buttonDeparture,
          viewContent);
    }
    // getResourceName gives the qualified name, for example
    // com.renvatro.android.vigicontrol:id/buttonCancel.
    String missingId = rootView.getResources().getResourceName(id);
    // id still holds the value set just before the lookup that failed. For example, if
    // buttonArrivalQR and buttonCancel are both absent, the break happens with id equal to
    // R.id.buttonArrivalQR, and buttonCancel is never checked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
