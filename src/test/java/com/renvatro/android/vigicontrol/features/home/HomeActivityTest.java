package com.renvatro.android.vigicontrol.features.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import android.os.Parcelable;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.zxing.client.android.Intents;
import com.renvatro.android.vigicontrol.AppHost;
import com.renvatro.android.vigicontrol.R;
import com.renvatro.android.vigicontrol.features.alerts.AlertsActivity;
import com.renvatro.android.vigicontrol.features.nfc.NfcActivity;
import com.renvatro.android.vigicontrol.features.roundmap.RoundHistoryActivity;
import com.renvatro.android.vigicontrol.features.roundmap.RoundMapActivity;
import com.renvatro.android.vigicontrol.features.settings.SettingsActivity;
import com.renvatro.android.vigicontrol.service.impl.BeaconTrackingService;
import com.renvatro.android.vigicontrol.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    private StubServer server;
    private LocationManager locationManager;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(0);
        // No man-alive windows here (their armed button shakes endlessly, which idling can't end).
        server.setAccountConfig("1", "manAliveEnabled", 0);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        locationManager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    @After
    public void tearDown() {
        BeaconTrackingService.beacon = null;
        server.stop();
    }

    @Test
    @Config(qualifiers = "h900dp")
    public void drawerCallsSettingsMarkingsAndAlerts() {
        Activity home = homeOnAccount1();
        home.findViewById(R.id.btn_nav_view).performClick();
        assertEquals(List.of("ALERTS", "My messages", "Contact", "Settings", "Offline events", "My objectives", "Markings"),
                drawerLabels(home));
        drawerItem(home, "Contact").performClick();
        Intent call = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:+5491100008888", call.getDataString());
        drawerItem(home, "Settings").performClick();
        assertEquals(SettingsActivity.class.getName(), shadowOf(home).getNextStartedActivityForResult().intent.getComponent().getClassName());
        drawerItem(home, "Markings").performClick();
        assertEquals(RoundHistoryActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        drawerItem(home, "ALERTS").performClick();
        assertEquals(AlertsActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    @Config(qualifiers = "h900dp")
    public void drawerHasNoAlertsWhenTheConfigHasNone() {
        Activity home = AppHost.logIn(AppHost.setUpDevice(server, "Mobile South 1", "+5491155550003"), "guard2", "2222");
        assertEquals(List.of("My messages", "Contact", "Settings", "Offline events", "Markings"), drawerLabels(home));
    }

    @Test
    public void roundChooserSendsQrNfcDepartureAndArrival() {
        Activity home = homeOnAccount1();
        choose(home, R.id.buttonArrivalQR);
        Intent scan = shadowOf(home).getNextStartedActivityForResult().intent;
        shadowOf(home).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra(Intents.Scan.RESULT, "QR-0001"));
        shadowOf(locationManager).simulateLocation(position());
        Map<String, String> qr = awaitRound(1);
        assertEquals(List.of("ROUND_ARRIVAL", "4", "QR-0001", "-34.6037"),
                List.of(qr.get("alarmName"), qr.get("messageType"), qr.get("qr"), qr.get("latitude")));

        // Within 20 s of that send a second one is not made.
        nfc(home);
        AppHost.await(() -> shadowOf(locationManager).getLocationRequests(LocationManager.GPS_PROVIDER).isEmpty());
        assertEquals(1, rounds().size());

        // The guard opens the app again: a new home screen.
        home = AppHost.launch();
        nfc(home);
        assertEquals("NFC-04A1B2C3", awaitRound(2).get("nfc"));

        // Manual marks go as they are with a beacon heard (without one they open the checkpoint lists).
        BeaconTrackingService.beacon = new BeaconTrackingService.Beacon("f7826da6", 1, 7, -60, -59, System.currentTimeMillis());
        home = AppHost.launch();
        choose(home, R.id.buttonDeparture);
        shadowOf(locationManager).simulateLocation(position());
        Map<String, String> departure = awaitRound(3);
        assertEquals(List.of("ROUND_DEPARTURE", "5", "f7826da6:1:7"),
                List.of(departure.get("alarmName"), departure.get("messageType"), departure.get("beacon")));
        home = AppHost.launch();
        choose(home, R.id.buttonArrival);
        shadowOf(locationManager).simulateLocation(position());
        Map<String, String> arrival = awaitRound(4);
        assertEquals(List.of("ROUND_ARRIVAL", "4", "f7826da6:1:7"),
                List.of(arrival.get("alarmName"), arrival.get("messageType"), arrival.get("beacon")));
    }

    @Test
    public void roundButtonOpensTheRoundMapWithRoundSelection() {
        server.setAccountConfig("1", "btnSeleccionarRonda", 1);
        Activity home = homeOnAccount1();
        home.findViewById(R.id.viewRound).performLongClick();
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(RoundMapActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    private Activity homeOnAccount1() {
        Activity select = AppHost.setUpDevice(server, "Mobile North 1", "+5491155550001");
        AppHost.await(() -> ((Spinner) select.findViewById(R.id.act_select_spinner_obj)).getCount() > 0);
        select.findViewById(R.id.act_select_btn_select).performClick();
        return AppHost.logIn(AppHost.next(select), "guard2", "2222");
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
        ActivityController<NfcActivity> reader = Robolectric.buildActivity(NfcActivity.class, asked).setup();
        reader.newIntent(new Intent(NfcAdapter.ACTION_NDEF_DISCOVERED).putExtra(NfcAdapter.EXTRA_NDEF_MESSAGES,
                new Parcelable[]{new NdefMessage(NdefRecord.createTextRecord("en", "NFC-04A1B2C3"))}));
        shadowOf(home).receiveResult(asked, shadowOf(reader.get()).getResultCode(), shadowOf(reader.get()).getResultIntent());
        shadowOf(locationManager).simulateLocation(position());
    }

    private List<Map<String, String>> rounds() {
        List<Map<String, String>> rounds = new ArrayList<>();
        for (Map<String, String> e : server.events()) {
            if (e.get("alarmName").startsWith("ROUND_")) rounds.add(e);
        }
        return rounds;
    }

    private Map<String, String> awaitRound(int count) {
        AppHost.await(() -> rounds().size() >= count);
        return rounds().get(count - 1);
    }

    private static Location position() {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(-34.6037);
        location.setLongitude(-58.3816);
        location.setAccuracy(10);
        location.setTime(System.currentTimeMillis());
        return location;
    }

    private static List<String> drawerLabels(Activity home) {
        RecyclerView list = home.findViewById(R.id.list_nav);
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            labels.add(((TextView) list.getChildAt(i).findViewById(R.id.nav_item_txt)).getText().toString());
        }
        return labels;
    }

    private static View drawerItem(Activity home, String label) {
        RecyclerView list = home.findViewById(R.id.list_nav);
        return list.getChildAt(drawerLabels(home).indexOf(label));
    }
}
