package com.renvatro.android.vigicontrol.features.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.renvatro.android.vigicontrol.AppHost;
import com.renvatro.android.vigicontrol.R;
import com.renvatro.android.vigicontrol.features.login.LoginActivity;
import com.renvatro.android.vigicontrol.sharedpreferences.SharedPreferencesRepository;
import com.renvatro.android.vigicontrol.utils.Constants;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;

public class ServerActivityTest extends AppHost {

    /** A device the server knows gets its configuration stored, then guard login (one objective). */
    @Test
    public void knownDeviceGetsItsConfigurationStored() {
        Activity next = southLogin();

        assertEquals(LoginActivity.class, next.getClass());
        assertEquals(app.getString(R.string.login_ok), ShadowToast.getTextOfLatestToast());
        assertEquals("2", app.getAccountId());
        assertEquals(Constants.EVENT_ALARM_SOS, app.getSosAlarmCode());
        assertFalse(app.getUserLogoutAlarmCode().isEmpty());
        assertEquals("+5491100006666", app.getCallAlarmNumber());
        assertEquals("5491100007777", app.getSMSAlarmNumber());
        assertEquals(180, app.getManAliveWaitForUserSeconds());
        assertEquals(0, app.getManAliveEnabled());
        assertEquals(800, app.getTrackingDistance());
        assertEquals(1, app.getNoMoveEnabled());
        assertEquals(300, app.getNoMoveDispersion());
        assertEquals("SINGLE_OBJECTIVE", SharedPreferencesRepository.getObjectives());
        // The single objective's position comes from the accounts search made with the app's own token.
        assertEquals("-34.5875,-58.4200", SharedPreferencesRepository.getLatLngAccount());
        // No checkpoint download for an account that is not known yet.
        for (String request : server.requests()) {
            assertFalse(request, request.contains("0.0.0.0"));
        }
    }

    /** A refused empty field leaves no association behind: the next start is the server screen again. */
    @Test
    public void emptyFieldLeavesTheNextStartOnTheServerScreen() {
        Activity screen = launch();
        screen.findViewById(R.id.buttonNext).performClick();
        associate(settle(screen), server.port(), "", "+5491155550003");
        assertEquals(app.getString(R.string.complete_all_data), ShadowToast.getTextOfLatestToast());

        assertEquals(ServerActivity.class, launch().getClass());
    }

    /** A device the server no longer assigns: Accept on the no-account dialog closes the screens, set-up again. */
    @Test
    public void acceptingTheNoAccountDialogClosesTheScreensAndTheNextStartSetsUpAgain() {
        Activity home = southHome();
        Activity settings = settings(home);
        settings.findViewById(R.id.viewConexion).performClick();
        Activity connection = next(settings);
        // The server now knows this device only as a spare with no account.
        associate(connection, server.port(), "Spare Mobile", "+5491155550002");
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        assertTrue(home.isFinishing() && settings.isFinishing() && connection.isFinishing());
        Activity start = launch();
        assertEquals(ServerActivity.class, start.getClass());
        assertTrue(start.getIntent().getBooleanExtra("config", false));
    }

    @Test
    public void emptyFieldRefusedPermissionUnreachableServerAndUnallocatedDeviceGetTheirMessages() throws Exception {
        Activity screen = launch();
        screen.findViewById(R.id.buttonNext).performClick();
        screen = settle(screen);

        associate(screen, server.port(), "", "+5491155550003");
        assertEquals(app.getString(R.string.complete_all_data), ShadowToast.getTextOfLatestToast());

        associate(screen, server.port(), "Mobile South 1", "+5491155550003");
        assertTrue(shadowOf(screen).getLastRequestedPermission().requestedPermissions[0].equals(Manifest.permission.READ_PHONE_STATE));
        assertTrue(server.requests().isEmpty());
        assertNull(app.getIp());

        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        int closedPort;
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        associate(screen, closedPort, "Mobile South 1", "+5491155550003");
        awaitToast(R.string.error_network);
        assertNull(app.getIp());

        associate(screen, server.port(), "Spare Mobile", "+5491155550002");
        awaitToast(R.string.sin_cuenta);
        assertNull(app.getIp());

        // The same device from the settings' connection entry (no first-run extra): the app's data goes and
        // the dialog tells why.
        Activity fromSettings = start(new Intent(app, ServerActivity.class));
        associate(fromSettings, server.port(), "Spare Mobile", "+5491155550002");
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals(app.getString(R.string.nak_message), shadowOf(dialog).getMessage().toString());
        assertNull(app.getIp());
        assertNull(SharedPreferencesRepository.getObjectives());
    }
}
