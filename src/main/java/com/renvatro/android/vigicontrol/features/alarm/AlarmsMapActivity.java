/*
 * Runs the live alarm screen: it tracks the device position on an osmdroid map, sends position
 * events on a timer, and lets the user attach photos, gallery images, voice clips, video and text,
 * place a call, write an email or long-press to send the closing event. Each location fix rewrites
 * four shared string fields (latitude, longitude, accuracy, source), and every sendEvent and
 * sendFile call passes whatever they hold at that moment. The presenter receives the event and
 * file queue ids created in onCreate and reports back through the AlarmsMapViewContract methods.
 * onCreate must read the extras before choosing a layout, and create the queues before the
 * presenter and the presenter before location starts. onDestroy undoes the receiver, the view
 * binding, both handlers and location updates.
 */
package com.renvatro.android.vigicontrol.features.alarm;

import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.google.android.material.snackbar.Snackbar;
import com.renvatro.android.vigicontrol.R;
import com.renvatro.android.vigicontrol.application.RenvaTroApplication;
import com.renvatro.android.vigicontrol.features.base.RenvaTroActivity;
import com.renvatro.android.vigicontrol.features.dialogs.CommentDialogFragment;
import com.renvatro.android.vigicontrol.features.dialogs.CustomOneBtnDialogFragment;
import com.renvatro.android.vigicontrol.features.log.domain.repository.LogRepository;
import com.renvatro.android.vigicontrol.features.videorecord.VideoRecordFragment;
import com.renvatro.android.vigicontrol.helper.FileUtils;
import com.renvatro.android.vigicontrol.helper.VoiceRecorderHelper;
import com.renvatro.android.vigicontrol.helper.location.LocationTimeWrapper;
import com.renvatro.android.vigicontrol.helper.location.MyLocationCallback;
import com.renvatro.android.vigicontrol.helper.map.EsriTileSource;
import com.renvatro.android.vigicontrol.helper.map.MapWrapper;
import com.renvatro.android.vigicontrol.helper.picture.PictureUtils;
import com.renvatro.android.vigicontrol.helper.picture.PictureWrapper;
import com.renvatro.android.vigicontrol.service.connectivity.impl.JsonPostFileSender;
import com.renvatro.android.vigicontrol.service.connectivity.impl.JsonPostPacketSender;
import com.renvatro.android.vigicontrol.service.connectivity.impl.SendPacketService;
import com.renvatro.android.vigicontrol.sharedpreferences.SharedPreferencesRepository;
import com.renvatro.android.vigicontrol.utils.AppParams;
import com.renvatro.android.vigicontrol.utils.Constants;
import com.renvatro.android.vigicontrol.utils.ToolBox;

import java.io.File;
import java.io.IOException;

import org.osmdroid.tileprovider.tilesource.TileSourceFactory;
import org.osmdroid.views.MapView;

public class AlarmsMapActivity extends RenvaTroActivity implements AlarmsMapViewContract, CommentDialogFragment.OnCommentListener, CustomOneBtnDialogFragment.OnBtnListener, VideoRecordFragment.OnVideoFragmentListener {
  /**
   * Request code whose grant result in onRequestPermissionsResult retries the gallery pick through
   * mGalleryLauncher.
   */
  private static final int REQUEST_READ_EXTERNAL_PERMISSION = 1987;

  /**
   * Matched in onActivityResult; a RESULT_OK return sends the path in the "extraVideoPath" extra
   * as a video file.
   */
  private static final int REQUEST_ACTIVIY_VIDEO_RESULT = 350;

  private static final String TAG = "@-" + AlarmsMapActivity.class.getSimpleName();

  /**
   * Intent extra keys read in onCreate; code, cancel code, alarm and title are cast to String,
   * EXTRA_IS_ALARM defaults to true and EXTRA_ICON_PATH is optional.
   */
  public static final String EXTRA_CODE = "code";
  public static final String EXTRA_CANCEL_CODE = "cancelCode";
  public static final String EXTRA_ALARM = "alarm";
  public static final String EXTRA_TITLE = "title";
  public static final String EXTRA_IS_ALARM = "extra_is_alarm";
  public static final String EXTRA_ICON_PATH = "imagePath";

  private static final int REQUEST_PICK_PHOTO = 1888;
  /**
   * Bundle key that carries the presenter's current photo path across activity recreation, so the
   * camera result (request 203) can still find the file to compress and send.
   */
  private static final String SAVE_PARAM_PHOTOPATH = "saveParamPhotoPath";

  /**
   * MIME types passed to sendFile to tag the uploaded photo, voice clip and video.
   */
  private static final String CONTENT_TYPE_PHOTO = "image/jpeg";
  private static final String CONTENT_TYPE_AUDIO = "audio/3gpp";
  private static final String CONTENT_TYPE_VIDEO = "video/mp4";

  /**
   * Period of the repeating event; the first run comes 5000 ms after onCreate, or 15000 ms after
   * the first location fix when that fix resets the cycle.
   */
  private static final long SEND_EVENTS_INTERVAL = 20000; // 20 segundos

  /**
   * Used twice: as the update interval given to LocationTimeWrapper, and as the delay before
   * periodic sending resumes after the first fix is sent.
   */
  private static final long LOCATION_UPDATE_INTERVAL = 15000;
  private MapWrapper mMapWrapper;
  @Nullable
  private Snackbar mUploadingSnackbar;
  private MapView mMapView;
  private View mBtnCamera;
  private View mBtnSendMail;
  private View mBtnCall;
  private View mBtnRecordVoice;
  private View mBtnGallery;
  private View mBtnRecordVideo;
  private View mBtnWriteText;
  private Button mBtnSend;
  private ImageView mImgIconSendStatus;
  private ImageButton mBtnChangeMapView;
  /**
   * Tile source the toggle button last applied; it starts false, so the first tap switches to
   * EsriTileSource and shows the street-view icon.
   */
  private boolean isSatelliteView = false;
  private RelativeLayout mViewLoadingLocation;
  private RelativeLayout mViewErrorLocation;
  private FrameLayout mFrameVideoPreview;
  private View mLayRecording;
  private TextView mTxtRecordingDuration;
  private AlarmsMapPresenter mPresenter;
  private ActivityResultLauncher<Intent> mGalleryLauncher;
  private String mCode;
  private String mCancelCode;
  private String mAlarm;

  /**
   * Last known position shared by every send; "0" and "OFF" mean no fix yet or providers disabled,
   * and gpsReceiver restores these values when both providers turn off.
   */
  private String mStringLatitude = "0";
  private String mStringLongitude = "0";
  private String mStringAccuracy = "0";
  private String mStringPositionSource = "OFF";

  private Handler mRecordingVoiceHandler;
  private Handler mSendEventsHandler;
  /**
   * Seconds counted by mRecordingVoiceTimerRunnable during the current voice recording;
   * finishRecordingVoiceMessage compares it with 3 and then resets it to 0.
   */
  private int mRecordingTime = 0;
  private VoiceRecorderHelper mVoiceRecorderHelper;
  @Nullable
  private String mIconPath = null;
  private String mTitle = "";
  /**
   * Read from EXTRA_IS_ALARM (default true); it picks the layout, enables periodic and first-fix
   * sending, and picks which code and subject the long-press send uses.
   */
  private Boolean isAlarm = true;
  private ImageView mIconAlarm;
  private TextView mAlarmNameLabel;
  private RelativeLayout mMapBorder;
  /**
   * Makes sure only the first fix triggers the immediate send and the reset of the periodic cycle.
   */
  private boolean mIsFirstLocationSent = false;
  /**
   * Queue ids handed to the presenter; the file queue is always new, and the event queue may come
   * from the caller through the "queueId" extra.
   */
  private long mFilesQueueId;
  private long mEventQueueId;

  /**
   * Set on every video start and read by onVideoRecordComplete, so it always names the file of the
   * latest recording.
   */
  private String mVideoPath;
  private VideoRecordFragment mVideoRecordFragment;
  private boolean mIsAlert = false;
  private RelativeLayout viewBackgroundApp;
  private RelativeLayout viewMapContent;

  /**
   * Ticks once a second and reschedules itself until finishRecordingVoiceMessage or onDestroy
   * clears the handler. The label is minutes:seconds with the seconds zero-padded, e.g. 65 ticks
   * gives "1:05" and 75 gives "1:15".
   */
  private Runnable mRecordingVoiceTimerRunnable = new Runnable() {
    @Override
    public void run() {
      mRecordingTime++;
      long minutes = mRecordingTime / 60;
      long seconds = mRecordingTime % 60;

      mTxtRecordingDuration.setText(getResources().getString(R.string.recording) + " " + minutes + ":" + (seconds > 9 ? seconds : ("0" + seconds)));
      mRecordingVoiceHandler.postDelayed(this, 1000);
    }
  };


  /**
   * Sends a position-only event with the current strings and battery level, then reschedules
   * itself every SEND_EVENTS_INTERVAL; before any fix it sends the "0"/"OFF" defaults.
   */
  private Runnable mSendEventRunnable = new Runnable() {
    @Override
    public void run() {
      mPresenter.sendEvent(mAlarm, mCode, "", "", "", "", mStringLatitude, mStringLongitude, mStringAccuracy, mStringPositionSource, ToolBox.getBatteryLevel(AlarmsMapActivity.this), false);
      mSendEventsHandler.postDelayed(this, SEND_EVENTS_INTERVAL);
    }
  };

  /**
   * Reacts to provider changes: with both network and GPS off it clears the position, stops
   * updates and shows the error view; with either provider on it shows loading and asks the
   * presenter to restart updates, which also checks permissions.
   */
  private BroadcastReceiver gpsReceiver = new BroadcastReceiver() {
    public void onReceive(Context context, Intent intent) {
      String action = intent.getAction();
      if (action.matches("android.location.PROVIDERS_CHANGED")) {
        LocationManager service = (LocationManager) context.getSystemService(LOCATION_SERVICE);
        boolean network_enabled = service.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        boolean gps_enabled = service.isProviderEnabled(LocationManager.GPS_PROVIDER);

        if (!network_enabled && !gps_enabled) {
          // Deixa as coordenadas no padrão "0" para não enviar posições indevidas com o GPS off
          mStringLatitude = "0";
          mStringLongitude = "0";
          mStringAccuracy = "0";
          mStringPositionSource = "OFF";
          // Stopping updates keeps a late fix from overwriting the zeroed position until a
          // provider comes back and this receiver restarts them.
          mPresenter.stopLocationUpdates();
          startMapBorderAnimation(false);
          showLoadingLocation(false);
          showErrorLocation(true);
        } else {
          showLoadingLocation(true);
          showErrorLocation(false);
          mPresenter.checkPermissionsAndStartLocationUpdates();
        }
      }
    }
  };

  /**
   * Receives fixes from LocationTimeWrapper; each fix hides the loading view, starts the border
   * animation, rewrites the shared position strings and redraws the map accuracy.
   */
  private MyLocationCallback mMyLocationCallback = new MyLocationCallback() {
    @Override
    public void onLocationResult(Location location) {
      showLoadingLocation(false);
      startMapBorderAnimation(true);

      double latitude = location.getLatitude();
      double longitude = location.getLongitude();
      float accuracy = (float) location.getAccuracy();

      mStringLatitude = Double.toString(latitude);
      mStringLongitude = Double.toString(longitude);

      // Accuracy is cut to whole meters, e.g. 12.7 becomes "12".
      mStringAccuracy = String.valueOf((int) accuracy);
      mStringPositionSource = location.getProvider();

      Log.d(TAG, "long: " + longitude + " | lat: " + latitude + " | accuracy: " + accuracy + "m");

      // ENVIAR LOCALIZAÇÃO ATUAL IMEDIATAMENTE APÓS RECEBER PELA PRIMEIRA VEZ
      if (!mIsFirstLocationSent && isAlarm && RenvaTroApplication.getAppContext().getUser_2() != null) {
        // Runs only for alarms with getUser_2() non-null, and only on the first fix, so the first
        // real position goes out without waiting for the timer.
        mPresenter.sendEvent(mAlarm, mCode, "", "", "", "", mStringLatitude, mStringLongitude, mStringAccuracy, mStringPositionSource, ToolBox.getBatteryLevel(AlarmsMapActivity.this), false);
        mIsFirstLocationSent = true;

        // Clearing the handler drops the pending 5 s (or later) post, so the periodic cycle
        // restarts 15 s after this immediate send instead of firing right after it.
        mSendEventsHandler.removeCallbacksAndMessages(null);
        mSendEventsHandler.postDelayed(mSendEventRunnable, LOCATION_UPDATE_INTERVAL);
      }

      mMapWrapper.drawLocationAccuracy(location);
    }

    @Override
    public void onLocationError() {
      // Error and timeout both just show the error view; the position strings keep their last
      // values, so periodic sends go on with them.
      showLoadingLocation(false);
      showErrorLocation(true);
    }

    @Override
    public void onLocationTimeout() {
      showLoadingLocation(false);
      showErrorLocation(true);
    }
  };

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // The launching intent must carry extras; mAlarm must be non-null, since findAndInitViews
    // calls equals on it.
    mCode = (String) getIntent().getExtras().get(EXTRA_CODE);
    mCancelCode = (String) getIntent().getExtras().get(EXTRA_CANCEL_CODE);
    mAlarm = (String) getIntent().getExtras().get(EXTRA_ALARM);
    mTitle = (String) getIntent().getExtras().get(EXTRA_TITLE);
    isAlarm = getIntent().getExtras().getBoolean(EXTRA_IS_ALARM, true);
    // Both layouts must define every id looked up in findAndInitViews, because the choice is made
    // before that lookup.
    if (isAlarm) {
      setContentView(R.layout.activity_alarms_map);
    } else {
      setContentView(R.layout.activity_alarms_map_extra);
    }

    // A caller can pass an existing event queue through "queueId"; otherwise a new queue posting
    // to REST_EVENTS is created.
    if (getIntent().getExtras().containsKey("queueId")) {
      mEventQueueId = getIntent().getExtras().getLong("queueId");
    } else {
      mEventQueueId = SendPacketService.getInstance().createQueue(new JsonPostPacketSender(AppParams.REST_EVENTS));
    }

    mFilesQueueId = SendPacketService.getInstance().createQueue(new JsonPostFileSender(AppParams.REST_UPLOAD_FILES));

    if (getIntent().getExtras().containsKey(EXTRA_ICON_PATH)) {
      mIconPath = (String) getIntent().getExtras().get(EXTRA_ICON_PATH);
    }

    // Runs after mIconPath and mTitle are read because findAndInitViews uses them, and before
    // attachEvents because the listeners need the views.
    findAndInitViews();
    attachEvents();

    // Helper responsável pela gravação dos audios
    mVoiceRecorderHelper = new VoiceRecorderHelper(this);

    mRecordingVoiceHandler = new Handler();

    mSendEventsHandler = new Handler();

    // The presenter needs both queue ids, so it is built after they exist; the location wrapper
    // reports to mMyLocationCallback every LOCATION_UPDATE_INTERVAL.
    mPresenter = new AlarmsMapPresenter(mFilesQueueId, mEventQueueId, mCancelCode, new PictureWrapper(this), new LocationTimeWrapper(AlarmsMapActivity.this, mMyLocationCallback, LOCATION_UPDATE_INTERVAL));
    mPresenter.takeView(this);

    if (savedInstanceState != null) {
      // Restored after the presenter exists so a camera result arriving after recreation sees the
      // saved photo path.
      mPresenter.setCurrentPhotoPath(savedInstanceState.getString(SAVE_PARAM_PHOTOPATH));
    }

    mPresenter.checkPermissionsAndStartLocationUpdates();
    registerReceiver(gpsReceiver, new IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION));
    // Only alarms get periodic events; the first goes out after 5000 ms unless a first fix resets
    // the timer earlier.
    if (isAlarm) {
      mSendEventsHandler.postDelayed(mSendEventRunnable, 5000);
    }

    // Register the gallery launcher when the activity is created
    registerGalleryLauncher();
  }

  @Override
  protected void onResume() {
    super.onResume();
    // osmdroid's MapView needs the activity's resume and pause forwarded to it.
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
    mBtnSendMail = findViewById(R.id.act_alarmmap_btn_sms);
    mBtnCall = findViewById(R.id.act_alarmmap_btn_call);
    mBtnRecordVoice = findViewById(R.id.act_alarmmap_btn_voice_record);
    mBtnGallery = findViewById(R.id.act_alarmmap_btn_photo_gallery);
    mBtnRecordVideo = findViewById(R.id.act_alarmmap_btn_video);
    mBtnWriteText = findViewById(R.id.act_alarmmap_btn_text);
    mBtnSend = findViewById(R.id.act_alarmmap_btn_cancel);
    mImgIconSendStatus = findViewById(R.id.act_alarmmap_icon_sendstatus);
    mViewLoadingLocation = findViewById(R.id.view_loading_text);
    mViewErrorLocation = findViewById(R.id.act_alarmmap_view_error_location);
    mFrameVideoPreview = findViewById(R.id.act_alarmmap_frame_video_preview);
    mLayRecording = findViewById(R.id.act_alarmmap_lay_recording);
    mTxtRecordingDuration = findViewById(R.id.act_alarmmap_txt_voice_recording);
    mBtnChangeMapView = findViewById(R.id.act_alarmmap_btn_changemapview);
    mMapBorder = findViewById(R.id.act_alarmmap_map_border);
    mIconAlarm = findViewById(R.id.iconAlarm);
    mAlarmNameLabel = findViewById(R.id.alarmNameLabel);
    TextView txtLoading = findViewById(R.id.view_loading_text_txt);
    txtLoading.setText(R.string.getting_location);

    mMapWrapper = new MapWrapper(this, mMapView);
    mMapWrapper.defaultSetupMapView();
    // Centers on the last location stored in preferences so the map shows something familiar
    // before the first fix arrives.
    mMapWrapper.centerMap(SharedPreferencesRepository.getLatitudeLastLocation(), SharedPreferencesRepository.getLongitudeLastLocation());

    // The gallery button is hidden only for alarms, and only when getCarreteHabilitado() returns
    // 0.
    if (RenvaTroApplication.getAppContext().getCarreteHabilitado() == 0 && isAlarm) {
      mBtnGallery.setVisibility(View.GONE);
    }

    showLoadingLocation(true);

    if (mTitle != null) {
      mAlarmNameLabel.setText(mTitle);
    }

    // The icon path takes priority over the title for the label, because it runs after the title
    // is set.
    if (mIconPath != null) {
      Glide.with(this).load(mIconPath).into(mIconAlarm);
      mAlarmNameLabel.setText(mAlarm);
    }

    viewMapContent = findViewById(R.id.vieContentPage);
    viewBackgroundApp = findViewById(R.id.viewBackgroundApp);
    // Long-pressing the background overlay hides it and reveals the map; returning false leaves
    // the long click unconsumed.
    viewBackgroundApp.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        onSetMapOnTop();
        return false;
      }
    });
    // The overlay is shown only when getBackground() is 1 and the alarm equals Constants.SOS;
    // every other case starts with the map visible.
    if (RenvaTroApplication.getAppContext().getBackground() == 1 && mAlarm.equals(Constants.SOS)) {
      viewBackgroundApp.setVisibility(View.VISIBLE);
    } else {
      viewBackgroundApp.setVisibility(View.GONE);
    }
  }

  private void onSetMapOnTop() {
    viewBackgroundApp.setVisibility(View.GONE);
  }

  private void attachEvents() {
    attachBtnRecordVideoEvent();

    mBtnCamera.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        try {
          // Any exception from the permission check or the camera launch ends in the generic error
          // toast.
          mPresenter.checkPermissionsAndTakePicture();
        } catch (Exception e) {
          e.printStackTrace();
          showGenericError();
        }
      }
    });
    mBtnSendMail.setOnClickListener(v -> {
      // Sends with no chooser to the reader email from the application; with no app to handle it,
      // the exception text is shown in a toast.
      Intent emailIntent = new Intent(Intent.ACTION_SEND);
      // Define o destinatário
      emailIntent.putExtra(Intent.EXTRA_EMAIL,
        new String[]{RenvaTroApplication.getAppContext().getReaderEmail()});
      // Define o tipo de dados (texto HTML)
      emailIntent.setType("text/html");
      try {
        // Inicia a atividade para enviar o email
        startActivity(emailIntent);
      } catch (ActivityNotFoundException e) {
        // Exibe uma mensagem de erro, caso não haja um cliente de email instalado
        Toast.makeText(this, e.toString(), Toast.LENGTH_SHORT).show();
      }
    });
    mBtnCall.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // ACTION_CALL dials straight away; a SecurityException, e.g. when the call permission is
        // missing, shows the generic error.
        Intent callIntent = new Intent(Intent.ACTION_CALL);
        callIntent.setData(Uri.parse("tel:" + RenvaTroApplication.getAppContext().getCallAlarmNumber()));
        try {
          startActivity(callIntent);
        } catch (SecurityException e) {
          e.printStackTrace();
          showGenericError();
        }
      }
    });
    // Press-and-hold recording: down starts, and up or cancel stops. Returning true consumes the
    // gesture so this listener also receives ACTION_UP.
    mBtnRecordVoice.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
          // A 200 ms vibration confirms that the press started a recording.
          vibratePhone(200);
          startRecordingVoiceMessage();
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
          finishRecordingVoiceMessage();
        }

        return true;
      }
    });

    mBtnGallery.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        mPresenter.checkPermissionsAndChoosePhotoFromGallery(mGalleryLauncher);
      }
    });
    mBtnWriteText.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        showCommentDialog();
      }
    });
    mBtnChangeMapView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Switches between MAPNIK street tiles and EsriTileSource, and sets the button icon to the
        // other mode.
        if (isSatelliteView) {
          mMapView.setTileSource(TileSourceFactory.MAPNIK);
          mBtnChangeMapView.setImageResource(R.drawable.btn_map_satelite);
        } else {
          mMapView.setTileSource(new EsriTileSource());
          mBtnChangeMapView.setImageResource(R.drawable.btn_map_calle);
        }
        isSatelliteView = !isSatelliteView;
      }
    });
    // Long press sends the closing event with the last flag set to true. For alarms the subject is
    // mAlarm plus " RESTORATION" with mCancelCode, e.g. "SOS RESTORATION"; otherwise it is mAlarm
    // with mCode.
    mBtnSend.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        showLoading();
        vibratePhone(500);
        String subject = mAlarm + " RESTORATION";

        LogRepository.addLog("CLICK CANCEL ALARM: " + subject + " (Lat:" + mStringLatitude + ", Long:" + mStringLongitude + ", Acur:" + mStringAccuracy + ") | AlarmCode: " + mCancelCode);

        String code = isAlarm ? mCancelCode : mCode;
        subject = isAlarm ? subject : mAlarm;

        mPresenter.sendEvent(subject, code, "", "", "", "", mStringLatitude, mStringLongitude, mStringAccuracy, mStringPositionSource, ToolBox.getBatteryLevel(AlarmsMapActivity.this), true);
        return false;
      }
    });
  }

  /**
   * Press-and-hold video: down starts and up or cancel stops. The listener is then detached for
   * 2000 ms and reattached by this method, so no new recording can start within 2 s of release.
   */
  public void attachBtnRecordVideoEvent() {
    mBtnRecordVideo.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
          startVideoRecording();
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
          stopVideoRecording();
          mBtnRecordVideo.setOnTouchListener(null);
          new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
              attachBtnRecordVideoEvent();
            }
          }, 2000);
        }

        return true;
      }
    });
  }


  /**
   * The timer's first tick is one second after the start, and the recording layout appears only if
   * starting did not throw.
   */
  public void startRecordingVoiceMessage() {
    try {
      mVoiceRecorderHelper.checkPermissionsAndStartRecording();
      mRecordingVoiceHandler.postDelayed(mRecordingVoiceTimerRunnable, 1000);
      showRecordingLay();
    } catch (IOException e) {
      e.printStackTrace();
      showGenericError();
    }
  }

  /**
   * Stops recording, hides the layout, resets the label and clears the timer. The clip is sent
   * only after more than 3 ticks, e.g. a 3.5 s hold counts 3 and is dropped, while 4 s is sent.
   */
  public void finishRecordingVoiceMessage() {
    mVoiceRecorderHelper.stopRecording();
    hideRecordingLay();
    mTxtRecordingDuration.setText(getResources().getString(R.string.recording));
    mRecordingVoiceHandler.removeCallbacksAndMessages(null);

    // Se a gravação foi maior que 3 segundos, enviar no ws
    if (mRecordingTime > 3) {
      mPresenter.sendFile(mAlarm, mCode, CONTENT_TYPE_AUDIO, mVoiceRecorderHelper.getCurrentAudioPath(), mStringLatitude, mStringLongitude, mStringAccuracy, mStringPositionSource, ToolBox.getBatteryLevel(AlarmsMapActivity.this));
    }

    mRecordingTime = 0;
  }

  @Override
  protected void onDestroy() {
    // The receiver is unregistered and the handlers cleared so no runnable or provider change
    // reaches the presenter after dropView.
    unregisterReceiver(gpsReceiver);
    mPresenter.dropView();
    mRecordingVoiceHandler.removeCallbacksAndMessages(null);
    mSendEventsHandler.removeCallbacksAndMessages(null);
    mPresenter.stopLocationUpdates();
    super.onDestroy();
  }

  private void showRecordingLay() {
    mLayRecording.setVisibility(View.VISIBLE);
  }

  private void hideRecordingLay() {
    mLayRecording.setVisibility(View.GONE);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    // The app language is set again on every returning result.
    RenvaTroApplication.getAppContext().setLanguage(RenvaTroApplication.getAppContext().getLanguage()); //Atualizar o idioma do app

    switch (requestCode) {
      // Request 1 is the location settings prompt; a refusal shows the error view instead of
      // loading.
      case 1: // location settings check
        switch (resultCode) {
          case RESULT_OK:
            Log.i(TAG, "User agreed to make required location settings changes.");
            break;
          case RESULT_CANCELED:
            Log.i(TAG, "User chose not to make required location settings changes.");
            showErrorLocation(true);
            showLoadingLocation(false);
            break;
        }
        break;
      case REQUEST_ACTIVIY_VIDEO_RESULT:
        switch (resultCode) {
          case RESULT_OK:
            Log.i(TAG, "User agreed to make required location settings changes.");
            mPresenter.sendFile(mAlarm, mCode, CONTENT_TYPE_VIDEO, data.getStringExtra("extraVideoPath"), mStringLatitude, mStringLongitude, mStringAccuracy, mStringPositionSource, ToolBox.getBatteryLevel(AlarmsMapActivity.this));
            break;
          case RESULT_CANCELED:
            Log.i(TAG, "User chose not to make required location settings changes.");
            break;
        }
        break;

      // Request 203 is the camera; on success the photo at the presenter's current path is
      // compressed and sent, and if compression fails the file is deleted and an error toast is
      // shown.
      case 203: // photo taken with the camera
        if (resultCode == RESULT_OK) {
          if (PictureUtils.compressPicture(mPresenter.getCurrentPhotoPath())) {
            mPresenter.sendFile(mAlarm, mCode, CONTENT_TYPE_PHOTO, mPresenter.getCurrentPhotoPath(), mStringLatitude, mStringLongitude, mStringAccuracy, mStringPositionSource, ToolBox.getBatteryLevel(AlarmsMapActivity.this));
          } else {
            FileUtils.deleteFileNoCheck(mPresenter.getCurrentPhotoPath());
            Toast.makeText(this, getResources().getString(R.string.processing_image_error), Toast.LENGTH_LONG).show();
          }
        }

        break;
    }
  }

  /**
   * A RESULT_OK pick is resolved to a file path, copied into the app directory and sent from the
   * copy's path; an IOException from the copy shows the generic error.
   */
  private void registerGalleryLauncher() {
    mGalleryLauncher = registerForActivityResult(
      new ActivityResultContracts.StartActivityForResult(),
      // A reação após o retorno da atividade
      result -> {
        if (result.getResultCode() == RESULT_OK) {
          // Obter o caminho real do arquivo
          String realPath = getRealPathFromUri(result.getData().getData());
          try {
            // Copiar o arquivo para o diretório do aplicativo
            File copiedFile = PictureUtils.copyGalleryFileToAppDirectory(realPath, this);
            String appFilePath = copiedFile.getAbsolutePath();

            // Enviar o arquivo no endpoint
            mPresenter.sendFile(mAlarm, mCode, CONTENT_TYPE_PHOTO, appFilePath, mStringLatitude, mStringLongitude, mStringAccuracy, mStringPositionSource, ToolBox.getBatteryLevel(AlarmsMapActivity.this));
          } catch (IOException e) {
            e.printStackTrace();
            showGenericError();
          }
        }
      }
    );
  }

  /**
   * Resolves a gallery content URI to a file path through the MediaStore DATA column, or null when
   * the provider gives no cursor, no DATA column or no row. The cursor is closed in finally.
   */
  public String getRealPathFromUri(Uri contentUri) {
    String result;
    Cursor cursor = null;
    try {
      String[] proj = {MediaStore.Images.Media.DATA};
      cursor = getContentResolver().query(contentUri, proj, null, null, null);
      if (cursor == null) {
        return null;
      }
      int column_index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
      // getColumnIndex returns -1 when DATA is absent and moveToFirst is false on an empty cursor;
      // either case gives null.
      result = column_index >= 0 && cursor.moveToFirst() ? cursor.getString(column_index) : null;
    } finally {
      if (cursor != null) {
        cursor.close();
      }
    }
    return result;
  }

  @Override
  public void showToast(int stringId) {
    Toast.makeText(this, getResources().getString(stringId), Toast.LENGTH_LONG).show();
  }

  @Override
  public void changeIconSendStatus(int drawableResourceId) {
    mImgIconSendStatus.setImageResource(drawableResourceId);
  }

  /**
   * Only the first grant result is checked. Location (34) restarts updates, camera (1320) retries
   * the picture, REQUEST_READ_EXTERNAL_PERMISSION retries the gallery, and 200 does nothing on
   * grant; every denial offers the settings snackbar.
   */
  @Override
  public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                         @NonNull int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    switch (requestCode) {
      case 34: // location
        if (grantResults.length <= 0) {
          // If user interaction was interrupted, the permission request is cancelled and you
          // receive empty arrays.
          Log.i(TAG, "User interaction was cancelled.");
        } else if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
          // Permission granted.
          mPresenter.checkPermissionsAndStartLocationUpdates();
        } else {
          // Permission denied: offer the app settings screen via a SnackBar.
          showSnackbarPermission();
        }
        break;
      case 1320: // camera
        if (grantResults.length <= 0) {
          // If user interaction was interrupted, the permission request is cancelled and you
          // receive empty arrays.
          Log.i(TAG, "User interaction was cancelled.");
        } else if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
          // Permission granted.
          Log.i(TAG, "Permission granted, updates requested, starting location updates");
          try {
            mPresenter.checkPermissionsAndTakePicture();
          } catch (Exception e) {
            e.printStackTrace();
            showGenericError();
          }
        } else {
          // Permission denied: offer the app settings screen via a SnackBar.
          showSnackbarPermission();
        }
        break;
      case 200:
        if (grantResults.length <= 0) {
          // If user interaction was interrupted, the permission request is cancelled and you
          // receive empty arrays.
          Log.i(TAG, "User interaction was cancelled.");
        } else if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
          // Permission granted.
        } else {
          // Permission denied: offer the app settings screen via a SnackBar.
          showSnackbarPermission();
        }
        break;
      case REQUEST_READ_EXTERNAL_PERMISSION:
        if (grantResults.length <= 0) {
          // Se a interação do usuário foi interrompida, a solicitação de permissão é cancelada e você
          // recebe arrays vazios.
          Log.i(TAG, "User interaction was cancelled.");
        } else if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
          // Permissão concedida.
          Log.i(TAG, "Permission granted, updates requested, starting location updates");
          mPresenter.checkPermissionsAndChoosePhotoFromGallery(mGalleryLauncher);
        } else {
          // Permissão negada: notifique o usuário por meio de um SnackBar.
          showSnackbarPermission();
        }
        break;
    }
  }

  private void showSnackbarPermission() {
    // The snackbar action opens the app details settings for the package name written here, in a
    // new task.
    showSnackbarLong(R.string.permission_denied_explanation, R.string.settings, new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // Build intent that displays the App settings screen.
        Intent intent = new Intent();
        intent.setAction(
          Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package",
          "com.renvatro.android.vigicontrol", null);
        intent.setData(uri);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
      }
    });
  }

  private void showSnackbarLong(int mainTextStringId, int actionStringId,
                                View.OnClickListener listener) {
    Snackbar.make(
      findViewById(android.R.id.content),
      getResources().getString(mainTextStringId),
      Snackbar.LENGTH_LONG)
      .setAction(getString(actionStringId), listener).show();
  }

  @Override
  public void showUploadingSnackbar(int stringId) {
    // The reference is kept so hideUploadingSnackbar can dismiss it; each call replaces the
    // previous reference.
    mUploadingSnackbar = Snackbar.make(
      findViewById(android.R.id.content),
      getString(stringId), Snackbar.LENGTH_LONG);
    mUploadingSnackbar.show();
  }

  @Override
  public void hideUploadingSnackbar() {
    // Null until the first upload snackbar is shown.
    if (mUploadingSnackbar != null) {
      mUploadingSnackbar.dismiss();
    }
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
    // Called by the presenter through the contract to close the screen.
    finish();
  }

  @Override
  public void onBackPressed() {
    // Back navigation is disabled on this screen; it is closed through finish().
  }

  void showCommentDialog() {
    CommentDialogFragment dialog = CommentDialogFragment.newInstance();
    dialog.show(getSupportFragmentManager(), null);
  }

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    // The photo path is saved before super, so a pending camera result can still send after
    // recreation.
    outState.putString(SAVE_PARAM_PHOTOPATH, mPresenter.getCurrentPhotoPath());
    super.onSaveInstanceState(outState);
  }

  @Override
  public void onCommentWritten(String comment) {
    // An empty comment is ignored; a non-empty one goes in the fifth argument of sendEvent along
    // with the current position.
    if (!comment.equals("")) {
      showUploadingSnackbar(R.string.sending_text);
      mPresenter.sendEvent(mAlarm, mCode, "", "", comment, "", mStringLatitude, mStringLongitude, mStringAccuracy, mStringPositionSource, ToolBox.getBatteryLevel(AlarmsMapActivity.this), false);
    }
  }

  public void showGenericError() {
    Toast.makeText(this, getString(R.string.error), Toast.LENGTH_LONG).show();
  }

  public void vibratePhone(long milliseconds) {
    Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
    vibrator.vibrate(milliseconds);
  }

  @Override
  public void onBtnClick() {
    // Fechar a tela do mapa automaticamente
    finish();
  }

  /**
   * The border animates while fixes are arriving; it is cleared and hidden when the receiver sees
   * both providers off.
   */
  private void startMapBorderAnimation(boolean isLocationEnabled) {
    if (isLocationEnabled) {
      mMapBorder.setVisibility(View.VISIBLE);
      Animation animation = AnimationUtils.loadAnimation(this, R.anim.zoom_enter);
      mMapBorder.startAnimation(animation);
    } else {
      mMapBorder.clearAnimation();
      mMapBorder.setVisibility(View.GONE);
    }
  }

  private void showLoadingLocation(boolean show) {
    if (show) {
      mViewLoadingLocation.setVisibility(View.VISIBLE);
    } else {
      mViewLoadingLocation.setVisibility(View.GONE);
    }
  }

  private void showErrorLocation(boolean show) {
    if (show) {
      mViewErrorLocation.setVisibility(View.VISIBLE);
    } else {
      mViewErrorLocation.setVisibility(View.GONE);
    }
  }

  private void startVideoRecording() {
    try {
      // A new file is created for each recording, and the recording fragment fills the preview
      // frame; if the file can't be created, an error toast is shown.
      File videoFile = FileUtils.createVideoFile(AlarmsMapActivity.this);
      mVideoPath = videoFile.getAbsolutePath();

      mVideoRecordFragment = VideoRecordFragment.newInstance(mVideoPath, false);
      mFrameVideoPreview.setVisibility(View.VISIBLE);
      getSupportFragmentManager().beginTransaction().replace(R.id.act_alarmmap_frame_video_preview, mVideoRecordFragment).commit();
    } catch (IOException e) {
      e.printStackTrace();
      Toast.makeText(this, R.string.error, Toast.LENGTH_SHORT).show();
    }
  }

  private void stopVideoRecording() {
    // The null check makes repeated stops (release after an error or after the time limit) do
    // nothing once the fragment is removed.
    if (mVideoRecordFragment != null) {
      try {
        mVideoRecordFragment.stopRecording();
        getSupportFragmentManager().beginTransaction().remove(mVideoRecordFragment).commit();
        mVideoRecordFragment = null;
      } catch (IllegalStateException e) {
      }
    }
  }

  @Override
  public void onVideoRecordComplete() {
    // Sends the file named by mVideoPath, which startVideoRecording set, along with the current
    // position.
    mPresenter.sendFile(mAlarm, mCode, CONTENT_TYPE_VIDEO, mVideoPath, mStringLatitude, mStringLongitude, mStringAccuracy, mStringPositionSource, ToolBox.getBatteryLevel(AlarmsMapActivity.this));
  }

  @Override
  public void onVideoRecordError() {
    // Shows the error toast and then tears down the recording fragment.
    Toast.makeText(this, R.string.video_recording_error_android, Toast.LENGTH_LONG).show();
    stopVideoRecording();
  }

  @Override
  public void onVideoTimeComplete() {
    // Called when the recording time limit is reached; it stops recording and removes the
    // fragment.
    stopVideoRecording();
  }

  @Override
  public void onVideoCancelBeforeStart() {
    // Shown when the press ends before recording starts, as a hint to hold the button.
    Toast.makeText(this, R.string.hold_btn_record, Toast.LENGTH_SHORT).show();
  }
}
