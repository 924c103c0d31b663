/*
 * Binds the views of the write_nfc_tag layout to typed fields so callers can reach them without
 * repeated lookups. The inflate overloads inflate the layout and hand its root to bind. bind looks
 * up every required child by ID, wraps the include_loading child in its own ViewLoadingBinding and
 * passes everything to the private constructor. Because bind throws if any required child is
 * absent, a returned instance always has every field set. The root itself must be a
 * RelativeLayout, and it is stored both as the root and as vieContentPage.
 */
package com.renvatro.android.vigicontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvatro.android.vigicontrol.R;

/**
 * Instances come only from bind, directly or through inflate, because the constructor is private.
 * The fields are final, so a binding never points at different views after it is created.
 */
public final class WriteNfcTagBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object as vieContentPage because bind casts the one root
   * view for both.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnNfc;

  @NonNull
  public final RadioButton checkExisting;

  @NonNull
  public final CheckBox checkLockTag;

  @NonNull
  public final RadioButton checkNew;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final ImageView imageView5;

  /**
   * Holds a nested binding rather than a View, because bind converts the found include_loading
   * view with ViewLoadingBinding.bind.
   */
  @NonNull
  public final ViewLoadingBinding includeLoading;

  @NonNull
  public final EditText inputName;

  @NonNull
  public final TextView labelName;

  @NonNull
  public final TextView labelNoCheckpoint;

  @NonNull
  public final TextView labelSelectCP;

  @NonNull
  public final LinearLayout layoutButtons;

  @NonNull
  public final RelativeLayout layoutExisting;

  @NonNull
  public final RelativeLayout layoutNew;

  @NonNull
  public final ImageView sep;

  @NonNull
  public final Spinner spnTypes;

  @NonNull
  public final TextView textViewAddress;

  @NonNull
  public final TextView txtRouteTitle;

  /**
   * Not a child lookup: bind fills this from the root view itself, so anything done to it is done
   * to the root.
   */
  @NonNull
  public final RelativeLayout vieContentPage;

  /**
   * Only stores the arguments; all lookups and null checks happen in bind before this is called.
   */
  private WriteNfcTagBinding(@NonNull RelativeLayout rootView, @NonNull Button btnNfc,
      @NonNull RadioButton checkExisting, @NonNull CheckBox checkLockTag,
      @NonNull RadioButton checkNew, @NonNull RelativeLayout header, @NonNull ImageView imageView5,
      @NonNull ViewLoadingBinding includeLoading, @NonNull EditText inputName,
      @NonNull TextView labelName, @NonNull TextView labelNoCheckpoint,
      @NonNull TextView labelSelectCP, @NonNull LinearLayout layoutButtons,
      @NonNull RelativeLayout layoutExisting, @NonNull RelativeLayout layoutNew,
      @NonNull ImageView sep, @NonNull Spinner spnTypes, @NonNull TextView textViewAddress,
      @NonNull TextView txtRouteTitle, @NonNull RelativeLayout vieContentPage) {
    this.rootView = rootView;
    this.btnNfc = btnNfc;
    this.checkExisting = checkExisting;
    this.checkLockTag = checkLockTag;
    this.checkNew = checkNew;
    this.header = header;
    this.imageView5 = imageView5;
    this.includeLoading = includeLoading;
    this.inputName = inputName;
    this.labelName = labelName;
    this.labelNoCheckpoint = labelNoCheckpoint;
    this.labelSelectCP = labelSelectCP;
    this.layoutButtons = layoutButtons;
    this.layoutExisting = layoutExisting;
    this.layoutNew = layoutNew;
    this.sep = sep;
    this.spnTypes = spnTypes;
    this.textViewAddress = textViewAddress;
    this.txtRouteTitle = txtRouteTitle;
    this.vieContentPage = vieContentPage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the new root takes no layout params from one and is not attached
   * anywhere.
   */
  @NonNull
  public static WriteNfcTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WriteNfcTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the returned value as the layout's own root. With
    // true the inflater would return the parent, and bind would then search the wrong tree and
    // cast the parent to RelativeLayout.
    View root = inflater.inflate(R.layout.write_nfc_tag, parent, false);
    // Attaching here, after inflation, gives the same attached result while still handing the
    // layout root to bind. parent is dereferenced, so attachToParent set to true requires a
    // non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WriteNfcTagBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported.
    int id;
    // Each null check breaks out of this labelled block to the throw below, and only the path
    // where every view was found reaches the return inside it. So when the block is left, id holds
    // the ID of the lookup that failed.
    missingId: {
      id = R.id.btnNfc;
      Button btnNfc = ViewBindings.findChildViewById(rootView, id);
      if (btnNfc == null) {
        break missingId;
      }

      id = R.id.checkExisting;
      RadioButton checkExisting = ViewBindings.findChildViewById(rootView, id);
      if (checkExisting == null) {
        break missingId;
      }

      id = R.id.checkLockTag;
      CheckBox checkLockTag = ViewBindings.findChildViewById(rootView, id);
      if (checkLockTag == null) {
        break missingId;
      }

      id = R.id.checkNew;
      RadioButton checkNew = ViewBindings.findChildViewById(rootView, id);
      if (checkNew == null) {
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
      View includeLoading = ViewBindings.findChildViewById(rootView, id);
      if (includeLoading == null) {
        break missingId;
      }
      // The check above only confirms that the include's root exists; whatever
      // ViewLoadingBinding.bind requires inside it is handled by that call, not here.
      ViewLoadingBinding binding_includeLoading = ViewLoadingBinding.bind(includeLoading);

      id = R.id.inputName;
      EditText inputName = ViewBindings.findChildViewById(rootView, id);
      if (inputName == null) {
        break missingId;
      }

      id = R.id.labelName;
      TextView labelName = ViewBindings.findChildViewById(rootView, id);
      if (labelName == null) {
        break missingId;
      }

      id = R.id.labelNoCheckpoint;
      TextView labelNoCheckpoint = ViewBindings.findChildViewById(rootView, id);
      if (labelNoCheckpoint == null) {
        break missingId;
      }

      id = R.id.labelSelectCP;
      TextView labelSelectCP = ViewBindings.findChildViewById(rootView, id);
      if (labelSelectCP == null) {
        break missingId;
      }

      id = R.id.layoutButtons;
      LinearLayout layoutButtons = ViewBindings.findChildViewById(rootView, id);
      if (layoutButtons == null) {
        break missingId;
      }

      id = R.id.layoutExisting;
      RelativeLayout layoutExisting = ViewBindings.findChildViewById(rootView, id);
      if (layoutExisting == null) {
        break missingId;
      }

      id = R.id.layoutNew;
      RelativeLayout layoutNew = ViewBindings.findChildViewById(rootView, id);
      if (layoutNew == null) {
        break missingId;
      }

      id = R.id.sep;
      ImageView sep = ViewBindings.findChildViewById(rootView, id);
      if (sep == null) {
        break missingId;
      }

      id = R.id.spnTypes;
      Spinner spnTypes = ViewBindings.findChildViewById(rootView, id);
      if (spnTypes == null) {
        break missingId;
      }

      id = R.id.textViewAddress;
      TextView textViewAddress = ViewBindings.findChildViewById(rootView, id);
      if (textViewAddress == null) {
        break missingId;
      }

      id = R.id.txtRouteTitle;
      TextView txtRouteTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtRouteTitle == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root that is not a RelativeLayout fails here
      // with a ClassCastException instead of the missing-view error.
      RelativeLayout vieContentPage = (RelativeLayout) rootView;

      return new WriteNfcTagBinding((RelativeLayout) rootView, btnNfc, checkExisting, checkLockTag,
          checkNew, header, imageView5, binding_includeLoading, inputName, labelName,
          labelNoCheckpoint, labelSelectCP, layoutButtons, layoutExisting, layoutNew, sep, spnTypes,
          textViewAddress, txtRouteTitle, vieContentPage);
    }
    // getResourceName turns the numeric ID into its package-qualified name, of the form
    // package:id/btnNfc when the first lookup failed, so the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
