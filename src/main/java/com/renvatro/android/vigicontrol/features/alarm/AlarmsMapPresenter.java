/*
 * Drives an alarm screen's uploads. It relays camera, gallery and location requests to its
 * PictureWrapper and LocationWrapper and reports progress to an AlarmsMapViewContract. sendFile
 * queues a FilePacket on the file queue; when that upload completes, it calls sendEvent with the
 * file's name in the photo, video or audio slot. sendEvent queues an EventPacket on the event
 * queue, and its callbacks choose toasts and decide whether to close the screen. takeView must run
 * before either send method, since both touch mView, and dropView cancels both queues before
 * clearing the view.
 */
package com.renvatro.android.vigicontrol.features.alarm;

import android.content.Intent;

import androidx.activity.result.ActivityResultLauncher;

import com.renvatro.android.vigicontrol.R;
import com.renvatro.android.vigicontrol.application.RenvaTroApplication;
import com.renvatro.android.vigicontrol.features.base.BasePresenter;
import com.renvatro.android.vigicontrol.helper.FileUtils;
import com.renvatro.android.vigicontrol.helper.location.LocationWrapper;
import com.renvatro.android.vigicontrol.helper.picture.PictureWrapper;
import com.renvatro.android.vigicontrol.service.connectivity.SendPacketServiceListener;
import com.renvatro.android.vigicontrol.service.connectivity.impl.EventPacket;
import com.renvatro.android.vigicontrol.service.connectivity.impl.FilePacket;
import com.renvatro.android.vigicontrol.service.connectivity.impl.SendPacketService;
import com.renvatro.android.vigicontrol.service.impl.BeaconTrackingService;
import com.renvatro.android.vigicontrol.utils.Utils;

import java.util.Date;

public class AlarmsMapPresenter implements BasePresenter<AlarmsMapViewContract> {

    /**
     * Set by takeView and cleared by dropView; every send callback calls it without a null check.
     */
    private AlarmsMapViewContract mView;

    /**
     * MIME types matched by the switches in sendFile. Any other value shows no snackbar, sends no
     * event on completion and, on failure, only hides the snackbar.
     */
    public static final String CONTENT_TYPE_PHOTO = "image/jpeg";
    public static final String CONTENT_TYPE_VIDEO = "video/mp4";
    public static final String CONTENT_TYPE_AUDIO = "audio/3gpp";
    /**
     * Queue IDs passed to SendPacketService: files go on mFileQueueId and events on mEventQueueId,
     * and dropView cancels both by these IDs.
     */
    private long mFileQueueId;
    private long mEventQueueId;
    private PictureWrapper mPictureHelper;
    private LocationWrapper mLocationWrapper;
    /**
     * Alarm code that marks a cancellation; sendEvent's callbacks close the screen when the sent
     * alarmCode equals it.
     */
    private String mCancelCode;

    public AlarmsMapPresenter(long fileQueueId, long eventQueueId, String alarmCodeCancel, PictureWrapper pictureHelper, LocationWrapper locationWrapper) {
        mFileQueueId = fileQueueId;
        mEventQueueId = eventQueueId;
        mCancelCode = alarmCodeCancel;
        mPictureHelper = pictureHelper;
        mLocationWrapper = locationWrapper;
    }

    @Override
    public void takeView(AlarmsMapViewContract view) {
        mView = view;
    }

    @Override
    public void dropView() {
        // Both queues are cancelled by the same IDs that sendFile and sendEvent queue on, and only
        // then is mView cleared.
        SendPacketService.getInstance().cancelAllPackets(mFileQueueId);
        SendPacketService.getInstance().cancelAllPackets(mEventQueueId);
        mView = null;
    }

    public void checkPermissionsAndTakePicture() throws Exception {
        mPictureHelper.checkCameraPermissionAndTakePicture();
    }

    public void stopLocationUpdates() {
        mLocationWrapper.stopLocationUpdates();
    }

    public void checkPermissionsAndStartLocationUpdates() {
        mLocationWrapper.checkPermissionsAndStartLocationUpdates();
    }

    public String getCurrentPhotoPath() {
        return mPictureHelper.getCurrentPhotoPath();
    }

    public void setCurrentPhotoPath(String currentPhotoPath) {
        mPictureHelper.setCurrentPhotoPath(currentPhotoPath);
    }

    public void checkPermissionsAndChoosePhotoFromGallery(ActivityResultLauncher<Intent> mGalleryLauncher) {
        mPictureHelper.checkPermissionsAndChoosePhotoFromGallery(mGalleryLauncher);
    }

    /**
     * Send a file to the server
     *
     * @param contentType file content type
     * @param filePath    path of file to send
     */
    public void sendFile(final String alarm, final String code, final String contentType,
                         final String filePath, final String latitude, final String longitude, final String accuracy, final String locationSource,
                         final int batteryLvl) {

        // Only the upload notice is shown here. The event follows later from onSendComplete, so a
        // file's event is sent only after the file itself went through.
        switch (contentType) {
            case CONTENT_TYPE_PHOTO:
                mView.showUploadingSnackbar(R.string.sending_image);
                break;
            case CONTENT_TYPE_VIDEO:
                mView.showUploadingSnackbar(R.string.sending_video);
                break;
            case CONTENT_TYPE_AUDIO:
                mView.showUploadingSnackbar(R.string.sending_audio);
                break;
        }

        // filePath, contentType and the location and battery values are captured by this listener
        // and reused when it builds the follow-up event.
        FilePacket packet = new FilePacket(new SendPacketServiceListener() {
            @Override
            public void onSendComplete(String packetId, long queueId, String data) {
                // The file name goes in the slot that matches its type. For example, a video
                // upload calls sendEvent with photoId empty and videoId set, which later selects
                // the sending_video_ok toast. exit is always passed as false here, so event
                // success never takes the exit branch.
                switch (contentType) {
                    case CONTENT_TYPE_PHOTO:
                        // The camera photo (the current photo path) is deleted once uploaded;
                        // a gallery copy is kept. Either way the event names the uploaded file.
                        if (filePath.equals(getCurrentPhotoPath())) {
                            sendEvent(alarm, code, FileUtils.getSimplePath(getCurrentPhotoPath()), "", "", "", latitude, longitude, accuracy, locationSource, batteryLvl, false);
                            FileUtils.deleteFileNoCheck(filePath);
                        } else {
                            sendEvent(alarm, code, FileUtils.getSimplePath(filePath), "", "", "", latitude, longitude, accuracy, locationSource, batteryLvl, false);
                        }
                        break;
                    case CONTENT_TYPE_VIDEO:
                        sendEvent(alarm, code, "", FileUtils.getSimplePath(filePath), "", "", latitude, longitude, accuracy, locationSource, batteryLvl, false);
                        break;
                    case CONTENT_TYPE_AUDIO:
                        sendEvent(alarm, code, "", "", "", FileUtils.getSimplePath(filePath), latitude, longitude, accuracy, locationSource, batteryLvl, false);
                        break;
                }
            }

            @Override
            public void onSendFailed(String packetId, long queueId) {
                // The snackbar is hidden first; for video and audio it is then reused to show the
                // error, while a photo error goes to a toast.
                mView.hideUploadingSnackbar();
                switch (contentType) {
                    case CONTENT_TYPE_PHOTO:
                        mView.showToast(R.string.sending_image_error);
                        FileUtils.deleteFileNoCheck(filePath);
                        break;
                    case CONTENT_TYPE_VIDEO:
                        mView.showUploadingSnackbar(R.string.sending_video_error);
                        break;
                    case CONTENT_TYPE_AUDIO:
                        mView.showUploadingSnackbar(R.string.sending_audio_error);
                        break;
                }
            }

            @Override
            public void onSendProgress(int progress) {
            }

        }, filePath, contentType);
        // Goes on the file queue, separate from the event queue that sendEvent uses.
        SendPacketService.getInstance().sendPacket(packet, mFileQueueId);
    }

    /**
     * Builds and queues one event packet. The four content slots photoId, videoId, message and
     * audioId use the empty string to mean absent, and both callbacks test them in that order, so
     * the first non-empty one picks the toast. Passing exit as true closes the screen on success
     * whatever the slots hold.
     */
    public void sendEvent(final String alarmName, final String alarmCode, final String photoId, final String videoId, final String message, final String audioId, String latitude, String longitude, String accuracy, String locationSource, int batteryLvl, final boolean exit) {
        // Stays empty when BeaconTrackingService holds no current beacon.
        String beaconId = "";
        if (BeaconTrackingService.beacon != null) {
            beaconId = BeaconTrackingService.getBeaconString(BeaconTrackingService.beacon);
        }

        // Packet ID and sequence are read from the application context when the packet is built
        // and are placed in it.
        int packetid = RenvaTroApplication.getAppContext().getPacketid();
        int packetSeq = RenvaTroApplication.getAppContext().getPacketSeq();
        EventPacket eventData = new EventPacket(new SendPacketServiceListener() {
            @Override
            public void onSendComplete(String packetId, long queueId, String data) {
                mView.changeIconSendStatus(R.drawable.icon_check_on);
                mView.hideUploadingSnackbar();
                // exit takes priority: the screen closes on success without any content toast.
                if (exit) {
                    mView.hideLoading();
                    mView.finishActivity();
                } else {
                    if (!photoId.equals("")) {
                        mView.showToast(R.string.sending_image_ok);
                    } else if (!videoId.equals("")) {
                        mView.showToast(R.string.sending_video_ok);
                    } else if (!message.equals("")) {
                        mView.showToast(R.string.sending_text_ok);
                    } else if (!audioId.equals("")) {
                        mView.showToast(R.string.sending_audio_ok);
                    } else if (alarmCode.equals(mCancelCode)) {
                        mView.hideLoading();
                        mView.finishActivity();
                    }
                }
            }

            @Override
            public void onSendFailed(String packetId, long queueId) {
                // Failure sets the status icon to off, where success set it to on; the snackbar is
                // hidden in both cases.
                mView.changeIconSendStatus(R.drawable.icon_check_off);
                mView.hideUploadingSnackbar();
                if (!photoId.equals("")) {
                    mView.showToast(R.string.sending_image_error);
                } else if (!videoId.equals("")) {
                    mView.showToast(R.string.sending_video_error);
                } else if (!message.equals("")) {
                    mView.showToast(R.string.sending_text_error);
                } else if (!audioId.equals("")) {
                    mView.showToast(R.string.sending_audio_error);
                } else {
                    // Reached when all four slots are empty, that is, when a plain alarm event
                    // failed.
                    mView.showToast(R.string.no_alarm_send);
                }
                // Unlike the success path, a failed cancel event closes the screen even when it
                // carried content, and exit is not checked here.
                if (alarmCode.equals(mCancelCode)) {
                    mView.hideLoading();
                    mView.finishActivity();
                }
            }

            @Override
            public void onSendProgress(int progress) {
            }

        }, new Date().getTime(), alarmName, packetid, packetSeq, alarmCode, RenvaTroApplication.getAppContext().getAccountId(), RenvaTroApplication.getAppContext().getDeviceId_2(), latitude,
                longitude, accuracy, locationSource, "1", photoId, "", beaconId, Utils.messageEncode(message), RenvaTroApplication.getAppContext().getUser_2().getNumericId(), audioId, "", "", batteryLvl, videoId);
        // Goes on the event queue. The timestamp is the current time in milliseconds since the
        // epoch, and message passes through Utils.messageEncode before it is packed.
        SendPacketService.getInstance().sendPacket(eventData, mEventQueueId);
    }
}
