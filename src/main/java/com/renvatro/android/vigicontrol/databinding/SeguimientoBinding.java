/*
 * Gives typed, final access to the widgets of the seguimiento layout, so callers need not look up
 * each id themselves. Both inflate methods build the view tree and pass it to bind; a caller that
 * already has the tree can call bind directly. bind finds twelve ids among the root's descendants
 * in a fixed order and builds the object only if every one is present. Otherwise it throws, naming
 * the first id it did not find. The root must be a RelativeLayout, and it is stored twice: as
 * rootView and as vieContentPage.
 */
package com.renvatro.android.vigicontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvatro.android.vigicontrol.R;

public final class SeguimientoBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same object as vieContentPage, because bind passes the cast
   * root for both.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView estadoSeguimiento;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final TextView labelMinDistance;

  @NonNull
  public final TextView labelMinTime;

  @NonNull
  public final LinearLayout layoutMinDistance;

  @NonNull
  public final LinearLayout layoutMinTime;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final SeekBar seekBarMinDistance;

  @NonNull
  public final SeekBar seekBarMinTime;

  /**
   * Declared as a ToggleButton. bind assigns the found view to this type, so a layout that puts
   * another widget class at this id fails in bind with a ClassCastException.
   */
  @NonNull
  public final ToggleButton seguimientoToggle;

  @NonNull
  public final TextView txtRouteTitle;

  @NonNull
  public final RelativeLayout vieContentPage;

  /**
   * Private, so bind is the only way to get an instance, and bind passes views only after checking
   * each one is not null. Each field is assigned once here and never changes.
   */
  private SeguimientoBinding(@NonNull RelativeLayout rootView, @NonNull TextView estadoSeguimiento,
      @NonNull RelativeLayout header, @NonNull ImageView imageView5,
      @NonNull TextView labelMinDistance, @NonNull TextView labelMinTime,
      @NonNull LinearLayout layoutMinDistance, @NonNull LinearLayout layoutMinTime,
      @NonNull ScrollView scrollView, @NonNull SeekBar seekBarMinDistance,
      @NonNull SeekBar seekBarMinTime, @NonNull ToggleButton seguimientoToggle,
      @NonNull TextView txtRouteTitle, @NonNull RelativeLayout vieContentPage) {
    this.rootView = rootView;
    this.estadoSeguimiento = estadoSeguimiento;
    this.header = header;
    this.imageView5 = imageView5;
    this.labelMinDistance = labelMinDistance;
    this.labelMinTime = labelMinTime;
    this.layoutMinDistance = layoutMinDistance;
    this.layoutMinTime = layoutMinTime;
    this.scrollView = scrollView;
    this.seekBarMinDistance = seekBarMinDistance;
    this.seekBarMinTime = seekBarMinTime;
    this.seguimientoToggle = seguimientoToggle;
    this.txtRouteTitle = txtRouteTitle;
    this.vieContentPage = vieContentPage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SeguimientoBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no ViewGroup to build the root's layout parameters from,
    // so the root's layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SeguimientoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachment off; parent only supplies layout parameters. Inflating with
    // attachment on would return the parent rather than the new root, and bind must receive the
    // root.
    View root = inflater.inflate(R.layout.seguimiento, parent, false);
    // If attachToParent is true, parent must not be null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SeguimientoBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Every path that succeeds returns inside this block, so the throw below is reached only
    // through a break.
    missingId: {
      // id is updated before each lookup, so after a break it still holds the id that failed. If
      // both header and labelMinTime are missing, only header is reported, because it is checked
      // first.
      id = R.id.estadoSeguimiento;
      TextView estadoSeguimiento = ViewBindings.findChildViewById(rootView, id);
      if (estadoSeguimiento == null) {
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

      id = R.id.labelMinDistance;
      TextView labelMinDistance = ViewBindings.findChildViewById(rootView, id);
      if (labelMinDistance == null) {
        break missingId;
      }

      id = R.id.labelMinTime;
      TextView labelMinTime = ViewBindings.findChildViewById(rootView, id);
      if (labelMinTime == null) {
        break missingId;
      }

      id = R.id.layoutMinDistance;
      LinearLayout layoutMinDistance = ViewBindings.findChildViewById(rootView, id);
      if (layoutMinDistance == null) {
        break missingId;
      }

      id = R.id.layoutMinTime;
      LinearLayout layoutMinTime = ViewBindings.findChildViewById(rootView, id);
      if (layoutMinTime == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.seekBarMinDistance;
      SeekBar seekBarMinDistance = ViewBindings.findChildViewById(rootView, id);
      if (seekBarMinDistance == null) {
        break missingId;
      }

      id = R.id.seekBarMinTime;
      SeekBar seekBarMinTime = ViewBindings.findChildViewById(rootView, id);
      if (seekBarMinTime == null) {
        break missingId;
      }

      id = R.id.seguimientoToggle;
      ToggleButton seguimientoToggle = ViewBindings.findChildViewById(rootView, id);
      if (seguimientoToggle == null) {
        break missingId;
      }

      id = R.id.txtRouteTitle;
      TextView txtRouteTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtRouteTitle == null) {
        break missingId;
      }

      // Taken from rootView itself rather than looked up. A root of another class stops bind here
      // with a ClassCastException, before any instance exists.
      RelativeLayout vieContentPage = (RelativeLayout) rootView;

      return new SeguimientoBinding((RelativeLayout) rootView, estadoSeguimiento, header, imageView5,
          labelMinDistance, labelMinTime, layoutMinDistance, layoutMinTime, scrollView,
          seekBarMinDistance, seekBarMinTime, seguimientoToggle, txtRouteTitle, vieContentPage);
    }
    // Yields the package:type/entry form, e.g. "com.renvatro.android.vigicontrol:id/header" when
    // the header lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
