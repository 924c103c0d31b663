/*
 * Drives the security settings end to end. A pattern is drawn on the lock-pattern screen and its
 * result is handed back to the security screen. Two sounds are then chosen through the system
 * ringtone picker. Home's long press on man-alive must ask to compare against the stored pattern,
 * and the stored sound values must be the picked URIs unchanged. Started intents are captured
 * through Robolectric shadows and their results are delivered by hand, so the test starts the lock
 * screen itself and answers for the picker.
 */
package com.renvatro.android.vigicontrol.features.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.renvatro.android.vigicontrol.AppHost;
import com.renvatro.android.vigicontrol.R;
import com.renvatro.android.vigicontrol.sharedpreferences.SharedPreferencesRepository;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import haibison.android.lockpattern.LockPatternActivity;

public class SeguridadActivityTest extends AppHost {

    @Test
    public void setsTheUnlockPatternAndTheSoundsTheirReadersUse() {
        Activity settings = settings(southHome());
        settings.findViewById(R.id.viewSeguridad).performClick();
        Activity security = next(settings);

        // The pattern, drawn twice on the lock-pattern screen.
        security.findViewById(R.id.buttonPattern).performClick();
        // The pattern button starts the lock screen for a result. The shadow only records that
        // intent and does not run it, so the test starts it itself.
        Intent create = shadowOf(security).getNextStartedActivityForResult().intent;
        assertEquals(LockPatternActivity.ACTION_CREATE_PATTERN, create.getAction());
        Activity lock = start(create);
        // The pattern is drawn twice because create mode asks for it and then for its
        // confirmation. Each drawing taps cells 1, 5, 9 and 6, then OK.
        for (int drawing = 0; drawing < 2; drawing++) {
            for (String cell : new String[]{"1", "5", "9", "6", "OK"}) {
                click(lock.getWindow().getDecorView(), cell);
            }
        }
        ShadowActivity lockShadow = shadowOf(lock);
        // The lock screen's own result code and intent are forwarded to the security screen, as if
        // it had returned them.
        shadowOf(security).receiveResult(create, lockShadow.getResultCode(), lockShadow.getResultIntent());
        // The stored pattern holds the cell labels in drawing order, so 1, 5, 9, 6 gives "1596".
        assertEquals("1596", new String(app.getManAliveUnlockPattern()));

        Uri manAlive = Uri.parse("content://media/internal/audio/media/11");
        Uri round = Uri.parse("content://media/internal/audio/media/12");
        pick(security, R.id.spinnerHombreVivo, manAlive);
        pick(security, R.id.spinnerRonda, round);

        // Home asks for that pattern before the man-alive signal.
        security.finish();
        Activity home = launch();
        home.findViewById(R.id.viewManAlive).performLongClick();
        Intent compare = shadowOf(home).getNextStartedActivity();
        assertEquals(LockPatternActivity.ACTION_COMPARE_PATTERN, compare.getAction());
        // The compare request carries the same pattern that create stored.
        assertEquals("1596", new String(compare.getCharArrayExtra(LockPatternActivity.EXTRA_PATTERN)));

        // What ManAliveWrapper (custom: the URI as is) and AlarmReceiver (a content URI as is) read.
        assertTrue(app.isManAliveRingtoneCustom());
        // The man-alive sound is kept as the picked URI string, with no mapping to a sound name.
        assertEquals("content://media/internal/audio/media/11", app.getManAliveRingtone());
        assertEquals("content://media/internal/audio/media/12", SharedPreferencesRepository.getRingtoneRonda());
    }

    /** A tap on the sound opens the system's sound picker; its answer is the chosen sound. */
    private static void pick(Activity security, int spinner, Uri sound) {
        // The tap is sent as a raw ACTION_UP touch event at 0,0, not as performClick.
        security.findViewById(spinner).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        Intent picker = shadowOf(security).getNextStartedActivityForResult().intent;
        assertEquals(RingtoneManager.ACTION_RINGTONE_PICKER, picker.getAction());
        // The picker is answered with RESULT_OK and the chosen URI under
        // EXTRA_RINGTONE_PICKED_URI.
        shadowOf(security).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI, sound));
    }

    /**
     * Searches the view tree depth first for a Button whose text equals the given text, and clicks
     * it. Returns true as soon as a click succeeds, and false when no button matches.
     */
    private static boolean click(View view, String text) {
        if (view instanceof Button && text.contentEquals(((Button) view).getText())) {
            // performClick's result decides success. A matching button without a click listener
            // returns false, so the search goes on to later siblings.
            return view.performClick();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (click(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
