/*
 * Gives direct references to the pin layout's cancel button, pin input field and two labels under
 * a RelativeLayout root. Each inflate call creates that layout and forwards its root to bind. bind
 * checks the views in the order buttonCancel, inputPin, labelIncorrecto, labelPin and throws as
 * soon as one is absent, so a returned binding always holds all four.
 */
package com.renvatro.android.vigicontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvatro.android.vigicontrol.R;

public final class PinBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button buttonCancel;

  /**
   * Typed as EditText, so the view under R.id.inputPin must be an EditText or a subclass, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final EditText inputPin;

  @NonNull
  public final TextView labelIncorrecto;

  @NonNull
  public final TextView labelPin;

  private PinBinding(@NonNull RelativeLayout rootView, @NonNull Button buttonCancel,
      @NonNull EditText inputPin, @NonNull TextView labelIncorrecto, @NonNull TextView labelPin) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.inputPin = inputPin;
    this.labelIncorrecto = labelIncorrecto;
    this.labelPin = labelPin;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PinBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root carries no parent layout params until a caller adds it
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PinBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached, with addView below as the only attach step; attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.pin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PinBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // If inputPin is missing, id still holds R.id.inputPin at the break, so the message names
    // inputPin even though buttonCancel was already found.
    missingId: {
      id = R.id.buttonCancel;
      Button buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.inputPin;
      EditText inputPin = ViewBindings.findChildViewById(rootView, id);
      if (inputPin == null) {
        break missingId;
      }

      id = R.id.labelIncorrecto;
      TextView labelIncorrecto = ViewBindings.findChildViewById(rootView, id);
      if (labelIncorrecto == null) {
        break missingId;
      }

      id = R.id.labelPin;
      TextView labelPin = ViewBindings.findChildViewById(rootView, id);
      if (labelPin == null) {
        break missingId;
      }

      return new PinBinding((RelativeLayout) rootView, buttonCancel, inputPin, labelIncorrecto,
          labelPin);
    }
    // The numeric id becomes a readable name for the message; an id these resources do not know
    // makes getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
