/*
 * Binds clave_hombre_vivo: a RelativeLayout root with an EditText named inputPin, a Button and
 * four TextViews. inflate builds the tree and hands it to bind, which finds each of the six
 * children beneath the root and stores it in a final public field. Callers can then read or change
 * those views without repeated id searches. Because the constructor is private and called only
 * from bind after every null check, no instance holds a null field.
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

public final class ClaveHombreVivoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button buttonCancel;

  @NonNull
  public final EditText inputPin;

  @NonNull
  public final TextView labelIncorrecto;

  @NonNull
  public final TextView labelPin;

  @NonNull
  public final TextView labelShowUser;

  @NonNull
  public final TextView labelUser;

  private ClaveHombreVivoBinding(@NonNull RelativeLayout rootView, @NonNull Button buttonCancel,
      @NonNull EditText inputPin, @NonNull TextView labelIncorrecto, @NonNull TextView labelPin,
      @NonNull TextView labelShowUser, @NonNull TextView labelUser) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.inputPin = inputPin;
    this.labelIncorrecto = labelIncorrecto;
    this.labelPin = labelPin;
    this.labelShowUser = labelShowUser;
    this.labelUser = labelUser;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClaveHombreVivoBinding inflate(@NonNull LayoutInflater inflater) {
    // Short form for a root with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClaveHombreVivoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and adding the view here means the returned root is the
    // layout's own root rather than the parent. A null parent with attachToParent true throws in
    // addView.
    View root = inflater.inflate(R.layout.clave_hombre_vivo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClaveHombreVivoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The order of the six searches decides which id is reported when several are missing:
    // buttonCancel is checked first and labelUser last.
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

      id = R.id.labelShowUser;
      TextView labelShowUser = ViewBindings.findChildViewById(rootView, id);
      if (labelShowUser == null) {
        break missingId;
      }

      id = R.id.labelUser;
      TextView labelUser = ViewBindings.findChildViewById(rootView, id);
      if (labelUser == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; any other type throws ClassCastException at this cast.
      return new ClaveHombreVivoBinding((RelativeLayout) rootView, buttonCancel, inputPin,
          labelIncorrecto, labelPin, labelShowUser, labelUser);
    }
    // The message includes the resource name of the id that the failing search left in id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
