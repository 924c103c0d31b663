/*
 * Gives typed access to the seguimiento_dispositivo layout: a save button, a switch, a loading
 * panel and three radio buttons inside a frequency group. The inflate methods build the tree and
 * pass it to bind. bind finds eleven ids in a fixed order and either returns a filled instance or
 * throws for the first id that is missing. The root must be a RelativeLayout; getRoot and
 * vieContentPage both return that same view.
 */
package com.renvatro.android.vigicontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvatro.android.vigicontrol.R;

public final class SeguimientoDispositivoBinding implements ViewBinding {
  /**
   * Same object as vieContentPage. Both are filled from the single cast of the root in bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton buttonSave;

  @NonNull
  public final TextView estadoSeguimiento;

  @NonNull
  public final LinearLayout layFreqReport;

  @NonNull
  public final TextView lblReportingFreq;

  @NonNull
  public final RelativeLayout loading;

  @NonNull
  public final RadioButton radiobtnHigh;

  @NonNull
  public final RadioButton radiobtnLow;

  @NonNull
  public final RadioButton radiobtnMed;

  @NonNull
  public final RadioGroup radiogroupFreq;

  @NonNull
  public final ScrollView scrollView;

  /**
   * Declared as a SwitchCompat, while the seguimiento binding uses a ToggleButton under the same
   * id name. Each layout must put the matching widget class at that id, or the assignment in bind
   * throws a ClassCastException.
   */
  @NonNull
  public final SwitchCompat seguimientoToggle;

  @NonNull
  public final RelativeLayout vieContentPage;

  /**
   * Only bind calls this, passing views it has already checked for null, so every public field is
   * non-null once an instance exists.
   */
  private SeguimientoDispositivoBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton buttonSave, @NonNull TextView estadoSeguimiento,
      @NonNull LinearLayout layFreqReport, @NonNull TextView lblReportingFreq,
      @NonNull RelativeLayout loading, @NonNull RadioButton radiobtnHigh,
      @NonNull RadioButton radiobtnLow, @NonNull RadioButton radiobtnMed,
      @NonNull RadioGroup radiogroupFreq, @NonNull ScrollView scrollView,
      @NonNull SwitchCompat seguimientoToggle, @NonNull RelativeLayout vieContentPage) {
    this.rootView = rootView;
    this.buttonSave = buttonSave;
    this.estadoSeguimiento = estadoSeguimiento;
    this.layFreqReport = layFreqReport;
    this.lblReportingFreq = lblReportingFreq;
    this.loading = loading;
    this.radiobtnHigh = radiobtnHigh;
    this.radiobtnLow = radiobtnLow;
    this.radiobtnMed = radiobtnMed;
    this.radiogroupFreq = radiogroupFreq;
    this.scrollView = scrollView;
    this.seguimientoToggle = seguimientoToggle;
    this.vieContentPage = vieContentPage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SeguimientoDispositivoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes from the XML are not turned into layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SeguimientoDispositivoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is turned off so the inflater returns the new root, not the parent. The parent
    // still shapes the root's layout parameters.
    View root = inflater.inflate(R.layout.seguimiento_dispositivo, parent, false);
    // Calling with attachToParent true and a null parent makes addView throw a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SeguimientoDispositivoBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      // Each lookup sets id first, so a break leaves the failed id in place for the message below.
      // The lookup order decides which id is reported: with both loading and scrollView absent,
      // loading is named.
      id = R.id.buttonSave;
      AppCompatButton buttonSave = ViewBindings.findChildViewById(rootView, id);
      if (buttonSave == null) {
        break missingId;
      }

      id = R.id.estadoSeguimiento;
      TextView estadoSeguimiento = ViewBindings.findChildViewById(rootView, id);
      if (estadoSeguimiento == null) {
        break missingId;
      }

      id = R.id.lay_freq_report;
      LinearLayout layFreqReport = ViewBindings.findChildViewById(rootView, id);
      if (layFreqReport == null) {
        break missingId;
      }

      id = R.id.lbl_reporting_freq;
      TextView lblReportingFreq = ViewBindings.findChildViewById(rootView, id);
      if (lblReportingFreq == null) {
        break missingId;
      }

      id = R.id.loading;
      RelativeLayout loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      // All three radio buttons and their group are required separately. A layout that keeps the
      // group but drops one button still fails in bind.
      id = R.id.radiobtn_high;
      RadioButton radiobtnHigh = ViewBindings.findChildViewById(rootView, id);
      if (radiobtnHigh == null) {
        break missingId;
      }

      id = R.id.radiobtn_low;
      RadioButton radiobtnLow = ViewBindings.findChildViewById(rootView, id);
      if (radiobtnLow == null) {
        break missingId;
      }

      id = R.id.radiobtn_med;
      RadioButton radiobtnMed = ViewBindings.findChildViewById(rootView, id);
      if (radiobtnMed == null) {
        break missingId;
      }

      id = R.id.radiogroup_freq;
      RadioGroup radiogroupFreq = ViewBindings.findChildViewById(rootView, id);
      if (radiogroupFreq == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.seguimientoToggle;
      SwitchCompat seguimientoToggle = ViewBindings.findChildViewById(rootView, id);
      if (seguimientoToggle == null) {
        break missingId;
      }

      // The root is used as this field without a lookup, so it needs no id check, but a root that
      // is not a RelativeLayout throws a ClassCastException here.
      RelativeLayout vieContentPage = (RelativeLayout) rootView;

      return new SeguimientoDispositivoBinding((RelativeLayout) rootView, buttonSave,
          estadoSeguimiento, layFreqReport, lblReportingFreq, loading, radiobtnHigh, radiobtnLow,
          radiobtnMed, radiogroupFreq, scrollView, seguimientoToggle, vieContentPage);
    }
    // For example, "com.renvatro.android.vigicontrol:id/radiobtn_med" if only that button is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
