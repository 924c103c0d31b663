/*
 * Binds the views of the activity_report_extra layout to typed fields, so callers reach each
 * widget through one object instead of repeated findViewById calls. Either inflate overload builds
 * the view tree and hands its root to bind, which looks up every required child by id in a fixed
 * order. The first id it cannot find stops the lookup and raises a NullPointerException naming
 * that id. Otherwise it passes all the views to the private constructor, which stores them. The
 * nested loading layout is wrapped in its own ViewLoadingBinding, and the root itself doubles as
 * vieContentPage.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvatro.android.vigicontrol.R;

import org.osmdroid.views.MapView;

/**
 * Ayuda a interactuar con los elementos de la vista;
 * Vista: activity_report_extra.xml
 * */
public final class ActivityReportExtraBinding implements ViewBinding {
  /**
   * Outermost view of the layout, as received by bind and cast to RelativeLayout; it is the same
   * object stored in vieContentPage.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton actAlarmmapBtnChangemapview;

  @NonNull
  public final ImageView actAlarmmapIconSendstatus;

  @NonNull
  public final RelativeLayout actAlarmmapMapBorder;

  /**
   * osmdroid map widget from the layout; like every other field it is set once in the constructor
   * and is never null afterwards, because bind refuses to build the object when the id is absent.
   */
  @NonNull
  public final MapView actAlarmmapMapview;

  @NonNull
  public final RelativeLayout actAlarmmapViewErrorLocation;

  @NonNull
  public final FrameLayout actRoundmapFrameVideoPreview;

  @NonNull
  public final RelativeLayout botonera;

  @NonNull
  public final AppCompatButton buttonCamara;

  @NonNull
  public final Button buttonCancelarReporte;

  @NonNull
  public final AppCompatButton buttonFinReporte;

  @NonNull
  public final AppCompatButton buttonGallery;

  @NonNull
  public final ImageButton buttonMail;

  @NonNull
  public final Button buttonNFC;

  @NonNull
  public final ImageButton buttonPhone;

  @NonNull
  public final Button buttonQR;

  @NonNull
  public final AppCompatButton buttonVideo;

  @NonNull
  public final AppCompatButton buttonVoiceMessage;

  @NonNull
  public final AppCompatButton cancelPhotoButton;

  @NonNull
  public final RelativeLayout contenedorContacto;

  @NonNull
  public final RelativeLayout contenedorFlechas;

  @NonNull
  public final RelativeLayout contenedorSOS;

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

  @NonNull
  public final ImageView imageSOS;

  @NonNull
  public final ImageView imageTel;

  /**
   * Holds a binding rather than a plain View: bind finds the include_loading root and wraps it
   * with ViewLoadingBinding.bind, so the loading layout's own children are reached through this
   * object.
   */
  @NonNull
  public final ViewLoadingBinding includeLoading;

  @NonNull
  public final TextView labelLength;

  @NonNull
  public final LinearLayout layoutFirstRow;

  @NonNull
  public final LinearLayout layoutRecording;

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
  public final TextView textRecording;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textViewAddress;

  @NonNull
  public final TextView txtRouteTitle;

  /**
   * Not looked up by id: bind assigns the root view itself here, so this field and getRoot()
   * return the same RelativeLayout.
   */
  @NonNull
  public final RelativeLayout vieContentPage;

  /**
   * Private so that instances come only from bind, after every lookup has succeeded; the long
   * argument list must stay in the same order as the call in bind, since many neighbouring
   * parameters share a type and a swap would still compile.
   */
  private ActivityReportExtraBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton actAlarmmapBtnChangemapview,
      @NonNull ImageView actAlarmmapIconSendstatus,
      @NonNull RelativeLayout actAlarmmapMapBorder, @NonNull MapView actAlarmmapMapview,
      @NonNull RelativeLayout actAlarmmapViewErrorLocation,
      @NonNull FrameLayout actRoundmapFrameVideoPreview, @NonNull RelativeLayout botonera,
      @NonNull AppCompatButton buttonCamara, @NonNull Button buttonCancelarReporte,
      @NonNull AppCompatButton buttonFinReporte, @NonNull AppCompatButton buttonGallery,
      @NonNull ImageButton buttonMail, @NonNull Button buttonNFC, @NonNull ImageButton buttonPhone,
      @NonNull Button buttonQR, @NonNull AppCompatButton buttonVideo,
      @NonNull AppCompatButton buttonVoiceMessage, @NonNull AppCompatButton cancelPhotoButton,
      @NonNull RelativeLayout contenedorContacto, @NonNull RelativeLayout contenedorFlechas,
      @NonNull RelativeLayout contenedorSOS, @NonNull RelativeLayout contentButtons,
      @NonNull EditText editTextMessage, @NonNull RelativeLayout header,
      @NonNull ImageView iconAlarm, @NonNull LinearLayout iconView, @NonNull ImageView imageSOS,
      @NonNull ImageView imageTel, @NonNull ViewLoadingBinding includeLoading,
      @NonNull TextView labelLength, @NonNull LinearLayout layoutFirstRow,
      @NonNull LinearLayout layoutRecording, @NonNull TextView messageLabel,
      @NonNull RelativeLayout messageLayout, @NonNull ProgressBar progressBar,
      @NonNull LinearLayout progressStatus, @NonNull TextView sendingImage,
      @NonNull TextView textRecording, @NonNull TextView textTitle, @NonNull TextView textView1,
      @NonNull TextView textView2, @NonNull TextView textViewAddress,
      @NonNull TextView txtRouteTitle, @NonNull RelativeLayout vieContentPage) {
    this.rootView = rootView;
    this.actAlarmmapBtnChangemapview = actAlarmmapBtnChangemapview;
    this.actAlarmmapIconSendstatus = actAlarmmapIconSendstatus;
    this.actAlarmmapMapBorder = actAlarmmapMapBorder;
    this.actAlarmmapMapview = actAlarmmapMapview;
    this.actAlarmmapViewErrorLocation = actAlarmmapViewErrorLocation;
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
    this.contentButtons = contentButtons;
    this.editTextMessage = editTextMessage;
    this.header = header;
    this.iconAlarm = iconAlarm;
    this.iconView = iconView;
    this.imageSOS = imageSOS;
    this.imageTel = imageTel;
    this.includeLoading = includeLoading;
    this.labelLength = labelLength;
    this.layoutFirstRow = layoutFirstRow;
    this.layoutRecording = layoutRecording;
    this.messageLabel = messageLabel;
    this.messageLayout = messageLayout;
    this.progressBar = progressBar;
    this.progressStatus = progressStatus;
    this.sendingImage = sendingImage;
    this.textRecording = textRecording;
    this.textTitle = textTitle;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textViewAddress = textViewAddress;
    this.txtRouteTitle = txtRouteTitle;
    this.vieContentPage = vieContentPage;
  }

  /**
   * Returns the view that was passed to bind, which is the top of the inflated tree whether or not
   * it was attached to a parent.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the layout root's layout parameters are not
   * resolved against any container.
   */
  @NonNull
  public static ActivityReportExtraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the root is added to it with
   * addView; with false, parent only informs the layout parameters and may be null.
   */
  @NonNull
  public static ActivityReportExtraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always declined here and done by hand below, so that inflate returns the
    // layout's own root rather than the parent, and bind receives the right view.
    View root = inflater.inflate(R.layout.activity_report_extra, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Inflation and lookup are split so that a view inflated elsewhere can also be wrapped by
    // calling bind directly.
    return bind(root);
  }

  /**
   * Performs one lookup per required id, checks each result for null, and builds the binding only
   * if all of them are found; a missing view ends in the throw after the labelled block, never in
   * a partly filled object.
   */
  @NonNull
  public static ActivityReportExtraBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break from inside this labelled block skips the return and jumps to the code after it,
    // where id still holds the identifier whose lookup just failed.
    missingId: {
      // id is reassigned before every lookup so that, after any break, it names exactly the view
      // that was not found; for example, if buttonQR is absent, id equals R.id.buttonQR at the
      // throw.
      id = R.id.act_alarmmap_btn_changemapview;
      // findChildViewById returns a generic T, so the declared type here drives an unchecked cast;
      // a view with this id but of another class would fail with ClassCastException rather than
      // reaching the missing-id path.
      ImageButton actAlarmmapBtnChangemapview = ViewBindings.findChildViewById(rootView, id);
      if (actAlarmmapBtnChangemapview == null) {
        break missingId;
      }

      id = R.id.act_alarmmap_icon_sendstatus;
      ImageView actAlarmmapIconSendstatus = ViewBindings.findChildViewById(rootView, id);
      if (actAlarmmapIconSendstatus == null) {
        break missingId;
      }

      id = R.id.act_alarmmap_map_border;
      RelativeLayout actAlarmmapMapBorder = ViewBindings.findChildViewById(rootView, id);
      if (actAlarmmapMapBorder == null) {
        break missingId;
      }

      id = R.id.act_alarmmap_mapview;
      // The map must be found like any other view; without it, the binding cannot be created and
      // the caller gets the missing-id exception.
      MapView actAlarmmapMapview = ViewBindings.findChildViewById(rootView, id);
      if (actAlarmmapMapview == null) {
        break missingId;
      }

      id = R.id.act_alarmmap_view_error_location;
      RelativeLayout actAlarmmapViewErrorLocation = ViewBindings.findChildViewById(rootView, id);
      if (actAlarmmapViewErrorLocation == null) {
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
      AppCompatButton buttonCamara = ViewBindings.findChildViewById(rootView, id);
      if (buttonCamara == null) {
        break missingId;
      }

      id = R.id.buttonCancelarReporte;
      Button buttonCancelarReporte = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancelarReporte == null) {
        break missingId;
      }

      id = R.id.buttonFinReporte;
      AppCompatButton buttonFinReporte = ViewBindings.findChildViewById(rootView, id);
      if (buttonFinReporte == null) {
        break missingId;
      }

      id = R.id.buttonGallery;
      AppCompatButton buttonGallery = ViewBindings.findChildViewById(rootView, id);
      if (buttonGallery == null) {
        break missingId;
      }

      id = R.id.buttonMail;
      ImageButton buttonMail = ViewBindings.findChildViewById(rootView, id);
      if (buttonMail == null) {
        break missingId;
      }

      id = R.id.buttonNFC;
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
      AppCompatButton buttonVideo = ViewBindings.findChildViewById(rootView, id);
      if (buttonVideo == null) {
        break missingId;
      }

      id = R.id.buttonVoiceMessage;
      AppCompatButton buttonVoiceMessage = ViewBindings.findChildViewById(rootView, id);
      if (buttonVoiceMessage == null) {
        break missingId;
      }

      id = R.id.cancelPhotoButton;
      AppCompatButton cancelPhotoButton = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.include_loading;
      // Looked up as a plain View because this id belongs to the root of an included layout, which
      // is then handed to ViewLoadingBinding instead of being stored directly.
      View includeLoading = ViewBindings.findChildViewById(rootView, id);
      if (includeLoading == null) {
        break missingId;
      }
      // Wraps the included root in its own binding before the remaining lookups continue, so the
      // nested views are resolved in the same call.
      ViewLoadingBinding binding_includeLoading = ViewLoadingBinding.bind(includeLoading);

      id = R.id.labelLength;
      TextView labelLength = ViewBindings.findChildViewById(rootView, id);
      if (labelLength == null) {
        break missingId;
      }

      id = R.id.layoutFirstRow;
      LinearLayout layoutFirstRow = ViewBindings.findChildViewById(rootView, id);
      if (layoutFirstRow == null) {
        break missingId;
      }

      id = R.id.layoutRecording;
      LinearLayout layoutRecording = ViewBindings.findChildViewById(rootView, id);
      if (layoutRecording == null) {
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

      id = R.id.textRecording;
      TextView textRecording = ViewBindings.findChildViewById(rootView, id);
      if (textRecording == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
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

      // The root is cast rather than searched for, so a root that is not a RelativeLayout fails
      // here with ClassCastException even though every child was found.
      RelativeLayout vieContentPage = (RelativeLayout) rootView;

      // The same cast root is passed twice, once as rootView and once as vieContentPage; the
      // argument order mirrors the constructor's parameter order.
      return new ActivityReportExtraBinding((RelativeLayout) rootView,
          actAlarmmapBtnChangemapview, actAlarmmapIconSendstatus, actAlarmmapMapBorder,
          actAlarmmapMapview, actAlarmmapViewErrorLocation, actRoundmapFrameVideoPreview, botonera,
          buttonCamara, buttonCancelarReporte, buttonFinReporte, buttonGallery, buttonMail,
          buttonNFC, buttonPhone, buttonQR, buttonVideo, buttonVoiceMessage, cancelPhotoButton,
          contenedorContacto, contenedorFlechas, contenedorSOS, contentButtons, editTextMessage,
          header, iconAlarm, iconView, imageSOS, imageTel, binding_includeLoading, labelLength,
          layoutFirstRow, layoutRecording, messageLabel, messageLayout, progressBar, progressStatus,
          sendingImage, textRecording, textTitle, textView1, textView2, textViewAddress,
          txtRouteTitle, vieContentPage);
    }
    // getResourceName returns package:type/entry, for example
    // com.renvatro.android.vigicontrol:id/buttonQR, so the message names the exact id that was
    // not found.
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break, so id is always the identifier of the first missing view in
    // lookup order, and only that one is reported even if several are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
