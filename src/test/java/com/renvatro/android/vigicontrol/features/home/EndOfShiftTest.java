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
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renvatro.android.vigicontrol.AppHost;
import com.renvatro.android.vigicontrol.R;
import com.renvatro.android.vigicontrol.application.RenvaTroApplication;
import com.renvatro.android.vigicontrol.features.login.LoginActivity;
import com.renvatro.android.vigicontrol.features.selectaccount.SelectAccountActivity;
import com.renvatro.android.vigicontrol.features.targetchange.TargetActivity;
import com.renvatro.android.vigicontrol.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class EndOfShiftTest {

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

    /** J6: end of shift from home's menu → the logout event → back to the start (guard login, one objective). */
    @Test
    public void endOfShiftSendsTheLogoutEventAndReturnsToTheStart() throws Exception {
        Activity home = AppHost.logIn(AppHost.setUpDevice(server, "Mobile South 1", "+5491155550003"), "guard2", "2222");
        server.awaitEvents(1, 10_000);
        int port = server.port();

        // A logout that can't be sent leaves the guard on home, able to try again.
        server.stop();
        endShift(home);
        View loading = home.findViewById(R.id.include_loading);
        AppHost.await(() -> loading.getVisibility() != View.VISIBLE);
        assertNotNull(app.getUser_2());

        server = StubServer.start(port);
        endShift(home);
        Activity start = AppHost.next(home);

        assertEquals(LoginActivity.class, start.getClass());
        Map<String, String> logout = server.awaitEvents(1, 10_000).get(0);
        assertEquals("USER_LOGOUT", logout.get("alarmName"));
        assertEquals("guard2", logout.get("message"));
        assertEquals("12", logout.get("userId"));
        assertNull(app.getUser_2());
    }

    /** Several objectives: the end of shift leads to the objective choice, and a new choice moves the device. */
    @Test
    public void endOfShiftOnSeveralObjectivesChoosesAgainAndTheNewChoiceIsSwitched() throws Exception {
        Activity home = homeOnNorthPlant();

        endShift(home);
        Activity select = AppHost.next(home);
        assertEquals(SelectAccountActivity.class, select.getClass());
        choose(select, 1);
        Activity login = AppHost.next(select);

        assertTrue(AppHost.visibleTexts(login).contains("South Warehouse"));
        assertEquals(2, server.requests().stream().filter(r -> r.startsWith("PUT /Rest/SmartTrack/101")).count());
    }

    /** Target change from the drawer (the account has a dealer token): logout event, the objectives, home again. */
    @Test
    public void targetChangeFromTheDrawerMovesTheGuardToTheChosenObjective() throws Exception {
        Activity home = homeOnNorthPlant();

        home.findViewById(R.id.btn_nav_view).performClick();
        drawerItem(home, app.getString(R.string.my_targets)).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(R.string.message_targets), shadowOf(confirm).getMessage().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Activity target = AppHost.next(home);

        assertEquals(TargetActivity.class, target.getClass());
        choose(target, 1);
        Activity newHome = AppHost.next(target);
        assertEquals(HomeActivity.class, newHome.getClass());
        List<Map<String, String>> events = server.awaitEvents(3, 10_000);
        assertEquals("USER_LOGOUT", events.get(1).get("alarmName"));
        assertEquals("USER_LOGIN", events.get(2).get("alarmName"));
        assertEquals("2", events.get(2).get("accountId"));
        assertEquals("2", app.getAccountId());
    }

    private Activity homeOnNorthPlant() throws Exception {
        Activity select = AppHost.setUpDevice(server, "Mobile North 1", "+5491155550001");
        choose(select, 0);
        Activity home = AppHost.logIn(AppHost.next(select), "guard2", "2222");
        server.awaitEvents(1, 10_000);
        return home;
    }

    private static void endShift(Activity home) {
        home.findViewById(R.id.contenedorTimer).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(home.getString(R.string.fin_guardia), shadowOf(confirm).getMessage().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    private static void choose(Activity screen, int index) {
        Spinner spinner = screen.findViewById(R.id.act_select_spinner_obj);
        AppHost.await(() -> spinner.getAdapter() != null && spinner.getAdapter().getCount() == 2);
        spinner.setSelection(index);
        screen.findViewById(R.id.act_select_btn_select).performClick();
    }

    private static View drawerItem(Activity home, String text) {
        RecyclerView list = home.findViewById(R.id.list_nav);
        list.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 800, 2000);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (text.equals(((TextView) row.findViewById(R.id.nav_item_txt)).getText().toString())) {
                return row;
            }
        }
        throw new AssertionError("no drawer item " + text);
    }
}
