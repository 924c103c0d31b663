/*
 * Holds typed references to every view of the alarms map screen layout, built either by inflating
 * that layout or by binding a view tree that already exists. The inflate methods build the tree
 * from R.layout.activity_alarms_map and hand its root to bind. bind finds each required child by
 * id, wraps the included loading layout in its own ViewLoadingBinding, and passes everything to
 * the private constructor. If any child is absent, bind throws instead of returning a partly
 * filled object, so each public field of a returned instance refers to a real view. The root
 * itself must be a RelativeLayout, because bind casts it.
 */
package com.renvatro.android.vigicontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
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
 * Instances come only from bind, because the constructor is private, and inflate reaches that
 * constructor through bind as well.
 */
public final class ActivityAlarmsMapBinding implements ViewBinding {
    /**
     * The top view of the layout, which getRoot returns; bind also stores this same object in
     * vieContentPage.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageButton actAlarmmapBtnCall;

    @NonNull
    public final ImageButton actAlarmmapBtnCamera;

    @NonNull
    public final Button actAlarmmapBtnCancel;

    @NonNull
    public final ImageButton actAlarmmapBtnChangemapview;

    @NonNull
    public final ImageButton actAlarmmapBtnPhotoGallery;

    @NonNull
    public final ImageButton actAlarmmapBtnSms;

    @NonNull
    public final ImageButton actAlarmmapBtnText;

    @NonNull
    public final ImageButton actAlarmmapBtnVideo;

    @NonNull
    public final ImageButton actAlarmmapBtnVoiceRecord;

    @NonNull
    public final FrameLayout actAlarmmapFrameVideoPreview;

    @NonNull
    public final ConstraintLayout actAlarmmapHeaderTxticon;

    @NonNull
    public final ImageView actAlarmmapIconSendstatus;

    @NonNull
    public final LinearLayout actAlarmmapLayButtons;

    @NonNull
    public final LinearLayout actAlarmmapLayMain;

    @NonNull
    public final RelativeLayout actAlarmmapLayMap;

    @NonNull
    public final RelativeLayout actAlarmmapLayRecording;

    @NonNull
    public final RelativeLayout actAlarmmapMapBorder;

    /**
     * The osmdroid map widget found in the inflated tree; like every field here it is the live
     * view on screen, not a copy, so changes made through it show up immediately.
     */
    @NonNull
    public final MapView actAlarmmapMapview;

    @NonNull
    public final TextView actAlarmmapTxtVoiceRecording;

    @NonNull
    public final RelativeLayout actAlarmmapViewErrorLocation;

    @NonNull
    public final TextView alarmNameLabel;

    @NonNull
    public final RelativeLayout header;

    @NonNull
    public final ImageView iconAlarm;

    @NonNull
    public final ImageView imageView5;

    /**
     * A nested binding rather than a View, so the loading overlay's children are reached through
     * this object's own fields instead of being looked up here.
     */
    @NonNull
    public final ViewLoadingBinding includeLoading;

    /**
     * Not looked up by id: bind assigns the root view itself here, so this field and getRoot()
     * return the same RelativeLayout.
     */
    @NonNull
    public final RelativeLayout vieContentPage;

    @NonNull
    public final RelativeLayout viewBackgroundApp;

    /**
     * Only stores its arguments and performs no checks of its own; it relies on bind having
     * already rejected any missing view.
     */
    private ActivityAlarmsMapBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageButton actAlarmmapBtnCall, @NonNull ImageButton actAlarmmapBtnCamera,
            @NonNull Button actAlarmmapBtnCancel, @NonNull ImageButton actAlarmmapBtnChangemapview,
            @NonNull ImageButton actAlarmmapBtnPhotoGallery, @NonNull ImageButton actAlarmmapBtnSms,
            @NonNull ImageButton actAlarmmapBtnText, @NonNull ImageButton actAlarmmapBtnVideo,
            @NonNull ImageButton actAlarmmapBtnVoiceRecord,
            @NonNull FrameLayout actAlarmmapFrameVideoPreview,
            @NonNull ConstraintLayout actAlarmmapHeaderTxticon,
            @NonNull ImageView actAlarmmapIconSendstatus, @NonNull LinearLayout actAlarmmapLayButtons,
            @NonNull LinearLayout actAlarmmapLayMain, @NonNull RelativeLayout actAlarmmapLayMap,
            @NonNull RelativeLayout actAlarmmapLayRecording,
            @NonNull RelativeLayout actAlarmmapMapBorder, @NonNull MapView actAlarmmapMapview,
            @NonNull TextView actAlarmmapTxtVoiceRecording,
            @NonNull RelativeLayout actAlarmmapViewErrorLocation, @NonNull TextView alarmNameLabel,
            @NonNull RelativeLayout header, @NonNull ImageView iconAlarm,
            @NonNull ImageView imageView5, @NonNull ViewLoadingBinding includeLoading,
            @NonNull RelativeLayout vieContentPage, @NonNull RelativeLayout viewBackgroundApp) {
        this.rootView = rootView;
        this.actAlarmmapBtnCall = actAlarmmapBtnCall;
        this.actAlarmmapBtnCamera = actAlarmmapBtnCamera;
        this.actAlarmmapBtnCancel = actAlarmmapBtnCancel;
        this.actAlarmmapBtnChangemapview = actAlarmmapBtnChangemapview;
        this.actAlarmmapBtnPhotoGallery = actAlarmmapBtnPhotoGallery;
        this.actAlarmmapBtnSms = actAlarmmapBtnSms;
        this.actAlarmmapBtnText = actAlarmmapBtnText;
        this.actAlarmmapBtnVideo = actAlarmmapBtnVideo;
        this.actAlarmmapBtnVoiceRecord = actAlarmmapBtnVoiceRecord;
        this.actAlarmmapFrameVideoPreview = actAlarmmapFrameVideoPreview;
        this.actAlarmmapHeaderTxticon = actAlarmmapHeaderTxticon;
        this.actAlarmmapIconSendstatus = actAlarmmapIconSendstatus;
        this.actAlarmmapLayButtons = actAlarmmapLayButtons;
        this.actAlarmmapLayMain = actAlarmmapLayMain;
        this.actAlarmmapLayMap = actAlarmmapLayMap;
        this.actAlarmmapLayRecording = actAlarmmapLayRecording;
        this.actAlarmmapMapBorder = actAlarmmapMapBorder;
        this.actAlarmmapMapview = actAlarmmapMapview;
        this.actAlarmmapTxtVoiceRecording = actAlarmmapTxtVoiceRecording;
        this.actAlarmmapViewErrorLocation = actAlarmmapViewErrorLocation;
        this.alarmNameLabel = alarmNameLabel;
        this.header = header;
        this.iconAlarm = iconAlarm;
        this.imageView5 = imageView5;
        this.includeLoading = includeLoading;
        this.vieContentPage = vieContentPage;
        this.viewBackgroundApp = viewBackgroundApp;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        // Returns the top view of the inflated tree, the one a caller attaches to the screen or to
        // a parent.
        return rootView;
    }

    @NonNull
    public static ActivityAlarmsMapBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attaching, so the root's layout_ attributes have no
        // parent to resolve against and the caller decides where the tree goes.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAlarmsMapBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attaching turned off. With attaching on, LayoutInflater returns the
        // parent rather than the layout root, and bind needs the layout root to find its children
        // and to cast it.
        View root = inflater.inflate(R.layout.activity_alarms_map, parent, false);
        // A true attachToParent needs a non-null parent; with a null parent the addView call below
        // throws a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // All id lookups and the null checks happen in bind, so both inflate paths share one
        // failure path.
        return bind(root);
    }

    /**
     * Never inflates anything; it only searches the given tree, so it also works on a tree
     * inflated elsewhere, for example by setContentView, as long as that tree came from this
     * layout.
     */
    @NonNull
    public static ActivityAlarmsMapBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the first missing view can be reported.
        int id;
        // Each failed lookup breaks out of this labeled block with id still holding the id that
        // failed. A successful pass returns from inside the block, so the code after it runs only
        // on failure. Lookups run in a fixed order, and the first failure wins: if both the call
        // and camera buttons are absent, only the call button's id is reported.
        missingId: {
            id = R.id.act_alarmmap_btn_call;
            // findChildViewById searches the descendants of rootView and returns a generic result.
            // If the view found under this id has another class, the assignment to ImageButton
            // throws ClassCastException rather than reaching the null check.
            ImageButton actAlarmmapBtnCall = ViewBindings.findChildViewById(rootView, id);
            if (actAlarmmapBtnCall == null) {
                break missingId;
            }

            id = R.id.act_alarmmap_btn_camera;
            ImageButton actAlarmmapBtnCamera = ViewBindings.findChildViewById(rootView, id);
            if (actAlarmmapBtnCamera == null) {
                break missingId;
            }

            id = R.id.act_alarmmap_btn_cancel;
            Button actAlarmmapBtnCancel = ViewBindings.findChildViewById(rootView, id);
            if (actAlarmmapBtnCancel == null) {
                break missingId;
            }

            id = R.id.act_alarmmap_btn_changemapview;
            ImageButton actAlarmmapBtnChangemapview = ViewBindings.findChildViewById(rootView, id);
            if (actAlarmmapBtnChangemapview == null) {
                break missingId;
            }

            id = R.id.act_alarmmap_btn_photo_gallery;
            ImageButton actAlarmmapBtnPhotoGallery = ViewBindings.findChildViewById(rootView, id);
            if (actAlarmmapBtnPhotoGallery == null) {
                break missingId;
            }

            id = R.id.act_alarmmap_btn_sms;
            ImageButton actAlarmmapBtnSms = ViewBindings.findChildViewById(rootView, id);
            if (actAlarmmapBtnSms == null) {
                break missingId;
            }

            id = R.id.act_alarmmap_btn_text;
            ImageButton actAlarmmapBtnText = ViewBindings.findChildViewById(rootView, id);
            if (actAlarmmapBtnText == null) {
                break missingId;
            }

            id = R.id.act_alarmmap_btn_video;
            ImageButton actAlarmmapBtnVideo = ViewBindings.findChildViewById(rootView, id);
            if (actAlarmmapBtnVideo == null) {
                break missingId;
            }

            id = R.id.act_alarmmap_btn_voice_record;
            ImageButton actAlarmmapBtnVoiceRecord = ViewBindings.findChildViewById(rootView, id);
            if (actAlarmmapBtnVoiceRecord == null) {
                break missingId;
            }

            id = R.id.act_alarmmap_frame_video_preview;
            FrameLayout actAlarmmapFrameVideoPreview = ViewBindings.findChildViewById(rootView, id);
            if (actAlarmmapFrameVideoPreview == null) {
                break missingId;
            }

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

            id = R.id.act_alarmmap_lay_buttons;
            LinearLayout actAlarmmapLayButtons = ViewBindings.findChildViewById(rootView, id);
            if (actAlarmmapLayButtons == null) {
                break missingId;
            }

            id = R.id.act_alarmmap_lay_main;
            LinearLayout actAlarmmapLayMain = ViewBindings.findChildViewById(rootView, id);
            if (actAlarmmapLayMain == null) {
                break missingId;
            }

            id = R.id.act_alarmmap_lay_map;
            RelativeLayout actAlarmmapLayMap = ViewBindings.findChildViewById(rootView, id);
            if (actAlarmmapLayMap == null) {
                break missingId;
            }

            id = R.id.act_alarmmap_lay_recording;
            RelativeLayout actAlarmmapLayRecording = ViewBindings.findChildViewById(rootView, id);
            if (actAlarmmapLayRecording == null) {
                break missingId;
            }

            id = R.id.act_alarmmap_map_border;
            RelativeLayout actAlarmmapMapBorder = ViewBindings.findChildViewById(rootView, id);
            if (actAlarmmapMapBorder == null) {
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

            id = R.id.act_alarmmap_view_error_location;
            RelativeLayout actAlarmmapViewErrorLocation = ViewBindings.findChildViewById(rootView, id);
            if (actAlarmmapViewErrorLocation == null) {
                break missingId;
            }

            id = R.id.alarmNameLabel;
            TextView alarmNameLabel = ViewBindings.findChildViewById(rootView, id);
            if (alarmNameLabel == null) {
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

            id = R.id.imageView5;
            ImageView imageView5 = ViewBindings.findChildViewById(rootView, id);
            if (imageView5 == null) {
                break missingId;
            }

            id = R.id.include_loading;
            // The include's root is fetched as a plain View because its type is not needed here;
            // only its presence is checked.
            View includeLoading = ViewBindings.findChildViewById(rootView, id);
            if (includeLoading == null) {
                break missingId;
            }
            // Builds the nested binding from the included root, so the loading overlay's own
            // children are found by ViewLoadingBinding.bind, not by this method.
            ViewLoadingBinding binding_includeLoading = ViewLoadingBinding.bind(includeLoading);

            // Casts the root instead of searching for it, so this step can never break out to
            // missingId. A root of another class throws ClassCastException here.
            RelativeLayout vieContentPage = (RelativeLayout) rootView;

            // Runs after the include and the root cast. Its place in the order only matters for
            // which id gets reported when several views are absent.
            id = R.id.viewBackgroundApp;
            RelativeLayout viewBackgroundApp = ViewBindings.findChildViewById(rootView, id);
            if (viewBackgroundApp == null) {
                break missingId;
            }

            // The root is passed twice, once cast as rootView and once as vieContentPage, so the
            // two fields hold the same object.
            return new ActivityAlarmsMapBinding((RelativeLayout) rootView, actAlarmmapBtnCall,
                    actAlarmmapBtnCamera, actAlarmmapBtnCancel, actAlarmmapBtnChangemapview,
                    actAlarmmapBtnPhotoGallery, actAlarmmapBtnSms, actAlarmmapBtnText,
                    actAlarmmapBtnVideo, actAlarmmapBtnVoiceRecord, actAlarmmapFrameVideoPreview,
                    actAlarmmapHeaderTxticon, actAlarmmapIconSendstatus, actAlarmmapLayButtons,
                    actAlarmmapLayMain, actAlarmmapLayMap, actAlarmmapLayRecording,
                    actAlarmmapMapBorder, actAlarmmapMapview, actAlarmmapTxtVoiceRecording,
                    actAlarmmapViewErrorLocation, alarmNameLabel, header, iconAlarm, imageView5,
                    binding_includeLoading, vieContentPage, viewBackgroundApp);
        }
        // Reached only after a break, so the cost of turning the id into a name falls only on the
        // failure path. getResourceName gives the package:type/entry form and throws
        // Resources.NotFoundException if the id is unknown to these resources.
        String missingId = rootView.getResources().getResourceName(id);
        // The message carries the full resource name; for example, if the call button is absent it
        // ends in id/act_alarmmap_btn_call, which points at the layout entry to check.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
