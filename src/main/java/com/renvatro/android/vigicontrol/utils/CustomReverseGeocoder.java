/*
 * Looks up an address for a latitude and longitude by sending an HTTP GET to the server configured
 * in the application, then hands the result text to a listener. The caller builds it with the
 * listener and coordinates, then calls execute. The request is kept in a field so that cancel can
 * stop it. The callback passes the first row's ResultAddress, or a fallback marker: "N/A" when
 * that field is missing, "N/A1" when the server reports no success or no rows, and "N/A2" when the
 * request fails or the reply cannot be parsed.
 */
package com.renvatro.android.vigicontrol.utils;

import android.util.Log;

import com.renvatro.android.vigicontrol.application.RenvaTroApplication;
import com.renvatro.android.vigicontrol.networking.http.HttpGetRequest;
import com.renvatro.android.vigicontrol.networking.http.HttpRequestListener;

import org.json.JSONArray;
import org.json.JSONObject;

public class CustomReverseGeocoder {

    /**
     * May be null or replaced later; each callback path checks it before use.
     */
    private CustomReverseGeocoderListener listener;
    String latitude;
    String longitude;
    HttpGetRequest request;

    /**
     * Coordinates are kept as strings and put into the query text as given.
     */
    public CustomReverseGeocoder(CustomReverseGeocoderListener listener, String latitude, String longitude) {
        this.listener = listener;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    /**
     * Cancel async task
     */
    public void cancel() {

        // request is only set inside execute, so calling cancel before execute does nothing.
        if (request != null)
            request.cancel();
    }

    public void execute() {

        String protocol = RenvaTroApplication.getAppContext().getProtocol();
        String port = String.valueOf(RenvaTroApplication.getAppContext().getPort());
        String baseUrl = protocol + "://" + RenvaTroApplication.getAppContext().getIp() + ":" + port + AppParams.REST_CUSTOM_REVERSE_GEOCODER;
        String url = baseUrl + "GPSLatitude=" + latitude + "&GPSLongitude=" + longitude;

        Log.d("CustomGeoCoder", url);
        request = new HttpGetRequest(url, new HttpRequestListener() {
            /**
             * On Http request finished
             */
            @Override
            public void onRequestFinished(boolean success, String response) {

                // A failed request reports the same "N/A2" marker as a parse error below.
                if (!success) {

                    if (listener != null)
                        listener.onCustomReverseGeocoderAsyncTaskFinished("N/A2");
                    return;
                }

                try {

                    JSONObject root = new JSONObject(response);
                    // The success field must read as the text true; if the key is missing,
                    // getString throws and the catch reports "N/A2".
                    if (root.getString("success").compareTo("true") == 0) {

                        JSONArray rows = root.getJSONArray("rows");
                        // getJSONArray throws when "rows" is absent, which also leads to "N/A2";
                        // an empty array falls through to "N/A1".
                        if (rows != null && rows.length() > 0) {

                            JSONObject obj = rows.getJSONObject(0);
                            // Only the first row is used; any other rows are ignored.
                            String addressResult = obj.optString("ResultAddress", "N/A");
                            if (listener != null)
                                listener.onCustomReverseGeocoderAsyncTaskFinished(addressResult);
                            return;
                        }
                    }

                    if (listener != null)
                        listener.onCustomReverseGeocoderAsyncTaskFinished("N/A1");
                } catch (Exception ex) {
                    if (listener != null)
                        listener.onCustomReverseGeocoderAsyncTaskFinished("N/A2");
                }
            }

            /**
             * On Http request in progress
             */
            @Override
            public void onProgressUpdated(int progress) {
            }
        });

        // request is assigned before execute runs, so cancel can reach it while the request is in
        // flight.
        request.execute();
    }

    public CustomReverseGeocoderListener getListener() {

        return this.listener;
    }

    /**
     * The callback reads this field when the reply arrives, so a listener set after execute, or
     * null, is the one that gets the result.
     */
    public void setListener(CustomReverseGeocoderListener listener) {
        this.listener = listener;
    }
}
