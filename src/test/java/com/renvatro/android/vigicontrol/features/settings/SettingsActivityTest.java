/*
 * Checks the settings menu as a guard sees it. Some rows are hidden, and each remaining row opens
 * its screen. The alarm settings screen stores the timer, SMS and background choices when left,
 * and home's SOS countdown then uses the stored timer. A second test checks that the background
 * checkbox alone stores its state when toggled.
 */
package com.renvatro.android.vigicontrol.features.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.SeekBar;
import android.widget.TextView;

import com.renvatro.android.vigicontrol.AppHost;
import com.renvatro.android.vigicontrol.R;
import com.renvatro.android.vigicontrol.features.log.LogActivity;
import com.renvatro.android.vigicontrol.features.settings.round.ViewRoundsActivity;
import com.renvatro.android.vigicontrol.sharedpreferences.SharedPreferencesRepository;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class SettingsActivityTest extends AppHost {

    /** Clicks the row and returns the class of the screen it starts. */
    private static String open(Activity activity, int row) {
        // Each call takes the next started intent from the shadow, so the opened screen is never
        // run. The open calls therefore stay in step with their clicks.
        activity.findViewById(row).performClick();
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void guardOpensEachRowAndTheAlarmSettingsAreStoredAndUsed() {
        Activity settings = settings(southHome());
        assertEquals(SettingsActivity.class, settings.getClass());
        // For this user the create-round, write-tag and connection rows are GONE.
        for (int row : new int[]{R.id.viewCreateRound, R.id.viewWriteTag, R.id.viewConexion}) {
            assertEquals(View.GONE, settings.findViewById(row).getVisibility());
        }
        assertEquals(IdiomaActivity.class.getName(), open(settings, R.id.viewLenguaje));
        assertEquals(ViewRoundsActivity.class.getName(), open(settings, R.id.viewViewRounds));
        assertEquals(SeguridadActivity.class.getName(), open(settings, R.id.viewSeguridad));
        assertEquals(TestActivity.class.getName(), open(settings, R.id.viewTest));
        assertEquals(LogActivity.class.getName(), open(settings, R.id.viewLog));

        settings.findViewById(R.id.viewAlarms).performClick();
        Activity alarms = next(settings);
        ((SeekBar) alarms.findViewById(R.id.seekBarTimer)).setProgress(12);
        CheckBox sms = alarms.findViewById(R.id.act_alarmset_checkbox_sms);
        // The SMS box's starting state is not fixed by the test, so after one click the stored
        // flag is compared with its negation.
        boolean smsBefore = sms.isChecked();
        sms.performClick();
        ((CheckBox) alarms.findViewById(R.id.checkBackground)).setChecked(true);
        // The values are checked only after the back press, so that is where the screen must store
        // them.
        alarms.onBackPressed();
        // Seek bar progress 12 is stored as 12000, that is 12 × 1000, so the stored timer is in
        // milliseconds.
        assertEquals(12000, app.getTimer());
        assertEquals(!smsBefore, SharedPreferencesRepository.getSmsEnabled());
        assertEquals(1, app.getBackground());

        // The SOS countdown on home runs for the stored timer.
        settings.finish();
        Activity home = launch();
        home.findViewById(R.id.viewSos).performLongClick();
        Dialog countdown = ShadowDialog.getLatestDialog();
        // The countdown label starts at the stored timer in seconds: 12000 ms shows "12".
        assertEquals("12", ((TextView) countdown.findViewById(R.id.labelTimer)).getText().toString());
    }

    @Test
    public void backgroundSwitchStoresItsStateOnToggle() {
        app.setBackground(1);
        Activity alarms = start(new Intent(app, AlarmSettingsActivity.class));
        CheckBox background = alarms.findViewById(R.id.checkBackground);
        // A stored background value of 1 opens with the box checked.
        assertTrue(background.isChecked());
        background.performClick();
        alarms.finish();
        assertFalse(background.isChecked());
        // The check runs after finish, so a stored 0 proves the click alone saved the unchecked
        // state.
        assertEquals(0, app.getBackground());
    }
}
