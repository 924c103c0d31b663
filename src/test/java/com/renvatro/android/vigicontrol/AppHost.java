package com.renvatro.android.vigicontrol;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Service;
import android.content.ContentProvider;
import android.content.ContentValues;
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
import android.os.SystemClock;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.telephony.SmsManager;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.renvatro.android.vigicontrol.application.RenvaTroApplication;
import com.renvatro.android.vigicontrol.database.room.DBEvent;
import com.renvatro.android.vigicontrol.features.roundmap.RoundMapActivity;
import com.renvatro.android.vigicontrol.service.connectivity.impl.SendPacketService;
import com.renvatro.android.vigicontrol.service.impl.BeaconTrackingService;
import com.renvatro.android.vigicontrol.stubserver.StubServer;
import com.renvatro.android.vigicontrol.utils.AppParams;

import org.junit.After;
import org.junit.Assert;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowCamcorderProfile;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import javax.imageio.ImageIO;

/**
 * The host the tests run the app in, and the base of every test class (all run under Robolectric). A start opens the
 * launcher activity that the manifest names, as a device's launcher would, and follows each screen that one opens, as
 * the device would show it. Each test gets its own stand-in server ({@link #server}). All tests share one JVM: at a
 * test's end the screens and services it started are closed (their timers and handlers would go on with the next
 * test's app), the server stops and what the app keeps in static fields is reset.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppHost {

    private static final List<Runnable> closers = new ArrayList<>();

    protected final RenvaTroApplication app = RenvaTroApplication.getAppContext();
    protected StubServer server;

    @Before
    public final void startServer() throws IOException {
        server = StubServer.start(0);
        // The account images' paths are fixed once, in the first test's dirs: what an earlier test downloaded there
        // would show on this test's screens.
        for (String image : new String[]{AppParams.PATH_IMAGE_BACKGROUND, AppParams.PATH_IMAGE_LOGO,
                AppParams.PATH_IMAGE_BACKGROUND_OLD}) {
            new File(image).delete();
        }
    }

    @After
    public final void leaveNothingBehind() {
        for (int i = closers.size() - 1; i >= 0; i--) {
            closers.get(i).run();
        }
        closers.clear();
        server.stop();
        // What the app keeps for the whole process, seen to reach the next test:
        app.cancelManAliveConfigService(); // the man-alive HandlerThread, which asks the next app's server
        BeaconTrackingService.beacon = null; // a beacon "heard" turns the next test's manual marks into beacon marks
        BeaconTrackingService.beaconArrivalSent = false;
        ReflectionHelpers.setStaticField(DBEvent.class, "INSTANCE", null); // buffered rows, replayed to the next server
        ReflectionHelpers.setStaticField(SendPacketService.class, "instance", null); // queues of closed screens
        ReflectionHelpers.setStaticField(FileProvider.class, "sCache", new HashMap<>()); // the first test's file roots
        shadowOf(SmsManager.getDefault()).clearLastSentTextMessageParams(); // Robolectric keeps the last SMS
    }

    /**
     * Starts the app from its launcher and returns the screen that is up once the start has settled (what earlier
     * screens asked to open and the test left is dropped).
     */
    public static Activity launch() {
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        return settle(start(launcher));
    }

    /** Starts the activity the intent names, as the system would for startActivity. */
    public static Activity start(Intent intent) {
        return controller(intent).get();
    }

    /** As start, for a test that drives the activity further (new intents); it is closed at the test's end. */
    @SuppressWarnings("unchecked")
    public static ActivityController<? extends Activity> controller(Intent intent) {
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
            closers.add(controller::close);
            controller.setup();
            shadowOf(Looper.getMainLooper()).idle();
            return controller;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Creates and starts the service the intent names, as the system would for startService; destroyed at the end. */
    public static Service startService(Intent intent) {
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Service> type = (Class<? extends Service>) Class.forName(intent.getComponent().getClassName());
            ServiceController<? extends Service> controller = Robolectric.buildService(type, intent).create();
            closers.add(controller::destroy);
            return controller.startCommand(0, 1).get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The simple names of the services the app started since the last call. */
    public static List<String> startedServices() {
        List<String> names = new ArrayList<>();
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            names.add(intent.getComponent().getShortClassName().replaceAll(".*\\.", ""));
        }
        return names;
    }

    /** Follows the screens the activity opens (each finishing one hands on to the next) and returns the last. */
    public static Activity settle(Activity activity) {
        Intent next;
        while ((next = shadowOf(activity).getNextStartedActivity()) != null && next.getComponent() != null) {
            activity = start(next);
        }
        return activity;
    }

    /**
     * Runs the main looper until the condition holds, while the app's background work (HTTP on its own threads)
     * goes on; fails after thirty seconds.
     */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            sleep(20);
        }
    }

    /**
     * As await, the clock moving a frame (or stepMs) at a time and no faster than real time: for screens that animate
     * endlessly, once ShadowChoreographer.setPaused(true) gives frames only as the clock moves. Fails after 30 s.
     */
    public static void awaitFrames(BooleanSupplier condition, long stepMs) {
        long end = System.currentTimeMillis() + 30_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            step(stepMs);
            sleep(20);
        }
    }

    public static void awaitFrames(BooleanSupplier condition) {
        awaitFrames(condition, 20);
    }

    /** Runs what the main looper has due now. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Moves the clock by this much at once, running what falls due. */
    public static void idleFor(Duration time) {
        shadowOf(Looper.getMainLooper()).idleFor(time);
    }

    /** Moves the clock by ms, a frame at a time. */
    public static void step(long ms) {
        for (long t = 0; t < ms; t += 20) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    private static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Waits for the screen to open another one and returns that one, started. */
    public static Activity next(Activity activity) {
        Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return settle(start(next[0]));
    }

    /** Waits until the latest toast shows this text. */
    public static void awaitToast(int text) {
        String expected = RuntimeEnvironment.getApplication().getString(text);
        await(() -> expected.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * A new user's first run up to guard login: English on the language screen, then the server screen with this
     * machine's stand-in server and the device's name and phone (as the server knows them).
     */
    public static Activity setUpDevice(StubServer server, String name, String phone) {
        Activity language = launch();
        language.findViewById(R.id.checkInglish).performClick();
        language.findViewById(R.id.buttonNext).performClick();
        Activity serverScreen = settle(language);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        associate(serverScreen, server.port(), name, phone);
        return next(serverScreen);
    }

    /** On the server screen: this machine, the port, the device's name and phone, then the test button. */
    public static void associate(Activity screen, int port, String name, String phone) {
        ((EditText) screen.findViewById(R.id.inputIp)).setText("127.0.0.1");
        ((EditText) screen.findViewById(R.id.inputPuerto)).setText(String.valueOf(port));
        ((EditText) screen.findViewById(R.id.inputName)).setText(name);
        ((EditText) screen.findViewById(R.id.inputTelefono)).setText(phone);
        screen.findViewById(R.id.buttonTest).performClick();
    }

    /** Device 103 "Mobile South 1" (account 2, one objective) set up: the guard login screen. */
    protected Activity southLogin() {
        return setUpDevice(server, "Mobile South 1", "+5491155550003");
    }

    /** guard2 logged in on device 103: home. */
    protected Activity southHome() {
        return logIn(southLogin(), "guard2", "2222");
    }

    /** Device 101 "Mobile North 1" (account 1, several objectives) set up, the first objective (North Plant) chosen. */
    protected Activity northLogin() {
        Activity select = setUpDevice(server, "Mobile North 1", "+5491155550001");
        chooseObjective(select, 0);
        return next(select);
    }

    /**
     * The guard logged in on device 101, North Plant: home as it opens (the screens it opens by itself, such as a
     * pending assignment, are left to the caller). The device allows exact alarms, as home would otherwise first open
     * the system screen that asks for them.
     */
    protected Activity northHome(String user, String pass) {
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        Activity login = northLogin();
        enter(login, user, pass);
        Intent[] home = new Intent[1];
        await(() -> (home[0] = shadowOf(login).getNextStartedActivity()) != null);
        return start(home[0]);
    }

    /** Guard login on the login screen; returns the screen that follows. */
    public static Activity logIn(Activity login, String user, String password) {
        enter(login, user, password);
        return next(login);
    }

    /** The user and password typed on the login screen and its button pressed. */
    public static void enter(Activity login, String user, String password) {
        ((EditText) login.findViewById(R.id.inputUser)).setText(user);
        ((EditText) login.findViewById(R.id.inputPass)).setText(password);
        login.findViewById(R.id.buttonIngresar).performClick();
    }

    /** On the objective choice (or the target change), once the two objectives are listed: this one, selected. */
    public static void chooseObjective(Activity screen, int index) {
        Spinner spinner = screen.findViewById(R.id.act_select_spinner_obj);
        await(() -> spinner.getAdapter() != null && spinner.getAdapter().getCount() == 2);
        spinner.setSelection(index);
        screen.findViewById(R.id.act_select_btn_select).performClick();
    }

    /** Home's drawer → settings. */
    public static Activity settings(Activity home) {
        Assert.assertTrue(clickDrawerItem(home, home.getString(R.string.configuracion)));
        return next(home);
    }

    /** The superior's settings on device 101 (account 1) → create round, the location on. */
    protected Activity openCreateRound() {
        Activity settings = settings(northHome("super", "9999"));
        Assert.assertEquals(View.VISIBLE, settings.findViewById(R.id.viewCreateRound).getVisibility());
        gps();
        settings.findViewById(R.id.viewCreateRound).performClick();
        return next(settings);
    }

    /** A round made on the server for a user (account 1), starting at hour:minute today: QR, geofence, NFC checkpoints. */
    protected void createRound(String name, int userId, int hour, int minute) throws IOException {
        String route = call("POST", "/Rest/vc_routes/", "name=" + name.replace(' ', '+') + "&cuentaId=1&userId=" + userId
                + "&starthour=" + hour + "&startminutes=" + minute + "&programtype=1");
        String routeId = JsonParser.parseString(route).getAsJsonObject().getAsJsonArray("rows").get(0).getAsJsonObject()
                .get("routeId").getAsString();
        int time = 0;
        for (String checkpoint : new String[]{"1", "3", "4"}) { // QR main gate, geofence east fence, NFC storeroom
            call("POST", "/Rest/VC_Route_Checkpoints/", "routeId=" + routeId + "&chp_iid=" + checkpoint + "&time=" + time
                    + "&beforetolerance=5&aftertolerance=5");
            time += 10;
        }
    }

    /** The round map from home (device 101, North Plant), with the round chosen (its checkpoints loaded). */
    protected Activity chooseRound(String user, String pass, String round) {
        Activity home = northHome(user, pass);
        home.findViewById(R.id.viewRoundMap).performLongClick();
        Activity map = next(home);
        Assert.assertEquals(RoundMapActivity.class, map.getClass());
        await(() -> roundList(map).getAdapter().getItemCount() > 0);
        row(roundList(map), R.id.content, round).performClick();
        RecyclerView checkpoints = map.findViewById(R.id.recyclerview);
        await(() -> checkpoints.getAdapter().getItemCount() > 0);
        return map;
    }

    /** The round map's list of rounds. */
    public static RecyclerView roundList(Activity map) {
        return (RecyclerView) ((ViewGroup) map.findViewById(R.id.contenedor)).getChildAt(0);
    }

    /** guard2's "Night round" (made on the server, starting in an hour) chosen on the round map and started. */
    protected Activity startedRound() throws IOException {
        Calendar now = Calendar.getInstance();
        createRound("Night round", 12, now.get(Calendar.HOUR_OF_DAY) + 1, now.get(Calendar.MINUTE));
        gps();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        Activity map = chooseRound("guard2", "2222", "Night round");
        map.findViewById(R.id.favStart).performClick();
        confirm();
        return map;
    }

    /** The latest dialog's positive button (its click is handled on the main looper). */
    public static void confirm() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        (dialog instanceof AlertDialog ? ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE)
                : ((androidx.appcompat.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The location permission given and GPS on. */
    public static ShadowLocationManager gps() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        ShadowLocationManager gps = shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager.class));
        gps.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        return gps;
    }

    /** A GPS fix taken now. */
    public static Location fix(double latitude, double longitude, float accuracy) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setAccuracy(accuracy);
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        return location;
    }

    /** A camera app on the device (the host has none: the test plays it). */
    public static void cameraApp() {
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        shadowOf(pm).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true);
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "camera.app";
        camera.activityInfo.name = "Camera";
        shadowOf(pm).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
    }

    /** Touches the view (down or up), as a finger would. */
    public static void touch(View view, int action) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 0, 0, 0));
    }

    /**
     * A video recorded by holding the button for ms, with the preview in this frame; the camera's recording profile is
     * given to the host, and the clock moves a frame at a time.
     */
    public static void recordVideo(View button, View previewFrame, long ms) {
        ShadowCamcorderProfile.addProfile(0, CamcorderProfile.QUALITY_LOW,
                ShadowCamcorderProfile.createProfile(30, 1, 2, 3, 1000, 30, 176, 144, 1, 12200, 8000, 1));
        touch(button, MotionEvent.ACTION_DOWN);
        step(100);
        SurfaceView preview = surface(previewFrame);
        for (SurfaceHolder.Callback callback : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(preview.getHolder());
        }
        step(ms);
        touch(button, MotionEvent.ACTION_UP);
    }

    private static SurfaceView surface(View view) {
        if (view instanceof SurfaceView) return (SurfaceView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            SurfaceView found = surface(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    /** The media players the app makes from now on, each sound playing for a second. */
    public static List<ShadowMediaPlayer> players() {
        List<ShadowMediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        return players;
    }

    /** A small JPEG at this path, as a camera or gallery would leave it. */
    public static void writeJpeg(File file) throws IOException {
        file.getParentFile().mkdirs();
        ImageIO.write(new BufferedImage(8, 6, BufferedImage.TYPE_INT_RGB), "jpg", file);
    }

    /**
     * The device's gallery at content://gallery.test/images/1: its one image, at this path, as MediaStore gives it.
     * With no path, a photo picker's provider: only the file's name, no DATA column.
     */
    public static Uri galleryImage(String path) {
        Gallery.path = path;
        Robolectric.setupContentProvider(Gallery.class, "gallery.test");
        return Uri.parse("content://gallery.test/images/1");
    }

    /** The gallery's provider (the host has no media store). */
    public static class Gallery extends ContentProvider {
        static String path;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{path == null ? OpenableColumns.DISPLAY_NAME : MediaStore.Images.Media.DATA});
            cursor.addRow(new Object[]{path == null ? "picked.jpg" : path});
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

    /** The first event the server received that matches; null when none has come. */
    protected Map<String, String> event(Predicate<Map<String, String>> which) {
        return server.events().stream().filter(which).findFirst().orElse(null);
    }

    /** The first event the server received that matches, waited for while the app runs. */
    protected Map<String, String> awaitEvent(Predicate<Map<String, String>> which) {
        await(() -> event(which) != null);
        return event(which);
    }

    /** The first event of this name the server received, waited for. */
    protected Map<String, String> awaitEvent(String alarmName) {
        return awaitEvent(e -> alarmName.equals(e.get("alarmName")));
    }

    /** What the server answers to a request made as its administrator would (not through the app); 200 expected. */
    protected String call(String method, String pathAndQuery, String form) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + pathAndQuery).openConnection();
        c.setRequestMethod(method);
        if (form != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
        }
        Assert.assertEquals(200, c.getResponseCode());
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** The rows of a server table whose property has this value. */
    protected JsonArray search(String table, String property, String value) throws IOException {
        String filter = URLEncoder.encode("[{\"property\":\"" + property + "\",\"value\":\"" + value + "\"}]", "UTF-8");
        return JsonParser.parseString(call("GET", "/Rest/search/" + table + "?filter=" + filter, null))
                .getAsJsonObject().getAsJsonArray("rows");
    }

    /** The texts of the visible text views of a screen, top to bottom. */
    public static List<String> visibleTexts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** The rows of a list, laid out as on a screen. */
    public static List<View> rows(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 600, 3000);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i));
        }
        return rows;
    }

    /** The row of a list whose text view with this id shows the text; null when none. */
    public static View row(RecyclerView list, int id, String text) {
        for (View row : rows(list)) {
            if (((TextView) row.findViewById(id)).getText().toString().equals(text)) {
                return row;
            }
        }
        return null;
    }

    /** Clicks the home drawer's entry with this text; false when the drawer has none. */
    public static boolean clickDrawerItem(Activity home, String text) {
        View item = row(home.findViewById(R.id.list_nav), R.id.nav_item_txt, text);
        if (item != null) {
            item.performClick();
        }
        return item != null;
    }
}
