/*
 * Runs one HTTP GET on its own thread and posts the outcome to the listener through a main-looper
 * Handler. The connection field is shared between the worker thread and whoever calls cancel(),
 * which flags the request and disconnects the live connection.
 */
package com.renvatro.android.vigicontrol.networking.http;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * One GET request run on a background thread. The listener gets success (HTTP 2xx) and the body on
 * the main thread; after cancel() it gets nothing.
 */
public class HttpGetRequest {

    private static final String TAG = "@-HttpGetRequest";
    /**
     * The same 30 s limit applies to connecting and to each read; a stall beyond it lands in the
     * catch with success false.
     */
    private static final int TIMEOUT_MS = 30000;

    private final String url;
    private final HttpRequestListener listener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile boolean cancelled = false;
    private volatile HttpURLConnection connection;

    public HttpGetRequest(String url, HttpRequestListener listener) {
        this.url = url;
        this.listener = listener;
    }

    public void execute() {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                boolean success = false;
                String body = "";
                try {
                    connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setConnectTimeout(TIMEOUT_MS);
                    connection.setReadTimeout(TIMEOUT_MS);
                    connection.setRequestMethod("GET");
                    int code = connection.getResponseCode();
                    // For example, 204 counts as success while 304 or 404 do not; for those the
                    // error body is still read, but the listener receives "" instead.
                    success = code >= 200 && code < 300;
                    InputStream in = success ? connection.getInputStream() : connection.getErrorStream();
                    // getErrorStream can return null when there is no body, which leaves body as
                    // "".
                    if (in != null)
                        body = read(in);
                } catch (Exception e) {
                    Log.e(TAG, "GET " + url + " failed: " + e.getMessage());
                    success = false;
                } finally {
                    if (connection != null)
                        connection.disconnect();
                }
                final boolean result = success;
                final String response = success ? body : "";
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The flag is checked when the posted task runs, so a cancel() made after
                        // the request finished but before delivery still drops the callback.
                        if (!cancelled && listener != null)
                            listener.onRequestFinished(result, response);
                    }
                });
            }
        }, "HttpGetRequest");
        thread.start();
    }

    public void cancel() {
        cancelled = true;
        HttpURLConnection c = connection;
        if (c != null)
            c.disconnect();
    }

    /**
     * Reads to end of stream in 8 KB chunks, decodes as UTF-8 whatever charset the server
     * declared, and closes the stream even if reading throws.
     */
    private static String read(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1)
                out.write(buffer, 0, n);
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } finally {
            in.close();
        }
    }
}
