/*
 * Binds the crear_checkpoint layout, a RelativeLayout root holding buttons, labels, an EditText,
 * two Spinners, several nested layouts and an included loading view, to typed public fields.
 * inflate builds the tree and defers to bind, which makes twenty-six child lookups in alphabetical
 * field order, wraps the included view in its own ViewLoadingBinding, and takes the root itself
 * for vieContentPage. No instance is built unless every lookup succeeds, and because the fields
 * are final, a caller holding the binding can use any of them without null checks.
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
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvatro.android.vigicontrol.R;

public final class CrearCheckpointBinding implements ViewBinding {
  /**
   * Also passed in as vieContentPage, so rootView and vieContentPage refer to the same
   * RelativeLayout object.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button buttonCreateCheckpoint;

  @NonNull
  public final Button buttonNFC;

  @NonNull
  public final Button buttonQR;

  @NonNull
  public final Button buttonWriteNFC;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final ImageView imageView5;

  /**
   * A nested binding rather than a View: callers reach the loading layout's children through this
   * object, and its root through includeLoading.getRoot().
   */
  @NonNull
  public final ViewLoadingBinding includeLoading;

  @NonNull
  public final EditText inputName;

  @NonNull
  public final TextView labelBeacon;

  @NonNull
  public final TextView labelNFC;

  @NonNull
  public final TextView labelName;

  @NonNull
  public final TextView labelNoCheckpoint;

  @NonNull
  public final TextView labelQR;

  @NonNull
  public final TextView labelSelectCP;

  @NonNull
  public final TextView labelType;

  @NonNull
  public final LinearLayout layoutButtons;

  @NonNull
  public final LinearLayout layoutCPName;

  @NonNull
  public final RelativeLayout layoutManual;

  @NonNull
  public final RelativeLayout layoutNFC;

  @NonNull
  public final RelativeLayout layoutNFCFirstRow;

  @NonNull
  public final RelativeLayout layoutQR;

  @NonNull
  public final ImageView sepName;

  /**
   * spnTypes and typeSpinner are two separate Spinners found under distinct IDs, spnTypes and
   * type_spinner.
   */
  @NonNull
  public final Spinner spnTypes;

  @NonNull
  public final TextView textViewAddress;

  @NonNull
  public final TextView txtRouteTitle;

  @NonNull
  public final Spinner typeSpinner;

  /**
   * Not a child lookup: it holds the root layout itself, so it always equals getRoot().
   */
  @NonNull
  public final RelativeLayout vieContentPage;

  /**
   * Private; arguments arrive in the same alphabetical order as the fields, and bind has already
   * null-checked each one before calling.
   */
  private CrearCheckpointBinding(@NonNull RelativeLayout rootView,
      @NonNull Button buttonCreateCheckpoint, @NonNull Button buttonNFC, @NonNull Button buttonQR,
      @NonNull Button buttonWriteNFC, @NonNull RelativeLayout header, @NonNull ImageView imageView5,
      @NonNull ViewLoadingBinding includeLoading, @NonNull EditText inputName,
      @NonNull TextView labelBeacon, @NonNull TextView labelNFC, @NonNull TextView labelName,
      @NonNull TextView labelNoCheckpoint, @NonNull TextView labelQR,
      @NonNull TextView labelSelectCP, @NonNull TextView labelType,
      @NonNull LinearLayout layoutButtons, @NonNull LinearLayout layoutCPName,
      @NonNull RelativeLayout layoutManual, @NonNull RelativeLayout layoutNFC,
      @NonNull RelativeLayout layoutNFCFirstRow, @NonNull RelativeLayout layoutQR,
      @NonNull ImageView sepName, @NonNull Spinner spnTypes, @NonNull TextView textViewAddress,
      @NonNull TextView txtRouteTitle, @NonNull Spinner typeSpinner,
      @NonNull RelativeLayout vieContentPage) {
    this.rootView = rootView;
    this.buttonCreateCheckpoint = buttonCreateCheckpoint;
    this.buttonNFC = buttonNFC;
    this.buttonQR = buttonQR;
    this.buttonWriteNFC = buttonWriteNFC;
    this.header = header;
    this.imageView5 = imageView5;
    this.includeLoading = includeLoading;
    this.inputName = inputName;
    this.labelBeacon = labelBeacon;
    this.labelNFC = labelNFC;
    this.labelName = labelName;
    this.labelNoCheckpoint = labelNoCheckpoint;
    this.labelQR = labelQR;
    this.labelSelectCP = labelSelectCP;
    this.labelType = labelType;
    this.layoutButtons = layoutButtons;
    this.layoutCPName = layoutCPName;
    this.layoutManual = layoutManual;
    this.layoutNFC = layoutNFC;
    this.layoutNFCFirstRow = layoutNFCFirstRow;
    this.layoutQR = layoutQR;
    this.sepName = sepName;
    this.spnTypes = spnTypes;
    this.textViewAddress = textViewAddress;
    this.txtRouteTitle = txtRouteTitle;
    this.typeSpinner = typeSpinner;
    this.vieContentPage = vieContentPage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CrearCheckpointBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives the root no parent, so the layout_ attributes on the root element are not turned into
    // a container's LayoutParams and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CrearCheckpointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false keeps the parent's layout parameters on the root and makes
    // inflate return the inflated RelativeLayout itself, which bind must receive; attaching
    // happens separately below.
    View root = inflater.inflate(R.layout.crear_checkpoint, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, since parent is dereferenced
      // here with no check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CrearCheckpointBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first one missing is reported by its ID.
    int id;
    // The lookups follow alphabetical field order, so when several views are missing the message
    // names the first in that order; for example, with both labelQR and sepName absent, the block
    // exits at labelQR.
    missingId: {
      id = R.id.buttonCreateCheckpoint;
      // findChildViewById searches only below rootView, which is why the root cannot be found this
      // way and vieContentPage is taken by a cast instead.
      Button buttonCreateCheckpoint = ViewBindings.findChildViewById(rootView, id);
      if (buttonCreateCheckpoint == null) {
        break missingId;
      }

      id = R.id.buttonNFC;
      Button buttonNFC = ViewBindings.findChildViewById(rootView, id);
      if (buttonNFC == null) {
        break missingId;
      }

      id = R.id.buttonQR;
      Button buttonQR = ViewBindings.findChildViewById(rootView, id);
      if (buttonQR == null) {
        break missingId;
      }

      id = R.id.buttonWriteNFC;
      Button buttonWriteNFC = ViewBindings.findChildViewById(rootView, id);
      if (buttonWriteNFC == null) {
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

      // The include element's ID replaces the included layout's own root ID, so the included
      // layout is found here under include_loading and typed only as View.
      id = R.id.include_loading;
      View includeLoading = ViewBindings.findChildViewById(rootView, id);
      if (includeLoading == null) {
        break missingId;
      }
      // ViewLoadingBinding.bind runs before the remaining lookups, so anything it throws surfaces
      // ahead of a view missing later in this block.
      ViewLoadingBinding binding_includeLoading = ViewLoadingBinding.bind(includeLoading);

      id = R.id.inputName;
      EditText inputName = ViewBindings.findChildViewById(rootView, id);
      if (inputName == null) {
        break missingId;
      }

      id = R.id.labelBeacon;
      TextView labelBeacon = ViewBindings.findChildViewById(rootView, id);
      if (labelBeacon == null) {
        break missingId;
      }

      id = R.id.labelNFC;
      TextView labelNFC = ViewBindings.findChildViewById(rootView, id);
      if (labelNFC == null) {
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

      id = R.id.labelQR;
      TextView labelQR = ViewBindings.findChildViewById(rootView, id);
      if (labelQR == null) {
        break missingId;
      }

      id = R.id.labelSelectCP;
      TextView labelSelectCP = ViewBindings.findChildViewById(rootView, id);
      if (labelSelectCP == null) {
        break missingId;
      }

      id = R.id.labelType;
      TextView labelType = ViewBindings.findChildViewById(rootView, id);
      if (labelType == null) {
        break missingId;
      }

      id = R.id.layoutButtons;
      LinearLayout layoutButtons = ViewBindings.findChildViewById(rootView, id);
      if (layoutButtons == null) {
        break missingId;
      }

      id = R.id.layoutCPName;
      LinearLayout layoutCPName = ViewBindings.findChildViewById(rootView, id);
      if (layoutCPName == null) {
        break missingId;
      }

      id = R.id.layoutManual;
      RelativeLayout layoutManual = ViewBindings.findChildViewById(rootView, id);
      if (layoutManual == null) {
        break missingId;
      }

      id = R.id.layoutNFC;
      RelativeLayout layoutNFC = ViewBindings.findChildViewById(rootView, id);
      if (layoutNFC == null) {
        break missingId;
      }

      id = R.id.layoutNFCFirstRow;
      RelativeLayout layoutNFCFirstRow = ViewBindings.findChildViewById(rootView, id);
      if (layoutNFCFirstRow == null) {
        break missingId;
      }

      id = R.id.layoutQR;
      RelativeLayout layoutQR = ViewBindings.findChildViewById(rootView, id);
      if (layoutQR == null) {
        break missingId;
      }

      id = R.id.sepName;
      ImageView sepName = ViewBindings.findChildViewById(rootView, id);
      if (sepName == null) {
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

      // The resource name type_spinner maps to the camel-case field typeSpinner.
      id = R.id.type_spinner;
      Spinner typeSpinner = ViewBindings.findChildViewById(rootView, id);
      if (typeSpinner == null) {
        break missingId;
      }

      // The root is reused directly; a root that is not a RelativeLayout throws ClassCastException
      // here, after every child lookup has passed.
      RelativeLayout vieContentPage = (RelativeLayout) rootView;

      // The root is passed twice, once for the private rootView and once for the public
      // vieContentPage.
      return new CrearCheckpointBinding((RelativeLayout) rootView, buttonCreateCheckpoint,
          buttonNFC, buttonQR, buttonWriteNFC, header, imageView5, binding_includeLoading,
          inputName, labelBeacon, labelNFC, labelName, labelNoCheckpoint, labelQR, labelSelectCP,
          labelType, layoutButtons, layoutCPName, layoutManual, layoutNFC, layoutNFCFirstRow,
          layoutQR, sepName, spnTypes, textViewAddress, txtRouteTitle, typeSpinner, vieContentPage);
    }
    // id still holds the last ID assigned before the break, so getResourceName yields that view's
    // full name, in package:type/entry form, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
