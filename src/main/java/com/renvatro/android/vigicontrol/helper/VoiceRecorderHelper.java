package com.renvatro.android.vigicontrol.helper;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.media.MediaRecorder;
import android.util.Log;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.io.File;
import java.io.IOException;

/**
 * Records a voice note (3gpp, AMR narrow band) into a new file of the app. Without the
 * RECORD_AUDIO permission it asks for it (request REQUEST_RECORD_AUDIO) and records nothing.
 */
public class VoiceRecorderHelper {

    private static final String TAG = "@-VoiceRecorderHelper";
    public static final int REQUEST_RECORD_AUDIO = 200;

    private final Activity mActivity;
    private MediaRecorder mRecorder;
    private String mCurrentAudioPath;

    public VoiceRecorderHelper(Activity activity) {
        mActivity = activity;
    }

    /**
     * Returns true when the recording started, false when the permission was only asked for.
     */
    public boolean checkPermissionsAndStartRecording() throws IOException {
        if (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(mActivity, new String[]{Manifest.permission.RECORD_AUDIO}, REQUEST_RECORD_AUDIO);
            return false;
        }
        stopRecording();
        File audioFile = FileUtils.createAudioFile(mActivity);
        mCurrentAudioPath = audioFile.getAbsolutePath();
        mRecorder = new MediaRecorder();
        mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        mRecorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
        mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
        mRecorder.setOutputFile(mCurrentAudioPath);
        try {
            mRecorder.prepare();
            mRecorder.start();
        } catch (IOException | RuntimeException e) {
            mRecorder.release();
            mRecorder = null;
            throw new IOException("Can't record audio: " + e.getMessage(), e);
        }
        return true;
    }

    /**
     * Stops and closes the recording, if one is running. A recording stopped at once has no data
     * and its stop error is only logged.
     */
    public void stopRecording() {
        if (mRecorder == null) {
            return;
        }
        try {
            mRecorder.stop();
        } catch (RuntimeException e) {
            Log.e(TAG, "Stop failed: " + e.getMessage());
        }
        mRecorder.release();
        mRecorder = null;
    }

    public String getCurrentAudioPath() {
        return mCurrentAudioPath;
    }
}
