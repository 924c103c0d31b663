package com.renvatro.android.vigicontrol.features.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.renvatro.android.vigicontrol.AppHost;
import com.renvatro.android.vigicontrol.R;
import com.renvatro.android.vigicontrol.application.RenvaTroApplication;
import com.renvatro.android.vigicontrol.features.log.LogActivity;
import com.renvatro.android.vigicontrol.features.selectaccount.SelectAccountActivity;
import com.renvatro.android.vigicontrol.features.settings.round.ViewRoundsActivity;
import com.renvatro.android.vigicontrol.sharedpreferences.SharedPreferencesRepository;
import com.renvatro.android.vigicontrol.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(0);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * A new device's first run, the guard's login, then home's drawer → settings. Device 101 (several
     * objectives) picks the first one, account 1.
     */
    public static Activity openSettings(StubServer server, String device, String phone, String user, String pass) {
        Activity next = AppHost.setUpDevice(server, device, phone);
        if (next instanceof SelectAccountActivity) {
            Activity select = next;
            AppHost.await(() -> ((Spinner) select.findViewById(R.id.act_select_spinner_obj)).getCount() > 0);
            select.findViewById(R.id.act_select_btn_select).performClick();
            next = AppHost.next(select);
        }
        Activity home = AppHost.logIn(next, user, pass);
        home.findViewById(R.id.btn_nav_view).performClick();
        View row = find(home.getWindow().getDecorView(), home.getString(R.string.configuracion));
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
        return AppHost.next(home);
    }

    /** Clicks the row and returns the class of the screen it starts. */
    public static String open(Activity activity, int row) {
        activity.findViewById(row).performClick();
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void guardOpensEachRowAndTheAlarmSettingsAreStoredAndUsed() {
        Activity settings = openSettings(server, "Mobile South 1", "+5491155550003", "guard2", "2222");
        assertEquals(SettingsActivity.class, settings.getClass());
        for (int row : new int[]{R.id.viewCreateRound, R.id.viewWriteTag, R.id.viewConexion}) {
            assertEquals(View.GONE, settings.findViewById(row).getVisibility());
        }
        assertEquals(IdiomaActivity.class.getName(), open(settings, R.id.viewLenguaje));
        assertEquals(ViewRoundsActivity.class.getName(), open(settings, R.id.viewViewRounds));
        assertEquals(SeguridadActivity.class.getName(), open(settings, R.id.viewSeguridad));
        assertEquals(TestActivity.class.getName(), open(settings, R.id.viewTest));
        assertEquals(LogActivity.class.getName(), open(settings, R.id.viewLog));

        settings.findViewById(R.id.viewAlarms).performClick();
        Activity alarms = AppHost.next(settings);
        ((SeekBar) alarms.findViewById(R.id.seekBarTimer)).setProgress(12);
        CheckBox sms = alarms.findViewById(R.id.act_alarmset_checkbox_sms);
        boolean smsBefore = sms.isChecked();
        sms.performClick();
        ((CheckBox) alarms.findViewById(R.id.checkBackground)).setChecked(true);
        alarms.onBackPressed();
        RenvaTroApplication app = RenvaTroApplication.getAppContext();
        assertEquals(12000, app.getTimer());
        assertEquals(!smsBefore, SharedPreferencesRepository.getSmsEnabled());
        assertEquals(1, app.getBackground());

        // The SOS countdown on home runs for the stored timer.
        settings.finish();
        Activity home = AppHost.launch();
        home.findViewById(R.id.viewSos).performLongClick();
        Dialog countdown = ShadowDialog.getLatestDialog();
        assertEquals("12", ((TextView) countdown.findViewById(R.id.labelTimer)).getText().toString());
    }

    @Test
    public void backgroundSwitchStoresItsStateOnToggle() {
        RenvaTroApplication.getAppContext().setBackground(1);
        Activity alarms = AppHost.start(new android.content.Intent(RenvaTroApplication.getAppContext(), AlarmSettingsActivity.class));
        CheckBox background = alarms.findViewById(R.id.checkBackground);
        assertTrue(background.isChecked());
        background.performClick();
        alarms.finish();
        assertFalse(background.isChecked());
        assertEquals(0, RenvaTroApplication.getAppContext().getBackground());
    }
}
