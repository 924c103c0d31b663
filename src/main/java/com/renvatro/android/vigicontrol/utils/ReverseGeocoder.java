package com.renvatro.android.vigicontrol.utils;

/**
 * Finds the address at a position through the app's server; the work is CustomReverseGeocoder's.
 */
public class ReverseGeocoder extends CustomReverseGeocoder {

    public ReverseGeocoder(ReverseGeocoderListener listener, String latitude, String longitude) {
        super(listener, latitude, longitude);
    }
}
