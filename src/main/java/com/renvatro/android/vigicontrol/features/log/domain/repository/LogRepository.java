package com.renvatro.android.vigicontrol.features.log.domain.repository;

import android.util.Log;

import com.renvatro.android.vigicontrol.application.RenvaTroApplication;
import com.renvatro.android.vigicontrol.utils.ToolBox;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The app's own log. Each line is stored with the time it was added, one entry per line of a file
 * in the app's files dir, so the log screen can list them after a restart.
 */
public class LogRepository {

    private static final String TAG = "@-LogRepository";
    private static final String LOG_FILE_NAME = "vigicontrol_log.txt";

    private static File getLogFile() {
        return new File(RenvaTroApplication.getAppContext().getFilesDir(), LOG_FILE_NAME);
    }

    /**
     * Appends one time-stamped line. A null text is stored as "null"; line breaks become spaces,
     * so one call is always one entry.
     */
    public static synchronized void addLog(String text) {
        String line = ToolBox.getLogDateString() + " " + String.valueOf(text).replace("\r", " ").replace("\n", " ");
        Log.d(TAG, line);
        try (FileWriter writer = new FileWriter(getLogFile(), true)) {
            writer.write(line);
            writer.write("\n");
        } catch (IOException e) {
            Log.e(TAG, "Can't write the log: " + e.getMessage());
        }
    }

    /**
     * Every stored entry in the order they were added, so the newest is last.
     */
    public static synchronized List<String> getLogs() {
        List<String> logs = new ArrayList<>();
        File file = getLogFile();
        if (!file.exists()) {
            return logs;
        }
        try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
            String line;
            while ((line = reader.readLine()) != null) {
                logs.add(line);
            }
        } catch (IOException e) {
            Log.e(TAG, "Can't read the log: " + e.getMessage());
        }
        return logs;
    }
}
