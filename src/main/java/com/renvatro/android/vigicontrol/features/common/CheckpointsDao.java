package com.renvatro.android.vigicontrol.features.common;

import android.content.Context;

import com.google.gson.Gson;
import com.renvatro.android.vigicontrol.application.RenvaTroApplication;
import com.renvatro.android.vigicontrol.features.log.domain.repository.LogRepository;
import com.renvatro.android.vigicontrol.model.CheckPointResponse;
import com.renvatro.android.vigicontrol.networking.retrofit.CheckpointService;
import com.renvatro.android.vigicontrol.networking.retrofit.RetrofitClient;
import com.renvatro.android.vigicontrol.sharedpreferences.SharedPreferencesManager;
import com.renvatro.android.vigicontrol.sharedpreferences.SharedPreferencesRepository;
import com.renvatro.android.vigicontrol.utils.NetworkUtilities;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Downloads the account's manual (GPS) checkpoints and keeps them where the manual checkpoint
 * screen reads its offline list (CHECKPOINT_LIST_MANUAL), so the list is there without network.
 */
public class CheckpointsDao {

    private final Context context;

    public CheckpointsDao(Context context) {
        this.context = context;
    }

    public void get() {
        final String accountId = RenvaTroApplication.getAppContext().getAccountId();
        // "0.0.0.0" is what preferences give while no account is stored (e.g. when the server
        // screen asks before the device login has answered): there is nothing to download yet.
        if (RenvaTroApplication.getAppContext().getIp() == null || accountId == null || accountId.equals("0.0.0.0")
                || !NetworkUtilities.checkInternetConnection(context))
            return;

        // Same filter as the manual checkpoint list (ManualCPFragment), every row.
        String filter = "[{\"property\":\"chp_nTipo\",\"value\":2},{\"property\":\"chp_iCuenta\",\"value\":\"" + accountId + "\"}]";
        RetrofitClient.getClient().create(CheckpointService.class)
                .getCheckPointsLimits(filter, String.valueOf(System.currentTimeMillis()), "999")
                .enqueue(new Callback<CheckPointResponse>() {
                    @Override
                    public void onResponse(Call<CheckPointResponse> call, Response<CheckPointResponse> response) {
                        if (response.isSuccessful() && response.body() != null) {
                            SharedPreferencesRepository.setString(new Gson().toJson(response.body()),
                                    SharedPreferencesManager.Key.CHECKPOINT_LIST_MANUAL);
                        } else {
                            LogRepository.addLog("CHECKPOINTS DOWNLOAD ERROR " + response.code());
                        }
                    }

                    @Override
                    public void onFailure(Call<CheckPointResponse> call, Throwable t) {
                        LogRepository.addLog("CHECKPOINTS DOWNLOAD FAILED " + t.getMessage());
                    }
                });
    }
}
