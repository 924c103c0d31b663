/*
 * Binds the item_assign layout, a card with two buttons and six text views, to typed fields.
 * inflate creates the views and passes the root to bind. bind looks up the eight children in a
 * fixed order and either returns a complete holder or throws as soon as one is absent. getRoot
 * returns the card itself, which is the view a list or container adds. The holder keeps no other
 * state, and each field points into the same view tree that getRoot returns.
 */
package com.renvatro.android.vigicontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.renvatro.android.vigicontrol.R;

public final class ItemAssignBinding implements ViewBinding {
  /**
   * The card is the layout's outermost view. bind casts the given root to MaterialCardView, so any
   * other root type fails there.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final AppCompatButton assignBtnCancel;

  @NonNull
  public final AppCompatButton assignBtnGo;

  @NonNull
  public final TextView assignTxtAccount;

  @NonNull
  public final TextView assignTxtAddress;

  @NonNull
  public final TextView assignTxtDate;

  @NonNull
  public final TextView assignTxtEvent;

  @NonNull
  public final TextView assignTxtPhone;

  @NonNull
  public final TextView assignTxtTown;

  /**
   * Only bind calls this, after all eight lookups have succeeded, so every field is non-null once
   * an instance exists.
   */
  private ItemAssignBinding(@NonNull MaterialCardView rootView,
      @NonNull AppCompatButton assignBtnCancel, @NonNull AppCompatButton assignBtnGo,
      @NonNull TextView assignTxtAccount, @NonNull TextView assignTxtAddress,
      @NonNull TextView assignTxtDate, @NonNull TextView assignTxtEvent,
      @NonNull TextView assignTxtPhone, @NonNull TextView assignTxtTown) {
    this.rootView = rootView;
    this.assignBtnCancel = assignBtnCancel;
    this.assignBtnGo = assignBtnGo;
    this.assignTxtAccount = assignTxtAccount;
    this.assignTxtAddress = assignTxtAddress;
    this.assignTxtDate = assignTxtDate;
    this.assignTxtEvent = assignTxtEvent;
    this.assignTxtPhone = assignTxtPhone;
    this.assignTxtTown = assignTxtTown;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAssignBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no container, which leaves the card detached and without
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAssignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false for attaching. The returned view is therefore the card, not
    // the parent, which is what bind expects. The parent is used only to work out layout params.
    View root = inflater.inflate(R.layout.item_assign, parent, false);
    if (attachToParent) {
      // Attaching is done here by hand. A true flag with a null parent throws a
      // NullPointerException on this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAssignBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each step stores the id first and then tests the lookup result, so a break carries the id
      // of the first absent view. Example: if both buttons and assign_txt_account are found but
      // assign_txt_address is not, id holds R.id.assign_txt_address when the block exits.
      id = R.id.assign_btn_cancel;
      AppCompatButton assignBtnCancel = ViewBindings.findChildViewById(rootView, id);
      if (assignBtnCancel == null) {
        break missingId;
      }

      id = R.id.assign_btn_go;
      AppCompatButton assignBtnGo = ViewBindings.findChildViewById(rootView, id);
      if (assignBtnGo == null) {
        break missingId;
      }

      id = R.id.assign_txt_account;
      TextView assignTxtAccount = ViewBindings.findChildViewById(rootView, id);
      if (assignTxtAccount == null) {
        break missingId;
      }

      id = R.id.assign_txt_address;
      TextView assignTxtAddress = ViewBindings.findChildViewById(rootView, id);
      if (assignTxtAddress == null) {
        break missingId;
      }

      id = R.id.assign_txt_date;
      TextView assignTxtDate = ViewBindings.findChildViewById(rootView, id);
      if (assignTxtDate == null) {
        break missingId;
      }

      id = R.id.assign_txt_event;
      TextView assignTxtEvent = ViewBindings.findChildViewById(rootView, id);
      if (assignTxtEvent == null) {
        break missingId;
      }

      id = R.id.assign_txt_phone;
      TextView assignTxtPhone = ViewBindings.findChildViewById(rootView, id);
      if (assignTxtPhone == null) {
        break missingId;
      }

      id = R.id.assign_txt_town;
      TextView assignTxtTown = ViewBindings.findChildViewById(rootView, id);
      if (assignTxtTown == null) {
        break missingId;
      }

      // Runs only after all eight lookups returned views. The cast raises a ClassCastException if
      // the layout root is not a MaterialCardView.
      return new ItemAssignBinding((MaterialCardView) rootView, assignBtnCancel, assignBtnGo,
          assignTxtAccount, assignTxtAddress, assignTxtDate, assignTxtEvent, assignTxtPhone,
          assignTxtTown);
    }
    // Converts the failing id into its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
