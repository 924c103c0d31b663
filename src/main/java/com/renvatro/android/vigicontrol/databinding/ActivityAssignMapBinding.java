/*
 * Turns an inflated activity_assign_map layout into one object holding typed references to its
 * buttons, text views, layouts, osmdroid map view and a nested loading binding. Callers can
 * inflate the layout through either inflate method, both of which end in bind, or they can pass an
 * existing root view straight to bind. bind looks up each required ID under the root in a fixed
 * order. It builds the instance only when every lookup succeeds; otherwise it turns the first ID
 * it cannot find into its resource name and throws a NullPointerException. The root must be a
 * RelativeLayout, and it is stored twice, as rootView and as vieContentPage.
 */
package com.renvatro.android.vigicontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvatro.android.vigicontrol.R;

import org.osmdroid.views.MapView;

/**
 * Holds one final field per view with an ID in the layout, so callers read them directly instead
 * of repeating findViewById; instances come only from bind because the constructor is private.
 */
public final class ActivityAssignMapBinding implements ViewBinding {
  /**
   * The view returned by getRoot; the only constructor call passes the same cast root here and
   * into vieContentPage, so the two fields refer to one object.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button actAssignmapBtnArrival;

  @NonNull
  public final ImageButton actAssignmapBtnCall;

  @NonNull
  public final ImageButton actAssignmapBtnCamera;

  @NonNull
  public final Button actAssignmapBtnCancel;

  @NonNull
  public final Button actAssignmapBtnCanceluploading;

  @NonNull
  public final ImageButton actAssignmapBtnChangemapview;

  @NonNull
  public final Button actAssignmapBtnDeparture;

  @NonNull
  public final Button actAssignmapBtnLastEvents;

  @NonNull
  public final ImageButton actAssignmapBtnOpenGPS;

  @NonNull
  public final ImageButton actAssignmapBtnPhotoGallery;

  @NonNull
  public final ImageButton actAssignmapBtnSms;

  @NonNull
  public final ImageButton actAssignmapBtnText;

  @NonNull
  public final ImageButton actAssignmapBtnVideo;

  @NonNull
  public final ImageButton actAssignmapBtnVoiceRecord;

  @NonNull
  public final LinearLayout actAssignmapLayButtons;

  @NonNull
  public final ConstraintLayout actAssignmapLayEventInfo;

  @NonNull
  public final LinearLayout actAssignmapLayMain;

  @NonNull
  public final RelativeLayout actAssignmapLayMap;

  @NonNull
  public final LinearLayout actAssignmapLayProgress;

  @NonNull
  public final RelativeLayout actAssignmapLayRecording;

  /**
   * The osmdroid map view found under act_assignmap_mapview; this class only holds the reference
   * and does no map setup of its own.
   */
  @NonNull
  public final MapView actAssignmapMapview;

  @NonNull
  public final TextView actAssignmapTxtAccount;

  @NonNull
  public final TextView actAssignmapTxtAddress;

  @NonNull
  public final TextView actAssignmapTxtEvent;

  @NonNull
  public final TextView actAssignmapTxtEventDate;

  @NonNull
  public final TextView actAssignmapTxtSending;

  @NonNull
  public final TextView actAssignmapTxtUser;

  @NonNull
  public final TextView actAssignmapTxtVoiceRecording;

  @NonNull
  public final TextView actAssignmapTxtZone;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final ImageButton ibKey;

  @NonNull
  public final ImageButton ibPhone;

  @NonNull
  public final ImageButton idPicture;

  @NonNull
  public final ImageView imageView5;

  /**
   * Holds a ViewLoadingBinding made from the view with ID include_loading, not that view itself.
   */
  @NonNull
  public final ViewLoadingBinding includeLoading;

  @NonNull
  public final TextView labelTitle;

  @NonNull
  public final LinearLayout llBottom;

  /**
   * The same object as rootView, exposed publicly; it is taken from the root directly, so no
   * lookup can fail for it.
   */
  @NonNull
  public final RelativeLayout vieContentPage;

  /**
   * Only stores references; the null checks on every looked-up view happen in bind before this is
   * called.
   */
  private ActivityAssignMapBinding(@NonNull RelativeLayout rootView,
      @NonNull Button actAssignmapBtnArrival, @NonNull ImageButton actAssignmapBtnCall,
      @NonNull ImageButton actAssignmapBtnCamera, @NonNull Button actAssignmapBtnCancel,
      @NonNull Button actAssignmapBtnCanceluploading,
      @NonNull ImageButton actAssignmapBtnChangemapview, @NonNull Button actAssignmapBtnDeparture,
      @NonNull Button actAssignmapBtnLastEvents, @NonNull ImageButton actAssignmapBtnOpenGPS,
      @NonNull ImageButton actAssignmapBtnPhotoGallery, @NonNull ImageButton actAssignmapBtnSms,
      @NonNull ImageButton actAssignmapBtnText, @NonNull ImageButton actAssignmapBtnVideo,
      @NonNull ImageButton actAssignmapBtnVoiceRecord,
      @NonNull LinearLayout actAssignmapLayButtons,
      @NonNull ConstraintLayout actAssignmapLayEventInfo,
      @NonNull LinearLayout actAssignmapLayMain, @NonNull RelativeLayout actAssignmapLayMap,
      @NonNull LinearLayout actAssignmapLayProgress,
      @NonNull RelativeLayout actAssignmapLayRecording, @NonNull MapView actAssignmapMapview,
      @NonNull TextView actAssignmapTxtAccount, @NonNull TextView actAssignmapTxtAddress,
      @NonNull TextView actAssignmapTxtEvent, @NonNull TextView actAssignmapTxtEventDate,
      @NonNull TextView actAssignmapTxtSending, @NonNull TextView actAssignmapTxtUser,
      @NonNull TextView actAssignmapTxtVoiceRecording, @NonNull TextView actAssignmapTxtZone,
      @NonNull RelativeLayout header, @NonNull ImageButton ibKey, @NonNull ImageButton ibPhone,
      @NonNull ImageButton idPicture, @NonNull ImageView imageView5,
      @NonNull ViewLoadingBinding includeLoading, @NonNull TextView labelTitle,
      @NonNull LinearLayout llBottom, @NonNull RelativeLayout vieContentPage) {
    this.rootView = rootView;
    this.actAssignmapBtnArrival = actAssignmapBtnArrival;
    this.actAssignmapBtnCall = actAssignmapBtnCall;
    this.actAssignmapBtnCamera = actAssignmapBtnCamera;
    this.actAssignmapBtnCancel = actAssignmapBtnCancel;
    this.actAssignmapBtnCanceluploading = actAssignmapBtnCanceluploading;
    this.actAssignmapBtnChangemapview = actAssignmapBtnChangemapview;
    this.actAssignmapBtnDeparture = actAssignmapBtnDeparture;
    this.actAssignmapBtnLastEvents = actAssignmapBtnLastEvents;
    this.actAssignmapBtnOpenGPS = actAssignmapBtnOpenGPS;
    this.actAssignmapBtnPhotoGallery = actAssignmapBtnPhotoGallery;
    this.actAssignmapBtnSms = actAssignmapBtnSms;
    this.actAssignmapBtnText = actAssignmapBtnText;
    this.actAssignmapBtnVideo = actAssignmapBtnVideo;
    this.actAssignmapBtnVoiceRecord = actAssignmapBtnVoiceRecord;
    this.actAssignmapLayButtons = actAssignmapLayButtons;
    this.actAssignmapLayEventInfo = actAssignmapLayEventInfo;
    this.actAssignmapLayMain = actAssignmapLayMain;
    this.actAssignmapLayMap = actAssignmapLayMap;
    this.actAssignmapLayProgress = actAssignmapLayProgress;
    this.actAssignmapLayRecording = actAssignmapLayRecording;
    this.actAssignmapMapview = actAssignmapMapview;
    this.actAssignmapTxtAccount = actAssignmapTxtAccount;
    this.actAssignmapTxtAddress = actAssignmapTxtAddress;
    this.actAssignmapTxtEvent = actAssignmapTxtEvent;
    this.actAssignmapTxtEventDate = actAssignmapTxtEventDate;
    this.actAssignmapTxtSending = actAssignmapTxtSending;
    this.actAssignmapTxtUser = actAssignmapTxtUser;
    this.actAssignmapTxtVoiceRecording = actAssignmapTxtVoiceRecording;
    this.actAssignmapTxtZone = actAssignmapTxtZone;
    this.header = header;
    this.ibKey = ibKey;
    this.ibPhone = ibPhone;
    this.idPicture = idPicture;
    this.imageView5 = imageView5;
    this.includeLoading = includeLoading;
    this.labelTitle = labelTitle;
    this.llBottom = llBottom;
    this.vieContentPage = vieContentPage;
  }

  /**
   * Returns the outermost view of the layout, the one to pass to setContentView or to add to a
   * parent.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, the inflater has no parent to build layout parameters from, so the layout_
   * attributes on the root element are not turned into layout parameters here.
   */
  @NonNull
  public static ActivityAssignMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When parent is given, the inflater uses it to create the root's layout parameters even though
   * it does not attach the root there; attachToParent set to true needs a non-null parent, since
   * parent.addView is then called on it.
   */
  @NonNull
  public static ActivityAssignMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout root itself rather than parent, and bind
    // needs that root as the view to search and cast; attaching is done separately on the next
    // lines.
    View root = inflater.inflate(R.layout.activity_assign_map, parent, false);
    if (attachToParent) {
      // Added after inflation finishes, carrying the layout parameters the inflater already built
      // from parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Inflates nothing, so it also works on a layout inflated elsewhere, provided the subtree holds
   * every required ID and the view itself is a RelativeLayout; otherwise the cast near the end
   * throws a ClassCastException.
   */
  @NonNull
  public static ActivityAssignMapBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step writes the ID into id before looking it up, so when a lookup returns null and
    // breaks out of this block, id still holds exactly that missing ID for the message below.
    // Checks run in the listed order, so only the first missing view is reported even if several
    // are absent. Example: if act_assignmap_btn_arrival is present but act_assignmap_btn_call is
    // not, the second check breaks with id left at R.id.act_assignmap_btn_call, and the exception
    // names that ID.
    missingId: {
      id = R.id.act_assignmap_btn_arrival;
      // findChildViewById searches the children of rootView and their descendants, and its result
      // is cast to the declared type on assignment. A view with this ID but of another class, such
      // as a plain TextView, therefore gives a ClassCastException here rather than the missing-ID
      // exception.
      Button actAssignmapBtnArrival = ViewBindings.findChildViewById(rootView, id);
      if (actAssignmapBtnArrival == null) {
        break missingId;
      }

      id = R.id.act_assignmap_btn_call;
      ImageButton actAssignmapBtnCall = ViewBindings.findChildViewById(rootView, id);
      if (actAssignmapBtnCall == null) {
        break missingId;
      }

      id = R.id.act_assignmap_btn_camera;
      ImageButton actAssignmapBtnCamera = ViewBindings.findChildViewById(rootView, id);
      if (actAssignmapBtnCamera == null) {
        break missingId;
      }

      id = R.id.act_assignmap_btn_cancel;
      Button actAssignmapBtnCancel = ViewBindings.findChildViewById(rootView, id);
      if (actAssignmapBtnCancel == null) {
        break missingId;
      }

      id = R.id.act_assignmap_btn_canceluploading;
      Button actAssignmapBtnCanceluploading = ViewBindings.findChildViewById(rootView, id);
      if (actAssignmapBtnCanceluploading == null) {
        break missingId;
      }

      id = R.id.act_assignmap_btn_changemapview;
      ImageButton actAssignmapBtnChangemapview = ViewBindings.findChildViewById(rootView, id);
      if (actAssignmapBtnChangemapview == null) {
        break missingId;
      }

      id = R.id.act_assignmap_btn_departure;
      Button actAssignmapBtnDeparture = ViewBindings.findChildViewById(rootView, id);
      if (actAssignmapBtnDeparture == null) {
        break missingId;
      }

      id = R.id.act_assignmap_btn_last_events;
      Button actAssignmapBtnLastEvents = ViewBindings.findChildViewById(rootView, id);
      if (actAssignmapBtnLastEvents == null) {
        break missingId;
      }

      id = R.id.act_assignmap_btn_openGPS;
      ImageButton actAssignmapBtnOpenGPS = ViewBindings.findChildViewById(rootView, id);
      if (actAssignmapBtnOpenGPS == null) {
        break missingId;
      }

      id = R.id.act_assignmap_btn_photo_gallery;
      ImageButton actAssignmapBtnPhotoGallery = ViewBindings.findChildViewById(rootView, id);
      if (actAssignmapBtnPhotoGallery == null) {
        break missingId;
      }

      id = R.id.act_assignmap_btn_sms;
      ImageButton actAssignmapBtnSms = ViewBindings.findChildViewById(rootView, id);
      if (actAssignmapBtnSms == null) {
        break missingId;
      }

      id = R.id.act_assignmap_btn_text;
      ImageButton actAssignmapBtnText = ViewBindings.findChildViewById(rootView, id);
      if (actAssignmapBtnText == null) {
        break missingId;
      }

      id = R.id.act_assignmap_btn_video;
      ImageButton actAssignmapBtnVideo = ViewBindings.findChildViewById(rootView, id);
      if (actAssignmapBtnVideo == null) {
        break missingId;
      }

      id = R.id.act_assignmap_btn_voice_record;
      ImageButton actAssignmapBtnVoiceRecord = ViewBindings.findChildViewById(rootView, id);
      if (actAssignmapBtnVoiceRecord == null) {
        break missingId;
      }

      id = R.id.act_assignmap_lay_buttons;
      LinearLayout actAssignmapLayButtons = ViewBindings.findChildViewById(rootView, id);
      if (actAssignmapLayButtons == null) {
        break missingId;
      }

      id = R.id.act_assignmap_lay_event_info;
      ConstraintLayout actAssignmapLayEventInfo = ViewBindings.findChildViewById(rootView, id);
      if (actAssignmapLayEventInfo == null) {
        break missingId;
      }

      id = R.id.act_assignmap_lay_main;
      LinearLayout actAssignmapLayMain = ViewBindings.findChildViewById(rootView, id);
      if (actAssignmapLayMain == null) {
        break missingId;
      }

      id = R.id.act_assignmap_lay_map;
      RelativeLayout actAssignmapLayMap = ViewBindings.findChildViewById(rootView, id);
      if (actAssignmapLayMap == null) {
        break missingId;
      }

      id = R.id.act_assignmap_lay_progress;
      LinearLayout actAssignmapLayProgress = ViewBindings.findChildViewById(rootView, id);
      if (actAssignmapLayProgress == null) {
        break missingId;
      }

      id = R.id.act_assignmap_lay_recording;
      RelativeLayout actAssignmapLayRecording = ViewBindings.findChildViewById(rootView, id);
      if (actAssignmapLayRecording == null) {
        break missingId;
      }

      id = R.id.act_assignmap_mapview;
      MapView actAssignmapMapview = ViewBindings.findChildViewById(rootView, id);
      if (actAssignmapMapview == null) {
        break missingId;
      }

      id = R.id.act_assignmap_txt_account;
      TextView actAssignmapTxtAccount = ViewBindings.findChildViewById(rootView, id);
      if (actAssignmapTxtAccount == null) {
        break missingId;
      }

      id = R.id.act_assignmap_txt_address;
      TextView actAssignmapTxtAddress = ViewBindings.findChildViewById(rootView, id);
      if (actAssignmapTxtAddress == null) {
        break missingId;
      }

      id = R.id.act_assignmap_txt_event;
      TextView actAssignmapTxtEvent = ViewBindings.findChildViewById(rootView, id);
      if (actAssignmapTxtEvent == null) {
        break missingId;
      }

      id = R.id.act_assignmap_txt_event_date;
      TextView actAssignmapTxtEventDate = ViewBindings.findChildViewById(rootView, id);
      if (actAssignmapTxtEventDate == null) {
        break missingId;
      }

      id = R.id.act_assignmap_txt_sending;
      TextView actAssignmapTxtSending = ViewBindings.findChildViewById(rootView, id);
      if (actAssignmapTxtSending == null) {
        break missingId;
      }

      id = R.id.act_assignmap_txt_user;
      TextView actAssignmapTxtUser = ViewBindings.findChildViewById(rootView, id);
      if (actAssignmapTxtUser == null) {
        break missingId;
      }

      id = R.id.act_assignmap_txt_voice_recording;
      TextView actAssignmapTxtVoiceRecording = ViewBindings.findChildViewById(rootView, id);
      if (actAssignmapTxtVoiceRecording == null) {
        break missingId;
      }

      id = R.id.act_assignmap_txt_zone;
      TextView actAssignmapTxtZone = ViewBindings.findChildViewById(rootView, id);
      if (actAssignmapTxtZone == null) {
        break missingId;
      }

      id = R.id.header;
      RelativeLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.ibKey;
      ImageButton ibKey = ViewBindings.findChildViewById(rootView, id);
      if (ibKey == null) {
        break missingId;
      }

      id = R.id.ibPhone;
      ImageButton ibPhone = ViewBindings.findChildViewById(rootView, id);
      if (ibPhone == null) {
        break missingId;
      }

      id = R.id.idPicture;
      ImageButton idPicture = ViewBindings.findChildViewById(rootView, id);
      if (idPicture == null) {
        break missingId;
      }

      id = R.id.imageView5;
      ImageView imageView5 = ViewBindings.findChildViewById(rootView, id);
      if (imageView5 == null) {
        break missingId;
      }

      id = R.id.include_loading;
      // Read as a plain View because it is the root of an included layout; only its presence is
      // checked here.
      View includeLoading = ViewBindings.findChildViewById(rootView, id);
      if (includeLoading == null) {
        break missingId;
      }
      // This method checks nothing inside the included view itself; it only wraps that view for
      // the includeLoading field.
      ViewLoadingBinding binding_includeLoading = ViewLoadingBinding.bind(includeLoading);

      id = R.id.labelTitle;
      TextView labelTitle = ViewBindings.findChildViewById(rootView, id);
      if (labelTitle == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      // The cast here fails if the layout root is anything other than a RelativeLayout.
      RelativeLayout vieContentPage = (RelativeLayout) rootView;

      // Reached only when every check above passed; rootView goes in twice, once as the root and
      // once as vieContentPage.
      return new ActivityAssignMapBinding((RelativeLayout) rootView, actAssignmapBtnArrival,
          actAssignmapBtnCall, actAssignmapBtnCamera, actAssignmapBtnCancel,
          actAssignmapBtnCanceluploading, actAssignmapBtnChangemapview, actAssignmapBtnDeparture,
          actAssignmapBtnLastEvents, actAssignmapBtnOpenGPS, actAssignmapBtnPhotoGallery,
          actAssignmapBtnSms, actAssignmapBtnText, actAssignmapBtnVideo, actAssignmapBtnVoiceRecord,
          actAssignmapLayButtons, actAssignmapLayEventInfo, actAssignmapLayMain,
          actAssignmapLayMap, actAssignmapLayProgress, actAssignmapLayRecording,
          actAssignmapMapview, actAssignmapTxtAccount, actAssignmapTxtAddress, actAssignmapTxtEvent,
          actAssignmapTxtEventDate, actAssignmapTxtSending, actAssignmapTxtUser,
          actAssignmapTxtVoiceRecording, actAssignmapTxtZone, header, ibKey, ibPhone, idPicture,
          imageView5, binding_includeLoading, labelTitle, llBottom, vieContentPage);
    }
    // Reached only through a break, so id holds the first missing ID; getResourceName turns it
    // into package:type/entry form, which for the example above ends in id/act_assignmap_btn_call.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means bind never returns a partly filled binding; a caller that may pass an
    // incomplete view has to handle this NullPointerException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
