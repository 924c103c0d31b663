/*
 * Runs a connection test screen: it shows the device's live location on an osmdroid map and in a
 * text line, and on a button press sends an event packet carrying the test alarm code and the
 * latest position. onCreate creates a dedicated send queue and resets the packet sequence;
 * onResume and onPause start and stop location updates and the map. Location fixes overwrite the
 * latitude, longitude, accuracy and source strings that the next packet carries, and large moves
 * start a reverse-geocoder lookup whose result refreshes the address text. Each button press also
 * starts a login request, whose reply stores the server configuration and starts or stops
 * tracking, no-move and man-alive services.
 */
package com.renvatro.android.vigicontrol.features.settings;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.snackbar.Snackbar;
import com.renvatro.android.vigicontrol.R;
import com.renvatro.android.vigicontrol.application.RenvaTroApplication;
import com.renvatro.android.vigicontrol.features.base.RenvaTroActivity;
import com.renvatro.android.vigicontrol.features.common.CheckpointsDao;
import com.renvatro.android.vigicontrol.features.log.domain.repository.LogRepository;
import com.renvatro.android.vigicontrol.helper.location.LocationTimeWrapper;
import com.renvatro.android.vigicontrol.helper.location.MyLocationCallback;
import com.renvatro.android.vigicontrol.helper.map.MapWrapper;
import com.renvatro.android.vigicontrol.model.Login.Login;
import com.renvatro.android.vigicontrol.service.ServiceFinishedListener;
import com.renvatro.android.vigicontrol.service.connectivity.Packet;
import com.renvatro.android.vigicontrol.service.connectivity.SendPacketServiceListener;
import com.renvatro.android.vigicontrol.service.connectivity.impl.EventPacket;
import com.renvatro.android.vigicontrol.service.connectivity.impl.JsonPostPacketSender;
import com.renvatro.android.vigicontrol.service.connectivity.impl.SendPacketService;
import com.renvatro.android.vigicontrol.service.impl.LoginServiceImpl;
import com.renvatro.android.vigicontrol.utils.AppParams;
import com.renvatro.android.vigicontrol.utils.Constants;
import com.renvatro.android.vigicontrol.utils.ImageDownloadAsyncTaskListener;
import com.renvatro.android.vigicontrol.utils.ReverseGeocoder;
import com.renvatro.android.vigicontrol.utils.ReverseGeocoderListener;
import com.renvatro.android.vigicontrol.utils.ToolBox;

import java.util.Date;
import java.util.Locale;

import org.osmdroid.views.MapView;

public class TestActivity extends RenvaTroActivity implements ImageDownloadAsyncTaskListener,
        ReverseGeocoderListener {

    private static final String TAG = TestActivity.class.getSimpleName();

    /**
     * Passed to LocationTimeWrapper as its update interval.
     */
    private static final long LOCATION_UPDATE_INTERVAL = 5000;
    /**
     * True between onResume and onPause; the location callback draws on the map only while it is
     * set.
     */
    private boolean viewVisible = false;
    private LocationTimeWrapper mLocationWrapper;
    private MapWrapper mMapWrapper;
    private MapView mMapView;
    private TextView mTxtLocationData;
    private String mAlarm;
    /**
     * Re-read from the application on each button press, just before the packet is built.
     */
    private int mPacketId;
    /**
     * Created once in onCreate with a JSON POST sender to the events endpoint; every test packet
     * from this screen is queued on it.
     */
    private long mQueueId;

    /**
     * These four strings are what a packet carries if no fix has arrived yet ("0", "0", "0",
     * "OFF"); the location callback overwrites them.
     */
    private String mStringLatitude = "0";
    private String mStringLongitude = "0";
    private String mStringAccuracy = "0";
    private String mStringPositionSource = "OFF";
    protected String mCurrentAddress = "N/A";
    /**
     * The fix that last started a geocoder lookup, not the latest fix; new fixes are measured
     * against it.
     */
    protected Location mCurrentLocation;
    protected ReverseGeocoder mReverseGeocoder;
    /**
     * The same truncated accuracy as mStringAccuracy, kept for the display text.
     */
    private String mAccuracy;

    /**
     * Metres per second from Location.getSpeed; the display multiplies it by 3.6, so 10 m/s shows
     * as "36.00 km/h".
     */
    private float mSpeed;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);

        // The queue id is needed later: sendPacket at each click targets this queue.
        mQueueId = SendPacketService.getInstance().createQueue(new JsonPostPacketSender(AppParams
                .REST_EVENTS));
        // The alarm code is read here and read again on every click before a packet is sent.
        mAlarm = RenvaTroApplication.getAppContext().getTestAlarmCode();
        // Resets the app-wide packet sequence that getPacketSeq supplies to each packet built on
        // this screen.
        RenvaTroApplication.getAppContext().resetPacketSeq();

        // Must run before the MapWrapper is built, because it is what assigns mMapView.
        findAndInitViews();
        mLocationWrapper = new LocationTimeWrapper(
                this, mMyLocationCallback, LOCATION_UPDATE_INTERVAL);
        mMapWrapper = new MapWrapper(this, mMapView);
        mMapWrapper.defaultSetupMapView();

    }

    @Override
    protected void onResume() {
        super.onResume();
        viewVisible = true;
        // Location updates run only while the screen is in the foreground; a permission prompt
        // raised here answers through onRequestPermissionsResult.
        mLocationWrapper.checkPermissionsAndStartLocationUpdates();
        mMapView.onResume();
        setBackgroundImage();
    }

    @Override
    protected void onPause() {
        super.onPause();
        viewVisible = false;
        // Pairs with the start in onResume.
        mLocationWrapper.stopLocationUpdates();
        mMapView.onPause();
    }

    @Override
    protected void findAndInitViews() {
        mMapView = findViewById(R.id.mapView);
        mTxtLocationData = findViewById(R.id.textView);

        Button buttonTest = findViewById(R.id.buttonTest);
        buttonTest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // With no stored test alarm code nothing is sent, and only the network-error toast
                // is shown.
                if (RenvaTroApplication.getAppContext().getTestAlarmCode() != null) {

                    mAlarm = RenvaTroApplication.getAppContext().getTestAlarmCode();
                    // login() only starts the request; the packet below is built and queued
                    // straight away, without waiting for the login reply.
                    login();
                    CheckpointsDao dao = new CheckpointsDao(TestActivity.this);
                    dao.get();
                    // The packet id is read fresh here, after the login call has started.
                    mPacketId = RenvaTroApplication.getAppContext().getPacketid();
                    LogRepository.addLog("TEST| CLICK ALARM: " + mAlarm + "| PacketId:" + String.valueOf(mPacketId));
                    showLoading();
                    // EventPacket takes the current time in milliseconds, the "TEST" label, id,
                    // sequence, alarm code, account and device ids, and the last stored position
                    // strings, then the user's numeric id (0 when there is no user) and the
                    // battery level. Both send callbacks hide the loading indicator and show a
                    // toast.
                    Packet packet = new EventPacket(new SendPacketServiceListener() {
                        @Override
                        public void onSendComplete(String packetVersion, long queueId, String response) {
                            hideLoading();
                            Toast.makeText(TestActivity.this, getResources().getString(R.string.login_ok), Toast.LENGTH_LONG).show();
                        }

                        @Override
                        public void onSendProgress(int percent) {
                        }

                        @Override
                        public void onSendFailed(String statusCode, long queueId) {
                            hideLoading();
                            Toast.makeText(TestActivity.this, getResources().getString(R.string.error_network), Toast.LENGTH_LONG).show();
                        }
                    }, new Date().getTime(), "TEST", mPacketId, RenvaTroApplication.getAppContext().getPacketSeq(),
                            mAlarm, RenvaTroApplication.getAppContext().getAccountId(),
                            RenvaTroApplication.getAppContext().getDeviceId_2(), mStringLatitude,
                            mStringLongitude, mStringAccuracy, mStringPositionSource,
                            "9", "", "", "", "",
                            RenvaTroApplication.getAppContext().getUser_2() != null ? RenvaTroApplication.getAppContext().getUser_2().getNumericId() : 0,
                            "", "", "", ToolBox.getBatteryLevel(TestActivity.this), "");
                    // A failed send reports through onSendFailed only, with no SMS fallback.
                    packet.setSendSmsOnFail(false);
                    SendPacketService.getInstance()
                            .sendPacket(packet, mQueueId);
                }else{
                    Toast.makeText(TestActivity.this, getResources().getString(R.string.error_network), Toast.LENGTH_LONG).show();
                }
            }
        });

    }

    private MyLocationCallback mMyLocationCallback = new MyLocationCallback() {
        @Override
        public void onLocationResult(Location location) {
            double latitude = location.getLatitude();
            double longitude = location.getLongitude();
            float accuracy = location.getAccuracy();
            mStringLatitude = Double.toString(latitude);
            mStringLongitude = Double.toString(longitude);
            // The accuracy is truncated, not rounded: 12.7 m becomes "12".
            mStringAccuracy = String.valueOf((int) accuracy);
            // The provider name replaces the initial "OFF", so the next packet reports which
            // source gave the fix.
            mStringPositionSource = location.getProvider();
            mAccuracy = String.valueOf((int) accuracy);
            mSpeed = location.getSpeed();

            String text = getResources().getString(R.string.address) + ":" + mCurrentAddress +
                    "\n" +
                    getResources().getString(R.string.accuracy) + ": " + mAccuracy +
                    ", " +
                    getResources().getString(R.string.speed) + ": " + String.format(Locale.US, "%1$.2f km/h", mSpeed * 3.6);

            mTxtLocationData.setText(text);
            // Only fixes under 100 m accuracy touch geocoding. A running lookup is cancelled only
            // when a new one starts.
            if (accuracy < 100) {
                // The first good fix always starts a lookup; later ones only when more than 100 m
                // from the last geocoded fix. For example, a fix 150 m away starts a new lookup,
                // and one 60 m away keeps the old address.
                if (mCurrentLocation == null || location.distanceTo(mCurrentLocation) > 100) {
                    if (mReverseGeocoder != null)
                        mReverseGeocoder.cancel();
                    // mCurrentLocation changes only here, so it tracks the last geocoded point
                    // rather than every fix.
                    mCurrentLocation = location;
                    mReverseGeocoder = new ReverseGeocoder(TestActivity.this, mStringLatitude, mStringLongitude);
                    mReverseGeocoder.execute();
                }
            }
            // Text and stored values update even when paused; only the map drawing waits for
            // visibility.
            if (viewVisible) {
                mMapWrapper.drawLocationAccuracy(location);
            }
        }

        // Timeouts and errors are ignored, so the last stored position strings stay in use for the
        // next packet.
        @Override
        public void onLocationTimeout() {

        }

        @Override
        public void onLocationError() {

        }
    };

    @Override
    public void onImageDownloadAsyncTaskFinished() {
        setBackgroundImage();
    }

    /**
     * Does nothing when no server IP is stored. Otherwise the reply has three outcomes: no login
     * object, an unallocated account, or a configuration to store and apply.
     */
    private void login() {
        if (RenvaTroApplication.getAppContext().getIp() != null) {
            LoginServiceImpl loginService = new LoginServiceImpl();
            loginService.login(new ServiceFinishedListener() {

                @Override
                public void error() {
                    LogRepository.addLog("Unable to connect to the server, contact your provider.");
                    Toast.makeText(TestActivity.this, getResources().getString(R.string.error_network), Toast.LENGTH_LONG).show();
                }

                @Override
                public void finished(Object result) {
                    // A null result is treated as no account for this device.
                    Login login = (Login) result;
                    if (login == null) {
                        LogRepository.addLog("Unallocated account, contact your provider.");
                        Toast.makeText(TestActivity.this, getResources().getString(R.string.sin_cuenta), Toast.LENGTH_LONG).show();
                    } else {
                        // An unallocated account wipes the stored data and shows a dialog that
                        // cannot be dismissed by touch or back; only its button sends the NAK
                        // broadcast.
                        if (login.isUnallocatedAccount()) {
                            RenvaTroApplication.getAppContext().clearData();
                            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(TestActivity.this);
                            dialogBuilder.setMessage(R.string.nak_message);
                            dialogBuilder.setCancelable(false)
                                    .setPositiveButton(R.string.aceptar, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int id) {
                                            Intent intent = new Intent("com.renvatro.android.vigicontrol.NAK_BROADCAST");
                                            TestActivity.this.sendBroadcast(intent);
                                        }
                                    });

                            AlertDialog alert = dialogBuilder.create();
                            alert.setCanceledOnTouchOutside(false);
                            alert.show();
                        } else {
                            // Stores the server-supplied address, port, phone numbers, email,
                            // every alarm code, account id and heartbeat settings in the
                            // application.
                            RenvaTroApplication.getAppContext().setIpReaderConfiguration(login.getIp(), login.getPuerto(),
                                    login.getSmsTel(), login.getCallTel(), login.getEmail(), login.getSosAlarmCode(),
                                    login.getSosCancelAlarmCode(), login.getManAliveAlarmCode(), login.getTestAlarmCode(),
                                    login.getNewsAlarmCode(), login.getArrivalAlarmCode(), login.getDepartureAlarmCode(),
                                    login.getStartedListeningBeaconAlarmCode(), login.getStoppedListeningBeaconAlarmCode(),
                                    login.getUserLoginAlarmCode(), login.getUserLogoutAlarmCode(),
                                    login.getNoMoveAlarmCode(), login.getAccountId(), login.isHbControl(), login.getHbTime());

                            RenvaTroApplication.getAppContext().setTrackingEnabled(login.getTrackingEnabled());
                            RenvaTroApplication.getAppContext().setTrackingDistance(login.getTrackingDistance());
                            RenvaTroApplication.getAppContext().setTrackingTime(login.getTrackingTime());
                            RenvaTroApplication.getAppContext().setCheckpointDistance(login.getCheckpointDistance());
                            RenvaTroApplication.getAppContext().setNoMoveConfiguration(login.getNoMoveEnabled(),
                                    login.getNoMoveDispersion(), login.getNoMoveTimeForAlarm());

                            int previousManAliveEnabled = RenvaTroApplication.getAppContext().getManAliveEnabled(); //used to check if service can be started or should be cancelled
                            RenvaTroApplication.getAppContext().setManAliveConfiguration(login.getManAliveWaitForUserSeconds(),
                                    login.getManAliveEnabled(), login.getManAliveOfflineRandomMin(), login.getManAliveOfflineRandomMax());

                            // Services are started or stopped only for a logged-in user who is not
                            // of the superior type.
                            if (RenvaTroApplication.getAppContext().getUser_2() != null
                                    && RenvaTroApplication.getAppContext().getUser_2().getType() != Constants.USER_TYPE_SUPERIOR) {
                                if (RenvaTroApplication.getAppContext().getUser_2() != null) {
                                    // Tracking mode 2 starts location reporting and no-move value
                                    // 1 starts the no-move service; other values start nothing and
                                    // stop nothing.
                                    if (login.getTrackingEnabled() == 2)
                                        RenvaTroApplication.getAppContext().startGeoLocationReportService();
                                    if (login.getNoMoveEnabled() == 1)
                                        RenvaTroApplication.getAppContext().startNoMoveService();
                                }
                                // Only a change of man-alive state acts: 0 to 1 starts the
                                // service; 1 to any other value clears the stored times, cancels
                                // the service and wipes the offline preferences. If the state is
                                // unchanged, nothing happens.
                                if (login.getManAliveEnabled() == 1) {
                                    if (previousManAliveEnabled == 0) {
                                        RenvaTroApplication.getAppContext().startManAliveConfigService();
                                    }
                                } else {
                                    if (previousManAliveEnabled == 1) {
                                        RenvaTroApplication.getAppContext().clearManAliveDateTimeConfiguration();
                                        RenvaTroApplication.getAppContext().cancelManAliveConfigService();
                                        SharedPreferences.Editor manAliveOfflineEditor = TestActivity.this.getSharedPreferences(AppParams.MAN_ALIVE_OFFLINE_PREFERENCES_NAME, Context.MODE_PRIVATE).edit();
                                        // commit() writes synchronously, so the offline
                                        // preferences are empty before the callback returns.
                                        manAliveOfflineEditor.clear().commit();
                                    }
                                }
                            }


                            // The image download gets an empty listener, so this screen's own
                            // onImageDownloadAsyncTaskFinished is not called from here.
                            RenvaTroApplication.getAppContext().downloadAppImages(new ImageDownloadAsyncTaskListener() {
                                @Override
                                public void onImageDownloadAsyncTaskFinished() {
                                }
                            }, login);
                            LogRepository.addLog("Try connection success.");
                        }
                    }
                }
            }, RenvaTroApplication.getAppContext().getIp(), RenvaTroApplication.getAppContext().getPort(),
                    RenvaTroApplication.getAppContext().getTelefono(),
                    RenvaTroApplication.getAppContext().getDeviceId_2(), android.os.Build.MODEL,
                    android.os.Build.MANUFACTURER, android.os.Build.VERSION.RELEASE,
                    RenvaTroApplication.getDeviceSystem(), RenvaTroApplication.getAppContext().getNombre());
        }
    }

    /**
     * Stores the address so the next location update shows it, then rewrites the text now using
     * the latest accuracy and speed.
     */
    @Override
    public void onReverseGeocoderAsyncTaskFinished(String address) {
        mCurrentAddress = address;

        String text =
                getResources().getString(R.string.address) + ":" + address + ", " +
                        getResources().getString(R.string.accuracy) + ": " + mAccuracy
                        + ", " + getResources().getString(R.string.speed) + ": " +
                        String.format(Locale.US, "%1$.2f km/h", mSpeed * 3.6);
        mTxtLocationData.setText(text);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only this request code is handled; an empty grant array means the prompt was interrupted
        // and only a log line is written.
        if (requestCode == 34) {
            if (grantResults.length <= 0) {
                // If user interaction was interrupted, the permission request is cancelled and you
                // receive empty arrays.
                Log.i(TAG, "User interaction was cancelled.");

            } else if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Permission granted.
                mLocationWrapper.checkPermissionsAndStartLocationUpdates();

            } else {
                // Permission denied.
                showSnackbarPermission();
            }
        }
    }

    /**
     * The snackbar's action opens the system app-details settings for the package name given as a
     * literal, where the user can grant the permission by hand.
     */
    private void showSnackbarPermission() {
        showSnackbarLong(R.string.permission_denied_explanation, R.string.settings,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Build intent that displays the App settings screen.
                        Intent intent = new Intent();
                        intent.setAction(
                                Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.fromParts("package",
                                "com.renvatro.android.vigicontrol", null);
                        intent.setData(uri);
                        // Sets FLAG_ACTIVITY_NEW_TASK, so the settings screen opens as a new task.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                });
    }

    /**
     * Anchored on the window's content root, so it works regardless of which layout is inflated.
     */
    private void showSnackbarLong(int mainTextStringId, int actionStringId,
                                  View.OnClickListener listener) {
        Snackbar.make(findViewById(android.R.id.content),
                getResources().getString(mainTextStringId),
                Snackbar.LENGTH_LONG)
                .setAction(getString(actionStringId), listener).show();
    }
}
