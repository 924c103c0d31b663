/*
 * Tests the replay of events buffered in the Room DBEvent database. replay blocks on the
 * suspending sendOfflineEvents, and pendingTypes lists the rows left behind. The tests check that
 * an event's buffered body is posted with its offline alarm code while FILE and NONE rows stay
 * pending. They check that a success reply without a body clears a position but not an event. They
 * also check that two overlapping async position sends each reach their own callback once.
 */
package com.renvatro.android.vigicontrol.service.buffer;

import static org.junit.Assert.assertEquals;

import com.renvatro.android.vigicontrol.AppHost;
import com.renvatro.android.vigicontrol.database.room.DBEvent;
import com.renvatro.android.vigicontrol.model.buffer.BufferEvent;
import com.renvatro.android.vigicontrol.model.buffer.EventType;
import com.renvatro.android.vigicontrol.service.connectivity.impl.EventPacket;
import com.renvatro.android.vigicontrol.stubserver.NoContentServer;

import org.junit.Test;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

public class EventOfflineOrchestratorTest extends AppHost {

    private final DBEvent db = DBEvent.Companion.getDatabase(app);

    @Test
    public void theReplayPostsTheBufferedEventBodyWithItsOfflineCodeAndPassesOverFileAndNoneRows() throws Exception {
        app.setIpPort("127.0.0.1", String.valueOf(server.port()), "Mobile South 1", "+5491155550003");
        // A FILE row whose file is missing and a NONE row are expected to stay pending after the
        // replay.
        db.eventDao().insertEvent(new BufferEvent(0, EventType.FILE, "image/jpeg", BufferEvent.STATE_STANDBY, "/sdcard/DCIM/missing.jpg", 1L));
        db.eventDao().insertEvent(new BufferEvent(0, EventType.NONE, "?", BufferEvent.STATE_STANDBY, "", 1L));
        // The message holds &, =, % and ñ so that form encoding must round-trip through form.
        EventPacket sos = new EventPacket(null, 1_797_000_000_000L, "SOS", 41, 2, "V01", "2", "device-1", "-34.61",
                "-58.38", "12", "gps", "1", "IMG_1.jpg", "", "", "Gate 3 & yard = clear, 100% ñ", 12, "", "CP-7", "",
                55, "");
        sos.addEventToBuffer();

        replay();

        assertEquals(1, server.events().size());
        Map<String, String> received = new HashMap<>(server.events().get(0));
        // The server adds id and receivedAt itself, so they are dropped before comparing.
        received.remove("id");
        received.remove("receivedAt");
        // The expected form is getData's body with useCurrentDateTime turned off, with the
        // packet's V01 code replaced by the offline code W01.
        sos.setUseCurrentDateTime(false);
        Map<String, String> expected = form(sos.getData());
        expected.put("alarmCode", "W01");
        assertEquals(expected, received);
        // Only the FILE and NONE rows remain, still on standby, in insert order.
        assertEquals(Arrays.asList("FILE", "NONE"), pendingTypes());
    }

    @Test
    public void aSuccessReplyWithoutBodyDoesNotStopTheReplay() throws Exception {
        // Port 0 lets the server pick any free port.
        NoContentServer noContent = NoContentServer.start(0);
        try {
            app.setIpPort("127.0.0.1", String.valueOf(noContent.port()), "Mobile South 1", "+5491155550003");
            db.eventDao().insertEvent(new BufferEvent(0, EventType.EVENT, "SOS", BufferEvent.STATE_STANDBY, "alarmCode=W01", 1L));
            db.eventDao().insertEvent(new BufferEvent(0, EventType.TRACKING, "TRACKING", BufferEvent.STATE_STANDBY,
                    "{\"latitude\":\"-34.6\",\"longitude\":\"-58.4\"}", 2L));

            replay();

            // Both rows were requested even though neither reply had a body.
            assertEquals(2, noContent.requests().size());
            // An event counts as taken only with the server's {"Result":"Ok"}; a position with any reply.
            assertEquals(Arrays.asList("EVENT"), pendingTypes());
        } finally {
            noContent.stop();
        }
    }

    @Test
    public void overlappingAsyncPositionSendsEachReportToTheirOwnCallback() {
        app.setIpPort("127.0.0.1", String.valueOf(server.port()), "Mobile South 1", "+5491155550003");
        OfflineService tracking = OfflineServiceFactory.Companion.getEventService(EventType.TRACKING);
        // One-element arrays give the anonymous callbacks a mutable counter.
        int[] first = new int[1], second = new int[1];
        tracking.sendFormAsync("{\"latitude\":\"-34.6\",\"longitude\":\"-58.4\"}", counting(first));
        tracking.sendFormAsync("{\"latitude\":\"-34.7\",\"longitude\":\"-58.5\"}", counting(second));
        // Each counter must be exactly 1, so no reply goes to the other send's callback or arrives
        // twice.
        await(() -> first[0] + second[0] == 2);
        assertEquals(1, first[0]);
        assertEquals(1, second[0]);
    }

    private static ServiceCallback counting(int[] replies) {
        return new ServiceCallback() {
            @Override
            public void onSuccess(String response) {
                // Success and failure are both counted, so the test checks where replies are
                // routed, not what they say.
                replies[0]++;
            }

            @Override
            public void onFailure(String error) {
                replies[0]++;
            }
        };
    }

    private void replay() throws InterruptedException {
        // runBlocking calls the Kotlin suspend function from Java and returns only after the
        // replay finishes.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> EventOfflineOrchestrator.Companion.sendOfflineEvents(db, continuation));
    }

    private List<String> pendingTypes() {
        // Standby rows show their event type, and any other row shows its state, so a row that
        // left standby stands out.
        return db.eventDao().getPendingsEvents().stream().map(e -> e.getState().equals(BufferEvent.STATE_STANDBY)
                ? e.getEventType().name() : e.getState()).collect(Collectors.toList());
    }

    private static Map<String, String> form(String body) {
        Map<String, String> fields = new HashMap<>();
        for (String pair : body.split("&")) {
            // Splitting with limit 2 keeps a value that contains '=' whole. UTF-8 decoding then
            // restores the encoded characters.
            String[] kv = pair.split("=", 2);
            fields.put(kv[0], URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
        }
        return fields;
    }
}
