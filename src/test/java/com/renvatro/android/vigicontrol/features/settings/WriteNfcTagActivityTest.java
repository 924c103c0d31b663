/*
 * Exercises writing checkpoints to NFC tags. For a new tag, the name and position come from the
 * write screen. When the write dialog reports success, the checkpoint is created on the stub
 * server and read back there by the reference the screen put in the dialog's "data" extra. An
 * existing checkpoint is only written, and locked after a confirmation. A creation that fails
 * while the server is stopped is sent again later. The write dialog itself answers "not written"
 * when it has no data or gets a tag it cannot write.
 */
package com.renvatro.android.vigicontrol.features.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.nfc.NfcAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.renvatro.android.vigicontrol.AppHost;
import com.renvatro.android.vigicontrol.R;
import com.renvatro.android.vigicontrol.features.dialogs.WriteNfcDialog;
import com.renvatro.android.vigicontrol.features.log.domain.repository.LogRepository;
import com.renvatro.android.vigicontrol.stubserver.StubServer;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNfcAdapter;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class WriteNfcTagActivityTest extends AppHost {

    /** Settings → create round → add checkpoint → write NFC, then a new checkpoint with this name at a fix. */
    private Activity newTag(String name) {
        Activity round = openCreateRound();
        // A long press, not a click, on the create-checkpoint button leads on to the checkpoint
        // screen.
        round.findViewById(R.id.buttonCreateCheckpoint).performLongClick();
        Activity checkpoint = next(round);
        checkpoint.findViewById(R.id.buttonWriteNFC).performClick();
        Activity write = next(checkpoint);
        write.findViewById(R.id.checkNew).performClick();
        ((EditText) write.findViewById(R.id.inputName)).setText(name);
        TextView address = write.findViewById(R.id.textViewAddress);
        // A fix is simulated again on every poll until the address shows the expected square. A
        // fix sent before the screen listens would otherwise be lost.
        await(() -> {
            gps().simulateLocation(fix(-34.6083, -58.3712, 6));
            return address.getText().toString().contains("Central Square");
        });
        return write;
    }

    /** Long press on the write button: the dialog that writes the tag, started for a result. */
    private static Intent writeDialog(Activity write) {
        write.findViewById(R.id.btnNfc).performLongClick();
        // The dialog is started for a result, but only its intent is captured, so the test can
        // answer in its place.
        Intent dialog = shadowOf(write).getNextStartedActivityForResult().intent;
        assertEquals(WriteNfcDialog.class.getName(), dialog.getComponent().getClassName());
        return dialog;
    }

    private JsonObject checkpointWithReference(String reference) throws Exception {
        // Takes the first row that search returns for this reference. With no match, get(0) throws
        // and the test fails.
        return search("t_checkpoints_VC", "chp_cReference", reference).get(0).getAsJsonObject();
    }

    @Test
    public void aWrittenTagCreatesItsCheckpointAndAnExistingOneIsOnlyWritten() throws Exception {
        Activity write = newTag("Server room");
        Intent dialog = writeDialog(write);
        // The reference to write is chosen by the screen. It is read from the "data" extra so the
        // created checkpoint can be found on the server.
        String reference = dialog.getStringExtra("data");
        // The default is true, so the assertion passes only if a "lock" extra is present and
        // false.
        assertFalse(dialog.getBooleanExtra("lock", true));
        // Success is reported through RESULT_OK together with a true "success" extra.
        shadowOf(write).receiveResult(dialog, Activity.RESULT_OK, new Intent().putExtra("success", true));
        awaitToast(R.string.checkpoint_created_ok);
        JsonObject created = checkpointWithReference(reference);
        // The created checkpoint holds type "3", the typed name, account "1" and the latitude of
        // the fix.
        assertEquals("3", created.get("chp_nTipo").getAsString());
        assertEquals("Server room", created.get("zon_cdescripcion").getAsString());
        assertEquals("1", created.get("cue_iid").getAsString());
        assertEquals("-34.6083", created.get("chp_rLatitud").getAsString());

        // An existing NFC checkpoint, locked after a confirmation: its reference is written, nothing created.
        write.findViewById(R.id.checkExisting).performClick();
        Spinner existing = write.findViewById(R.id.spnTypes);
        // The spinner lists two existing checkpoints once they are loaded.
        await(() -> existing.getCount() == 2);
        existing.setSelection(0);
        ((CheckBox) write.findViewById(R.id.checkLockTag)).setChecked(true);
        // The lock box is checked, so the long press asks for confirmation first, and the positive
        // button is pressed.
        write.findViewById(R.id.btnNfc).performLongClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling runs the confirmation's work, so the write dialog has been started before its
        // intent is read.
        idle();
        dialog = shadowOf(write).getNextStartedActivityForResult().intent;
        // The reference written is the stored one of the selected existing checkpoint.
        assertEquals("NFC-04A1B2C3", dialog.getStringExtra("data"));
        assertTrue(dialog.getBooleanExtra("lock", false));
        int requests = server.requests().size();
        shadowOf(write).receiveResult(dialog, Activity.RESULT_OK, new Intent().putExtra("success", true));
        assertEquals(write.getString(R.string.tag_writing_ok), ShadowToast.getTextOfLatestToast());
        // No new server request: an existing checkpoint is only written to the tag.
        assertEquals(requests, server.requests().size());

        // Indoors, a new tag written before the screen's first fix: its checkpoint takes the last location saved.
        Activity indoors = start(write.getIntent());
        // The same intent is started again, giving a new screen that gets no fix before its tag is
        // written.
        indoors.findViewById(R.id.checkNew).performClick();
        ((EditText) indoors.findViewById(R.id.inputName)).setText("Boiler room");
        dialog = writeDialog(indoors);
        shadowOf(indoors).receiveResult(dialog, Activity.RESULT_OK, new Intent().putExtra("success", true));
        awaitToast(R.string.checkpoint_created_ok);
        // The new checkpoint takes the earlier fix's latitude, -34.6083.
        assertEquals("-34.6083", checkpointWithReference(dialog.getStringExtra("data")).get("chp_rLatitud").getAsString());
    }

    @Test
    public void aFailedCreationIsKeptAndCreatedLater() throws Exception {
        Activity write = newTag("Roof hatch");
        Intent dialog = writeDialog(write);
        // The server is stopped before the write result arrives, so creating the checkpoint fails.
        server.stop();
        shadowOf(write).receiveResult(dialog, Activity.RESULT_OK, new Intent().putExtra("success", true));
        awaitToast(R.string.checkpoint_created_error);

        // The server restarts on the same port, so the address the app already holds reaches it
        // again.
        server = StubServer.start(server.port());
        // The clock is moved on 60 seconds so the kept creation can be sent again.
        idleFor(Duration.ofSeconds(60));
        // Waits until the last log line reports the pending round as sent, then reads the
        // checkpoint back.
        await(() -> LogRepository.getLogs().get(LogRepository.getLogs().size() - 1).contains("PENDING ROUND SENT"));
        JsonObject created = checkpointWithReference(dialog.getStringExtra("data"));
        assertEquals("3", created.get("chp_nTipo").getAsString());
        assertEquals("Roof hatch", created.get("zon_cdescripcion").getAsString());
        assertEquals("1", created.get("cue_iid").getAsString());
    }

    @Test
    public void theDialogAnswersNotWrittenWithoutDataOrForATagItCannotWrite() {
        // A device with NFC.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
        // NFC is switched on both as a package feature and as adapter hardware, so the dialog
        // starts as on a device with NFC.
        ShadowNfcAdapter.setNfcHardwareExists(true);
        Intent intent = new Intent(app, WriteNfcDialog.class);
        // Without a "data" extra, the dialog finishes at once.
        Activity noData = start(intent);
        assertTrue(noData.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(noData).getResultCode());
        // The default is true, so the assertion proves an explicit false "success" extra.
        assertFalse(shadowOf(noData).getResultIntent().getBooleanExtra("success", true));

        // A controller keeps the activity alive so the discovered tag can be delivered to it with
        // newIntent.
        ActivityController<? extends Activity> controller = controller(intent.putExtra("data", "REF-1"));
        Activity waiting = controller.get();
        assertFalse(waiting.isFinishing());
        // A tag with neither NDEF nor a blank NDEF-formatable technology, as the system delivers it.
        controller.newIntent(new Intent(NfcAdapter.ACTION_TAG_DISCOVERED)
                .putExtra(NfcAdapter.EXTRA_TAG, ShadowNfcAdapter.createMockTag()));
        // A tag it cannot write ends the dialog with RESULT_CANCELED and a false "success" extra.
        assertTrue(waiting.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(waiting).getResultCode());
        assertFalse(shadowOf(waiting).getResultIntent().getBooleanExtra("success", true));
    }
}
