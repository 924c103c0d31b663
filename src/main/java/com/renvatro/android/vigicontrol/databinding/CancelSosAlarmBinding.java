/*
 * Exposes the cancel_sos_alarm layout's views as typed fields: buttonCancel, buttonFireNow,
 * labelTimer, labelTitle and a RelativeLayout viewContent, under a RelativeLayout root. Both
 * inflate overloads end in bind, which looks up each view by id and builds a single immutable
 * instance. bind also accepts a tree inflated elsewhere, and it throws a NullPointerException with
 * the resource name of the first required view it cannot find.
 */
package com.renvatro.android.vigicontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvatro.android.vigicontrol.R;

/**
 * The constructor is private, so bind is the only way to obtain an instance, and every field is
 * final.
 */
public final class CancelSosAlarmBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button buttonCancel;

  @NonNull
  public final Button buttonFireNow;

  @NonNull
  public final TextView labelTimer;

  @NonNull
  public final TextView labelTitle;

  @NonNull
  public final RelativeLayout viewContent;

  private CancelSosAlarmBinding(@NonNull RelativeLayout rootView, @NonNull Button buttonCancel,
      @NonNull Button buttonFireNow, @NonNull TextView labelTimer, @NonNull TextView labelTitle,
      @NonNull RelativeLayout viewContent) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.buttonFireNow = buttonFireNow;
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
  public static CancelSosAlarmBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, giving a detached root that has no layout params
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CancelSosAlarmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params because the inflater never attaches; when
    // attachToParent is true the root is added afterwards, and parent must be non-null.
    View root = inflater.inflate(R.layout.cancel_sos_alarm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CancelSosAlarmBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is refreshed before every lookup, so leaving this block through a break keeps the failed
    // view's id; the five lookups run in this order and stop at the first missing one.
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
      // The generic lookup result is cast to RelativeLayout on assignment, so a view with this id
      // of another type throws ClassCastException.
      RelativeLayout viewContent = ViewBindings.findChildViewById(rootView, id);
      if (viewContent == null) {
        break missingId;
      }

      // This cast needs a RelativeLayout root, otherwise a ClassCastException is thrown.
      return new CancelSosAlarmBinding((RelativeLayout) rootView, buttonCancel, buttonFireNow,
          labelTimer, labelTitle, viewContent);
    }
    // The numeric id is turned into its package:type/entry name for the message, e.g. a missing
    // buttonFireNow is reported with a name ending in id/buttonFireNow.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
