package com.renvatro.android.vigicontrol.features.home;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.renvatro.android.vigicontrol.R;
import com.renvatro.android.vigicontrol.application.RenvaTroApplication;
import com.renvatro.android.vigicontrol.features.alarm.AlarmsMapPresenter;
import com.renvatro.android.vigicontrol.features.assign.domain.model.Assign;
import com.renvatro.android.vigicontrol.features.assign.domain.usecase.GetAssignsUseCase;
import com.renvatro.android.vigicontrol.features.base.BasePresenter;
import com.renvatro.android.vigicontrol.features.home.domain.usecase.GetGoogleApiKeyUseCase;
import com.renvatro.android.vigicontrol.features.log.domain.repository.LogRepository;
import com.renvatro.android.vigicontrol.helper.FileUtils;
import com.renvatro.android.vigicontrol.helper.location.LocationWrapper;
import com.renvatro.android.vigicontrol.helper.picture.PictureUtils;
import com.renvatro.android.vigicontrol.helper.picture.PictureWrapper;
import com.renvatro.android.vigicontrol.model.ArrivalMarker;
import com.renvatro.android.vigicontrol.service.connectivity.SendPacketServiceListener;
import com.renvatro.android.vigicontrol.service.connectivity.impl.EventPacket;
import com.renvatro.android.vigicontrol.service.connectivity.impl.FilePacket;
import com.renvatro.android.vigicontrol.service.connectivity.impl.JsonPostFileSender;
import com.renvatro.android.vigicontrol.service.connectivity.impl.JsonPostPacketSender;
import com.renvatro.android.vigicontrol.service.connectivity.impl.SendPacketService;
import com.renvatro.android.vigicontrol.sharedpreferences.SharedPreferencesRepository;
import com.renvatro.android.vigicontrol.utils.AppParams;
import com.renvatro.android.vigicontrol.utils.Constants;
import com.renvatro.android.vigicontrol.utils.ToolBox;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.Date;
import java.util.List;

/**
 * Presenter of the home screen: the guard's assignments, the location requests for round marks,
 * the round events themselves and the end-of-shift selfie. RoundMapActivity also uses it, without
 * a view, only to send round events.
 */
public class HomePresenter implements BasePresenter<HomeViewContract> {

    /**
     * Title that asks the view for the "permission denied" snackbar.
     */
    public static final int SNACKBAR_PERMISSION_DENIED = 506;

    private HomeViewContract mView;
    private final GetAssignsUseCase mGetAssignsUseCase;
    private final LocationWrapper mLocationWrapper;
    private final GetGoogleApiKeyUseCase mGetGoogleApiKeyUseCase;
    private PictureWrapper mPictureHelper;
    /**
     * The selfie waiting for checkBtnReportAndSend, set once the camera returns it.
     */
    private String mSelfiePath;

    public HomePresenter(GetAssignsUseCase getAssignsUseCase, LocationWrapper locationWrapper,
                         GetGoogleApiKeyUseCase getGoogleApiKeyUseCase, PictureWrapper pictureHelper) {
        this(getAssignsUseCase, locationWrapper, getGoogleApiKeyUseCase);
        mPictureHelper = pictureHelper;
    }

    public HomePresenter(GetAssignsUseCase getAssignsUseCase, LocationWrapper locationWrapper,
                         GetGoogleApiKeyUseCase getGoogleApiKeyUseCase) {
        mGetAssignsUseCase = getAssignsUseCase;
        mLocationWrapper = locationWrapper;
        mGetGoogleApiKeyUseCase = getGoogleApiKeyUseCase;
    }

    /**
     * Also makes sure the Google API key the maps need is stored (the use case stores it).
     */
    @Override
    public void takeView(HomeViewContract view) {
        mView = view;
        mGetGoogleApiKeyUseCase.execute(new GetGoogleApiKeyUseCase.Callback() {
            @Override
            public void onApiKey(String key) {
                LogRepository.addLog("GOOGLE API KEY ready");
            }

            @Override
            public void onError() {
                LogRepository.addLog("GOOGLE API KEY not available");
            }
        });
    }

    @Override
    public void dropView() {
        // Requests still running must not call back into a gone screen.
        mGetAssignsUseCase.cancel();
        mLocationWrapper.stopLocationUpdates();
        mView = null;
    }

    /**
     * Loads the guard's assignments and shows whether one is pending (state 0). From the
     * assignment button (HomeActivity.CALLING_FROM_BTN_ASSIGNS) one assignment opens on its map,
     * several open the list, none or an error is told in a toast. Otherwise (screen resume) a
     * single pending assignment is opened only while navigateAutomatically is true.
     */
    public void getAssigns(final int callingFrom, final boolean navigateAutomatically) {
        mGetAssignsUseCase.execute(new GetAssignsUseCase.Callback() {
            @Override
            public void onAssignsLoaded(List<Assign> assigns) {
                if (mView == null) {
                    return;
                }
                Assign pending = null;
                int pendingCount = 0;
                for (Assign assign : assigns) {
                    if (assign.getAsiNestado() == 0) {
                        pending = assign;
                        pendingCount++;
                    }
                }
                mView.showAssignPendingBadge(pendingCount > 0);

                if (callingFrom == HomeActivity.CALLING_FROM_BTN_ASSIGNS) {
                    if (assigns.size() == 1) {
                        mView.navigateToAssign(assigns.get(0));
                    } else if (assigns.size() > 1) {
                        mView.navigateToListAssigns();
                    } else {
                        mView.showToast(R.string.no_assigns, Toast.LENGTH_LONG);
                    }
                } else if (navigateAutomatically && pendingCount == 1) {
                    mView.navigateToAssign(pending);
                }
            }

            @Override
            public void onError() {
                if (mView != null && callingFrom == HomeActivity.CALLING_FROM_BTN_ASSIGNS) {
                    mView.showToast(R.string.error_network, Toast.LENGTH_LONG);
                }
            }
        });
    }

    /**
     * Without a location permission the view hides its loader and offers the app settings; the
     * wrapper then asks for the permission.
     */
    public void checkPermissionsAndStartLocationUpdates() {
        if (!RenvaTroApplication.getAppContext().hasLocationPermission() && mView != null) {
            mView.hideLoading();
            mView.showUploadingSnackbar(SNACKBAR_PERMISSION_DENIED, R.string.permission_denied_explanation, R.string.settings);
        }
        mLocationWrapper.checkPermissionsAndStartLocationUpdates();
    }

    public void stopLocationUpdates() {
        mLocationWrapper.stopLocationUpdates();
    }

    /**
     * Sends a round mark: ROUND_ARRIVAL with the arrival code (message type 4) or ROUND_DEPARTURE
     * with the departure code (message type 5), carrying the QR code, beacon or NFC code that
     * marked it. Without a location the stored last position goes, with source "OFF". An arrival
     * becomes the application's last arrival.
     */
    public void sendRoundAlarm(String roundType, String qr, String beacon, String nfc, String deviceId,
                               Location location, int battery, long queueId) {
        RenvaTroApplication app = RenvaTroApplication.getAppContext();
        boolean arrival = Constants.ROUND_ARRIVAL.equals(roundType);
        String alarmCode = arrival ? app.getArrivalAlarmCode() : app.getDepartureAlarmCode();
        String messageType = arrival ? "4" : "5";
        if (arrival) {
            app.setLastArrival(new ArrivalMarker(qr, beacon, nfc, ""));
        }

        String latitude = location != null ? String.valueOf(location.getLatitude()) : String.valueOf(SharedPreferencesRepository.getLatitudeLastLocation());
        String longitude = location != null ? String.valueOf(location.getLongitude()) : String.valueOf(SharedPreferencesRepository.getLongitudeLastLocation());
        String accuracy = location != null ? String.valueOf(location.getAccuracy()) : "0";
        String source = location != null ? location.getProvider() : "OFF";
        long userId = app.getUser_2() != null ? app.getUser_2().getNumericId() : -1;

        LogRepository.addLog(roundType + "| CLICK ALARM: " + alarmCode + " (Lat:" + latitude + ", Long:" + longitude + ")");
        EventPacket packet = new EventPacket(new SendPacketServiceListener() {
            @Override
            public void onSendFailed(String packetId, long queueId) {
                if (mView != null) {
                    mView.hideLoading();
                    mView.showToast(R.string.round_notification_error, Toast.LENGTH_LONG);
                }
            }

            @Override
            public void onSendComplete(String packetId, long queueId, String response) {
                if (mView != null) {
                    mView.hideLoading();
                    mView.showToast(R.string.round_notification_sent, Toast.LENGTH_LONG);
                }
            }

            @Override
            public void onSendProgress(int progress) {
            }
        }, new Date().getTime(), roundType, app.getPacketid(), 0, alarmCode, app.getAccountId(), deviceId,
                latitude, longitude, accuracy, source, messageType, "", qr, beacon, "", userId, "", "", nfc,
                battery, "");
        SendPacketService.getInstance().sendPacket(packet, queueId);
    }

    /**
     * The end-of-shift selfie, with the front camera. Throws when the device has no camera.
     */
    public void checkPermissionsAndTakePicture() throws Exception {
        if (!isGranted(Manifest.permission.CAMERA) && mView != null) {
            mView.showUploadingSnackbar(SNACKBAR_PERMISSION_DENIED, R.string.permission_denied_explanation, R.string.settings);
        }
        mPictureHelper.checkCameraPermissionAndTakePictureFront();
    }

    /**
     * The camera's answer (PictureWrapper.REQUEST_TAKE_PHOTO): a taken selfie is turned upright,
     * compressed and handed to the view; a cancelled or failed one is told in a toast.
     */
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        if (requestCode != PictureWrapper.REQUEST_TAKE_PHOTO || mView == null) {
            return;
        }
        String path = mPictureHelper.getCurrentPhotoPath();
        if (resultCode == Activity.RESULT_OK && path != null && PictureUtils.compressPictureWithOrientation(path)) {
            mSelfiePath = path;
            mView.onPictureTaked(new File(path));
        } else {
            mView.hideLoading();
            mView.showToast(R.string.processing_image_error);
        }
    }

    /**
     * Sends the selfie as a news report when the news (report) button is not hidden by the config:
     * the file is uploaded, then the news event names it.
     */
    public void checkBtnReportAndSend() {
        if (mSelfiePath == null) {
            return;
        }
        try {
            if (new JSONObject(SharedPreferencesRepository.getConfig()).optInt("btnHomeNovedades", 1) == 0) {
                return;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        final String path = mSelfiePath;
        mSelfiePath = null;
        final long fileQueueId = SendPacketService.getInstance().createQueue(new JsonPostFileSender(AppParams.REST_UPLOAD_FILES));
        final long eventQueueId = SendPacketService.getInstance().createQueue(new JsonPostPacketSender(AppParams.REST_EVENTS));
        final RenvaTroApplication app = RenvaTroApplication.getAppContext();
        final long userId = app.getUser_2() != null ? app.getUser_2().getNumericId() : SharedPreferencesRepository.getLastUserID();
        FilePacket filePacket = new FilePacket(new SendPacketServiceListener() {
            @Override
            public void onSendComplete(String packetId, long queueId, String response) {
                Location location = app.getLastLocation();
                EventPacket event = new EventPacket(null, new Date().getTime(), Constants.ROUND_NEWS, app.getPacketid(), 0,
                        app.getNewsAlarmCode(), app.getAccountId(), app.getDeviceId_2(),
                        location != null ? String.valueOf(location.getLatitude()) : "0",
                        location != null ? String.valueOf(location.getLongitude()) : "0",
                        location != null ? String.valueOf(location.getAccuracy()) : "0",
                        location != null ? location.getProvider() : "OFF", "1", FileUtils.getSimplePath(path), "", "", "",
                        userId, "", "", "", ToolBox.getBatteryLevel(app), "");
                SendPacketService.getInstance().sendPacket(event, eventQueueId);
            }

            @Override
            public void onSendFailed(String packetId, long queueId) {
                LogRepository.addLog("SELFIE: upload failed " + path);
            }

            @Override
            public void onSendProgress(int progress) {
            }
        }, path, AlarmsMapPresenter.CONTENT_TYPE_PHOTO);
        SendPacketService.getInstance().sendPacket(filePacket, fileQueueId);
    }

    private boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(RenvaTroApplication.getAppContext(), permission) == PackageManager.PERMISSION_GRANTED;
    }
}
