package com.renvatro.android.vigicontrol.service.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import com.renvatro.android.vigicontrol.AppHost;
import com.renvatro.android.vigicontrol.model.PendingEvent;
import com.renvatro.android.vigicontrol.utils.Constants;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.stream.Collectors;

public class SendPendingEventServiceTest extends AppHost {

    /** J29: the events and files kept on the device go out once home opens, each removed when the server took it. */
    @Test
    public void homeResendsTheKeptEventsAndFilesAndRemovesEachOnceSent() throws Exception {
        android.app.Activity login = southLogin();
        File photo = new File(app.getFilesDir(), "IMG_20261217.jpg");
        Files.write(photo.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2});
        app.addPendingEventToSend(Constants.ALARM_EVENT, event(1_797_000_000_000L, "V01").toString());
        app.addPendingEventToSend(Constants.FILE_EVENT,
                new JSONObject().put("file", photo.getPath()).put("contentType", "image/jpeg").toString());

        logIn(login, "guard2", "2222");
        run(SendPendingEventService.class);
        await(() -> app.getPendingEventsToSend().isEmpty());

        assertTrue(server.events().stream().anyMatch(e -> e.get("alarmCode").equals("V01")
                && e.get("dateTime").equals("1797000000000") && e.get("packetId").equals("77")));
        assertEquals(Arrays.asList("IMG_20261217.jpg"), server.uploadedFiles());
    }

    @Test
    public void aRefusedEventStaysForARetryInAMinuteAndAFileThatIsGoneIsDropped() throws Exception {
        app.setIpPort("127.0.0.1", String.valueOf(server.port()), "Mobile South 1", "+5491155550003");
        app.addPendingEventToSend(Constants.FILE_EVENT,
                new JSONObject().put("file", "/sdcard/DCIM/gone.jpg").put("contentType", "image/jpeg").toString());
        // On line, the server refuses an event without a code.
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities internet = ShadowNetworkCapabilities.newInstance();
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), internet);
        String refused = app.addPendingEventToSend(Constants.ALARM_EVENT, event(1L, "").toString());

        run(SendPendingEventService.class);
        assertEquals(Arrays.asList(refused), pendingIds());
        run(SendPendingEventService.class);
        await(() -> app.getFailedRetries() == 1);

        assertEquals(Arrays.asList(refused), pendingIds());
        idleFor(Duration.ofMinutes(1));
        Intent retry = nextStarted(SendPendingEventService.class);
        assertEquals(1, retry.getIntExtra(SendPendingEventService.RETRY_NUMBER, 0));
    }

    private java.util.List<String> pendingIds() {
        return app.getPendingEventsToSend().stream().map(PendingEvent::getDbId).collect(Collectors.toList());
    }

    private static JSONObject event(long dateTime, String code) throws Exception {
        return new JSONObject().put("dateTime", dateTime).put("alarmName", "SOS").put("packetId", 77).put("packetSeq", 0)
                .put("alarmCode", code).put("accountId", "2").put("deviceId", "device-1").put("latitude", "-34.6")
                .put("longitude", "-58.4").put("accuracy", "5").put("positionSource", "gps").put("messageType", "1")
                .put("userId", 12).put("battery", 70);
    }

    /** Starts the service as the system would for the app's last startService of it. */
    private void run(Class<? extends android.app.Service> type) {
        startService(nextStarted(type));
    }

    private Intent nextStarted(Class<?> type) {
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            if (intent.getComponent().getClassName().equals(type.getName()))
                return intent;
        }
        return new Intent(app, type);
    }
}
