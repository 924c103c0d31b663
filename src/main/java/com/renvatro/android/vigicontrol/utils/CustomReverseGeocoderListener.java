/*
 * Callback that receives the address text or fallback marker from CustomReverseGeocoder.
 */
package com.renvatro.android.vigicontrol.utils;

public interface CustomReverseGeocoderListener {

    void onCustomReverseGeocoderAsyncTaskFinished(String addressResult);
}
