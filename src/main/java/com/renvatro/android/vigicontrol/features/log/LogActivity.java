/*
 * Reads every stored log line once, when the screen is created, and splits each into a time column
 * and a text column for a SimpleAdapter, then scrolls to the last row. The send button mails that
 * same list, so lines logged while the screen is open are neither shown nor sent.
 */
package com.renvatro.android.vigicontrol.features.log;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import com.renvatro.android.vigicontrol.R;
import com.renvatro.android.vigicontrol.application.RenvaTroApplication;
import com.renvatro.android.vigicontrol.databinding.ActivityLogBinding;
import com.renvatro.android.vigicontrol.features.base.RenvaTroActivity;
import com.renvatro.android.vigicontrol.features.log.domain.repository.LogRepository;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Shows the app's log, oldest first and newest last; the send button hands the whole log to a mail
 * app, addressed to the account's reader e-mail.
 */
public class LogActivity extends RenvaTroActivity {

    /**
     * Map keys that tie each row's two values to the item_log views through the adapter's from and
     * to arrays.
     */
    static final String KEY_TIME = "time";
    static final String KEY_TEXT = "text";
    // Each stored line starts with "yyyy-MM-dd HH:mm:ss ".
    private static final int TIME_LENGTH = 19;

    private ActivityLogBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityLogBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        findAndInitViews();
        setBackgroundImage();
    }

    @Override
    protected void findAndInitViews() {
        binding.txtRouteTitle.setText(R.string.log);
        List<String> logs = LogRepository.getLogs();
        List<Map<String, String>> rows = new ArrayList<>();
        for (String line : logs) {
            Map<String, String> row = new HashMap<>();
            // Only lines longer than the stamp are split. For example, a 30-character line gives a
            // time of characters 0-18 and a text of characters 20-29, skipping the separating
            // space. A line of 19 or fewer characters is shown whole as text with no time.
            boolean timed = line.length() > TIME_LENGTH;
            row.put(KEY_TIME, timed ? line.substring(0, TIME_LENGTH) : "");
            row.put(KEY_TEXT, timed ? line.substring(TIME_LENGTH + 1) : line);
            rows.add(row);
        }
        binding.listLog.setAdapter(new SimpleAdapter(this, rows, R.layout.item_log,
                new String[]{KEY_TIME, KEY_TEXT}, new int[]{R.id.item_log_txt_datetime, R.id.item_log_txt_log}));
        // Newest last, so the list opens at its end.
        binding.listLog.setSelection(rows.size() - 1);
        binding.buttonSendLog.setOnClickListener(v -> sendLog(logs));
    }

    private void sendLog(List<String> logs) {
        Intent mail = new Intent(Intent.ACTION_SEND);
        mail.setType("text/plain");
        // One recipient: the reader e-mail held by the application.
        mail.putExtra(Intent.EXTRA_EMAIL, new String[]{RenvaTroApplication.getAppContext().getReaderEmail()});
        mail.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name) + " " + getString(R.string.log));
        // Joining with newlines gives the log back in the line-per-entry form in which it was
        // stored.
        mail.putExtra(Intent.EXTRA_TEXT, TextUtils.join("\n", logs));
        try {
            startActivity(Intent.createChooser(mail, getString(R.string.send_log)));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, R.string.error, Toast.LENGTH_LONG).show();
        }
    }
}
