/*
 * Drives the app end to end against the stub server to check offline sending. With SMS enabled in
 * the alarm settings and the server stopped, a man-alive long press goes out as an SMS and a copy
 * is kept in the Room event buffer. After the server is restarted on the same port, a second press
 * delivers the live event and replays the buffered one, which empties the buffer. The helpers and
 * the shared server and app fields it uses are inherited from AppHost.
 */
package com.renvatro.android.vigicontrol.service.connectivity.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.telephony.SmsManager;

import com.renvatro.android.vigicontrol.AppHost;
import com.renvatro.android.vigicontrol.R;
import com.renvatro.android.vigicontrol.database.room.DBEvent;
import com.renvatro.android.vigicontrol.features.settings.AlarmSettingsActivity;
import com.renvatro.android.vigicontrol.model.buffer.BufferEvent;
import com.renvatro.android.vigicontrol.stubserver.StubServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowSmsManager;

import java.util.List;
import java.util.Map;

public class SendingTest extends AppHost {

    /**
     * With the server down a man-alive press goes out by SMS (enabled in the alarm settings) and waits in the
     * offline buffer under its offline code; once the server answers again the next send replays it.
     */
    @Test
    public void anEventTheServerMissesGoesBySmsAndIsReplayedWhenSendingWorksAgain() throws Exception {
        Activity home = southHome();
        // Waiting for the events sent on reaching home before clearing the tables lets the later
        // check count exactly one pending event, the man-alive press.
        await(() -> !server.events().isEmpty());
        DBEvent db = DBEvent.Companion.getDatabase(app);
        db.clearAllTables();

        Activity settings = start(new Intent(home, AlarmSettingsActivity.class));
        settings.findViewById(R.id.act_alarmset_checkbox_sms).performClick();
        // The checkbox click must raise a runtime permission request. The test checks that
        // request, then grants the permission directly on the shadow application instead of
        // answering a dialog.
        assertEquals(Manifest.permission.SEND_SMS, shadowOf(settings).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(app).grantPermissions(Manifest.permission.SEND_SMS);
        settings.onBackPressed();

        // The Robolectric shadow records texts instead of sending them, so the await polls until
        // one has been recorded.
        ShadowSmsManager sms = shadowOf(SmsManager.getDefault());
        server.stop();
        home.findViewById(R.id.viewManAlive).performLongClick();
        await(() -> sms.getLastSentTextMessageParams() != null);
        assertEquals("5491100007777", sms.getLastSentTextMessageParams().getDestinationAddress());
        // The SMS carries the live code V03, while the buffered copy of the same press carries
        // W03.
        assertTrue(sms.getLastSentTextMessageParams().getText().matches("<VG id=2-12-\\d+-1/1>V03\\|\\d{14}\\|0\\.0\\|0\\.0\\|.*</VG>"));
        List<BufferEvent> buffered = db.eventDao().getPendingsEvents();
        assertEquals(1, buffered.size());
        assertTrue(buffered.get(0).getPayload().contains("alarmCode=W03"));

        // The restart reuses the port the app already points at, so no new address has to be set.
        server = StubServer.start(server.port());
        // The second press is what triggers the replay: the new V03 and the replayed W03 must both
        // arrive, hence the wait for at least two events.
        home.findViewById(R.id.viewManAlive).performLongClick();
        await(() -> server.events().size() >= 2);
        List<Map<String, String>> events = server.events();
        assertTrue(events.stream().anyMatch(e -> e.get("alarmCode").equals("V03")));
        assertTrue(events.stream().anyMatch(e -> e.get("alarmCode").equals("W03")));
        // This is polled rather than asserted once, because the replayed event leaves the buffer
        // only after its send completes.
        await(() -> db.eventDao().getPendingsEvents().isEmpty());
    }
}
