package com.renvatro.android.vigicontrol.features.alarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.location.Location;
import android.location.LocationManager;
import android.media.CamcorderProfile;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.core.content.FileProvider;

import com.renvatro.android.vigicontrol.AppHost;
import com.renvatro.android.vigicontrol.R;
import com.renvatro.android.vigicontrol.features.home.HomeActivity;
import com.renvatro.android.vigicontrol.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamcorderProfile;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class AlarmsMapActivityTest {

    private StubServer server;
    private LocationManager locationManager;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(0);
        // No man-alive windows here (their armed button shakes endlessly, which idling can't end).
        server.setAccountConfig("1", "manAliveEnabled", 0);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_MEDIA_IMAGES);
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
    public void sosSendsPositionsAttachmentsAndEndsWithRestoration() throws Exception {
        Activity home = homeOnAccount1();
        // The map's border pulses endlessly: frames from here on come only as the clock moves.
        ShadowChoreographer.setPaused(true);

        // The countdown's cancel stops it: nothing opens.
        home.findViewById(R.id.viewSos).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.buttonCancel).performClick();
        step(6000);
        assertNull(shadowOf(home).getNextStartedActivity());

        home.findViewById(R.id.viewSos).performLongClick();
        step(6000);
        Activity map = AppHost.start(shadowOf(home).getNextStartedActivity());
        shadowOf(locationManager).simulateLocation(position());
        assertEquals("-34.6037", awaitEvent(e -> e.get("alarmName").equals("SOS")).get("latitude"));
        step(20_000);
        awaitEvent(e -> e.get("alarmName").equals("SOS") && Integer.parseInt(e.get("packetSeq")) == 1);

        // A photo from the camera app (the host has none: the test plays it).
        PackageManager pm = map.getPackageManager();
        shadowOf(pm).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true);
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "camera.app";
        camera.activityInfo.name = "Camera";
        shadowOf(pm).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        map.findViewById(R.id.act_alarmmap_btn_camera).performClick();
        Intent capture = shadowOf(map).getNextStartedActivity();
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        writeJpeg(new File(map.getExternalFilesDir(null), output.getPath().replaceFirst("^/external_files/", "")));
        shadowOf(map).receiveResult(capture, Activity.RESULT_OK, null);
        String photo = awaitEvent(e -> !e.get("photoId").isEmpty()).get("photoId");
        assertUploaded(photo);

        // A gallery image.
        File picked = new File(map.getCacheDir(), "picked.jpg");
        writeJpeg(picked);
        Robolectric.setupContentProvider(Gallery.class, "gallery.test");
        Gallery.path = picked.getPath();
        map.findViewById(R.id.act_alarmmap_btn_photo_gallery).performClick();
        shadowOf(map).receiveResult(shadowOf(map).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://gallery.test/images/1")));
        String image = awaitEvent(e -> !e.get("photoId").isEmpty() && !e.get("photoId").equals(photo)).get("photoId");
        assertUploaded(image);

        // A voice note held 4.5 s.
        View voice = map.findViewById(R.id.act_alarmmap_btn_voice_record);
        touch(voice, MotionEvent.ACTION_DOWN);
        step(4500);
        touch(voice, MotionEvent.ACTION_UP);
        assertUploaded(awaitEvent(e -> !e.get("audioId").isEmpty()).get("audioId"));

        // A video held 2.5 s (the camera's recording profile given to the host).
        ShadowCamcorderProfile.addProfile(0, CamcorderProfile.QUALITY_LOW,
                ShadowCamcorderProfile.createProfile(30, 1, 2, 3, 1000, 30, 176, 144, 1, 12200, 8000, 1));
        View video = map.findViewById(R.id.act_alarmmap_btn_video);
        touch(video, MotionEvent.ACTION_DOWN);
        step(100);
        SurfaceView preview = surface(map.findViewById(R.id.act_alarmmap_frame_video_preview));
        for (SurfaceHolder.Callback callback : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(preview.getHolder());
        }
        step(2500);
        touch(video, MotionEvent.ACTION_UP);
        assertUploaded(awaitEvent(e -> !e.get("videoId").isEmpty()).get("videoId"));

        // A text.
        map.findViewById(R.id.act_alarmmap_btn_text).performClick();
        step(100);
        AlertDialog comment = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) comment.findViewById(R.id.editText)).setText("Intruder at the gate");
        comment.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        awaitEvent(e -> e.get("message").equals("Intruder at the gate"));

        map.findViewById(R.id.act_alarmmap_btn_call).performClick();
        assertEquals("tel:+5491100008888", shadowOf(map).getNextStartedActivity().getDataString());
        map.findViewById(R.id.act_alarmmap_btn_sms).performClick();
        assertEquals("control@example.com", shadowOf(map).getNextStartedActivity().getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);

        map.findViewById(R.id.act_alarmmap_btn_cancel).performLongClick();
        assertEquals("V02", awaitEvent(e -> e.get("alarmName").equals("SOS RESTORATION")).get("alarmCode"));
        await(map::isFinishing);
    }

    @Test
    public void sosWithoutCodeOnlyTellsTheError() {
        Activity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.viewSos).performLongClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals(home.getString(R.string.error_network), ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
        Intent started;
        while ((started = shadowOf(home).getNextStartedActivity()) != null) {
            assertTrue(started.getComponent() == null);
        }
    }

    @Test
    public void restorationClosesTheAlarmEvenUnsent() throws Exception {
        Activity home = homeOnAccount1();
        ShadowChoreographer.setPaused(true);
        home.findViewById(R.id.viewSos).performLongClick();
        step(6000);
        Activity map = AppHost.start(shadowOf(home).getNextStartedActivity());
        server.stop();
        step(5000);
        await(() -> map.getString(R.string.no_alarm_send).equals(ShadowToast.getTextOfLatestToast()));
        map.findViewById(R.id.act_alarmmap_btn_cancel).performLongClick();
        await(map::isFinishing);
    }

    private Activity homeOnAccount1() {
        Activity select = AppHost.setUpDevice(server, "Mobile North 1", "+5491155550001");
        AppHost.await(() -> ((Spinner) select.findViewById(R.id.act_select_spinner_obj)).getCount() > 0);
        select.findViewById(R.id.act_select_btn_select).performClick();
        return AppHost.logIn(AppHost.next(select), "guard2", "2222");
    }

    private Map<String, String> awaitEvent(Predicate<Map<String, String>> which) throws InterruptedException {
        Object[] found = new Object[1];
        await(() -> (found[0] = server.events().stream().filter(which).findFirst().orElse(null)) != null);
        @SuppressWarnings("unchecked")
        Map<String, String> event = (Map<String, String>) found[0];
        return event;
    }

    private void assertUploaded(String name) throws InterruptedException {
        try {
            await(() -> server.uploadedFiles().contains(name));
        } catch (AssertionError e) {
            throw new AssertionError(name + " not in " + server.uploadedFiles() + " " + server.requests(), e);
        }
    }

    private static Location position() {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(-34.6037);
        location.setLongitude(-58.3816);
        location.setAccuracy(12);
        location.setTime(System.currentTimeMillis());
        return location;
    }

    private static void touch(View view, int action) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 0, 0, 0));
    }

    public static void writeJpeg(File file) throws IOException {
        file.getParentFile().mkdirs();
        ImageIO.write(new java.awt.image.BufferedImage(8, 6, java.awt.image.BufferedImage.TYPE_INT_RGB), "jpg", file);
    }

    public static SurfaceView surface(View view) {
        if (view instanceof SurfaceView) return (SurfaceView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            SurfaceView found = surface(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    /** Moves the clock by ms, a frame at a time. */
    private static void step(long ms) {
        for (long t = 0; t < ms; t += 20) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    /** AppHost.await, with the clock moving a frame at a time. */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 15_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            step(20);
            Thread.sleep(20);
        }
    }

    /** The device's gallery: its one image's path, as MediaStore gives it (also for RoundReportActivityTest). */
    public static class Gallery extends ContentProvider {
        public static String path;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            cursor.addRow(new Object[]{path});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "image/jpeg";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
