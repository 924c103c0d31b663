/*
 * Runs position tracking as a started service. Each start command rereads the tracking settings
 * from RenvaTroApplication and then either stops the service or (re)registers this object for
 * location updates on the main looper. Each fix that arrives becomes a TrackingPacket sent through
 * the SendPacketService queue that onCreate creates once. The listening flag is shared by
 * startUpdates and onDestroy, so updates are removed only when a registration succeeded.
 */
package com.renvatro.android.vigicontrol.service.impl;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import com.renvatro.android.vigicontrol.application.RenvaTroApplication;
import com.renvatro.android.vigicontrol.features.log.domain.repository.LogRepository;
import com.renvatro.android.vigicontrol.helper.locationold.CustomLocationManager;
import com.renvatro.android.vigicontrol.service.connectivity.impl.JsonPostPacketSender;
import com.renvatro.android.vigicontrol.service.connectivity.impl.SendPacketService;
import com.renvatro.android.vigicontrol.service.connectivity.impl.TrackingPacket;
import com.renvatro.android.vigicontrol.utils.AppParams;
import com.renvatro.android.vigicontrol.utils.ToolBox;

import java.util.List;

/**
 * Position tracking: while tracking is enabled (trackingEnabled 2), sends the device's position to
 * the positions table every configured time (trackingTime, seconds) and distance (trackingDistance,
 * metres). It stops when tracking is not enabled.
 */
public class GeoLocationReportService extends Service implements LocationListener {

    private static final String TAG = "@-GeoLocationReport";
    /**
     * Value that getTrackingEnabled must return for the service to run. Any other value stops it,
     * both at start and on each later fix.
     */
    public static final int TRACKING_ENABLED = 2;

    private LocationManager locationManager;
    /**
     * Queue id that SendPacketService returns in onCreate; every tracking packet of this instance
     * goes through it.
     */
    private long queueId;
    /**
     * True only after requestLocationUpdates returned without an exception.
     */
    private boolean listening = false;

    @Override
    public void onCreate() {
        super.onCreate();
        queueId = SendPacketService.getInstance().createQueue(new JsonPostPacketSender(AppParams.REST_TRACKING));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        RenvaTroApplication app = RenvaTroApplication.getAppContext();
        // Without tracking enabled or without a server IP nothing is sent, and START_NOT_STICKY
        // keeps the system from recreating the service after it is killed.
        if (app.getTrackingEnabled() != TRACKING_ENABLED || app.getIp() == null) {
            stopSelf();
            return START_NOT_STICKY;
        }
        if (!app.hasLocationPermission()) {
            LogRepository.addLog("TRACKING: NO LOCATION PERMISSION");
            stopSelf();
            return START_NOT_STICKY;
        }

        // (Re)starts the updates with the configuration read now.
        startUpdates(app.getTrackingTime(), app.getTrackingDistance());
        // START_STICKY asks the system to recreate the service if it is killed, and the recreated
        // start rereads the settings the same way.
        return START_STICKY;
    }

    private void startUpdates(int timeSeconds, int distanceMeters) {
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // A second start command removes the earlier registration before the new one, so changed
        // time or distance settings take effect.
        if (listening)
            locationManager.removeUpdates(this);
        // Negative settings are clamped to zero. For example, trackingTime 60 gives minTime 60000
        // ms and -5 gives 0; the long literal keeps the product from overflowing int.
        long minTime = Math.max(timeSeconds, 0) * 1000L;
        float minDistance = Math.max(distanceMeters, 0);
        try {
            locationManager.requestLocationUpdates(provider(locationManager), minTime, minDistance, this, Looper.getMainLooper());
            listening = true;
            LogRepository.addLog("TRACKING STARTED " + timeSeconds + " s / " + distanceMeters + " m");
        } catch (SecurityException | IllegalArgumentException e) {
            Log.e(TAG, "No location updates: " + e.getMessage());
            stopSelf();
        }
    }

    /**
     * GPS when it is on, else the network provider when it is on, else GPS (it reports once turned on).
     */
    static String provider(LocationManager locationManager) {
        List<String> enabled = CustomLocationManager.enabledProviders(locationManager);
        // NoMoveService calls this too, so both services pick their provider the same way.
        return enabled.isEmpty() ? LocationManager.GPS_PROVIDER : enabled.get(0);
    }

    @Override
    public void onLocationChanged(Location location) {
        RenvaTroApplication app = RenvaTroApplication.getAppContext();
        // The setting is checked on every fix, so turning tracking off takes effect at the next
        // position even without a new start command.
        if (app.getTrackingEnabled() != TRACKING_ENABLED) {
            stopSelf();
            return;
        }
        // With no logged-in user the packet carries user id 0.
        long userId = app.getUser_2() != null ? app.getUser_2().getNumericId() : 0;
        TrackingPacket packet = new TrackingPacket(null, app.getPacketid(), app.getAccountId(), app.getDeviceId_2(),
                userId, location, ToolBox.getBatteryLevel(this));
        SendPacketService.getInstance().sendPacket(packet, queueId);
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
        if (locationManager != null && listening)
            locationManager.removeUpdates(this);
        listening = false;
        LogRepository.addLog("TRACKING STOPPED");
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
