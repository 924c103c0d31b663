/*
 * Holds the app-wide intent action strings, alarm and event codes, user-type and protocol values,
 * and the user-facing event texts. The action strings and a few numbers are compile-time
 * constants. Everything else is a mutable property on one shared object, so any code can read or
 * reassign it. The event texts start out empty and are filled from string resources only when
 * loadEventsCodes is called with a Context, so that call must come before the texts are read.
 */
package com.renvatro.android.vigicontrol.utils

import android.content.Context
import com.renvatro.android.vigicontrol.R

/**
 * As a Kotlin object this has a single instance per process, created on first access; its var
 * properties carry no synchronization.
 */
object ConstantsK {
    // Includes Tracking Service
    const val INTENT_STOP_TRACKING_SERVICE = "com.renvatro.android.vigicontrol.STOP_TRACKING_SERVICE"
    const val INTENT_TRACKING_SERVICE = "com.renvatro.android.vigicontrol.TRACKING_SERVICE"
    const val INTENT_FOREGROUND_SERVICE = "com.renvatro.android.vigicontrol.FOREGROUND_SERVICE"
    // Includes Man alive Service
    const val INTENT_MAN_ALIVE_SERVICE = "com.renvatro.android.vigicontrol.MAN_ALIVE_SERVICE"
    const val INTENT_MAN_ALIVE_CANCEL = "com.renvatro.android.vigicontrol.MAN_ALIVE_CANCEL"
    const val INTENT_MAN_ALIVE_PUBLISH = "com.renvatro.android.vigicontrol.MAN_ALIVE_PUBLISH"
    const val INTENT_MAN_ALIVE_CHECK = "com.renvatro.android.vigicontrol.MAN_ALIVE_CHECK"
    const val INTENT_MAN_ALIVE_ENABLE_BUTTON = "com.renvatro.android.vigicontrol.MAN_ALIVE_ENABLE_BUTTON"
    const val INTENT_MAN_ALIVE_DISABLE_BUTTON = "com.renvatro.android.vigicontrol.MAN_ALIVE_DISABLE_BUTTON"
    // Includes NoMotion Service
    const val INTENT_NO_MOTION_SERVICE = "com.renvatro.android.vigicontrol.NO_MOTION_SERVICE"
    // generic alarm code
    var NO_ALARM = "NO_ALARM"
    /**
     * These codes are plain var rather than const val, so they cannot be used where a compile-time
     * constant is required, such as an annotation argument, and they can be changed at runtime.
     */
    var SOS = "SOS"
    var MAN_ALIVE = "MAN_ALIVE"
    var ROUND = "ROUND"
    var ROUND_ARRIVAL = "ROUND_ARRIVAL"
    var ROUND_DEPARTURE = "ROUND_DEPARTURE"
    var ROUND_NEWS = "ROUND_NEWS"
    var BEACON_START = "BEACON_START"
    var BEACON_STOP = "BEACON_STOP"
    var USER_LOGIN = "USER_LOGIN"
    var USER_LOGOUT = "USER_LOGOUT"
    /**
     * FILE_EVENT (1) and ALARM_EVENT (2) are distinct integers, so one int field can tell the two
     * kinds of event apart.
     */
    var FILE_EVENT = 1
    var ALARM_EVENT = 2
    var USER_TYPE_SUPERIOR = 1
    var USER_TYPE_NORMAL = 2
    var USER_TYPE_BAJO = 3
    /**
     * Stored as a String, not an Int, so comparing it with a numeric port needs a conversion
     * first.
     */
    var DEFAULT_HTTPS_PORT = "443"
    var PROTOCOL_HTTP = "http"
    var PROTOCOL_HTTPS = "https"
    /**
     * These two are const val, so they are inlined at each use site and can serve as when branches
     * or annotation arguments.
     */
    const val CARRETE_EN = 1
    const val CARRETE_DIS = 0
    var HEART_BEAT_RATE = 2
    //Geofence minimal radius
    const val GEOFENCE_MIN_RADIUS = 40L
    //ALARM USER MESSAGE
    var EVENT_ALARM_SOS = ""
    var EVENT_ALARM_SOS_CANCEL = ""
    var EVENT_ALARM_ALIVE = ""
    var EVENT_ALARM_ALIVE_FAIL = ""
    var EVENT_ALARM_TEST = ""
    var EVENT_ALARM_NEWS = ""
    var EVENT_ALARM_ARRIVAL = ""
    var EVENT_ALARM_DEPARTURE = ""
    var EVENT_BEACON_START = ""
    var EVENT_BEACON_STOP = ""
    var EVENT_USER_LOGIN = ""
    var EVENT_USER_LOGOUT = ""
    var EVENT_ALARM_NOMOVE = ""
    var EVENT_ALARM_HEARTBEAT = ""
    //ALARM USER MESSAGE OFFLINE
    var EVENT_ALARM_SOS_OFFLINE = ""
    /**
     * Each _OFFLINE text is loaded from the same resource as its online counterpart, so after
     * loadEventsCodes the two sets hold equal strings.
     */
    var EVENT_ALARM_SOS_CANCEL_OFFLINE = ""
    var EVENT_ALARM_ALIVE_OFFLINE = ""
    var EVENT_ALARM_ALIVE_FAIL_OFFLINE = ""
    var EVENT_ALARM_TEST_OFFLINE = ""
    var EVENT_ALARM_NEWS_OFFLINE = ""
    var EVENT_ALARM_ARRIVAL_OFFLINE = ""
    var EVENT_ALARM_DEPARTURE_OFFLINE = ""
    var EVENT_BEACON_START_OFFLINE = ""
    var EVENT_BEACON_STOP_OFFLINE = ""
    var EVENT_USER_LOGIN_OFFLINE = ""
    var EVENT_USER_LOGOUT_OFFLINE = ""
    var EVENT_ALARM_NOMOVE_OFFLINE = ""
    var EVENT_ALARM_HEARTBEAT_OFFLINE = ""

    /**
     * Loads the event texts from string resources into the constants
     */
    fun loadEventsCodes(context: Context) {
        //ALARM USER MESSAGE
        EVENT_ALARM_SOS = context.getString(R.string.event_alarm_sos)
        // getString resolves each resource against the given context's configuration at call time,
        // so the texts follow that locale and stay unchanged after a locale change until this
        // method runs again.
        EVENT_ALARM_SOS_CANCEL = context.getString(R.string.event_alarm_sos_cancel)
        EVENT_ALARM_ALIVE = context.getString(R.string.event_alarm_alive)
        EVENT_ALARM_ALIVE_FAIL = context.getString(R.string.event_alarm_alive_fail)
        EVENT_ALARM_TEST = context.getString(R.string.event_alarm_test)
        EVENT_ALARM_NEWS = context.getString(R.string.event_alarm_news)
        EVENT_ALARM_ARRIVAL = context.getString(R.string.event_alarm_arrival)
        EVENT_ALARM_DEPARTURE = context.getString(R.string.event_alarm_departure)
        EVENT_BEACON_START = context.getString(R.string.event_beacon_start)
        EVENT_BEACON_STOP = context.getString(R.string.event_beacon_stop)
        EVENT_USER_LOGIN = context.getString(R.string.event_user_login)
        EVENT_USER_LOGOUT = context.getString(R.string.event_user_logout)
        EVENT_ALARM_NOMOVE = context.getString(R.string.event_alarm_nomove)
        EVENT_ALARM_HEARTBEAT = context.getString(R.string.event_heartbeat)
        //ALARM USER MESSAGE OFFLINE
        EVENT_ALARM_SOS_OFFLINE = context.getString(R.string.event_alarm_sos)
        EVENT_ALARM_SOS_CANCEL_OFFLINE = context.getString(R.string.event_alarm_sos_cancel)
        EVENT_ALARM_ALIVE_OFFLINE = context.getString(R.string.event_alarm_alive)
        EVENT_ALARM_ALIVE_FAIL_OFFLINE = context.getString(R.string.event_alarm_alive_fail)
        EVENT_ALARM_TEST_OFFLINE = context.getString(R.string.event_alarm_test)
        EVENT_ALARM_NEWS_OFFLINE = context.getString(R.string.event_alarm_news)
        EVENT_ALARM_ARRIVAL_OFFLINE = context.getString(R.string.event_alarm_arrival)
        EVENT_ALARM_DEPARTURE_OFFLINE = context.getString(R.string.event_alarm_departure)
        EVENT_BEACON_START_OFFLINE = context.getString(R.string.event_beacon_start)
        EVENT_BEACON_STOP_OFFLINE = context.getString(R.string.event_beacon_stop)
        EVENT_USER_LOGIN_OFFLINE = context.getString(R.string.event_user_login)
        EVENT_USER_LOGOUT_OFFLINE = context.getString(R.string.event_user_logout)
        EVENT_ALARM_NOMOVE_OFFLINE = context.getString(R.string.event_alarm_nomove)
        EVENT_ALARM_HEARTBEAT_OFFLINE = context.getString(R.string.event_heartbeat)
    }
}
