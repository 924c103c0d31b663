/*
 * Holds typed references to the views of the activity_login layout so callers do not repeat view
 * lookups. Both inflate overloads end in bind, which looks up each required child by ID in a fixed
 * order and stops at the first one that is absent, throwing with that view's resource name. The
 * nested loading view is found as a plain View and wrapped in its own ViewLoadingBinding. The root
 * must be a RelativeLayout, and it is stored twice, as rootView and as vieContentPage, so both
 * fields name the same object. Every reference is final and set once in the constructor.
 */
package com.renvatro.android.vigicontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvatro.android.vigicontrol.R;

public final class ActivityLoginBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind passes the same cast root here and to vieContentPage.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Spinner actLogSpinnerObj;

  @NonNull
  public final Button buttonCancelar;

  @NonNull
  public final Button buttonIngresar;

  @NonNull
  public final LinearLayout contenedor;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final ImageView imageView5;

  /**
   * A nested binding rather than a raw view, so the loading view's own children are reached
   * through its fields.
   */
  @NonNull
  public final ViewLoadingBinding includeLoading;

  @NonNull
  public final EditText inputPass;

  @NonNull
  public final AutoCompleteTextView inputUser;

  @NonNull
  public final ImageView ivSelfie;

  @NonNull
  public final TextView labelClaveError;

  @NonNull
  public final RelativeLayout rlButtons;

  @NonNull
  public final TextView textName;

  @NonNull
  public final TextView textVersionNumber;

  @NonNull
  public final TextView txtClave;

  @NonNull
  public final TextView txtRouteTitle;

  @NonNull
  public final TextView txtUsuario;

  /**
   * Same object as rootView, because bind passes the root itself here rather than a looked-up
   * child.
   */
  @NonNull
  public final RelativeLayout vieContentPage;

  /**
   * Private, so instances come only from bind, which has already found every argument non-null.
   */
  private ActivityLoginBinding(@NonNull RelativeLayout rootView,
      @NonNull Spinner actLogSpinnerObj, @NonNull Button buttonCancelar,
      @NonNull Button buttonIngresar, @NonNull LinearLayout contenedor,
      @NonNull RelativeLayout header, @NonNull ImageView imageView5,
      @NonNull ViewLoadingBinding includeLoading, @NonNull EditText inputPass,
      @NonNull AutoCompleteTextView inputUser, @NonNull ImageView ivSelfie,
      @NonNull TextView labelClaveError, @NonNull RelativeLayout rlButtons,
      @NonNull TextView textName, @NonNull TextView textVersionNumber, @NonNull TextView txtClave,
      @NonNull TextView txtRouteTitle, @NonNull TextView txtUsuario,
      @NonNull RelativeLayout vieContentPage) {
    this.rootView = rootView;
    this.actLogSpinnerObj = actLogSpinnerObj;
    this.buttonCancelar = buttonCancelar;
    this.buttonIngresar = buttonIngresar;
    this.contenedor = contenedor;
    this.header = header;
    this.imageView5 = imageView5;
    this.includeLoading = includeLoading;
    this.inputPass = inputPass;
    this.inputUser = inputUser;
    this.ivSelfie = ivSelfie;
    this.labelClaveError = labelClaveError;
    this.rlButtons = rlButtons;
    this.textName = textName;
    this.textVersionNumber = textVersionNumber;
    this.txtClave = txtClave;
    this.txtRouteTitle = txtRouteTitle;
    this.txtUsuario = txtUsuario;
    this.vieContentPage = vieContentPage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate with no parent; the caller attaches the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the parent only supplies layout params and
    // attaching is done below by hand; when attachToParent is true the parent must be non-null or
    // addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block; id then names the view to report.
    int id;
    // Each step assigns id before its lookup, so after a break id still holds the ID that failed;
    // for example, with buttonCancelar absent the block stops at the second step, later lookups
    // never run and the error names buttonCancelar.
    missingId: {
      id = R.id.act_log_spinner_obj;
      Spinner actLogSpinnerObj = ViewBindings.findChildViewById(rootView, id);
      if (actLogSpinnerObj == null) {
        break missingId;
      }

      id = R.id.buttonCancelar;
      Button buttonCancelar = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancelar == null) {
        break missingId;
      }

      id = R.id.buttonIngresar;
      Button buttonIngresar = ViewBindings.findChildViewById(rootView, id);
      if (buttonIngresar == null) {
        break missingId;
      }

      id = R.id.contenedor;
      LinearLayout contenedor = ViewBindings.findChildViewById(rootView, id);
      if (contenedor == null) {
        break missingId;
      }

      id = R.id.header;
      RelativeLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.imageView5;
      ImageView imageView5 = ViewBindings.findChildViewById(rootView, id);
      if (imageView5 == null) {
        break missingId;
      }

      id = R.id.include_loading;
      // Fetched as a plain View because it is wrapped by ViewLoadingBinding next instead of being
      // stored directly.
      View includeLoading = ViewBindings.findChildViewById(rootView, id);
      if (includeLoading == null) {
        break missingId;
      }
      ViewLoadingBinding binding_includeLoading = ViewLoadingBinding.bind(includeLoading);

      id = R.id.inputPass;
      EditText inputPass = ViewBindings.findChildViewById(rootView, id);
      if (inputPass == null) {
        break missingId;
      }

      id = R.id.inputUser;
      AutoCompleteTextView inputUser = ViewBindings.findChildViewById(rootView, id);
      if (inputUser == null) {
        break missingId;
      }

      id = R.id.ivSelfie;
      ImageView ivSelfie = ViewBindings.findChildViewById(rootView, id);
      if (ivSelfie == null) {
        break missingId;
      }

      id = R.id.labelClaveError;
      TextView labelClaveError = ViewBindings.findChildViewById(rootView, id);
      if (labelClaveError == null) {
        break missingId;
      }

      id = R.id.rlButtons;
      RelativeLayout rlButtons = ViewBindings.findChildViewById(rootView, id);
      if (rlButtons == null) {
        break missingId;
      }

      id = R.id.textName;
      TextView textName = ViewBindings.findChildViewById(rootView, id);
      if (textName == null) {
        break missingId;
      }

      id = R.id.textVersionNumber;
      TextView textVersionNumber = ViewBindings.findChildViewById(rootView, id);
      if (textVersionNumber == null) {
        break missingId;
      }

      id = R.id.txtClave;
      TextView txtClave = ViewBindings.findChildViewById(rootView, id);
      if (txtClave == null) {
        break missingId;
      }

      id = R.id.txtRouteTitle;
      TextView txtRouteTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtRouteTitle == null) {
        break missingId;
      }

      id = R.id.txtUsuario;
      TextView txtUsuario = ViewBindings.findChildViewById(rootView, id);
      if (txtUsuario == null) {
        break missingId;
      }

      // Reached only when every child was found; a root that is not a RelativeLayout throws
      // ClassCastException here.
      RelativeLayout vieContentPage = (RelativeLayout) rootView;

      return new ActivityLoginBinding((RelativeLayout) rootView, actLogSpinnerObj, buttonCancelar,
          buttonIngresar, contenedor, header, imageView5, binding_includeLoading, inputPass,
          inputUser, ivSelfie, labelClaveError, rlButtons, textName, textVersionNumber, txtClave,
          txtRouteTitle, txtUsuario, vieContentPage);
    }
    // Reached only through a break; getResourceName turns the numeric id into the package:id/name
    // form, e.g. com.renvatro.android.vigicontrol:id/txtClave, which ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
