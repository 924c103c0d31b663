/*
 * Drives device setup into the objective choice screen. Its spinner loads two objectives. Select
 * leads to a PUT on the server and opens guard login for the chosen objective, and that choice
 * survives a relaunch. A refused token or a stopped server keeps the guard on the choice screen
 * with no activity started. Offline, the list is requested once on open and again on each select
 * press.
 */
package com.renvatro.android.vigicontrol.features.selectaccount;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.renvatro.android.vigicontrol.AppHost;
import com.renvatro.android.vigicontrol.R;
import com.renvatro.android.vigicontrol.features.home.HomeActivity;
import com.renvatro.android.vigicontrol.features.login.LoginActivity;
import com.renvatro.android.vigicontrol.sharedpreferences.SharedPreferencesRepository;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

public class SelectAccountActivityTest extends AppHost {

    /** A device of several objectives lists them, the chosen one is switched on the server, then guard login. */
    @Test
    public void chosenObjectiveIsSwitchedOnTheServerAndTheGuardEntersIt() throws Exception {
        Activity select = setUpDevice(server, "Mobile North 1", "+5491155550001");
        assertEquals(SelectAccountActivity.class, select.getClass());
        Spinner spinner = objectives(select);
        // North Plant is the default, at position 0.
        assertEquals("North Plant", spinner.getSelectedItem().toString());

        // Position 1 is South Warehouse, the objective the login screen then shows.
        spinner.setSelection(1);
        select.findViewById(R.id.act_select_btn_select).performClick();
        Activity login = next(select);

        assertEquals(LoginActivity.class, login.getClass());
        assertTrue(visibleTexts(login).contains("South Warehouse"));
        // The switch shows up as a PUT to the device's SmartTrack path.
        assertTrue(server.requests().stream().anyMatch(r -> r.startsWith("PUT /Rest/SmartTrack/101")));
        // guard1 may enter only North Plant.
        enter(login, "guard1", "1111");
        TextView error = login.findViewById(R.id.labelClaveError);
        // The refusal arrives asynchronously, so the error label is awaited.
        await(() -> error.getVisibility() == View.VISIBLE);

        assertEquals(HomeActivity.class, logIn(login, "guard2", "2222").getClass());
        Map<String, String> event = server.awaitEvents(1, 10_000).get(0);
        assertEquals("USER_LOGIN", event.get("alarmName"));
        // accountId 2 shows that the login went into the switched objective.
        assertEquals("2", event.get("accountId"));
    }

    /** An objective chosen before any guard logs in is kept across a relaunch: guard login in it. */
    @Test
    public void chosenObjectiveLeadsToTheGuardLoginAfterARelaunch() throws Exception {
        Activity select = setUpDevice(server, "Mobile North 1", "+5491155550001");
        chooseObjective(select, 1);
        // next starts the login the choice opened, so the choice is stored. launch then restarts
        // the app, which must land on that login rather than on the choice.
        next(select);

        Activity login = launch();
        assertEquals(LoginActivity.class, login.getClass());
        assertTrue(visibleTexts(login).contains("South Warehouse"));
        logIn(login, "guard2", "2222");
        assertEquals("2", server.awaitEvents(1, 10_000).get(0).get("accountId"));
    }

    @Test
    public void refusedListOrUnreachableServerLeavesTheGuardOnTheChoice() throws InterruptedException {
        Activity select = setUpDevice(server, "Mobile North 1", "+5491155550001");
        objectives(select);

        // A token the server refuses: no objectives, and "select" has nothing to switch.
        Activity refused = start(new Intent(select, SelectAccountActivity.class)
                .putExtra(SelectAccountActivity.EXTRA_USER_TOKEN, "EXPIRED-TOKEN")
                .putExtra(SelectAccountActivity.EXTRA_ACCOUNT_NAME, ""));
        View loading = refused.findViewById(R.id.include_loading);
        // Loading hides once the failed list request ends.
        await(() -> loading.getVisibility() == View.GONE);
        // With no list, "select" asks for it again (refused again) before the server goes.
        refused.findViewById(R.id.act_select_btn_select).performClick();
        await(() -> loading.getVisibility() == View.GONE);
        // A failed list starts no screen.
        assertNull(shadowOf(refused).getNextStartedActivity());

        server.stop();

        select.findViewById(R.id.act_select_btn_select).performClick();

        awaitToast(R.string.error_conexion_login);
        // The objective-chosen flag stays false when the switch cannot reach the server.
        assertFalse(SharedPreferencesRepository.getObjectiveSelectedByUser());
        assertNull(shadowOf(select).getNextStartedActivity());

        // Opened while the server is away: the list is asked for once, and again only on "select".
        int toasts = ShadowToast.shownToastCount();
        Activity offline = start(select.getIntent());
        awaitToast(R.string.error_conexion_login);
        // Waiting past the first toast and idling gives a second automatic request time to show a
        // toast; the count proves exactly one came.
        Thread.sleep(500);
        idle();
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        offline.findViewById(R.id.act_select_btn_select).performClick();
        // Pressing select asks again, which produces the second toast.
        await(() -> ShadowToast.shownToastCount() == toasts + 2);
    }

    private static Spinner objectives(Activity select) {
        Spinner spinner = select.findViewById(R.id.act_select_spinner_obj);
        // Both the null check and the count of 2 are awaited, because the adapter only fills once
        // the list arrives.
        await(() -> spinner.getAdapter() != null && spinner.getAdapter().getCount() == 2);
        return spinner;
    }
}
