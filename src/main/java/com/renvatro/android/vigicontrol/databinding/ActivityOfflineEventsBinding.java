/*
 * Gives typed access to the views of the activity_offline_events layout, among them a TabLayout
 * and a FrameLayout container. The inflate overloads build the view tree and always finish in
 * bind, which looks up seven required children in a fixed order and aborts at the first absent one
 * with a NullPointerException naming it. The root must be a RelativeLayout and is kept as both
 * rootView and vieContentPage. All fields are final and fixed once bind returns.
 */
package com.renvatro.android.vigicontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.renvatro.android.vigicontrol.R;

public final class ActivityOfflineEventsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout actAlarmmapHeaderTxticon;

  @NonNull
  public final ImageView actAlarmmapIconSendstatus;

  @NonNull
  public final TextView alarmNameLabel;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final ImageView imageView5;

  /**
   * Typed as the Material TabLayout, so a view of another class under this ID fails with
   * ClassCastException when bind assigns it.
   */
  @NonNull
  public final TabLayout tabs;

  /**
   * Same object as rootView, not a separate child.
   */
  @NonNull
  public final RelativeLayout vieContentPage;

  /**
   * Private, so only bind creates instances, after every lookup succeeded.
   */
  private ActivityOfflineEventsBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout actAlarmmapHeaderTxticon,
      @NonNull ImageView actAlarmmapIconSendstatus, @NonNull TextView alarmNameLabel,
      @NonNull FrameLayout container, @NonNull RelativeLayout header, @NonNull ImageView imageView5,
      @NonNull TabLayout tabs, @NonNull RelativeLayout vieContentPage) {
    this.rootView = rootView;
    this.actAlarmmapHeaderTxticon = actAlarmmapHeaderTxticon;
    this.actAlarmmapIconSendstatus = actAlarmmapIconSendstatus;
    this.alarmNameLabel = alarmNameLabel;
    this.container = container;
    this.header = header;
    this.imageView5 = imageView5;
    this.tabs = tabs;
    this.vieContentPage = vieContentPage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOfflineEventsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOfflineEventsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the parent only lends layout params, and with attachToParent
    // true a null parent makes addView throw.
    View root = inflater.inflate(R.layout.activity_offline_events, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOfflineEventsBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block; id then names the view to report.
    int id;
    // id is set before each lookup so a break leaves the failing ID in it; for example, with
    // header missing the first four lookups succeed, the fifth breaks and id is R.id.header.
    missingId: {
      id = R.id.act_alarmmap_header_txticon;
      ConstraintLayout actAlarmmapHeaderTxticon = ViewBindings.findChildViewById(rootView, id);
      if (actAlarmmapHeaderTxticon == null) {
        break missingId;
      }

      id = R.id.act_alarmmap_icon_sendstatus;
      ImageView actAlarmmapIconSendstatus = ViewBindings.findChildViewById(rootView, id);
      if (actAlarmmapIconSendstatus == null) {
        break missingId;
      }

      id = R.id.alarmNameLabel;
      TextView alarmNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (alarmNameLabel == null) {
        break missingId;
      }

      id = R.id.container;
      // The lookup result is cast to FrameLayout on assignment, so a different view class under
      // this ID throws ClassCastException.
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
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

      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed; a root that is not a RelativeLayout throws
      // ClassCastException.
      RelativeLayout vieContentPage = (RelativeLayout) rootView;

      return new ActivityOfflineEventsBinding((RelativeLayout) rootView, actAlarmmapHeaderTxticon,
          actAlarmmapIconSendstatus, alarmNameLabel, container, header, imageView5, tabs,
          vieContentPage);
    }
    // Only reached via a break; the resource name, e.g. com.renvatro.android.vigicontrol:id/tabs,
    // is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
