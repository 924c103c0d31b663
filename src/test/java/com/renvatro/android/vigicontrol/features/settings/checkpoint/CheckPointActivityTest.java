/*
 * Drives the checkpoint screen that a superior reaches from settings. It lists the account's
 * checkpoints from the stub server and creates one at the current fix. It edits one with a camera
 * photo after a failed gallery pick, writes an NFC checkpoint's reference to a tag before saving
 * it, and deletes one after confirmation. A second test checks that the position keeps following
 * the GPS after a save. A third checks that, with the server stopped, each screen shows the last
 * list it loaded. Server state is read back by searching the checkpoints table.
 */
package com.renvatro.android.vigicontrol.features.settings.checkpoint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.renvatro.android.vigicontrol.AppHost;
import com.renvatro.android.vigicontrol.R;
import com.renvatro.android.vigicontrol.features.dialogs.WriteNfcDialog;
import com.renvatro.android.vigicontrol.features.settings.WriteNfcTagActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;

public class CheckPointActivityTest extends AppHost {

    /** The superior's settings on device 101 (account 1), then the checkpoints row. */
    private CheckPointActivity open() {
        Activity settings = settings(northHome("super", "9999"));
        // For this user the write-tag row is visible, and it is the row that opens this screen.
        assertEquals(View.VISIBLE, settings.findViewById(R.id.viewWriteTag).getVisibility());
        gps();
        // The camera permission is granted up front, so the camera button needs no permission
        // prompt.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        settings.findViewById(R.id.viewWriteTag).performClick();
        return (CheckPointActivity) next(settings);
    }

    /** The list once it shows count rows. */
    private static RecyclerView list(Activity activity, int count) {
        // Polls until the list is attached, has an adapter and shows exactly count rows. The view
        // is then found again, because the lambda's local variable is not visible outside it.
        await(() -> {
            RecyclerView list = activity.findViewById(R.id.list);
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() == count;
        });
        return activity.findViewById(R.id.list);
    }

    private static void openRow(CheckPointActivity activity, int count, int row) {
        RecyclerView list = list(activity, count);
        rows(list);
        // findViewHolderForAdapterPosition only finds rows that are already laid out, and the
        // click goes to that row's view.
        list.findViewHolderForAdapterPosition(row).itemView.performClick();
        idle();
    }

    /** The screen last started for a result. */
    private static Intent lastStarted(Activity activity) {
        // Each call consumes the next intent started for a result, so the calls must follow their
        // clicks in order.
        return shadowOf(activity).getNextStartedActivityForResult().intent;
    }

    private JsonObject checkpoint(String id) {
        try {
            // The IOException is wrapped as unchecked so checkpoint can be called inside an await
            // lambda.
            return search("t_checkpoints_VC", "Id", id).get(0).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void checkpointsAreListedCreatedEditedWithAPhotoWrittenToATagAndDeleted() throws Exception {
        CheckPointActivity activity = open();
        // The list starts with six checkpoints from the stub server.
        list(activity, 6);
        // A fix is simulated again on each poll until the screen reports exactly this latitude, so
        // the new checkpoint gets it.
        await(() -> {
            gps().simulateLocation(fix(-34.6040, -58.3800, 5));
            return activity.getLatitude() == -34.6040;
        });

        // A new one: the name is required, then it is saved at the current position.
        activity.findViewById(R.id.fab).performClick();
        idle();
        int requests = server.requests().size();
        // Saving with an empty name sets an error on the field and sends no request.
        activity.findViewById(R.id.fabSave).performClick();
        assertNotNull(((EditText) activity.findViewById(R.id.etName)).getError());
        assertEquals(requests, server.requests().size());
        ((EditText) activity.findViewById(R.id.etName)).setText("Loading dock");
        activity.findViewById(R.id.fabSave).performClick();
        awaitToast(R.string.checkpoint_created_ok);
        list(activity, 7);
        JsonObject created = search("t_checkpoints_VC", "zon_cdescripcion", "Loading dock").get(0).getAsJsonObject();
        assertEquals("1", created.get("cue_iid").getAsString());
        // -34.6040 is stored as "-34.604", without the trailing zero.
        assertEquals("-34.604", created.get("chp_rLatitud").getAsString());

        // An existing one edited, with a photo from the camera.
        openRow(activity, 7, 0);
        cameraApp();
        activity.findViewById(R.id.btnCamera).performClick();
        confirm();
        Intent capture = lastStarted(activity);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // The photo file is the path the screen chose for the capture. The test writes a JPEG
        // there, as a camera would.
        File photo = new File(activity.mPictureHelper.getCurrentPhotoPath());
        writeJpeg(photo);
        // The camera answers with no data intent, because the photo is already in the file.
        shadowOf(activity).receiveResult(capture, Activity.RESULT_OK, null);
        assertEquals(activity.getString(R.string.processing_image_ok), ShadowToast.getTextOfLatestToast());
        // Then one from a photo picker, which gives no file path: the error, and the edit goes on.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        activity.findViewById(R.id.btnCamera).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // The negative button picks the gallery, and idling lets it start the picker.
        idle();
        // A gallery answer with no file path gives the processing error, and the edit screen stays
        // open.
        shadowOf(activity).receiveResult(lastStarted(activity), Activity.RESULT_OK, new Intent().setData(galleryImage(null)));
        assertEquals(activity.getString(R.string.processing_image_error), ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.etName)).setText("Main gate north");
        activity.findViewById(R.id.fabSave).performClick();
        awaitToast(R.string.checkpoint_updated);
        // Exactly one file is uploaded.
        await(() -> server.uploadedFiles().size() == 1);
        // The stored image name is the camera photo's file name, so the failed gallery pick did
        // not replace it.
        await(() -> photo.getName().equals(checkpoint("1").get("zon_cimagen").getAsString()));
        assertEquals("Main gate north", checkpoint("1").get("zon_cdescripcion").getAsString());

        // The NFC checkpoint's reference written to a tag, then saved; a failed write saves nothing.
        openRow(activity, 7, 3);
        activity.findViewById(R.id.btnNfc).performClick();
        Intent write = lastStarted(activity);
        assertEquals(WriteNfcDialog.class.getName(), write.getComponent().getClassName());
        // The tag write carries the stored reference of the NFC checkpoint opened from row 3.
        assertEquals("NFC-04A1B2C3", write.getStringExtra("data"));
        requests = server.requests().size();
        // A cancelled write shows the writing error, and the unchanged request count shows that
        // nothing was saved.
        shadowOf(activity).receiveResult(write, Activity.RESULT_CANCELED, new Intent().putExtra("success", false));
        assertEquals(activity.getString(R.string.tag_writing_error), ShadowToast.getTextOfLatestToast());
        assertEquals(requests, server.requests().size());
        ((EditText) activity.findViewById(R.id.etName)).setText("Storeroom door");
        activity.findViewById(R.id.btnNfc).performClick();
        write = lastStarted(activity);
        // Only after a successful write is the renamed checkpoint saved.
        shadowOf(activity).receiveResult(write, Activity.RESULT_OK, new Intent().putExtra("success", true));
        awaitToast(R.string.checkpoint_updated);
        assertEquals("Storeroom door", checkpoint("4").get("zon_cdescripcion").getAsString());

        // Deleted after confirmation.
        openRow(activity, 7, 5);
        // Deletion waits for a confirmation, which confirm() accepts.
        activity.findViewById(R.id.fabDelete).performClick();
        confirm();
        awaitToast(R.string.checkpoint_deleted);
        list(activity, 6);
        // Checkpoint "6" is gone from the server, and the list is back to six rows.
        assertEquals(0, search("t_checkpoints_VC", "Id", "6").size());
    }

    /** The position goes on following the GPS after a save: the next checkpoint is stored where the guard is now. */
    @Test
    public void checkpointCreatedAfterMovingIsStoredAtTheNewPosition() throws Exception {
        CheckPointActivity activity = open();
        list(activity, 6);
        // The first checkpoint is saved at -34.6040. The second must not reuse it once the guard
        // moves to -34.6100.
        create(activity, "Gate A", -34.6040);
        list(activity, 7);
        create(activity, "Gate B", -34.6100);
        list(activity, 8);

        // -34.6100 is stored as "-34.61", the second fix's latitude.
        assertEquals("-34.61", search("t_checkpoints_VC", "zon_cdescripcion", "Gate B").get(0).getAsJsonObject()
                .get("chp_rLatitud").getAsString());
    }

    /** A new checkpoint saved once the screen has a fix at this latitude. */
    private static void create(CheckPointActivity activity, String name, double latitude) {
        // A fix is simulated again on each poll until the screen's latitude equals this one
        // exactly. Only then is the checkpoint created and saved.
        await(() -> {
            gps().simulateLocation(fix(latitude, -58.3800, 5));
            return activity.getLatitude() == latitude;
        });
        activity.findViewById(R.id.fab).performClick();
        idle();
        ((EditText) activity.findViewById(R.id.etName)).setText(name);
        activity.findViewById(R.id.fabSave).performClick();
    }

    @Test
    public void offlineEachScreenShowsItsOwnLastList() {
        CheckPointActivity activity = open();
        list(activity, 6);
        // The NFC tag screen's list (NFC checkpoints only) loaded after it.
        Activity nfc = start(new Intent(activity, WriteNfcTagActivity.class));
        // The existing-checkpoint list on the NFC tag screen holds only NFC checkpoints: one
        // entry.
        nfc.findViewById(R.id.checkExisting).performClick();
        await(() -> ((Spinner) nfc.findViewById(R.id.spnTypes)).getCount() == 1);

        // With the server stopped, each screen must show the list it loaded last.
        server.stop();
        // The checkpoint screen still shows its six rows.
        list(start(new Intent(activity, CheckPointActivity.class)), 6);
        Activity offline = start(new Intent(activity, WriteNfcTagActivity.class));
        offline.findViewById(R.id.checkExisting).performClick();
        // The NFC tag screen still shows its one NFC checkpoint, not the checkpoint screen's six.
        await(() -> ((Spinner) offline.findViewById(R.id.spnTypes)).getCount() == 1);
    }
}
