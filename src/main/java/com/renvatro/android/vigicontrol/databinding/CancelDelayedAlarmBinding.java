/*
 * Gives typed access to the cancel_delayed_alarm layout's views: buttonCancel, buttonFireNow,
 * buttonFiveMin, labelTimer, labelTitle and a LinearLayout viewContent, all under a RelativeLayout
 * root. The inflate overloads create the tree and pass its root to bind, which finds each view by
 * id in a fixed order and builds one immutable instance. bind can also wrap an existing tree, and
 * it throws a NullPointerException naming the first id it cannot find.
 */
package com.renvatro.android.vigicontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvatro.android.vigicontrol.R;

/**
 * Only bind constructs instances, since the constructor is private, and the fields never change
 * after construction.
 */
public final class CancelDelayedAlarmBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button buttonCancel;

  @NonNull
  public final Button buttonFireNow;

  @NonNull
  public final Button buttonFiveMin;

  @NonNull
  public final TextView labelTimer;

  @NonNull
  public final TextView labelTitle;

  /**
   * Unlike the RelativeLayout root, this container is a LinearLayout, and bind expects the view
   * with id viewContent to have that type.
   */
  @NonNull
  public final LinearLayout viewContent;

  private CancelDelayedAlarmBinding(@NonNull RelativeLayout rootView,
      @NonNull Button buttonCancel, @NonNull Button buttonFireNow, @NonNull Button buttonFiveMin,
      @NonNull TextView labelTimer, @NonNull TextView labelTitle,
      @NonNull LinearLayout viewContent) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.buttonFireNow = buttonFireNow;
    this.buttonFiveMin = buttonFiveMin;
    this.labelTimer = labelTimer;
    this.labelTitle = labelTitle;
    this.viewContent = viewContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CancelDelayedAlarmBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and false, so the caller receives a detached root without container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CancelDelayedAlarmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, and the parent only supplies layout params; attachToParent
    // true adds the root by hand, so it needs a non-null parent.
    View root = inflater.inflate(R.layout.cancel_delayed_alarm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CancelDelayedAlarmBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each of the six lookups writes its id first, so a break leaves id set to the earliest
    // missing view in this order, and that one is reported.
    missingId: {
      id = R.id.buttonCancel;
      Button buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.buttonFireNow;
      Button buttonFireNow = ViewBindings.findChildViewById(rootView, id);
      if (buttonFireNow == null) {
        break missingId;
      }

      id = R.id.buttonFiveMin;
      Button buttonFiveMin = ViewBindings.findChildViewById(rootView, id);
      if (buttonFiveMin == null) {
        break missingId;
      }

      id = R.id.labelTimer;
      TextView labelTimer = ViewBindings.findChildViewById(rootView, id);
      if (labelTimer == null) {
        break missingId;
      }

      id = R.id.labelTitle;
      TextView labelTitle = ViewBindings.findChildViewById(rootView, id);
      if (labelTitle == null) {
        break missingId;
      }

      id = R.id.viewContent;
      // findChildViewById's generic result is cast on assignment, so a view with this id that is
      // not a LinearLayout throws ClassCastException instead of taking the break.
      LinearLayout viewContent = ViewBindings.findChildViewById(rootView, id);
      if (viewContent == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new CancelDelayedAlarmBinding((RelativeLayout) rootView, buttonCancel, buttonFireNow,
          buttonFiveMin, labelTimer, labelTitle, viewContent);
    }
    // The id becomes its package:type/entry name, e.g. a missing buttonFiveMin gives a message
    // ending in id/buttonFiveMin.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
