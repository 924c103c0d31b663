/*
 * Runs the objective switch as a chain of three asynchronous calls, each started from the previous
 * call's success callback. It loads the objectives with the dealer token, asks the server to move
 * this device (smartTrackId) to the chosen objective, and then logs in again with the stored name
 * and password for the new account. When a step fails, the loader is hidden and the error label or
 * the network toast is shown, and the screen stays open for another try. The intent extras and the
 * login queue set up in onCreate are used by the later steps, so onCreate must run before any of
 * them.
 */
package com.renvatro.android.vigicontrol.features.targetchange;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.renvatro.android.vigicontrol.R;
import com.renvatro.android.vigicontrol.application.RenvaTroApplication;
import com.renvatro.android.vigicontrol.databinding.ActivityTargetBinding;
import com.renvatro.android.vigicontrol.features.base.RenvaTroActivity;
import com.renvatro.android.vigicontrol.features.home.HomeActivity;
import com.renvatro.android.vigicontrol.features.log.domain.repository.LogRepository;
import com.renvatro.android.vigicontrol.features.login.LoginActivity;
import com.renvatro.android.vigicontrol.features.login.LoginViewContract;
import com.renvatro.android.vigicontrol.model.AccountObjective;
import com.renvatro.android.vigicontrol.model.User;
import com.renvatro.android.vigicontrol.networking.retrofit.ObjectiveSwitchService;
import com.renvatro.android.vigicontrol.networking.retrofit.RetrofitClient;
import com.renvatro.android.vigicontrol.networking.retrofit.ServiceGenerator;
import com.renvatro.android.vigicontrol.service.connectivity.impl.JsonPostPacketSender;
import com.renvatro.android.vigicontrol.service.connectivity.impl.SendPacketService;
import com.renvatro.android.vigicontrol.sharedpreferences.SharedPreferencesRepository;
import com.renvatro.android.vigicontrol.utils.AppParams;
import com.renvatro.android.vigicontrol.utils.ImageDownloadAsyncTaskListener;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Change of objective (target) from home's drawer, after the logout event: lists the dealer's
 * objectives like SelectAccountActivity (the current one first chosen), moves the device to the
 * chosen one on the server, logs the same guard in again with the user and password home handed
 * over, and goes back to home in the new objective. A refused step shows the error label.
 */
public class TargetActivity extends RenvaTroActivity implements LoginViewContract, ImageDownloadAsyncTaskListener {

    /**
     * Intent keys the caller fills; onCreate reads them into the fields below.
     */
    public static final String EXTRA_USER_TOKEN = "USER_TOKEN";
    public static final String EXTRA_ACCOUNT_ID = "EXTRA_ACCOUNT_ID";
    public static final String EXTRA_ACCOUNT_NAME = "EXTRA_ACCOUNT_NAME";
    public static final String EXTRA_SMARTTRACK_ID = "EXTRA_SMARTTRACK_ID";
    public static final String USER_NAME = "USER_NAME";
    public static final String USER_PASS = "USER_PASS";

    private ActivityTargetBinding binding;
    private String userToken;
    private String accountId;
    private String smartTrackId;
    private String userName;
    private String userPass;
    /**
     * Id of the packet queue created in onCreate with a JSON POST sender for REST_EVENTS; it is
     * handed to startGuardSession after the login succeeds.
     */
    private long loginQueueId;
    /**
     * Objectives from the last successful load, in server order; the spinner's adapter wraps this
     * same list.
     */
    private final List<AccountObjective> objectives = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before the layout is inflated, so the layout is built after the language is set.
        RenvaTroApplication.getAppContext().setLanguage(RenvaTroApplication.getAppContext().getLanguage());
        binding = ActivityTargetBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        userToken = getIntent().getStringExtra(EXTRA_USER_TOKEN);
        accountId = getIntent().getStringExtra(EXTRA_ACCOUNT_ID);
        smartTrackId = getIntent().getStringExtra(EXTRA_SMARTTRACK_ID);
        userName = getIntent().getStringExtra(USER_NAME);
        userPass = getIntent().getStringExtra(USER_PASS);
        // The queue is created before any request so that its id is ready when loginAgain needs
        // it.
        loginQueueId = SendPacketService.getInstance().createQueue(new JsonPostPacketSender(AppParams.REST_EVENTS));

        findAndInitViews();
        loadObjectives();
    }

    @Override
    protected void findAndInitViews() {
        // The version name is only a label; if the lookup fails, the label keeps whatever the
        // layout set and the error is just printed.
        try {
            binding.textVersionNumber.setText(getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // The background is drawn here and again whenever onImageDownloadAsyncTaskFinished reports
        // a finished download.
        setBackgroundImage();
        binding.actSelectBtnSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AccountObjective objective = (AccountObjective) binding.actSelectSpinnerObj.getSelectedItem();
                // With an empty list the spinner has no selected item, so the tap does nothing.
                if (objective != null) {
                    switchObjective(objective);
                }
            }
        });
    }

    /**
     * Same request as SelectAccountActivity: the dealer's objectives, with the selector token.
     */
    private void loadObjectives() {
        showLoader(true);
        // The filter sets cue_nparticion to "0" and tip_nTipo to the tip_ntipo string resource.
        // That resource is inserted without quotes, so it must hold a valid JSON value such as a
        // number.
        String filter = "[{\"property\":\"cue_nparticion\",\"value\":\"0\"}," +
                "{\"property\":\"tip_nTipo\",\"value\":" + getString(R.string.tip_ntipo) + "}]";
        RetrofitClient.getCleanClient().create(ObjectiveSwitchService.class).getAccountByDealer(userToken, filter)
                .enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        showLoader(false);
                        // A code other than 200, an empty body or a body without rows is logged
                        // with its code and shows the error label.
                        if (response.code() != 200 || response.body() == null || !response.body().has("rows")) {
                            LogRepository.addLog("TARGET: objectives not loaded " + response.code());
                            showError();
                            return;
                        }
                        objectives.clear();
                        // Index of the objective that matches the current accountId; it stays 0,
                        // the first row, when none matches.
                        int selected = 0;
                        JsonArray rows = response.body().getAsJsonArray("rows");
                        for (JsonElement row : rows) {
                            JsonObject jsonObject = row.getAsJsonObject();
                            // Each row must carry cue_iid, cue_cnombre and cue_cLatLng as values
                            // readable as strings.
                            AccountObjective objective = new AccountObjective(jsonObject.get("cue_iid").getAsString(),
                                    jsonObject.get("cue_cnombre").getAsString(), jsonObject.get("cue_cLatLng").getAsString());
                            // Example: with rows A, B and C and accountId equal to B's id,
                            // selected becomes 1, because the size is read before B is added.
                            if (objective.getAccountId().equals(accountId)) {
                                selected = objectives.size();
                            }
                            objectives.add(objective);
                        }
                        // The spinner shows each AccountObjective as the text of its toString.
                        ArrayAdapter<AccountObjective> adapter = new ArrayAdapter<>(TargetActivity.this,
                                android.R.layout.simple_spinner_item, objectives);
                        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        binding.actSelectSpinnerObj.setAdapter(adapter);
                        // setSelection is skipped on an empty list, where no position exists.
                        if (!objectives.isEmpty()) {
                            binding.actSelectSpinnerObj.setSelection(selected);
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                        showLoader(false);
                        showNetworkError();
                    }
                });
    }

    /**
     * Moves the device to the objective on the server, then logs the guard in there.
     */
    private void switchObjective(final AccountObjective objective) {
        // Clears an error label left over from an earlier attempt.
        binding.labelClaveError.setVisibility(View.GONE);
        showLoader(true);
        RetrofitClient.getClient().create(ObjectiveSwitchService.class).setAccount(objective.getAccountId(), smartTrackId)
                .enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        // The move counts as done only with code 200 and a body whose success
                        // field is true; a missing success field is treated as a refusal.
                        if (response.code() == 200 && response.body() != null && response.body().has("success")
                                && response.body().get("success").getAsBoolean()) {
                            LogRepository.addLog("TARGET: objective " + objective.getAccountId());
                            // The new account id and name are stored before the login, so they
                            // stay changed even if the login that follows fails.
                            SharedPreferencesRepository.setAccountIdForSelector(objective.getAccountId());
                            RenvaTroApplication.getAppContext().setOBJECTIVE(objective.getAccountName());
                            // The loader stays visible across this call and is hidden in
                            // loginAgain's callbacks.
                            loginAgain(objective.getAccountId());
                        } else {
                            showLoader(false);
                            showError();
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                        showLoader(false);
                        showNetworkError();
                    }
                });
    }

    private void loginAgain(String newAccountId) {
        // The login uses the name and password from the intent together with the new account id,
        // so the guard is logged in to the chosen objective.
        ServiceGenerator.getLoginServiceRF().loginUser(userName, userPass, newAccountId).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                JsonObject body = response.body();
                // The body must hold a User object, which Gson turns into a User.
                if (response.code() == 200 && body != null && body.has("User")) {
                    User user = new Gson().fromJson(body.get("User"), User.class);
                    // This activity acts as the LoginViewContract for the session start, and the
                    // Runnable holds the steps that follow it: hide the loader, reload the images
                    // and open home.
                    LoginActivity.startGuardSession(TargetActivity.this, user, loginQueueId, TargetActivity.this, new Runnable() {
                        @Override
                        public void run() {
                            showLoader(false);
                            // The new objective's images replace the old ones.
                            RenvaTroApplication.getAppContext().loadImageAssets();
                            Intent intent = new Intent(TargetActivity.this, HomeActivity.class);
                            // CLEAR_TOP brings back an existing HomeActivity and closes the
                            // screens above it in the task, instead of stacking a second home.
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                            finishActivity();
                        }
                    });
                } else {
                    Log.e("TargetActivity", "Login refused " + response.code());
                    showLoader(false);
                    showError();
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                showLoader(false);
                showNetworkError();
            }
        });
    }

    /**
     * The same label signals a refusal at any of the three steps: loading the objectives, moving
     * the device or logging in.
     */
    private void showError() {
        binding.labelClaveError.setVisibility(View.VISIBLE);
    }

    @Override
    public void showLoader(boolean status) {
        if (status) {
            showLoading();
        } else {
            hideLoading();
        }
    }

    @Override
    public void finishActivity() {
        finish();
    }

    @Override
    public void showNetworkError() {
        Toast.makeText(this, getResources().getString(R.string.error_conexion_login), Toast.LENGTH_LONG).show();
    }

    @Override
    public void onImageDownloadAsyncTaskFinished() {
        setBackgroundImage();
    }
}
