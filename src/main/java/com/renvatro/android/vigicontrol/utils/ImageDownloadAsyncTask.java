/*
 * Downloads images one after another on the AsyncTask background thread. Each goes over
 * HttpURLConnection into a .part file beside its target, which is then renamed onto the target.
 * Entries without a URL or local path are skipped, and cancellation stops the loop before the next
 * image. Errors are logged per image without stopping the rest, and onPostExecute then calls the
 * listener.
 */
package com.renvatro.android.vigicontrol.utils;

import android.os.AsyncTask;
import android.util.Log;

import com.renvatro.android.vigicontrol.features.log.domain.repository.LogRepository;
import com.renvatro.android.vigicontrol.model.SPImage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads each image's URL into its local file. An image that can't be downloaded leaves its
 * file as it was. The listener (may be null) is told on the main thread when all are done.
 */
public class ImageDownloadAsyncTask extends AsyncTask<SPImage, Void, Void> {

    private static final String TAG = "@-ImageDownload";
    /**
     * Used for both connecting and reading, so a stalled server costs each image at most 30
     * seconds per phase.
     */
    private static final int TIMEOUT_MS = 30000;

    private final ImageDownloadAsyncTaskListener listener;

    public ImageDownloadAsyncTask(ImageDownloadAsyncTaskListener listener) {
        this.listener = listener;
    }

    @Override
    protected Void doInBackground(SPImage... images) {
        for (SPImage image : images) {
            if (isCancelled())
                break;
            if (image == null || image.getUrl() == null || image.getLocalPath() == null)
                continue;
            download(image.getUrl(), new File(image.getLocalPath()));
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        // AsyncTask calls onPostExecute only when the task was not cancelled, so a cancelled run
        // never reaches the listener.
        if (listener != null)
            listener.onImageDownloadAsyncTaskFinished();
    }

    /**
     * Writes to a temporary file first, so a failed download never leaves a broken image.
     */
    private static void download(String url, File target) {
        HttpURLConnection connection = null;
        File temp = new File(target.getPath() + ".part");
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            int code = connection.getResponseCode();
            // Only 2xx responses are written; a 404 or 500 returns before any file is touched.
            if (code < 200 || code >= 300) {
                Log.w(TAG, "GET " + url + ": " + code);
                return;
            }
            File dir = target.getParentFile();
            // Creates missing parent directories so that FileOutputStream can open the .part file.
            if (dir != null && !dir.exists())
                dir.mkdirs();
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(temp)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1)
                    out.write(buffer, 0, n);
            }
            // renameTo can fail when the target already exists on some file systems, so the target
            // is deleted and the rename tried once more.
            if (!temp.renameTo(target)) {
                target.delete();
                temp.renameTo(target);
            }
        } catch (Exception e) {
            Log.e(TAG, "GET " + url + " failed: " + e.getMessage());
            LogRepository.addLog("IMAGE DOWNLOAD FAILED " + url);
            // Removes a partly written .part file.
            temp.delete();
        } finally {
            if (connection != null)
                connection.disconnect();
        }
    }
}
