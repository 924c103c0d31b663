/*
 * Tests for the read-only round screens. Settings opens the list of rounds, and a click on a round
 * opens its checkpoints in order on a list and a map. The second test stops the stub server so
 * that each screen shows its retry panel. It then restarts the server on the same port and checks
 * that retry loads the data and hides the panel.
 */
package com.renvatro.android.vigicontrol.features.settings.round;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.renvatro.android.vigicontrol.AppHost;
import com.renvatro.android.vigicontrol.R;
import com.renvatro.android.vigicontrol.helper.map.EsriTileSource;
import com.renvatro.android.vigicontrol.model.RoundPosition;
import com.renvatro.android.vigicontrol.stubserver.StubServer;

import org.junit.Test;
import org.osmdroid.views.MapView;

public class ViewRoundsActivityTest extends AppHost {

    @Test
    public void listsTheRoundsAndShowsOnesCheckpointsInOrder() {
        Activity settings = settings(southHome());
        settings.findViewById(R.id.viewViewRounds).performClick();
        Activity rounds = next(settings);
        ListView list = rounds.findViewById(R.id.listRound);
        // Rounds load asynchronously, so the test waits for the single entry.
        await(() -> list.getCount() == 1);
        assertEquals("Yard round", list.getItemAtPosition(0));

        // performItemClick needs a row view, which is built from the adapter for position 0.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        Activity details = next(rounds);
        assertEquals("Yard round", ((TextView) details.findViewById(R.id.txtTitle)).getText().toString());
        ListView checkpoints = details.findViewById(R.id.listRound);
        await(() -> checkpoints.getCount() == 2);
        RoundPosition first = (RoundPosition) checkpoints.getItemAtPosition(0);
        RoundPosition second = (RoundPosition) checkpoints.getItemAtPosition(1);
        assertEquals("South access", first.getName());
        // Positions are numbered from 1, in the order the details list shows them.
        assertEquals(1, first.getPosition());
        assertEquals("Yard", second.getName());
        assertEquals(2, second.getPosition());
        MapView map = details.findViewById(R.id.mapView);
        // With two checkpoints the map is expected to carry two overlays.
        assertEquals(2, map.getOverlays().size());
        // The map icon switches to satellite tiles.
        details.findViewById(R.id.iconMap).performClick();
        assertTrue(map.getTileProvider().getTileSource() instanceof EsriTileSource);
    }

    @Test
    public void aLoadErrorShowsTheRetryPanelAndRetryLoads() throws Exception {
        Activity settings = settings(southHome());
        // The server is stopped before the click so the first load fails.
        server.stop();
        settings.findViewById(R.id.viewViewRounds).performClick();
        Activity rounds = next(settings);
        View retry = rounds.findViewById(R.id.layoutReintentar);
        await(() -> retry.getVisibility() == View.VISIBLE);

        // Restarting on the old port keeps the app's configured address valid.
        server = StubServer.start(server.port());
        rounds.findViewById(R.id.buttonReintentar).performClick();
        ListView list = rounds.findViewById(R.id.listRound);
        await(() -> list.getCount() == 1);
        // A successful retry hides the panel again.
        assertEquals(View.GONE, retry.getVisibility());

        // The same for one round's checkpoints.
        server.stop();
        // The server is down again, so the details screen's checkpoint load fails as well.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        Activity details = next(rounds);
        View detailsRetry = details.findViewById(R.id.layoutReintentar);
        await(() -> detailsRetry.getVisibility() == View.VISIBLE);
        server = StubServer.start(server.port());
        details.findViewById(R.id.buttonReintentar).performClick();
        ListView checkpoints = details.findViewById(R.id.listRound);
        await(() -> checkpoints.getCount() == 2);
    }
}
