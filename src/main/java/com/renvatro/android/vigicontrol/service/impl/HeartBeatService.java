/*
 * Sends a heartbeat event on a repeating main-thread Handler timer while heartbeat control is on.
 * onStartCommand picks the first beat from the time stored in preferences. schedule stores each
 * target time before posting the runnable, and the runnable sends one EventPacket and schedules
 * the next beat one period later. The period is recomputed from the current HBtime on every use,
 * and sending rechecks the control flag, so switching it off stops the service at the next beat.
 */
package com.renvatro.android.vigicontrol.service.impl;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.renvatro.android.vigicontrol.application.RenvaTroApplication;
import com.renvatro.android.vigicontrol.features.log.domain.repository.LogRepository;
import com.renvatro.android.vigicontrol.service.connectivity.SendPacketServiceListener;
import com.renvatro.android.vigicontrol.service.connectivity.impl.EventPacket;
import com.renvatro.android.vigicontrol.service.connectivity.impl.JsonPostPacketSender;
import com.renvatro.android.vigicontrol.service.connectivity.impl.SendPacketService;
import com.renvatro.android.vigicontrol.utils.AppParams;
import com.renvatro.android.vigicontrol.utils.Constants;
import com.renvatro.android.vigicontrol.utils.ToolBox;

/**
 * Heartbeat: while the account has heartbeat control (HBcontrol), sends the heartbeat event every
 * HBtime minutes (Constants.HEART_BEAT_RATE when none is set). The time of the next one is kept in
 * preferences, so a restarted service keeps the rhythm.
 */
public class HeartBeatService extends Service {

    public static final String ALARM_NAME = "HEARTBEAT";

    /**
     * Main-looper handler, so beats run on the main thread; only the beat runnable is ever posted
     * to it.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private long queueId;

    /**
     * Sends first, then schedules from the current time, so each period counts from when the beat
     * actually ran rather than from the stored target.
     */
    private final Runnable beat = new Runnable() {
        @Override
        public void run() {
            sendHeartBeat();
            schedule(System.currentTimeMillis() + rateMillis());
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        queueId = SendPacketService.getInstance().createQueue(new JsonPostPacketSender(AppParams.REST_EVENTS));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        RenvaTroApplication app = RenvaTroApplication.getAppContext();
        if (!app.isHbControl() || app.getIp() == null) {
            // The stored time is dropped when heartbeats are off, so a later start begins with an
            // immediate beat rather than an old target.
            getPreferences().edit().remove(AppParams.HEART_BEAT_NEXT_ATTEMPT).apply();
            stopSelf();
            return START_NOT_STICKY;
        }

        long next = getPreferences().getLong(AppParams.HEART_BEAT_NEXT_ATTEMPT, 0);
        long now = System.currentTimeMillis();
        // A stored time further away than one period belongs to an older rate.
        if (next <= now || next > now + rateMillis())
            next = now;
        schedule(next);
        return START_STICKY;
    }

    private long rateMillis() {
        int minutes = RenvaTroApplication.getAppContext().getHbTime();
        // An HBtime of zero or less falls back to Constants.HEART_BEAT_RATE. For example, HBtime 5
        // gives 5 * 60000 = 300000 ms, and the long literal keeps the product from overflowing
        // int.
        return (minutes > 0 ? minutes : Constants.HEART_BEAT_RATE) * 60000L;
    }

    private void schedule(long time) {
        getPreferences().edit().putLong(AppParams.HEART_BEAT_NEXT_ATTEMPT, time).apply();
        // Removing first leaves exactly one pending beat even when a start command arrives while
        // one is queued; a target already past is posted with delay 0.
        handler.removeCallbacks(beat);
        handler.postDelayed(beat, Math.max(time - System.currentTimeMillis(), 0));
    }

    private SharedPreferences getPreferences() {
        return getSharedPreferences(AppParams.HEART_BEAT_PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    private void sendHeartBeat() {
        RenvaTroApplication app = RenvaTroApplication.getAppContext();
        if (!app.isHbControl()) {
            stopSelf();
            return;
        }
        // With no last known location the packet carries 0 for latitude, longitude and accuracy,
        // and OFF as provider.
        Location location = app.getLastLocation();
        long userId = app.getUser_2() != null ? app.getUser_2().getNumericId() : 0;
        EventPacket packet = new EventPacket(new SendPacketServiceListener() {
            @Override
            public void onSendProgress(int progress) {
            }

            @Override
            public void onSendComplete(String packetId, long queueId, String response) {
                LogRepository.addLog("HEARTBEAT SENT");
            }

            @Override
            public void onSendFailed(String packetId, long queueId) {
                LogRepository.addLog("HEARTBEAT FAILED");
            }
        }, System.currentTimeMillis(), ALARM_NAME, app.getPacketid(), 0, Constants.EVENT_ALARM_HEARTBEAT,
                app.getAccountId(), app.getDeviceId_2(),
                location != null ? String.valueOf(location.getLatitude()) : "0",
                location != null ? String.valueOf(location.getLongitude()) : "0",
                location != null ? String.valueOf(location.getAccuracy()) : "0",
                location != null ? location.getProvider() : "OFF",
                "1", "", "", "", "", userId, "", "", "", ToolBox.getBatteryLevel(this), "");
        // Turns off the packet's send-SMS-on-failure option for heartbeats.
        packet.setSendSmsOnFail(false);
        SendPacketService.getInstance().sendPacket(packet, queueId);
    }

    @Override
    public void onDestroy() {
        // Cancels the pending beat. The next time stays in preferences, so a recreated service
        // keeps the rhythm.
        handler.removeCallbacks(beat);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
