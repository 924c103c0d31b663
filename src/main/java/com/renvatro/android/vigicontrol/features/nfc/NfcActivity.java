package com.renvatro.android.vigicontrol.features.nfc;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;

import com.renvatro.android.vigicontrol.R;
import com.renvatro.android.vigicontrol.databinding.NfcBinding;
import com.renvatro.android.vigicontrol.features.base.RenvaTroActivity;
import com.renvatro.android.vigicontrol.features.log.domain.repository.LogRepository;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * Waits for an NFC tag and returns its code: RESULT_OK with the String extra "code". The code is
 * the text of the tag's first NDEF record (a text record's text, a URI record's URI, otherwise the
 * payload as UTF-8); a tag without NDEF data gives its id in hex.
 */
public class NfcActivity extends RenvaTroActivity {

    private static final String TAG = "@-NfcActivity";
    public static final String EXTRA_CODE = "code";

    private NfcBinding binding;
    private NfcAdapter mNfcAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = NfcBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        findAndInitViews();
        setBackgroundImage();
        // Started by the system with a tag already read.
        handleTagIntent(getIntent());
    }

    @Override
    protected void findAndInitViews() {
        mNfcAdapter = NfcAdapter.getDefaultAdapter(this);
        binding.labelDescription.setText(mNfcAdapter == null ? R.string.nfc_not_available : R.string.nfc_approach);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mNfcAdapter != null) {
            enableTagDispatch(this, mNfcAdapter);
        }
    }

    /**
     * Tags read while activity is in front are delivered to it (onNewIntent); also WriteNfcDialog's.
     */
    public static void enableTagDispatch(Activity activity, NfcAdapter adapter) {
        // Mutable: the system adds the tag extras to the intent it delivers.
        int flags = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_MUTABLE : 0;
        PendingIntent pendingIntent = PendingIntent.getActivity(activity, 0,
                new Intent(activity, activity.getClass()).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP), flags);
        adapter.enableForegroundDispatch(activity, pendingIntent, null, null);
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
        handleTagIntent(intent);
    }

    private void handleTagIntent(Intent intent) {
        String action = intent.getAction();
        if (!NfcAdapter.ACTION_NDEF_DISCOVERED.equals(action) && !NfcAdapter.ACTION_TECH_DISCOVERED.equals(action)
                && !NfcAdapter.ACTION_TAG_DISCOVERED.equals(action)) {
            return;
        }
        String code = readCode(intent);
        LogRepository.addLog("NFC READ: " + code);
        if (code == null || code.isEmpty()) {
            return;
        }
        Intent result = new Intent();
        result.putExtra(EXTRA_CODE, code);
        setResult(RESULT_OK, result);
        finish();
    }

    static String readCode(Intent intent) {
        Parcelable[] messages = intent.getParcelableArrayExtra(NfcAdapter.EXTRA_NDEF_MESSAGES);
        if (messages != null && messages.length > 0) {
            NdefRecord[] records = ((NdefMessage) messages[0]).getRecords();
            if (records.length > 0) {
                return recordText(records[0]);
            }
        }
        byte[] id = intent.getByteArrayExtra(NfcAdapter.EXTRA_ID);
        if (id == null) {
            return null;
        }
        StringBuilder hex = new StringBuilder();
        for (byte b : id) {
            hex.append(String.format("%02X", b));
        }
        return hex.toString();
    }

    private static String recordText(NdefRecord record) {
        byte[] payload = record.getPayload();
        if (record.getTnf() == NdefRecord.TNF_WELL_KNOWN && Arrays.equals(record.getType(), NdefRecord.RTD_TEXT)
                && payload.length > 0) {
            // Status byte: bit 7 set for UTF-16, low six bits the length of the language code.
            int languageLength = payload[0] & 0x3F;
            return new String(payload, 1 + languageLength, payload.length - 1 - languageLength,
                    (payload[0] & 0x80) == 0 ? StandardCharsets.UTF_8 : StandardCharsets.UTF_16);
        }
        if (record.toUri() != null) {
            return record.toUri().toString();
        }
        Log.d(TAG, "record type " + new String(record.getType(), StandardCharsets.UTF_8));
        return new String(payload, StandardCharsets.UTF_8);
    }
}
