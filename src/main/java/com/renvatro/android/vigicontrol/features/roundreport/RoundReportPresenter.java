/*
 * Gathers one report's content from the screen, keeps the send button in step with it, and sends
 * it as files followed by one event. The constructor opens two send queues of its own, one for
 * file uploads and one for events, and dropView cancels both; between takeView and dropView every
 * view call goes through a null check, because location, geocoder and send callbacks can arrive
 * after the screen is gone. Position updates store the latest Location and look up an address
 * until one is found. On send, the photo, video and audio paths are put in mUploads and uploaded
 * one at a time, each completion starting the next, and only the empty list triggers sendEvent;
 * any failure stops the chain and re-enables the buttons with the content unchanged.
 */
package com.renvatro.android.vigicontrol.features.roundreport;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import androidx.activity.result.ActivityResultLauncher;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.renvatro.android.vigicontrol.R;
import com.renvatro.android.vigicontrol.application.RenvaTroApplication;
import com.renvatro.android.vigicontrol.features.base.BasePresenter;
import com.renvatro.android.vigicontrol.features.nfc.NfcActivity;
import com.renvatro.android.vigicontrol.helper.FileUtils;
import com.renvatro.android.vigicontrol.helper.VoiceRecorderHelper;
import com.renvatro.android.vigicontrol.helper.location.LocationTimeWrapper;
import com.renvatro.android.vigicontrol.helper.location.MyLocationCallback;
import com.renvatro.android.vigicontrol.helper.locationold.LocationManagerDelegate;
import com.renvatro.android.vigicontrol.helper.picture.PictureUtils;
import com.renvatro.android.vigicontrol.helper.picture.PictureWrapper;
import com.renvatro.android.vigicontrol.model.User;
import com.renvatro.android.vigicontrol.service.connectivity.SendPacketServiceListener;
import com.renvatro.android.vigicontrol.service.connectivity.impl.EventPacket;
import com.renvatro.android.vigicontrol.service.connectivity.impl.FilePacket;
import com.renvatro.android.vigicontrol.service.connectivity.impl.JsonPostFileSender;
import com.renvatro.android.vigicontrol.service.connectivity.impl.JsonPostPacketSender;
import com.renvatro.android.vigicontrol.service.connectivity.impl.SendPacketService;
import com.renvatro.android.vigicontrol.service.impl.BeaconTrackingService;
import com.renvatro.android.vigicontrol.utils.AppParams;
import com.renvatro.android.vigicontrol.utils.Constants;
import com.renvatro.android.vigicontrol.utils.ReverseGeocoder;
import com.renvatro.android.vigicontrol.utils.ReverseGeocoderListener;
import com.renvatro.android.vigicontrol.utils.ToolBox;
import com.renvatro.android.vigicontrol.utils.Utils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Presenter of the report screens. It collects a message (500 characters at most), one photo
 * (camera or gallery), a voice note (over 3 s), a video and an NFC or QR code; on send it uploads
 * the files one after the other and then sends one event naming them, with the position.
 * <p>
 * View statuses (sendViewStatus): 501/502 cancel enabled/disabled, 503/504 send enabled/disabled,
 * 505 address found (value), 509 recording time (value "m:ss"), 510 voice button enabled again,
 * 511 no position/address, 512 new position (getMyLocation). Snackbars (showUploadingSnackbar):
 * 506 permission denied, 507 message with an action, 508 plain message.
 */
public class RoundReportPresenter implements BasePresenter<RoundReportViewContract> {

    /**
     * Codes passed to sendViewStatus or showUploadingSnackbar; the screens switch on these values,
     * so they must not change alone.
     */
    public static final int STATUS_CANCEL_ENABLED = 501;
    public static final int STATUS_CANCEL_DISABLED = 502;
    public static final int STATUS_SEND_ENABLED = 503;
    public static final int STATUS_SEND_DISABLED = 504;
    public static final int STATUS_ADDRESS = 505;
    public static final int SNACKBAR_PERMISSION = 506;
    public static final int SNACKBAR_PLAIN = 508;
    public static final int STATUS_RECORDING_TIME = 509;
    public static final int STATUS_VOICE_ENABLED = 510;
    public static final int STATUS_ADDRESS_ERROR = 511;
    public static final int STATUS_LOCATION = 512;

    /**
     * No video being recorded; the screens set 101 while one is.
     */
    public static final int VIDEO_IDLE = 100;

    /**
     * Matched in onActivityResult after the photo request code, so it must differ from
     * PictureWrapper.REQUEST_TAKE_PHOTO or NFC results would be taken for photos.
     */
    public static final int NFC_REQUEST = 1001;
    /**
     * Compared with the untrimmed message, so trailing spaces count toward the limit.
     */
    public static final int MAX_MESSAGE_LENGTH = 500;
    /**
     * finishRecordingVoiceMessage keeps a note only when the tick count is greater than this, so 4
     * timer ticks are needed.
     */
    private static final int MIN_VOICE_SECONDS = 3;
    /**
     * Milliseconds between position updates, handed to LocationTimeWrapper.
     */
    private static final long LOCATION_UPDATE_INTERVAL = 10000L;

    /**
     * Also used by uploadNext to pick the snackbar texts; any type other than photo or video gets
     * the audio texts.
     */
    private static final String CONTENT_TYPE_PHOTO = "image/jpeg";
    private static final String CONTENT_TYPE_VIDEO = "video/mp4";
    private static final String CONTENT_TYPE_AUDIO = "audio/3gpp";

    /**
     * Null before takeView and after dropView; status() and toast() drop their call in that case.
     */
    private RoundReportViewContract mView;
    private final PictureWrapper mPictureWrapper;
    private final String mCode;
    private final String mAlarm;
    /**
     * Each presenter has its own pair of queues, so cancelling them in dropView affects only this
     * report.
     */
    private final long mFileQueueId;
    private final long mEventQueueId;
    /**
     * Bound to the main looper, so the voice timer and its status updates run on the main thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private ActivityResultLauncher<Intent> mGalleryLauncher;
    private LocationTimeWrapper mLocationWrapper;
    private LocationManagerDelegate mLocationDelegate;
    private Location mMyLocation;
    /**
     * Once true, no further address lookups start and late answers are ignored.
     */
    private boolean mAddressFound = false;
    private VoiceRecorderHelper mVoiceRecorder;
    private boolean mRecordingVoice = false;
    /**
     * Counts timer ticks since the last start, not measured audio length.
     */
    private int mVoiceSeconds = 0;
    private int mVideoStatus = VIDEO_IDLE;
    /**
     * The file of the recording in progress; mVideoPath only takes it over in videoRecordComplete.
     */
    private String mVideoRecordingPath;

    private String mMessage = "";
    private String mPhotoPath;
    private String mAudioPath;
    private String mVideoPath;
    /**
     * Kept as "" rather than null because hasContent calls isEmpty on both codes.
     */
    private String mQrCode = "";
    private String mNfcCode = "";
    /**
     * Files still to upload, each as {path, contentType}; the head entry is the one being sent.
     */
    private final List<String[]> mUploads = new ArrayList<>();

    /**
     * Re-posts itself each second until removed; the first tick is posted by
     * startRecordingVoiceMessage.
     */
    private final Runnable mVoiceTimer = new Runnable() {
        @Override
        public void run() {
            mVoiceSeconds++;
            // Seconds are zero-padded below 10: 9 ticks gives "0:09", 65 ticks gives "1:05".
            status(STATUS_RECORDING_TIME, mVoiceSeconds / 60 + ":" + (mVoiceSeconds % 60 > 9 ? "" : "0") + mVoiceSeconds % 60);
            mHandler.postDelayed(this, 1000);
        }
    };

    /**
     * A news report: the app's news code and the ROUND_NEWS alarm.
     */
    public RoundReportPresenter(PictureWrapper pictureWrapper) {
        // Delegates to the three-argument constructor with the news code and the ROUND_NEWS alarm.
        this(pictureWrapper, RenvaTroApplication.getAppContext().getNewsAlarmCode(), Constants.ROUND_NEWS);
    }

    public RoundReportPresenter(PictureWrapper pictureWrapper, String code, String alarm) {
        mPictureWrapper = pictureWrapper;
        mCode = code;
        mAlarm = alarm;
        // Queues are created at construction, before any view is attached.
        mFileQueueId = SendPacketService.getInstance().createQueue(new JsonPostFileSender(AppParams.REST_UPLOAD_FILES));
        mEventQueueId = SendPacketService.getInstance().createQueue(new JsonPostPacketSender(AppParams.REST_EVENTS));
    }

    @Override
    public void takeView(RoundReportViewContract view) {
        mView = view;
        // Pushes the initial send state at once; with nothing entered yet this is
        // STATUS_SEND_DISABLED.
        updateSendStatus();
    }

    @Override
    public void dropView() {
        // Leaving the screen abandons any upload or event of this report that is still queued.
        SendPacketService.getInstance().cancelAllPackets(mFileQueueId);
        SendPacketService.getInstance().cancelAllPackets(mEventQueueId);
        if (mLocationWrapper != null) {
            mLocationWrapper.stopLocationUpdates();
        }
        // The timer is removed before the recorder stops, so no tick arrives for a stopped
        // recording.
        mHandler.removeCallbacks(mVoiceTimer);
        if (mVoiceRecorder != null) {
            mVoiceRecorder.stopRecording();
        }
        mView = null;
    }

    private void status(int status, String value) {
        if (mView != null) {
            mView.sendViewStatus(status, value);
        }
    }

    private void toast(int message) {
        if (mView != null) {
            mView.showToast(message);
        }
    }

    // region Position

    /**
     * Starts the position updates of the screen; each position also goes to the activity when it
     * is a LocationManagerDelegate. The address of the first positions is looked up until one is
     * found.
     */
    public void setLocationWrapper(Activity activity) {
        // The delegate is optional; without it positions are only stored and reported by status.
        if (activity instanceof LocationManagerDelegate) {
            mLocationDelegate = (LocationManagerDelegate) activity;
        }
        mLocationWrapper = new LocationTimeWrapper(activity, new MyLocationCallback() {
            @Override
            public void onLocationResult(Location location) {
                // A null result is ignored: neither a position nor an error is reported.
                if (location == null) {
                    return;
                }
                mMyLocation = location;
                if (mLocationDelegate != null) {
                    // Longitude comes before latitude here, the same argument order noPosition
                    // uses.
                    mLocationDelegate.locationManagerFinshedWithCoords(null, location.getLongitude(), location.getLatitude(),
                            location.getAccuracy(), location.getProvider());
                }
                // Carries no value; the screen reads the position through getMyLocation.
                status(STATUS_LOCATION, null);
                if (!mAddressFound) {
                    // Every position before the first address starts its own lookup, so several
                    // can run at once; the listener keeps only the first usable answer.
                    new ReverseGeocoder(mGeocoderListener, String.valueOf(location.getLatitude()),
                            String.valueOf(location.getLongitude())).execute();
                }
            }

            @Override
            public void onLocationError() {
                noPosition();
            }

            @Override
            public void onLocationTimeout() {
                noPosition();
            }
        }, LOCATION_UPDATE_INTERVAL);
        // If the permission is missing, onRequestPermissionsResult restarts this on
        // REQUEST_LOCATION_PERMISSION once it is granted.
        mLocationWrapper.checkPermissionsAndStartLocationUpdates();
    }

    private void noPosition() {
        if (mLocationDelegate != null) {
            // Zero coordinates with provider "OFF", the same values sendEvent uses when no
            // position is known.
            mLocationDelegate.locationManagerFinshedWithCoords(null, 0.0, 0.0, 0, "OFF");
        }
        status(STATUS_ADDRESS_ERROR, null);
    }

    /**
     * "N/A1" and "N/A2" (nothing found, request failed) leave the updates running so a later
     * position is looked up again; any other answer ends them.
     */
    private final ReverseGeocoderListener mGeocoderListener = new ReverseGeocoderListener() {
        @Override
        public void onReverseGeocoderAsyncTaskFinished(String address) {
            // mAddressFound filters answers from lookups started before the first success.
            if (mAddressFound || address.equals("N/A1") || address.equals("N/A2")) {
                return;
            }
            mAddressFound = true;
            // Updates end here, so mMyLocation keeps the position that produced the address and
            // the event carries it.
            mLocationWrapper.stopLocationUpdates();
            status(STATUS_ADDRESS, address);
        }
    };

    public Location getMyLocation() {
        return mMyLocation;
    }

    // endregion

    // region Content

    public void setMessage(String message) {
        mMessage = message;
        updateSendStatus();
    }

    /**
     * A message of only spaces counts as empty; any one attachment or code is enough content on
     * its own.
     */
    private boolean hasContent() {
        return !mMessage.trim().isEmpty() || mPhotoPath != null || mAudioPath != null || mVideoPath != null
                || !mQrCode.isEmpty() || !mNfcCode.isEmpty();
    }

    private boolean canSend() {
        // Example: a photo plus a 501-character message gives false, so the send button stays
        // disabled.
        return hasContent() && mMessage.length() <= MAX_MESSAGE_LENGTH;
    }

    private void updateSendStatus() {
        status(canSend() ? STATUS_SEND_ENABLED : STATUS_SEND_DISABLED, null);
    }

    public void registerGalleryLauncher(ActivityResultLauncher<Intent> galleryLauncher) {
        mGalleryLauncher = galleryLauncher;
    }

    public void checkPermissionsAndTakePicture() throws Exception {
        // Exceptions from the wrapper are passed on to the caller, which
        // onRequestPermissionsResult turns into an error toast.
        mPictureWrapper.checkCameraPermissionAndTakePicture();
    }

    public void checkPermissionsAndChoosePhotoFromGallary() {
        mPictureWrapper.checkPermissionsAndChoosePhotoFromGallery(mGalleryLauncher);
    }

    /**
     * A gallery image: a copy in the app's files becomes the report's photo.
     */
    public void processImage(Activity activity, Intent data) {
        try {
            // A null intent or failing path lookup throws at runtime and ends in the catch,
            // leaving the current photo unchanged.
            String path = PictureWrapper.Companion.getRealPathFromUri(activity, data.getData());
            setPhoto(PictureUtils.copyGalleryFileToAppDirectory(path, activity).getAbsolutePath());
            toast(R.string.processing_image_ok);
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            toast(R.string.processing_image_error);
        }
    }

    private void setPhoto(String path) {
        // Replacing the photo deletes the previous file unless it is the same path.
        if (mPhotoPath != null && !mPhotoPath.equals(path)) {
            FileUtils.deleteFileNoCheck(mPhotoPath);
        }
        mPhotoPath = path;
        updateSendStatus();
    }

    public void launchNFC(Activity activity) {
        activity.startActivityForResult(new Intent(activity, NfcActivity.class), NFC_REQUEST);
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // Checked in order photo, NFC, then ZXing, whose parseActivityResult returns null for
        // request codes that are not its own.
        if (requestCode == PictureWrapper.REQUEST_TAKE_PHOTO) {
            if (resultCode != Activity.RESULT_OK) {
                return;
            }
            // On a failed compression the new file is deleted and any earlier photo of the report
            // stays.
            if (PictureUtils.compressPicture(mPictureWrapper.getCurrentPhotoPath())) {
                setPhoto(mPictureWrapper.getCurrentPhotoPath());
                toast(R.string.processing_image_ok);
            } else {
                FileUtils.deleteFileNoCheck(mPictureWrapper.getCurrentPhotoPath());
                toast(R.string.processing_image_error);
            }
        } else if (requestCode == NFC_REQUEST) {
            // A newly read code replaces any earlier one.
            if (resultCode == Activity.RESULT_OK && data != null && data.getStringExtra(NfcActivity.EXTRA_CODE) != null) {
                mNfcCode = data.getStringExtra(NfcActivity.EXTRA_CODE);
                toast(R.string.nfc_read_ok);
                updateSendStatus();
            }
        } else {
            IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
            if (result != null && result.getContents() != null) {
                mQrCode = result.getContents();
                toast(R.string.qr_read_ok);
                updateSendStatus();
            }
        }
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // An empty result array, as for an interrupted request, changes nothing.
        if (grantResults.length == 0) {
            return;
        }
        // Only the first result is checked; a denial for any request shows the snackbar with the
        // settings action.
        if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            if (mView != null) {
                mView.showUploadingSnackbar(SNACKBAR_PERMISSION, R.string.permission_denied_explanation, R.string.settings);
            }
            return;
        }
        // A grant repeats the action that asked for the permission.
        if (requestCode == PictureWrapper.REQUEST_CAMERA_PERMISSION) {
            try {
                checkPermissionsAndTakePicture();
            } catch (Exception e) {
                e.printStackTrace();
                toast(R.string.error);
            }
        } else if (requestCode == PictureWrapper.REQUEST_READ_EXTERNAL_PERMISSION) {
            checkPermissionsAndChoosePhotoFromGallary();
        } else if (requestCode == LocationTimeWrapper.REQUEST_LOCATION_PERMISSION && mLocationWrapper != null) {
            mLocationWrapper.checkPermissionsAndStartLocationUpdates();
        }
    }

    // endregion

    // region Voice

    public void setVoiceRecord(Activity activity) {
        mVoiceRecorder = new VoiceRecorderHelper(activity);
    }

    public void startRecordingVoiceMessage(Activity activity) {
        try {
            // Without the permission the helper only asks for it.
            mRecordingVoice = mVoiceRecorder.checkPermissionsAndStartRecording();
        } catch (IOException e) {
            e.printStackTrace();
            toast(R.string.error);
            return;
        }
        // The counter is reset even when recording did not start; the timer only runs when it did.
        mVoiceSeconds = 0;
        if (mRecordingVoice) {
            mHandler.postDelayed(mVoiceTimer, 1000);
        }
    }

    /**
     * A voice note over MIN_VOICE_SECONDS replaces the report's previous one; a shorter one is
     * dropped.
     */
    public void finishRecordingVoiceMessage(Activity activity) {
        // Stopping the timer first freezes the count that decides whether the note is kept.
        mHandler.removeCallbacks(mVoiceTimer);
        if (mRecordingVoice) {
            mVoiceRecorder.stopRecording();
            mRecordingVoice = false;
            // Example: 3 ticks is not over the minimum and the new file is deleted; 4 ticks
            // replace the previous note, whose file is deleted.
            if (mVoiceSeconds > MIN_VOICE_SECONDS) {
                FileUtils.deleteFileNoCheck(mAudioPath);
                mAudioPath = mVoiceRecorder.getCurrentAudioPath();
            } else {
                FileUtils.deleteFileNoCheck(mVoiceRecorder.getCurrentAudioPath());
            }
        }
        // Voice and cancel are re-enabled even when no recording was running, such as after only a
        // permission request.
        status(STATUS_VOICE_ENABLED, null);
        status(STATUS_CANCEL_ENABLED, null);
        updateSendStatus();
    }

    // endregion

    // region Video

    public int getVideoStatus() {
        return mVideoStatus;
    }

    public void setVideoStatus(int videoStatus) {
        mVideoStatus = videoStatus;
    }

    public void startVideoRecording(Activity activity) {
        try {
            // The target file is created before the fragment starts; if that fails nothing else
            // changes.
            mVideoRecordingPath = FileUtils.createVideoFile(activity).getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            toast(R.string.error);
            return;
        }
        // Cancel and send stay disabled while recording; stopVideoRecording enables them again.
        status(STATUS_CANCEL_DISABLED, null);
        status(STATUS_SEND_DISABLED, null);
        if (mView != null) {
            mView.setVideoFragment(mVideoRecordingPath);
        }
    }

    public void stopVideoRecording() {
        if (mView != null) {
            // The fragment reports a finished recording (videoRecordComplete) while it is removed.
            mView.removeVideoFragment();
        }
        // This check must follow removeVideoFragment: a completed recording has then become
        // mVideoPath and survives, while an incomplete one is deleted.
        if (mVideoRecordingPath != null && !mVideoRecordingPath.equals(mVideoPath)) {
            FileUtils.deleteFileNoCheck(mVideoRecordingPath);
        }
        // Cleared so that a late videoRecordComplete does nothing.
        mVideoRecordingPath = null;
        status(STATUS_CANCEL_ENABLED, null);
        updateSendStatus();
    }

    /**
     * The recording just stopped becomes the report's video.
     */
    public void videoRecordComplete() {
        if (mVideoRecordingPath == null) {
            return;
        }
        // A new video replaces the previous one, whose file is deleted.
        if (mVideoPath != null) {
            FileUtils.deleteFileNoCheck(mVideoPath);
        }
        mVideoPath = mVideoRecordingPath;
    }

    // endregion

    // region Send

    /**
     * Uploads the report's files, then sends the event; the screen closes once the event is sent.
     */
    public void checkBtnReportAndSend(Activity activity) {
        // Covers both no content and a message over the limit with the same toast.
        if (!canSend()) {
            toast(R.string.write_message);
            return;
        }
        if (mView != null) {
            mView.showLoader(true);
        }
        status(STATUS_SEND_DISABLED, null);
        status(STATUS_CANCEL_DISABLED, null);
        // The list is rebuilt on each send, so a retry after a failure uploads every file again,
        // including those already sent.
        mUploads.clear();
        addUpload(mPhotoPath, CONTENT_TYPE_PHOTO);
        addUpload(mVideoPath, CONTENT_TYPE_VIDEO);
        addUpload(mAudioPath, CONTENT_TYPE_AUDIO);
        // The battery level is read once here and carried through the whole chain into the event.
        uploadNext(ToolBox.getBatteryLevel(activity));
    }

    private void addUpload(String path, String contentType) {
        if (path != null) {
            mUploads.add(new String[]{path, contentType});
        }
    }

    private void uploadNext(final int battery) {
        // With no files, as for a message or code only, the event is sent at once.
        if (mUploads.isEmpty()) {
            sendEvent(battery);
            return;
        }
        // The entry stays at the head until its upload completes, so a failure leaves it in the
        // list.
        final String[] upload = mUploads.get(0);
        final int sending;
        final int error;
        if (upload[1].equals(CONTENT_TYPE_PHOTO)) {
            sending = R.string.sending_image;
            error = R.string.sending_image_error;
        } else if (upload[1].equals(CONTENT_TYPE_VIDEO)) {
            sending = R.string.sending_video;
            error = R.string.sending_video_error;
        } else {
            sending = R.string.sending_audio;
            error = R.string.sending_audio_error;
        }
        if (mView != null) {
            mView.showUploadingSnackbar(SNACKBAR_PLAIN, sending, 0);
        }
        FilePacket packet = new FilePacket(new SendPacketServiceListener() {
            @Override
            public void onSendComplete(String packetId, long queueId, String response) {
                if (mView != null) {
                    mView.hideUploadingSnackbar();
                }
                // String[] uses identity equality, so exactly this entry is removed before the
                // next upload starts.
                mUploads.remove(upload);
                uploadNext(battery);
            }

            @Override
            public void onSendFailed(String packetId, long queueId) {
                // The chain stops here; the event is not sent and later files are not uploaded.
                sendFailed(error);
            }

            @Override
            public void onSendProgress(int progress) {
            }
        }, upload[0], upload[1]);
        SendPacketService.getInstance().sendPacket(packet, mFileQueueId);
    }

    private void sendEvent(int battery) {
        RenvaTroApplication app = RenvaTroApplication.getAppContext();
        // Without a position the event carries "0", "0", "0" and source "OFF"; accuracy is
        // truncated, so 12.7 m becomes "12".
        String latitude = mMyLocation == null ? "0" : String.valueOf(mMyLocation.getLatitude());
        String longitude = mMyLocation == null ? "0" : String.valueOf(mMyLocation.getLongitude());
        String accuracy = mMyLocation == null ? "0" : String.valueOf((int) mMyLocation.getAccuracy());
        String source = mMyLocation == null ? "OFF" : mMyLocation.getProvider();
        String beacon = BeaconTrackingService.getBeaconString(BeaconTrackingService.beacon);
        // No logged user sends 0 as the user id.
        User user = app.getUser_2();

        // The event names the uploaded files through getSimplePath of the same paths, and its time
        // is taken now, at the end of the uploads.
        EventPacket packet = new EventPacket(new SendPacketServiceListener() {
            @Override
            public void onSendComplete(String packetId, long queueId, String response) {
                // With the screen gone nothing happens, although the event was delivered.
                if (mView == null) {
                    return;
                }
                mView.changeIconSendStatus(R.drawable.icon_check_on);
                mView.showLoader(false);
                mView.showToast(R.string.round_notification_sent);
                // The screen closes only after the event itself is acknowledged.
                mView.finishActivity();
            }

            @Override
            public void onSendFailed(String packetId, long queueId) {
                if (mView != null) {
                    mView.changeIconSendStatus(R.drawable.icon_check_off);
                }
                sendFailed(R.string.no_alarm_send);
            }

            @Override
            public void onSendProgress(int progress) {
            }
        }, new Date().getTime(), mAlarm, app.getPacketid(), app.getPacketSeq(), mCode, app.getAccountId(), app.getDeviceId_2(),
                latitude, longitude, accuracy, source, "1", FileUtils.getSimplePath(mPhotoPath), mQrCode, beacon,
                Utils.messageEncode(mMessage), user == null ? 0 : user.getNumericId(), FileUtils.getSimplePath(mAudioPath), "", mNfcCode,
                battery, FileUtils.getSimplePath(mVideoPath));
        SendPacketService.getInstance().sendPacket(packet, mEventQueueId);
    }

    /**
     * The report stays as it was, so it can be sent again.
     */
    private void sendFailed(int message) {
        // Without a view the failure is not shown; the report's content stays either way.
        if (mView == null) {
            return;
        }
        mView.hideUploadingSnackbar();
        mView.showLoader(false);
        mView.showToast(message);
        // Send becomes enabled again, since the content that allowed the first send is unchanged.
        status(STATUS_CANCEL_ENABLED, null);
        updateSendStatus();
    }

    // endregion
}
