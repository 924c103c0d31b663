/*
 * Wraps the views of the alarm map screen in one object with a typed, non-null field per view. The
 * layout is a RelativeLayout holding a MapView, media and recording buttons, a message box,
 * progress indicators and a nested loading view. Callers either inflate the layout through
 * inflate, which always ends in bind, or hand an already inflated root straight to bind. bind
 * looks up each view by ID in a fixed order. It either builds the object from all of them or
 * throws a NullPointerException naming the first ID it could not find, so a returned object never
 * holds a missing view.
 */
package com.renvatro.android.vigicontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvatro.android.vigicontrol.R;

import org.osmdroid.views.MapView;

/**
 * Holds no state beyond the references set once in the constructor; every field is final and the
 * constructor is private, so instances come only from bind.
 */
public final class ActivityAlarmsMapExtraBinding implements ViewBinding {
  /**
   * The same RelativeLayout object that vieContentPage refers to; getRoot returns it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton actAlarmmapBtnCamera;

  @NonNull
  public final AppCompatButton actAlarmmapBtnCancel;

  @NonNull
  public final AppCompatButton actAlarmmapBtnPhotoGallery;

  @NonNull
  public final AppCompatButton actAlarmmapBtnVideo;

  @NonNull
  public final AppCompatButton actAlarmmapBtnVoiceRecord;

  @NonNull
  public final LinearLayout actAlarmmapLayRecording;

  @NonNull
  public final MapView actAlarmmapMapview;

  @NonNull
  public final TextView actAlarmmapTxtVoiceRecording;

  @NonNull
  public final FrameLayout actRoundmapFrameVideoPreview;

  @NonNull
  public final TextView alarmNameLabel;

  @NonNull
  public final AppCompatButton cancelPhotoButton;

  @NonNull
  public final RelativeLayout contentButtons;

  @NonNull
  public final EditText editTextMessage;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final ImageView iconAlarm;

  @NonNull
  public final LinearLayout iconView;

  /**
   * Not a view but the binding of the included loading layout, built by ViewLoadingBinding.bind
   * from the view found under include_loading; its inner views are reached through this object.
   */
  @NonNull
  public final ViewLoadingBinding includeLoading;

  @NonNull
  public final LinearLayout layoutFirstRow;

  @NonNull
  public final TextView messageLabel;

  @NonNull
  public final RelativeLayout messageLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout progressStatus;

  @NonNull
  public final TextView sendingImage;

  @NonNull
  public final TextView textTitle;

  /**
   * Never looked up by ID: bind fills it by casting the root view itself, so it is the same object
   * as rootView.
   */
  @NonNull
  public final RelativeLayout vieContentPage;

  /**
   * Only stores the references; the checks that none of them is null happen in bind before this is
   * called.
   */
  private ActivityAlarmsMapExtraBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton actAlarmmapBtnCamera,
      @NonNull AppCompatButton actAlarmmapBtnCancel,
      @NonNull AppCompatButton actAlarmmapBtnPhotoGallery,
      @NonNull AppCompatButton actAlarmmapBtnVideo,
      @NonNull AppCompatButton actAlarmmapBtnVoiceRecord,
      @NonNull LinearLayout actAlarmmapLayRecording, @NonNull MapView actAlarmmapMapview,
      @NonNull TextView actAlarmmapTxtVoiceRecording,
      @NonNull FrameLayout actRoundmapFrameVideoPreview, @NonNull TextView alarmNameLabel,
      @NonNull AppCompatButton cancelPhotoButton, @NonNull RelativeLayout contentButtons,
      @NonNull EditText editTextMessage, @NonNull RelativeLayout header,
      @NonNull ImageView iconAlarm, @NonNull LinearLayout iconView,
      @NonNull ViewLoadingBinding includeLoading, @NonNull LinearLayout layoutFirstRow,
      @NonNull TextView messageLabel, @NonNull RelativeLayout messageLayout,
      @NonNull ProgressBar progressBar, @NonNull LinearLayout progressStatus,
      @NonNull TextView sendingImage, @NonNull TextView textTitle,
      @NonNull RelativeLayout vieContentPage) {
    this.rootView = rootView;
    this.actAlarmmapBtnCamera = actAlarmmapBtnCamera;
    this.actAlarmmapBtnCancel = actAlarmmapBtnCancel;
    this.actAlarmmapBtnPhotoGallery = actAlarmmapBtnPhotoGallery;
    this.actAlarmmapBtnVideo = actAlarmmapBtnVideo;
    this.actAlarmmapBtnVoiceRecord = actAlarmmapBtnVoiceRecord;
    this.actAlarmmapLayRecording = actAlarmmapLayRecording;
    this.actAlarmmapMapview = actAlarmmapMapview;
    this.actAlarmmapTxtVoiceRecording = actAlarmmapTxtVoiceRecording;
    this.actRoundmapFrameVideoPreview = actRoundmapFrameVideoPreview;
    this.alarmNameLabel = alarmNameLabel;
    this.cancelPhotoButton = cancelPhotoButton;
    this.contentButtons = contentButtons;
    this.editTextMessage = editTextMessage;
    this.header = header;
    this.iconAlarm = iconAlarm;
    this.iconView = iconView;
    this.includeLoading = includeLoading;
    this.layoutFirstRow = layoutFirstRow;
    this.messageLabel = messageLabel;
    this.messageLayout = messageLayout;
    this.progressBar = progressBar;
    this.progressStatus = progressStatus;
    this.sendingImage = sendingImage;
    this.textTitle = textTitle;
    this.vieContentPage = vieContentPage;
  }

  /**
   * Returns the root passed to bind, the top of the hierarchy that every other field was found
   * under.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for the three-argument form with a null parent and no attaching, so the inflated
   * root comes back detached and the caller must place it.
   */
  @NonNull
  public static ActivityAlarmsMapExtraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must not be null when attachToParent is true, since parent.addView is
   * then called on it; with attachToParent false, parent may be null.
   */
  @NonNull
  public static ActivityAlarmsMapExtraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that LayoutInflater returns the inflated layout itself
    // rather than the parent, which is what bind must receive. A non-null parent is still passed
    // so it can shape the root's layout params.
    View root = inflater.inflate(R.layout.activity_alarms_map_extra, parent, false);
    // Adding the view by hand after inflation attaches it just as the inflater would, but leaves
    // root pointing at the inflated layout instead of the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose hierarchy contains every required ID, not only one made by inflate.
   * The root must be a RelativeLayout, or the cast that fills vieContentPage throws
   * ClassCastException after all the lookups have succeeded.
   */
  @NonNull
  public static ActivityAlarmsMapExtraBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step sets id before its lookup and breaks out on null, so when control leaves this
    // block early, id holds exactly the ID that failed. The lookups run in field order: if both
    // the camera button and header are missing, the error names act_alarmmap_btn_camera and header
    // is never checked.
    missingId: {
      id = R.id.act_alarmmap_btn_camera;
      AppCompatButton actAlarmmapBtnCamera = ViewBindings.findChildViewById(rootView, id);
      if (actAlarmmapBtnCamera == null) {
        break missingId;
      }

      id = R.id.act_alarmmap_btn_cancel;
      AppCompatButton actAlarmmapBtnCancel = ViewBindings.findChildViewById(rootView, id);
      if (actAlarmmapBtnCancel == null) {
        break missingId;
      }

      id = R.id.act_alarmmap_btn_photo_gallery;
      AppCompatButton actAlarmmapBtnPhotoGallery = ViewBindings.findChildViewById(rootView, id);
      if (actAlarmmapBtnPhotoGallery == null) {
        break missingId;
      }

      id = R.id.act_alarmmap_btn_video;
      AppCompatButton actAlarmmapBtnVideo = ViewBindings.findChildViewById(rootView, id);
      if (actAlarmmapBtnVideo == null) {
        break missingId;
      }

      id = R.id.act_alarmmap_btn_voice_record;
      AppCompatButton actAlarmmapBtnVoiceRecord = ViewBindings.findChildViewById(rootView, id);
      if (actAlarmmapBtnVoiceRecord == null) {
        break missingId;
      }

      id = R.id.act_alarmmap_lay_recording;
      LinearLayout actAlarmmapLayRecording = ViewBindings.findChildViewById(rootView, id);
      if (actAlarmmapLayRecording == null) {
        break missingId;
      }

      id = R.id.act_alarmmap_mapview;
      MapView actAlarmmapMapview = ViewBindings.findChildViewById(rootView, id);
      if (actAlarmmapMapview == null) {
        break missingId;
      }

      id = R.id.act_alarmmap_txt_voice_recording;
      TextView actAlarmmapTxtVoiceRecording = ViewBindings.findChildViewById(rootView, id);
      if (actAlarmmapTxtVoiceRecording == null) {
        break missingId;
      }

      id = R.id.act_roundmap_frame_video_preview;
      FrameLayout actRoundmapFrameVideoPreview = ViewBindings.findChildViewById(rootView, id);
      if (actRoundmapFrameVideoPreview == null) {
        break missingId;
      }

      id = R.id.alarmNameLabel;
      TextView alarmNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (alarmNameLabel == null) {
        break missingId;
      }

      id = R.id.cancelPhotoButton;
      AppCompatButton cancelPhotoButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelPhotoButton == null) {
        break missingId;
      }

      id = R.id.contentButtons;
      RelativeLayout contentButtons = ViewBindings.findChildViewById(rootView, id);
      if (contentButtons == null) {
        break missingId;
      }

      id = R.id.editTextMessage;
      EditText editTextMessage = ViewBindings.findChildViewById(rootView, id);
      if (editTextMessage == null) {
        break missingId;
      }

      id = R.id.header;
      RelativeLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.iconAlarm;
      ImageView iconAlarm = ViewBindings.findChildViewById(rootView, id);
      if (iconAlarm == null) {
        break missingId;
      }

      id = R.id.iconView;
      LinearLayout iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.include_loading;
      // Taken as a plain View, since typed access to its contents goes through the nested binding
      // built from it on the next step.
      View includeLoading = ViewBindings.findChildViewById(rootView, id);
      if (includeLoading == null) {
        break missingId;
      }
      ViewLoadingBinding binding_includeLoading = ViewLoadingBinding.bind(includeLoading);

      id = R.id.layoutFirstRow;
      LinearLayout layoutFirstRow = ViewBindings.findChildViewById(rootView, id);
      if (layoutFirstRow == null) {
        break missingId;
      }

      id = R.id.messageLabel;
      TextView messageLabel = ViewBindings.findChildViewById(rootView, id);
      if (messageLabel == null) {
        break missingId;
      }

      id = R.id.messageLayout;
      RelativeLayout messageLayout = ViewBindings.findChildViewById(rootView, id);
      if (messageLayout == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progressStatus;
      LinearLayout progressStatus = ViewBindings.findChildViewById(rootView, id);
      if (progressStatus == null) {
        break missingId;
      }

      id = R.id.sendingImage;
      TextView sendingImage = ViewBindings.findChildViewById(rootView, id);
      if (sendingImage == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // The root is used directly rather than found by ID, which is why no lookup for it appears
      // in the chain above.
      RelativeLayout vieContentPage = (RelativeLayout) rootView;

      // Reached only after every lookup returned non-null, which is what lets all the fields carry
      // @NonNull.
      return new ActivityAlarmsMapExtraBinding((RelativeLayout) rootView, actAlarmmapBtnCamera,
          actAlarmmapBtnCancel, actAlarmmapBtnPhotoGallery, actAlarmmapBtnVideo,
          actAlarmmapBtnVoiceRecord, actAlarmmapLayRecording, actAlarmmapMapview,
          actAlarmmapTxtVoiceRecording, actRoundmapFrameVideoPreview, alarmNameLabel,
          cancelPhotoButton, contentButtons, editTextMessage, header, iconAlarm, iconView,
          binding_includeLoading, layoutFirstRow, messageLabel, messageLayout, progressBar,
          progressStatus, sendingImage, textTitle, vieContentPage);
    }
    // getResourceName yields "package:type/entry", for example
    // "com.renvatro.android.vigicontrol:id/header" when header is the first view missing.
    String missingId = rootView.getResources().getResourceName(id);
    // One missing view ends binding at once, so any later IDs in the chain are not checked and are
    // not reported.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
