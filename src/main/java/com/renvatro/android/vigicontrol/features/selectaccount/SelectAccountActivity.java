/*
 * Lets the user pick the account objective to work under, then moves on to login or home. onCreate
 * reads the token, the account id and the SmartTrack id from the intent, wires the views and
 * starts an asynchronous request for the dealer's accounts. The response fills the spinner and
 * preselects the account passed in. When select is pressed, the screen goes straight on if an
 * objective name is already saved; otherwise it first asks the server to switch to the chosen
 * account and goes on only if the reply reports success. goToHomeActivityMethod picks the
 * destination from the TARGET_CHANGE extra, and on the login path it stores the choice in shared
 * preferences and in the application object.
 */
package com.renvatro.android.vigicontrol.features.selectaccount;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.renvatro.android.vigicontrol.R;
import com.renvatro.android.vigicontrol.application.RenvaTroApplication;
import com.renvatro.android.vigicontrol.features.base.RenvaTroActivity;
import com.renvatro.android.vigicontrol.features.home.HomeActivity;
import com.renvatro.android.vigicontrol.features.log.domain.repository.LogRepository;
import com.renvatro.android.vigicontrol.features.login.LoginActivity;
import com.renvatro.android.vigicontrol.model.AccountObjective;
import com.renvatro.android.vigicontrol.networking.retrofit.ObjectiveSwitchService;
import com.renvatro.android.vigicontrol.networking.retrofit.RetrofitClient;
import com.renvatro.android.vigicontrol.sharedpreferences.SharedPreferencesRepository;
import com.renvatro.android.vigicontrol.utils.ImageDownloadAsyncTaskListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SelectAccountActivity extends RenvaTroActivity implements ImageDownloadAsyncTaskListener
{
    /** The extra to send the account identifier. */
    public static String EXTRA_ACCOUNT_ID = "EXTRA_ACCOUNT_ID";
    /** The extra to send account name. */
    public static String EXTRA_ACCOUNT_NAME = "EXTRA_ACCOUNT_NAME";
    /** The extra to send the smarttrack identifier. */
    public static String EXTRA_SMARTTRACK_ID = "EXTRA_SMARTTRACK_ID";
    /** The extra to retrieve the login token. */
    public static String EXTRA_USER_TOKEN = "USER_TOKEN";
    /**
     * Extra whose non-empty value makes onCreate log the session out right after it starts the
     * account request.
     */
    public static String NEW_OBJECTIVE = "NEW_OBJECTIVE";

    String cueId;
    String cueNombre;

    /** The Account identifier. */
    private String accountId = "";
    /** The Account name. */
    private String accountName = "";
    /** The SmartTrack identifier. */
    private String smartTrackId = "";
    /** The user token to use in the ws call. */
    private String userToken = "";
    private String newObjective = "";
    private View vieContentPage;

    private ObjectiveSwitchService sas                      = null;                 // Objective Switch Service

    private Spinner spObjectives        = null;
    private Button btnSelect                                = null;
    /**
     * Name of the fetched row whose id equals accountId. It is filled while parsing and is used to
     * build the probe that preselects the spinner; it stays empty if no row matches.
     */
    private String previousAccName                          = "";

    private double latitud                                  = 0.0;
    private double longitud                                 = 0.0;

    private List<AccountObjective> objectives;

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_select_account);

        this.userToken      = getIntent().getStringExtra(EXTRA_USER_TOKEN);
        this.accountId = getIntent().getStringExtra(EXTRA_ACCOUNT_ID);
        this.accountName = getIntent().getStringExtra(EXTRA_ACCOUNT_NAME);
        // The name is uppercased once here, and a missing extra becomes "", so later code never
        // sees null for it.
        this.accountName = accountName != null ? accountName.toUpperCase() : "";
        this.smartTrackId = getIntent().getStringExtra(EXTRA_SMARTTRACK_ID);

        findAndInitViews();
        syncProcess();

        Bundle bundleNewObjective = this.getIntent().getExtras();

        if(bundleNewObjective != null) {
            newObjective = bundleNewObjective.getString(NEW_OBJECTIVE);

            // The logout runs while the request from syncProcess is still pending, because
            // Retrofit on Android delivers its callback on the main thread only after onCreate
            // returns.
            if(newObjective != null && !newObjective.isEmpty()) {
                LogRepository.addLog("LA - Sin VGCID");
                RenvaTroApplication.getAppContext().logout();
            }
        }
    }

    //Metodo que llena la información para el Spinner
    private void syncProcess(){
        showLoading();
        // Filter sent as a JSON array of property/value pairs: partition "0" and the type from
        // R.string.tip_ntipo. That resource is spliced in without quotes, so it must itself be a
        // valid JSON value such as a number.
        String fields = "[{\"property\":\"cue_nparticion\",\"value\":\"0\"}," +
                "{\"property\":\"tip_nTipo\",\"value\":"+ getString(R.string.tip_ntipo) +"}]";

        sas = RetrofitClient.getCleanClient().create(ObjectiveSwitchService.class);
        Call<JsonObject> account = sas.getAccountByDealer(userToken, fields);
        account.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // Only HTTP 200 fills the spinner. Any other code just logs the error body and
                // leaves the spinner untouched.
                if(response.code() == 200){
                    // Starts empty, so a null body or a "rows" value that is not an array yields
                    // an empty list instead of an exception.
                    JsonArray rows = new JsonArray();
                    if(response.body() != null && response.body().get("rows") instanceof JsonArray){
                        rows = response.body().getAsJsonArray("rows");
                    }

                    List<AccountObjective> objectivesList = new ArrayList<>();

                    for (JsonElement objective : rows) {
                        JsonObject jsonObject = objective.getAsJsonObject();

                        // Each row must carry cue_iid, cue_cnombre and cue_cLatLng as primitive
                        // values for getAsString to succeed.
                        String id = jsonObject.get("cue_iid").getAsString();
                        String name = jsonObject.get("cue_cnombre").getAsString();
                        String coordinates = jsonObject.get("cue_cLatLng").getAsString();

                        objectivesList.add(new AccountObjective(id, name, coordinates));
                        // If several rows share accountId, the name of the last one wins.
                        if(id.equals(accountId)) {
                            previousAccName = name;
                        }
                    }
                    if(objectivesList.size() > 0){
                        LogRepository.addLog("Objetivos encontrados");
                    }else{
                        LogRepository.addLog("Sin objetivos asociados");
                    }

                    // Called even for an empty list, which leaves the spinner with no selectable
                    // item, so the select button will request the list again.
                    fillSpinner(objectivesList);

                }else{
                    if(response.errorBody() != null) {
                        try {
                            Log.e("SelectAccount", response.errorBody().string());
                        } catch (IOException e) {
                            Log.e("SelectAccount", "Error body could not be read", e);
                        }
                    }
                }

                // Runs for both success and error codes, so the loading view is dismissed after
                // any response.
                hideLoading();
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                Toast.makeText(SelectAccountActivity.this, getResources().getString(R.string.error_conexion_login), Toast.LENGTH_LONG).show();
                hideLoading();
                // Every failure shows a toast; the select button sends the request again.
            }
        });
    }

    private void fillSpinner(List<AccountObjective> objectivesList){

        // ArrayAdapter shows each AccountObjective by its toString.
        ArrayAdapter<AccountObjective> spinnerArrayAdapter = new ArrayAdapter<>(this,
                android.R.layout.simple_spinner_item, objectivesList);
        spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spObjectives = findViewById(R.id.act_select_spinner_obj);
        spObjectives.setAdapter(spinnerArrayAdapter);

        // Preselects only when an account id came in. The position comes from indexOf, which uses
        // AccountObjective.equals to compare each item against a probe built from accountId and
        // previousAccName; if that matches the third row, the spinner selects position 2.
        if(accountId != null && !accountId.equals("")){
            int index = objectivesList.indexOf(new AccountObjective(accountId, previousAccName));
            spObjectives.setSelection(index);
        }

        hideLoading();
    }

    @Override
    public void onImageDownloadAsyncTaskFinished(){
        setBackgroundImage();
    }

    @Override
    protected void findAndInitViews() {

        try {
            String versionCodeName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;

            TextView textViewVersionName = findViewById(R.id.textVersionNumber);
            textViewVersionName.setText(versionCodeName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        btnSelect                   = findViewById(R.id.act_select_btn_select);
        spObjectives                = findViewById(R.id.act_select_spinner_obj);
        vieContentPage              = findViewById(R.id.vieContentPage);

        // Two bitmaps held by the application are tried in order, and when both exist the second
        // replaces the first. setBackgroundImage then runs after both.
        BitmapDrawable bgImageBitmap = RenvaTroApplication.getAppContext().getBGImageBitmap();

        if (bgImageBitmap != null) {
            vieContentPage.setBackgroundDrawable(bgImageBitmap);
        }

        BitmapDrawable bakgroundImageBitmap = RenvaTroApplication.getAppContext().getBakgroundImageBitmap();

        if (bakgroundImageBitmap != null) {
            vieContentPage.setBackgroundDrawable(bakgroundImageBitmap);
        }

        setBackgroundImage();

        btnSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            // getSelectedItem is null while the spinner has no adapter or only an empty list,
            // which is the state after a failed or empty account request.
            AccountObjective ao = (AccountObjective) spObjectives.getSelectedItem();

            // With no list loaded, the button requests it again.
            if(ao == null) {
                syncProcess();
            }

            if(ao != null){
                final String id = ao.getAccountId();
                sas = RetrofitClient.getClient().create(ObjectiveSwitchService.class);
                // A stored objective name skips the server switch and goes on directly with the
                // chosen account.
                if(SharedPreferencesRepository.getObjectiveName() != null) {
                    goToHomeActivityMethod(id, ao);
                } else {
                    Call<JsonObject> callBackSwitchObjective = sas.setAccount(id, smartTrackId);
                    showLoading();
                    callBackSwitchObjective.enqueue(new Callback<JsonObject>() {
                        @Override
                        public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                            if (response.code() == 200) {
                                // A 200 reply must have a body with a boolean "success". If it is
                                // false, the loading view is hidden and the screen stays here with
                                // no message.
                                boolean success = response.body().get("success").getAsBoolean();
                                hideLoading();

                                if (success) {
                                    goToHomeActivityMethod(id, ao);
                                }
                            } else {
                                Toast.makeText(SelectAccountActivity.this, getResources().getString(R.string.error_conexion_login), Toast.LENGTH_LONG).show();
                                hideLoading();
                            }
                        }

                        @Override
                        public void onFailure(Call<JsonObject> call, Throwable t) {
                            Toast.makeText(SelectAccountActivity.this, getResources().getString(R.string.error_conexion_login), Toast.LENGTH_LONG).show();
                            // On a network failure the user-chosen flag is cleared, so the
                            // objective does not count as picked.
                            SharedPreferencesRepository.setObjetiveSelectedByUser(false);
                            hideLoading();
                        }
                    });
                }
            }
            }
        });
    }

    private void goToHomeActivityMethod(final String id, AccountObjective ao) {

        // When TARGET_CHANGE is true, the app reloads its image assets and goes to HomeActivity
        // without storing id or the objective name. Any other case takes the login path below.
        if (    this.getIntent().hasExtra("TARGET_CHANGE") &&
                Boolean.valueOf(this.getIntent().getExtras().getBoolean("TARGET_CHANGE", false)))
        {
            Intent intent = new Intent(SelectAccountActivity.this, HomeActivity.class)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            // Modificar los imageAssets.
            RenvaTroApplication.getAppContext().clearImageAssets();
            // Assets are cleared before they are loaded again, so the reload starts from nothing.
            RenvaTroApplication.getAppContext().loadImageAssets();

            SelectAccountActivity.this.startActivity(intent);
            // finish removes this screen, so going back from HomeActivity does not return here.
            SelectAccountActivity.this.finish();
            return;
        }

        // The account id, the user-chosen flag and the objective name are all stored before
        // LoginActivity starts.
        SharedPreferencesRepository.setAccountIdForSelector(id);
        SharedPreferencesRepository.setObjetiveSelectedByUser(true);
        RenvaTroApplication.getAppContext().setOBJECTIVE(ao.getAccountName());
        Intent intent = new Intent(SelectAccountActivity.this, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();

    }

    @Override
    public void showLoading() {
        super.showLoading();
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
    }

}
