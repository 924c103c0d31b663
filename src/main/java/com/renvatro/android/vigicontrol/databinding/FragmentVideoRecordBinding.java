/*
 * Binds the fragment_video_record layout: a FrameLayout root with a camera-preview FrameLayout, a
 * timer RelativeLayout, a time TextView and an icon ImageView. bind looks the four children up in
 * a fixed order and stops at the first one missing, so a layout must supply all of them. The
 * inflate overloads inflate the layout and delegate to bind.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvatro.android.vigicontrol.R;

public final class FragmentVideoRecordBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout fraVideorecordCameraPreview;

  @NonNull
  public final RelativeLayout fraVideorecordLayTimer;

  @NonNull
  public final TextView labelTime;

  @NonNull
  public final ImageView recordIcon;

  private FragmentVideoRecordBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout fraVideorecordCameraPreview,
      @NonNull RelativeLayout fraVideorecordLayTimer, @NonNull TextView labelTime,
      @NonNull ImageView recordIcon) {
    this.rootView = rootView;
    this.fraVideorecordCameraPreview = fraVideorecordCameraPreview;
    this.fraVideorecordLayTimer = fraVideorecordLayTimer;
    this.labelTime = labelTime;
    this.recordIcon = recordIcon;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater. The root is added to parent afterwards
    // instead, which needs parent to be non-null when the flag is true.
    View root = inflater.inflate(R.layout.fragment_video_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoRecordBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and each one first stores its id. When a lookup returns null,
    // the break leaves id naming exactly that view. For example, a layout that has the first two
    // children but lacks label_time fails with label_time and never checks record_icon.
    missingId: {
      id = R.id.fra_videorecord_camera_preview;
      FrameLayout fraVideorecordCameraPreview = ViewBindings.findChildViewById(rootView, id);
      if (fraVideorecordCameraPreview == null) {
        break missingId;
      }

      id = R.id.fra_videorecord_lay_timer;
      RelativeLayout fraVideorecordLayTimer = ViewBindings.findChildViewById(rootView, id);
      if (fraVideorecordLayTimer == null) {
        break missingId;
      }

      id = R.id.label_time;
      TextView labelTime = ViewBindings.findChildViewById(rootView, id);
      if (labelTime == null) {
        break missingId;
      }

      id = R.id.record_icon;
      ImageView recordIcon = ViewBindings.findChildViewById(rootView, id);
      if (recordIcon == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; casting the root to FrameLayout throws
      // ClassCastException for any other root type.
      return new FragmentVideoRecordBinding((FrameLayout) rootView, fraVideorecordCameraPreview,
          fraVideorecordLayTimer, labelTime, recordIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
