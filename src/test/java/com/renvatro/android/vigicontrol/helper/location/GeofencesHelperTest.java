/*
 * Tests the geofence receiver and reminders of a round already started. geofencingIntent builds
 * the broadcast Play services would send: a Geofence whose request id is a round-table row id,
 * marshalled into the geofence_list extra beside the transition. geofenceRow reads that row's id
 * and isDone flag, picking among rows of checkpoint type 2 by transition. The first test fires a
 * reminder alarm, then an exit transition, and checks the event, the row and both notifications.
 * The second test shows that an error or a dwell is ignored, and that a failed send is notified
 * while the row stays undone.
 */
package com.renvatro.android.vigicontrol.helper.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.location.Geofence;
import com.renvatro.android.vigicontrol.AppHost;
import com.renvatro.android.vigicontrol.database.DataHelper;
import com.renvatro.android.vigicontrol.sharedpreferences.SharedPreferencesRepository;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** A running round's geofence transitions and reminders (the round started on the round map). */
public class GeofencesHelperTest extends AppHost {

    /** The round-table row of the geofence checkpoint (East fence) for a transition: {_id, isDone}. */
    private static long[] geofenceRow(int transition) {
        // Rows of type 2 are read in ascending order and indexed by transition minus one: ENTER
        // (1) picks the first row and EXIT (2) picks the second. The cursor is closed by
        // try-with-resources.
        try (Cursor c = new DataHelper().selectAllBy(DataHelper.TABLE_ROUND, new String[]{"_id", "isDone"}, "ASC", "chp_nTipo", "2")) {
            c.moveToPosition(transition - 1);
            return new long[]{c.getLong(0), c.getLong(1)};
        }
    }

    /** The broadcast Play services sends to the geofence PendingIntent for one fence. */
    private Intent geofencingIntent(int transition, long row) {
        // The row id becomes the fence's request id, and the fence centre is where the reported
        // latitude comes from.
        Geofence fence = new Geofence.Builder().setRequestId(String.valueOf(row)).setCircularRegion(-34.6045, -58.3805, 70)
                .setExpirationDuration(Geofence.NEVER_EXPIRE).setTransitionTypes(transition).setLoiteringDelay(0).build();
        // The geofence_list extra holds marshalled parcels. The bytes are taken before the parcel
        // is recycled.
        Parcel parcel = Parcel.obtain();
        ((Parcelable) fence).writeToParcel(parcel, 0);
        ArrayList<byte[]> fences = new ArrayList<>();
        fences.add(parcel.marshall());
        parcel.recycle();
        // The explicit intent targets GeofenceBroadcastReceiver directly.
        return new Intent(app, GeofencesHelper.GeofenceBroadcastReceiver.class)
                .putExtra("com.google.android.location.intent.extra.transition", transition)
                .putExtra("com.google.android.location.intent.extra.geofence_list", fences);
    }

    private Notification notification(int id) {
        // Returns the posted notification with that id, or null if none has been posted.
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(id);
    }

    @Test
    public void aFenceExitIsSentDoneAndNotifiedAndAReminderRingsWithTheChosenSound() throws Exception {
        startedRound();
        // The ringtone is set before the alarm fires so that the reminder plays it.
        SharedPreferencesRepository.setRingtoneRonda("content://media/internal/audio/media/7"); // chosen in the security settings
        List<ShadowMediaPlayer> players = players();

        // The first reminder's alarm goes off.
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        // The earliest scheduled alarm is fired directly instead of advancing the clock.
        alarms.fireAlarm(alarms.peekNextScheduledAlarm());
        idle();
        Notification reminder = notification(1109);
        assertTrue(reminder.extras.getCharSequence(Notification.EXTRA_TEXT).toString().startsWith("Checkpoint QR label on the gate post is due in"));
        // The newest media player must be playing the chosen sound.
        assertEquals(DataSource.toDataSource(app, Uri.parse("content://media/internal/audio/media/7")), players.get(players.size() - 1).getDataSource());

        // The device leaves the East fence.
        long exit = geofenceRow(Geofence.GEOFENCE_TRANSITION_EXIT)[0];
        app.sendBroadcast(geofencingIntent(Geofence.GEOFENCE_TRANSITION_EXIT, exit));
        Map<String, String> event = awaitEvent("ROUND_DEPARTURE");
        assertEquals("GEO-0001", event.get("checkpoint"));
        assertEquals("geofence", event.get("positionSource"));
        // The latitude is the fence centre, -34.6045, written with five decimals.
        assertEquals("-34.60450", event.get("latitude"));
        assertEquals("5", event.get("messageType"));
        // The departure row is marked done, which the test awaits as isDone turning to 1.
        await(() -> geofenceRow(Geofence.GEOFENCE_TRANSITION_EXIT)[1] == 1);
        await(() -> notification(1108) != null);
        assertEquals("Departure from East fence sent", notification(1108).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }

    @Test
    public void anErrorOrAnotherTransitionIsIgnoredAndAFailedSendIsNotified() throws Exception {
        startedRound();
        long enter = geofenceRow(Geofence.GEOFENCE_TRANSITION_ENTER)[0];
        int before = server.events().size();
        // The gms_error_code extra marks this broadcast as an error, and a dwell is not a handled
        // transition, so neither should send anything.
        app.sendBroadcast(geofencingIntent(Geofence.GEOFENCE_TRANSITION_ENTER, enter).putExtra("gms_error_code", 1000));
        app.sendBroadcast(geofencingIntent(Geofence.GEOFENCE_TRANSITION_DWELL, enter));
        // Both broadcasts are handled while the server is still up, so any send they made would
        // have been counted.
        idle();

        server.stop();
        app.sendBroadcast(geofencingIntent(Geofence.GEOFENCE_TRANSITION_ENTER, enter));
        await(() -> notification(1108) != null);
        assertEquals("Arrival at East fence could not be sent", notification(1108).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // After the failed send the arrival row stays undone and the server holds no new event.
        assertEquals(0, geofenceRow(Geofence.GEOFENCE_TRANSITION_ENTER)[1]);
        assertEquals(before, server.events().size());
    }
}
