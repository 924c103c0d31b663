/*
 * Checks home's drawer entries and its round chooser. Each chooser option is driven through the
 * dialog, and a GPS fix is fed after each mark. The test then waits until the stub server holds
 * the expected number of ROUND_ events. QR and NFC results are handed back to home as activity
 * results. A beacon placed in BeaconTrackingService's static field makes the manual options send
 * at once instead of opening lists. Several steps relaunch home so that each mark starts on a
 * fresh screen.
 */
package com.renvatro.android.vigicontrol.features.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import android.os.Parcelable;
import android.view.View;
import android.widget.TextView;

import com.google.zxing.client.android.Intents;
import com.renvatro.android.vigicontrol.AppHost;
import com.renvatro.android.vigicontrol.R;
import com.renvatro.android.vigicontrol.features.alerts.AlertsActivity;
import com.renvatro.android.vigicontrol.features.roundmap.RoundHistoryActivity;
import com.renvatro.android.vigicontrol.features.roundmap.RoundMapActivity;
import com.renvatro.android.vigicontrol.features.settings.SettingsActivity;
import com.renvatro.android.vigicontrol.service.impl.BeaconTrackingService;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLocationManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class HomeActivityTest extends AppHost {

    /**
     * Location shadow; every round mark waits for a fix fed through it.
     */
    private final ShadowLocationManager gps = gps();

    @Before
    public void setUp() {
        // No man-alive windows here (their armed button shakes endlessly, which idling can't end).
        server.setAccountConfig("1", "manAliveEnabled", 0);
    }

    @Test
    @Config(qualifiers = "h900dp")
    public void drawerCallsSettingsMarkingsAndAlerts() {
        Activity home = northHome("guard2", "2222");
        home.findViewById(R.id.btn_nav_view).performClick();
        // Seven entries, including ALERTS and My objectives; the south account's list below lacks
        // both.
        assertEquals(List.of("ALERTS", "My messages", "Contact", "Settings", "Offline events", "My objectives", "Markings"),
                drawerLabels(home));
        assertTrue(clickDrawerItem(home, "Contact"));
        Intent call = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:+5491100008888", call.getDataString());
        assertTrue(clickDrawerItem(home, "Settings"));
        // Settings is started for result, so it is read from the for-result queue.
        assertEquals(SettingsActivity.class.getName(), shadowOf(home).getNextStartedActivityForResult().intent.getComponent().getClassName());
        assertTrue(clickDrawerItem(home, "Markings"));
        assertEquals(RoundHistoryActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertTrue(clickDrawerItem(home, "ALERTS"));
        assertEquals(AlertsActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    @Config(qualifiers = "h900dp")
    public void drawerHasNoAlertsWhenTheConfigHasNone() {
        Activity home = southHome();
        assertEquals(List.of("My messages", "Contact", "Settings", "Offline events", "Markings"), drawerLabels(home));
    }

    @Test
    public void roundChooserSendsQrNfcDepartureAndArrival() {
        Activity home = northHome("guard2", "2222");
        choose(home, R.id.buttonArrivalQR);
        Intent scan = shadowOf(home).getNextStartedActivityForResult().intent;
        // Feeds the scanner result straight back, as if a QR code had been read.
        shadowOf(home).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra(Intents.Scan.RESULT, "QR-0001"));
        gps.simulateLocation(position());
        Map<String, String> qr = awaitRound(1);
        assertEquals(List.of("ROUND_ARRIVAL", "4", "QR-0001", "-34.6037"),
                List.of(qr.get("alarmName"), qr.get("messageType"), qr.get("qr"), qr.get("latitude")));

        // Within 20 s of that send a second one is not made, and the loading screen leaves home uncovered.
        nfc(home);
        // The second mark leaves no GPS request pending, and the server still holds just the one
        // round event.
        await(() -> gps.getLocationRequests(LocationManager.GPS_PROVIDER).isEmpty());
        assertEquals(1, rounds().size());
        assertEquals(View.GONE, home.findViewById(R.id.include_loading).getVisibility());

        // The guard opens the app again: a new home screen.
        home = launch();
        nfc(home);
        // On the new screen the NFC mark goes through as the second round event.
        assertEquals("NFC-04A1B2C3", awaitRound(2).get("nfc"));

        // Manual marks go as they are with a beacon heard (without one they open the checkpoint lists).
        BeaconTrackingService.beacon = new BeaconTrackingService.Beacon("f7826da6", 1, 7, -60, -59, System.currentTimeMillis());
        // Each manual mark starts on a relaunched home.
        home = launch();
        choose(home, R.id.buttonDeparture);
        gps.simulateLocation(position());
        Map<String, String> departure = awaitRound(3);
        assertEquals(List.of("ROUND_DEPARTURE", "5", "f7826da6:1:7"),
                List.of(departure.get("alarmName"), departure.get("messageType"), departure.get("beacon")));
        home = launch();
        choose(home, R.id.buttonArrival);
        gps.simulateLocation(position());
        Map<String, String> arrival = awaitRound(4);
        assertEquals(List.of("ROUND_ARRIVAL", "4", "f7826da6:1:7"),
                List.of(arrival.get("alarmName"), arrival.get("messageType"), arrival.get("beacon")));
    }

    @Test
    public void roundButtonOpensTheRoundMapWithRoundSelection() {
        // With round selection turned on, the long press skips the chooser and goes straight to
        // the round map.
        server.setAccountConfig("1", "btnSeleccionarRonda", 1);
        Activity home = northHome("guard2", "2222");
        home.findViewById(R.id.viewRound).performLongClick();
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(RoundMapActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    private static void choose(Activity home, int option) {
        home.findViewById(R.id.viewRound).performLongClick();
        Dialog chooser = ShadowDialog.getLatestDialog();
        chooser.findViewById(option).performClick();
    }

    /** NFC from the chooser: the tag's NDEF text reaches NfcActivity, its code goes back to home. */
    private void nfc(Activity home) {
        choose(home, R.id.buttonArrivalNFC);
        Intent asked = shadowOf(home).getNextStartedActivityForResult().intent;
        // A controller drives the reader so a new NDEF intent can be delivered to it after it has
        // started.
        ActivityController<? extends Activity> reader = controller(asked);
        reader.newIntent(new Intent(NfcAdapter.ACTION_NDEF_DISCOVERED).putExtra(NfcAdapter.EXTRA_NDEF_MESSAGES,
                new Parcelable[]{new NdefMessage(NdefRecord.createTextRecord("en", "NFC-04A1B2C3"))}));
        // The reader's result code and data go back to home as its activity result; the fix after
        // that lets the mark send.
        shadowOf(home).receiveResult(asked, shadowOf(reader.get()).getResultCode(), shadowOf(reader.get()).getResultIntent());
        gps.simulateLocation(position());
    }

    private List<Map<String, String>> rounds() {
        List<Map<String, String>> rounds = new ArrayList<>();
        for (Map<String, String> e : server.events()) {
            // Only ROUND_ events count, so login and other events are skipped.
            if (e.get("alarmName").startsWith("ROUND_")) rounds.add(e);
        }
        return rounds;
    }

    private Map<String, String> awaitRound(int count) {
        // count is 1-based: awaitRound(2) returns the second round event, and it waits until that
        // many exist.
        await(() -> rounds().size() >= count);
        return rounds().get(count - 1);
    }

    private static Location position() {
        return fix(-34.6037, -58.3816, 10);
    }

    private static List<String> drawerLabels(Activity home) {
        List<String> labels = new ArrayList<>();
        // Reads the text of each drawer row view in order.
        for (View row : rows(home.findViewById(R.id.list_nav))) {
            labels.add(((TextView) row.findViewById(R.id.nav_item_txt)).getText().toString());
        }
        return labels;
    }
}
