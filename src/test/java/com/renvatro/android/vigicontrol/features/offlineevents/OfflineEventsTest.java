/*
 * Checks the offline events screen, reached from the home drawer. While it is empty, the first
 * child of its container is the no_events text. After a report fails because the test server is
 * stopped, that same child is a ListView whose adapter rows are maps holding each event's type and
 * time.
 */
package com.renvatro.android.vigicontrol.features.offlineevents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.renvatro.android.vigicontrol.AppHost;
import com.renvatro.android.vigicontrol.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** The events still waiting to be sent. */
public class OfflineEventsTest extends AppHost {

    /**
     * Clicks the drawer entry and returns the container of the activity it starts; its first child
     * is either the empty-state text or the list.
     */
    private static ViewGroup openOfflineEvents(Activity home) {
        assertTrue(clickDrawerItem(home, home.getString(R.string.offline_events)));
        return next(home).findViewById(R.id.container);
    }

    @Test
    public void anEventThatCouldNotBeSentIsListedWithItsTimeAndType() {
        Activity home = northHome("guard2", "2222");
        ViewGroup none = openOfflineEvents(home);
        assertEquals(home.getString(R.string.no_events), ((TextView) none.getChildAt(0)).getText().toString());

        // The server goes away while a report is sent: after its retry the event goes to the offline buffer.
        server.stop();
        assertTrue(clickDrawerItem(home, "ALERTS"));
        Activity alerts = next(home);
        alerts.findViewById(R.id.alerta_button2).performClick();
        Activity report = next(alerts);
        ((EditText) report.findViewById(R.id.editTextMessage)).setText("Light out");
        report.findViewById(R.id.act_alarmmap_btn_cancel).performLongClick();
        // The toast shows that the retry has given up; reading the list before it could miss the
        // buffered event.
        await(() -> report.getString(R.string.no_alarm_send).equals(ShadowToast.getTextOfLatestToast()));

        ListView list = (ListView) openOfflineEvents(home).getChildAt(0);
        boolean found = false;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            @SuppressWarnings("unchecked")
            Map<String, String> row = (Map<String, String>) list.getAdapter().getItem(i);
            // Any single row may satisfy this: its type must be EVENT MAINTENANCE and its time
            // four digits, dash, two, dash, two, a space, then two-digit hour, minute and second.
            found |= row.get("type").equals("EVENT MAINTENANCE") && row.get("time").matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d");
        }
        assertTrue(found);
    }
}
