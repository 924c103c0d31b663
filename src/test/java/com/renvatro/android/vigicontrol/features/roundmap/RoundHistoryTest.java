/*
 * Exercises the round history screen reached from the home drawer by reading the URL its WebView
 * last loaded and fetching that URL from the test server to check the HTML heading. The default
 * load covers the guard's last 24 hours. The filter panel then refuses a search with no date and
 * builds an account-wide URL from the picked date, time and cbVerRondas. cvCancelar restores the
 * default URL and clears the date and both check boxes.
 */
package com.renvatro.android.vigicontrol.features.roundmap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;

import com.renvatro.android.vigicontrol.AppHost;
import com.renvatro.android.vigicontrol.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** The server's round report in the markings screen, from the home drawer. */
public class RoundHistoryTest extends AppHost {

    /**
     * Robolectric's WebView shadow records each URL passed to it, so this returns the latest URL
     * the screen asked for.
     */
    private static String loaded(Activity history) {
        return shadowOf((WebView) history.findViewById(R.id.webview)).getLastLoadedUrl();
    }

    /** What the WebView gets for the URL. */
    private String fetch(String url) throws Exception {
        // Drops the server's base URL so call receives just the path and query, as the WebView
        // would request them.
        return call("GET", url.substring(server.baseUrl().length()), null);
    }

    @Test
    public void theGuardsLastDayLoadsAndTheFiltersReloadIt() throws Exception {
        Activity home = northHome("guard2", "2222");
        assertTrue(clickDrawerItem(home, home.getString(R.string.markings)));
        Activity history = next(home);
        assertEquals(RoundHistoryActivity.class, history.getClass());
        String day = loaded(history);
        assertTrue(day, day.startsWith(server.baseUrl() + "/handler/ReporteRondasVigicontrolHTML?&vigilador=guard2&fechadesde="));
        // The last 24 h, up to now.
        Matcher range = Pattern.compile("fechadesde=([^&]+)&fechahasta=([^&]+)&").matcher(day);
        assertTrue(range.find());
        // The %20 here is literal text, not pattern letters, so the URL-encoded space between date
        // and time parses without decoding first.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd%20HH:mm:ss");
        long from = format.parse(range.group(1)).getTime(), to = format.parse(range.group(2)).getTime();
        Calendar dayBefore = Calendar.getInstance();
        dayBefore.setTimeInMillis(to);
        dayBefore.add(Calendar.DATE, -1);
        // The from value must be one calendar day before the to value, within a second.
        // Calendar.DATE keeps the wall-clock time, so this holds across a daylight-saving change.
        assertEquals(dayBefore.getTimeInMillis(), from, 1000);
        // The to value is the moment of loading, allowed a minute of drift from the test clock.
        assertEquals(System.currentTimeMillis(), to, 60_000);
        assertTrue(fetch(day).contains("<h3>Rounds guard2</h3>"));

        // Search without a date is refused.
        history.findViewById(R.id.llFiltro).performClick();
        assertEquals(View.VISIBLE, history.findViewById(R.id.llFiltroFechas).getVisibility());
        history.findViewById(R.id.cvBuscar).performClick();
        assertEquals("Ingrese una fecha a filtrar", ShadowToast.getTextOfLatestToast());

        // From 10/01/2025 21:00, the account's rounds.
        history.findViewById(R.id.tvDateFrom).performClick();
        // Idling lets the clicked field's dialog appear before it is fetched as the latest one.
        // The same holds after each button below, where the date dialog's positive button leads to
        // the time dialog.
        idle();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Month 0 is the first month, as Calendar months count from zero.
        date.updateDate(2025, 0, 10);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(21, 0);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("10/01/2025 21:00", ((TextView) history.findViewById(R.id.tvDateFrom)).getText().toString());
        ((CheckBox) history.findViewById(R.id.cbVerRondas)).setChecked(true);
        history.findViewById(R.id.cvBuscar).performClick();
        String filtered = loaded(history);
        // With cbVerRondas checked, the URL filters by cuenta=1 instead of vigilador. The seconds
        // after the picked minute are not checked.
        assertTrue(filtered, filtered.contains("?&cuenta=1&fechadesde=2025-01-10%2021:00:"));
        assertTrue(fetch(filtered).contains("<h3>Rounds North Plant</h3>"));
        assertTrue(((CheckBox) history.findViewById(R.id.cbFiltro)).isChecked());

        // Cancel: back to the guard's last day.
        history.findViewById(R.id.cvCancelar).performClick();
        assertTrue(loaded(history).contains("?&vigilador=guard2&fechadesde="));
        assertFalse(loaded(history).contains("2025-01-10"));
        assertEquals("", ((TextView) history.findViewById(R.id.tvDateFrom)).getText().toString());
        assertFalse(((CheckBox) history.findViewById(R.id.cbFiltro)).isChecked());
        assertFalse(((CheckBox) history.findViewById(R.id.cbVerRondas)).isChecked());
    }
}
