/*
 * Sends reminder intents straight to AlarmReceiver and checks the notification it posts and the
 * sound it plays. deliver broadcasts one action with a round name and a start time, idles, and
 * reads the notification posted under a fixed id. played reads the data source of the last media
 * player in the list, so each sound check has to follow the delivery it is about.
 */
package com.renvatro.android.vigicontrol.features.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.renvatro.android.vigicontrol.AppHost;
import com.renvatro.android.vigicontrol.sharedpreferences.SharedPreferencesRepository;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.List;

/** The reminder broadcasts AlarmReceiver gets from the alarm manager, by action, and the sound it plays. */
public class AlarmReceiverTest extends AppHost {

    /**
     * Taken once when the test is built; played reads its last entry after each delivery.
     */
    private final List<ShadowMediaPlayer> players = players();

    /** The sound of the last player the device made (the reminder's ringtone). */
    private DataSource played() {
        // Throws when no player exists, so a delivery that plays nothing fails here.
        return players.get(players.size() - 1).getDataSource();
    }

    private Notification deliver(String action) {
        app.sendBroadcast(new Intent(app, AlarmReceiver.class).setAction(action)
                .putExtra("Name", "Night round").putExtra("when", System.currentTimeMillis() + 10 * 60_000 + 30_000));
        idle();
        // Null when nothing was posted under this id, which the ignored-action check depends on.
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1109);
    }

    @Test
    public void aRoundReminderSaysWhenItStartsWithARawSoundAndOtherActionsAreIgnored() {
        assertNull(deliver("com.renvatro.android.vigicontrol.OTHER"));

        // The stored name Bell should resolve to the raw resource bell in the app package, as the
        // next assertion expects.
        SharedPreferencesRepository.setRingtoneRonda("Bell");
        Notification reminder = deliver(AlarmReceiver.ACTION_ALARM_ROUTES);
        assertEquals("Round Night round starts in 10 minutes", reminder.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(DataSource.toDataSource(app, Uri.parse("android.resource://com.renvatro.android.vigicontrol/raw/bell")), played());

        // An empty name falls back to the system default notification sound.
        SharedPreferencesRepository.setRingtoneRonda("");
        deliver(AlarmReceiver.ACTION_ALARM_CHECKPOINTS);
        assertEquals(DataSource.toDataSource(app, Settings.System.DEFAULT_NOTIFICATION_URI), played());
    }
}
