/*
 * Exercises the settings test screen. It shows the current fix with its speed and address, and a
 * click sends a test event to the stub server. The device login is then repeated. With no test
 * alarm code, or with the server stopped, the click shows only the network error: no request is
 * made, and no SMS is sent even with the SMS fallback on.
 */
package com.renvatro.android.vigicontrol.features.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.location.Location;
import android.telephony.SmsManager;
import android.widget.TextView;

import com.renvatro.android.vigicontrol.AppHost;
import com.renvatro.android.vigicontrol.R;
import com.renvatro.android.vigicontrol.sharedpreferences.SharedPreferencesManager;
import com.renvatro.android.vigicontrol.sharedpreferences.SharedPreferencesRepository;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

public class TestActivityTest extends AppHost {

    /**
     * Opens the test screen from the guard's settings. gps() is called before the row is clicked,
     * and the same gps() is used afterwards to simulate fixes.
     */
    private Activity openTest() {
        Activity settings = settings(southHome());
        gps();
        settings.findViewById(R.id.viewTest).performClick();
        return next(settings);
    }

    @Test
    public void testSendsTheTestEventAndShowsThePositionAndAddress() throws Exception {
        Activity test = openTest();
        Location fix = fix(-34.5876, -58.4201, 12.9f);
        // 2.5 m/s × 3.6 is 9 km/h, shown as "9.00 km/h". The 12.9 m accuracy shows as "12", so its
        // fraction is dropped.
        fix.setSpeed(2.5f);
        gps().simulateLocation(fix);
        TextView text = test.findViewById(R.id.textView);
        await(() -> text.getText().toString().contains("South Street 2200"));
        assertTrue(text.getText().toString(), text.getText().toString().contains("12, Speed: 9.00 km/h"));

        long logins = logins();
        test.findViewById(R.id.buttonTest).performClick();
        // Waits up to 10,000 ms for two events and checks the second one, at index 1, as the test
        // event.
        Map<String, String> event = server.awaitEvents(2, 10_000).get(1);
        assertEquals("TEST", event.get("alarmName"));
        assertEquals("9", event.get("messageType"));
        assertEquals("-34.5876", event.get("latitude"));
        // The accuracy is sent as "12", just as the screen shows it.
        assertEquals("12", event.get("accuracy"));
        assertEquals(app.getTestAlarmCode(), event.get("alarmCode"));
        // The count of login requests was taken before the click, so one more proves the login was
        // repeated.
        awaitToast(R.string.login_ok);
        // The device login is repeated with the stored server values.
        await(() -> logins() == logins + 1);
    }

    @Test
    public void noTestCodeOrAnUnreachableServerShowTheNetworkErrorWithoutSms() {
        Activity test = openTest();
        int requests = server.requests().size();
        String code = app.getTestAlarmCode();
        // With the test alarm code removed, the click gives the network error at once. The request
        // count stays the same, so nothing reaches the server.
        SharedPreferencesManager.getInstance().remove(SharedPreferencesManager.Key.TEST_ALARM_CODE);
        test.findViewById(R.id.buttonTest).performClick();
        assertEquals(test.getString(R.string.error_network), ShadowToast.getTextOfLatestToast());
        assertEquals(requests, server.requests().size());

        // With the code back but no server, and the SMS fallback on: no SMS for a test.
        SharedPreferencesManager.getInstance().put(SharedPreferencesManager.Key.TEST_ALARM_CODE, code);
        // The SMS fallback is enabled and the permission granted, so a missing SMS cannot be put
        // down to either.
        SharedPreferencesRepository.setSmsEnabled(true);
        shadowOf(app).grantPermissions(Manifest.permission.SEND_SMS);
        server.stop();
        // The toasts are reset so the count starts here. Two toasts must appear, with the network
        // error as the latest, before the SMS check runs.
        ShadowToast.reset();
        test.findViewById(R.id.buttonTest).performClick();
        await(() -> test.getString(R.string.error_network).equals(ShadowToast.getTextOfLatestToast())
                && ShadowToast.shownToastCount() == 2);
        // No text message parameters are recorded, so no SMS was sent for the test.
        assertNull(shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams());
    }

    private long logins() {
        // Counts recorded requests whose lowercase text contains the login path, so a match
        // ignores case.
        return server.requests().stream().filter(r -> r.toLowerCase().contains("/rest/smarttrack/login")).count();
    }
}
