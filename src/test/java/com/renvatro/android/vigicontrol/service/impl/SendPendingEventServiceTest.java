package com.renvatro.android.vigicontrol.service.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.renvatro.android.vigicontrol.AppHost;
import com.renvatro.android.vigicontrol.R;
import com.renvatro.android.vigicontrol.features.log.domain.repository.LogRepository;
import com.renvatro.android.vigicontrol.stubserver.StubServer;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowChoreographer;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class SendPendingEventServiceTest extends AppHost {

    /**
     * An SOS voice note the server could not take is kept (once, however often its resend fails) and listed
     * with the offline events; once the server is back, the service home starts uploads it, once however often it is
     * started, and it is no longer listed.
     */
    @Test
    public void aVoiceNoteThatCouldNotBeUploadedIsKeptListedAndUploadedOnceTheServerIsBack() throws Exception {
        gps();
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        Activity home = southHome();
        // The map's border pulses endlessly: frames from here on come only as the clock moves.
        ShadowChoreographer.setPaused(true);
        home.findViewById(R.id.viewSos).performLongClick();
        step(6000);
        Activity map = start(shadowOf(home).getNextStartedActivity());
        int port = server.port();
        server.stop();

        View voice = map.findViewById(R.id.act_alarmmap_btn_voice_record);
        touch(voice, MotionEvent.ACTION_DOWN);
        step(4500);
        touch(voice, MotionEvent.ACTION_UP);
        awaitFrames(() -> app.getPendingEventsToSend().size() == 1);
        String note = new File(new JSONObject(app.getPendingEventsToSend().get(0).getData()).getString("file")).getName();
        assertTrue(offlineEvents(home).contains("audio/3gpp " + note));

        // Home opens again while the server is still away: the resend fails and the note stays, once.
        run(launch());
        awaitFrames(() -> LogRepository.getLogs().stream().filter(line -> line.contains(note + " SEND FAILED")).count() == 2);
        assertEquals(1, app.getPendingEventsToSend().size());

        // Server back; home opens twice (as when the screen turns), so the running service is started twice.
        server = StubServer.start(port);
        launch();
        run(launch());
        awaitFrames(() -> app.getPendingEventsToSend().isEmpty());
        Thread.sleep(1000);
        idle();
        assertEquals(1, Collections.frequency(server.uploadedFiles(), note));
        assertTrue(offlineEvents(home).stream().noneMatch(row -> row.contains(note)));
    }

    /** The rows (types) of the offline events screen, opened from home's drawer. */
    private static List<String> offlineEvents(Activity home) {
        assertTrue(clickDrawerItem(home, home.getString(R.string.offline_events)));
        List<String> rows = new ArrayList<>();
        View content = ((ViewGroup) next(home).findViewById(R.id.container)).getChildAt(0);
        if (content instanceof ListView) {
            for (int i = 0; i < ((ListView) content).getAdapter().getCount(); i++) {
                @SuppressWarnings("unchecked")
                Map<String, String> row = (Map<String, String>) ((ListView) content).getAdapter().getItem(i);
                rows.add(row.get("type"));
            }
        }
        return rows;
    }

    /** Starts the SendPendingEventService the screens asked the system for: one service, each start a command to it. */
    private static void run(Activity home) {
        Intent intent;
        Service service = null;
        while ((intent = shadowOf(home.getApplication()).getNextStartedService()) != null) {
            if (intent.getComponent().getClassName().equals(SendPendingEventService.class.getName())) {
                if (service == null) {
                    service = startService(intent);
                } else {
                    service.onStartCommand(intent, 0, 2);
                }
            }
        }
    }
}
