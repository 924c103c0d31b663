/*
 * Gets the Google API key in two steps. A usable stored key is handed back at once. Otherwise the
 * parameter service is asked for the row named by PARAMETER_NAME, and its value is saved to
 * SharedPreferencesRepository before the callback gets it, so later calls take the stored path.
 * Every path ends in exactly one call to onApiKey or onError.
 */
package com.renvatro.android.vigicontrol.features.home.domain.usecase;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.renvatro.android.vigicontrol.features.log.domain.repository.LogRepository;
import com.renvatro.android.vigicontrol.networking.retrofit.ParameterService;
import com.renvatro.android.vigicontrol.networking.retrofit.RetrofitClient;
import com.renvatro.android.vigicontrol.sharedpreferences.SharedPreferencesRepository;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Gets the Google API key: the stored one, else the server's parameter GOOGLE_API_KEY, which is
 * then stored.
 */
public class GetGoogleApiKeyUseCase {

    public static final String PARAMETER_NAME = "GOOGLE_API_KEY";
    /**
     * What SharedPreferencesRepository.getGoogleApiKey() returns while no key is stored.
     */
    static final String NO_KEY = "YOUR_GOOGLE_API_KEY";

    public interface Callback {

        void onApiKey(String key);

        void onError();
    }

    /**
     * Reports on the main thread (at once when the key is stored).
     */
    public void execute(final Callback callback) {
        String stored = SharedPreferencesRepository.getGoogleApiKey();
        // Null, empty and the placeholder all count as no key, so each of them falls through to
        // the server request.
        if (stored != null && !stored.isEmpty() && !stored.equals(NO_KEY)) {
            callback.onApiKey(stored);
            return;
        }
        // A one-element array of property/value pairs that selects only parameters whose
        // par_cnombre equals PARAMETER_NAME.
        String filter = "[{\"property\":\"par_cnombre\",\"value\":\"" + PARAMETER_NAME + "\"}]";
        RetrofitClient.getClient().create(ParameterService.class).getParameters(filter)
                .enqueue(new retrofit2.Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        JsonObject body = response.body();
                        if (response.isSuccessful() && body != null && body.has("rows")) {
                            // The first row that has a matching par_cnombre and also a par_cvalor
                            // wins; rows missing either field are skipped instead of failing the
                            // lookup.
                            for (JsonElement row : body.getAsJsonArray("rows")) {
                                JsonObject parameter = row.getAsJsonObject();
                                if (parameter.has("par_cnombre") && parameter.has("par_cvalor")
                                        && PARAMETER_NAME.equals(parameter.get("par_cnombre").getAsString())) {
                                    String key = parameter.get("par_cvalor").getAsString();
                                    // Stored before the callback runs, so any execute started from
                                    // onApiKey already finds the key locally.
                                    SharedPreferencesRepository.setGoogleApiKey(key);
                                    callback.onApiKey(key);
                                    return;
                                }
                            }
                        }
                        // Reached when the reply was not successful, had no rows, or had no
                        // matching row; the logged HTTP code separates the first case from the
                        // other two.
                        LogRepository.addLog("GOOGLE API KEY NOT FOUND " + response.code());
                        callback.onError();
                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                        // There is no HTTP code on a transport or parsing failure, so the
                        // exception message is logged instead.
                        LogRepository.addLog("GOOGLE API KEY FAILED " + t.getMessage());
                        callback.onError();
                    }
                });
    }
}
