package com.renvatro.android.vigicontrol.features.flowinit;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.renvatro.android.vigicontrol.AppHost;
import com.renvatro.android.vigicontrol.R;
import com.renvatro.android.vigicontrol.application.RenvaTroApplication;
import com.renvatro.android.vigicontrol.features.home.HomeActivity;
import com.renvatro.android.vigicontrol.features.login.LoginActivity;
import com.renvatro.android.vigicontrol.features.selectaccount.SelectAccountActivity;
import com.renvatro.android.vigicontrol.features.settings.ServerActivity;
import com.renvatro.android.vigicontrol.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(0);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** J1: each start goes where the stored state leads: server set-up, guard login, home, objective choice. */
    @Test
    public void startRoutesByTheStoredState() {
        Activity language = AppHost.launch();
        language.findViewById(R.id.buttonNext).performClick();
        AppHost.settle(language);
        Activity serverScreen = AppHost.launch();
        assertEquals(ServerActivity.class, serverScreen.getClass());
        assertEquals(true, serverScreen.getIntent().getBooleanExtra("config", false));

        shadowOf(RenvaTroApplication.getAppContext()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        ((EditText) serverScreen.findViewById(R.id.inputIp)).setText("127.0.0.1");
        ((EditText) serverScreen.findViewById(R.id.inputPuerto)).setText(String.valueOf(server.port()));
        ((EditText) serverScreen.findViewById(R.id.inputName)).setText("Mobile South 1");
        ((EditText) serverScreen.findViewById(R.id.inputTelefono)).setText("+5491155550003");
        serverScreen.findViewById(R.id.buttonTest).performClick();
        Activity login = AppHost.next(serverScreen);
        assertEquals(LoginActivity.class, AppHost.launch().getClass());
        AppHost.logIn(login, "guard2", "2222");
        assertEquals(HomeActivity.class, AppHost.launch().getClass());

        // The objective switch home asks for at the end of a shift.
        Intent fromHome = new Intent(RenvaTroApplication.getAppContext(), SplashActivity.class)
                .putExtra(SplashActivity.FLAG_SWITCH_OBJECTIVE_TYPE, 1)
                .putExtra(SplashActivity.OBJECTIVE_NAME, "South Warehouse")
                .putExtra(SplashActivity.ACCOUNT_ID_FOR_SELECTOR, "2")
                .putExtra(SplashActivity.ID_SMART_TRACK, "103");
        Activity select = AppHost.settle(AppHost.start(fromHome));
        assertEquals(SelectAccountActivity.class, select.getClass());
        assertEquals("2", select.getIntent().getStringExtra(SelectAccountActivity.EXTRA_ACCOUNT_ID));
        assertEquals("103", select.getIntent().getStringExtra(SelectAccountActivity.EXTRA_SMARTTRACK_ID));
    }

    @Test
    public void deviceOfSeveralObjectivesWithNoneChosenStartsOnTheObjectiveChoice() {
        AppHost.setUpDevice(server, "Mobile North 1", "+5491155550001");

        Activity start = AppHost.launch();

        assertEquals(SelectAccountActivity.class, start.getClass());
        assertEquals("DEALER-1-TOKEN", start.getIntent().getStringExtra(SelectAccountActivity.EXTRA_USER_TOKEN));
    }
}
