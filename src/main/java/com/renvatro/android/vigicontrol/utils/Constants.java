/*
 * Holds the app-wide fixed values: intent action names, flag and level numbers, event type labels,
 * server settings and the event code strings. The EVENT_* codes start empty and only get real
 * values when loadEventsCodes(Context) reads them from string resources, so it must run before
 * anything uses those codes. The two array getters read the fields at call time and list the
 * online and offline codes in the same order, so index i of one matches index i of the other.
 */
package com.renvatro.android.vigicontrol.utils;

import android.content.Context;

import com.renvatro.android.vigicontrol.R;

public class Constants {

  /**
   * Intent action names, each built from the app package name plus a suffix.
   */
  public static final String INTENT_STOP_TRACKING_SERVICE = "com.renvatro.android.vigicontrol.STOP_TRACKING_SERVICE";
  public static final String INTENT_FOREGROUND_SERVICE = "com.renvatro.android.vigicontrol.FOREGROUND_SERVICE";
  public static final String INTENT_TRACKING_SERVICE = "com.renvatro.android.vigicontrol.TRACKING_SERVICE";
  public static final String INTENT_NO_MOTION_SERVICE = "com.renvatro.android.vigicontrol.NO_MOTION_SERVICE";
  public static final String INTENT_MAN_ALIVE_SERVICE = "com.renvatro.android.vigicontrol.MAN_ALIVE_SERVICE";
  public static final String INTENT_MAN_ALIVE_PUBLISH = "com.renvatro.android.vigicontrol.MAN_ALIVE_PUBLISH";
  public static final String INTENT_MAN_ALIVE_DISABLE_BUTTON = "com.renvatro.android.vigicontrol.MAN_ALIVE_DISABLE_BUTTON";
  public static final String INTENT_MAN_ALIVE_ENABLE_BUTTON = "com.renvatro.android.vigicontrol.MAN_ALIVE_ENABLE_BUTTON";
  public static final String INTENT_MAN_ALIVE_CHECK = "com.renvatro.android.vigicontrol.MAN_ALIVE_CHECK";
  public static final String INTENT_MAN_ALIVE_CANCEL = "com.renvatro.android.vigicontrol.MAN_ALIVE_CANCEL";

  /**
   * Two-state flag pair, 0 for the first constant and 1 for the second.
   */
  public static final int CARRETE_DIS = 0;
  public static final int CARRETE_EN = 1;

  public static final long GEOFENCE_MIN_RADIUS = 40;

  /**
   * Unlike the intent and flag constants above, these fields and the ones below are not final, so
   * any code can reassign them at runtime.
   */
  public static String PROTOCOL_HTTP = "http";
  public static String PROTOCOL_HTTPS = "https";


  /**
   * User levels numbered 1 to 3 in the order declared.
   */
  public static int USER_TYPE_SUPERIOR = 1;
  public static int USER_TYPE_NORMAL = 2;
  public static int USER_TYPE_BAJO = 3;

  /**
   * Event type labels; the text of SOS_TIMER differs from its field name.
   */
  public static String SOS = "SOS";
  public static String SOS_TIMER = "ON MY WAY";

  public static String MAN_ALIVE = "MAN_ALIVE";

  public static String ROUND = "ROUND";
  public static String ROUND_ARRIVAL = "ROUND_ARRIVAL";
  public static String ROUND_DEPARTURE = "ROUND_DEPARTURE";
  public static String ROUND_NEWS = "ROUND_NEWS";

  public static String BEACON_START = "BEACON_START";
  public static String BEACON_STOP = "BEACON_STOP";
  public static String USER_LOGIN = "USER_LOGIN";
  public static String USER_LOGOUT = "USER_LOGOUT";
  public static String NO_ALARM = "NO_ALARM";

  /**
   * Event category numbers: 1 for file events and 2 for alarm events.
   */
  public static int ALARM_EVENT = 2;
  public static int FILE_EVENT = 1;

  public static int HEART_BEAT_RATE = 2;

  public static String URL_BASE = "URL_BASE";

  public static String CLEANAPP_VARIANT = "signatureCleanApp";
  public static String NORMAL_VARIANT = "normal";

  /**
   * Held as a string so it can be joined straight into a URL; 443 is the standard HTTPS port.
   */
  public static String DEFAULT_HTTPS_PORT = "443";

  /**
   * Online event codes, filled by loadEventsCodes; until that runs each holds an empty string.
   */
  public static String EVENT_ALARM_SOS = "";
  public static String EVENT_ALARM_SOS_CANCEL = "";
  public static String EVENT_ALARM_ALIVE = "";
  public static String EVENT_ALARM_ALIVE_FAIL = "";
  public static String EVENT_ALARM_TEST = "";
  public static String EVENT_ALARM_NEWS = "";
  public static String EVENT_ALARM_ARRIVAL = "";
  public static String EVENT_ALARM_DEPARTURE = "";
  public static String EVENT_ALARM_NOMOVE = "";
  public static String EVENT_BEACON_START = "";
  public static String EVENT_BEACON_STOP = "";
  public static String EVENT_USER_LOGIN = "";
  public static String EVENT_USER_LOGOUT = "";

//OFFLINE EVENTS
  public static String EVENT_ALARM_SOS_OFFLINE = "";
  public static String EVENT_ALARM_SOS_CANCEL_OFFLINE = "";
  public static String EVENT_ALARM_ALIVE_OFFLINE = "";
  public static String EVENT_ALARM_ALIVE_FAIL_OFFLINE = "";
  public static String EVENT_ALARM_TEST_OFFLINE = "";
  public static String EVENT_ALARM_NEWS_OFFLINE = "";
  public static String EVENT_ALARM_ARRIVAL_OFFLINE = "";
  public static String EVENT_ALARM_DEPARTURE_OFFLINE = "";
  public static String EVENT_ALARM_NOMOVE_OFFLINE = "";
  public static String EVENT_BEACON_START_OFFLINE = "";
  public static String EVENT_BEACON_STOP_OFFLINE = "";
  public static String EVENT_USER_LOGIN_OFFLINE = "";
  public static String EVENT_USER_LOGOUT_OFFLINE = "";

  /**
   * The heartbeat pair is declared apart but is loaded and listed in the arrays like the other
   * codes.
   */
  public static String EVENT_ALARM_HEARTBEAT = "";
  public static String EVENT_ALARM_HEARTBEAT_OFFLINE = "";

  /**
   * Overwrites all 28 event code fields, 14 online and 14 offline, with the strings from the given
   * Context's resources. Each call replaces every value, so calling it again with a Context whose
   * resources differ changes the codes for all later readers.
   */
  public static void loadEventsCodes(Context context){
    EVENT_ALARM_SOS = context.getString(R.string.event_alarm_sos);
    EVENT_ALARM_SOS_CANCEL = context.getString(R.string.event_alarm_sos_cancel);
    EVENT_ALARM_ALIVE = context.getString(R.string.event_alarm_alive);
    EVENT_ALARM_ALIVE_FAIL = context.getString(R.string.event_alarm_alive_fail);
    EVENT_ALARM_TEST = context.getString(R.string.event_alarm_test);
    EVENT_ALARM_NEWS = context.getString(R.string.event_alarm_news);
    EVENT_ALARM_ARRIVAL = context.getString(R.string.event_alarm_arrival);
    EVENT_ALARM_DEPARTURE = context.getString(R.string.event_alarm_departure);
    EVENT_BEACON_START = context.getString(R.string.event_beacon_start);
    EVENT_BEACON_STOP = context.getString(R.string.event_beacon_stop);
    EVENT_USER_LOGIN = context.getString(R.string.event_user_login);
    EVENT_USER_LOGOUT = context.getString(R.string.event_user_logout);
    EVENT_ALARM_NOMOVE = context.getString(R.string.event_alarm_nomove);
    EVENT_ALARM_HEARTBEAT = context.getString(R.string.event_heartbeat);

    // Offline variants are loaded in the same pairing as the online ones above, so each online
    // code has one offline counterpart.
    EVENT_ALARM_SOS_OFFLINE = context.getString(R.string.event_alarm_sos_offline);
    EVENT_ALARM_SOS_CANCEL_OFFLINE = context.getString(R.string.event_alarm_sos_cancel_offline);
    EVENT_ALARM_ALIVE_OFFLINE = context.getString(R.string.event_alarm_alive_offline);
    EVENT_ALARM_ALIVE_FAIL_OFFLINE = context.getString(R.string.event_alarm_alive_fail_offline);
    EVENT_ALARM_TEST_OFFLINE = context.getString(R.string.event_alarm_test_offline);
    EVENT_ALARM_NEWS_OFFLINE = context.getString(R.string.event_alarm_news_offline);
    EVENT_ALARM_ARRIVAL_OFFLINE = context.getString(R.string.event_alarm_arrival_offline);
    EVENT_ALARM_DEPARTURE_OFFLINE = context.getString(R.string.event_alarm_departure_offline);
    EVENT_BEACON_START_OFFLINE = context.getString(R.string.event_beacon_start_offline);
    EVENT_BEACON_STOP_OFFLINE = context.getString(R.string.event_beacon_stop_offline);
    EVENT_USER_LOGIN_OFFLINE = context.getString(R.string.event_user_login_offline);
    EVENT_USER_LOGOUT_OFFLINE = context.getString(R.string.event_user_logout_offline);
    EVENT_ALARM_NOMOVE_OFFLINE = context.getString(R.string.event_alarm_nomove_offline);
    EVENT_ALARM_HEARTBEAT_OFFLINE = context.getString(R.string.event_heartbeat_offline);
  }

  /**
   * Builds a new array on each call from the current field values, so later loadEventsCodes calls
   * are not reflected in an array already returned, and writing to the array leaves the fields
   * unchanged.
   */
  public static String [] getEventsArray(){
    return new String[] {
      EVENT_ALARM_SOS, EVENT_ALARM_SOS_CANCEL, EVENT_ALARM_ALIVE, EVENT_ALARM_ALIVE_FAIL, EVENT_ALARM_TEST,
      EVENT_ALARM_NEWS, EVENT_ALARM_ARRIVAL, EVENT_ALARM_DEPARTURE, EVENT_BEACON_START, EVENT_BEACON_STOP,
      EVENT_USER_LOGIN, EVENT_USER_LOGOUT, EVENT_ALARM_NOMOVE, EVENT_ALARM_HEARTBEAT
    };
  }

  /**
   * Lists the same 14 events in the same order as getEventsArray; for example, index 0 is the SOS
   * code in both and index 13 is the heartbeat code in both.
   */
  public static String [] getEventsOfflineArray(){
    return new String[] {
      EVENT_ALARM_SOS_OFFLINE, EVENT_ALARM_SOS_CANCEL_OFFLINE, EVENT_ALARM_ALIVE_OFFLINE,
      EVENT_ALARM_ALIVE_FAIL_OFFLINE, EVENT_ALARM_TEST_OFFLINE, EVENT_ALARM_NEWS_OFFLINE,
      EVENT_ALARM_ARRIVAL_OFFLINE, EVENT_ALARM_DEPARTURE_OFFLINE, EVENT_BEACON_START_OFFLINE,
      EVENT_BEACON_STOP_OFFLINE, EVENT_USER_LOGIN_OFFLINE, EVENT_USER_LOGOUT_OFFLINE,
      EVENT_ALARM_NOMOVE_OFFLINE, EVENT_ALARM_HEARTBEAT_OFFLINE
    };
  }
}
