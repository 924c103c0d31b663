package com.renvatro.android.vigicontrol.service.impl.manalive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.location.Location;

import com.renvatro.android.vigicontrol.AppHost;
import com.renvatro.android.vigicontrol.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLocationManager;

import java.util.Map;

public class ManAliveWrapperTest extends AppHost {

    private final ShadowLocationManager gps = gps();

    @Before
    public void setUp() {
        // A check every 3 s (account 1 has man-alive on, a 2-minute window).
        server.setAccountConfig("1", "manAliveIntervalMin", 0.05);
    }

    @Test
    public void windowFromServerArmsHomeAndLongPressSendsManAlive() {
        Activity home = homeOnAccount1();
        NotificationManager notifications = (NotificationManager) home.getSystemService(Context.NOTIFICATION_SERVICE);
        // The wrapper's thread shows the notification right after the broadcast that arms the button.
        awaitFrames(() -> home.findViewById(R.id.viewManAlive).isLongClickable() && shadowOf(notifications).getNotification(1104) != null);

        home.findViewById(R.id.viewManAlive).performLongClick();
        gps.simulateLocation(position());
        Map<String, String> sent = awaitSent("MAN_ALIVE");
        assertEquals("8", sent.get("messageType"));
        assertEquals("-34.6037", sent.get("latitude"));
        awaitFrames(() -> !home.findViewById(R.id.viewManAlive).isLongClickable());
        assertNull(shadowOf(notifications).getNotification(1104));

        // Next window (asked for 10 s after the answer), now with an unlock pattern: a wrong one
        // sends the failure event, the right one the man-alive event.
        app.setManAliveUnlockPattern("1235".toCharArray());
        step(10_000);
        awaitFrames(() -> home.findViewById(R.id.viewManAlive).isLongClickable());
        home.findViewById(R.id.viewManAlive).performLongClick();
        drawPattern(home, "9876", "9876", "9876", "9876", "9876");
        assertEquals("8", awaitSent("MAN_ALIVE_USER_FAILED_PATTERN").get("messageType"));
        assertEquals("VGPI", awaitSent("MAN_ALIVE_USER_FAILED_PATTERN").get("alarmCode"));
        home.findViewById(R.id.viewManAlive).performLongClick();
        drawPattern(home, "1235");
        gps.simulateLocation(position());
        awaitFrames(() -> server.events().stream().filter(e -> e.get("alarmName").equals("MAN_ALIVE")).count() == 2);
    }

    @Test
    public void missedWindowMovesOnAndThreeFailedFetchesGoOffline() {
        // Offline, the window of the app's own comes after a fixed 45 minutes (the least and the most both 45).
        server.setAccountConfig("1", "manAliveOfflineRandomMin", 45);
        server.setAccountConfig("1", "manAliveOfflineRandomMax", 45);
        Activity home = homeOnAccount1();
        awaitFrames(() -> home.findViewById(R.id.viewManAlive).isLongClickable());
        long start = app.getManAliveStartMillis();
        int fetches = fetches();

        // Unanswered: the window closes after 2 minutes and the next time is asked for 10 s later.
        step(130_000);
        awaitFrames(() -> !home.findViewById(R.id.viewManAlive).isLongClickable());
        awaitFrames(() -> fetches() == fetches + 1 && app.getManAliveStartMillis() > start);
        assertTrue(server.events().stream().noneMatch(e -> e.get("alarmName").startsWith("MAN_ALIVE")));

        // The server gone: three failed fetches, 20 s apart, then a window of the app's own.
        awaitFrames(() -> home.findViewById(R.id.viewManAlive).isLongClickable());
        server.stop();
        step(130_000);
        android.content.SharedPreferences offline = app.getSharedPreferences(
                com.renvatro.android.vigicontrol.utils.AppParams.MAN_ALIVE_OFFLINE_PREFERENCES_NAME, Context.MODE_PRIVATE);
        awaitFrames(() -> offline.getBoolean("offline", false), 500);
        long inMinutes = (app.getManAliveStartMillis() - System.currentTimeMillis()) / 60_000;
        assertTrue("offline window in " + inMinutes + " min", inMinutes >= 44 && inMinutes <= 45);
    }

    private Activity homeOnAccount1() {
        Activity login = northLogin();
        // Home shakes its armed man-alive button endlessly: from here on frames come only as the
        // clock moves (step, awaitFrames).
        ShadowChoreographer.setPaused(true);
        enter(login, "guard2", "2222");
        Intent[] home = new Intent[1];
        awaitFrames(() -> (home[0] = shadowOf(login).getNextStartedActivity()) != null);
        return start(home[0]);
    }

    private int fetches() {
        return (int) server.requests().stream().filter(r -> r.startsWith("GET /Rest/ManAlive/next")).count();
    }

    /** The lock-pattern screen the long press opened: each drawing is tapped and confirmed. */
    private static void drawPattern(Activity home, String... drawings) {
        Intent intent = shadowOf(home).getNextStartedActivity();
        Activity lock = start(intent);
        for (String drawing : drawings) {
            android.view.ViewGroup root = (android.view.ViewGroup) ((android.view.ViewGroup) lock.findViewById(android.R.id.content)).getChildAt(0);
            android.view.ViewGroup grid = (android.view.ViewGroup) root.getChildAt(1);
            for (char c : drawing.toCharArray()) grid.getChildAt(c - '1').performClick();
            root.getChildAt(2).performClick();
        }
        assertTrue(lock.isFinishing());
        shadowOf(home).receiveResult(intent, shadowOf(lock).getResultCode(), shadowOf(lock).getResultIntent());
    }

    private static Location position() {
        return fix(-34.6037, -58.3816, 8);
    }

    /** The first event of this name, waited for with the clock moving. */
    private Map<String, String> awaitSent(String alarmName) {
        awaitFrames(() -> event(e -> alarmName.equals(e.get("alarmName"))) != null);
        return event(e -> alarmName.equals(e.get("alarmName")));
    }
}
