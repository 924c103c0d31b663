/*
 * Fetches the next man-alive time with one asynchronous Retrofit call and reports the outcome to
 * the listener set beforehand. A reply is valid only when it is a 2xx with a body that holds next
 * and, if success is present, has success true. next is read as epoch milliseconds. A transport
 * failure maps to retry; anything else, including a body that can't be parsed, maps to onError
 * with the HTTP status code.
 */
package com.renvatro.android.vigicontrol.service.impl.manalive;

import android.util.Log;

import com.google.gson.JsonObject;
import com.renvatro.android.vigicontrol.application.RenvaTroApplication;
import com.renvatro.android.vigicontrol.features.log.domain.repository.LogRepository;
import com.renvatro.android.vigicontrol.networking.retrofit.ManAliveService;
import com.renvatro.android.vigicontrol.networking.retrofit.RetrofitClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Asks the server for the next man-alive time of the account and hands it to the listener:
 * scheduleAlarm(ms) on success, retry() when the server can't be reached, onError(code) for an
 * error reply.
 */
public class ManAliveWrapperNextAlarm {

    private static final String TAG = "Man Alive Next";

    /**
     * May be null, in which case each outcome is only logged. It is read when the response
     * arrives, so setting it after execute but before the reply still works.
     */
    private IManAliveNextAlarm listener;

    public void setListener(IManAliveNextAlarm listener) {
        this.listener = listener;
    }

    public void execute() {
        RenvaTroApplication app = RenvaTroApplication.getAppContext();
        // With no logged-in user an empty user id is sent.
        String userId = app.getUser_2() != null ? String.valueOf(app.getUser_2().getNumericId()) : "";
        RetrofitClient.getClient().create(ManAliveService.class)
                .getNextManAlive(app.getAccountId(), userId, app.getDeviceId_2()).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                JsonObject body = response.body();
                boolean valid;
                long next = 0;
                try {
                    valid = response.isSuccessful() && body != null && body.has("next")
                            && (!body.has("success") || body.get("success").getAsBoolean());
                    if (valid)
                        next = body.get("next").getAsLong();
                } catch (RuntimeException e) {
                    valid = false;
                }
                if (valid) {
                    LogRepository.addLog("MAN_ALIVE NEXT CONTROL " + next);
                    if (listener != null)
                        listener.scheduleAlarm(next);
                } else {
                    Log.i(TAG, "error " + response.code());
                    LogRepository.addLog("MAN_ALIVE GET NEXT CONTROL ERROR " + response.code());
                    if (listener != null)
                        listener.onError(response.code());
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                Log.i(TAG, "error al descargar");
                LogRepository.addLog("MAN_ALIVE GET NEXT CONTROL FAILED, RETRYING");
                if (listener != null)
                    listener.retry();
            }
        });
    }
}
