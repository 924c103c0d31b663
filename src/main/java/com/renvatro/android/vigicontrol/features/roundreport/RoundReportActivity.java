/*
 * Runs the round report screen, where a guard writes a text message and can attach a photo from
 * the camera or gallery, a voice note or a video, and can read NFC or QR tags before sending. The
 * activity binds widgets and turns touches into calls on RoundReportPresenter, which holds the
 * report logic. The presenter answers through the view contract: numeric codes in sendViewStatus
 * and showUploadingSnackbar, loader and toast calls, and adding or removing the video preview
 * fragment. The video state is shared between the two sides: the presenter stores it, and this
 * class reads it (100 ready, 101 recording) and sets it when the preview fragment is added or
 * removed. Activity results and permission results are passed straight to the presenter, and the
 * screen closes only through cancel or finishActivity.
 */
package com.renvatro.android.vigicontrol.features.roundreport;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;

import com.google.android.material.snackbar.Snackbar;
import com.renvatro.android.vigicontrol.R;
import com.renvatro.android.vigicontrol.application.RenvaTroApplication;
import com.renvatro.android.vigicontrol.features.alarm.AlarmsMapActivity;
import com.renvatro.android.vigicontrol.features.base.RenvaTroActivity;
import com.renvatro.android.vigicontrol.features.log.domain.repository.LogRepository;
import com.renvatro.android.vigicontrol.features.videorecord.VideoRecordFragment;
import com.renvatro.android.vigicontrol.helper.location.LocationTimeWrapper;
import com.renvatro.android.vigicontrol.helper.locationold.CustomLocationManager;
import com.renvatro.android.vigicontrol.helper.locationold.LocationManagerDelegate;
import com.renvatro.android.vigicontrol.helper.picture.PictureWrapper;
import com.renvatro.android.vigicontrol.service.connectivity.impl.JsonPostPacketSender;
import com.renvatro.android.vigicontrol.service.connectivity.impl.SendPacketService;
import com.renvatro.android.vigicontrol.sharedpreferences.SharedPreferencesRepository;
import com.renvatro.android.vigicontrol.utils.AppParams;
import com.renvatro.android.vigicontrol.utils.Constants;
import com.renvatro.android.vigicontrol.utils.ReverseGeocoder;
import com.renvatro.android.vigicontrol.utils.ReverseGeocoderListener;
import com.renvatro.android.vigicontrol.utils.ToolBox;
import com.renvatro.android.vigicontrol.utils.Utils;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class RoundReportActivity extends RenvaTroActivity implements RoundReportViewContract, LocationManagerDelegate, ReverseGeocoderListener, VideoRecordFragment.OnVideoFragmentListener {

    /**
     * Log tag used by the lifecycle log call in onCreate.
     */
    private static final String TAG = "@-RoundRepAct";

    private static final long LOCATION_UPDATE_INTERVAL = 10000L;

    RelativeLayout contenedorFlechas;

    ReverseGeocoder directionsTask;

    private boolean isFirstLocation = true;

    // Coordenadas y Dirección
    private String latitude = "0.0";
    private String longitude = "0.0";
    private String accuracy = "0";
    private String positionSource = "OFF";


    // CODIGO de Alarma y de cancel
    private String mCode = "VCMU";
    private String mAlarm = "VCMU";
    private String alarm;
    private long mQueueId;

    /**
     * Reset to true by onReverseGeocoderAsyncTaskFinished when the geocoder reports it needs a
     * closer fix.
     */
    protected boolean addressNeedMorePrecision = true;
    protected String address = "N/A";
    LocationTimeWrapper mLocationTimeWrapper;

    private File file;
    private RoundReportPresenter mPresenter;
    private static final int CAMERA_REQUEST = 1888;
    private static final int QRCODE_REQUEST = 1000;


    private String mCancelCode;

    RelativeLayout layoutRecording;

    private TextView textViewAddress;

    private Snackbar mSnackbar;

    /**
     * DEAD_VIDEO_TIME and lastTimeVideoAction are declared here but are not read by the methods in
     * this class.
     */
    private static final long DEAD_VIDEO_TIME = 1000L;
    private long lastTimeVideoAction;

    private boolean isScrollable = true;

    private ScrollView scrollView;
    private FrameLayout mFrameVideoPreview;

    RelativeLayout messageContent;

    private Button buttonFinReporte;
    private Button buttonCancelar;
    protected ImageButton buttonCamara;
    protected ImageButton buttonVoiceMessage;
    EditText message;
    TextView messageLength;

    long recordingTime;
    TextView textRecording;

    private VideoRecordFragment mVideoFragment;

    private ActivityResultLauncher<Intent> mGalleryLauncher;

    /**
     * Returning isScrollable from onTouch consumes the touch while it is true, so the view it is
     * attached to does not receive the event.
     */
    private View.OnTouchListener disableScrollListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            return isScrollable;
        }
    };

    private static final int NFC_REQUEST = 1001;

    @Override
    protected void onCreate(final Bundle savedInstance) {
        Log.i(TAG, "onCreate");

        //preparar el manager de envios (socket o REST)
        super.onCreate(savedInstance);
        setContentView(R.layout.round_map);

        // Creates a send queue whose sender posts JSON to the REST events endpoint and keeps the
        // returned id in mQueueId.
        mQueueId = SendPacketService.getInstance().createQueue(new JsonPostPacketSender(AppParams.REST_EVENTS));

        // The presenter must exist before findAndInitViews, because updateMessageLength runs
        // during view setup and calls mPresenter.setMessage. Views are bound before takeView, so
        // presenter callbacks made after that point find the widgets ready.
        mPresenter = new RoundReportPresenter(new PictureWrapper(this));
        findAndInitViews();
        mPresenter.takeView(this);
        mPresenter.setLocationWrapper(this);
        mPresenter.setVoiceRecord(this); // Voice Recorder

        //resetear la numeración de señales de salida
        RenvaTroApplication.getAppContext().resetPacketSeq();

        // A report opened here is tagged with the news alarm code and the ROUND_NEWS type. mAlarm
        // keeps its default value.
        mCode = RenvaTroApplication.getAppContext().getNewsAlarmCode();
        alarm = Constants.ROUND_NEWS;

        setBackgroundImage();

        // These two views are used only by the voice button touch handler. That handler can fire
        // only after onCreate returns, so binding them after findAndInitViews is early enough.
        layoutRecording = findViewById(R.id.layoutRecording);
        textRecording = findViewById(R.id.textRecording);

        // The AndroidX result API needs registerForActivityResult to be called before the activity
        // reaches STARTED, so this must stay inside onCreate.
        registerGalleryLauncher();
    }

    private void registerGalleryLauncher() {

        // Only a RESULT_OK pick passes its Intent to processImage. A cancelled or failed gallery
        // pick is dropped without any message.
        mGalleryLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            if (result.getResultCode() == RESULT_OK) {
                mPresenter.processImage(RoundReportActivity.this, result.getData());
            }
        });

        mPresenter.registerGalleryLauncher(mGalleryLauncher);
    }

    /**
     * recordingTime is in seconds and is shown as minutes:seconds with the seconds padded to two
     * digits. For example, 75 gives "1:15", 65 gives "1:05" and 0 gives "0:00".
     */
    private void showRecordingTime() {

        long minutes = recordingTime / 60;
        long seconds = recordingTime % 60;

        textRecording.setText(getResources().getString(R.string.recording) + " " + minutes + ":" +
                (seconds > 9 ? seconds : "0" + seconds));

    }

    @Override
    protected void findAndInitViews() {

        scrollView = findViewById(R.id.scrollView);
        messageContent = findViewById(R.id.messageContent);
        mFrameVideoPreview = findViewById(R.id.act_roundmap_frame_video_preview);
        contenedorFlechas = findViewById(R.id.contenedorFlechas);

        // Tapping the arrow strip shows or hides the button bar and swaps the strip background to
        // match the new state.
        contenedorFlechas.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RelativeLayout l = findViewById(R.id.botonera);

                if (l.getVisibility() == View.GONE) {
                    l.setVisibility(View.VISIBLE);
                    contenedorFlechas
                            .setBackgroundResource(R.drawable.menu_inferior_off_ns);
                } else {
                    l.setVisibility(View.GONE);
                    contenedorFlechas
                            .setBackgroundResource(R.drawable.menu_hide_min);
                }
            }
        });

        // SOS
        RelativeLayout aSos = findViewById(R.id.contenedorSOS);
        final TextView routeTitle = findViewById(R.id.txtRouteTitle);

        try {
            // Reads the stored configuration JSON and uses its btnHomeNovedadesNombre value as the
            // title, falling back to the novedad string. If the stored text is not valid JSON, the
            // exception is printed and the title keeps its layout text.
            JSONObject config = new JSONObject(SharedPreferencesRepository.getConfig());
            routeTitle.setText(config.optString("btnHomeNovedadesNombre", getString(R.string.novedad)));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // A long press on SOS vibrates for 500 ms and opens AlarmsMapActivity with the SOS alarm
        // code, its cancel code and the SOS alarm type. This screen stays under it on the back
        // stack.
        aSos.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                vibrator.vibrate(500L);

                Intent i = new Intent(RoundReportActivity.this, AlarmsMapActivity.class);

                i.putExtra("code", RenvaTroApplication.getAppContext().getSosAlarmCode());
                i.putExtra("cancelCode", RenvaTroApplication.getAppContext().getSosCancelAlarmCode());
                i.putExtra("alarm", Constants.SOS);

                startActivity(i);
                return false;
            }
        });

        // Llamar Por telefono
        RelativeLayout aContacto = findViewById(R.id.contenedorContacto);
        // ACTION_CALL needs the CALL_PHONE permission. Here that permission is not checked first:
        // a missing grant raises SecurityException and a missing dialer raises
        // ActivityNotFoundException, and both are only logged.
        aContacto.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                vibrator.vibrate(500L);

                try {
                    LogRepository.addLog("CLICK PHONE CALL TO: " + RenvaTroApplication.getAppContext().getCallAlarmNumber());

                    Intent intent = new Intent(Intent.ACTION_CALL);
                    intent.setData(Uri.parse("tel:" + RenvaTroApplication.getAppContext().getCallAlarmNumber()));
                    startActivity(intent);
                } catch (ActivityNotFoundException | SecurityException e) {
                    Log.e("Calling a Phone Number",
                            "Call failed", e);
                }

                return false;
            }
        });

        textViewAddress = findViewById(R.id.textViewAddress);
        // Fills the address line only when the layout leaves it empty. At this point address still
        // holds its initial "N/A", and the geocoder result or status code 505 replaces it later.
        if (textViewAddress.getText().toString().equals("")) {
            String l_addressText = getResources().getString(R.string.address_aprox) + " "
                    + address;
            textViewAddress.setText(l_addressText);
        }

        buttonFinReporte = findViewById(R.id.buttonFinReporte);
        // Send stays disabled until the presenter enables it with status code 503.
        buttonFinReporte.setEnabled(false);
        buttonFinReporte.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                vibrator.vibrate(500L);

                // The presenter decides whether the report is complete enough to send and does the
                // sending.
                mPresenter.checkBtnReportAndSend(RoundReportActivity.this);

                return false;
            }
        });

        buttonCamara = findViewById(R.id.buttonCamara);
        buttonCamara.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                try {
                    // Any exception from the permission and camera flow is printed and reported as
                    // a generic error toast, so a failure here does not crash the screen.
                    mPresenter.checkPermissionsAndTakePicture();
                } catch (Exception e) {
                    e.printStackTrace();
                    showToast(R.string.error);
                }
            }

        });

        Button nfcBtn = findViewById(R.id.buttonNFC);
        nfcBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mPresenter.launchNFC(RoundReportActivity.this);
            }

        });

        Button qrbtn = findViewById(R.id.buttonQR);

        qrbtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Utils.startQRActivity(RoundReportActivity.this);
            }
        });
        final ImageButton buttonVideo = findViewById(R.id.buttonVideo);

        // The video button is driven entirely by the touch listener below.
        buttonVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        // Hold to record video: 100 = ready, 101 = recording sequence started
        buttonVideo.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                final int action = event.getAction();
                final int actionMasked = action & MotionEvent.ACTION_MASK;

                // On ACTION_DOWN recording starts only in state 100, and on release or cancel it
                // stops only in state 101, so repeated touches cannot start or stop twice. The
                // down event falls through to return true, which keeps the later MOVE and UP
                // events coming to this listener.
                switch (actionMasked) {
                    case MotionEvent.ACTION_DOWN:
                        if (mPresenter.getVideoStatus() == 100)
                            mPresenter.startVideoRecording(RoundReportActivity.this);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_OUTSIDE:
                    case MotionEvent.ACTION_CANCEL:
                        if (mPresenter.getVideoStatus() == 101){
                            mPresenter.stopVideoRecording();
                        }
                        return false;
                }
                return true;
            }
        });

        ImageButton buttonAttachment = findViewById(R.id.buttonGallery);
        buttonAttachment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.checkPermissionsAndChoosePhotoFromGallary();
            }
        });
        // The gallery button is hidden when the configuration value returns 0.
        if (RenvaTroApplication.getAppContext().getCarreteHabilitado() == 0) buttonAttachment.setVisibility(View.GONE);

        buttonVoiceMessage = findViewById(R.id.buttonVoiceMessage);
        buttonVoiceMessage.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // While the button is disabled, the touch is consumed and ignored. Status code 510
                // from the presenter enables it again.
                if (!buttonVoiceMessage.isEnabled()) {
                    return true;
                }

                Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                final int action = event.getAction();
                final int actionMasked = action & MotionEvent.ACTION_MASK;
                switch (actionMasked) {
                    case MotionEvent.ACTION_DOWN:
                        // Each new press resets the timer to "0:00" and shows the recording
                        // banner. It also disables cancel and send so the report cannot be closed
                        // during a recording; only status codes 501 and 503 turn them back on.
                        vibrator.vibrate(200L);
                        v.setPressed(true);

                        recordingTime = 0;

                        showRecordingTime();

                        layoutRecording.setVisibility(View.VISIBLE);

                        buttonCancelar.setEnabled(false);
                        buttonFinReporte.setEnabled(false);

                        mPresenter.startRecordingVoiceMessage(RoundReportActivity.this);

                        return true;
                    // Returning true on MOVE keeps this listener receiving the rest of the gesture
                    // until it is released.
                    case MotionEvent.ACTION_MOVE:
                        return true;
                    case MotionEvent.ACTION_OUTSIDE:
                    case MotionEvent.ACTION_CANCEL:
                    // Any end of the gesture, whether release, cancel or a touch outside, stops
                    // the recording, so a drag off the button does not leave the recorder running.
                    case MotionEvent.ACTION_UP:
                        userFinishedRecording();
                        return false;
                }
                return true;
            }
        });


        // pulsacion corta phone
        final ImageButton buttonPhone = findViewById(R.id.buttonPhone);
        buttonPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(Intent.ACTION_CALL);
                intent.setData(Uri.parse("tel:"
                        + RenvaTroApplication.getAppContext().getCallAlarmNumber()));

                // The short-press call runs only when CALL_PHONE is already granted. Otherwise the
                // tap does nothing and no permission request is made.
                if (ActivityCompat.checkSelfPermission(RoundReportActivity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
                startActivity(intent);
            }
        });


        // pulsacion corta mail
        ImageButton buttonMail = findViewById(R.id.buttonMail);
        buttonMail.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The mail button passes an empty subject and the alarm call number to
                // ToolBox.sendSMS.
                String subject = "";
                String mailNumber = RenvaTroApplication.getAppContext()
                        .getCallAlarmNumber();
                ToolBox.sendSMS(RoundReportActivity.this, subject, mailNumber);
            }
        });


        message = findViewById(R.id.editTextMessage);

        // Prefills the message from the "message" extra. This happens before the text watcher is
        // attached and before messageLength is bound, so this setText does not trigger
        // updateMessageLength while messageLength is still null.
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("message")) {
            message.setText(getIntent().getExtras().getString("message"));
        }

        message.addTextChangedListener(new TextWatcher() {

            // Both onTextChanged and afterTextChanged refresh the counter, so each edit updates it
            // and the presenter twice.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateMessageLength();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateMessageLength();
            }
        });

        messageLength = findViewById(R.id.labelLength);

        // Sets the counter and the presenter's copy for the prefilled or empty text. Here both
        // views are bound, so the call is safe to make.
        updateMessageLength();

        // BOTON CANCELAR
        buttonCancelar = findViewById(R.id.buttonCancelarReporte);
        buttonCancelar
                .setOnLongClickListener(new View.OnLongClickListener() {

                    // A long press on cancel vibrates and closes the screen without sending
                    // anything. It is the only exit that the user starts from this screen.
                    @Override
                    public boolean onLongClick(View v) {
                        Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                        vibrator.vibrate(500L);
                        finish();
                        return false;
                    }
                });

    }

    /**
     * Shows the current length out of 500; for example, 42 characters shows "42/500". It also
     * pushes the full text to the presenter on every change, so the presenter always holds the
     * latest message when sending.
     */
    protected void updateMessageLength() {

        String length = String.valueOf(message.getText().length()) + "/500";

        messageLength.setText(length);

        mPresenter.setMessage(message.getText().toString());

    }

    /**
     * Releases the pressed look, hides the recording banner and tells the presenter to finish the
     * voice note. Re-enabling cancel and send is left to the presenter's status codes.
     */
    private void userFinishedRecording() {

        buttonVoiceMessage.setPressed(false);

        layoutRecording.setVisibility(View.GONE);

        mPresenter.finishRecordingVoiceMessage(this);


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every request code is forwarded, including camera, QR and NFC results, and the presenter
        // picks out the ones it handles.
        mPresenter.onActivityResult(RoundReportActivity.this, requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        mPresenter.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the view from the presenter after the activity is torn down, so later presenter
        // work does not call into a destroyed screen.
        mPresenter.dropView();
    }

    /**
     * Back is swallowed, so the screen can be left only through a cancel long press or
     * finishActivity.
     */
    @Override
    public void onBackPressed() {
        //No, no
    }

    @Override
    public void locationManagerFinshedWithCoords(CustomLocationManager manager, Double coordX, Double coordY, float accuracy, String src) {
        //al recibir los gps
    }

    @Override
    public void onReverseGeocoderAsyncTaskFinished(String result) {

        // Keeps the latest geocoder text in address and shows it with the approximate address
        // prefix.
        address = result;

        String l_addressText = getResources().getString(R.string.address_aprox) + " "
                + result;
        textViewAddress.setText(l_addressText);

        // While the geocoder still has a listener, results "N/A1" and "N/A2" keep location updates
        // running and mark that more precision is needed. Any other result, or no listener, stops
        // updates. This screen's presenter runs the lookup and the updates, so here the task and
        // the wrapper may be unset, and then there is nothing to stop.
        if (directionsTask != null && directionsTask.getListener() != null) {
            if (result.equals("N/A1") || result.equals("N/A2"))
                addressNeedMorePrecision = true;
            else if (mLocationTimeWrapper != null)
                mLocationTimeWrapper.stopLocationUpdates();
        } else if (mLocationTimeWrapper != null) {
            mLocationTimeWrapper.stopLocationUpdates();

        }

    }

    // SHOW SNACKBAR

    private void showSnackbarPermission() {
        showSnackbarLong(R.string.permission_denied_explanation,
                R.string.settings, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Build intent that displays the App settings screen.
                        Intent intent = new Intent();
                        intent.setAction(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.fromParts("package",
                                "com.renvatro.android.vigicontrol", null);
                        intent.setData(uri);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                });
    }

    /**
     * Shows a snackbar with an action.
     *
     * @param mainTextStringId The id of the string resource for the snackbar text.
     * @param actionStringId   The text of the action item.
     * @param listener         The listener associated with the Snackbar Action.
     */
    private void showSnackbarLong(final int mainTextStringId,
                                  final int actionStringId, View.OnClickListener listener) {

        // The snackbar is anchored to the content root, so it appears over whatever layout is
        // showing.
        Snackbar snackbar = Snackbar
                .make(findViewById(android.R.id.content),
                        getResources().getString(mainTextStringId),
                        Snackbar.LENGTH_SHORT).setAction(
                        getString(actionStringId), listener);
        snackbar.show();

    }

    @Override
    public void showUploadingSnackbar(int snacktype, int message, int cancel) {
        // Type 507 shows a message with an action whose click does nothing, and 506 shows the
        // permission settings snackbar. Only the 508 snackbar is kept in mSnackbar, so
        // hideUploadingSnackbar can dismiss that one and no other. Unknown types are ignored.
        switch (snacktype) {
            case 507:
                showSnackbarLong(message, cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //a nadie
                    }
                });
                break;
            case 506:
                showSnackbarPermission();
                break;
            case 508:
                mSnackbar = Snackbar.make(findViewById(android.R.id.content), getString(message), Snackbar.LENGTH_SHORT);
                mSnackbar.show();
                break;
            default:
                break;
        }

    }

    @Override
    public void hideUploadingSnackbar() {
        // Dismisses only a snackbar that is still on screen, then clears the reference so a second
        // call does nothing.
        if(mSnackbar != null && mSnackbar.isShown()){
            mSnackbar.dismiss();
            mSnackbar = null;
        }
    }

    @Override
    public void showToast(int message) {
        String msg =  getResources().getString(message);
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showLoader(boolean loader) {
        if (loader) showLoading();
        else hideLoading();
    }

    @Override
    public void finishActivity() {
        finish();
    }

    @Override
    public void sendViewStatus(int resource, String message) {

        switch (resource){
            case 501: // cancel button enabled
                buttonCancelar.setEnabled(true);
                break;
            case 502: // cancel button disabled
                buttonCancelar.setEnabled(false);
                break;

            case 503: // send button enabled
                buttonFinReporte.setEnabled(true);
                break;
            case 504: // send button disabled
                buttonFinReporte.setEnabled(false);
                break;

            case 505: // address to text view
                String l_addressText = getResources().getString(R.string.address_aprox) + " "
                        + message;
                textViewAddress.setText(l_addressText);

                break;

            // Besides showing the error text, this code disables send, so a report cannot go out
            // while the address lookup has failed.
            case 511: // address error
                String error = getResources().getString(R.string.address_error);

                textViewAddress.setText(error);
                buttonFinReporte.setEnabled(false);

                break;

            // The presenter sends the timer text already formatted. This replaces the local
            // showRecordingTime display while recording.
            case 509: // recording time
                String timer = getResources().getString(R.string.recording) + " " + message;

                textRecording.setText(timer);

                break;

            case 510: // voice message enabled

                buttonVoiceMessage.setEnabled(true);
                buttonVoiceMessage.setClickable(true);

                break;

            default:
                break;
        }

    }

    @Override
    public void changeIconSendStatus(int drawable) {

    }

    @Override
    public void setVideoFragment(String path) {

        // Hides the message area and shows the preview frame. INVISIBLE keeps the message area's
        // space in the layout. Setting state 101 is what lets the touch release in the video
        // listener stop the recording.
        messageContent.setVisibility(View.INVISIBLE);
        mFrameVideoPreview.setVisibility(View.VISIBLE);

        mVideoFragment = VideoRecordFragment.newInstance(path, false);
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.act_roundmap_frame_video_preview, mVideoFragment).commit();

        mPresenter.setVideoStatus(101);
    }

    @Override
    public void removeVideoFragment() {

        // The frame and message area are always restored. The state returns to 100 and the
        // fragment is removed only when a fragment exists and the transaction does not throw
        // IllegalStateException. After that exception the state and the fragment reference are
        // left as they were.
        mFrameVideoPreview.setVisibility(View.GONE);
        messageContent.setVisibility(View.VISIBLE);

        if (mVideoFragment != null) {
            try {
                mVideoFragment.stopRecording();
                mPresenter.setVideoStatus(100);
                getSupportFragmentManager()
                        .beginTransaction()
                        .remove(mVideoFragment).commit();
                mVideoFragment = null;

            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onVideoRecordComplete() {
        // The fragment reports a finished recording, and the presenter takes the result.
        mPresenter.videoRecordComplete();
    }

    @Override
    public void onVideoRecordError() {
        // A recording error shows a toast, then stops through the presenter, the same path used
        // for a normal release.
        showToast(R.string.video_recording_error_android);
        mPresenter.stopVideoRecording();
    }

    @Override
    public void onVideoTimeComplete() {

        // When the fragment reports that the time limit is reached, recording stops just as if the
        // button had been released.
        mPresenter.stopVideoRecording();

    }

    @Override
    public void onVideoCancelBeforeStart() {

        // Shown when the press ends before recording starts, telling the user to hold the button.
        showToast(R.string.hold_btn_record);

    }
}
