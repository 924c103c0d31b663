/*
 * Binds the cancel_alarm layout to typed fields: buttonCancel, labelTimer, labelTitle and the
 * viewContent container, under a RelativeLayout root. Either inflate overload creates the tree and
 * hands its root to bind, which resolves each view by id and returns one immutable instance. bind
 * also works on a tree inflated elsewhere, and it throws a NullPointerException naming the first
 * required id not found.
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
 * Instances come only from bind through the private constructor, and all view fields are final.
 */
public final class CancelAlarmBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button buttonCancel;

  @NonNull
  public final TextView labelTimer;

  @NonNull
  public final TextView labelTitle;

  @NonNull
  public final RelativeLayout viewContent;

  private CancelAlarmBinding(@NonNull RelativeLayout rootView, @NonNull Button buttonCancel,
      @NonNull TextView labelTimer, @NonNull TextView labelTitle,
      @NonNull RelativeLayout viewContent) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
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
  public static CancelAlarmBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment: the root is returned unattached, with no layout params taken
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CancelAlarmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to make layout params because the inflater never attaches; addView
    // follows when attachToParent is true, so parent must then be non-null.
    View root = inflater.inflate(R.layout.cancel_alarm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CancelAlarmBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Before each lookup id takes the next view's id, so on a break it identifies the missing one;
    // the search order decides which absence is reported when several views are missing.
    missingId: {
      id = R.id.buttonCancel;
      Button buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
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
      RelativeLayout viewContent = ViewBindings.findChildViewById(rootView, id);
      if (viewContent == null) {
        break missingId;
      }

      // Requires the root to be a RelativeLayout for the cast, otherwise ClassCastException.
      return new CancelAlarmBinding((RelativeLayout) rootView, buttonCancel, labelTimer, labelTitle,
          viewContent);
    }
    // getResourceName renders the id as package:type/entry, e.g. a missing labelTimer is reported
    // with a name ending in id/labelTimer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
