/*
 * Drives the SOS alarm from home through the alarm map to its end. Long-pressing the SOS button
 * opens a countdown dialog; cancelling it stops the alarm, and letting 6 s pass opens the map. The
 * map sends the position, then numbered follow-up packets, then one event per attachment or text.
 * It ends with a restoration event when its cancel button is long-pressed. The inherited server,
 * app and event helpers are shared by all tests. Pausing the choreographer means later frames come
 * only as step moves the clock. Other tests cover a home opened without logging in, and a
 * restoration while the server is down.
 */
package com.renvatro.android.vigicontrol.features.alarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.renvatro.android.vigicontrol.AppHost;
import com.renvatro.android.vigicontrol.R;
import com.renvatro.android.vigicontrol.features.home.HomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.Map;
import java.util.function.Predicate;

public class AlarmsMapActivityTest extends AppHost {

    /**
     * Runs before each test: it switches man-alive off for account 1 and grants camera, microphone
     * and media-image permissions up front, so the attachment buttons find them already held.
     */
    @Before
    public void setUp() {
        // No man-alive windows here (their armed button shakes endlessly, which idling can't end).
        server.setAccountConfig("1", "manAliveEnabled", 0);
        gps();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_MEDIA_IMAGES);
    }

    @Test
    public void sosSendsPositionsAttachmentsAndEndsWithRestoration() throws Exception {
        Activity home = northHome("guard2", "2222");
        // The map's border pulses endlessly: frames from here on come only as the clock moves.
        ShadowChoreographer.setPaused(true);

        // The countdown's cancel stops it: nothing opens.
        home.findViewById(R.id.viewSos).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.buttonCancel).performClick();
        // The same 6 s that opens the map in the next attempt passes here with nothing started, so
        // the cancel really stopped the countdown.
        step(6000);
        assertNull(shadowOf(home).getNextStartedActivity());

        home.findViewById(R.id.viewSos).performLongClick();
        step(6000);
        Activity map = start(shadowOf(home).getNextStartedActivity());
        gps().simulateLocation(fix(-34.6037, -58.3816, 12));
        // The latitude is sent as text, with the decimals the location was given.
        assertEquals("-34.6037", awaitSent(e -> e.get("alarmName").equals("SOS")).get("latitude"));
        step(20_000);
        // A further 20 s must yield another SOS packet whose sequence number is 1.
        awaitSent(e -> e.get("alarmName").equals("SOS") && Integer.parseInt(e.get("packetSeq")) == 1);

        // A photo from the camera app.
        cameraApp();
        map.findViewById(R.id.act_alarmmap_btn_camera).performClick();
        Intent capture = shadowOf(map).getNextStartedActivity();
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The camera output URI has the form /external_files/<name>; stripping that prefix and
        // writing under the external files dir places the JPEG where the app expects to read it.
        writeJpeg(new File(map.getExternalFilesDir(null), output.getPath().replaceFirst("^/external_files/", "")));
        // The result carries no data, since the camera writes to the output URI the app supplied.
        shadowOf(map).receiveResult(capture, Activity.RESULT_OK, null);
        String photo = awaitSent(e -> !e.get("photoId").isEmpty()).get("photoId");
        assertUploaded(photo);

        // A gallery image.
        File picked = new File(map.getCacheDir(), "picked.jpg");
        writeJpeg(picked);
        map.findViewById(R.id.act_alarmmap_btn_photo_gallery).performClick();
        shadowOf(map).receiveResult(shadowOf(map).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(galleryImage(picked.getPath())));
        // The earlier photo's id is excluded so the new event is not mistaken for the first
        // upload.
        String image = awaitSent(e -> !e.get("photoId").isEmpty() && !e.get("photoId").equals(photo)).get("photoId");
        assertUploaded(image);
        // One from a photo picker, which gives no file path: the error, and the alarm goes on.
        map.findViewById(R.id.act_alarmmap_btn_photo_gallery).performClick();
        shadowOf(map).receiveResult(shadowOf(map).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(galleryImage(null)));
        // A picked image with no path ends in the error toast, yet the map stays open for the
        // steps that follow.
        assertEquals(map.getString(R.string.error), ShadowToast.getTextOfLatestToast());

        // A voice note held 4.5 s.
        View voice = map.findViewById(R.id.act_alarmmap_btn_voice_record);
        touch(voice, MotionEvent.ACTION_DOWN);
        // The button is held down for 4.5 s of clock before it is released.
        step(4500);
        touch(voice, MotionEvent.ACTION_UP);
        String note = awaitSent(e -> !e.get("audioId").isEmpty()).get("audioId");
        assertUploaded(note);
        // One whose hold is cancelled (a system dialog takes the touch) ends and is sent all the same.
        touch(voice, MotionEvent.ACTION_DOWN);
        step(4500);
        touch(voice, MotionEvent.ACTION_CANCEL);
        // A cancelled hold still produces a second audio upload, distinct from the first note.
        assertUploaded(awaitSent(e -> !e.get("audioId").isEmpty() && !e.get("audioId").equals(note)).get("audioId"));

        // A video held 2.5 s.
        recordVideo(map.findViewById(R.id.act_alarmmap_btn_video), map.findViewById(R.id.act_alarmmap_frame_video_preview), 2500);
        assertUploaded(awaitSent(e -> !e.get("videoId").isEmpty()).get("videoId"));

        // A text.
        map.findViewById(R.id.act_alarmmap_btn_text).performClick();
        // A short step lets the comment dialog appear before it is looked up.
        step(100);
        AlertDialog comment = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) comment.findViewById(R.id.editText)).setText("Intruder at the gate");
        comment.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        awaitSent(e -> e.get("message").equals("Intruder at the gate"));

        map.findViewById(R.id.act_alarmmap_btn_call).performClick();
        // Call and mail targets come from the account's configuration served for this login.
        assertEquals("tel:+5491100008888", shadowOf(map).getNextStartedActivity().getDataString());
        map.findViewById(R.id.act_alarmmap_btn_sms).performClick();
        assertEquals("control@example.com", shadowOf(map).getNextStartedActivity().getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);

        map.findViewById(R.id.act_alarmmap_btn_cancel).performLongClick();
        // The restoration event carries code V02, and the map must then finish.
        assertEquals("V02", awaitSent(e -> e.get("alarmName").equals("SOS RESTORATION")).get("alarmCode"));
        awaitFrames(map::isFinishing);
    }

    @Test
    public void sosWithoutCodeOnlyTellsTheError() {
        // Home is opened directly with no login, so no code is held.
        Activity home = start(new Intent(app, HomeActivity.class));
        home.findViewById(R.id.viewSos).performLongClick();
        idleFor(Duration.ofSeconds(6));
        assertEquals(home.getString(R.string.error_network), ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
        Intent started;
        // Every intent started must be implicit (no component), so no app screen opened after the
        // failure.
        while ((started = shadowOf(home).getNextStartedActivity()) != null) {
            assertTrue(started.getComponent() == null);
        }
    }

    @Test
    public void restorationClosesTheAlarmEvenUnsent() {
        Activity home = northHome("guard2", "2222");
        ShadowChoreographer.setPaused(true);
        home.findViewById(R.id.viewSos).performLongClick();
        step(6000);
        Activity map = start(shadowOf(home).getNextStartedActivity());
        // The server goes down right after the map opens, and 5 s later the unsent-alarm toast is
        // expected.
        server.stop();
        step(5000);
        awaitFrames(() -> map.getString(R.string.no_alarm_send).equals(ShadowToast.getTextOfLatestToast()));
        // Even with nothing delivered, the restoration long-press still closes the map.
        map.findViewById(R.id.act_alarmmap_btn_cancel).performLongClick();
        awaitFrames(map::isFinishing);
    }

    /** The first event that matches, waited for with the clock moving. */
    private Map<String, String> awaitSent(Predicate<Map<String, String>> which) {
        // The predicate is checked as frames run until some event matches; the second call then
        // returns that first match.
        awaitFrames(() -> event(which) != null);
        return event(which);
    }

    private void assertUploaded(String name) {
        try {
            // On timeout the failure is rethrown with the uploaded file names and recorded
            // requests, to show what did arrive.
            awaitFrames(() -> server.uploadedFiles().contains(name));
        } catch (AssertionError e) {
            throw new AssertionError(name + " not in " + server.uploadedFiles() + " " + server.requests(), e);
        }
    }
}
