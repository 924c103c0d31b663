/*
 * Turns a login response into app-wide state: the payload is serialized with Gson, parsed into a
 * Login, and its settings are pushed into the application object and SharedPreferencesRepository.
 * processLoginResponse is the only public entry point and runs the private steps in a fixed order.
 * saveMetadata runs first, then man-alive handling, profile services, the custom image download,
 * service startup and config storage. The UI update event is posted last. The login field is
 * shared by every step and is assigned before any of them runs.
 */
package com.renvatro.android.vigicontrol.database

import android.content.Context
import android.os.AsyncTask

import com.google.gson.Gson
import com.renvatro.android.vigicontrol.application.RenvaTroApplication
import com.renvatro.android.vigicontrol.features.common.CheckpointsDao
import com.renvatro.android.vigicontrol.features.log.domain.repository.LogRepository
import com.renvatro.android.vigicontrol.model.GenericEvent
import com.renvatro.android.vigicontrol.model.Login.Login
import com.renvatro.android.vigicontrol.model.SPImage
import com.renvatro.android.vigicontrol.networking.retrofit.RetrofitClient
import com.renvatro.android.vigicontrol.networking.retrofit.ServiceGenerator
import com.renvatro.android.vigicontrol.sharedpreferences.SharedPreferencesRepository
import com.renvatro.android.vigicontrol.utils.AppParams
import com.renvatro.android.vigicontrol.utils.Constants
import com.renvatro.android.vigicontrol.utils.ImageDownloadAsyncTask
import com.renvatro.android.vigicontrol.utils.ImageDownloadAsyncTaskListener
import com.renvatro.android.vigicontrol.utils.ToolBox

import org.greenrobot.eventbus.EventBus
import org.json.JSONException
import org.json.JSONObject

/**
 * A null imageDownloadAsyncTaskListener skips the custom image download entirely; every other step
 * runs either way.
 */
class MetadataHelper(
    val context: Context,
    private val isInForeground: Boolean,
    private val imageDownloadAsyncTaskListener: ImageDownloadAsyncTaskListener?
) {
    /**
     * Assigned in processLoginResponse before any private step runs; those steps read it without
     * checks, so calling one earlier would throw UninitializedPropertyAccessException.
     */
    lateinit var login: Login

    /**
     * Returns true only when the payload parses and every step completes. A null payload or a
     * JSONException returns false, and exceptions of other types propagate to the caller. The Gson
     * round trip turns any object into JSON text that JSONObject can read.
     */
    fun processLoginResponse(json: Any?): Boolean {
        val gson = Gson()
        if (json == null) return false
        try {
            val obj = JSONObject(gson.toJson(json))
            login = Login(obj)
            RenvaTroApplication.getAppContext().setLogin(login)
            saveMetadata()
            // Man-alive handling runs only when user_2 is already set, after saveMetadata has
            // passed login.manAliveEnabled to setManAliveConfiguration.
            if (RenvaTroApplication.getAppContext().user_2 != null) {
                saveManAliveData()
            }
            setProfile()
            getCustomImages()
            finishSetup()
            CheckpointsDao(context.applicationContext).get()
            // Listeners are told to refresh only after the settings are saved and the services
            // above have been started.
            EventBus.getDefault().post(GenericEvent(GenericEvent.TYPE_UPDATE_UI))
            // Awcc flag: true for a non-empty token other than AppParams.OAUTH, and false for an
            // empty token or OAUTH. A null token leaves the flag as it was.
            if (login.userToken != null) {
                if (login.userToken.isNotEmpty() && login.userToken != AppParams.OAUTH) {
                    RenvaTroApplication.getAppContext().setHasAwcc(true)
                } else {
                    RenvaTroApplication.getAppContext().setHasAwcc(false)
                }
            }
            return true
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return false
    }

    /**
     * Copies the login settings into the application object and preferences; processLoginResponse
     * calls it before saveManAliveData, setProfile and finishSetup.
     */
    private fun saveMetadata() {
        RenvaTroApplication.getAppContext()
            .setIpReaderConfiguration(
                login.ip, login.puerto,
                login.smsTel, login.callTel,
                login.email,
                login.sosAlarmCode,
                login.sosCancelAlarmCode,
                login.manAliveAlarmCode,
                login.testAlarmCode,
                login.newsAlarmCode,
                login.arrivalAlarmCode,
                login.departureAlarmCode,
                login.startedListeningBeaconAlarmCode,
                login.stoppedListeningBeaconAlarmCode,
                login.userLoginAlarmCode,
                login.userLogoutAlarmCode,
                login.noMoveAlarmCode,
                login.accountId, login.isHbControl, login.hbTime
            )
        RenvaTroApplication.getAppContext()
            .setManAliveConfiguration(
                login.manAliveWaitForUserSeconds,
                login.manAliveEnabled,
                login.manAliveOfflineRandomMin,
                login.manAliveOfflineRandomMax
            )
        RenvaTroApplication.getAppContext().setCheckpointDistance(login.checkpointDistance)
        RenvaTroApplication.getAppContext().setTrackingEnabled(login.trackingEnabled)
        RenvaTroApplication.getAppContext().setTrackingDistance(login.trackingDistance)
        RenvaTroApplication.getAppContext().setTrackingTime(login.trackingTime)
        RenvaTroApplication.getAppContext()
            .setNoMoveConfiguration(login.noMoveEnabled, login.noMoveDispersion, login.noMoveTimeForAlarm)
        SharedPreferencesRepository.setAccountId(login.accountId)
        // Services and the Retrofit client are reset only when a non-empty token differs from the
        // stored one. A repeated login with the same token, or a null or empty token, keeps the
        // existing clients and stored token.
        if (login.userToken != null && login.userToken.isNotEmpty() && login.userToken != SharedPreferencesRepository.getUserToken()) {
            ServiceGenerator.resetServices()
            SharedPreferencesRepository.setUserToken(login.userToken)
            RetrofitClient.clearClient()
        }
        SharedPreferencesRepository.setControlTiempoPrevioRonda(login.isControlTiempoPrevioRonda)
        SharedPreferencesRepository.setTiempoPrevioRonda(login.tiempoPrevioRonda)
        SharedPreferencesRepository.setPackageVersion(login.getversion())
    }

    /**
     * A manAliveEnabled of 1 starts the config service. Any other value, such as 0 or 2, clears
     * the stored date-time configuration, cancels the service and empties the offline preferences
     * file.
     */
    private fun saveManAliveData() {
        if (RenvaTroApplication.getAppContext().manAliveEnabled == 1) {
            RenvaTroApplication.getAppContext().startManAliveConfigService()
        } else {
            RenvaTroApplication.getAppContext().clearManAliveDateTimeConfiguration()
            RenvaTroApplication.getAppContext().cancelManAliveConfigService()
            val sharedPreferences = context.getSharedPreferences(
                AppParams.MAN_ALIVE_OFFLINE_PREFERENCES_NAME,
                Context.MODE_PRIVATE
            )
            val editor = sharedPreferences.edit()
            editor.clear()
            editor.apply()
        }
    }

    private fun setProfile() {
        // Users of type Constants.USER_TYPE_SUPERIOR get neither service. Tracking starts only for
        // trackingEnabled equal to 2, not 1, and no-move only for noMoveEnabled equal to 1.
        if (RenvaTroApplication.getAppContext().user_2 != null && RenvaTroApplication.getAppContext().user_2.type != Constants.USER_TYPE_SUPERIOR) {
            if (login.trackingEnabled == 2) {
                RenvaTroApplication.getAppContext().startGeoLocationReportService()
            }
            if (login.noMoveEnabled == 1) {
                RenvaTroApplication.getAppContext().startNoMoveService()
            }
        }
    }

    /**
     * Builds three download entries, each using login.image as the URL prefix. The old background
     * uses its URL unchanged with a final 0, while the new background and logo go through
     * ToolBox.setDPI with a final 1. The work runs on AsyncTask.THREAD_POOL_EXECUTOR, so
     * processLoginResponse does not wait for it.
     */
    private fun getCustomImages() {
        if (imageDownloadAsyncTaskListener != null) {
            val image1 = SPImage(
                "",
                AppParams.PATH_IMAGE_BACKGROUND_OLD,
                login.image + AppParams.URL_IMAGE_BACKGROUND_OLD,
                0
            )
            val image2 = SPImage(
                "",
                AppParams.PATH_IMAGE_BACKGROUND,
                login.image + ToolBox.setDPI(AppParams.URL_IMAGE_BACKGROUND)!!,
                1
            )
            val image3 = SPImage(
                "",
                AppParams.PATH_IMAGE_LOGO,
                login.image + ToolBox.setDPI(AppParams.URL_IMAGE_LOGO)!!,
                1
            )
            ImageDownloadAsyncTask(imageDownloadAsyncTaskListener).executeOnExecutor(
                AsyncTask.THREAD_POOL_EXECUTOR, image1, image2, image3
            )
        }
    }

    /**
     * A null login.config is stored as an empty string, replacing any earlier config rather than
     * keeping it.
     */
    private fun finishSetup() {
        LogRepository.addLog("Try connection success.")
        RenvaTroApplication.getAppContext().startBeaconTrackingService()
        RenvaTroApplication.getAppContext().startHeartBeatService()
        if (login.config != null) {
            SharedPreferencesRepository.setConfig(login.config.toString())
        } else {
            SharedPreferencesRepository.setConfig("")
        }
    }
}
