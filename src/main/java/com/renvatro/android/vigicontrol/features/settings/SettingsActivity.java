/*
 * Builds the settings menu screen: each resume re-runs findAndInitViews, which fills the version
 * label, sets every row label from string resources, attaches click listeners that open the
 * sub-screens, and shows or hides the supervisor-only rows from the current user's type. The
 * language row is opened for a result, and when that screen returns onActivityResult recreates
 * this activity so the labels reload under the new language. The rounds row picks either the map
 * screen or the list screen from a version check.
 */
package com.renvatro.android.vigicontrol.features.settings;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renvatro.android.vigicontrol.R;
import com.renvatro.android.vigicontrol.application.RenvaTroApplication;
import com.renvatro.android.vigicontrol.features.base.RenvaTroActivity;
import com.renvatro.android.vigicontrol.features.log.LogActivity;
import com.renvatro.android.vigicontrol.features.roundmap.RoundMapActivity;
import com.renvatro.android.vigicontrol.features.settings.checkpoint.CheckPointActivity;
import com.renvatro.android.vigicontrol.features.settings.round.CreateRoundActivity;
import com.renvatro.android.vigicontrol.features.settings.round.ViewRoundsActivity;
import com.renvatro.android.vigicontrol.utils.Constants;

import java.util.Locale;

public class SettingsActivity extends RenvaTroActivity {

    /**
     * Request code for the language screen; onActivityResult recreates on this code whatever the
     * result code is, so a cancelled language screen also triggers a recreate.
     */
    private static final int SETTINGS_ACTIVITY_REQ = 1002;
    /**
     * Kept as fields because the end of findAndInitViews switches their visibility.
     */
    private RelativeLayout viewCreateRound, viewViewRounds;
    /**
     * Their text is reassigned from resources on every findAndInitViews call, so they follow
     * whatever locale is active when the screen resumes.
     */
    private TextView textViewCreateRoute, textViewRoutes, textViewLanguage, textViewConnection, textViewSecurity, textViewTest, textViewLog, textViewAlarms,  textViewTracking;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //cambiar el lenguaje predefinido
        RenvaTroApplication.getAppContext().setLanguage(RenvaTroApplication.getAppContext().getLanguage());

        // Runs after the language call above, so any locale change that call makes is already in
        // place when the layout inflates.
        setContentView(R.layout.activity_settings);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void findAndInitViews() {

        // The version name comes from the package manager; if the lookup throws, the trace is
        // printed and the version label keeps whatever text it already had.
        try {
            final PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            TextView textVersionNumber = findViewById(R.id.textVersionNumber);
            textVersionNumber.setText(pInfo.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        textViewLanguage = findViewById(R.id.textViewLanguage);
        textViewConnection = findViewById(R.id.textViewConnection);
        textViewAlarms = findViewById(R.id.textViewAlarms);
        textViewCreateRoute = findViewById(R.id.textViewCreateRoute);
        textViewRoutes = findViewById(R.id.textViewRoutes);
        textViewSecurity = findViewById(R.id.textViewSecurity);
        textViewTest = findViewById(R.id.textViewTest);
        textViewLog = findViewById(R.id.textViewLog);
        textViewTracking = findViewById(R.id.textViewTracking);

        // Labels are set in code rather than relying only on the layout, so each resume refreshes
        // them from the current resources.
        textViewLanguage.setText(R.string.idioma);
        textViewConnection.setText(R.string.conexion);
        textViewAlarms.setText(R.string.configuracion);
        textViewCreateRoute.setText(R.string.create_round);
        textViewRoutes.setText(R.string.view_rounds);
        textViewSecurity.setText(R.string.security);
        textViewTest.setText(R.string.test);
        textViewLog.setText(R.string.log);
        textViewTracking.setText(R.string.tracking_setting);


        RelativeLayout view_lenguaje = findViewById(R.id.viewLenguaje);
        view_lenguaje.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Started for a result only so that onActivityResult can recreate this screen when
                // the language screen returns.
                startActivityForResult(new Intent(SettingsActivity.this, IdiomaActivity.class), SETTINGS_ACTIVITY_REQ);
            }
        });

        RelativeLayout viewAlarms = findViewById(R.id.viewAlarms);
        viewAlarms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(SettingsActivity.this, AlarmSettingsActivity.class));
            }
        });

        viewCreateRound = findViewById(R.id.viewCreateRound);
        viewCreateRound.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(SettingsActivity.this, CreateRoundActivity.class));
            }
        });

        viewViewRounds = findViewById(R.id.viewViewRounds);
        viewViewRounds.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When the check passes, the map screen opens with the extra "FROM_SETTINGS" set
                // to the string "true", not a boolean, so the receiver has to read it as a string;
                // otherwise the plain round list opens.
                if(RenvaTroApplication.getAppContext().isValidVersion("16.7.2.440")){
                    Intent intent = new Intent(SettingsActivity.this, RoundMapActivity.class);
                    intent.putExtra("FROM_SETTINGS","true");
                    startActivity(intent);

                }else{
                    startActivity(new Intent(SettingsActivity.this, ViewRoundsActivity.class));
                }


            }
        });

        TextView textWriteTag = findViewById(R.id.textWriteTag);
        // Upper-cased with Locale.US, so the result does not depend on the device locale, for
        // example a Turkish dotted i.
        textWriteTag.setText(getText(R.string.checkpoint).toString().toUpperCase(Locale.US));
        RelativeLayout viewWriteTag = findViewById(R.id.viewWriteTag);
        viewWriteTag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(SettingsActivity.this, CheckPointActivity.class));
            }
        });

        RelativeLayout viewSeguridad = findViewById(R.id.viewSeguridad);
        viewSeguridad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(SettingsActivity.this, SeguridadActivity.class));
            }
        });

        RelativeLayout viewTest = findViewById(R.id.viewTest);
        viewTest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(SettingsActivity.this, TestActivity.class));
            }
        });

        RelativeLayout viewLog = findViewById(R.id.viewLog);
        viewLog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(SettingsActivity.this, LogActivity.class));
            }
        });

        RelativeLayout viewServer = findViewById(R.id.viewConexion);
        viewServer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(SettingsActivity.this, ServerActivity.class));
            }
        });


        //Oculto botones
        TextView guardUsername = findViewById(R.id.guardUsername);
        // This header label and the two rows below are set the same way for every user, unlike the
        // user-dependent rows further down.
        guardUsername.setText(R.string.configuracion);
        Button viewGuard = findViewById(R.id.viewGuard);
        viewGuard.setVisibility(View.GONE);
        RelativeLayout viewSeguimiento = findViewById(R.id.viewSeguimiento);
        viewSeguimiento.setVisibility(View.GONE);

        // A missing user, or any type other than the superior type, hides the create-round,
        // checkpoint and connection rows. Both branches set visibility explicitly because this
        // method runs on every resume and the user can change between resumes.
        if (RenvaTroApplication.getAppContext().getUser_2() == null
                || RenvaTroApplication.getAppContext().getUser_2().getType() != Constants.USER_TYPE_SUPERIOR) {
            viewCreateRound.setVisibility(View.GONE);
            viewWriteTag.setVisibility(View.GONE);
            viewServer.setVisibility(View.GONE);
        } else {
            viewCreateRound.setVisibility(View.VISIBLE);
            viewWriteTag.setVisibility(View.VISIBLE);
            viewServer.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Opens the same log screen as the log row's listener; the argument is never read.
     */
    public void onShowLog(Object view) {
        Intent intent = new Intent(this, LogActivity.class);
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Views and listeners are bound again on each resume, so labels, the version text and the
        // row visibility reflect the current state.
        findAndInitViews();
        setBackgroundImage();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Recreating rebuilds the activity, so the language change made in the language screen
        // shows on every label.
        if (requestCode == SETTINGS_ACTIVITY_REQ) {
            Log.d("@-HomeActivity", "Recrear Actividad");
            recreate();
        }

    }
}
