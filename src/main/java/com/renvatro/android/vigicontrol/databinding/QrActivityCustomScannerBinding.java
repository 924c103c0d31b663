/*
 * Binds the custom scanner screen layout, exposing a flash ToggleButton and a DecoratedBarcodeView
 * from the zxing embedded scanner library, both under a RelativeLayout root. Inflate creates the
 * layout and passes its root to bind. bind requires both ids and otherwise throws, naming the
 * missing one.
 */
package com.renvatro.android.vigicontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.renvatro.android.vigicontrol.R;

public final class QrActivityCustomScannerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ToggleButton actCustScaBtnFlash;

  /**
   * Declared as DecoratedBarcodeView, so the view with this id must be that class or a subclass,
   * or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final DecoratedBarcodeView zxingBarcodeScanner;

  private QrActivityCustomScannerBinding(@NonNull RelativeLayout rootView,
      @NonNull ToggleButton actCustScaBtnFlash,
      @NonNull DecoratedBarcodeView zxingBarcodeScanner) {
    this.rootView = rootView;
    this.actCustScaBtnFlash = actCustScaBtnFlash;
    this.zxingBarcodeScanner = zxingBarcodeScanner;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QrActivityCustomScannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QrActivityCustomScannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so the parent, if any, only gives layout params; addView attaches only
    // when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.qr_activity_custom_scanner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QrActivityCustomScannerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The flash button is checked first, so if both views are absent the error names
    // act_cust_sca_btn_flash.
    missingId: {
      id = R.id.act_cust_sca_btn_flash;
      ToggleButton actCustScaBtnFlash = ViewBindings.findChildViewById(rootView, id);
      if (actCustScaBtnFlash == null) {
        break missingId;
      }

      id = R.id.zxing_barcode_scanner;
      DecoratedBarcodeView zxingBarcodeScanner = ViewBindings.findChildViewById(rootView, id);
      if (zxingBarcodeScanner == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root and throws ClassCastException otherwise.
      return new QrActivityCustomScannerBinding((RelativeLayout) rootView, actCustScaBtnFlash,
          zxingBarcodeScanner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
