/*
 * Holds final, typed references to the views of an inflated activity_select_account tree, whose
 * root must be a RelativeLayout. inflate builds the tree detached and hands its root to bind, and
 * bind is the only path to the private constructor. bind resolves eight children in a fixed order
 * and wraps the include_loading section in its own ViewLoadingBinding. It throws
 * NullPointerException naming the first id it cannot find. getRoot and vieContentPage refer to one
 * and the same root view.
 */
package com.renvatro.android.vigicontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvatro.android.vigicontrol.R;

public final class ActivitySelectAccountBinding implements ViewBinding {
  /**
   * Returned by getRoot; identical to vieContentPage.
   */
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

  /**
   * A nested binding rather than a view; the loading section's inner views are reached through it.
   */
  @NonNull
  public final ViewLoadingBinding includeLoading;

  @NonNull
  public final TextView labelTitle;

  @NonNull
  public final TextView textName;

  @NonNull
  public final TextView textVersionNumber;

  /**
   * Filled from the root by a cast, not by an id lookup, because the lookups search only below the
   * root.
   */
  @NonNull
  public final RelativeLayout vieContentPage;

  /**
   * Private; bind calls it only after all eight lookups succeed, so every field is non-null and
   * never reassigned.
   */
  private ActivitySelectAccountBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout actAssignLayMain, @NonNull Button actSelectBtnSelect,
      @NonNull Spinner actSelectSpinnerObj, @NonNull RelativeLayout header,
      @NonNull ViewLoadingBinding includeLoading, @NonNull TextView labelTitle,
      @NonNull TextView textName, @NonNull TextView textVersionNumber,
      @NonNull RelativeLayout vieContentPage) {
    this.rootView = rootView;
    this.actAssignLayMain = actAssignLayMain;
    this.actSelectBtnSelect = actSelectBtnSelect;
    this.actSelectSpinnerObj = actSelectSpinnerObj;
    this.header = header;
    this.includeLoading = includeLoading;
    this.labelTitle = labelTitle;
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
  public static ActivitySelectAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Supplies no parent, so the caller attaches getRoot() itself, and the root receives no layout
    // params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached so the layout root, not the parent, is returned and searched; the
    // parent only contributes layout params.
    View root = inflater.inflate(R.layout.activity_select_account, parent, false);
    // Attaching to a null parent here throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectAccountBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its resource name.
    int id;
    // A failed lookup breaks out with id still set to the id being tried; only success returns
    // from inside the block.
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

      id = R.id.include_loading;
      // Kept as a plain View because its children are resolved by ViewLoadingBinding, not here.
      View includeLoading = ViewBindings.findChildViewById(rootView, id);
      if (includeLoading == null) {
        break missingId;
      }
      // Runs before labelTitle, textName and textVersionNumber are looked up, so those checks wait
      // until this nested bind has returned.
      ViewLoadingBinding includeLoadingBinding = ViewLoadingBinding.bind(includeLoading);

      id = R.id.labelTitle;
      TextView labelTitle = ViewBindings.findChildViewById(rootView, id);
      if (labelTitle == null) {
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

      // A root of any other type throws ClassCastException here even when every lookup succeeded.
      RelativeLayout vieContentPage = (RelativeLayout) rootView;

      return new ActivitySelectAccountBinding((RelativeLayout) rootView, actAssignLayMain,
          actSelectBtnSelect, actSelectSpinnerObj, header, includeLoadingBinding, labelTitle,
          textName, textVersionNumber, vieContentPage);
    }
    // Checks stop at the first gap: if act_select_spinner_obj and textName are both absent, only
    // ":id/act_select_spinner_obj" is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
