/*
 * Binds the views of the round_map layout to typed final fields, so callers reach each widget
 * without their own ID lookups. An instance comes from inflate, which inflates the layout detached
 * and hands its root to bind, or from bind called on a root inflated elsewhere. bind searches for
 * the child views in a fixed order and binds the one included loading layout through
 * ViewLoadingBinding. It takes vieContentPage from the root itself rather than by lookup. The
 * private constructor only stores what bind found, and the root must be a RelativeLayout for the
 * casts to succeed.
 */
package com.renvatro.android.vigicontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvatro.android.vigicontrol.R;

public final class RoundMapBinding implements ViewBinding {
  /**
   * getRoot returns this field, and bind sets it to the same object as vieContentPage.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout actAssignmapLayButtons;

  @NonNull
  public final RelativeLayout actAssignmapLayMain;

  @NonNull
  public final RelativeLayout actAssignmapLayMap;

  @NonNull
  public final FrameLayout actRoundmapFrameVideoPreview;

  @NonNull
  public final RelativeLayout botonera;

  @NonNull
  public final ImageButton buttonCamara;

  @NonNull
  public final Button buttonCancelarReporte;

  @NonNull
  public final Button buttonFinReporte;

  @NonNull
  public final ImageButton buttonGallery;

  @NonNull
  public final ImageButton buttonMail;

  @NonNull
  public final Button buttonNFC;

  @NonNull
  public final ImageButton buttonPhone;

  @NonNull
  public final Button buttonQR;

  @NonNull
  public final ImageButton buttonVideo;

  @NonNull
  public final ImageButton buttonVoiceMessage;

  @NonNull
  public final Button cancelPhotoButton;

  @NonNull
  public final RelativeLayout contenedorContacto;

  @NonNull
  public final RelativeLayout contenedorFlechas;

  @NonNull
  public final RelativeLayout contenedorSOS;

  @NonNull
  public final EditText editTextMessage;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final ImageView imageSOS;

  @NonNull
  public final ImageView imageTel;

  @NonNull
  public final ImageView imageView5;

  /**
   * This field is a binding for an included layout, not a view. The widgets inside the include are
   * reached through its own fields.
   */
  @NonNull
  public final ViewLoadingBinding includeLoading;

  @NonNull
  public final TextView labelLength;

  @NonNull
  public final LinearLayout layoutFirstRow;

  @NonNull
  public final RelativeLayout layoutRecording;

  @NonNull
  public final LinearLayout layoutSecondRow;

  /**
   * This is the only field typed as the androidx ConstraintLayout. The XML tag, this field type
   * and the local in bind must all change together.
   */
  @NonNull
  public final ConstraintLayout llMesage;

  @NonNull
  public final RelativeLayout messageContent;

  @NonNull
  public final TextView noAlarmSendLabel;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout progressStatus;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView sendingImage;

  @NonNull
  public final ImageView sep1;

  @NonNull
  public final TextView textRecording;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textViewAddress;

  @NonNull
  public final TextView txtRouteTitle;

  /**
   * This field holds the layout root itself, not a child, so it is the same view that getRoot
   * returns.
   */
  @NonNull
  public final RelativeLayout vieContentPage;

  @NonNull
  public final RelativeLayout viewBackgroundApp;

  private RoundMapBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout actAssignmapLayButtons, @NonNull RelativeLayout actAssignmapLayMain,
      @NonNull RelativeLayout actAssignmapLayMap,
      @NonNull FrameLayout actRoundmapFrameVideoPreview, @NonNull RelativeLayout botonera,
      @NonNull ImageButton buttonCamara, @NonNull Button buttonCancelarReporte,
      @NonNull Button buttonFinReporte, @NonNull ImageButton buttonGallery,
      @NonNull ImageButton buttonMail, @NonNull Button buttonNFC, @NonNull ImageButton buttonPhone,
      @NonNull Button buttonQR, @NonNull ImageButton buttonVideo,
      @NonNull ImageButton buttonVoiceMessage, @NonNull Button cancelPhotoButton,
      @NonNull RelativeLayout contenedorContacto, @NonNull RelativeLayout contenedorFlechas,
      @NonNull RelativeLayout contenedorSOS, @NonNull EditText editTextMessage,
      @NonNull RelativeLayout header, @NonNull ImageView imageSOS, @NonNull ImageView imageTel,
      @NonNull ImageView imageView5, @NonNull ViewLoadingBinding includeLoading,
      @NonNull TextView labelLength, @NonNull LinearLayout layoutFirstRow,
      @NonNull RelativeLayout layoutRecording, @NonNull LinearLayout layoutSecondRow,
      @NonNull ConstraintLayout llMesage, @NonNull RelativeLayout messageContent,
      @NonNull TextView noAlarmSendLabel, @NonNull ProgressBar progressBar,
      @NonNull LinearLayout progressStatus, @NonNull ScrollView scrollView,
      @NonNull TextView sendingImage, @NonNull ImageView sep1, @NonNull TextView textRecording,
      @NonNull TextView textView1, @NonNull TextView textView2, @NonNull TextView textViewAddress,
      @NonNull TextView txtRouteTitle, @NonNull RelativeLayout vieContentPage,
      @NonNull RelativeLayout viewBackgroundApp) {
    this.rootView = rootView;
    // These are plain assignments with no checks, so non-null values are the caller's duty, which
    // bind meets.
    this.actAssignmapLayButtons = actAssignmapLayButtons;
    this.actAssignmapLayMain = actAssignmapLayMain;
    this.actAssignmapLayMap = actAssignmapLayMap;
    this.actRoundmapFrameVideoPreview = actRoundmapFrameVideoPreview;
    this.botonera = botonera;
    this.buttonCamara = buttonCamara;
    this.buttonCancelarReporte = buttonCancelarReporte;
    this.buttonFinReporte = buttonFinReporte;
    this.buttonGallery = buttonGallery;
    this.buttonMail = buttonMail;
    this.buttonNFC = buttonNFC;
    this.buttonPhone = buttonPhone;
    this.buttonQR = buttonQR;
    this.buttonVideo = buttonVideo;
    this.buttonVoiceMessage = buttonVoiceMessage;
    this.cancelPhotoButton = cancelPhotoButton;
    this.contenedorContacto = contenedorContacto;
    this.contenedorFlechas = contenedorFlechas;
    this.contenedorSOS = contenedorSOS;
    this.editTextMessage = editTextMessage;
    this.header = header;
    this.imageSOS = imageSOS;
    this.imageTel = imageTel;
    this.imageView5 = imageView5;
    this.includeLoading = includeLoading;
    this.labelLength = labelLength;
    this.layoutFirstRow = layoutFirstRow;
    this.layoutRecording = layoutRecording;
    this.layoutSecondRow = layoutSecondRow;
    this.llMesage = llMesage;
    this.messageContent = messageContent;
    this.noAlarmSendLabel = noAlarmSendLabel;
    this.progressBar = progressBar;
    this.progressStatus = progressStatus;
    this.scrollView = scrollView;
    this.sendingImage = sendingImage;
    this.sep1 = sep1;
    this.textRecording = textRecording;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textViewAddress = textViewAddress;
    this.txtRouteTitle = txtRouteTitle;
    this.vieContentPage = vieContentPage;
    this.viewBackgroundApp = viewBackgroundApp;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // This is the same object as vieContentPage, narrowed to RelativeLayout by the covariant
    // return type.
    return rootView;
  }

  @NonNull
  public static RoundMapBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so nothing is attached and the layout attributes of the root are not
    // turned into layout parameters for any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoundMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached, so the call returns the layout root and that root
    // can be bound. parent still supplies layout parameters, and attaching happens afterwards
    // through addView. If attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.round_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoundMapBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its ID.
    int id;
    missingId: {
      // findChildViewById searches the descendants of rootView. The declared type of the local
      // sets its generic return type, so a view found with this ID but of another class throws
      // ClassCastException here instead of the missing-view exception.
      id = R.id.act_assignmap_lay_buttons;
      RelativeLayout actAssignmapLayButtons = ViewBindings.findChildViewById(rootView, id);
      if (actAssignmapLayButtons == null) {
        // The break skips the return and continues at the resource-name lookup after the block.
        // Nothing is constructed, and the views after this one are never searched.
        break missingId;
      }

      id = R.id.act_assignmap_lay_main;
      RelativeLayout actAssignmapLayMain = ViewBindings.findChildViewById(rootView, id);
      if (actAssignmapLayMain == null) {
        break missingId;
      }

      id = R.id.act_assignmap_lay_map;
      RelativeLayout actAssignmapLayMap = ViewBindings.findChildViewById(rootView, id);
      if (actAssignmapLayMap == null) {
        break missingId;
      }

      id = R.id.act_roundmap_frame_video_preview;
      FrameLayout actRoundmapFrameVideoPreview = ViewBindings.findChildViewById(rootView, id);
      if (actRoundmapFrameVideoPreview == null) {
        break missingId;
      }

      id = R.id.botonera;
      RelativeLayout botonera = ViewBindings.findChildViewById(rootView, id);
      if (botonera == null) {
        break missingId;
      }

      id = R.id.buttonCamara;
      // ImageButton extends ImageView, not Button. This local type and the XML tag must agree, or
      // the typed lookup fails with ClassCastException.
      ImageButton buttonCamara = ViewBindings.findChildViewById(rootView, id);
      if (buttonCamara == null) {
        break missingId;
      }

      id = R.id.buttonCancelarReporte;
      Button buttonCancelarReporte = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancelarReporte == null) {
        break missingId;
      }

      id = R.id.buttonFinReporte;
      Button buttonFinReporte = ViewBindings.findChildViewById(rootView, id);
      if (buttonFinReporte == null) {
        break missingId;
      }

      id = R.id.buttonGallery;
      ImageButton buttonGallery = ViewBindings.findChildViewById(rootView, id);
      if (buttonGallery == null) {
        break missingId;
      }

      id = R.id.buttonMail;
      ImageButton buttonMail = ViewBindings.findChildViewById(rootView, id);
      if (buttonMail == null) {
        break missingId;
      }

      id = R.id.buttonNFC;
      // buttonNFC is a Button while the neighbouring controls are ImageButtons, and the two
      // classes are unrelated below View. Changing this widget's kind in the XML also requires
      // changing this field and local type.
      Button buttonNFC = ViewBindings.findChildViewById(rootView, id);
      if (buttonNFC == null) {
        break missingId;
      }

      id = R.id.buttonPhone;
      ImageButton buttonPhone = ViewBindings.findChildViewById(rootView, id);
      if (buttonPhone == null) {
        break missingId;
      }

      id = R.id.buttonQR;
      Button buttonQR = ViewBindings.findChildViewById(rootView, id);
      if (buttonQR == null) {
        break missingId;
      }

      id = R.id.buttonVideo;
      ImageButton buttonVideo = ViewBindings.findChildViewById(rootView, id);
      if (buttonVideo == null) {
        break missingId;
      }

      id = R.id.buttonVoiceMessage;
      ImageButton buttonVoiceMessage = ViewBindings.findChildViewById(rootView, id);
      if (buttonVoiceMessage == null) {
        break missingId;
      }

      id = R.id.cancelPhotoButton;
      Button cancelPhotoButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelPhotoButton == null) {
        break missingId;
      }

      id = R.id.contenedorContacto;
      RelativeLayout contenedorContacto = ViewBindings.findChildViewById(rootView, id);
      if (contenedorContacto == null) {
        break missingId;
      }

      id = R.id.contenedorFlechas;
      RelativeLayout contenedorFlechas = ViewBindings.findChildViewById(rootView, id);
      if (contenedorFlechas == null) {
        break missingId;
      }

      id = R.id.contenedorSOS;
      RelativeLayout contenedorSOS = ViewBindings.findChildViewById(rootView, id);
      if (contenedorSOS == null) {
        break missingId;
      }

      id = R.id.editTextMessage;
      // Any EditText subclass in the XML passes this typed lookup, while a plain TextView would
      // not.
      EditText editTextMessage = ViewBindings.findChildViewById(rootView, id);
      if (editTextMessage == null) {
        break missingId;
      }

      id = R.id.header;
      RelativeLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.imageSOS;
      ImageView imageSOS = ViewBindings.findChildViewById(rootView, id);
      if (imageSOS == null) {
        break missingId;
      }

      id = R.id.imageTel;
      ImageView imageTel = ViewBindings.findChildViewById(rootView, id);
      if (imageTel == null) {
        break missingId;
      }

      id = R.id.imageView5;
      ImageView imageView5 = ViewBindings.findChildViewById(rootView, id);
      if (imageView5 == null) {
        break missingId;
      }

      id = R.id.include_loading;
      // This ID belongs to an include, so it is looked up as a plain View. The root of the include
      // then goes to ViewLoadingBinding.bind, which checks its own required views and can throw
      // for an ID inside the include.
      View includeLoading = ViewBindings.findChildViewById(rootView, id);
      if (includeLoading == null) {
        break missingId;
      }
      ViewLoadingBinding binding_includeLoading = ViewLoadingBinding.bind(includeLoading);

      id = R.id.labelLength;
      TextView labelLength = ViewBindings.findChildViewById(rootView, id);
      if (labelLength == null) {
        break missingId;
      }

      // A failure here reports the XML ID spelling layout_first_row, not the field name
      // layoutFirstRow. Search the layout XML for that snake_case name.
      id = R.id.layout_first_row;
      LinearLayout layoutFirstRow = ViewBindings.findChildViewById(rootView, id);
      if (layoutFirstRow == null) {
        break missingId;
      }

      id = R.id.layoutRecording;
      RelativeLayout layoutRecording = ViewBindings.findChildViewById(rootView, id);
      if (layoutRecording == null) {
        break missingId;
      }

      id = R.id.layout_second_row;
      LinearLayout layoutSecondRow = ViewBindings.findChildViewById(rootView, id);
      if (layoutSecondRow == null) {
        break missingId;
      }

      id = R.id.ll_mesage;
      // ConstraintLayout comes from the androidx constraintlayout library, so this class needs
      // that dependency to compile.
      ConstraintLayout llMesage = ViewBindings.findChildViewById(rootView, id);
      if (llMesage == null) {
        break missingId;
      }

      id = R.id.messageContent;
      RelativeLayout messageContent = ViewBindings.findChildViewById(rootView, id);
      if (messageContent == null) {
        break missingId;
      }

      id = R.id.noAlarmSendLabel;
      TextView noAlarmSendLabel = ViewBindings.findChildViewById(rootView, id);
      if (noAlarmSendLabel == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progressStatus;
      // progressStatus is a separate LinearLayout from progressBar above. Both are required, so
      // removing either one from the XML makes bind throw.
      LinearLayout progressStatus = ViewBindings.findChildViewById(rootView, id);
      if (progressStatus == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.sendingImage;
      TextView sendingImage = ViewBindings.findChildViewById(rootView, id);
      if (sendingImage == null) {
        break missingId;
      }

      id = R.id.sep1;
      ImageView sep1 = ViewBindings.findChildViewById(rootView, id);
      if (sep1 == null) {
        break missingId;
      }

      id = R.id.textRecording;
      TextView textRecording = ViewBindings.findChildViewById(rootView, id);
      if (textRecording == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textViewAddress;
      TextView textViewAddress = ViewBindings.findChildViewById(rootView, id);
      if (textViewAddress == null) {
        break missingId;
      }

      id = R.id.txtRouteTitle;
      TextView txtRouteTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtRouteTitle == null) {
        break missingId;
      }

      // There is no lookup here, so id is not reassigned and no failure is ever reported under
      // this name. A root that is not a RelativeLayout throws ClassCastException at this cast.
      RelativeLayout vieContentPage = (RelativeLayout) rootView;

      id = R.id.viewBackgroundApp;
      // This is the last lookup. If it fails, id holds R.id.viewBackgroundApp when control leaves
      // the block.
      RelativeLayout viewBackgroundApp = ViewBindings.findChildViewById(rootView, id);
      if (viewBackgroundApp == null) {
        break missingId;
      }

      // This point is reached only when every lookup above returned non-null. rootView is cast
      // again for the rootView field, so getRoot and vieContentPage end up as one object.
      return new RoundMapBinding((RelativeLayout) rootView, actAssignmapLayButtons,
          actAssignmapLayMain, actAssignmapLayMap, actRoundmapFrameVideoPreview, botonera,
          buttonCamara, buttonCancelarReporte, buttonFinReporte, buttonGallery, buttonMail,
          buttonNFC, buttonPhone, buttonQR, buttonVideo, buttonVoiceMessage, cancelPhotoButton,
          contenedorContacto, contenedorFlechas, contenedorSOS, editTextMessage, header, imageSOS,
          imageTel, imageView5, binding_includeLoading, labelLength, layoutFirstRow, layoutRecording,
          layoutSecondRow, llMesage, messageContent, noAlarmSendLabel, progressBar, progressStatus,
          scrollView, sendingImage, sep1, textRecording, textView1, textView2, textViewAddress,
          txtRouteTitle, vieContentPage, viewBackgroundApp);
    }
    // The resource name gives a readable message, for example
    // com.renvatro.android.vigicontrol:id/buttonQR, instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing ID is reported, because each break leaves the block at once. For
    // example, if both buttonMail and buttonQR are absent, id equals R.id.buttonMail when the
    // block exits, and buttonQR is never looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
