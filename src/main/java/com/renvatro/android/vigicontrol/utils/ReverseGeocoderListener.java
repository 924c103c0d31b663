package com.renvatro.android.vigicontrol.utils;

/**
 * Receives the address found by a ReverseGeocoder, or "N/A", "N/A1" (no address found) or
 * "N/A2" (request failed).
 */
public interface ReverseGeocoderListener extends CustomReverseGeocoderListener {

    void onReverseGeocoderAsyncTaskFinished(String address);

    @Override
    default void onCustomReverseGeocoderAsyncTaskFinished(String addressResult) {
        onReverseGeocoderAsyncTaskFinished(addressResult);
    }
}
