package com.renvatro.android.vigicontrol.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.telephony.SmsManager;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.renvatro.android.vigicontrol.application.RenvaTroApplication;
import com.renvatro.android.vigicontrol.features.log.domain.repository.LogRepository;

/**
 * Sends a text message from the device.
 */
public class SmsSender {

    private static final String TAG = "@-SmsSender";

    /**
     * @param subscriptionId the SIM's subscription id; 0 uses the default SMS subscription
     * @throws RuntimeException when the message cannot be handed to the system (no permission,
     *                          no number)
     */
    public static void sendSMS(Context context, String number, String text, int subscriptionId) {
        if (number == null || number.trim().isEmpty())
            throw new IllegalArgumentException("No SMS number");
        if (context == null)
            context = RenvaTroApplication.getAppContext();
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.SEND_SMS) != PackageManager.PERMISSION_GRANTED)
            throw new SecurityException("SEND_SMS not granted");

        SmsManager smsManager = subscriptionId > 0
                ? SmsManager.getSmsManagerForSubscriptionId(subscriptionId)
                : SmsManager.getDefault();
        // Callers send parts that fit one message each (PacketSenderImpl: 110 characters plus the header).
        smsManager.sendTextMessage(number, null, text, null, null);

        Log.d(TAG, "SMS to " + number + ": " + text);
        LogRepository.addLog("SMS SENT TO " + number);
    }
}
