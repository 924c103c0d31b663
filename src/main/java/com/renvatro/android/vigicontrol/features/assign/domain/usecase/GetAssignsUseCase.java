/*
 * Fetches the current guard's assignments for the current account through Retrofit and hands them
 * to a Callback. execute builds a JSON filter of property/value pairs and enqueues
 * AssignService.getAssigns with it and a millisecond time value. It then parses the response's
 * rows array into Assign objects with Gson. The pending request is kept in call so cancel can stop
 * it.
 */
package com.renvatro.android.vigicontrol.features.assign.domain.usecase;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.renvatro.android.vigicontrol.application.RenvaTroApplication;
import com.renvatro.android.vigicontrol.features.assign.domain.model.Assign;
import com.renvatro.android.vigicontrol.features.log.domain.repository.LogRepository;
import com.renvatro.android.vigicontrol.networking.retrofit.AssignService;
import com.renvatro.android.vigicontrol.networking.retrofit.RetrofitClient;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Gets the logged-in guard's assignments in the current account from the server.
 */
public class GetAssignsUseCase {

    public interface Callback {

        void onAssignsLoaded(List<Assign> assigns);

        void onError();
    }

    /**
     * Holds only the latest request: a second execute overwrites it, so cancel then stops only the
     * newer one.
     */
    private Call<JsonObject> call;

    /**
     * Reports on the main thread; onError when there is no guard, or for a network or server error.
     */
    public void execute(final Callback callback) {
        RenvaTroApplication app = RenvaTroApplication.getAppContext();
        if (app.getUser_2() == null) {
            // Reported synchronously, before any request is made.
            callback.onError();
            return;
        }
        JsonArray filter = new JsonArray();
        // Serialized, the filter is an array of two objects, each with a property name (usu_iid,
        // then cue_iid) and a string value.
        filter.add(property("usu_iid", app.getUser_2().getId()));
        filter.add(property("cue_iid", app.getAccountId()));

        call = RetrofitClient.getClient().create(AssignService.class)
                .getAssigns(filter.toString(), String.valueOf(System.currentTimeMillis()));
        call.enqueue(new retrofit2.Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                JsonObject body = response.body();
                // A 2xx reply without a rows key is also an error; the log then shows the success
                // code.
                if (!response.isSuccessful() || body == null || !body.has("rows")) {
                    LogRepository.addLog("GET ASSIGNS ERROR " + response.code());
                    callback.onError();
                    return;
                }
                Gson gson = new Gson();
                List<Assign> assigns = new ArrayList<>();
                // Gson fills fields by their SerializedName keys. Keys absent from a row leave the
                // field null, or 0 for asi_nestado.
                for (JsonElement row : body.getAsJsonArray("rows"))
                    assigns.add(gson.fromJson(row, Assign.class));
                callback.onAssignsLoaded(assigns);
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                LogRepository.addLog("GET ASSIGNS FAILED " + t.getMessage());
                callback.onError();
            }
        });
    }

    public void cancel() {
        if (call != null)
            call.cancel();
    }

    private static JsonObject property(String name, String value) {
        JsonObject o = new JsonObject();
        o.addProperty("property", name);
        o.addProperty("value", value);
        return o;
    }
}
