/*
 * Checks which background services a device's server-side configuration starts, and what they
 * report to the stub server: GPS interval and distance, heartbeat rate, no-move timing and
 * dispersion, beacon arrival and loss, and a reload from the server screen. Each test sets state
 * either through a real login (logIn, southHome) or by writing settings straight into app
 * (loggedIn, heartbeat). It then starts a service with run and drives it with GPS fixes, scan
 * results and clock moves (idleFor, idleMinutes). Finally it polls server.events() or
 * server.positions() for the expected alarm codes. Thread.sleep before a negative check gives a
 * wrongly sent request time to land.
 */
package com.renvatro.android.vigicontrol.service.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;

import com.google.gson.Gson;
import com.renvatro.android.vigicontrol.AppHost;
import com.renvatro.android.vigicontrol.R;
import com.renvatro.android.vigicontrol.features.settings.ServerActivity;
import com.renvatro.android.vigicontrol.model.User;

import org.junit.Test;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

public class ConfiguredServicesTest extends AppHost {

    /**
     * Device 101's configuration (tracking 2 every 120 s / 300 m, heartbeat every 15 min, no-move, man-alive)
     * starts its services at the guard's login; positions and heartbeats reach the server.
     */
    @Test
    public void theLoginConfigurationStartsTheServicesAndWhatTheyReportReachesTheServer() throws Exception {
        // Logging in on the north device pulls device 101's configuration, which is what starts
        // the services checked next.
        logIn(northLogin(), "guard1", "1111");

        List<String> started = startedServices();
        assertTrue(started.toString(), started.containsAll(List.of("GeoLocationReportService", "NoMoveService",
                "HeartBeatService", "BeaconTrackingService")));
        // A man-alive fetch in the server's request log shows that the configuration switched
        // man-alive on.
        assertTrue(server.requests().stream().anyMatch(r -> r.startsWith("GET /Rest/ManAlive/next")));

        ShadowLocationManager gps = gps();
        // The location request exists only once the service has started. 120_000 ms is the
        // configured 120 s.
        run(GeoLocationReportService.class);
        assertEquals(120_000, gps.getLocationRequests(LocationManager.GPS_PROVIDER).get(0).getIntervalMillis());
        assertEquals(300f, gps.getLocationRequests(LocationManager.GPS_PROVIDER).get(0).getMinUpdateDistanceMeters(), 0f);
        gps.simulateLocation(fix(-34.6037, -58.3816, 8));
        await(() -> !server.positions().isEmpty());
        Map<String, String> position = server.positions().get(0);
        // The position is tied to the account (1) and the user id (11) that the login produced.
        assertEquals(List.of("-34.6037", "-58.3816", "1", "11"), List.of(position.get("latitude"),
                position.get("longitude"), position.get("accountId"), position.get("userId")));

        run(HeartBeatService.class);
        // V13 is the heartbeat code, the same one beats() counts.
        await(() -> server.events().stream().anyMatch(e -> e.get("alarmCode").equals("V13")));
    }

    /** Device 103 (account 2): tracking, heartbeat and man-alive off; no-move on. */
    @Test
    public void aConfigurationWithTrackingHeartbeatAndManAliveOffStartsNoneOfThem() {
        southHome();
        List<String> started = startedServices();
        assertFalse(started.toString(), started.contains("GeoLocationReportService"));
        assertTrue(started.toString(), started.contains("NoMoveService"));
        assertFalse(server.requests().stream().anyMatch(r -> r.startsWith("GET /Rest/ManAlive/next")));
        // Started all the same (the heartbeat always is, tracking after a restart), they stop at once.
        gps();
        // isStoppedBySelf means the service called stopSelf while starting, which is how a
        // disabled feature ends here.
        assertTrue(shadowOf(run(HeartBeatService.class)).isStoppedBySelf());
        assertTrue(shadowOf(run(GeoLocationReportService.class)).isStoppedBySelf());
        // No V13 confirms that the heartbeat stopped without beating once.
        assertFalse(server.events().stream().anyMatch(e -> e.get("alarmCode").equals("V13")));
    }

    /** The server screen re-reads the configuration: what the account now given turns on starts, what it turns off stops. */
    @Test
    public void theServerScreenStartsAndStopsWhatTheNewConfigurationSays() throws Exception {
        Activity home = southHome();
        startedServices();
        Activity serverScreen = start(new Intent(home, ServerActivity.class));

        // Account 1 turns man-alive and tracking on. Waiting for a positive start time shows the
        // reload has been applied before tracking is checked.
        moveDevice103To(1);
        serverScreen.findViewById(R.id.buttonTest).performClick();
        await(() -> app.getManAliveStartMillis() > 0);
        assertTrue(startedServices().contains("GeoLocationReportService"));

        moveDevice103To(2);
        serverScreen.findViewById(R.id.buttonTest).performClick();
        // Back on account 2, man-alive enabled reaching 0 marks the reload. The start time reset
        // to 0 shows the scheduled window was cleared as well.
        await(() -> app.getManAliveEnabled() == 0);
        assertEquals(0, app.getManAliveStartMillis());
        assertFalse(startedServices().contains("GeoLocationReportService"));
    }

    /** What the server's administrator does: the device changes account. */
    private void moveDevice103To(int account) throws Exception {
        // Changes the device's account on the stub server with a body-less PUT, so the next
        // configuration read sees the new account.
        call("PUT", "/Rest/SmartTrack/103?idcuenta=" + account, null);
    }

    @Test
    public void trackingReportsEveryFiveMinutesWithoutAStoredTimeAndStopsOnceTurnedOff() throws Exception {
        // loggedIn writes the settings straight into app without a login round trip, so no service
        // runs until run is called.
        loggedIn();
        app.setTrackingEnabled(2);
        ShadowLocationManager gps = gps();
        Service tracking = run(GeoLocationReportService.class);
        // With tracking on but no stored interval, the request falls back to 300_000 ms, five
        // minutes.
        assertEquals(300_000, gps.getLocationRequests(LocationManager.GPS_PROVIDER).get(0).getIntervalMillis());

        // Tracking is turned off before the next fix, so the service stops itself on that fix
        // instead of reporting it.
        app.setTrackingEnabled(0);
        gps.simulateLocation(fix(-34.6, -58.4, 8));
        idle();
        assertTrue(shadowOf(tracking).isStoppedBySelf());
        Thread.sleep(300);
        assertTrue(server.positions().isEmpty());
    }

    @Test
    public void theNoMoveAlarmGoesAfterTheConfiguredTimeWithinTheDispersionAndMovingStartsTheTimeAgain() throws Exception {
        loggedIn();
        // The test reads these as on, a 200 m dispersion and a 10-minute wait. The first alarm
        // therefore comes 9 + 1 minutes after the first fix.
        app.setNoMoveConfiguration(1, 200, 10);
        ShadowLocationManager gps = gps();
        run(NoMoveService.class);

        gps.simulateLocation(fix(-34.6000, -58.4000, 8));
        idleMinutes(9);
        gps.simulateLocation(fix(-34.6010, -58.4000, 8)); // about 110 m away: still within 200 m
        idleMinutes(1);
        await(() -> noMoveAlarms().size() == 1);
        // The alarm carries the latest fix (-34.601), not the first one.
        assertEquals("-34.601", noMoveAlarms().get(0).get("latitude"));

        gps.simulateLocation(fix(-34.6100, -58.4000, 8)); // about 1 km: the time starts again
        idleMinutes(9);
        Thread.sleep(300);
        // After the restart, 9 minutes must not raise a second alarm; the sleep lets any wrongly
        // scheduled send arrive before this count.
        assertEquals(1, noMoveAlarms().size());
        idleMinutes(1);
        // One more minute completes 10 minutes since the move, which gives the second alarm.
        await(() -> noMoveAlarms().size() == 2);
    }

    @Test
    public void theHeartbeatBeatsAtTheConfiguredRateUntilItIsTurnedOff() throws Exception {
        loggedIn();
        heartbeat(true);
        Service heartbeat = run(HeartBeatService.class);
        // The heartbeat beats once at start and then every 15 minutes, so 14 minutes add nothing
        // and the 15th adds the second beat.
        await(() -> beats() == 1);
        idleMinutes(14);
        Thread.sleep(300);
        assertEquals(1, beats());
        idleMinutes(1);
        await(() -> beats() == 2);

        // This rewrites the codes with the heartbeat off. At the next tick, 15 minutes on, the
        // service stops itself instead of beating, so the count stays at 2.
        heartbeat(false);
        idleMinutes(15);
        assertTrue(shadowOf(heartbeat).isStoppedBySelf());
        assertEquals(2, beats());
    }

    /** Bluetooth scanning is the device's; its results are handled: the nearest beacon is broadcast and reported. */
    @Test
    public void aBeaconHeardIsBroadcastAndReportedAndItsLossToo() throws Exception {
        loggedIn();
        // The permission, the BLE feature and an enabled adapter are set before the service
        // starts, so it finds a scanner and registers the callback taken below.
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        BluetoothAdapter adapter = app.getSystemService(BluetoothManager.class).getAdapter();
        shadowOf(adapter).setEnabled(true);
        BeaconTrackingService tracking = (BeaconTrackingService) run(BeaconTrackingService.class);
        ScanCallback scan = shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks().iterator().next();

        // One advertisement is fed in with major 7, minor 9 and an RSSI of -60. Idling 5 s lets
        // the service settle on it as the nearest beacon.
        scan.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, iBeacon(adapter, 7, 9, -60));
        idleFor(Duration.ofSeconds(5));
        // The expected id is the UUID, major and minor joined by colons.
        String id = "E2C56DB5-DFFB-48D2-B060-D0F5A71096E0:7:9";
        assertEquals(id, BeaconTrackingService.getBeaconString(BeaconTrackingService.beacon));
        assertEquals(id, lastBeaconUpdate());
        await(() -> server.events().stream().anyMatch(e -> e.get("alarmCode").equals("V08") && e.get("beacon").equals(id)));
        // Waiting for the arrival to be marked sent keeps the loss evaluation below from running
        // before it.
        await(() -> BeaconTrackingService.beaconArrivalSent);

        // Not heard for longer than HEARD_FOR_MS (the hearing is dated by the wall clock).
        tracking.evaluate(System.currentTimeMillis() + BeaconTrackingService.HEARD_FOR_MS + 1);
        // After the loss, the update broadcast carries an empty string, and V09 is reported for
        // the same id.
        assertEquals("", lastBeaconUpdate());
        await(() -> server.events().stream().anyMatch(e -> e.get("alarmCode").equals("V09") && e.get("beacon").equals(id)));
    }

    private void loggedIn() {
        // Points the app at the port the stub server actually bound.
        app.setIpPort("127.0.0.1", String.valueOf(server.port()), "Mobile South 1", "+5491155550003");
        app.setUser_2(new Gson().fromJson("{\"id\":\"12\",\"numericId\":12,\"user\":\"guard2\",\"name\":\"Bruno Diaz\",\"pass\":\"2222\",\"type\":2}", User.class));
        // This fills in the event codes; tests that need the heartbeat turn it on themselves.
        heartbeat(false);
    }

    /** The login's codes, with the heartbeat on every 15 minutes or off. */
    private void heartbeat(boolean on) {
        app.setIpReaderConfiguration("", "", "", "", "", "V01", "V02", "V03", "V07", "VCMU", "V04", "V05", "V08", "V09",
                "V10", "V11", "V12", "2", on, 15);
    }

    private Service run(Class<? extends Service> type) {
        // Returns the started instance, so tests can check isStoppedBySelf or call its methods.
        return startService(new Intent(app, type));
    }

    private static void idleMinutes(int minutes) {
        idleFor(Duration.ofMinutes(minutes));
    }

    private List<Map<String, String>> noMoveAlarms() {
        // V12 is the no-move code in the list that heartbeat passes.
        return server.events().stream().filter(e -> e.get("alarmCode").equals("V12")).collect(Collectors.toList());
    }

    private long beats() {
        return server.events().stream().filter(e -> e.get("alarmCode").equals("V13")).count();
    }

    private String lastBeaconUpdate() {
        List<Intent> sent = shadowOf(app).getBroadcastIntents().stream()
                .filter(i -> BeaconTrackingService.BEACON_UPDATE.equals(i.getAction())).collect(Collectors.toList());
        // Takes the most recent matching broadcast. With none sent, the index is -1 and get throws
        // IndexOutOfBoundsException.
        return sent.get(sent.size() - 1).getStringExtra(BeaconTrackingService.EXTRA_BEACON);
    }

    /** An iBeacon advertisement: flags, then Apple's manufacturer data 02 15, UUID, major, minor, power at 1 m. */
    private static ScanResult iBeacon(BluetoothAdapter adapter, int major, int minor, int rssi) {
        // 30 bytes: a 9-byte head, a 16-byte UUID, two each for major and minor, and one for
        // power, filled by the copies below.
        byte[] record = new byte[30];
        byte[] head = {0x02, 0x01, 0x06, 0x1A, (byte) 0xFF, 0x4C, 0x00, 0x02, 0x15};
        System.arraycopy(head, 0, record, 0, head.length);
        byte[] uuid = {(byte) 0xE2, (byte) 0xC5, 0x6D, (byte) 0xB5, (byte) 0xDF, (byte) 0xFB, 0x48, (byte) 0xD2,
                (byte) 0xB0, 0x60, (byte) 0xD0, (byte) 0xF5, (byte) 0xA7, 0x10, (byte) 0x96, (byte) 0xE0};
        System.arraycopy(uuid, 0, record, 9, 16);
        // Major and minor are written high byte first, so major 7 becomes 0x00 then 0x07.
        record[25] = (byte) (major >> 8);
        record[26] = (byte) major;
        record[27] = (byte) (minor >> 8);
        record[28] = (byte) minor;
        record[29] = (byte) -59;
        // ScanRecord.parseFromBytes is hidden from app code, so it is reached by reflection.
        ScanRecord scanRecord = ReflectionHelpers.callStaticMethod(ScanRecord.class, "parseFromBytes",
                ReflectionHelpers.ClassParameter.from(byte[].class, record));
        return new ScanResult(adapter.getRemoteDevice("00:11:22:33:44:55"), scanRecord, rssi, 0);
    }
}
