/*
 * Tests the SendPacketService queue through a JsonPostPacketSender subclass that records each
 * attempt's packet id. Every packet's listener adds "ok id queue response" or "failed id queue" to
 * results. The first test shows the queue sends in order, retries a refused packet once, reports
 * its failure and goes on. The second test stops the server and checks that an event falls back to
 * SMS only when SMS is enabled and SEND_SMS is granted. When it does, the event is sent in
 * numbered 110-character parts.
 */
package com.renvatro.android.vigicontrol.service.connectivity.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.telephony.SmsManager;

import com.renvatro.android.vigicontrol.AppHost;
import com.renvatro.android.vigicontrol.service.connectivity.SendPacketServiceListener;
import com.renvatro.android.vigicontrol.sharedpreferences.SharedPreferencesRepository;
import com.renvatro.android.vigicontrol.utils.AppParams;

import org.junit.Test;
import org.robolectric.shadows.ShadowSmsManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

public class SendPacketServiceTest extends AppHost {

    /**
     * Both lists are synchronized because callbacks and sender threads write them while the test
     * awaits them.
     */
    private final List<String> results = Collections.synchronizedList(new ArrayList<>());
    private final List<String> attempts = Collections.synchronizedList(new ArrayList<>());

    @Test
    public void aQueueSendsInOrderRetriesARefusedPacketOnceThenReportsItsFailureAndGoesOn() throws Exception {
        app.setIpPort("127.0.0.1", String.valueOf(server.port()), "Mobile South 1", "+5491155550003");
        long queue = SendPacketService.getInstance().createQueue(countingSender());
        // The server refuses an event without a code (HTTP 400).
        for (EventPacket packet : Arrays.asList(event(1, "V01", ""), event(2, "", ""), event(3, "V07", "")))
            SendPacketService.getInstance().sendPacket(packet, queue);
        await(() -> results.size() == 3);

        // Packet 2 appears twice: one retry after the refusal, then a failure report, and packet 3
        // is still sent.
        assertEquals(Arrays.asList("1", "2", "2", "3"), attempts);
        assertTrue(results.get(0), results.get(0).matches("ok 1 " + queue + " .*Result=Ok.*"));
        assertEquals("failed 2 " + queue, results.get(1));
        assertTrue(results.get(2), results.get(2).startsWith("ok 3 " + queue));
        // The server stored packets 1 and 3 only.
        assertEquals(Arrays.asList("1", "3"),
                server.events().stream().map(e -> e.get("packetId")).collect(Collectors.toList()));
    }

    @Test
    public void outOfRetriesAnEventGoesBySmsInNumberedPartsOnlyWhenEnabledAndPermitted() throws Exception {
        // With the server down, every HTTP attempt fails.
        server.stop();
        app.setIpPort("127.0.0.1", String.valueOf(server.port()), "Mobile South 1", "+5491155550003");
        // The third argument is the SMS destination, which is checked when the text is sent.
        app.setIpReaderConfiguration("", "", "5491100007777", "", "", "V01", "V02", "V03", "V07", "VCMU", "V04", "V05",
                "V08", "V09", "V10", "V11", "V12", "2", false, 0);
        SharedPreferencesRepository.setAccountId("2");
        long queue = SendPacketService.getInstance().createQueue(countingSender());
        ShadowSmsManager sms = shadowOf(SmsManager.getDefault());
        // The message is 250 characters, 25 copies of ten digits.
        String message = String.join("", Collections.nCopies(25, "0123456789"));

        // SMS off in the alarm settings: the failure is reported, nothing is texted.
        SendPacketService.getInstance().sendPacket(event(1, "V01", message), queue);
        await(() -> results.size() == 1);
        assertEquals("failed 1 " + queue, results.get(0));
        assertNull(sms.getLastSentTextMessageParams());

        // SMS on, but the guard did not allow texting: reported as failed.
        SharedPreferencesRepository.setSmsEnabled(true);
        SendPacketService.getInstance().sendPacket(event(2, "V01", message), queue);
        await(() -> results.size() == 2);
        assertEquals("failed 2 " + queue, results.get(1));
        assertNull(sms.getLastSentTextMessageParams());

        // Allowed: the event goes in 110-character parts, numbered from 1, and counts as sent.
        shadowOf(app).grantPermissions(Manifest.permission.SEND_SMS);
        EventPacket third = event(3, "V01", message);
        SendPacketService.getInstance().sendPacket(third, queue);
        await(() -> results.size() == 3);
        assertEquals("ok 3 " + queue + " ", results.get(2));
        String data = third.getDataForSms();
        // A body of 221 to 330 characters splits into three 110-character parts: 0–110, 110–220
        // and 220 to the end.
        assertTrue(data.length() > 220 && data.length() <= 330);
        assertEquals("5491100007777", sms.getLastSentTextMessageParams().getDestinationAddress());
        // The last text carries characters 220 onward inside a header ending in 3/3, part three of
        // three.
        assertEquals("<VG id=2-12-3-3/3>" + data.substring(220) + "</VG>", sms.getLastSentTextMessageParams().getText());
        // Each packet is attempted twice, the retry included, before it is reported or texted.
        assertEquals(Arrays.asList("1", "1", "2", "2", "3", "3"), attempts);
    }

    private JsonPostPacketSender countingSender() {
        return new JsonPostPacketSender(AppParams.REST_EVENTS) {
            @Override
            public void executeSendTask() {
                // The id is recorded before the real send, so every attempt and retry is counted.
                attempts.add(getPacket().getId());
                super.executeSendTask();
            }
        };
    }

    /**
     * Builds a packet with a fixed timestamp whose listener writes to results.
     */
    private EventPacket event(int id, String code, String message) {
        return new EventPacket(new SendPacketServiceListener() {
            @Override
            public void onSendProgress(int progress) {
            }

            @Override
            public void onSendComplete(String packetId, long queueId, String response) {
                results.add("ok " + packetId + " " + queueId + " " + response);
            }

            @Override
            public void onSendFailed(String packetId, long queueId) {
                results.add("failed " + packetId + " " + queueId);
            }
        }, 1_797_000_000_000L, "SOS", id, 0, code, "2", "device-1", "-34.6", "-58.4", "5", "gps", "1", "", "", "",
                message, 12, "", "", "", 80, "");
    }
}
