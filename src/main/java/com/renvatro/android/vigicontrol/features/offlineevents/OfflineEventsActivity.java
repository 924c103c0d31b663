/*
 * Gathers everything not yet delivered into one list of rows and shows it once, when the screen is
 * created. Two sources feed the rows in order: the application's pending events, whose JSON data
 * is parsed per type, and the Room buffer of pending events. Each source item becomes a map built
 * by row() with a formatted time and a type text, which a SimpleAdapter binds to the item_log
 * layout. The list is not refreshed while the screen stays open.
 */
package com.renvatro.android.vigicontrol.features.offlineevents;

import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.renvatro.android.vigicontrol.R;
import com.renvatro.android.vigicontrol.application.RenvaTroApplication;
import com.renvatro.android.vigicontrol.database.room.DBEvent;
import com.renvatro.android.vigicontrol.databinding.ActivityOfflineEventsBinding;
import com.renvatro.android.vigicontrol.features.base.RenvaTroActivity;
import com.renvatro.android.vigicontrol.model.PendingEvent;
import com.renvatro.android.vigicontrol.model.buffer.BufferEvent;
import com.renvatro.android.vigicontrol.utils.Constants;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists the events still waiting to be sent, with their time and type: the pending events the app
 * resends (events and files) and the rows of the offline buffer. With none, it says so.
 */
public class OfflineEventsActivity extends RenvaTroActivity {

    /**
     * These two keys tie row() to the SimpleAdapter's from-array; renaming one without the other
     * leaves the list cells empty.
     */
    private static final String KEY_TIME = "time";
    private static final String KEY_TYPE = "type";

    private ActivityOfflineEventsBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityOfflineEventsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Runs after setContentView because it fills views reached through the binding.
        findAndInitViews();
        setBackgroundImage();
    }

    @Override
    protected void findAndInitViews() {
        binding.alarmNameLabel.setText(R.string.offline_events);
        binding.tabs.setVisibility(View.GONE);

        // Pending events come first, then buffer rows, each in the order its source returns them;
        // nothing is sorted.
        List<Map<String, String>> rows = new ArrayList<>();
        for (PendingEvent pending : RenvaTroApplication.getAppContext().getPendingEventsToSend()) {
            try {
                // Malformed data or a missing required key ("file", "dateTime", "alarmName")
                // throws JSONException; that entry is skipped and the rest still listed.
                JSONObject data = new JSONObject(pending.getData());
                if (pending.getType() == Constants.FILE_EVENT) {
                    // The time shown is the file's lastModified, which is 0 for a file that no
                    // longer exists, so such a row shows the 1970 epoch in local time.
                    File file = new File(data.getString("file"));
                    // optString yields "" when contentType is absent, so the text then starts with
                    // a space.
                    rows.add(row(file.lastModified(), data.optString("contentType") + " " + file.getName()));
                } else {
                    rows.add(row(data.getLong("dateTime"), data.getString("alarmName")));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        for (BufferEvent buffered : DBEvent.Companion.getDatabase(this).eventDao().getPendingsEvents()) {
            rows.add(row(buffered.getTimestamp(), buffered.getEventType().name() + " " + buffered.getDetail()));
        }

        // The green check means nothing is waiting; any row from either source shows the other
        // icon.
        binding.actAlarmmapIconSendstatus.setImageResource(rows.isEmpty() ? R.drawable.icon_check_on : R.drawable.icon_check_off);
        if (rows.isEmpty()) {
            TextView empty = new TextView(this);
            empty.setText(R.string.no_events);
            binding.container.addView(empty);
        } else {
            ListView list = new ListView(this);
            list.setAdapter(new SimpleAdapter(this, rows, R.layout.item_log, new String[]{KEY_TIME, KEY_TYPE},
                    new int[]{R.id.item_log_txt_datetime, R.id.item_log_txt_log}));
            binding.container.addView(list);
        }
    }

    private static Map<String, String> row(long time, String type) {
        Map<String, String> row = new HashMap<>();
        // Time is in epoch milliseconds and formatted in the device's time zone, 24-hour clock.
        row.put(KEY_TIME, DateFormat.format("yyyy-MM-dd HH:mm:ss", time).toString());
        row.put(KEY_TYPE, type);
        return row;
    }
}
