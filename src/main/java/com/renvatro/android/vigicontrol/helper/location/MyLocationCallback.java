package com.renvatro.android.vigicontrol.helper.location;

import android.location.Location;

/**
 * Receives what a location wrapper gets: a position, an error (no provider on or no permission)
 * or a timeout (no position within the wrapper's time).
 */
public abstract class MyLocationCallback {

    public abstract void onLocationResult(Location location);

    public abstract void onLocationError();

    public abstract void onLocationTimeout();
}
