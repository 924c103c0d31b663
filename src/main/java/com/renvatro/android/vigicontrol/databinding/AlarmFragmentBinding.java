/*
 * Binds the alarm_fragment layout, a LinearLayout root that holds a RelativeLayout and a
 * RecyclerView, so callers get typed references instead of searching for them. Both inflate
 * overloads end in bind, which throws if either child is absent.
 */
package com.renvatro.android.vigicontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvatro.android.vigicontrol.R;

public final class AlarmFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout layAlarm;

  @NonNull
  public final RecyclerView listAlarmFrag;

  private AlarmFragmentBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout layAlarm,
      @NonNull RecyclerView listAlarmFrag) {
    this.rootView = rootView;
    this.layAlarm = layAlarm;
    this.listAlarmFrag = listAlarmFrag;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlarmFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with no attaching yields a detached root without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlarmFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, with the parent used only for layout params. Attaching is the separate
    // step below, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.alarm_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlarmFragmentBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // lay_alarm is checked before list_alarm_frag, so if both are missing the error names
      // lay_alarm.
      id = R.id.lay_alarm;
      RelativeLayout layAlarm = ViewBindings.findChildViewById(rootView, id);
      if (layAlarm == null) {
        break missingId;
      }

      id = R.id.list_alarm_frag;
      RecyclerView listAlarmFrag = ViewBindings.findChildViewById(rootView, id);
      if (listAlarmFrag == null) {
        break missingId;
      }

      // The root must be a LinearLayout; otherwise the cast throws a ClassCastException.
      return new AlarmFragmentBinding((LinearLayout) rootView, layAlarm, listAlarmFrag);
    }
    // id still holds the ID whose lookup failed when the break was taken.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
