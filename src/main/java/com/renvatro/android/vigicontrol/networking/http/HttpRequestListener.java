package com.renvatro.android.vigicontrol.networking.http;

/**
 * Result of an HttpGetRequest, delivered on the main thread. The response is never null: it is
 * the body on success and "" on a failed request.
 */
public interface HttpRequestListener {

    void onRequestFinished(boolean success, String response);

    void onProgressUpdated(int progress);
}
