/*
 * Records a video through the legacy Camera API: the camera is opened, unlocked and handed to a
 * MediaRecorder whose preview goes to a SurfaceView built in onCreateView. The surface callback
 * starts recording only when CAMERA and RECORD_AUDIO are both granted, and a one-second
 * main-thread timer updates the elapsed-time label. The flags mRecording, mMaxDurationReached and
 * mFinished are shared by surfaceCreated, the recorder's info listener, stopRecording, fail and
 * onDestroyView, so each way of ending runs at most once. Both stop paths go through release,
 * which frees the recorder before the camera.
 */
package com.renvatro.android.vigicontrol.features.videorecord;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.renvatro.android.vigicontrol.databinding.FragmentVideoRecordBinding;

import java.io.File;

/**
 * Records a video (camera preview, MediaRecorder, mp4 with sound) into the file given to
 * newInstance. Recording starts as soon as the preview surface exists and ends with stopRecording
 * or at MAX_DURATION_MS. The host activity is told the outcome through OnVideoFragmentListener.
 */
public class VideoRecordFragment extends Fragment implements SurfaceHolder.Callback {

    private static final String TAG = "@-VideoRecordFragment";
    private static final String ARG_FILE_PATH = "filePath";
    private static final String ARG_FRONT_CAMERA = "frontCamera";
    /**
     * Passed to setMaxDuration: after 30000 ms (30 s) the recorder stops by itself, and the info
     * listener then reports onVideoTimeComplete.
     */
    private static final int MAX_DURATION_MS = 30000;

    /**
     * onVideoRecordError comes from fail (permission missing or start failed) and from a stop that
     * leaves no usable file; onVideoTimeComplete comes from the info listener; the other two come
     * from stopRecording.
     */
    public interface OnVideoFragmentListener {
        void onVideoRecordComplete();

        void onVideoRecordError();

        void onVideoTimeComplete();

        void onVideoCancelBeforeStart();
    }

    private FragmentVideoRecordBinding binding;
    /**
     * Null when the host does not implement the interface, and again after onDetach, so every call
     * checks it first.
     */
    private OnVideoFragmentListener mListener;
    private ActivityResultLauncher<String[]> mPermissionLauncher;
    /**
     * Main-looper handler that runs the timer ticks and the posted error callback.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private String mFilePath;
    private boolean mFrontCamera;
    private Camera mCamera;
    private MediaRecorder mMediaRecorder;
    private boolean mRecording = false;
    private boolean mMaxDurationReached = false;
    // Set once the recording is stopped, cancelled or failed; later calls do nothing.
    private boolean mFinished = false;
    /**
     * Whole seconds since recording started, counted by the timer ticks rather than read from the
     * recorder.
     */
    private int mSeconds = 0;

    private final Runnable mTimerRunnable = new Runnable() {
        @Override
        public void run() {
            mSeconds++;
            // Pads the seconds to two digits: 5 gives "0:05", 75 gives 75/60 = 1 and 75%60 = 15,
            // so "1:15".
            binding.labelTime.setText(mSeconds / 60 + ":" + (mSeconds % 60 > 9 ? "" : "0") + mSeconds % 60);
            // Reschedules itself each second until stopRecording or onDestroyView removes it.
            mHandler.postDelayed(this, 1000);
        }
    };

    public static VideoRecordFragment newInstance(String filePath, boolean frontCamera) {
        VideoRecordFragment fragment = new VideoRecordFragment();
        Bundle args = new Bundle();
        args.putString(ARG_FILE_PATH, filePath);
        args.putBoolean(ARG_FRONT_CAMERA, frontCamera);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof OnVideoFragmentListener) {
            mListener = (OnVideoFragmentListener) context;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requireArguments throws if the fragment was not built through newInstance.
        mFilePath = requireArguments().getString(ARG_FILE_PATH);
        mFrontCamera = requireArguments().getBoolean(ARG_FRONT_CAMERA);
        // The answer needs no handling here: the next press records once both are granted.
        mPermissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), result -> {
        });
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentVideoRecordBinding.inflate(inflater, container, false);
        binding.labelTime.setText("0:00");
        // The preview surface is added in code, and its holder calls surfaceCreated once the
        // surface exists.
        SurfaceView preview = new SurfaceView(requireContext());
        preview.getHolder().addCallback(this);
        binding.fraVideorecordCameraPreview.addView(preview);
        return binding.getRoot();
    }

    @Override
    public void surfaceCreated(@NonNull SurfaceHolder holder) {
        // A surface created again after the recording ended, or while it runs, must not open the
        // camera a second time.
        if (mFinished || mRecording) {
            return;
        }
        String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
        for (String permission : permissions) {
            // If either permission is missing, both are requested and the attempt ends at once as
            // an error, with nothing opened yet.
            if (ContextCompat.checkSelfPermission(requireContext(), permission) != PackageManager.PERMISSION_GRANTED) {
                mPermissionLauncher.launch(permissions);
                fail();
                return;
            }
        }
        try {
            int cameraId = findCamera();
            mCamera = Camera.open(cameraId);
            // Turns the preview by 90 degrees for portrait display.
            mCamera.setDisplayOrientation(90);
            // MediaRecorder can use the camera only when it is unlocked; release locks it again
            // before releasing it.
            mCamera.unlock();
            mMediaRecorder = new MediaRecorder();
            mMediaRecorder.setCamera(mCamera);
            mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
            mMediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
            // The sources must be set before setProfile, which sets the output format, encoders
            // and size from the camera's low-quality profile.
            mMediaRecorder.setProfile(CamcorderProfile.get(cameraId, CamcorderProfile.QUALITY_LOW));
            // Stored in the mp4 so that players rotate it: 270 for the front camera, 90 for the
            // back.
            mMediaRecorder.setOrientationHint(mFrontCamera ? 270 : 90);
            mMediaRecorder.setOutputFile(mFilePath);
            mMediaRecorder.setMaxDuration(MAX_DURATION_MS);
            mMediaRecorder.setOnInfoListener((mr, what, extra) -> {
                if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED) {
                    // The recorder has already stopped, so stopRecording must skip stop().
                    mMaxDurationReached = true;
                    if (mListener != null) {
                        mListener.onVideoTimeComplete();
                    }
                }
            });
            mMediaRecorder.setPreviewDisplay(holder.getSurface());
            mMediaRecorder.prepare();
            mMediaRecorder.start();
            mRecording = true;
            // The first tick comes one second after start, matching the "0:00" label set in
            // onCreateView.
            mHandler.postDelayed(mTimerRunnable, 1000);
        } catch (Exception e) {
            Log.e(TAG, "video recording could not start", e);
            // fail releases whatever was opened before the exception, camera and recorder alike.
            fail();
        }
    }

    @Override
    public void surfaceChanged(@NonNull SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(@NonNull SurfaceHolder holder) {
    }

    /**
     * Returns the first camera facing the wanted way, or id 0 when there is none; asking for the
     * front camera on a device with only a back camera gives 0.
     */
    private int findCamera() {
        int wanted = mFrontCamera ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int id = 0; id < Camera.getNumberOfCameras(); id++) {
            Camera.getCameraInfo(id, info);
            if (info.facing == wanted) {
                return id;
            }
        }
        return 0;
    }

    /**
     * Ends the recording. A recording that had not started yet is reported as cancelled; one that
     * leaves no usable file (stopped right after its start) as an error, posted so that it reaches
     * the host after the host's own stop call has returned.
     */
    public void stopRecording() {
        if (mFinished) {
            return;
        }
        mFinished = true;
        mHandler.removeCallbacks(mTimerRunnable);
        // Not recording yet, for example before the surface existed: nothing was written, so the
        // host gets a cancel instead.
        if (!mRecording) {
            release();
            if (mListener != null) {
                mListener.onVideoCancelBeforeStart();
            }
            return;
        }
        try {
            if (!mMaxDurationReached) {
                mMediaRecorder.stop();
            }
        } catch (RuntimeException e) {
            // stop throws a RuntimeException when no data was written; the partial file is then
            // deleted.
            release();
            new File(mFilePath).delete();
            // Keeps the current listener for the posted call, because onDetach may clear mListener
            // before it runs.
            final OnVideoFragmentListener listener = mListener;
            if (listener != null) {
                mHandler.post(listener::onVideoRecordError);
            }
            return;
        }
        release();
        if (mListener != null) {
            mListener.onVideoRecordComplete();
        }
    }

    private void fail() {
        // Sets mFinished so that a later stopRecording does nothing and reports no second result.
        mFinished = true;
        release();
        if (mListener != null) {
            mListener.onVideoRecordError();
        }
    }

    private void release() {
        // The recorder is reset and released before the camera is locked, since it holds the
        // unlocked camera.
        mRecording = false;
        if (mMediaRecorder != null) {
            mMediaRecorder.reset();
            mMediaRecorder.release();
            mMediaRecorder = null;
        }
        if (mCamera != null) {
            mCamera.lock();
            mCamera.release();
            mCamera = null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Leaving the screen while recording drops the recording without telling the host.
        mFinished = true;
        mHandler.removeCallbacks(mTimerRunnable);
        release();
        binding = null;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Later callbacks, including the recorder's info listener, then skip the detached host.
        mListener = null;
    }
}
