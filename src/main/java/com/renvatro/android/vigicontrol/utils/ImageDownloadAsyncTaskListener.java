package com.renvatro.android.vigicontrol.utils;

/**
 * Told when an ImageDownloadAsyncTask has finished with all its images.
 */
public interface ImageDownloadAsyncTaskListener {

    void onImageDownloadAsyncTaskFinished();
}
