package com.renvatro.android.vigicontrol.features.base;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.renvatro.android.vigicontrol.R;
import com.renvatro.android.vigicontrol.application.RenvaTroApplication;
import com.renvatro.android.vigicontrol.utils.PermissionManager;

/**
 * Base of the app's screens. Each screen finds and sets up its views in findAndInitViews, which it
 * calls itself once its layout is set (some set it before this onCreate runs, some after). The
 * loading overlay is the view_loading layout included as include_loading, and the background is
 * the vieContentPage view. Every screen closes on the NAK broadcast that ServerActivity and
 * TestActivity send once the app's data is cleared for a device with no account, so that the next
 * start goes through the set-up again.
 */
public abstract class RenvaTroActivity extends AppCompatActivity {

    private static final String TAG = "@-RenvaTroActivity";

    protected abstract void findAndInitViews();

    private final BroadcastReceiver nakReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerReceiver(nakReceiver, new IntentFilter("com.renvatro.android.vigicontrol.NAK_BROADCAST"));
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(nakReceiver);
        super.onDestroy();
    }

    private View findLoadingView() {
        View loading = findViewById(R.id.include_loading);
        if (loading == null) {
            loading = findViewById(R.id.view_loading);
        }
        return loading;
    }

    public void showLoading() {
        View loading = findLoadingView();
        if (loading != null) {
            loading.setVisibility(View.VISIBLE);
        }
    }

    public void hideLoading() {
        View loading = findLoadingView();
        if (loading != null) {
            loading.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the loading overlay with text as its message.
     */
    public void showLoadingText(String text) {
        View loading = findLoadingView();
        if (loading == null) {
            return;
        }
        TextView message = loading.findViewById(R.id.view_loading_txt_msg);
        if (message != null) {
            message.setText(text);
        }
        loading.setVisibility(View.VISIBLE);
    }

    /**
     * Puts the account's downloaded background on the vieContentPage view: the density image when
     * there is one, else the single background image. Without either the layout's own background
     * stays.
     */
    protected void setBackgroundImage() {
        View contentPage = findViewById(R.id.vieContentPage);
        if (contentPage == null) {
            return;
        }
        BitmapDrawable background = RenvaTroApplication.getAppContext().getBakgroundImageBitmap();
        if (background == null) {
            background = RenvaTroApplication.getAppContext().getBGImageBitmap();
        }
        if (background != null) {
            contentPage.setBackground(background);
        }
    }

    /**
     * Reminder alarms need exact alarms. Where the user can deny them (Android 12 and later) and
     * has, this opens the system screen that grants them to the app.
     */
    protected void checkAlarmPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && !PermissionManager.INSTANCE.alarmPermissionGranted()) {
            Intent intent = new Intent(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM, Uri.parse("package:" + getPackageName()));
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Log.e(TAG, "No screen for exact alarms: " + e.getMessage());
            }
        }
    }

    /**
     * Glide must not load into a screen that is finishing or gone.
     */
    public boolean isValidContextForGlide(Context context) {
        if (context == null) {
            return false;
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return !activity.isDestroyed() && !activity.isFinishing();
        }
        return true;
    }
}
