/*
 * Binds the alerts screen layout to one object with a non-null field for each view: a
 * RelativeLayout root with a header, a title text and a FrameLayout container. inflate always
 * passes its result to bind. bind finds the three child views by ID in order and throws a
 * NullPointerException naming the first missing one, so a built object always has all of them.
 */
package com.renvatro.android.vigicontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvatro.android.vigicontrol.R;

public final class ActivityAlertsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final RelativeLayout vieContentPage;

  private ActivityAlertsBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout container,
      @NonNull RelativeLayout header, @NonNull TextView textTitle,
      @NonNull RelativeLayout vieContentPage) {
    this.rootView = rootView;
    this.container = container;
    this.header = header;
    this.textTitle = textTitle;
    this.vieContentPage = vieContentPage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAlertsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAlertsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps root as the inflated layout, which bind requires, while a non-null
    // parent still shapes its layout params.
    View root = inflater.inflate(R.layout.activity_alerts, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAlertsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If container exists but header is missing, id is left at R.id.header when the break runs,
    // and the exception names that ID's resource entry; text_title is then never looked up.
    missingId: {
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.header;
      RelativeLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // The root itself, not a looked-up child; a root that is not a RelativeLayout throws
      // ClassCastException here.
      RelativeLayout vieContentPage = (RelativeLayout) rootView;

      return new ActivityAlertsBinding((RelativeLayout) rootView, container, header, textTitle,
          vieContentPage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
