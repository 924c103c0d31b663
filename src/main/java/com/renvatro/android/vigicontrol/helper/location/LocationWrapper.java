package com.renvatro.android.vigicontrol.helper.location;

/**
 * Something that delivers position updates between a start and a stop.
 */
public interface LocationWrapper {

    void checkPermissionsAndStartLocationUpdates();

    void stopLocationUpdates();
}
