package com.renvatro.android.vigicontrol.utils;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.BatteryManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;

import com.renvatro.android.vigicontrol.application.RenvaTroApplication;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Small device helpers used across the screens.
 */
public class ToolBox {

    private static final String TAG = "@-ToolBox";

    /**
     * The battery charge in percent, or -1 when the system does not report it.
     */
    public static int getBatteryLevel(Context context) {
        Intent battery = context.getApplicationContext().registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (battery == null) {
            return -1;
        }
        int level = battery.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = battery.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
        if (level < 0 || scale <= 0) {
            return -1;
        }
        return Math.round(level * 100f / scale);
    }

    /**
     * Now as "yyyy-MM-dd HH:mm:ss".
     */
    public static String getLogDateString() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }

    public static void setAlpha(float alpha, View view) {
        if (view != null) {
            view.setAlpha(alpha);
        }
    }

    /**
     * Replaces the {dpi} token of an image URL with the density bucket of this screen (ldpi, mdpi,
     * hdpi, xhdpi, xxhdpi or xxxhdpi), e.g. "/ANDROID/logo-{dpi}.png" gives
     * "/ANDROID/logo-xhdpi.png" on a 320 dpi screen.
     */
    public static String setDPI(String url) {
        if (url == null) {
            return null;
        }
        int dpi = RenvaTroApplication.getAppContext().getResources().getDisplayMetrics().densityDpi;
        String bucket;
        if (dpi <= DisplayMetrics.DENSITY_LOW) {
            bucket = "ldpi";
        } else if (dpi <= DisplayMetrics.DENSITY_MEDIUM) {
            bucket = "mdpi";
        } else if (dpi <= DisplayMetrics.DENSITY_HIGH) {
            bucket = "hdpi";
        } else if (dpi <= DisplayMetrics.DENSITY_XHIGH) {
            bucket = "xhdpi";
        } else if (dpi <= DisplayMetrics.DENSITY_XXHIGH) {
            bucket = "xxhdpi";
        } else {
            bucket = "xxxhdpi";
        }
        return url.replace("{dpi}", bucket);
    }

    /**
     * True when the device has Bluetooth Low Energy, which beacons need.
     */
    public static boolean isDeviceCompatibleWithBeacons(Context context) {
        if (!context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            return false;
        }
        BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        BluetoothAdapter adapter = manager != null ? manager.getAdapter() : null;
        return adapter != null;
    }

    /**
     * Opens the messaging app on a message to number with text filled in, for the user to finish
     * and send.
     */
    public static void sendSMS(Context context, String text, String number) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + (number == null ? "" : number)));
        intent.putExtra("sms_body", text);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.e(TAG, "No messaging app: " + e.getMessage());
        }
    }
}
