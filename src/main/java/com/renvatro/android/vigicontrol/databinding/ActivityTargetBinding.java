/*
 * Builds one object holding typed references to the views of the activity_target layout, among
 * them a Spinner, a Button, an ImageView and several TextViews, and nests a second binding for an
 * included view. Either inflate overload inflates the layout and passes the root to bind. bind
 * looks up each required id in a fixed order and throws a NullPointerException naming the first
 * one missing. The included view is found as a plain View and handed to ViewLoadingBinding.bind
 * partway through the sequence. Only when all lookups pass does the private constructor store the
 * views, with the root cast to RelativeLayout.
 */
package com.renvatro.android.vigicontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

public final class ActivityTargetBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout actAssignLayMain;

  @NonNull
  public final Button actSelectBtnSelect;

  @NonNull
  public final Spinner actSelectSpinnerObj;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final RelativeLayout header2;

  /**
   * Holds the result of ViewLoadingBinding.bind on the view with id include_loading, not that view
   * itself.
   */
  @NonNull
  public final ViewLoadingBinding includeLoading;

  @NonNull
  public final ImageView ivSelfie;

  @NonNull
  public final TextView labelClaveError;

  @NonNull
  public final TextView textName;

  @NonNull
  public final TextView textVersionNumber;

  @NonNull
  public final RelativeLayout vieContentPage;

  private ActivityTargetBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout actAssignLayMain, @NonNull Button actSelectBtnSelect,
      @NonNull Spinner actSelectSpinnerObj, @NonNull RelativeLayout header,
      @NonNull RelativeLayout header2, @NonNull ViewLoadingBinding includeLoading,
      @NonNull ImageView ivSelfie, @NonNull TextView labelClaveError, @NonNull TextView textName,
      @NonNull TextView textVersionNumber, @NonNull RelativeLayout vieContentPage) {
    this.rootView = rootView;
    this.actAssignLayMain = actAssignLayMain;
    this.actSelectBtnSelect = actSelectBtnSelect;
    this.actSelectSpinnerObj = actSelectSpinnerObj;
    this.header = header;
    this.header2 = header2;
    this.includeLoading = includeLoading;
    this.ivSelfie = ivSelfie;
    this.labelClaveError = labelClaveError;
    this.textName = textName;
    this.textVersionNumber = textVersionNumber;
    this.vieContentPage = vieContentPage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTargetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTargetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflated root, not parent, reaches bind; when attachToParent
    // is true, parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.activity_target, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTargetBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.act_assign_lay_main;
      LinearLayout actAssignLayMain = ViewBindings.findChildViewById(rootView, id);
      if (actAssignLayMain == null) {
        break missingId;
      }

      id = R.id.act_select_btn_select;
      Button actSelectBtnSelect = ViewBindings.findChildViewById(rootView, id);
      if (actSelectBtnSelect == null) {
        break missingId;
      }

      id = R.id.act_select_spinner_obj;
      Spinner actSelectSpinnerObj = ViewBindings.findChildViewById(rootView, id);
      if (actSelectSpinnerObj == null) {
        break missingId;
      }

      id = R.id.header;
      RelativeLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.header2;
      RelativeLayout header2 = ViewBindings.findChildViewById(rootView, id);
      if (header2 == null) {
        break missingId;
      }

      id = R.id.include_loading;
      // Looked up as a plain View because only its presence is checked here; typed access comes
      // from the nested binding made on the next lines.
      View includeLoading = ViewBindings.findChildViewById(rootView, id);
      if (includeLoading == null) {
        break missingId;
      }
      // Built before ivSelfie and the later ids are checked, so if one of those is missing, this
      // nested binding is discarded along with the rest.
      ViewLoadingBinding binding_includeLoading = ViewLoadingBinding.bind(includeLoading);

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

      // Cast from the root because findChildViewById does not match the root's own id; a ViewGroup
      // root that is not a RelativeLayout fails here with a ClassCastException.
      RelativeLayout vieContentPage = (RelativeLayout) rootView;

      return new ActivityTargetBinding((RelativeLayout) rootView, actAssignLayMain,
          actSelectBtnSelect, actSelectSpinnerObj, header, header2, binding_includeLoading,
          ivSelfie, labelClaveError, textName, textVersionNumber, vieContentPage);
    }
    // The id left here is the first missing one in lookup order. For example, with both header2
    // and labelClaveError absent, the message names only header2, because the break at header2
    // skips every later lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
