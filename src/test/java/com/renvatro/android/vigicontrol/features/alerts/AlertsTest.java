/*
 * Opens the alerts screen from home's drawer after a north login and checks the configured extra
 * buttons. The shared alerts() helper verifies the screen class before each test uses it. A report
 * button opens the extras report screen, and a long press there sends its event with the typed
 * message. A map button opens the alarm map, and a long press there sends that button's own event.
 * Names, codes (E01, E02) and icon paths are those served for account 1.
 */
package com.renvatro.android.vigicontrol.features.alerts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.renvatro.android.vigicontrol.AppHost;
import com.renvatro.android.vigicontrol.R;
import com.renvatro.android.vigicontrol.features.alarm.AlarmsMapActivity;
import com.renvatro.android.vigicontrol.features.roundreport.RoundReportActivityExtras;

import org.junit.Test;

import java.util.List;
import java.util.Map;

/** The drawer's alerts item and the reports of the configured extra buttons. */
public class AlertsTest extends AppHost {

    private Activity alerts() {
        Activity home = northHome("guard2", "2222");
        // The drawer click is expected to find an item titled ALERTS; false here means the entry
        // was missing.
        assertTrue(clickDrawerItem(home, "ALERTS"));
        Activity alerts = next(home);
        assertEquals(AlertsActivity.class, alerts.getClass());
        return alerts;
    }

    @Test
    public void aReportButtonSendsItsReport() {
        Activity alerts = alerts();
        List<String> texts = visibleTexts(alerts);
        assertTrue(texts.containsAll(List.of("Alerts", "Fire", "Maintenance")));
        // Only two extra buttons are configured, so the third slot stays hidden.
        assertEquals(View.GONE, alerts.findViewById(R.id.option3).getVisibility());
        // The icons come from the server's extra-button gallery.
        await(() -> server.requests().containsAll(List.of("GET /gallery/vigicontrol/extrabuttons/fire.png",
                "GET /gallery/vigicontrol/extrabuttons/tools.png")));

        alerts.findViewById(R.id.alerta_button2).performClick();
        Activity report = next(alerts);
        assertEquals(RoundReportActivityExtras.class, report.getClass());
        ((EditText) report.findViewById(R.id.editTextMessage)).setText("Light out in the hall");
        // On the report screen the report is sent by long-pressing the button with this id, and
        // the screen finishes afterwards.
        report.findViewById(R.id.act_alarmmap_btn_cancel).performLongClick();
        Map<String, String> event = awaitEvent("MAINTENANCE");
        assertEquals("E02", event.get("alarmCode"));
        assertEquals("Light out in the hall", event.get("message"));
        await(report::isFinishing);
    }

    @Test
    public void aMapButtonOpensTheAlarmMapInExtraMode() {
        Activity alerts = alerts();
        alerts.findViewById(R.id.alerta_button1).performClick();
        Activity map = next(alerts);
        assertEquals(AlarmsMapActivity.class, map.getClass());
        map.findViewById(R.id.act_alarmmap_btn_cancel).performLongClick();
        // The map button's event uses the FIRE name and code E01, while the report button used
        // MAINTENANCE and E02.
        Map<String, String> event = awaitEvent("FIRE");
        assertEquals("E01", event.get("alarmCode"));
    }
}
