/*
 * Drives the guard login screen through AppHost's helpers and the test server. One test reaches
 * home with the right password and checks each field of the single USER_LOGIN event. The other
 * checks that an empty or wrong password only shows the error label and sends nothing.
 */
package com.renvatro.android.vigicontrol.features.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.renvatro.android.vigicontrol.AppHost;
import com.renvatro.android.vigicontrol.R;
import com.renvatro.android.vigicontrol.features.home.HomeActivity;

import org.junit.Test;

import java.util.Map;

public class LoginActivityTest extends AppHost {

    /** The right user and password → the user-login event reaches the server, home greets the guard. */
    @Test
    public void rightPasswordSendsTheUserLoginEventAndOpensHome() throws Exception {
        // The accountId "2" asserted below on the event is what shows which account this route
        // logged into.
        Activity home = southHome();

        assertEquals(HomeActivity.class, home.getClass());
        assertTrue(visibleTexts(home).contains(app.getString(R.string.nombre_usuario) + " guard2"));
        Map<String, String> event = server.awaitEvents(1, 10_000).get(0);
        assertEquals("USER_LOGIN", event.get("alarmName"));
        assertEquals(app.getUserLoginAlarmCode(), event.get("alarmCode"));
        assertEquals("12", event.get("userId"));
        assertEquals("guard2", event.get("message"));
        assertEquals("2", event.get("accountId"));
    }

    @Test
    public void emptyFieldOrWrongPasswordIsRefusedWithTheErrorLabelAndNothingIsSent() {
        Activity login = southLogin();
        TextView error = login.findViewById(R.id.labelClaveError);
        // The request count is taken first, so the empty-field case can prove it made no request
        // at all.
        int before = server.requests().size();

        enter(login, "guard2", "");
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals(app.getString(R.string.complete_all_data), error.getText().toString());
        assertEquals(before, server.requests().size());

        enter(login, "guard2", "9999");
        // The wrong-password answer arrives asynchronously, unlike the empty-field check, so the
        // label is awaited before it is read.
        await(() -> error.getVisibility() == View.VISIBLE);
        assertEquals(app.getString(R.string.incorrect_password), error.getText().toString());
        assertTrue(server.events().isEmpty());
        assertNull(app.getUser_2());
    }
}
