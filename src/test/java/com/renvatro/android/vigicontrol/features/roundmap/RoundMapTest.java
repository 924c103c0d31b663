/*
 * Drives the round map screen against the test server and the app's local round table, with
 * simulated GPS and coarse location granted before each test. The first test picks a round, starts
 * it, marks its three checkpoints by QR, NFC and by hand, and stops it. At each step it checks
 * events, table rows, scheduled reminders and the saved round in progress. The second covers a
 * mark refused before the start, the speed dial's four screens and which checkpoints stay
 * available offline. The third shows rounds grouped by user for a superior coming from settings.
 */
package com.renvatro.android.vigicontrol.features.roundmap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renvatro.android.vigicontrol.AppHost;
import com.renvatro.android.vigicontrol.R;
import com.renvatro.android.vigicontrol.database.DataHelper;
import com.renvatro.android.vigicontrol.features.alarm.AlarmsMapActivity;
import com.renvatro.android.vigicontrol.features.nfc.NfcActivity;
import com.renvatro.android.vigicontrol.features.roundreport.RoundReportActivity;
import com.renvatro.android.vigicontrol.sharedpreferences.SharedPreferencesRepository;
import com.leinardi.android.speeddial.FabWithLabelView;
import com.leinardi.android.speeddial.SpeedDialView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/** The round map from home (device 101, North Plant): rounds, checkpoints, start, marks, stop. */
public class RoundMapTest extends AppHost {

    @Before
    public void setUp() {
        // Both steps run before each test, so every map opened here has the simulated location and
        // the coarse permission without a prompt.
        gps();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static void clickRow(RecyclerView list, int id, String text) {
        row(list, id, text).performClick();
    }

    /** The events after the first count, once more have come (the app runs meanwhile: its queue goes on on the main thread). */
    private List<Map<String, String>> eventsAfter(int count, int more) {
        // Example: with 5 events before a QR mark and more = 2, this waits for at least 7 events
        // and returns those from index 5 on, including any extra event that arrived meanwhile.
        await(() -> server.events().size() >= count + more);
        List<Map<String, String>> events = server.events();
        return events.subList(count, events.size());
    }

    /** The round table's rows, and how many of them are done. */
    private static int[] roundRows() {
        // Reads straight from the app's database, so marks are checked as stored rather than as
        // shown; the try block closes the cursor.
        try (Cursor rows = new DataHelper().selectAll(DataHelper.TABLE_ROUND)) {
            int done = 0;
            while (rows.moveToNext()) {
                // The sum equals the count of done rows only while isDone holds 0 or 1, which the
                // awaits below rely on.
                done += rows.getInt(rows.getColumnIndexOrThrow("isDone"));
            }
            return new int[]{rows.getCount(), done};
        }
    }

    @Test
    public void aChosenRoundStartsIsMarkedAtEachCheckpointAndStops() throws Exception {
        Calendar now = Calendar.getInstance();
        // The round starts an hour after now, at the current minute, so its start and its first
        // reminder lie in the future.
        createRound("Night round", 12, now.get(Calendar.HOUR_OF_DAY) + 1, now.get(Calendar.MINUTE));

        Activity home = northHome("guard2", "2222");
        home.findViewById(R.id.viewRoundMap).performLongClick();
        Activity map = next(home);
        // guard2's rounds at North (the one for everyone and guard2's own), by start time.
        await(() -> roundList(map).getAdapter().getItemCount() == 2);
        // Each txtTime such as 21:05 becomes 2105, so equality with the sorted copy proves the
        // list is in start-time order.
        List<Integer> starts = rows(roundList(map)).stream()
                .map(r -> Integer.parseInt(text(r, R.id.txtTime).replace(":", ""))).collect(Collectors.toList());
        assertEquals(starts.stream().sorted().collect(Collectors.toList()), starts);
        clickRow(roundList(map), R.id.content, "Night round");
        RecyclerView checkpoints = map.findViewById(R.id.recyclerview);
        await(() -> checkpoints.getAdapter().getItemCount() == 3);
        assertEquals(View.VISIBLE, map.findViewById(R.id.llmap).getVisibility());
        assertEquals("Night round", ((TextView) map.findViewById(R.id.txtRouteTitle)).getText().toString());
        // The spaces around 35 keep a value such as 135 from passing.
        assertTrue(((TextView) map.findViewById(R.id.txtRouteDuration)).getText().toString().contains(" 35 "));

        // Start: two round rows per checkpoint, a reminder per checkpoint, geofences (refused here: no Play services).
        map.findViewById(R.id.favStart).performClick();
        confirm();
        // Three checkpoints times two rows each gives 6.
        assertEquals(6, roundRows()[0]);
        AlarmManager alarms = (AlarmManager) map.getSystemService(Context.ALARM_SERVICE);
        assertEquals(3, shadowOf(alarms).getScheduledAlarms().size());
        Calendar firstReminder = Calendar.getInstance();
        firstReminder.set(Calendar.HOUR_OF_DAY, now.get(Calendar.HOUR_OF_DAY) + 1);
        // This is five minutes before the start. Calendar is lenient, so a negative minute borrows
        // from the hour: at 14:03 now, the start is 15:03 and the reminder 14:58.
        firstReminder.set(Calendar.MINUTE, now.get(Calendar.MINUTE) - 5);
        firstReminder.set(Calendar.SECOND, 0);
        // Milliseconds were left at their current value here, which can be up to 999 ms off; hence
        // the one-second tolerance.
        assertEquals(firstReminder.getTimeInMillis(), shadowOf(alarms).peekNextScheduledAlarm().triggerAtTime, 1000);
        assertTrue(!SharedPreferencesRepository.getRouteInProgress().isEmpty());

        gps().simulateLocation(fix(-34.6037, -58.3816, 8));
        idle();
        map.findViewById(R.id.clSearch).performClick();

        // QR: the scanner's result sends the round mark and the checkpoint's arrival.
        int sent = server.events().size();
        clickRow(checkpoints, R.id.tvName, "Main gate");
        map.findViewById(R.id.iv_arrive).performClick();
        Intent scan = shadowOf(map).getNextStartedActivityForResult().intent;
        // Hands SCAN_RESULT back as if the scanner had returned it; no scanner runs.
        shadowOf(map).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "QR-0001"));
        // The two events may come in either order, so each is found with anyMatch rather than by
        // position.
        List<Map<String, String>> qr = eventsAfter(sent, 2);
        assertTrue(qr.stream().anyMatch(e -> "ROUND_ARRIVAL".equals(e.get("alarmName")) && "QR-0001".equals(e.get("qr"))));
        assertTrue(qr.stream().anyMatch(e -> "QR-0001".equals(e.get("checkpoint")) && "4".equals(e.get("messageType"))));
        await(() -> roundRows()[1] == 1); // its arrival row is done
        // Then its departure.
        sent = server.events().size();
        map.findViewById(R.id.clSearch).performClick();
        clickRow(checkpoints, R.id.tvName, "Main gate");
        // This second press on the same checkpoint gets no scan result handed back, yet one event
        // comes: the departure.
        map.findViewById(R.id.iv_arrive).performClick();
        Map<String, String> departure = eventsAfter(sent, 1).get(0);
        assertEquals("ROUND_DEPARTURE", departure.get("alarmName"));
        assertEquals("5", departure.get("messageType"));
        await(() -> roundRows()[1] == 2);
        clickRow(checkpoints, R.id.tvName, "Main gate");
        // Both rows of this checkpoint are done, so the mark button is hidden for it.
        assertEquals(View.INVISIBLE, map.findViewById(R.id.iv_arrive).getVisibility()); // nothing left to mark there

        // NFC: NfcActivity's code.
        sent = server.events().size();
        map.findViewById(R.id.clSearch).performClick();
        clickRow(checkpoints, R.id.tvName, "Storeroom");
        map.findViewById(R.id.iv_arrive).performClick();
        Intent nfc = shadowOf(map).getNextStartedActivityForResult().intent;
        assertEquals(NfcActivity.class.getName(), nfc.getComponent().getClassName());
        // The code is returned under NfcActivity.EXTRA_CODE as the reader's result and must reach
        // the event's nfc field.
        shadowOf(map).receiveResult(nfc, Activity.RESULT_OK, new Intent().putExtra(NfcActivity.EXTRA_CODE, "NFC-04A1B2C3"));
        assertEquals("NFC-04A1B2C3", eventsAfter(sent, 1).get(0).get("nfc"));

        // Geofence checkpoint, marked by hand.
        sent = server.events().size();
        map.findViewById(R.id.clSearch).performClick();
        clickRow(checkpoints, R.id.tvName, "East fence");
        map.findViewById(R.id.iv_arrive).performClick();
        assertEquals("GEO-0001", eventsAfter(sent, 1).get(0).get("checkpoint"));
        await(() -> roundRows()[1] == 3);

        // Stop: rows, reminders and the saved round go.
        map.findViewById(R.id.favStart).performClick();
        confirm();
        // Stopping deletes every round row and cancels every reminder.
        assertEquals(0, roundRows()[0]);
        assertEquals(0, shadowOf(alarms).getScheduledAlarms().size());
        assertTrue(SharedPreferencesRepository.getRouteInProgress().isEmpty());
        // The geofence refusal is seen only through this log tag.
        assertTrue(ShadowLog.getLogsForTag("GeofencesHelper").stream().anyMatch(l -> l.msg.contains("error al agregar")));
    }

    @Test
    public void beforeTheStartAMarkIsRefusedTheSpeedDialOpensItsScreensAndOfflineTheCheckpointsAreKept() throws Exception {
        Calendar now = Calendar.getInstance();
        createRound("Night round", 12, now.get(Calendar.HOUR_OF_DAY) + 1, now.get(Calendar.MINUTE));
        // Opens the map with Perimeter round chosen but not started.
        Activity map = chooseRound("guard2", "2222", "Perimeter round");
        int sent = server.events().size();
        map.findViewById(R.id.clSearch).performClick();
        clickRow(map.findViewById(R.id.recyclerview), R.id.tvName, "East fence");
        map.findViewById(R.id.iv_arrive).performClick();
        assertEquals(map.getString(R.string.route_not_started), ShadowToast.getTextOfLatestToast());
        assertEquals(sent, server.events().size());

        SpeedDialView dial = map.findViewById(R.id.floatingActionButton);
        dial.open();
        List<Intent> opened = new ArrayList<>();
        // Each pass clicks the fab with the matching action id and then takes the next started
        // intent, so opened[0..3] line up with fab_contact, fab_sos, fab_news and fab_mark.
        for (int id : new int[]{R.id.fab_contact, R.id.fab_sos, R.id.fab_news, R.id.fab_mark}) {
            for (int i = 0; i < dial.getChildCount(); i++) {
                // The instanceof check keeps the cast from failing on any other child of the dial.
                if (dial.getChildAt(i) instanceof FabWithLabelView
                        && ((FabWithLabelView) dial.getChildAt(i)).getSpeedDialActionItem().getId() == id) {
                    ((FabWithLabelView) dial.getChildAt(i)).getFab().performClick();
                }
            }
            // getNextStartedActivity removes the intent it returns, so each pass gets the one its
            // own click started.
            opened.add(shadowOf(map).getNextStartedActivity());
        }
        assertEquals(Intent.ACTION_CALL, opened.get(0).getAction());
        assertEquals(AlarmsMapActivity.class.getName(), opened.get(1).getComponent().getClassName());
        assertEquals("SOS", opened.get(1).getStringExtra("title"));
        assertTrue(opened.get(1).getBooleanExtra("extra_is_alarm", false));
        assertEquals(RoundReportActivity.class.getName(), opened.get(2).getComponent().getClassName());
        assertEquals(RoundHistoryActivity.class.getName(), opened.get(3).getComponent().getClassName());

        // Back with no round running returns to the list.
        map.onBackPressed();
        assertEquals(View.VISIBLE, map.findViewById(R.id.contenedor).getVisibility());
        // With no round running, back only returns to the list and the activity stays open.
        assertTrue(!map.isFinishing());

        // Offline, the round's checkpoints come from the last answer kept, and another round shows none of them.
        server.stop();
        clickRow(roundList(map), R.id.content, "Night round");
        // This round has nothing kept, so it gets the error_network toast and an empty checkpoint
        // list.
        await(() -> map.getString(R.string.error_network).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, ((RecyclerView) map.findViewById(R.id.recyclerview)).getAdapter().getItemCount());
        map.onBackPressed();
        clickRow(roundList(map), R.id.content, "Perimeter round");
        // Perimeter round's checkpoints were loaded online earlier in this test, so it falls back
        // to them with the offline toast: 4 rows.
        await(() -> map.getString(R.string.offline).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(4, ((RecyclerView) map.findViewById(R.id.recyclerview)).getAdapter().getItemCount());
    }

    @Test
    public void aSuperiorInSettingsSeesEveryRoundGroupedByUser() throws Exception {
        createRound("Audit round", 10, 9, 0);
        Activity home = northHome("super", "9999");
        assertTrue(clickDrawerItem(home, home.getString(R.string.configuracion)));
        Activity settings = next(home);
        settings.findViewById(R.id.viewViewRounds).performClick();
        Activity map = next(settings);
        assertEquals(RoundMapActivity.class, map.getClass());
        // One header per user: the round for everyone, then the superior's own (named by its user).
        await(() -> roundList(map).getAdapter().getItemCount() == 4);
        List<View> rows = rows(roundList(map));
        assertEquals(View.VISIBLE, rows.get(0).findViewById(R.id.layoutSeparator).getVisibility());
        assertEquals(View.VISIBLE, rows.get(2).findViewById(R.id.layoutSeparator).getVisibility());
        assertEquals("Carla Gomez", text(rows.get(3), R.id.content));
        assertNotNull(rows.get(3).findViewById(R.id.roundItem));
    }
}
