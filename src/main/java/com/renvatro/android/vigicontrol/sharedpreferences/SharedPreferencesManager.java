/*
 * Keeps app settings in one private preferences file, with each Key stored under its enum name.
 * Writes use commit, so each put, remove or clear returns only after the value is written. Getters
 * supply fixed defaults (null for strings, false, 0 and 0L) unless an overload takes its own
 * default.
 */
package com.renvatro.android.vigicontrol.sharedpreferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.renvatro.android.vigicontrol.application.RenvaTroApplication;

/**
 * Single store for the app's preference values, one entry per Key. The preferences file is looked
 * up on every call through RenvaTroApplication.getAppContext(), so the instance that
 * SharedPreferencesRepository keeps from its class load stays valid for a later Application
 * object.
 */
public class SharedPreferencesManager {

    /**
     * Changing this name points every getter at a different, empty file.
     */
    private static final String PREFERENCES_NAME = "RenvaTroPreferences";

    /**
     * Created lazily by getInstance; it holds no state of its own.
     */
    private static SharedPreferencesManager mInstance;

    /**
     * Entries are stored by name(), so renaming a constant leaves its old value unreachable, while
     * reordering the constants changes nothing.
     */
    public enum Key {
        // Account selection
        TOKEN_FOR_SELECTOR,
        ACCOUNTID_FOR_SELECTOR,
        NAME_FOR_SELECTOR,
        SMARTRACKID_FOR_SELECTOR,
        VIGICONTROL_USER_ID,
        // Objectives
        OBJETIVES,
        OBJETIVE_NAME,
        OBJETIVE_SELECTED,
        OBJETIVE_SELECTED_BY_USER,
        // Settings / config
        SETTINGS_SMS_ENABLED,
        CONFIG,
        IS_POST,
        PACKAGE_VERSION,
        ACCOUNT_ID,
        PARAMETER_TRACKING_ENABLED,
        CALLBACK_STATE_BAND,
        GOOGLE_API_KEY,
        UUID_IMEI,
        USU_IDKEY,
        SESION_TOKEN,
        ANIMATE_ASSIGN_BUTTON_HOME,
        // Location
        LAST_LOCATION,
        ACCOUNT_LAT_LNG,
        // Users
        LAST_USER,
        LAST_USER_ID,
        LAST_USER_NAME,
        // Rounds and checkpoints
        ROUTE_IN_PROGRESS,
        LAST_ROUTE,
        ROUTE_INIT_TS,
        ROUTE_DURATION,
        CONTROL_TIEMPO_PREVIO_RONDA,
        TIEMPO_PREVIO_RONDA,
        RINGTONE_RONDA,
        CHECKPOINT_LIST,
        CHECKPOINT_LIST_MANUAL,
        ROUND_LIST,
        // Application state (RenvaTroApplication)
        SERVER_IP,
        SERVER_PORT,
        SERVER_PROTOCOL,
        DEVICE_NAME,
        DEVICE_PHONE,
        SMS_ALARM_NUMBER,
        CALL_ALARM_NUMBER,
        READER_EMAIL,
        SOS_ALARM_CODE,
        SOS_CANCEL_ALARM_CODE,
        MAN_ALIVE_ALARM_CODE,
        TEST_ALARM_CODE,
        NEWS_ALARM_CODE,
        ARRIVAL_ALARM_CODE,
        DEPARTURE_ALARM_CODE,
        BEACON_START_ALARM_CODE,
        BEACON_STOP_ALARM_CODE,
        USER_LOGIN_ALARM_CODE,
        USER_LOGOUT_ALARM_CODE,
        NO_MOVE_ALARM_CODE,
        HB_CONTROL,
        HB_TIME,
        MAN_ALIVE_WAIT_FOR_USER_SECONDS,
        MAN_ALIVE_ENABLED,
        MAN_ALIVE_OFFLINE_RANDOM_MIN,
        MAN_ALIVE_OFFLINE_RANDOM_MAX,
        MAN_ALIVE_START_MILLIS,
        MAN_ALIVE_END_MILLIS,
        TRACKING_ENABLED,
        TRACKING_DISTANCE,
        TRACKING_TIME,
        NO_MOVE_ENABLED,
        NO_MOVE_DISPERSION,
        NO_MOVE_TIME_FOR_ALARM,
        ALARM_TIMER,
        ALARM_BACKGROUND,
        CARRETE_HABILITADO,
        LANGUAGE_NAME,
        LANGUAGE_CODE,
        USER,
        USER_LOGINS,
        HAS_AWCC,
        MESSAGE_COUNTER,
        PACKET_ID,
        PACKET_SEQ,
        FAILED_RETRIES,
        PENDING_ROUNDS
    }

    private SharedPreferencesManager() {
    }

    /**
     * The application must have run its onCreate before the first call.
     */
    public static synchronized SharedPreferencesManager getInstance() {
        // Synchronized, so concurrent first calls still create a single instance.
        if (mInstance == null) {
            mInstance = new SharedPreferencesManager();
        }
        return mInstance;
    }

    private SharedPreferences getPreferences() {
        // Fetched on each call rather than cached, so the singleton keeps no Context.
        return RenvaTroApplication.getAppContext().getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    public void put(Key key, String val) {
        // A key written with one type and read with another makes the Android getter throw
        // ClassCastException.
        getPreferences().edit().putString(key.name(), val).commit();
    }

    public void put(Key key, boolean val) {
        getPreferences().edit().putBoolean(key.name(), val).commit();
    }

    public void put(Key key, int val) {
        getPreferences().edit().putInt(key.name(), val).commit();
    }

    public void put(Key key, long val) {
        getPreferences().edit().putLong(key.name(), val).commit();
    }

    /**
     * Returns null when nothing is stored under the key.
     */
    public String getString(Key key) {
        return getPreferences().getString(key.name(), null);
    }

    public String getString(Key key, String defaultValue) {
        return getPreferences().getString(key.name(), defaultValue);
    }

    public boolean getBoolean(Key key) {
        return getPreferences().getBoolean(key.name(), false);
    }

    /**
     * Returns 0 both for a stored 0 and for a missing key; the overload with a default tells the
     * two apart.
     */
    public int getInt(Key key) {
        return getPreferences().getInt(key.name(), 0);
    }

    public int getInt(Key key, int defaultValue) {
        return getPreferences().getInt(key.name(), defaultValue);
    }

    public long getLong(Key key) {
        return getPreferences().getLong(key.name(), 0L);
    }

    public void remove(Key key) {
        getPreferences().edit().remove(key.name()).commit();
    }

    /**
     * Removes every stored value.
     */
    public void clear() {
        // Drops the values of every Key at once, including account, session and pending-round
        // entries.
        getPreferences().edit().clear().commit();
    }
}
