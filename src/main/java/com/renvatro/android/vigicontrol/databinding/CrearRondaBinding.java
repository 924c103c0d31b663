/*
 * Binds the crear_ronda layout, a RelativeLayout root with four buttons, two button rows, a
 * ListView, a title TextView, a header and an included loading view, to typed non-null fields.
 * inflate builds the tree and delegates to bind, which finds eleven descendants in alphabetical
 * field order, wraps the included one in ViewLoadingBinding and reuses the root for
 * vieContentPage. The object is constructed only after all of them are found, so its final fields
 * are never null.
 */
package com.renvatro.android.vigicontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvatro.android.vigicontrol.R;

public final class CrearRondaBinding implements ViewBinding {
  /**
   * Also passed in as vieContentPage, so both fields refer to one RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button buttonCreateCheckpoint;

  @NonNull
  public final Button buttonSendRound;

  @NonNull
  public final Button buttonStartRound;

  @NonNull
  public final Button buttonViewInMap;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final ImageView imageView5;

  /**
   * A nested binding over the included layout; its children are reached through this object rather
   * than through fields of this class.
   */
  @NonNull
  public final ViewLoadingBinding includeLoading;

  @NonNull
  public final LinearLayout layoutButtons;

  @NonNull
  public final LinearLayout layoutButtons2;

  @NonNull
  public final ListView listRound;

  @NonNull
  public final TextView txtRouteTitle;

  @NonNull
  public final RelativeLayout vieContentPage;

  /**
   * Private, so bind is the only way in, and bind has null-checked each view before calling.
   */
  private CrearRondaBinding(@NonNull RelativeLayout rootView,
      @NonNull Button buttonCreateCheckpoint, @NonNull Button buttonSendRound,
      @NonNull Button buttonStartRound, @NonNull Button buttonViewInMap,
      @NonNull RelativeLayout header, @NonNull ImageView imageView5,
      @NonNull ViewLoadingBinding includeLoading, @NonNull LinearLayout layoutButtons,
      @NonNull LinearLayout layoutButtons2, @NonNull ListView listRound,
      @NonNull TextView txtRouteTitle, @NonNull RelativeLayout vieContentPage) {
    this.rootView = rootView;
    this.buttonCreateCheckpoint = buttonCreateCheckpoint;
    this.buttonSendRound = buttonSendRound;
    this.buttonStartRound = buttonStartRound;
    this.buttonViewInMap = buttonViewInMap;
    this.header = header;
    this.imageView5 = imageView5;
    this.includeLoading = includeLoading;
    this.layoutButtons = layoutButtons;
    this.layoutButtons2 = layoutButtons2;
    this.listRound = listRound;
    this.txtRouteTitle = txtRouteTitle;
    this.vieContentPage = vieContentPage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CrearRondaBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root detached, and the layout_ attributes on its root element are
    // not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CrearRondaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the RelativeLayout itself, which bind needs as its root,
    // while the parent still supplies layout parameters.
    View root = inflater.inflate(R.layout.crear_ronda, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and then parent must be non-null or this call
      // throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CrearRondaBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first one missing is reported by its ID.
    int id;
    // Because checks run in alphabetical field order, if both layoutButtons2 and listRound are
    // missing, the message names layoutButtons2, which is checked first.
    missingId: {
      id = R.id.buttonCreateCheckpoint;
      Button buttonCreateCheckpoint = ViewBindings.findChildViewById(rootView, id);
      if (buttonCreateCheckpoint == null) {
        break missingId;
      }

      id = R.id.buttonSendRound;
      Button buttonSendRound = ViewBindings.findChildViewById(rootView, id);
      if (buttonSendRound == null) {
        break missingId;
      }

      id = R.id.buttonStartRound;
      Button buttonStartRound = ViewBindings.findChildViewById(rootView, id);
      if (buttonStartRound == null) {
        break missingId;
      }

      id = R.id.buttonViewInMap;
      Button buttonViewInMap = ViewBindings.findChildViewById(rootView, id);
      if (buttonViewInMap == null) {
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
      // The include element's ID replaces the included root's own ID, so the loading layout is
      // found under include_loading and typed only as View.
      View includeLoading = ViewBindings.findChildViewById(rootView, id);
      if (includeLoading == null) {
        break missingId;
      }
      // The nested bind runs mid-sequence: views checked earlier are already found, and later ones
      // are not yet checked if it throws.
      ViewLoadingBinding binding_includeLoading = ViewLoadingBinding.bind(includeLoading);

      id = R.id.layoutButtons;
      LinearLayout layoutButtons = ViewBindings.findChildViewById(rootView, id);
      if (layoutButtons == null) {
        break missingId;
      }

      id = R.id.layoutButtons2;
      LinearLayout layoutButtons2 = ViewBindings.findChildViewById(rootView, id);
      if (layoutButtons2 == null) {
        break missingId;
      }

      id = R.id.listRound;
      ListView listRound = ViewBindings.findChildViewById(rootView, id);
      if (listRound == null) {
        break missingId;
      }

      id = R.id.txtRouteTitle;
      TextView txtRouteTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtRouteTitle == null) {
        break missingId;
      }

      // Cast, not looked up, since findChildViewById never returns the root; a non-RelativeLayout
      // root throws ClassCastException here.
      RelativeLayout vieContentPage = (RelativeLayout) rootView;

      return new CrearRondaBinding((RelativeLayout) rootView, buttonCreateCheckpoint,
          buttonSendRound, buttonStartRound, buttonViewInMap, header, imageView5,
          binding_includeLoading, layoutButtons, layoutButtons2, listRound, txtRouteTitle,
          vieContentPage);
    }
    // Example: with only txtRouteTitle absent, ten lookups pass, id stays R.id.txtRouteTitle, and
    // the message carries its package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
