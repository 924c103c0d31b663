package com.renvatro.android.vigicontrol.features.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.telephony.SmsManager;
import android.widget.TextView;

import com.renvatro.android.vigicontrol.AppHost;
import com.renvatro.android.vigicontrol.R;
import com.renvatro.android.vigicontrol.application.RenvaTroApplication;
import com.renvatro.android.vigicontrol.sharedpreferences.SharedPreferencesManager;
import com.renvatro.android.vigicontrol.sharedpreferences.SharedPreferencesRepository;
import com.renvatro.android.vigicontrol.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class TestActivityTest {

    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(0);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private Activity openTest() {
        Activity settings = SettingsActivityTest.openSettings(server, "Mobile South 1", "+5491155550003", "guard2", "2222");
        RenvaTroApplication app = RenvaTroApplication.getAppContext();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        settings.findViewById(R.id.viewTest).performClick();
        return AppHost.next(settings);
    }

    @Test
    public void testSendsTheTestEventAndShowsThePositionAndAddress() throws Exception {
        Activity test = openTest();
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(-34.5876);
        fix.setLongitude(-58.4201);
        fix.setAccuracy(12.9f);
        fix.setSpeed(2.5f);
        shadowOf((LocationManager) test.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        TextView text = test.findViewById(R.id.textView);
        AppHost.await(() -> text.getText().toString().contains("South Street 2200"));
        assertTrue(text.getText().toString(), text.getText().toString().contains("12, Speed: 9.00 km/h"));

        int logins = count(server.requests(), "/rest/smarttrack/login");
        test.findViewById(R.id.buttonTest).performClick();
        Map<String, String> event = server.awaitEvents(2, 10_000).get(1);
        assertEquals("TEST", event.get("alarmName"));
        assertEquals("9", event.get("messageType"));
        assertEquals("-34.5876", event.get("latitude"));
        assertEquals("12", event.get("accuracy"));
        assertEquals(RenvaTroApplication.getAppContext().getTestAlarmCode(), event.get("alarmCode"));
        AppHost.await(() -> test.getString(R.string.login_ok).equals(ShadowToast.getTextOfLatestToast()));
        // The device login is repeated with the stored server values.
        AppHost.await(() -> count(server.requests(), "/rest/smarttrack/login") == logins + 1);
    }

    @Test
    public void noTestCodeOrAnUnreachableServerShowTheNetworkErrorWithoutSms() {
        Activity test = openTest();
        int requests = server.requests().size();
        String code = RenvaTroApplication.getAppContext().getTestAlarmCode();
        SharedPreferencesManager.getInstance().remove(SharedPreferencesManager.Key.TEST_ALARM_CODE);
        test.findViewById(R.id.buttonTest).performClick();
        assertEquals(test.getString(R.string.error_network), ShadowToast.getTextOfLatestToast());
        assertEquals(requests, server.requests().size());

        // With the code back but no server, and the SMS fallback on: no SMS for a test.
        SharedPreferencesManager.getInstance().put(SharedPreferencesManager.Key.TEST_ALARM_CODE, code);
        SharedPreferencesRepository.setSmsEnabled(true);
        shadowOf(RenvaTroApplication.getAppContext()).grantPermissions(Manifest.permission.SEND_SMS);
        server.stop();
        ShadowToast.reset();
        test.findViewById(R.id.buttonTest).performClick();
        AppHost.await(() -> test.getString(R.string.error_network).equals(ShadowToast.getTextOfLatestToast())
                && ShadowToast.shownToastCount() == 2);
        assertNull(shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams());
    }

    private static int count(List<String> requests, String path) {
        int n = 0;
        for (String r : requests) {
            if (r.toLowerCase().contains(path)) {
                n++;
            }
        }
        return n;
    }
}
