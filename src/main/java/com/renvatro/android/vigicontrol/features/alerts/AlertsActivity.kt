/*
 * Shows the alerts screen by inflating its view binding, then setting a title from the stored JSON
 * config and a background. It then adds an AlertsFragment into R.id.container. The title is read
 * from the config key btnExtrasNombre, falling back to the my_alerts string.
 */
package com.renvatro.android.vigicontrol.features.alerts

import android.os.Bundle

import com.renvatro.android.vigicontrol.R
import com.renvatro.android.vigicontrol.databinding.ActivityAlertsBinding
import com.renvatro.android.vigicontrol.features.base.RenvaTroActivity
import com.renvatro.android.vigicontrol.sharedpreferences.SharedPreferencesRepository

import org.json.JSONObject

class AlertsActivity : RenvaTroActivity() {

    /**
     * Assigned in onCreate; setTextTitle writes to it, so it must run after inflation.
     */
    lateinit var binding: ActivityAlertsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityAlertsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setTextTitle()
        setBackgroundImage()

        // Added each time onCreate runs, with no check of savedInstanceState.
        val alerts = AlertsFragment()
        supportFragmentManager
            .beginTransaction()
            .add(R.id.container, alerts)
            .commit()
    }

    //region Init views
    override fun findAndInitViews() {}
    //endregion

    private fun setTextTitle() {
        // JSONObject throws JSONException when the stored config is not valid JSON. getString also
        // throws when btnExtrasNombre is missing, so the fallback covers only a present but blank
        // value.
        val configJo = JSONObject(SharedPreferencesRepository.getConfig())
        val text = if (configJo.getString("btnExtrasNombre").isNullOrBlank()) {
            getString(R.string.my_alerts)
        } else {
            configJo.getString("btnExtrasNombre")
        }
        binding.textTitle.text = text
    }

}
