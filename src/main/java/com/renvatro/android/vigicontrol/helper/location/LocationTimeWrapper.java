/*
 * Registers this listener with each enabled provider from CustomLocationManager.enabledProviders
 * on the main looper, stores every position as the app's last location and forwards it to the
 * callback. The flags isRunning and hasLocation are shared by the start, stop, listener and
 * timeout code: a start resets them and the timeout, and a stop makes late updates and timeouts do
 * nothing. There are three error paths: no enabled provider (error posted), a SecurityException
 * while registering (error right away), or the last provider turned off while running (updates
 * stopped, then error).
 */
package com.renvatro.android.vigicontrol.helper.location;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.renvatro.android.vigicontrol.application.RenvaTroApplication;
import com.renvatro.android.vigicontrol.helper.locationold.CustomLocationManager;

import java.util.List;

/**
 * Position updates from the framework's GPS and network providers, delivered to a
 * MyLocationCallback on the main thread. With a timeout, onLocationTimeout is called when no
 * position came that long after the start (updates go on until stopLocationUpdates).
 * Without the location permission the start asks for it with REQUEST_LOCATION_PERMISSION; the
 * activity starts the updates again once it is granted.
 */
public class LocationTimeWrapper implements LocationWrapper, LocationListener {

    private static final String TAG = "@-LocationTimeWrapper";
    public static final int REQUEST_LOCATION_PERMISSION = 34;

    private final Activity mActivity;
    private final MyLocationCallback mCallback;
    private final long mIntervalMs;
    private final long mTimeoutMs;
    private final LocationManager mLocationManager;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * isRunning is true between a start that registered and the next stop; hasLocation is true
     * once the first position of that run arrived.
     */
    private boolean isRunning = false;
    private boolean hasLocation = false;

    private final Runnable mTimeoutRunnable = new Runnable() {
        @Override
        public void run() {
            // Both checks are needed, so that a timeout left over after a stop or after a first
            // position stays silent.
            if (isRunning && !hasLocation) {
                Log.d(TAG, "No position within " + mTimeoutMs + " ms");
                mCallback.onLocationTimeout();
            }
        }
    };

    /**
     * Updates every intervalMs, with no timeout.
     */
    public LocationTimeWrapper(Activity activity, MyLocationCallback callback, long intervalMs) {
        // A timeout of 0 means none, since the start posts the timeout only when it is above 0.
        this(activity, callback, intervalMs, 0L);
    }

    /**
     * Updates every intervalSeconds (0: as often as the providers give them), and a timeout of
     * timeoutMs for the first position.
     */
    public LocationTimeWrapper(Activity activity, MyLocationCallback callback, int intervalSeconds, int timeoutMs) {
        // Seconds become milliseconds in long arithmetic: 30 gives 30000 ms.
        this(activity, callback, intervalSeconds * 1000L, (long) timeoutMs);
    }

    private LocationTimeWrapper(Activity activity, MyLocationCallback callback, long intervalMs, long timeoutMs) {
        mActivity = activity;
        mCallback = callback;
        mIntervalMs = intervalMs;
        mTimeoutMs = timeoutMs;
        mLocationManager = (LocationManager) activity.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
    }

    @Override
    public void checkPermissionsAndStartLocationUpdates() {
        if (!RenvaTroApplication.getAppContext().hasLocationPermission()) {
            ActivityCompat.requestPermissions(mActivity,
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION},
                    REQUEST_LOCATION_PERMISSION);
            return;
        }

        // Stopping first keeps a second start from leaving an old timeout pending or a
        // registration from the previous run.
        stopLocationUpdates();

        List<String> providers = CustomLocationManager.enabledProviders(mLocationManager);
        if (providers.isEmpty()) {
            // Posted, so the error reaches the callback after this method has returned.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    mCallback.onLocationError();
                }
            });
            return;
        }

        try {
            for (String provider : providers) {
                // Minimum distance 0, and both providers feed this listener, so the callback may
                // get GPS and network positions in turn.
                mLocationManager.requestLocationUpdates(provider, mIntervalMs, 0, this, Looper.getMainLooper());
            }
        } catch (SecurityException e) {
            Log.e(TAG, "Location permission lost: " + e.getMessage());
            // Removes any provider registered before the exception, so no updates come without
            // isRunning.
            mLocationManager.removeUpdates(this);
            mCallback.onLocationError();
            return;
        }
        isRunning = true;
        hasLocation = false;
        if (mTimeoutMs > 0) {
            // Counted from this start: with timeoutMs 15000 and no position, onLocationTimeout
            // fires 15 s later, and the updates go on.
            mHandler.postDelayed(mTimeoutRunnable, mTimeoutMs);
        }
    }

    @Override
    public void stopLocationUpdates() {
        isRunning = false;
        mHandler.removeCallbacks(mTimeoutRunnable);
        mLocationManager.removeUpdates(this);
    }

    @Override
    public void onLocationChanged(@NonNull Location location) {
        // Drops updates delivered after a stop.
        if (!isRunning) {
            return;
        }
        hasLocation = true;
        // The first position cancels the timeout for this run.
        mHandler.removeCallbacks(mTimeoutRunnable);
        RenvaTroApplication.getAppContext().setLastLocation(location);
        mCallback.onLocationResult(location);
    }

    // Abstract in LocationListener before API 30 (the app's minimum is 24).
    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(@NonNull String provider) {
    }

    @Override
    public void onProviderDisabled(@NonNull String provider) {
        // Only the last provider turning off counts: turning GPS off while the network provider
        // stays on keeps the updates going.
        if (isRunning && CustomLocationManager.enabledProviders(mLocationManager).isEmpty()) {
            stopLocationUpdates();
            mCallback.onLocationError();
        }
    }
}
