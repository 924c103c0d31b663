/*
 * Covers the manual checkpoint screens that home's round chooser opens when no beacon is heard:
 * the arrival list, the departure dialog, and how both act offline and when the server errors.
 * mark opens a screen, each step feeds a GPS fix, and the test then waits for rows or for the
 * event the stub server receives. The offline test reuses the stub server's port with plain JDK
 * HttpServer instances, first to answer slowly and then to return errors. Each replacement server
 * is stopped in a finally block so the port is released even when an assertion fails.
 */
package com.renvatro.android.vigicontrol.features.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.location.Location;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renvatro.android.vigicontrol.AppHost;
import com.renvatro.android.vigicontrol.R;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowToast;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ManualCpActivityTest extends AppHost {

    /**
     * Location shadow; the tests push a fix after each action that needs a position.
     */
    private final ShadowLocationManager gps = gps();

    @Before
    public void setUp() {
        // No man-alive windows here (their armed button shakes endlessly, which idling can't end).
        server.setAccountConfig("1", "manAliveEnabled", 0);
    }

    @Test
    public void manualArrivalAndDepartureFromTheCheckpointLists() {
        Activity home = northHome("guard2", "2222");
        Activity manual = mark(home, R.id.buttonArrival);
        // After the fix, the two nearby checkpoints show in server order.
        gps.simulateLocation(position());
        await(() -> rows(manual).size() == 2);
        assertEquals(List.of("East fence", "Car park"), rows(manual));

        // The all button asks for the whole checkpoint table; the wait below finds that query by
        // its table name and limit.
        manual.findViewById(R.id.iv_all).performClick();
        gps.simulateLocation(position());
        await(() -> server.requests().stream().anyMatch(r -> r.contains("t_checkpoints_VC") && r.contains("limit=999")));
        await(() -> rows(manual).size() == 2);
        ((RecyclerView) manual.findViewById(R.id.list)).getChildAt(0).findViewById(R.id.tx_content).performLongClick();
        gps.simulateLocation(position());
        Map<String, String> arrival = awaitEvent("ROUND_ARRIVAL");
        // In these events messageType 4 is the arrival and 5 the departure, and the latitude is
        // the simulated fix's.
        assertEquals(List.of("4", "GEO-0001", "-34.6045"),
                List.of(arrival.get("messageType"), arrival.get("checkpoint"), arrival.get("latitude")));
        await(manual::isFinishing);

        // The departure: the checkpoint last arrived at comes chosen.
        Activity dialog = mark(home, R.id.buttonDeparture);
        // The send button turns enabled once the dialog has loaded its checkpoints, so the spinner
        // is read only after that.
        await(() -> dialog.findViewById(R.id.buttonSendCheckPoint).isEnabled());
        assertEquals("East fence", ((Spinner) dialog.findViewById(R.id.spnTypes)).getSelectedItem());
        dialog.findViewById(R.id.buttonSendCheckPoint).performClick();
        gps.simulateLocation(position());
        Map<String, String> departure = awaitEvent("ROUND_DEPARTURE");
        assertEquals(List.of("5", "GEO-0001"), List.of(departure.get("messageType"), departure.get("checkpoint")));
        await(dialog::isFinishing);
    }

    @Test
    public void offlineListsTheStoredCheckpointsAndAServerErrorCloses() throws Exception {
        Activity home = northHome("guard2", "2222");
        Activity manual = mark(home, R.id.buttonArrival);
        gps.simulateLocation(position());
        await(() -> rows(manual).size() == 2);
        // Closed before the server stops, so the next press opens a fresh screen.
        manual.finish();

        // Saved so the replacement servers below bind the same address the app already points at.
        int port = server.port();
        server.stop();
        Activity offline = mark(home, R.id.buttonArrival);
        gps.simulateLocation(position());
        // Rows still show with the server down, from what the first listing stored.
        await(() -> rows(offline).size() == 2);
        assertTrue(ShadowToast.showedToast(home.getString(R.string.error_network)));
        assertTrue(ShadowToast.showedToast(home.getString(R.string.offline)));
        // "All" pressed again while the list is still on its way (a slow server that then drops the line): the stored
        // list shows.
        HttpServer slow = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        slow.createContext("/", exchange -> {
            try {
                // Sleeps 300 ms and then closes with no response, so each request fails only after
                // a delay.
                Thread.sleep(300);
            } catch (InterruptedException ignored) {
            }
            exchange.close();
        });
        slow.start();
        try {
            offline.findViewById(R.id.iv_all).performClick();
            gps.simulateLocation(position());
            idle();
            // The second press comes while the first request is still pending; the stored list has
            // to show anyway.
            offline.findViewById(R.id.iv_all).performClick();
            gps.simulateLocation(position());
            await(() -> rows(offline).size() == 2);
        } finally {
            slow.stop(0);
        }

        HttpServer failing = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        failing.createContext("/", exchange -> {
            // Status 500 with length -1 means a server error with no body.
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        });
        failing.start();
        try {
            Activity failed = mark(home, R.id.buttonArrival);
            gps.simulateLocation(position());
            // On a server error the arrival screen closes itself and error_server is the last
            // toast.
            await(failed::isFinishing);
            assertEquals(home.getString(R.string.error_server), ShadowToast.getTextOfLatestToast());
            Activity dialog = mark(home, R.id.buttonDeparture);
            // The departure dialog stays open and shows its no-checkpoint label instead.
            await(() -> dialog.findViewById(R.id.labelNoCheckpoint).getVisibility() == View.VISIBLE);
            assertEquals(home.getString(R.string.error_server), ShadowToast.getTextOfLatestToast());
        } finally {
            failing.stop(0);
        }
    }

    /** The round chooser's manual option, with no beacon heard: the screen it opens. */
    private static Activity mark(Activity home, int option) {
        // The long press opens the chooser dialog; the option click records a start intent, which
        // is then started.
        home.findViewById(R.id.viewRound).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(option).performClick();
        return start(shadowOf(home).getNextStartedActivity());
    }

    private static List<String> rows(Activity manual) {
        List<String> rows = new ArrayList<>();
        RecyclerView list = manual.findViewById(R.id.list);
        // A missing list gives an empty result; only the laid-out child views count, not the
        // adapter's size.
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            rows.add(((TextView) list.getChildAt(i).findViewById(R.id.tx_content)).getText().toString());
        }
        return rows;
    }

    /** At the east fence checkpoint. */
    private static Location position() {
        // Same latitude the arrival event is expected to carry.
        return fix(-34.6045, -58.3805, 10);
    }
}
