/*
 * Raises the no-move alarm from location updates and a main-thread timer. Each fix either stays
 * within the dispersion radius of the anchor, leaving the timer running, or becomes the new anchor
 * and restarts the timer. When the timer fires, one EventPacket with the latest position goes to
 * the SendPacketService queue made in onCreate, and the timer starts another full period. Start
 * commands register for updates only once, and each fix rechecks the enabled flag.
 */
package com.renvatro.android.vigicontrol.service.impl;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import com.renvatro.android.vigicontrol.application.RenvaTroApplication;
import com.renvatro.android.vigicontrol.features.log.domain.repository.LogRepository;
import com.renvatro.android.vigicontrol.service.connectivity.SendPacketServiceListener;
import com.renvatro.android.vigicontrol.service.connectivity.impl.EventPacket;
import com.renvatro.android.vigicontrol.service.connectivity.impl.JsonPostPacketSender;
import com.renvatro.android.vigicontrol.service.connectivity.impl.SendPacketService;
import com.renvatro.android.vigicontrol.utils.AppParams;
import com.renvatro.android.vigicontrol.utils.ToolBox;

/**
 * No-move alarm: while enabled (noMoveEnabled 1), sends the no-move event when the device has stayed
 * within the configured dispersion (metres) of one place for the configured time (minutes). The time
 * starts again when it moves out of that circle, and after each alarm.
 */
public class NoMoveService extends Service implements LocationListener {

    private static final String TAG = "@-NoMoveService";
    public static final String ALARM_NAME = "NO_MOVE";
    /**
     * Minimum time between updates requested from the provider. The distance filter is 0, so fixes
     * arrive by time alone.
     */
    private static final long UPDATE_INTERVAL_MS = 30000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private LocationManager locationManager;
    /**
     * Set only after a registration succeeded. It keeps repeated start commands from registering
     * again and tells onDestroy whether to remove updates.
     */
    private boolean listening = false;
    private long queueId;

    /**
     * Centre of the circle the device has stayed in, and the last fix.
     */
    private Location anchor;
    /**
     * Most recent fix; sendNoMoveAlarm reports this position in preference to the anchor.
     */
    private Location lastLocation;

    private final Runnable noMoveCheck = new Runnable() {
        @Override
        public void run() {
            sendNoMoveAlarm();
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        queueId = SendPacketService.getInstance().createQueue(new JsonPostPacketSender(AppParams.REST_EVENTS));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        RenvaTroApplication app = RenvaTroApplication.getAppContext();
        // Needs no-move enabled, a server IP and location permission; without them the service
        // stops and the system does not recreate it.
        if (app.getNoMoveEnabled() != 1 || app.getIp() == null || !app.hasLocationPermission()) {
            stopSelf();
            return START_NOT_STICKY;
        }
        // Later start commands do not register again. The dispersion is still reread at each fix
        // and the alarm time at each timer restart.
        if (!listening) {
            locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            try {
                locationManager.requestLocationUpdates(GeoLocationReportService.provider(locationManager),
                        UPDATE_INTERVAL_MS, 0, this, Looper.getMainLooper());
                listening = true;
                LogRepository.addLog("NO_MOVE STARTED " + app.getNoMoveTimeForAlarm() + " min / " + app.getNoMoveDispersion() + " m");
            } catch (SecurityException | IllegalArgumentException e) {
                Log.e(TAG, "No location updates: " + e.getMessage());
                stopSelf();
            }
        }
        return START_STICKY;
    }

    @Override
    public void onLocationChanged(Location location) {
        RenvaTroApplication app = RenvaTroApplication.getAppContext();
        if (app.getNoMoveEnabled() != 1) {
            stopSelf();
            return;
        }
        lastLocation = location;
        // For example, with a dispersion of 50 m a fix 30 m from the anchor leaves the timer
        // running, while one 60 m away becomes the new anchor. A fix exactly 50 m away counts as
        // still.
        if (anchor == null || anchor.distanceTo(location) > app.getNoMoveDispersion()) {
            // Moved out of the circle (or first fix): the still time starts again here.
            anchor = location;
            restartTimer();
        }
    }

    private void restartTimer() {
        // Removing first keeps at most one pending check.
        handler.removeCallbacks(noMoveCheck);
        // Times below one minute are raised to one: a setting of 10 gives 600000 ms, and 0 gives
        // 60000 ms.
        long time = Math.max(RenvaTroApplication.getAppContext().getNoMoveTimeForAlarm(), 1) * 60000L;
        handler.postDelayed(noMoveCheck, time);
    }

    private void sendNoMoveAlarm() {
        RenvaTroApplication app = RenvaTroApplication.getAppContext();
        Location location = lastLocation != null ? lastLocation : anchor;
        // Without a position or a logged-in user nothing is sent, and the timer just starts a new
        // period.
        if (location == null || app.getUser_2() == null) {
            restartTimer();
            return;
        }
        LogRepository.addLog("NO_MOVE ALARM");
        EventPacket packet = new EventPacket(new SendPacketServiceListener() {
            @Override
            public void onSendProgress(int progress) {
            }

            @Override
            public void onSendComplete(String packetId, long queueId, String response) {
                LogRepository.addLog("NO_MOVE ALARM SENT");
            }

            @Override
            public void onSendFailed(String packetId, long queueId) {
                LogRepository.addLog("NO_MOVE ALARM FAILED");
            }
        }, System.currentTimeMillis(), ALARM_NAME, app.getPacketid(), 0, app.getNoMoveAlarmCode(),
                app.getAccountId(), app.getDeviceId_2(), String.valueOf(location.getLatitude()),
                String.valueOf(location.getLongitude()), String.valueOf(location.getAccuracy()),
                location.getProvider(), "1", "", "", "", "", app.getUser_2().getNumericId(), "", "", "",
                ToolBox.getBatteryLevel(this), "");
        SendPacketService.getInstance().sendPacket(packet, queueId);
        // Still not moving: it alarms again after another full period.
        restartTimer();
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }

    @Override
    public void onDestroy() {
        // Removing the pending check keeps an alarm from firing after the service is destroyed.
        handler.removeCallbacks(noMoveCheck);
        if (locationManager != null && listening)
            locationManager.removeUpdates(this);
        listening = false;
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
