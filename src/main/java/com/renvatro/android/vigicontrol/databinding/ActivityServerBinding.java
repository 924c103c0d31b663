/*
 * Keeps final, typed references to the views of an inflated activity_server tree, whose root must
 * be a RelativeLayout. Callers get an instance only through inflate or bind; inflate builds the
 * tree detached and passes its root on. bind resolves nineteen children in a fixed order and wraps
 * include_loading in its own ViewLoadingBinding. It either returns a complete instance or throws
 * NullPointerException naming the first id it could not find. getRoot and vieContentPage both
 * return the root view.
 */
package com.renvatro.android.vigicontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvatro.android.vigicontrol.R;

public final class ActivityServerBinding implements ViewBinding {
  /**
   * Same object as vieContentPage; getRoot hands it to the caller for attaching.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button buttonServerNext;

  @NonNull
  public final Button buttonTest;

  @NonNull
  public final LinearLayout contenedor;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final ImageView imageView5;

  /**
   * A nested binding rather than a view; the loading section's inner views are reached through
   * this object.
   */
  @NonNull
  public final ViewLoadingBinding includeLoading;

  @NonNull
  public final EditText inputIp;

  @NonNull
  public final EditText inputName;

  @NonNull
  public final EditText inputPuerto;

  @NonNull
  public final EditText inputTelefono;

  @NonNull
  public final TextView labelIp;

  @NonNull
  public final TextView labelName;

  @NonNull
  public final TextView labelPuerto;

  @NonNull
  public final TextView labelTelefono;

  @NonNull
  public final RelativeLayout layoutConfig;

  /**
   * Looked up like the other children; bind does not require it to be any particular view's
   * parent.
   */
  @NonNull
  public final ScrollView scrollView1;

  @NonNull
  public final TextView textName;

  @NonNull
  public final TextView textVersionNumber;

  @NonNull
  public final TextView txtRouteTitle;

  /**
   * The root itself, cast in bind rather than found by id, since the lookups search only below the
   * root.
   */
  @NonNull
  public final RelativeLayout vieContentPage;

  /**
   * Private and reached only from bind once all lookups succeed, so no field is null. Its
   * arguments are positional, and several share a type (four EditText, eight TextView), so two
   * swapped arguments of the same type still compile but leave fields pointing at the wrong views.
   */
  private ActivityServerBinding(@NonNull RelativeLayout rootView,
      @NonNull Button buttonServerNext, @NonNull Button buttonTest,
      @NonNull LinearLayout contenedor, @NonNull RelativeLayout header,
      @NonNull ImageView imageView5, @NonNull ViewLoadingBinding includeLoading,
      @NonNull EditText inputIp, @NonNull EditText inputName, @NonNull EditText inputPuerto,
      @NonNull EditText inputTelefono, @NonNull TextView labelIp, @NonNull TextView labelName,
      @NonNull TextView labelPuerto, @NonNull TextView labelTelefono,
      @NonNull RelativeLayout layoutConfig, @NonNull ScrollView scrollView1,
      @NonNull TextView textName, @NonNull TextView textVersionNumber,
      @NonNull TextView txtRouteTitle, @NonNull RelativeLayout vieContentPage) {
    // Plain assignments with no checks; the non-null guarantee comes entirely from bind.
    this.rootView = rootView;
    this.buttonServerNext = buttonServerNext;
    this.buttonTest = buttonTest;
    this.contenedor = contenedor;
    this.header = header;
    this.imageView5 = imageView5;
    this.includeLoading = includeLoading;
    this.inputIp = inputIp;
    this.inputName = inputName;
    this.inputPuerto = inputPuerto;
    this.inputTelefono = inputTelefono;
    this.labelIp = labelIp;
    this.labelName = labelName;
    this.labelPuerto = labelPuerto;
    this.labelTelefono = labelTelefono;
    this.layoutConfig = layoutConfig;
    this.scrollView1 = scrollView1;
    this.textName = textName;
    this.textVersionNumber = textVersionNumber;
    this.txtRouteTitle = txtRouteTitle;
    this.vieContentPage = vieContentPage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityServerBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so getRoot() must be attached by the caller, and the root gets no layout
    // params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityServerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root, not the parent; with true,
    // bind would search from the parent instead.
    View root = inflater.inflate(R.layout.activity_server, parent, false);
    // When attaching is requested with a null parent, addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityServerBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its resource name.
    int id;
    // Each failed check leaves this labelled block with id still set to the id just tried; only
    // the path where all nineteen lookups succeed returns from inside.
    missingId: {
      id = R.id.buttonServerNext;
      // findChildViewById searches below the root and finds nothing if the root is not a
      // ViewGroup, so such a root fails on this first lookup.
      Button buttonServerNext = ViewBindings.findChildViewById(rootView, id);
      if (buttonServerNext == null) {
        break missingId;
      }

      id = R.id.buttonTest;
      Button buttonTest = ViewBindings.findChildViewById(rootView, id);
      if (buttonTest == null) {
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
      // Kept as a plain View because its inner views are resolved by ViewLoadingBinding, not here.
      View includeLoading = ViewBindings.findChildViewById(rootView, id);
      if (includeLoading == null) {
        break missingId;
      }
      // Runs before the thirteen lookups that follow, so those are checked only after this nested
      // bind has returned.
      ViewLoadingBinding includeLoadingBinding = ViewLoadingBinding.bind(includeLoading);

      // Lookup order decides which id is reported: if inputIp and labelIp are both absent, inputIp
      // is named because it is checked first.
      id = R.id.inputIp;
      EditText inputIp = ViewBindings.findChildViewById(rootView, id);
      if (inputIp == null) {
        break missingId;
      }

      id = R.id.inputName;
      EditText inputName = ViewBindings.findChildViewById(rootView, id);
      if (inputName == null) {
        break missingId;
      }

      id = R.id.inputPuerto;
      EditText inputPuerto = ViewBindings.findChildViewById(rootView, id);
      if (inputPuerto == null) {
        break missingId;
      }

      id = R.id.inputTelefono;
      EditText inputTelefono = ViewBindings.findChildViewById(rootView, id);
      if (inputTelefono == null) {
        break missingId;
      }

      id = R.id.labelIp;
      TextView labelIp = ViewBindings.findChildViewById(rootView, id);
      if (labelIp == null) {
        break missingId;
      }

      id = R.id.labelName;
      TextView labelName = ViewBindings.findChildViewById(rootView, id);
      if (labelName == null) {
        break missingId;
      }

      id = R.id.labelPuerto;
      TextView labelPuerto = ViewBindings.findChildViewById(rootView, id);
      if (labelPuerto == null) {
        break missingId;
      }

      id = R.id.labelTelefono;
      TextView labelTelefono = ViewBindings.findChildViewById(rootView, id);
      if (labelTelefono == null) {
        break missingId;
      }

      id = R.id.layoutConfig;
      RelativeLayout layoutConfig = ViewBindings.findChildViewById(rootView, id);
      if (layoutConfig == null) {
        break missingId;
      }

      id = R.id.scrollView1;
      ScrollView scrollView1 = ViewBindings.findChildViewById(rootView, id);
      if (scrollView1 == null) {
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

      id = R.id.txtRouteTitle;
      TextView txtRouteTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtRouteTitle == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here, after every lookup has
      // already passed.
      RelativeLayout vieContentPage = (RelativeLayout) rootView;

      // Argument order must match the constructor's parameter order exactly; the compiler catches
      // only mismatches between different types.
      return new ActivityServerBinding((RelativeLayout) rootView, buttonServerNext, buttonTest,
          contenedor, header, imageView5, includeLoadingBinding, inputIp, inputName, inputPuerto,
          inputTelefono, labelIp, labelName, labelPuerto, labelTelefono, layoutConfig, scrollView1,
          textName, textVersionNumber, txtRouteTitle, vieContentPage);
    }
    // With buttonServerNext and buttonTest present but contenedor absent, id holds R.id.contenedor
    // and the message ends in ":id/contenedor".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
