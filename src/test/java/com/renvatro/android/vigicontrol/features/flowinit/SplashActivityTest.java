/*
 * Launches the splash entry again and again while the stored state builds up, and checks where
 * each launch routes. The first test goes through language, server association and login in order,
 * since each stage sets the state the next launch reads. It then starts the splash with the
 * objective-switch extras home sends and checks that they reach the objective choice. The second
 * test sets up a device tied to several objectives with no objective chosen.
 */
package com.renvatro.android.vigicontrol.features.flowinit;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import com.renvatro.android.vigicontrol.AppHost;
import com.renvatro.android.vigicontrol.R;
import com.renvatro.android.vigicontrol.features.home.HomeActivity;
import com.renvatro.android.vigicontrol.features.login.LoginActivity;
import com.renvatro.android.vigicontrol.features.selectaccount.SelectAccountActivity;
import com.renvatro.android.vigicontrol.features.settings.ServerActivity;

import org.junit.Test;

public class SplashActivityTest extends AppHost {

    /** Each start goes where the stored state leads: server set-up, guard login, home, objective choice. */
    @Test
    public void startRoutesByTheStoredState() {
        // The first launch shows the language screen; Next stores the choice so later launches
        // skip it.
        Activity language = launch();
        language.findViewById(R.id.buttonNext).performClick();
        settle(language);
        Activity serverScreen = launch();
        assertEquals(ServerActivity.class, serverScreen.getClass());
        // The config extra marks the server screen as opened for first set-up.
        assertEquals(true, serverScreen.getIntent().getBooleanExtra("config", false));

        // Granted ahead of the association so no permission prompt stops it.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        associate(serverScreen, server.port(), "Mobile South 1", "+5491155550003");
        Activity login = next(serverScreen);
        // After association, a fresh launch routes to login because no guard is logged in yet.
        assertEquals(LoginActivity.class, launch().getClass());
        logIn(login, "guard2", "2222");
        // Once a guard is logged in, a launch goes straight home.
        assertEquals(HomeActivity.class, launch().getClass());

        // The objective switch home asks for at the end of a shift.
        Intent fromHome = new Intent(app, SplashActivity.class)
                .putExtra(SplashActivity.FLAG_SWITCH_OBJECTIVE_TYPE, 1)
                .putExtra(SplashActivity.OBJECTIVE_NAME, "South Warehouse")
                .putExtra(SplashActivity.ACCOUNT_ID_FOR_SELECTOR, "2")
                .putExtra(SplashActivity.ID_SMART_TRACK, "103");
        // Built like home's objective-switch intent; its account and device extras have to come
        // out under SelectAccountActivity's own keys.
        Activity select = settle(start(fromHome));
        assertEquals(SelectAccountActivity.class, select.getClass());
        assertEquals("2", select.getIntent().getStringExtra(SelectAccountActivity.EXTRA_ACCOUNT_ID));
        assertEquals("103", select.getIntent().getStringExtra(SelectAccountActivity.EXTRA_SMARTTRACK_ID));
    }

    @Test
    public void deviceOfSeveralObjectivesWithNoneChosenStartsOnTheObjectiveChoice() {
        setUpDevice(server, "Mobile North 1", "+5491155550001");

        Activity start = launch();

        assertEquals(SelectAccountActivity.class, start.getClass());
        // The dealer token from the device set-up is passed on to the choice screen.
        assertEquals("DEALER-1-TOKEN", start.getIntent().getStringExtra(SelectAccountActivity.EXTRA_USER_TOKEN));
    }
}
