package com.renvatro.android.vigicontrol.features.dialogs;

import android.content.Intent;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.Ndef;
import android.nfc.tech.NdefFormatable;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.renvatro.android.vigicontrol.R;
import com.renvatro.android.vigicontrol.databinding.WriteNfcBinding;
import com.renvatro.android.vigicontrol.features.log.domain.repository.LogRepository;
import com.renvatro.android.vigicontrol.features.nfc.NfcActivity;

/**
 * Shown as a dialog: waits for an NFC tag and writes the "data" extra (a checkpoint reference) to
 * it as an NDEF text record, locking the tag against later writes when "lock" is true. A written
 * tag ends with RESULT_OK and "success" true; a failed write, no NFC on the device or a back
 * press end with RESULT_CANCELED and "success" false.
 */
public class WriteNfcDialog extends AppCompatActivity {

    private static final String TAG = "@-WriteNfcDialog";
    private WriteNfcBinding binding;
    private NfcAdapter mNfcAdapter;
    private String mData;
    private boolean mLock;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = WriteNfcBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setFinishOnTouchOutside(false);

        mData = getIntent().getStringExtra("data");
        mLock = getIntent().getBooleanExtra("lock", false);
        setResult(RESULT_CANCELED, new Intent().putExtra("success", false));

        mNfcAdapter = NfcAdapter.getDefaultAdapter(this);
        if (mNfcAdapter == null || mData == null) {
            Toast.makeText(this, R.string.tag_writing_error, Toast.LENGTH_LONG).show();
            finish();
        }
    }

    /**
     * Tags are delivered to this screen only while it is in front.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (mNfcAdapter != null) {
            NfcActivity.enableTagDispatch(this, mNfcAdapter);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mNfcAdapter != null) {
            mNfcAdapter.disableForegroundDispatch(this);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Tag tag = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
        if (tag == null) {
            return;
        }
        boolean success = writeTag(tag);
        LogRepository.addLog("NFC: write " + mData + " lock " + mLock + " success " + success);
        setResult(success ? RESULT_OK : RESULT_CANCELED, new Intent().putExtra("success", success));
        finish();
    }

    /**
     * An NDEF tag is written (and made read-only when asked); a blank tag is formatted with the
     * message. A tag too small, read-only or of another kind is not written.
     */
    private boolean writeTag(Tag tag) {
        NdefMessage message = new NdefMessage(new NdefRecord[]{NdefRecord.createTextRecord(null, mData)});
        try {
            Ndef ndef = Ndef.get(tag);
            if (ndef != null) {
                ndef.connect();
                try {
                    if (!ndef.isWritable() || ndef.getMaxSize() < message.toByteArray().length) {
                        return false;
                    }
                    ndef.writeNdefMessage(message);
                    return !mLock || ndef.makeReadOnly();
                } finally {
                    ndef.close();
                }
            }
            NdefFormatable formatable = NdefFormatable.get(tag);
            if (formatable != null) {
                formatable.connect();
                try {
                    if (mLock) {
                        formatable.formatReadOnly(message);
                    } else {
                        formatable.format(message);
                    }
                    return true;
                } finally {
                    formatable.close();
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "Tag not written", e);
        }
        return false;
    }
}
