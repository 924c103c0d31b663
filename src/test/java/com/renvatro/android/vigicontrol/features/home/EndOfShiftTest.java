/*
 * Tests the end of a shift and the target change, both confirmed through dialogs on home. endShift
 * clicks the timer area, checks the confirm message and accepts it. The tests then follow the
 * started screen and read the events the stub server collected. The first test swaps in a new
 * StubServer on the same port after a failed attempt, so its event list holds only the logout. The
 * others count events from a server that already holds the login event.
 */
package com.renvatro.android.vigicontrol.features.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import com.renvatro.android.vigicontrol.AppHost;
import com.renvatro.android.vigicontrol.R;
import com.renvatro.android.vigicontrol.features.login.LoginActivity;
import com.renvatro.android.vigicontrol.features.selectaccount.SelectAccountActivity;
import com.renvatro.android.vigicontrol.features.targetchange.TargetActivity;
import com.renvatro.android.vigicontrol.stubserver.StubServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;
import java.util.Map;

public class EndOfShiftTest extends AppHost {

    /** End of shift from home's menu → the logout event → back to the start (guard login, one objective). */
    @Test
    public void endOfShiftSendsTheLogoutEventAndReturnsToTheStart() throws Exception {
        Activity home = southHome();
        // Waits until the login event is in, so it cannot be taken for the logout later.
        server.awaitEvents(1, 10_000);

        // A logout that can't be sent leaves the guard on home, able to try again.
        server.stop();
        endShift(home);
        View loading = home.findViewById(R.id.include_loading);
        // The loading view going away means the failed attempt has ended; the user has to still be
        // stored.
        await(() -> loading.getVisibility() != View.VISIBLE);
        assertNotNull(app.getUser_2());

        // A new stub on the same port lets the app reach a server again, and its empty event list
        // makes the logout event 0.
        server = StubServer.start(server.port());
        endShift(home);
        Activity start = next(home);

        assertEquals(LoginActivity.class, start.getClass());
        Map<String, String> logout = server.awaitEvents(1, 10_000).get(0);
        assertEquals("USER_LOGOUT", logout.get("alarmName"));
        assertEquals("guard2", logout.get("message"));
        assertEquals("12", logout.get("userId"));
        // A sent logout clears the stored user.
        assertNull(app.getUser_2());
    }

    /** Several objectives: the end of shift leads to the objective choice, and a new choice moves the device. */
    @Test
    public void endOfShiftOnSeveralObjectivesChoosesAgainAndTheNewChoiceIsSwitched() throws Exception {
        Activity home = homeOnNorthPlant();

        endShift(home);
        Activity select = next(home);
        assertEquals(SelectAccountActivity.class, select.getClass());
        // Choosing index 1 picks the second objective, whose name then shows on login.
        chooseObjective(select, 1);
        Activity login = next(select);

        assertTrue(visibleTexts(login).contains("South Warehouse"));
        // Two PUTs to device 101's record, the second coming from the new choice.
        assertEquals(2, server.requests().stream().filter(r -> r.startsWith("PUT /Rest/SmartTrack/101")).count());
    }

    /** Target change from the drawer (the account has a dealer token): logout event, the objectives, home again. */
    @Test
    public void targetChangeFromTheDrawerMovesTheGuardToTheChosenObjective() throws Exception {
        Activity home = homeOnNorthPlant();

        home.findViewById(R.id.btn_nav_view).performClick();
        assertTrue(clickDrawerItem(home, app.getString(R.string.my_targets)));
        // The drawer entry asks for confirmation first; its message has to match before it is
        // accepted.
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(R.string.message_targets), shadowOf(confirm).getMessage().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Activity target = next(home);

        assertEquals(TargetActivity.class, target.getClass());
        chooseObjective(target, 1);
        Activity newHome = next(target);
        assertEquals(HomeActivity.class, newHome.getClass());
        // Index 0 is the first login, followed by the logout and the new login on account 2.
        List<Map<String, String>> events = server.awaitEvents(3, 10_000);
        assertEquals("USER_LOGOUT", events.get(1).get("alarmName"));
        assertEquals("USER_LOGIN", events.get(2).get("alarmName"));
        assertEquals("2", events.get(2).get("accountId"));
        assertEquals("2", app.getAccountId());
    }

    private Activity homeOnNorthPlant() throws Exception {
        Activity home = logIn(northLogin(), "guard2", "2222");
        // Waits for the login event so the callers start from a known event count.
        server.awaitEvents(1, 10_000);
        return home;
    }

    private static void endShift(Activity home) {
        // The timer area is the end-of-shift control; the confirm dialog's message is checked
        // before accepting, so a different dialog fails the test.
        home.findViewById(R.id.contenedorTimer).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(home.getString(R.string.fin_guardia), shadowOf(confirm).getMessage().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }
}
