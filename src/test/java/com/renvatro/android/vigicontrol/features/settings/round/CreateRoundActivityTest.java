package com.renvatro.android.vigicontrol.features.settings.round;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.ContextMenu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.renvatro.android.vigicontrol.AppHost;
import com.renvatro.android.vigicontrol.R;
import com.renvatro.android.vigicontrol.application.RenvaTroApplication;
import com.renvatro.android.vigicontrol.features.log.domain.repository.LogRepository;
import com.renvatro.android.vigicontrol.features.settings.SettingsActivityTest;
import com.renvatro.android.vigicontrol.model.RoundPosition;
import com.renvatro.android.vigicontrol.service.impl.BeaconTrackingService;
import com.renvatro.android.vigicontrol.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class CreateRoundActivityTest {

    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(0);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** The superior's settings on device 101 (account 1), the location on, then the create-round row. */
    public static Activity openCreateRound(StubServer server) {
        Activity settings = SettingsActivityTest.openSettings(server, "Mobile North 1", "+5491155550001", "super", "9999");
        assertEquals(View.VISIBLE, settings.findViewById(R.id.viewCreateRound).getVisibility());
        RenvaTroApplication app = RenvaTroApplication.getAppContext();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        settings.findViewById(R.id.viewCreateRound).performClick();
        return AppHost.next(settings);
    }

    /**
     * Long press on "add checkpoint", then on the checkpoint screen the type, the name and what the
     * capture gives; its result is handed back to the round.
     */
    static void addCheckpoint(Activity round, int type, String name, String code, int manual) {
        round.findViewById(R.id.buttonCreateCheckpoint).performLongClick();
        Intent create = shadowOf(round).getNextStartedActivityForResult().intent;
        Activity checkpoint = AppHost.start(create);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(-34.6038);
        fix.setLongitude(-58.3817);
        fix.setAccuracy(8);
        shadowOf((LocationManager) checkpoint.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        TextView address = checkpoint.findViewById(R.id.textViewAddress);
        AppHost.await(() -> address.getText().toString().contains("North Avenue 100"));
        Spinner types = checkpoint.findViewById(R.id.type_spinner);
        types.setSelection(type);
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) checkpoint.findViewById(R.id.inputName)).setText(name);
        if (type == 0 || type == 2) {
            checkpoint.findViewById(type == 0 ? R.id.buttonQR : R.id.buttonNFC).performClick();
            Intent capture = shadowOf(checkpoint).getNextStartedActivityForResult().intent;
            // What the zxing scanner or NfcActivity answers.
            shadowOf(checkpoint).receiveResult(capture, Activity.RESULT_OK,
                    new Intent().putExtra(type == 0 ? "SCAN_RESULT" : "code", code));
        } else if (type == 3) {
            Spinner list = checkpoint.findViewById(R.id.spnTypes);
            AppHost.await(() -> list.getCount() > 0);
            list.setSelection(manual);
        }
        checkpoint.findViewById(R.id.buttonCreateCheckpoint).performLongClick();
        shadowOf(round).receiveResult(create, shadowOf(checkpoint).getResultCode(), shadowOf(checkpoint).getResultIntent());
    }

    static void send(Activity round, String name) {
        round.findViewById(R.id.buttonSendRound).performLongClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) ((android.view.ViewGroup) shadowOf(dialog).getView()).getChildAt(0)).setText(name);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    public static JsonArray rows(StubServer server, String table, String property, String value) throws Exception {
        String filter = java.net.URLEncoder.encode("[{\"property\":\"" + property + "\",\"value\":\"" + value + "\"}]", "UTF-8");
        return JsonParser.parseString(get(server, "/Rest/search/" + table + "?filter=" + filter)).getAsJsonObject().getAsJsonArray("rows");
    }

    @Test
    public void roundIsBuiltKeptShownAndSent() throws Exception {
        Activity round = openCreateRound(server);
        round.findViewById(R.id.buttonSendRound).performLongClick();
        assertEquals(round.getString(R.string.round_empty), ShadowToast.getTextOfLatestToast());

        addCheckpoint(round, 0, "", "QR-R1", 0);
        shadowOf(round.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        BeaconTrackingService.beacon = new BeaconTrackingService.Beacon("B1", 1, 2, -60, -59, 0);
        addCheckpoint(round, 1, "Gate beacon", null, 0);
        addCheckpoint(round, 2, "Back door", "NFC-R1", 0);
        addCheckpoint(round, 3, null, null, 1);

        // The beacon position is deleted from its context menu; the rest are numbered again.
        round.onContextItemSelected(new RoboMenuItem(0) {
            @Override
            public ContextMenu.ContextMenuInfo getMenuInfo() {
                return new AdapterView.AdapterContextMenuInfo(null, 1, 0);
            }
        });
        // Kept across a restart of the screen.
        round.finish();
        round = AppHost.start(new Intent(round, CreateRoundActivity.class));
        ListView list = round.findViewById(R.id.listRound);
        assertEquals(3, list.getCount());
        assertEquals("QR-R1", ((RoundPosition) list.getItemAtPosition(0)).getQrCode());
        assertEquals("NFC-R1", ((RoundPosition) list.getItemAtPosition(1)).getNfc());
        assertEquals(3, ((RoundPosition) list.getItemAtPosition(2)).getPosition());

        shadowOf(round).clearNextStartedActivities();
        round.findViewById(R.id.buttonViewInMap).performClick();
        Activity map = AppHost.next(round);
        assertEquals(3, ((ListView) map.findViewById(R.id.listRound)).getCount());
        assertEquals(3, ((org.osmdroid.views.MapView) map.findViewById(R.id.mapView)).getOverlays().size());

        send(round, "North round");
        Activity sending = round;
        AppHost.await(() -> sending.getString(R.string.round_sent_ok).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, list.getCount());
        JsonObject route = rows(server, "VC_Route", "name", "North round").get(0).getAsJsonObject();
        assertEquals("1", route.get("cuentaId").getAsString());
        JsonArray checkpoints = rows(server, "VC_Route_Checkpoints", "routeId", route.get("routeId").getAsString());
        assertEquals(3, checkpoints.size());
        assertEquals("QR-R1", checkpoints.get(0).getAsJsonObject().get("chp_cReference").getAsString());
        assertEquals("Back door", checkpoints.get(1).getAsJsonObject().get("zon_cdescripcion").getAsString());
        assertEquals("GEO-0002", checkpoints.get(2).getAsJsonObject().get("chp_cReference").getAsString());
    }

    @Test
    public void failedSendIsKeptAndResentFromWhereItStopped() throws Exception {
        Activity round = openCreateRound(server);
        addCheckpoint(round, 0, "", "QR-R2", 0);
        addCheckpoint(round, 3, null, null, 1);
        // The manual checkpoint is gone from the server while the round is sent: the round and its
        // first position go, the second fails.
        get(server, "/rest/search/CheckPointDelete?Id=6");
        send(round, "South round");
        AppHost.await(() -> round.getString(R.string.round_sent_error).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, ((ListView) round.findViewById(R.id.listRound)).getCount());
        String routeId = rows(server, "VC_Route", "name", "South round").get(0).getAsJsonObject().get("routeId").getAsString();
        assertEquals(1, rows(server, "VC_Route_Checkpoints", "routeId", routeId).size());

        // Back on the server; a minute later the app sends the rest to the same round.
        get(server, "/rest/search/CheckPointCrud?Id=0&cue_iid=1&chp_cReference=GEO-0002&chp_nTipo=2"
                + "&chp_rLatitud=-34.6025&chp_rLongitud=-58.383&zon_cdescripcion=Car%20park");
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(60));
        AppHost.await(() -> LogRepository.getLogs().get(LogRepository.getLogs().size() - 1).endsWith("PENDING ROUND SENT. NAME: South round"));
        JsonArray checkpoints = rows(server, "VC_Route_Checkpoints", "routeId", routeId);
        assertEquals(2, checkpoints.size());
        assertEquals("QR-R2", checkpoints.get(0).getAsJsonObject().get("chp_cReference").getAsString());
        assertEquals("GEO-0002", checkpoints.get(1).getAsJsonObject().get("chp_cReference").getAsString());
        assertEquals(1, rows(server, "VC_Route", "name", "South round").size());
    }

    public static String get(StubServer server, String pathAndQuery) throws Exception {
        try (InputStream in = new URL(server.baseUrl() + pathAndQuery).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
