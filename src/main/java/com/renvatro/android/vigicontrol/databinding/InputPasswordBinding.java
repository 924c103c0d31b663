/*
 * Binds the input_password layout: a RelativeLayout root with a cancel button, a password EditText
 * and four TextViews. bind looks each child up once, in field order, and keeps it in a final
 * field. It throws a NullPointerException with the resource name of the first id it cannot find.
 * The inflate overloads inflate the layout and delegate to bind.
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

public final class InputPasswordBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button buttonCancel;

  @NonNull
  public final EditText inputPass;

  @NonNull
  public final TextView labelIncorrecto;

  @NonNull
  public final TextView labelUser;

  @NonNull
  public final TextView loggedUser;

  @NonNull
  public final TextView txtClave;

  private InputPasswordBinding(@NonNull RelativeLayout rootView, @NonNull Button buttonCancel,
      @NonNull EditText inputPass, @NonNull TextView labelIncorrecto, @NonNull TextView labelUser,
      @NonNull TextView loggedUser, @NonNull TextView txtClave) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.inputPass = inputPass;
    this.labelIncorrecto = labelIncorrecto;
    this.labelUser = labelUser;
    this.loggedUser = loggedUser;
    this.txtClave = txtClave;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InputPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is not attached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InputPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent for layout params but never attaches. The optional add below does,
    // and it needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.input_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InputPasswordBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id first, so the break leaves id on the missing view. For a layout lacking
    // labelUser, the message names labelUser, and loggedUser and txtClave are not checked.
    missingId: {
      id = R.id.buttonCancel;
      Button buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.inputPass;
      EditText inputPass = ViewBindings.findChildViewById(rootView, id);
      if (inputPass == null) {
        break missingId;
      }

      id = R.id.labelIncorrecto;
      TextView labelIncorrecto = ViewBindings.findChildViewById(rootView, id);
      if (labelIncorrecto == null) {
        break missingId;
      }

      id = R.id.labelUser;
      TextView labelUser = ViewBindings.findChildViewById(rootView, id);
      if (labelUser == null) {
        break missingId;
      }

      id = R.id.loggedUser;
      TextView loggedUser = ViewBindings.findChildViewById(rootView, id);
      if (loggedUser == null) {
        break missingId;
      }

      id = R.id.txtClave;
      TextView txtClave = ViewBindings.findChildViewById(rootView, id);
      if (txtClave == null) {
        break missingId;
      }

      // Reached only with all six children found; the cast throws ClassCastException if the root
      // is not a RelativeLayout.
      return new InputPasswordBinding((RelativeLayout) rootView, buttonCancel, inputPass,
          labelIncorrecto, labelUser, loggedUser, txtClave);
    }
    // getResourceName gives the readable resource name for id, so the message names the view
    // instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
