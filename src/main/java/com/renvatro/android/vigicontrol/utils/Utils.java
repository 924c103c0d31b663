package com.renvatro.android.vigicontrol.utils;

import android.app.Activity;

import com.google.zxing.integration.android.IntentIntegrator;

/**
 * Static helpers shared by the screens that send events.
 */
public class Utils {

    /**
     * Opens the QR scanner. The result comes back to the activity's onActivityResult, to be read
     * with IntentIntegrator.parseActivityResult.
     */
    public static void startQRActivity(Activity activity) {
        IntentIntegrator integrator = new IntentIntegrator(activity);
        integrator.setDesiredBarcodeFormats(IntentIntegrator.QR_CODE);
        integrator.setOrientationLocked(false);
        integrator.setBeepEnabled(true);
        integrator.initiateScan();
    }

    /**
     * The guard's free text as one line for an event (it also travels in the SMS fallback): line
     * breaks become spaces and the ends are trimmed. Null gives "".
     */
    public static String messageEncode(String message) {
        if (message == null) {
            return "";
        }
        return message.replaceAll("[\\r\\n]+", " ").trim();
    }

    /**
     * A cache-busting parameter with the current time for a request URL: "&_dc=<ms>", or
     * "?_dc=<ms>" when it is the URL's first parameter.
     */
    public static String getTimeStampParam(boolean isFirstParam) {
        return (isFirstParam ? "?" : "&") + "_dc=" + System.currentTimeMillis();
    }
}
