package com.renvatro.android.vigicontrol.features.flowinit;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.renvatro.android.vigicontrol.application.RenvaTroApplication;
import com.renvatro.android.vigicontrol.databinding.SplashBinding;
import com.renvatro.android.vigicontrol.features.base.RenvaTroActivity;
import com.renvatro.android.vigicontrol.features.home.HomeActivity;
import com.renvatro.android.vigicontrol.features.login.LoginActivity;
import com.renvatro.android.vigicontrol.features.selectaccount.SelectAccountActivity;
import com.renvatro.android.vigicontrol.features.settings.IdiomaActivity;
import com.renvatro.android.vigicontrol.features.settings.ServerActivity;
import com.renvatro.android.vigicontrol.sharedpreferences.SharedPreferencesRepository;
import com.renvatro.android.vigicontrol.utils.AppParams;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Launcher screen. It shows the logo and sends the user on according to what is stored:
 * no language chosen yet (first run) → language, then server association; no successful
 * association → server association; a logged-in guard → home; an objective switch asked by home
 * at the end of a shift, or several objectives and none chosen → objective choice; otherwise →
 * guard login.
 */
public class SplashActivity extends RenvaTroActivity {

    /** Extras HomeActivity puts when a guard of a several-objective account ends the shift. */
    public static final String FLAG_SWITCH_OBJECTIVE_TYPE = "FLAG_SWITCH_OBJECTIVE_TYPE";
    public static final String OBJECTIVE_NAME = "OBJECTIVE_NAME";
    public static final String ACCOUNT_ID_FOR_SELECTOR = "ACCOUNT_ID_FOR_SELECTOR";
    public static final String ID_SMART_TRACK = "ID_SMART_TRACK";

    private SplashBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RenvaTroApplication.getAppContext().setLanguage(RenvaTroApplication.getAppContext().getLanguage());
        binding = SplashBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        findAndInitViews();

        startActivity(nextScreen());
        finish();
    }

    @Override
    protected void findAndInitViews() {
        setBackgroundImage();
        Bitmap logo = RenvaTroApplication.getAppContext().getLogoImageBitmap();
        if (logo != null) {
            binding.logo.setImageBitmap(logo);
        }
    }

    /**
     * The screen the stored state leads to, checked in the order of the set-up steps.
     */
    private Intent nextScreen() {
        RenvaTroApplication app = RenvaTroApplication.getAppContext();

        if (getIntent().getIntExtra(FLAG_SWITCH_OBJECTIVE_TYPE, 0) == 1) {
            return selectAccount(getIntent().getStringExtra(ACCOUNT_ID_FOR_SELECTOR),
                    getIntent().getStringExtra(OBJECTIVE_NAME),
                    getIntent().getStringExtra(ID_SMART_TRACK));
        }

        // IdiomaActivity stores this flag when its first-run "next" button is pressed.
        boolean languageChosen = getSharedPreferences(AppParams.FIRST_CONFIG_PREFERENCES_NAME, Context.MODE_PRIVATE)
                .getBoolean(AppParams.FIRST_CONFIG_LANGUAGE, false);
        if (!languageChosen) {
            return new Intent(this, IdiomaActivity.class).putExtra("config", true);
        }

        // The alarm codes are stored only by a successful device login (ServerActivity stores the
        // IP before it checks the fields).
        if (app.getIp() == null || app.getSosAlarmCode() == null) {
            return new Intent(this, ServerActivity.class).putExtra("config", true);
        }

        if (app.getUser_2() != null) {
            return new Intent(this, HomeActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }

        // SelectAccountActivity stores the user's choice (ServerActivity clears it), so a
        // several-objective device with no choice chooses again.
        if (hasSeveralObjectives() && !SharedPreferencesRepository.getObjectiveSelectedByUser()) {
            return selectAccount(SharedPreferencesRepository.getAccountIdForSelector(),
                    SharedPreferencesRepository.getNameForSelector(),
                    SharedPreferencesRepository.getSmartTrackIdForSelector());
        }

        return new Intent(this, LoginActivity.class);
    }

    private Intent selectAccount(String accountId, String accountName, String smartTrackId) {
        Intent intent = new Intent(this, SelectAccountActivity.class);
        intent.putExtra(SelectAccountActivity.EXTRA_USER_TOKEN, SharedPreferencesRepository.getTokenForSelector());
        intent.putExtra(SelectAccountActivity.EXTRA_ACCOUNT_ID, accountId);
        // SelectAccountActivity upper-cases the name, so it must not be null.
        intent.putExtra(SelectAccountActivity.EXTRA_ACCOUNT_NAME, accountName == null ? "" : accountName);
        intent.putExtra(SelectAccountActivity.EXTRA_SMARTTRACK_ID, smartTrackId);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }

    /**
     * ServerActivity stores "SINGLE_OBJECTIVE" or the server's rows (a JSON array) of objectives.
     */
    private boolean hasSeveralObjectives() {
        String objectives = SharedPreferencesRepository.getObjectives();
        if (objectives == null || objectives.equals("SINGLE_OBJECTIVE")) {
            return false;
        }
        try {
            return new JSONArray(objectives).length() > 1;
        } catch (JSONException e) {
            return false;
        }
    }
}
