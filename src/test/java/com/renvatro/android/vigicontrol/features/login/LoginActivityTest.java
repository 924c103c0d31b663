package com.renvatro.android.vigicontrol.features.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.renvatro.android.vigicontrol.AppHost;
import com.renvatro.android.vigicontrol.R;
import com.renvatro.android.vigicontrol.application.RenvaTroApplication;
import com.renvatro.android.vigicontrol.features.home.HomeActivity;
import com.renvatro.android.vigicontrol.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private StubServer server;
    private final RenvaTroApplication app = RenvaTroApplication.getAppContext();

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(0);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** J5: the right user and password → the user-login event reaches the server, home greets the guard. */
    @Test
    public void rightPasswordSendsTheUserLoginEventAndOpensHome() throws Exception {
        Activity home = AppHost.logIn(AppHost.setUpDevice(server, "Mobile South 1", "+5491155550003"), "guard2", "2222");

        assertEquals(HomeActivity.class, home.getClass());
        assertTrue(AppHost.visibleTexts(home).contains(app.getString(R.string.nombre_usuario) + " guard2"));
        Map<String, String> event = server.awaitEvents(1, 10_000).get(0);
        assertEquals("USER_LOGIN", event.get("alarmName"));
        assertEquals(app.getUserLoginAlarmCode(), event.get("alarmCode"));
        assertEquals("12", event.get("userId"));
        assertEquals("guard2", event.get("message"));
        assertEquals("2", event.get("accountId"));
    }

    @Test
    public void emptyFieldOrWrongPasswordIsRefusedWithTheErrorLabelAndNothingIsSent() {
        Activity login = AppHost.setUpDevice(server, "Mobile South 1", "+5491155550003");
        TextView error = login.findViewById(R.id.labelClaveError);
        int before = server.requests().size();

        enter(login, "guard2", "");
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals(app.getString(R.string.complete_all_data), error.getText().toString());
        assertEquals(before, server.requests().size());

        enter(login, "guard2", "9999");
        AppHost.await(() -> error.getVisibility() == View.VISIBLE);
        assertEquals(app.getString(R.string.incorrect_password), error.getText().toString());
        assertTrue(server.events().isEmpty());
        assertNull(app.getUser_2());
    }

    private static void enter(Activity login, String user, String password) {
        ((EditText) login.findViewById(R.id.inputUser)).setText(user);
        ((EditText) login.findViewById(R.id.inputPass)).setText(password);
        login.findViewById(R.id.buttonIngresar).performClick();
    }
}
