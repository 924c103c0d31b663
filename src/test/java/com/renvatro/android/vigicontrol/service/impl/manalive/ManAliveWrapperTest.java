package com.renvatro.android.vigicontrol.service.impl.manalive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.EditText;
import android.widget.Spinner;

import com.renvatro.android.vigicontrol.AppHost;
import com.renvatro.android.vigicontrol.R;
import com.renvatro.android.vigicontrol.application.RenvaTroApplication;
import com.renvatro.android.vigicontrol.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import haibison.android.lockpattern.LockPatternActivity;

@RunWith(RobolectricTestRunner.class)
public class ManAliveWrapperTest {

    private StubServer server;
    private LocationManager locationManager;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(0);
        // A check every 3 s (account 1 has man-alive on, a 2-minute window).
        server.setAccountConfig("1", "manAliveIntervalMin", 0.05);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        locationManager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void windowFromServerArmsHomeAndLongPressSendsManAlive() throws Exception {
        Activity home = homeOnAccount1();
        NotificationManager notifications = (NotificationManager) home.getSystemService(Context.NOTIFICATION_SERVICE);
        // The wrapper's thread shows the notification right after the broadcast that arms the button.
        await(() -> home.findViewById(R.id.viewManAlive).isLongClickable() && shadowOf(notifications).getNotification(1104) != null);

        home.findViewById(R.id.viewManAlive).performLongClick();
        shadowOf(locationManager).simulateLocation(position());
        Map<String, String> sent = awaitEvent("MAN_ALIVE");
        assertEquals("8", sent.get("messageType"));
        assertEquals("-34.6037", sent.get("latitude"));
        await(() -> !home.findViewById(R.id.viewManAlive).isLongClickable());
        assertNull(shadowOf(notifications).getNotification(1104));

        // Next window (asked for 10 s after the answer), now with an unlock pattern: a wrong one
        // sends the failure event, the right one the man-alive event.
        RenvaTroApplication.getAppContext().setManAliveUnlockPattern("1235".toCharArray());
        step(10_000);
        await(() -> home.findViewById(R.id.viewManAlive).isLongClickable());
        home.findViewById(R.id.viewManAlive).performLongClick();
        drawPattern(home, "9876", "9876", "9876", "9876", "9876");
        assertEquals("8", awaitEvent("MAN_ALIVE_USER_FAILED_PATTERN").get("messageType"));
        assertEquals("VGPI", awaitEvent("MAN_ALIVE_USER_FAILED_PATTERN").get("alarmCode"));
        home.findViewById(R.id.viewManAlive).performLongClick();
        drawPattern(home, "1235");
        shadowOf(locationManager).simulateLocation(position());
        await(() -> server.events().stream().filter(e -> e.get("alarmName").equals("MAN_ALIVE")).count() == 2);
    }

    @Test
    public void missedWindowMovesOnAndThreeFailedFetchesGoOffline() throws Exception {
        Activity home = homeOnAccount1();
        await(() -> home.findViewById(R.id.viewManAlive).isLongClickable());
        long start = RenvaTroApplication.getAppContext().getManAliveStartMillis();
        int fetches = fetches();

        // Unanswered: the window closes after 2 minutes and the next time is asked for 10 s later.
        step(130_000);
        await(() -> !home.findViewById(R.id.viewManAlive).isLongClickable());
        await(() -> fetches() == fetches + 1 && RenvaTroApplication.getAppContext().getManAliveStartMillis() > start);
        assertTrue(server.events().stream().noneMatch(e -> e.get("alarmName").startsWith("MAN_ALIVE")));

        // The server gone: three failed fetches, 20 s apart, then a window of the app's own.
        await(() -> home.findViewById(R.id.viewManAlive).isLongClickable());
        server.stop();
        step(130_000);
        android.content.SharedPreferences offline = RuntimeEnvironment.getApplication().getSharedPreferences(
                com.renvatro.android.vigicontrol.utils.AppParams.MAN_ALIVE_OFFLINE_PREFERENCES_NAME, Context.MODE_PRIVATE);
        await(() -> offline.getBoolean("offline", false), 500);
        long inMinutes = (RenvaTroApplication.getAppContext().getManAliveStartMillis() - System.currentTimeMillis()) / 60_000;
        assertTrue("offline window in " + inMinutes + " min", inMinutes >= 9 && inMinutes <= 30);
    }

    private Activity homeOnAccount1() throws InterruptedException {
        Activity select = AppHost.setUpDevice(server, "Mobile North 1", "+5491155550001");
        AppHost.await(() -> ((Spinner) select.findViewById(R.id.act_select_spinner_obj)).getCount() > 0);
        select.findViewById(R.id.act_select_btn_select).performClick();
        Activity login = AppHost.next(select);
        // Home shakes its armed man-alive button endlessly: from here on frames come only as the
        // clock moves (step, await).
        ShadowChoreographer.setPaused(true);
        ((EditText) login.findViewById(R.id.inputUser)).setText("guard2");
        ((EditText) login.findViewById(R.id.inputPass)).setText("2222");
        login.findViewById(R.id.buttonIngresar).performClick();
        Intent[] home = new Intent[1];
        await(() -> (home[0] = shadowOf(login).getNextStartedActivity()) != null);
        return AppHost.start(home[0]);
    }

    private int fetches() {
        return (int) server.requests().stream().filter(r -> r.startsWith("GET /Rest/ManAlive/next")).count();
    }

    /** The lock-pattern screen the long press opened: each drawing is tapped and confirmed. */
    private static void drawPattern(Activity home, String... drawings) throws InterruptedException {
        Intent intent = shadowOf(home).getNextStartedActivity();
        Activity lock = Robolectric.buildActivity(LockPatternActivity.class, intent).setup().get();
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
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(-34.6037);
        location.setLongitude(-58.3816);
        location.setAccuracy(8);
        location.setTime(System.currentTimeMillis());
        return location;
    }

    private Map<String, String> awaitEvent(String alarmName) throws InterruptedException {
        Object[] found = new Object[1];
        await(() -> (found[0] = server.events().stream().filter(e -> e.get("alarmName").equals(alarmName)).findFirst().orElse(null)) != null);
        @SuppressWarnings("unchecked")
        Map<String, String> event = (Map<String, String>) found[0];
        return event;
    }

    /** Moves the clock by ms, a frame at a time. */
    private static void step(long ms) {
        for (long t = 0; t < ms; t += 20) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    /** AppHost.await, with the clock moving a frame at a time (no faster than real time). */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        await(condition, 20);
    }

    private static void await(BooleanSupplier condition, long stepMs) throws InterruptedException {
        long end = System.currentTimeMillis() + 15_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            step(stepMs);
            Thread.sleep(20);
        }
    }
}
