/*
 * Robolectric tests that drive the round editor end to end against the stub server. addCheckpoint
 * walks the checkpoint screen for one of four checkpoint types and hands that screen's result back
 * to the round by hand. send names the round in its dialog and confirms. The first test builds a
 * round, deletes one position, restarts the screen to check what was kept, opens the map and sends
 * the round. The second test makes one checkpoint fail on the server, then lets the app resend the
 * rest a minute later.
 */
package com.renvatro.android.vigicontrol.features.settings.round;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.ContextMenu;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.renvatro.android.vigicontrol.AppHost;
import com.renvatro.android.vigicontrol.R;
import com.renvatro.android.vigicontrol.helper.map.EsriTileSource;
import com.renvatro.android.vigicontrol.features.log.domain.repository.LogRepository;
import com.renvatro.android.vigicontrol.model.RoundPosition;
import com.renvatro.android.vigicontrol.service.impl.BeaconTrackingService;

import org.junit.Test;
import org.osmdroid.views.MapView;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class CreateRoundActivityTest extends AppHost {

    /**
     * Long press on "add checkpoint", then on the checkpoint screen the type, the name and what the
     * capture gives; its result is handed back to the round.
     */
    private static void addCheckpoint(Activity round, int type, String name, String code, int manual) {
        // The long click starts the checkpoint screen for a result; its request intent is kept in
        // create because the result must be delivered back under that same intent.
        round.findViewById(R.id.buttonCreateCheckpoint).performLongClick();
        Intent create = shadowOf(round).getNextStartedActivityForResult().intent;
        Activity checkpoint = start(create);
        // The wait holds until the address view shows text containing "North Avenue 100", so the
        // form is filled only after this fix has been handled.
        gps().simulateLocation(fix(-34.6038, -58.3817, 8));
        TextView address = checkpoint.findViewById(R.id.textViewAddress);
        await(() -> address.getText().toString().contains("North Avenue 100"));
        Spinner types = checkpoint.findViewById(R.id.type_spinner);
        types.setSelection(type);
        // idle lets the spinner's selection be handled before the name is typed, since the chosen
        // type decides which capture path applies below.
        idle();
        ((EditText) checkpoint.findViewById(R.id.inputName)).setText(name);
        // Type 0 captures a QR code and type 2 an NFC tag, each answered by a result extra. Type 1
        // takes no capture here and relies on the static beacon the caller sets first.
        if (type == 0 || type == 2) {
            checkpoint.findViewById(type == 0 ? R.id.buttonQR : R.id.buttonNFC).performClick();
            Intent capture = shadowOf(checkpoint).getNextStartedActivityForResult().intent;
            // What the zxing scanner or NfcActivity answers.
            shadowOf(checkpoint).receiveResult(capture, Activity.RESULT_OK,
                    new Intent().putExtra(type == 0 ? "SCAN_RESULT" : "code", code));
        } else if (type == 3) {
            // Type 3 chooses from a list that loads asynchronously, so the index in manual is
            // applied only once the spinner has entries.
            Spinner list = checkpoint.findViewById(R.id.spnTypes);
            await(() -> list.getCount() > 0);
            list.setSelection(manual);
        }
        checkpoint.findViewById(R.id.buttonCreateCheckpoint).performLongClick();
        // Forwarding the checkpoint screen's result code and intent is how the round receives the
        // new position.
        shadowOf(round).receiveResult(create, shadowOf(checkpoint).getResultCode(), shadowOf(checkpoint).getResultIntent());
    }

    private static void send(Activity round, String name) {
        round.findViewById(R.id.buttonSendRound).performLongClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) ((ViewGroup) shadowOf(dialog).getView()).getChildAt(0)).setText(name);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void roundIsBuiltKeptShownAndSent() throws Exception {
        Activity round = openCreateRound();
        round.findViewById(R.id.buttonSendRound).performLongClick();
        // Sending with no positions only shows the round_empty toast.
        assertEquals(round.getString(R.string.round_empty), ShadowToast.getTextOfLatestToast());

        addCheckpoint(round, 0, "", "QR-R1", 0);
        // BLE support and the static beacon are set before the type 1 checkpoint is added.
        shadowOf(round.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        BeaconTrackingService.beacon = new BeaconTrackingService.Beacon("B1", 1, 2, -60, -59, 0);
        addCheckpoint(round, 1, "Gate beacon", null, 0);
        addCheckpoint(round, 2, "Back door", "NFC-R1", 0);
        addCheckpoint(round, 3, null, null, 1);

        // The beacon position is deleted from its context menu; the rest are numbered again.
        round.onContextItemSelected(new RoboMenuItem(0) {
            @Override
            public ContextMenu.ContextMenuInfo getMenuInfo() {
                // Position 1 is the second list entry, the beacon checkpoint.
                return new AdapterView.AdapterContextMenuInfo(null, 1, 0);
            }
        });
        // Kept across a restart of the screen.
        round.finish();
        // A fresh activity from a plain intent shows what was stored. Three positions remain,
        // renumbered 1 to 3, so the manual one, now third, has position 3.
        round = start(new Intent(round, CreateRoundActivity.class));
        ListView list = round.findViewById(R.id.listRound);
        assertEquals(3, list.getCount());
        assertEquals("QR-R1", ((RoundPosition) list.getItemAtPosition(0)).getQrCode());
        assertEquals("NFC-R1", ((RoundPosition) list.getItemAtPosition(1)).getNfc());
        assertEquals(3, ((RoundPosition) list.getItemAtPosition(2)).getPosition());

        // Earlier started activities are cleared so next returns the map screen.
        shadowOf(round).clearNextStartedActivities();
        round.findViewById(R.id.buttonViewInMap).performClick();
        Activity map = next(round);
        assertEquals(3, ((ListView) map.findViewById(R.id.listRound)).getCount());
        assertEquals(3, ((MapView) map.findViewById(R.id.mapView)).getOverlays().size());
        map.findViewById(R.id.iconMap).performClick();
        // The map icon switches the tile source to EsriTileSource.
        assertTrue(((MapView) map.findViewById(R.id.mapView)).getTileProvider().getTileSource() instanceof EsriTileSource);

        send(round, "North round");
        awaitToast(R.string.round_sent_ok);
        // list still refers to the restarted screen, which empties after a successful send.
        assertEquals(0, list.getCount());
        JsonObject route = search("VC_Route", "name", "North round").get(0).getAsJsonObject();
        assertEquals("1", route.get("cuentaId").getAsString());
        JsonArray checkpoints = search("VC_Route_Checkpoints", "routeId", route.get("routeId").getAsString());
        assertEquals(3, checkpoints.size());
        assertEquals("QR-R1", checkpoints.get(0).getAsJsonObject().get("chp_cReference").getAsString());
        assertEquals("Back door", checkpoints.get(1).getAsJsonObject().get("zon_cdescripcion").getAsString());
        // The manual checkpoint was sent with reference GEO-0002, the entry at index 1 of its
        // list.
        assertEquals("GEO-0002", checkpoints.get(2).getAsJsonObject().get("chp_cReference").getAsString());
    }

    @Test
    public void failedSendIsKeptAndResentFromWhereItStopped() throws Exception {
        Activity round = openCreateRound();
        addCheckpoint(round, 0, "", "QR-R2", 0);
        addCheckpoint(round, 3, null, null, 1);
        // The manual checkpoint is gone from the server while the round is sent: the round and its
        // first position go, the second fails.
        call("GET", "/rest/search/CheckPointDelete?Id=6", null);
        send(round, "South round");
        awaitToast(R.string.round_sent_error);
        // The list is emptied even though the send failed.
        assertEquals(0, ((ListView) round.findViewById(R.id.listRound)).getCount());
        String routeId = search("VC_Route", "name", "South round").get(0).getAsJsonObject().get("routeId").getAsString();
        assertEquals(1, search("VC_Route_Checkpoints", "routeId", routeId).size());

        // Back on the server; a minute later the app sends the rest to the same round.
        call("GET", "/rest/search/CheckPointCrud?Id=0&cue_iid=1&chp_cReference=GEO-0002&chp_nTipo=2"
                + "&chp_rLatitud=-34.6025&chp_rLongitud=-58.383&zon_cdescripcion=Car%20park", null);
        // Advancing the clock 60 seconds starts the resend. The wait holds until the last log line
        // reports the pending round as sent.
        idleFor(Duration.ofSeconds(60));
        await(() -> LogRepository.getLogs().get(LogRepository.getLogs().size() - 1).endsWith("PENDING ROUND SENT. NAME: South round"));
        JsonArray checkpoints = search("VC_Route_Checkpoints", "routeId", routeId);
        assertEquals(2, checkpoints.size());
        assertEquals("QR-R2", checkpoints.get(0).getAsJsonObject().get("chp_cReference").getAsString());
        assertEquals("GEO-0002", checkpoints.get(1).getAsJsonObject().get("chp_cReference").getAsString());
        // Exactly one route named "South round" exists, so the resend added to the existing route
        // rather than creating a second one.
        assertEquals(1, search("VC_Route", "name", "South round").size());
    }
}
