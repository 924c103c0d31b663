/*
 * Drives the round news report screen opened from home, with GPS, camera, audio, media and call
 * permissions granted and man-alive turned off for account 1. One test sends a report with text, a
 * camera photo, a voice note, a video and an NFC code, then a second report with a gallery image
 * and a QR code. It checks each ROUND_NEWS event and the uploaded files. The other test checks the
 * SOS, contact, phone and cancel controls.
 */
package com.renvatro.android.vigicontrol.features.roundreport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.google.zxing.client.android.Intents;
import com.renvatro.android.vigicontrol.AppHost;
import com.renvatro.android.vigicontrol.R;
import com.renvatro.android.vigicontrol.features.alarm.AlarmsMapActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.util.List;
import java.util.Map;

public class RoundReportActivityTest extends AppHost {

    @Before
    public void setUp() {
        // No man-alive windows here (their armed button shakes endlessly, which idling can't end).
        server.setAccountConfig("1", "manAliveEnabled", 0);
        gps();
        // Granted up front, so no permission prompt interrupts the buttons.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.CALL_PHONE);
    }

    @Test
    public void newsReportsSendTheirMessageFilesAndCodes() throws Exception {
        Activity home = northHome("guard2", "2222");
        Activity report = openReport(home);
        View send = report.findViewById(R.id.buttonFinReporte);
        // Send stays disabled until the message field has text.
        assertFalse(send.isEnabled());
        ((EditText) report.findViewById(R.id.editTextMessage)).setText("Broken window at the gate");
        assertTrue(send.isEnabled());

        // A photo from the camera app.
        cameraApp();
        report.findViewById(R.id.buttonCamara).performClick();
        Intent capture = shadowOf(report).getNextStartedActivity();
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The capture URI's path, minus its leading /external_files/ segment, is taken as relative
        // to the external files dir. A JPEG is written there before the result comes back, so the
        // screen finds a photo as if the camera had saved it.
        writeJpeg(new File(report.getExternalFilesDir(null), output.getPath().replaceFirst("^/external_files/", "")));
        shadowOf(report).receiveResult(capture, Activity.RESULT_OK, null);

        View voice = report.findViewById(R.id.buttonVoiceMessage);
        // The button is held down while step(4500) runs and then released, so the voice recording
        // spans that interval.
        touch(voice, MotionEvent.ACTION_DOWN);
        step(4500);
        touch(voice, MotionEvent.ACTION_UP);

        recordVideo(report.findViewById(R.id.buttonVideo), report.findViewById(R.id.act_roundmap_frame_video_preview), 2500);

        report.findViewById(R.id.buttonNFC).performClick();
        Intent asked = shadowOf(report).getNextStartedActivityForResult().intent;
        // Runs the NFC reader activity the report asked for, then delivers an NDEF text record to
        // it as a discovered tag.
        ActivityController<? extends Activity> reader = controller(asked);
        reader.newIntent(new Intent(NfcAdapter.ACTION_NDEF_DISCOVERED).putExtra(NfcAdapter.EXTRA_NDEF_MESSAGES,
                new Parcelable[]{new NdefMessage(NdefRecord.createTextRecord("en", "NFC-04A1B2C3"))}));
        // The reader's own result code and intent go back to the report, so the code passes
        // through the reader's parsing rather than being handed in directly.
        shadowOf(report).receiveResult(asked, shadowOf(reader.get()).getResultCode(), shadowOf(reader.get()).getResultIntent());

        send.performLongClick();
        Map<String, String> news = awaitNews(1);
        // -34.6037 is the latitude simulated in openReport.
        assertEquals(List.of("VCMU", "Broken window at the gate", "NFC-04A1B2C3", "-34.6037"),
                List.of(news.get("alarmCode"), news.get("message"), news.get("nfc"), news.get("latitude")));
        // Each media id in the event must match a file the server received.
        assertTrue(server.uploadedFiles().containsAll(List.of(news.get("photoId"), news.get("audioId"), news.get("videoId"))));
        await(report::isFinishing);

        // A gallery image and a QR code.
        Activity second = openReport(home);
        File picked = new File(second.getCacheDir(), "picked.jpg");
        writeJpeg(picked);
        second.findViewById(R.id.buttonGallery).performClick();
        shadowOf(second).receiveResult(shadowOf(second).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(galleryImage(picked.getPath())));
        second.findViewById(R.id.buttonQR).performClick();
        shadowOf(second).receiveResult(shadowOf(second).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra(Intents.Scan.RESULT, "QR-0001"));
        second.findViewById(R.id.buttonFinReporte).performLongClick();
        Map<String, String> image = awaitNews(2);
        assertEquals("QR-0001", image.get("qr"));
        assertTrue(server.uploadedFiles().contains(image.get("photoId")));
    }

    @Test
    public void reportOpensSosCallsAndCancelCloses() {
        Activity report = openReport(northHome("guard2", "2222"));
        report.findViewById(R.id.contenedorSOS).performLongClick();
        Intent sos = shadowOf(report).getNextStartedActivity();
        assertEquals(AlarmsMapActivity.class.getName(), sos.getComponent().getClassName());
        assertEquals(List.of("V01", "V02", "SOS"), List.of(sos.getStringExtra("code"), sos.getStringExtra("cancelCode"), sos.getStringExtra("alarm")));
        report.findViewById(R.id.contenedorContacto).performLongClick();
        assertEquals("tel:+5491100008888", shadowOf(report).getNextStartedActivity().getDataString());
        report.findViewById(R.id.buttonPhone).performClick();
        assertEquals(Intent.ACTION_CALL, shadowOf(report).getNextStartedActivity().getAction());
        report.findViewById(R.id.buttonCancelarReporte).performLongClick();
        assertTrue(report.isFinishing());
    }

    private static Activity openReport(Activity home) {
        home.findViewById(R.id.viewRoundNews).performLongClick();
        // Starts the activity that home asked for. The location arrives only after the activity is
        // created, and idle lets it be handled.
        Activity report = start(shadowOf(home).getNextStartedActivity());
        gps().simulateLocation(fix(-34.6037, -58.3816, 10));
        idle();
        return report;
    }

    private Map<String, String> awaitNews(int count) {
        // Example: awaitNews(2) waits for two ROUND_NEWS events, then skips the first and returns
        // the second; other events in between are ignored.
        await(() -> server.events().stream().filter(e -> e.get("alarmName").equals("ROUND_NEWS")).count() >= count);
        return server.events().stream().filter(e -> e.get("alarmName").equals("ROUND_NEWS")).skip(count - 1).findFirst().get();
    }
}
