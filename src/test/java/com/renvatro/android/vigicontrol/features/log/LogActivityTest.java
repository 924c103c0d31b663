/*
 * Fills the log after home's start-up, opens the log screen from settings, and compares its rows
 * with LogRepository.getLogs(). Each row is a map with a time and a text; text and time read those
 * keys from the adapter. The send button's chooser intent wraps an ACTION_SEND mail whose body is
 * every stored line joined by newlines.
 */
package com.renvatro.android.vigicontrol.features.log;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.renvatro.android.vigicontrol.AppHost;
import com.renvatro.android.vigicontrol.R;
import com.renvatro.android.vigicontrol.features.log.domain.repository.LogRepository;

import org.junit.Test;

import java.util.List;
import java.util.Map;

public class LogActivityTest extends AppHost {

    @Test
    public void listsEveryLineNewestLastAndMailsThem() throws Exception {
        Activity settings = settings(southHome());
        // The login event and home's start-up requests answered (their lines are in) before this test's lines.
        await(() -> String.join("\n", LogRepository.getLogs()).contains("USER_LOGIN| SENT")
                && String.join("\n", LogRepository.getLogs()).contains("GOOGLE API KEY not available"));
        // With the server stopped, no new request lines land between adding these entries and
        // reading the screen.
        server.stop();
        LogRepository.addLog("first line\nsecond line");
        // A null entry still adds a row whose text is the word null.
        LogRepository.addLog(null);
        settings.findViewById(R.id.viewLog).performClick();
        Activity log = next(settings);

        List<String> lines = LogRepository.getLogs();
        ListAdapter rows = ((ListView) log.findViewById(R.id.listLog)).getAdapter();
        // One row per stored entry, whatever it holds.
        assertEquals(lines.size(), rows.getCount());
        // The first run's lines come first; the two just added, one entry each, last.
        assertTrue(text(rows, 0), lines.get(0).endsWith(text(rows, 0)));
        // A newline inside an entry shows as a space in its row.
        assertEquals("first line second line", text(rows, rows.getCount() - 2));
        assertEquals("null", text(rows, rows.getCount() - 1));
        // Each row carries its own time in year-month-day hours:minutes:seconds form.
        assertTrue(time(rows, rows.getCount() - 1).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));

        log.findViewById(R.id.buttonSendLog).performClick();
        // The send intent sits inside a chooser under EXTRA_INTENT.
        Intent mail = shadowOf(log).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        // To the account's reader e-mail from the device login.
        assertArrayEquals(new String[]{"south@example.com"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        // The body is every stored line, joined by newlines.
        assertEquals(String.join("\n", lines), mail.getStringExtra(Intent.EXTRA_TEXT));
    }

    @SuppressWarnings("unchecked")
    private static String text(ListAdapter rows, int i) {
        return ((Map<String, String>) rows.getItem(i)).get(LogActivity.KEY_TEXT);
    }

    @SuppressWarnings("unchecked")
    private static String time(ListAdapter rows, int i) {
        return ((Map<String, String>) rows.getItem(i)).get(LogActivity.KEY_TIME);
    }
}
