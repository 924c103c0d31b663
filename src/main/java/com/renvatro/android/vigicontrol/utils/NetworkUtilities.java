/*
 * Small helpers for the server address and for checking whether a network connection is up.
 */
package com.renvatro.android.vigicontrol.utils;

import android.content.Context;
import android.net.ConnectivityManager;

import com.renvatro.android.vigicontrol.application.RenvaTroApplication;

public class NetworkUtilities {

    /**
     * Returns only ip:port, without the protocol prefix or REST path.
     */
    public static String getBaseUrl() {

        return RenvaTroApplication.getAppContext().getIp() + ":" + String.valueOf(RenvaTroApplication.getAppContext().getPort());
    }

    /**
     * Returns true only when an active network exists and reports itself both available and
     * connected. Any exception while querying the system service also yields true, so a failed
     * check counts as connected.
     */
    public static boolean checkInternetConnection(Context context) {

        try {
            ConnectivityManager cm = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            return cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isAvailable() && cm.getActiveNetworkInfo().isConnected();
        } catch (Exception e) {
            return true;
        }
    }
}
