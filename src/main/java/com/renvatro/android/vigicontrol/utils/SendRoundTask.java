/*
 * Runs on a background thread, making blocking Retrofit calls one after another. Each reply passes
 * through firstRow, and a null from it counts as failure and ends the work. The fields roundId and
 * index are rewritten as steps succeed and are read back in onPostExecute on the main thread, so
 * the listener gets the point reached. Progress reaches the listener through publishProgress and
 * onProgressUpdate.
 */
package com.renvatro.android.vigicontrol.utils;

import android.os.AsyncTask;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.renvatro.android.vigicontrol.application.RenvaTroApplication;
import com.renvatro.android.vigicontrol.features.log.domain.repository.LogRepository;
import com.renvatro.android.vigicontrol.model.RoundPosition;
import com.renvatro.android.vigicontrol.networking.retrofit.RetrofitClient;
import com.renvatro.android.vigicontrol.networking.retrofit.RoundService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Response;

/**
 * Sends a round to the server: creates the round (unless it already has an id), then adds its
 * checkpoints one by one from startIndex, reporting each step. On a failure it stops and reports
 * the round id and the first checkpoint not sent, so a later task can resume there.
 */
public class SendRoundTask extends AsyncTask<Void, Integer, Boolean> {

    private final SendRoundTaskListener listener;
    private final ArrayList<RoundPosition> positions;
    private final String name;
    /**
     * Set in doInBackground once the server creates the round, so a failure after that still
     * reports the id and a resumed task skips creation.
     */
    private String roundId;
    /**
     * Index of the next checkpoint to send; it advances only after the server accepts one.
     */
    private int index;

    public SendRoundTask(SendRoundTaskListener listener, ArrayList<RoundPosition> positions, String name,
                         String roundId, int startIndex) {
        this.listener = listener;
        // A copy: the caller may clear its list while this runs.
        this.positions = new ArrayList<>(positions);
        this.name = name;
        // A null id becomes "", which is the value that makes doInBackground create the round.
        this.roundId = roundId == null ? "" : roundId;
        this.index = startIndex;
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        RenvaTroApplication app = RenvaTroApplication.getAppContext();
        String base = app.getProtocol() + "://" + NetworkUtilities.getBaseUrl();
        RoundService service = RetrofitClient.getClient().create(RoundService.class);
        try {
            if (roundId.isEmpty()) {
                Map<String, String> round = new HashMap<>();
                round.put("name", name);
                round.put("cuentaId", String.valueOf(app.getAccountId()));
                // With no logged-in user, the round is sent with userId "0".
                round.put("userId", app.getUser_2() != null ? String.valueOf(app.getUser_2().getNumericId()) : "0");
                JsonObject row = firstRow(service.post(base + AppParams.REST_CREATE_ROUND, round).execute());
                // On this failure roundId stays "" and index stays startIndex, so a later task
                // retries the whole round.
                if (row == null || !row.has("routeId"))
                    return false;
                roundId = row.get("routeId").getAsString();
                LogRepository.addLog("SEND_ROUND ROUND CREATED. ID: " + roundId);
            }
            // Example: with 5 positions and startIndex 2, it sends positions 2, 3 and 4 as orders
            // 3, 4 and 5. If position 3 fails, index 3 is reported, and a task started at 3
            // resends order 4.
            while (index < positions.size()) {
                // The step is 1-based, so it matches the "order" sent for this checkpoint.
                publishProgress(index + 1);
                RoundPosition p = positions.get(index);
                Map<String, String> checkpoint = new HashMap<>();
                checkpoint.put("routeId", roundId);
                // Lone checkpoints (routeId "-1") have no round to take the account from.
                checkpoint.put("cuentaId", String.valueOf(app.getAccountId()));
                checkpoint.put("order", String.valueOf(index + 1));
                checkpoint.put("name", text(p.getName()));
                checkpoint.put("latitude", String.valueOf(p.getLatitude()));
                checkpoint.put("longitude", String.valueOf(p.getLongitude()));
                checkpoint.put("accuracy", String.valueOf(p.getAccuracy()));
                checkpoint.put("positionSource", text(p.getPositionSource()));
                checkpoint.put("qr", text(p.getQrCode()));
                checkpoint.put("beacon", text(p.getBeacon()));
                checkpoint.put("nfc", text(p.getNfc()));
                checkpoint.put("manual", text(p.getManualCheckpointId()));
                // The date goes as epoch milliseconds and is left out entirely when absent.
                if (p.getDate() != null)
                    checkpoint.put("date", String.valueOf(p.getDate().getTime()));
                if (firstRow(service.post(base + AppParams.REST_ADD_CHECKPOINT_TO_ROUND, checkpoint).execute()) == null)
                    return false;
                index++;
            }
            return true;
        } catch (Exception e) {
            LogRepository.addLog("SEND_ROUND ERROR " + e.getMessage());
            return false;
        }
    }

    @Override
    protected void onProgressUpdate(Integer... step) {
        if (listener != null)
            listener.onSendProgress(step[0]);
    }

    @Override
    protected void onPostExecute(Boolean ok) {
        if (listener != null)
            listener.onSendFinished(ok, roundId, name, index);
    }

    /**
     * The first row of a successful reply, else null.
     */
    private static JsonObject firstRow(Response<JsonObject> response) {
        JsonObject body = response.body();
        // A reply fails on a non-2xx status, a missing body or "rows" key, or "success" set to
        // false; a reply without "success" passes.
        if (!response.isSuccessful() || body == null || !body.has("rows")
                || (body.has("success") && !body.get("success").getAsBoolean()))
            return null;
        JsonArray rows = body.getAsJsonArray("rows");
        // An empty "rows" array counts as failure too.
        return rows.size() > 0 ? rows.get(0).getAsJsonObject() : null;
    }

    private static String text(String value) {
        // Null fields are sent as empty strings, so every form key is always present.
        return value == null ? "" : value;
    }
}
