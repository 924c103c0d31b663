package com.renvatro.android.vigicontrol.helper.locationold;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.annotation.NonNull;

import com.renvatro.android.vigicontrol.application.RenvaTroApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * Gets one current position from the GPS and network providers and hands it to a delegate on the
 * main thread. When no provider is on, the location permission is missing or no position comes
 * within TIMEOUT_MS, the delegate gets the no-position values (0.0, 0.0, 0, "OFF").
 */
public class CustomLocationManager implements LocationListener {

    private static final String TAG = "@-CustomLocationManager";
    public static final String SOURCE_OFF = "OFF";
    private static final long TIMEOUT_MS = 10000;

    private final LocationManagerDelegate mDelegate;
    private final LocationManager mLocationManager;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private boolean isFinished = false;

    private final Runnable mTimeoutRunnable = new Runnable() {
        @Override
        public void run() {
            Log.d(TAG, "No position within " + TIMEOUT_MS + " ms");
            finish(null);
        }
    };

    private CustomLocationManager(LocationManagerDelegate delegate, Context context) {
        mDelegate = delegate;
        Context appContext = context != null ? context.getApplicationContext() : RenvaTroApplication.getAppContext();
        mLocationManager = (LocationManager) appContext.getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * Starts one position request. context may be null: the application context is then used.
     */
    public static CustomLocationManager startRetrievingCurrentLocationWithDelegate(LocationManagerDelegate delegate, Context context) {
        CustomLocationManager manager = new CustomLocationManager(delegate, context);
        manager.start();
        return manager;
    }

    /**
     * The GPS and network providers that are on, GPS first.
     */
    public static List<String> enabledProviders(LocationManager manager) {
        List<String> providers = new ArrayList<>();
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            if (manager.isProviderEnabled(provider)) {
                providers.add(provider);
            }
        }
        return providers;
    }

    private void start() {
        List<String> providers = RenvaTroApplication.getAppContext().hasLocationPermission() && mLocationManager != null
                ? enabledProviders(mLocationManager) : new ArrayList<String>();
        if (providers.isEmpty()) {
            // Delivered like a real result, after the caller's current work.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    finish(null);
                }
            });
            return;
        }
        try {
            for (String provider : providers) {
                mLocationManager.requestLocationUpdates(provider, 0, 0, this, Looper.getMainLooper());
            }
            mHandler.postDelayed(mTimeoutRunnable, TIMEOUT_MS);
        } catch (SecurityException e) {
            Log.e(TAG, "Location permission lost: " + e.getMessage());
            finish(null);
        }
    }

    @Override
    public void onLocationChanged(@NonNull Location location) {
        finish(location);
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
        // Waiting is pointless once no provider is left on.
        if (enabledProviders(mLocationManager).isEmpty()) {
            finish(null);
        }
    }

    private void finish(Location location) {
        if (isFinished) {
            return;
        }
        isFinished = true;
        mHandler.removeCallbacks(mTimeoutRunnable);
        mLocationManager.removeUpdates(this);
        if (location != null) {
            RenvaTroApplication.getAppContext().setLastLocation(location);
            mDelegate.locationManagerFinshedWithCoords(this, location.getLongitude(), location.getLatitude(),
                    location.getAccuracy(), location.getProvider());
        } else {
            mDelegate.locationManagerFinshedWithCoords(this, 0.0, 0.0, 0f, SOURCE_OFF);
        }
    }
}
