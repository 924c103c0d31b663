/*
 * Runs the screen where a user builds a report on a map, with a typed message, photo, gallery
 * image, push-to-talk voice note or video, and sends it. onCreate reads the intent extras, then
 * builds the views and their listeners, and only then creates RoundReportPresenter and hands it
 * the gallery launcher. The listeners forward user actions to the presenter. The presenter answers
 * through the view-contract methods, mostly sendViewStatus and showUploadingSnackbar, which take
 * numeric codes. The video state lives in the presenter: the touch handler reads it, and
 * setVideoFragment and removeVideoFragment write it.
 */
package com.renvatro.android.vigicontrol.features.roundreport;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.google.android.material.snackbar.Snackbar;
import com.renvatro.android.vigicontrol.R;
import com.renvatro.android.vigicontrol.application.RenvaTroApplication;
import com.renvatro.android.vigicontrol.features.base.RenvaTroActivity;
import com.renvatro.android.vigicontrol.features.videorecord.VideoRecordFragment;
import com.renvatro.android.vigicontrol.helper.location.LocationTimeWrapper;
import com.renvatro.android.vigicontrol.helper.locationold.CustomLocationManager;
import com.renvatro.android.vigicontrol.helper.locationold.LocationManagerDelegate;
import com.renvatro.android.vigicontrol.helper.map.MapWrapper;
import com.renvatro.android.vigicontrol.helper.picture.PictureWrapper;
import com.renvatro.android.vigicontrol.networking.glide.GlideApp;
import com.renvatro.android.vigicontrol.sharedpreferences.SharedPreferencesRepository;
import com.renvatro.android.vigicontrol.utils.ReverseGeocoder;
import com.renvatro.android.vigicontrol.utils.ReverseGeocoderListener;

import org.osmdroid.views.MapView;

/**
 * Acts as the presenter's view and as the callback target for location, reverse-geocoding and
 * video-fragment events, so all of these land on this activity.
 */
public class RoundReportActivityExtras extends RenvaTroActivity implements RoundReportViewContract, LocationManagerDelegate,
        ReverseGeocoderListener, VideoRecordFragment.OnVideoFragmentListener {

    /**
     * Intent extra keys read in onCreate; EXTRA_ICON_PATH is optional, and EXTRA_IS_ALARM falls
     * back to true when absent.
     */
    public static final String EXTRA_ICON_PATH = "imagePath";
    public static final String EXTRA_CODE = "code";
    public static final String EXTRA_CANCEL_CODE = "cancelCode";
    public static final String EXTRA_ALARM = "alarm";
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_IS_ALARM = "extra_is_alarm";
    private static final String TAG = "@-" + "RoundReportActivityExtras";
    private MapView mMapView;
    private View mBtnCamera;
    private View mBtnRecordVoice;
    private View mBtnGallery;
    private View mBtnRecordVideo;
    private Button mBtnSend;
    private ImageView mImgIconSendStatus;
    private RelativeLayout mViewLoadingLocation;
    private RelativeLayout mViewErrorLocation;
    private FrameLayout mFrameVideoPreview;
    private View mLayRecording;
    private Snackbar mSnackbar;
    private TextView mTxtRecordingDuration;
    private RelativeLayout mMapBorder;
    private ImageView mIconAlarm;
    private MapWrapper mMapWrapper;
    /**
     * Package-private, unlike the other views; its full text is pushed to the presenter after
     * every edit.
     */
    EditText message;
    private View messageContent;

    private boolean isSatelliteView = false;
    private String code;
    private String mCancelCode;
    private String alarm;
    private String mIconPath = null;
    private String mTitle = "";
    private TextView mAlarmNameLabel;
    /**
     * Defaults to true, matching the fallback used when the intent omits EXTRA_IS_ALARM.
     */
    private Boolean isAlarm = true;

    private RoundReportPresenter mPresenter;
    private ActivityResultLauncher<Intent> mGalleryLauncher;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.i(TAG, "onCreate");
        super.onCreate(savedInstanceState);

        // getIntent().getExtras() is dereferenced without a check, so this screen must be started
        // with an extras bundle.
        code = (String) getIntent().getExtras().get(EXTRA_CODE);
        mCancelCode = (String) getIntent().getExtras().get(EXTRA_CANCEL_CODE);
        alarm = (String) getIntent().getExtras().get(EXTRA_ALARM);
        mTitle = (String) getIntent().getExtras().get(EXTRA_TITLE);
        isAlarm = getIntent().getExtras().getBoolean(EXTRA_IS_ALARM, true);

        // The extras are read before the views are built because findAndInitViews uses mTitle,
        // mIconPath, alarm and isAlarm.
        setContentView(R.layout.activity_alarms_map_extra);

        if (getIntent().getExtras().containsKey(EXTRA_ICON_PATH)) {
            mIconPath = (String) getIntent().getExtras().get(EXTRA_ICON_PATH);
        }

        // Takes the application's packet id and resets its packet sequence each time this screen
        // is created.
        packetid = RenvaTroApplication.getAppContext().getPacketid();
        RenvaTroApplication.getAppContext().resetPacketSeq();
        // The views and listeners come before the presenter, so nothing in findAndInitViews may
        // call mPresenter.
        findAndInitViews();
        attachEvents();

        mPresenter = new RoundReportPresenter(new PictureWrapper(this), code, alarm);
        mPresenter.takeView(this);
        mPresenter.setLocationWrapper(this);
        mPresenter.setVoiceRecord(this);
        // Runs after the presenter exists because it hands the launcher to it;
        // registerForActivityResult has to be called before the activity is started, which is why
        // it lives in onCreate.
        registerGalleryLauncher();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The osmdroid MapView needs the activity's resume and pause forwarded to it.
        mMapView.onResume();
    }


    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void findAndInitViews() {
        setBackgroundImage();

        mMapView = findViewById(R.id.act_alarmmap_mapview);
        mBtnCamera = findViewById(R.id.act_alarmmap_btn_camera);
        mBtnRecordVoice = findViewById(R.id.act_alarmmap_btn_voice_record);
        mBtnGallery = findViewById(R.id.act_alarmmap_btn_photo_gallery);
        mBtnRecordVideo = findViewById(R.id.act_alarmmap_btn_video);
        mBtnSend =  findViewById(R.id.act_alarmmap_btn_cancel);
        mImgIconSendStatus = findViewById(R.id.act_alarmmap_icon_sendstatus);
        mViewLoadingLocation = findViewById(R.id.view_loading_text);
        mViewErrorLocation = findViewById(R.id.act_alarmmap_view_error_location);
        mFrameVideoPreview = findViewById(R.id.act_roundmap_frame_video_preview);
        mLayRecording = findViewById(R.id.act_alarmmap_lay_recording);
        mTxtRecordingDuration = findViewById(R.id.act_alarmmap_txt_voice_recording);
        mMapBorder =  findViewById(R.id.act_alarmmap_map_border);
        mIconAlarm = findViewById(R.id.iconAlarm);
        mAlarmNameLabel = findViewById(R.id.alarmNameLabel);
        message = findViewById(R.id.editTextMessage);
        messageContent = findViewById(R.id.messageLayout);

        TextView textViewLoading =  findViewById(R.id.view_loading_text_txt);
        textViewLoading.setText(R.string.getting_location);

        mMapWrapper = new MapWrapper(this, mMapView);
        mMapWrapper.defaultSetupMapView();
        // Centers on the last location saved in preferences, so the map shows something before a
        // fresh fix arrives.
        mMapWrapper.centerMap(SharedPreferencesRepository.getLatitudeLastLocation(), SharedPreferencesRepository.getLongitudeLastLocation());
        // The gallery button is hidden only when the application's flag is 0 and this is an alarm
        // report; non-alarm reports always keep it.
        if (RenvaTroApplication.getAppContext().getCarreteHabilitado() == 0 && isAlarm) {
            mBtnGallery.setVisibility(View.GONE);
        }
        // The loading overlay stays up until a location callback or sendViewStatus code 511 or 512
        // hides it.
        showLoadingLocation(true);

        if (mTitle != null) {
            mAlarmNameLabel.setText(mTitle);
        }

        // When an icon path was passed, the label is overwritten with the alarm string, so the
        // title set just above is replaced.
        if (mIconPath != null) {
            GlideApp.with(this)
                    .load(mIconPath)
                    .into(mIconAlarm);
            mAlarmNameLabel.setText(alarm);
        }
    }

    private void attachEvents() {
        attachBtnRecordVideoEvent();
        mBtnCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Any exception from the permission check or the capture is logged and shown as a
                // generic toast instead of crashing the screen.
                try {
                    mPresenter.checkPermissionsAndTakePicture();
                } catch (Exception e) {
                    e.printStackTrace();
                    showGenericError();
                }

            }
        });



        message.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Sends the whole current text on every change, so the presenter always holds the
                // latest message when the report is sent.
                mPresenter.setMessage(message.getText().toString());
            }
        });

        mBtnRecordVoice.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // While the button is disabled, touches are consumed and ignored, so no recording
                // can start.
                if (!mBtnRecordVoice.isEnabled())
                    return true;
                Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                // ACTION_MASK strips the pointer index, so multi-touch actions still match the
                // cases below.
                switch (motionEvent.getAction() & MotionEvent.ACTION_MASK) {

                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_OUTSIDE:

                        // Lifting, cancelling or leaving the button all end the recording.
                        // Returning false leaves the event unconsumed.
                        userFinishedRecording();
                        return false;

                    case MotionEvent.ACTION_DOWN:
                        // vibrate
                        v.vibrate(200);
                        view.setPressed(true);
                        // Resets the counter so the overlay starts at 0:00. Later durations arrive
                        // preformatted through sendViewStatus code 509.
                        recordingTime = 0;
                        showRecordingTime();

                        mLayRecording.setVisibility(View.VISIBLE);
                        // Send stays disabled until sendViewStatus receives one of the codes 501
                        // to 504.
                        mBtnSend.setEnabled(false);

                        mPresenter.startRecordingVoiceMessage(RoundReportActivityExtras.this);
                        break;
                }
                // Returning true for ACTION_DOWN makes Android deliver the rest of the gesture,
                // including the ACTION_UP that stops recording.
                return true;
            }
        });

        mBtnGallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPresenter.checkPermissionsAndChoosePhotoFromGallary();
            }
        });

        mBtnSend.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // A long press, not a tap, sends the report, with a 500 ms vibration as feedback;
                // the presenter checks the report before sending.
                Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                v.vibrate(500);
                mPresenter.checkBtnReportAndSend(RoundReportActivityExtras.this);

                return false;
            }
        });
    }

    private void registerGalleryLauncher() {
        mGalleryLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                result -> {
            // Only RESULT_OK results are processed; cancelled picks are ignored.
            if (result.getResultCode() == RESULT_OK) {
                mPresenter.processImage(this, result.getData());
            }
        });

        mPresenter.registerGalleryLauncher(mGalleryLauncher);
    }

    private int packetid;

    /**
     * Clears the pressed state and hides the overlay before asking the presenter to finish the
     * recording.
     */
    private void userFinishedRecording() {
        mBtnRecordVoice.setPressed(false);
        mLayRecording.setVisibility(View.GONE);

        mPresenter.finishRecordingVoiceMessage(this);
    }

    /**
     * Splits seconds into minutes and zero-padded seconds: 65 gives 1:05, 125 gives 2:05, and the
     * reset value 0 gives 0:00.
     */
    private void showRecordingTime() {
        long timeMin = recordingTime / 60;
        long timeSec = recordingTime % 60;

        mTxtRecordingDuration.setText(getResources().getString(R.string.recording)+" "+timeMin + ":" + ((timeSec > 9) ? timeSec : "0"+timeSec));
    }



    /**
     * Video recording works in push to talk mode:
     * - touching the button starts recording when the video status is idle
     * - lifting the finger stops recording when a recording is in progress
     *
     * The video status itself is kept in the presenter.
     */

    long recordingTime;

    /**
     * The status checks stop a second touch from starting a recording while one runs, and stop a
     * release from stopping one that never started; setVideoFragment sets 101 and
     * removeVideoFragment sets 100.
     */
    public void attachBtnRecordVideoEvent() {
        mBtnRecordVideo.setOnTouchListener(new View.OnTouchListener() {
                                               @Override
                                               public boolean onTouch(View v, MotionEvent event) {
                                                   Vibrator v2 = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                                                   switch (event.getAction() & MotionEvent.ACTION_MASK) {

                                                       case MotionEvent.ACTION_UP:
                                                       case MotionEvent.ACTION_CANCEL:
                                                       case MotionEvent.ACTION_OUTSIDE:
                                                           if (mPresenter.getVideoStatus() == 101) {
                                                               mPresenter.stopVideoRecording();
                                                           }
                                                           return false;
                                                       case MotionEvent.ACTION_DOWN:
                                                           if (mPresenter.getVideoStatus() == 100) {
                                                               mPresenter.startVideoRecording(RoundReportActivityExtras.this);
                                                           }
                                                           break;
                                                   }
                                                   // Consuming ACTION_DOWN keeps the following
                                                   // ACTION_UP coming to this listener.
                                                   return true;
                                               }
                                           }
        );
    }

    @Override
    protected void onDestroy() {
        // Detaches the view before the activity is torn down, so the presenter stops calling back
        // into destroyed widgets.
        mPresenter.dropView();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result not handled by the gallery launcher is passed to the presenter after the
        // default handling.
        mPresenter.onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    public void changeIconSendStatus(int drawable) {
        mImgIconSendStatus.setImageResource(drawable);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        mPresenter.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void showUploadingSnackbar(int snackbartype, int mainstring, int actionstring) {
        // Only type 508 stores its snackbar in mSnackbar, so only that one can be closed by
        // hideUploadingSnackbar; unknown types show nothing.
        switch (snackbartype) {
            case 507:
                showSnackbarLong(mainstring, actionstring, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // do nothing
                    }
                });
                break;
            case 506:
                showSnackbarPermission();
                break;
            case 508:
                mSnackbar = Snackbar.make(findViewById(android.R.id.content), getString(mainstring), Snackbar.LENGTH_LONG);
                mSnackbar.show();
                break;
        }
    }

    private void showSnackbarPermission() {
        // The action opens the system details page for this app's package in a new task, so the
        // user can grant the denied permission there.
        showSnackbarLong(R.string.permission_denied_explanation, R.string.settings, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // navigate to settings
                Intent intent = new Intent();
                intent.setAction(
                        Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", "com.renvatro.android.vigicontrol", null);
                intent.setData(uri);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
    }

    private void showSnackbarLong(int mainstring, int actionstring, View.OnClickListener listener) {

        // These snackbars are not kept, so hideUploadingSnackbar cannot dismiss them.
        Snackbar.make(findViewById(android.R.id.content), getResources().getString(mainstring), Snackbar.LENGTH_LONG)
                .setAction(getString(actionstring), listener)
                .show();
    }

    @Override
    public void hideUploadingSnackbar() {
        // The reference is cleared only after a dismiss; a snackbar that already timed out keeps
        // its reference until it is replaced.
        if (mSnackbar != null && mSnackbar.isShown()) {
            mSnackbar.dismiss();
            mSnackbar = null;
        }
    }

    @Override
    public void showToast(int message) {
        Toast.makeText(this, getResources().getString(message), Toast.LENGTH_LONG).show();
    }

    @Override
    public void showLoading() {
        super.showLoading();
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
    }

    @Override
    public void finishActivity() {
        finish();
    }

    @Override
    public void showLoader(boolean showLoader) {
        if (showLoader)
            showLoading();
        else
            hideLoading();
    }

    @Override
    public void sendViewStatus(int callback, String value) {

        // Codes 501 to 504 re-enable send after voice recording disabled it. 509 shows the
        // duration text. 510 re-enables the voice button. 511 reports an address error and blocks
        // sending. 512 ends loading and draws the accuracy circle. Other codes are ignored.
        switch (callback) {
            case 501:
            case 502:
            case 503:
            case 504:
                mBtnSend.setEnabled(true);
                break;
            case 505:
                String address_aprox = getResources().getString(R.string.address_aprox);
                break;
            case 509:
                String recording = getResources().getString(R.string.recording) + " " + value;
                mTxtRecordingDuration.setText(recording);
                break;
            case 510:
                mBtnRecordVoice.setEnabled(true);
                mBtnRecordVoice.setClickable(true);
                break;
            case 511:
                showToast(R.string.address_error);
                mBtnSend.setEnabled(false);
                showLoadingLocation(false);
                break;
            case 512:
                showLoadingLocation(false);
                // Draws the accuracy around the location the presenter holds, not one passed in
                // with the code.
                mMapWrapper.drawLocationAccuracy(mPresenter.getMyLocation());
                break;
        }
    }


    @Override
    public void locationManagerFinshedWithCoords(CustomLocationManager mTheManager, Double coordX, Double coordY, float accuracy, String address) {
        // The loading overlay is hidden for every outcome.
        showLoadingLocation(false);
        // A result counts as good only when the address is not "OFF" and neither coordinate is
        // exactly 0.0; for example (0.0, 12.5) shows the error view.
        if (!address.contentEquals("OFF") && coordX != 0.0 && coordY != 0.0) {
            showLoadingLocation(false);
            showErrorLocation(false);
        } else {
            showErrorLocation(false);
            showErrorLocation(true);
        }

    }

    /**
     * Set to true only in the shown code, when the geocoder asks for more precision.
     */
    protected boolean addressNeedMorePrecision = true;
    /**
     * Set only from outside this class; onReverseGeocoderAsyncTaskFinished checks it for null
     * before use.
     */
    LocationTimeWrapper mLocationTimeWrapper;
    ReverseGeocoder directionsTask;

    @Override
    public void onReverseGeocoderAsyncTaskFinished(String result) {
        String address_aprox = getResources().getString(R.string.address_aprox);

        if (directionsTask != null && directionsTask.getListener() != null) {
            // "N/A1" and "N/A2" keep location updates running for a more precise address. Any
            // other result stops them, as does a task with no listener. The presenter runs the
            // lookup and the updates, so the task and the wrapper may be unset here.
            if (result.equals("N/A1") || result.equals("N/A2")) {
                addressNeedMorePrecision = true;
            } else if (mLocationTimeWrapper != null) {
                mLocationTimeWrapper.stopLocationUpdates();
            }
        } else if (mLocationTimeWrapper != null) {
            mLocationTimeWrapper.stopLocationUpdates();
        }

    }

    /**
     * The preview in use is mVideoFragment; setVideoFragment and removeVideoFragment read and
     * write only that field.
     */
    private VideoRecordFragment mVideoRecordFragment;
    private String mVideoPath;
    private VideoRecordFragment mVideoFragment;

    @Override
    public void setVideoFragment(String filePath) {
        // Shows the preview container, puts a new recording fragment for the file into it, and
        // marks the presenter status as 101.
        mFrameVideoPreview.setVisibility(View.VISIBLE);
        mVideoFragment = VideoRecordFragment.newInstance(filePath, false);
        getSupportFragmentManager().beginTransaction().replace(R.id.act_roundmap_frame_video_preview, mVideoFragment).commit();
        mPresenter.setVideoStatus(101);
    }

    @Override
    public void removeVideoFragment() {
        // The container is hidden even when no fragment is present.
        mFrameVideoPreview.setVisibility(View.GONE);
        if (mVideoFragment != null) {
            // If any step throws IllegalStateException, the later steps are skipped, so the status
            // may stay 101 and the reference stay set.
            try {
                mVideoFragment.stopRecording();
                mPresenter.setVideoStatus(100);
                getSupportFragmentManager().beginTransaction()
                        .remove(mVideoFragment).commit();
                mVideoFragment = null;
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Used when taking a picture throws; shows a plain error toast.
     */
    public void showGenericError() {
        Toast.makeText(this, getString(R.string.error), Toast.LENGTH_LONG).show();
    }

    /**
     * Toggles the overlay between VISIBLE and GONE, so a hidden overlay takes no layout space.
     */
    private void showLoadingLocation(boolean show) {
        if (show) {
            mViewLoadingLocation.setVisibility(View.VISIBLE);
        } else {
            mViewLoadingLocation.setVisibility(View.GONE);
        }
    }

    /**
     * Toggles the location error view between VISIBLE and GONE, like showLoadingLocation.
     */
    private void showErrorLocation(boolean show) {
        if (show) {
            mViewErrorLocation.setVisibility(View.VISIBLE);

        } else {
            mViewErrorLocation.setVisibility(View.GONE);
        }
    }

    @Override
    public void onVideoRecordComplete() {
        // The fragment reports a finished recording, and the presenter decides what to do with it.
        mPresenter.videoRecordComplete();
    }

    @Override
    public void onVideoRecordError() {
        // Shows the error, then stops through the presenter, the same path as releasing the
        // button.
        showToast(R.string.video_recording_error_android);
        mPresenter.stopVideoRecording();
    }

    @Override
    public void onVideoTimeComplete() {
        // When the fragment's time limit is reached, recording stops as if the user had lifted the
        // finger.
        mPresenter.stopVideoRecording();
    }

    @Override
    public void onVideoCancelBeforeStart() {
        // Tells the user to hold the button when recording is cancelled before it starts.
        Toast.makeText(this, R.string.hold_btn_record, Toast.LENGTH_SHORT).show();
    }
}
