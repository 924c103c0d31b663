/*
 * Binds the activity_video_record layout, whose root is a ConstraintLayout, to five required
 * children: an ImageButton, a FrameLayout, an ImageView, a LinearLayout and a TextView. Callers
 * either inflate the layout or pass an existing root to bind, and both paths end in bind. bind
 * resolves each ID below the root and stops at the first one that is absent. The resulting object
 * only hands out references and holds no other state.
 */
package com.renvatro.android.vigicontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvatro.android.vigicontrol.R;

/**
 * Every field is assigned once in the private constructor, and instances are created only by bind.
 */
public final class ActivityVideoRecordBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the ViewBinding return type to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton actRecordvideoBtnRecord;

  @NonNull
  public final FrameLayout actRecordvideoCameraPreview;

  @NonNull
  public final ImageView actRecordvideoImgRecred;

  @NonNull
  public final LinearLayout actRecordvideoLayRecordtime;

  @NonNull
  public final TextView actRecordvideoTxtRecordtime;

  private ActivityVideoRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton actRecordvideoBtnRecord,
      @NonNull FrameLayout actRecordvideoCameraPreview, @NonNull ImageView actRecordvideoImgRecred,
      @NonNull LinearLayout actRecordvideoLayRecordtime,
      @NonNull TextView actRecordvideoTxtRecordtime) {
    this.rootView = rootView;
    this.actRecordvideoBtnRecord = actRecordvideoBtnRecord;
    this.actRecordvideoCameraPreview = actRecordvideoCameraPreview;
    this.actRecordvideoImgRecred = actRecordvideoImgRecred;
    this.actRecordvideoLayRecordtime = actRecordvideoLayRecordtime;
    this.actRecordvideoTxtRecordtime = actRecordvideoTxtRecordtime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, which leaves the root unattached for the
    // caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false in the inflater call, so the parent only supplies layout params.
    // Attaching is done by addView below when it is requested, and that step needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_video_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after attaching, so a failed lookup leaves the root already added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityVideoRecordBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // Lookups run in field order. Because id is reassigned before each one, a break leaves it
      // naming the view that was not found.
      id = R.id.act_recordvideo_btn_record;
      ImageButton actRecordvideoBtnRecord = ViewBindings.findChildViewById(rootView, id);
      if (actRecordvideoBtnRecord == null) {
        break missingId;
      }

      id = R.id.act_recordvideo_camera_preview;
      FrameLayout actRecordvideoCameraPreview = ViewBindings.findChildViewById(rootView, id);
      if (actRecordvideoCameraPreview == null) {
        break missingId;
      }

      id = R.id.act_recordvideo_img_recred;
      ImageView actRecordvideoImgRecred = ViewBindings.findChildViewById(rootView, id);
      if (actRecordvideoImgRecred == null) {
        break missingId;
      }

      id = R.id.act_recordvideo_lay_recordtime;
      LinearLayout actRecordvideoLayRecordtime = ViewBindings.findChildViewById(rootView, id);
      if (actRecordvideoLayRecordtime == null) {
        break missingId;
      }

      id = R.id.act_recordvideo_txt_recordtime;
      TextView actRecordvideoTxtRecordtime = ViewBindings.findChildViewById(rootView, id);
      if (actRecordvideoTxtRecordtime == null) {
        break missingId;
      }

      // All five views were found by this point, so the root is cast to ConstraintLayout. Any
      // other root type throws a ClassCastException instead of the missing-view error.
      return new ActivityVideoRecordBinding((ConstraintLayout) rootView, actRecordvideoBtnRecord,
          actRecordvideoCameraPreview, actRecordvideoImgRecred, actRecordvideoLayRecordtime,
          actRecordvideoTxtRecordtime);
    }
    // Only a failed lookup reaches here. The message carries the resource name of id in
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
