package com.renvatro.android.vigicontrol.features.roundreport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.location.Location;
import android.location.LocationManager;
import android.media.CamcorderProfile;
import android.net.Uri;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import android.os.Looper;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.core.content.FileProvider;

import com.google.zxing.client.android.Intents;
import com.renvatro.android.vigicontrol.AppHost;
import com.renvatro.android.vigicontrol.R;
import com.renvatro.android.vigicontrol.features.alarm.AlarmsMapActivity;
import com.renvatro.android.vigicontrol.features.alarm.AlarmsMapActivityTest;
import com.renvatro.android.vigicontrol.features.nfc.NfcActivity;
import com.renvatro.android.vigicontrol.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCamcorderProfile;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;


@RunWith(RobolectricTestRunner.class)
public class RoundReportActivityTest {

    private StubServer server;
    private LocationManager locationManager;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(0);
        // No man-alive windows here (their armed button shakes endlessly, which idling can't end).
        server.setAccountConfig("1", "manAliveEnabled", 0);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.CALL_PHONE);
        locationManager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // FileProvider keeps the roots of the first test's files dirs; each test has its own.
        ReflectionHelpers.setStaticField(FileProvider.class, "sCache", new HashMap<>());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void newsReportsSendTheirMessageFilesAndCodes() throws Exception {
        Activity home = homeOnAccount1();
        Activity report = openReport(home);
        View send = report.findViewById(R.id.buttonFinReporte);
        assertFalse(send.isEnabled());
        ((EditText) report.findViewById(R.id.editTextMessage)).setText("Broken window at the gate");
        assertTrue(send.isEnabled());

        // A photo from the camera app (the host has none: the test plays it).
        PackageManager pm = report.getPackageManager();
        shadowOf(pm).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true);
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "camera.app";
        camera.activityInfo.name = "Camera";
        shadowOf(pm).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        report.findViewById(R.id.buttonCamara).performClick();
        Intent capture = shadowOf(report).getNextStartedActivity();
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        AlarmsMapActivityTest.writeJpeg(new File(report.getExternalFilesDir(null), output.getPath().replaceFirst("^/external_files/", "")));
        shadowOf(report).receiveResult(capture, Activity.RESULT_OK, null);

        View voice = report.findViewById(R.id.buttonVoiceMessage);
        touch(voice, MotionEvent.ACTION_DOWN);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4500));
        touch(voice, MotionEvent.ACTION_UP);

        ShadowCamcorderProfile.addProfile(0, CamcorderProfile.QUALITY_LOW,
                ShadowCamcorderProfile.createProfile(30, 1, 2, 3, 1000, 30, 176, 144, 1, 12200, 8000, 1));
        View video = report.findViewById(R.id.buttonVideo);
        touch(video, MotionEvent.ACTION_DOWN);
        shadowOf(Looper.getMainLooper()).idle();
        SurfaceView preview = AlarmsMapActivityTest.surface(report.findViewById(R.id.act_roundmap_frame_video_preview));
        for (SurfaceHolder.Callback callback : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(preview.getHolder());
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        touch(video, MotionEvent.ACTION_UP);

        report.findViewById(R.id.buttonNFC).performClick();
        Intent asked = shadowOf(report).getNextStartedActivityForResult().intent;
        ActivityController<NfcActivity> reader = Robolectric.buildActivity(NfcActivity.class, asked).setup();
        reader.newIntent(new Intent(NfcAdapter.ACTION_NDEF_DISCOVERED).putExtra(NfcAdapter.EXTRA_NDEF_MESSAGES,
                new Parcelable[]{new NdefMessage(NdefRecord.createTextRecord("en", "NFC-04A1B2C3"))}));
        shadowOf(report).receiveResult(asked, shadowOf(reader.get()).getResultCode(), shadowOf(reader.get()).getResultIntent());

        send.performLongClick();
        Map<String, String> news = awaitNews(1);
        assertEquals(List.of("VCMU", "Broken window at the gate", "NFC-04A1B2C3", "-34.6037"),
                List.of(news.get("alarmCode"), news.get("message"), news.get("nfc"), news.get("latitude")));
        assertTrue(server.uploadedFiles().containsAll(List.of(news.get("photoId"), news.get("audioId"), news.get("videoId"))));
        AppHost.await(report::isFinishing);

        // A gallery image and a QR code.
        Activity second = openReport(home);
        File picked = new File(second.getCacheDir(), "picked.jpg");
        AlarmsMapActivityTest.writeJpeg(picked);
        Robolectric.setupContentProvider(AlarmsMapActivityTest.Gallery.class, "gallery.test");
        AlarmsMapActivityTest.Gallery.path = picked.getPath();
        second.findViewById(R.id.buttonGallery).performClick();
        shadowOf(second).receiveResult(shadowOf(second).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://gallery.test/images/1")));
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
        Activity report = openReport(homeOnAccount1());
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

    private Activity homeOnAccount1() {
        Activity select = AppHost.setUpDevice(server, "Mobile North 1", "+5491155550001");
        AppHost.await(() -> ((Spinner) select.findViewById(R.id.act_select_spinner_obj)).getCount() > 0);
        select.findViewById(R.id.act_select_btn_select).performClick();
        return AppHost.logIn(AppHost.next(select), "guard2", "2222");
    }

    private Activity openReport(Activity home) {
        home.findViewById(R.id.viewRoundNews).performLongClick();
        Activity report = AppHost.start(shadowOf(home).getNextStartedActivity());
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(-34.6037);
        location.setLongitude(-58.3816);
        location.setAccuracy(10);
        location.setTime(System.currentTimeMillis());
        shadowOf(locationManager).simulateLocation(location);
        shadowOf(Looper.getMainLooper()).idle();
        return report;
    }

    private Map<String, String> awaitNews(int count) {
        AppHost.await(() -> server.events().stream().filter(e -> e.get("alarmName").equals("ROUND_NEWS")).count() >= count);
        return server.events().stream().filter(e -> e.get("alarmName").equals("ROUND_NEWS")).skip(count - 1).findFirst().get();
    }

    private static void touch(View view, int action) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 0, 0, 0));
    }
}
