package com.renvatro.android.vigicontrol.features.settings.checkpoint;

import static com.renvatro.android.vigicontrol.features.settings.round.CreateRoundActivityTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.ComponentName;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.renvatro.android.vigicontrol.AppHost;
import com.renvatro.android.vigicontrol.R;
import com.renvatro.android.vigicontrol.application.RenvaTroApplication;
import com.renvatro.android.vigicontrol.features.dialogs.WriteNfcDialog;
import com.renvatro.android.vigicontrol.features.settings.SettingsActivityTest;
import com.renvatro.android.vigicontrol.features.settings.WriteNfcTagActivity;
import com.renvatro.android.vigicontrol.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class CheckPointActivityTest {

    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(0);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** The superior's settings on device 101 (account 1), then the checkpoints row. */
    static CheckPointActivity open(StubServer server) {
        Activity settings = SettingsActivityTest.openSettings(server, "Mobile North 1", "+5491155550001", "super", "9999");
        assertEquals(View.VISIBLE, settings.findViewById(R.id.viewWriteTag).getVisibility());
        RenvaTroApplication app = RenvaTroApplication.getAppContext();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        settings.findViewById(R.id.viewWriteTag).performClick();
        return (CheckPointActivity) AppHost.next(settings);
    }

    /** The list once it shows count rows. */
    static RecyclerView list(Activity activity, int count) {
        AppHost.await(() -> {
            RecyclerView list = activity.findViewById(R.id.list);
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() == count;
        });
        return activity.findViewById(R.id.list);
    }

    private static void openRow(CheckPointActivity activity, int count, int row) {
        RecyclerView list = list(activity, count);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        list.findViewHolderForAdapterPosition(row).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The screen last started for a result. */
    private static Intent lastStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivityForResult().intent;
    }

    /** The latest dialog's positive button (its click is handled on the main looper). */
    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void awaitToast(Activity activity, int text) {
        AppHost.await(() -> activity.getString(text).equals(ShadowToast.getTextOfLatestToast()));
    }

    private JsonObject checkpoint(String id) {
        try {
            return rows(server, "t_checkpoints_VC", "Id", id).get(0).getAsJsonObject();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void checkpointsAreListedCreatedEditedWithAPhotoWrittenToATagAndDeleted() throws Exception {
        CheckPointActivity activity = open(server);
        list(activity, 6);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(-34.6040);
        fix.setLongitude(-58.3800);
        fix.setAccuracy(5);
        LocationManager locations = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        AppHost.await(() -> {
            shadowOf(locations).simulateLocation(fix);
            return activity.getLatitude() == -34.6040;
        });

        // A new one: the name is required, then it is saved at the current position.
        activity.findViewById(R.id.fab).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        int requests = server.requests().size();
        activity.findViewById(R.id.fabSave).performClick();
        assertNotNull(((EditText) activity.findViewById(R.id.etName)).getError());
        assertEquals(requests, server.requests().size());
        ((EditText) activity.findViewById(R.id.etName)).setText("Loading dock");
        activity.findViewById(R.id.fabSave).performClick();
        awaitToast(activity, R.string.checkpoint_created_ok);
        list(activity, 7);
        JsonObject created = rows(server, "t_checkpoints_VC", "zon_cdescripcion", "Loading dock").get(0).getAsJsonObject();
        assertEquals("1", created.get("cue_iid").getAsString());
        assertEquals("-34.604", created.get("chp_rLatitud").getAsString());

        // An existing one edited, with a photo from the camera.
        openRow(activity, 7, 0);
        shadowOf(activity.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true);
        // A camera app on the device.
        ComponentName camera = new ComponentName("com.example.camera", "com.example.camera.Camera");
        IntentFilter capturing = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        capturing.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(camera);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(camera, capturing);
        activity.findViewById(R.id.btnCamera).performClick();
        confirm();
        Intent capture = lastStarted(activity);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        File photo = new File(activity.mPictureHelper.getCurrentPhotoPath());
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        shadowOf(activity).receiveResult(capture, Activity.RESULT_OK, null);
        assertEquals(activity.getString(R.string.processing_image_ok), ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.etName)).setText("Main gate north");
        activity.findViewById(R.id.fabSave).performClick();
        awaitToast(activity, R.string.checkpoint_updated);
        AppHost.await(() -> server.uploadedFiles().size() == 1);
        AppHost.await(() -> photo.getName().equals(checkpoint("1").get("zon_cimagen").getAsString()));
        assertEquals("Main gate north", checkpoint("1").get("zon_cdescripcion").getAsString());

        // The NFC checkpoint's reference written to a tag, then saved; a failed write saves nothing.
        openRow(activity, 7, 3);
        activity.findViewById(R.id.btnNfc).performClick();
        Intent write = lastStarted(activity);
        assertEquals(WriteNfcDialog.class.getName(), write.getComponent().getClassName());
        assertEquals("NFC-04A1B2C3", write.getStringExtra("data"));
        requests = server.requests().size();
        shadowOf(activity).receiveResult(write, Activity.RESULT_CANCELED, new Intent().putExtra("success", false));
        assertEquals(activity.getString(R.string.tag_writing_error), ShadowToast.getTextOfLatestToast());
        assertEquals(requests, server.requests().size());
        ((EditText) activity.findViewById(R.id.etName)).setText("Storeroom door");
        activity.findViewById(R.id.btnNfc).performClick();
        write = lastStarted(activity);
        shadowOf(activity).receiveResult(write, Activity.RESULT_OK, new Intent().putExtra("success", true));
        awaitToast(activity, R.string.checkpoint_updated);
        assertEquals("Storeroom door", checkpoint("4").get("zon_cdescripcion").getAsString());

        // Deleted after confirmation.
        openRow(activity, 7, 5);
        activity.findViewById(R.id.fabDelete).performClick();
        confirm();
        awaitToast(activity, R.string.checkpoint_deleted);
        list(activity, 6);
        assertEquals(0, rows(server, "t_checkpoints_VC", "Id", "6").size());
    }

    @Test
    public void offlineEachScreenShowsItsOwnLastList() {
        CheckPointActivity activity = open(server);
        list(activity, 6);
        // The NFC tag screen's list (NFC checkpoints only) loaded after it.
        Activity nfc = AppHost.start(new Intent(activity, WriteNfcTagActivity.class));
        nfc.findViewById(R.id.checkExisting).performClick();
        AppHost.await(() -> ((Spinner) nfc.findViewById(R.id.spnTypes)).getCount() == 1);

        server.stop();
        list(AppHost.start(new Intent(activity, CheckPointActivity.class)), 6);
        Activity offline = AppHost.start(new Intent(activity, WriteNfcTagActivity.class));
        offline.findViewById(R.id.checkExisting).performClick();
        AppHost.await(() -> ((Spinner) offline.findViewById(R.id.spnTypes)).getCount() == 1);
    }
}
