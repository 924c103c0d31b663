package com.renvatro.android.vigicontrol.application;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializer;
import com.google.gson.reflect.TypeToken;
import com.renvatro.android.vigicontrol.database.DataHelper;
import com.renvatro.android.vigicontrol.features.log.domain.repository.LogRepository;
import com.renvatro.android.vigicontrol.model.ArrivalMarker;
import com.renvatro.android.vigicontrol.model.Language;
import com.renvatro.android.vigicontrol.model.Login.Login;
import com.renvatro.android.vigicontrol.model.PendingEvent;
import com.renvatro.android.vigicontrol.model.Round;
import com.renvatro.android.vigicontrol.model.RoundPosition;
import com.renvatro.android.vigicontrol.model.SPImage;
import com.renvatro.android.vigicontrol.model.User;
import com.renvatro.android.vigicontrol.model.UserLogin;
import com.renvatro.android.vigicontrol.service.buffer.OfflineServiceFactory;
import com.renvatro.android.vigicontrol.service.connectivity.SendPacketServiceListener;
import com.renvatro.android.vigicontrol.service.connectivity.impl.EventPacket;
import com.renvatro.android.vigicontrol.service.connectivity.impl.JsonPostPacketSender;
import com.renvatro.android.vigicontrol.service.connectivity.impl.SendPacketService;
import com.renvatro.android.vigicontrol.service.impl.BeaconTrackingService;
import com.renvatro.android.vigicontrol.service.impl.GeoLocationReportService;
import com.renvatro.android.vigicontrol.service.impl.HeartBeatService;
import com.renvatro.android.vigicontrol.service.impl.NoMoveService;
import com.renvatro.android.vigicontrol.service.impl.SendPendingEventService;
import com.renvatro.android.vigicontrol.service.impl.manalive.ManAliveWrapper;
import com.renvatro.android.vigicontrol.sharedpreferences.SharedPreferencesManager;
import com.renvatro.android.vigicontrol.sharedpreferences.SharedPreferencesManager.Key;
import com.renvatro.android.vigicontrol.sharedpreferences.SharedPreferencesRepository;
import com.renvatro.android.vigicontrol.utils.AppParams;
import com.renvatro.android.vigicontrol.utils.Constants;
import com.renvatro.android.vigicontrol.utils.ImageDownloadAsyncTask;
import com.renvatro.android.vigicontrol.utils.ImageDownloadAsyncTaskListener;
import com.renvatro.android.vigicontrol.utils.SendRoundTask;
import com.renvatro.android.vigicontrol.utils.SendRoundTaskListener;
import com.renvatro.android.vigicontrol.utils.ToolBox;
import com.renvatro.android.vigicontrol.utils.Utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

/**
 * The application: the device's server, account and configuration, the guard's session, the
 * man-alive schedule, the packet counters, the events and rounds still to send and the account's
 * images. Everything that must outlive the process is kept in preferences through
 * SharedPreferencesManager (each value under its own Key) or in DataHelper's database.
 */
public class RenvaTroApplication extends Application {

    private static final String TAG = "@-RenvaTroApplication";

    private static RenvaTroApplication instance;

    private static final String DEVICE_SYSTEM = "ANDROID";
    private static final int DEFAULT_ALARM_TIMER_MS = 5000;
    private static final long PENDING_ROUNDS_DELAY_MS = 60000L;
    private static final int MAN_ALIVE_NOTIFICATION_ID = 1104;
    private static final String PATTERN_KEY = "pattern";
    private static final String RINGTONE_KEY = "ringtone";
    private static final String RINGTONE_CUSTOM_KEY = "custom";

    /**
     * The positions of the round being created, for the round map screen. Loaded at start from
     * the round CreateRoundActivity keeps in preferences, so they survive a restart.
     */
    public ArrayList<RoundPosition> roundPositions;

    private SharedPreferencesManager mPreferences;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Gson mGson = new GsonBuilder()
            .registerTypeAdapter(Date.class, (JsonSerializer<Date>) (date, type, context) -> new JsonPrimitive(date.getTime()))
            .registerTypeAdapter(Date.class, (JsonDeserializer<Date>) (json, type, context) -> new Date(json.getAsLong()))
            .create();

    private WeakReference<Activity> mCurrentActivity = new WeakReference<>(null);
    private Location mLastLocation;
    private ArrivalMarker mLastArrival;
    private ManAliveWrapper mManAliveWrapper;
    private long mEventsQueueId = -1;
    private boolean isSendingPendingRounds = false;

    // Made in onCreate: AppParams' paths need the application context when AppParams loads.
    private ImageAsset mBackgroundOldImage;
    private ImageAsset mBackgroundImage;
    private ImageAsset mLogoImage;

    private final Runnable mSendPendingRoundsRunnable = new Runnable() {
        @Override
        public void run() {
            sendPendingRounds();
        }
    };

    /**
     * The instance is usable as a Context from here on. Components the system builds before
     * onCreate (e.g. manifest receivers, whose constructors may load AppParams) already get it.
     */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        instance = this;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // SharedPreferencesRepository and AppParams read through this instance as soon as they
        // load, so it is ready before anything else runs.
        mPreferences = SharedPreferencesManager.getInstance();
        Constants.loadEventsCodes(this);
        mBackgroundOldImage = new ImageAsset(AppParams.PATH_IMAGE_BACKGROUND_OLD);
        mBackgroundImage = new ImageAsset(AppParams.PATH_IMAGE_BACKGROUND);
        mLogoImage = new ImageAsset(AppParams.PATH_IMAGE_LOGO);
        roundPositions = loadLocalRound();
        registerActivityLifecycleCallbacks(new CurrentActivityTracker());
        // The man-alive schedule lives in this process: a guard still logged in gets it back after
        // a restart.
        if (getIp() != null && getUser_2() != null && getManAliveEnabled() == 1) {
            startManAliveConfigService();
        }
    }

    public static RenvaTroApplication getAppContext() {
        return instance;
    }

    /**
     * The device's system, sent as "Tipo" in the device login.
     */
    public static String getDeviceSystem() {
        return DEVICE_SYSTEM;
    }

    // region SERVER AND DEVICE

    /**
     * The server's host, or null while no server is configured.
     */
    public String getIp() {
        return mPreferences.getString(Key.SERVER_IP);
    }

    /**
     * The server's port, 0 while none is configured.
     */
    public int getPort() {
        try {
            return Integer.parseInt(mPreferences.getString(Key.SERVER_PORT, "0").trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public String getProtocol() {
        return mPreferences.getString(Key.SERVER_PROTOCOL, Constants.PROTOCOL_HTTP);
    }

    public void setProtocol(String protocol) {
        mPreferences.put(Key.SERVER_PROTOCOL, protocol);
    }

    /**
     * Stores the server (host and port) and the device's name and phone as the user typed them.
     */
    public void setIpPort(String ip, String port, String name, String telefono) {
        mPreferences.put(Key.SERVER_IP, ip);
        mPreferences.put(Key.SERVER_PORT, port);
        mPreferences.put(Key.DEVICE_NAME, name);
        mPreferences.put(Key.DEVICE_PHONE, telefono);
        // The offline buffer's services were made for the server set before.
        OfflineServiceFactory.Companion.setEventOfflineServiceImp(null);
        OfflineServiceFactory.Companion.setTrackingOfflineServiceImp(null);
    }

    /**
     * Forgets the server: getIp() is null afterwards.
     */
    public void clearIpPort() {
        mPreferences.remove(Key.SERVER_IP);
        mPreferences.remove(Key.SERVER_PORT);
    }

    public String getNombre() {
        return mPreferences.getString(Key.DEVICE_NAME);
    }

    public String getTelefono() {
        return mPreferences.getString(Key.DEVICE_PHONE);
    }

    /**
     * The device's own id (sent as its IMEI): made once and kept.
     */
    public String getDeviceId_2() {
        String id = SharedPreferencesRepository.getUuidImei();
        if (id == null || id.isEmpty()) {
            id = UUID.randomUUID().toString();
            SharedPreferencesRepository.setUuidImei(id);
        }
        return id;
    }

    /**
     * The app's variant, sent as "AppType" in the device login.
     */
    public String getAppType() {
        return getSignature();
    }

    /**
     * The push token stored for this device, "" when there is none.
     */
    public String getPushTokenFromSp() {
        return getSharedPreferences(AppParams.PARAMETERS_PREFERENCES_NAME, Context.MODE_PRIVATE)
                .getString(AppParams.FIR_PUSH_TOKEN, "");
    }

    /**
     * The variant of this build: the Constants object itself, so callers may compare it with ==.
     */
    public String getSignature() {
        return Constants.NORMAL_VARIANT;
    }

    /**
     * Whether the server's version (from its login reply) is at least minVersion, comparing the
     * dot-separated numbers one by one: "16.8.0.100" is valid for "16.7.2.440".
     */
    public boolean isValidVersion(String minVersion) {
        String[] current = SharedPreferencesRepository.getPackageVersion().trim().split("\\.");
        String[] minimum = minVersion.trim().split("\\.");
        for (int i = 0; i < Math.max(current.length, minimum.length); i++) {
            long c = versionNumber(current, i);
            long m = versionNumber(minimum, i);
            if (c != m) {
                return c > m;
            }
        }
        return true;
    }

    private static long versionNumber(String[] parts, int index) {
        if (index >= parts.length) {
            return 0;
        }
        try {
            return Long.parseLong(parts[index].trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Forgets everything stored (an account the server no longer assigns to this device) and
     * stops the man-alive schedule. The device keeps its own id.
     */
    public void clearData() {
        cancelManAliveConfigService();
        String deviceId = SharedPreferencesRepository.getUuidImei();
        mPreferences.clear();
        SharedPreferencesRepository.setUuidImei(deviceId);
        mLastArrival = null;
        clearImageAssets();
        LogRepository.addLog("App data cleared");
    }

    // endregion

    // region LANGUAGE

    /**
     * The chosen language; before any choice, the device's language when the app has it, else
     * English.
     */
    public Language getLanguage() {
        String name = mPreferences.getString(Key.LANGUAGE_NAME);
        String code = mPreferences.getString(Key.LANGUAGE_CODE);
        if (name != null && code != null) {
            return new Language(name, code);
        }
        switch (Locale.getDefault().getLanguage()) {
            case "es":
                return new Language("Spanish", "es");
            case "pt":
                return new Language("Portuguese", "pt");
            case "it":
                return new Language("Italian", "it");
            case "fr":
                return new Language("French", "fr");
            default:
                return new Language("English", "en-us");
        }
    }

    /**
     * Stores the language and applies it to the app and to the screen being shown or created.
     * Codes are a language ("es") or a language and country ("en-us").
     */
    public void setLanguage(Language language) {
        if (language == null) {
            return;
        }
        mPreferences.put(Key.LANGUAGE_NAME, language.getLanguage());
        mPreferences.put(Key.LANGUAGE_CODE, language.getCode());

        String[] parts = language.getCode().split("[-_]");
        Locale locale = parts.length > 1 ? new Locale(parts[0], parts[1].toUpperCase(Locale.US)) : new Locale(parts[0]);
        Locale.setDefault(locale);
        applyLocale(getResources().getConfiguration(), locale, this);
        Activity activity = mCurrentActivity.get();
        if (activity != null) {
            applyLocale(activity.getResources().getConfiguration(), locale, activity);
        }
    }

    @SuppressWarnings("deprecation")
    private static void applyLocale(Configuration current, Locale locale, Context context) {
        Configuration configuration = new Configuration(current);
        configuration.setLocale(locale);
        context.getResources().updateConfiguration(configuration, context.getResources().getDisplayMetrics());
    }

    // endregion

    // region LOGIN CONFIGURATION

    /**
     * Keeps what only the full login gives: whether the gallery may be used.
     */
    public void setLogin(Login login) {
        mPreferences.put(Key.CARRETE_HABILITADO, login.getCarreteHabilitado());
    }

    /**
     * Stores the numbers, mail and event codes of the login. ip and puerto (the alarm receiver's,
     * blank in the login) are not kept: nothing reads them.
     */
    public void setIpReaderConfiguration(String ip, String puerto, String smsTel, String callTel, String email,
                                         String sosAlarmCode, String sosCancelAlarmCode, String manAliveAlarmCode,
                                         String testAlarmCode, String newsAlarmCode, String arrivalAlarmCode,
                                         String departureAlarmCode, String beaconStartAlarmCode, String beaconStopAlarmCode,
                                         String userLoginAlarmCode, String userLogoutAlarmCode, String noMoveAlarmCode,
                                         String accountId, boolean hbControl, int hbTime) {
        mPreferences.put(Key.SMS_ALARM_NUMBER, smsTel);
        mPreferences.put(Key.CALL_ALARM_NUMBER, callTel);
        mPreferences.put(Key.READER_EMAIL, email);
        mPreferences.put(Key.SOS_ALARM_CODE, sosAlarmCode);
        mPreferences.put(Key.SOS_CANCEL_ALARM_CODE, sosCancelAlarmCode);
        mPreferences.put(Key.MAN_ALIVE_ALARM_CODE, manAliveAlarmCode);
        mPreferences.put(Key.TEST_ALARM_CODE, testAlarmCode);
        mPreferences.put(Key.NEWS_ALARM_CODE, newsAlarmCode);
        mPreferences.put(Key.ARRIVAL_ALARM_CODE, arrivalAlarmCode);
        mPreferences.put(Key.DEPARTURE_ALARM_CODE, departureAlarmCode);
        mPreferences.put(Key.BEACON_START_ALARM_CODE, beaconStartAlarmCode);
        mPreferences.put(Key.BEACON_STOP_ALARM_CODE, beaconStopAlarmCode);
        mPreferences.put(Key.USER_LOGIN_ALARM_CODE, userLoginAlarmCode);
        mPreferences.put(Key.USER_LOGOUT_ALARM_CODE, userLogoutAlarmCode);
        mPreferences.put(Key.NO_MOVE_ALARM_CODE, noMoveAlarmCode);
        SharedPreferencesRepository.setAccountId(accountId);
        mPreferences.put(Key.HB_CONTROL, hbControl);
        mPreferences.put(Key.HB_TIME, hbTime);
    }

    public void setManAliveConfiguration(int waitForUserSeconds, int enabled, int offlineRandomMin, int offlineRandomMax) {
        mPreferences.put(Key.MAN_ALIVE_WAIT_FOR_USER_SECONDS, waitForUserSeconds);
        mPreferences.put(Key.MAN_ALIVE_ENABLED, enabled);
        mPreferences.put(Key.MAN_ALIVE_OFFLINE_RANDOM_MIN, offlineRandomMin);
        mPreferences.put(Key.MAN_ALIVE_OFFLINE_RANDOM_MAX, offlineRandomMax);
    }

    /**
     * The login's checkpoint distance is not kept: nothing reads it.
     */
    public void setCheckpointDistance(int distance) {
    }

    public void setTrackingEnabled(int enabled) {
        mPreferences.put(Key.TRACKING_ENABLED, enabled);
    }

    /**
     * 2 means positions are reported to the server.
     */
    public int getTrackingEnabled() {
        return mPreferences.getInt(Key.TRACKING_ENABLED);
    }

    public void setTrackingDistance(int distance) {
        mPreferences.put(Key.TRACKING_DISTANCE, distance);
    }

    public int getTrackingDistance() {
        return mPreferences.getInt(Key.TRACKING_DISTANCE, AppParams.TRACKING_DEFAULT_DISTANCE);
    }

    public void setTrackingTime(int time) {
        mPreferences.put(Key.TRACKING_TIME, time);
    }

    public int getTrackingTime() {
        // Seconds, as the login gives it (300 by default); AppParams' default is in minutes.
        return mPreferences.getInt(Key.TRACKING_TIME, AppParams.TRACKING_DEFAULT_TIME * 60);
    }

    public void setNoMoveConfiguration(int enabled, int dispersion, int timeForAlarm) {
        mPreferences.put(Key.NO_MOVE_ENABLED, enabled);
        mPreferences.put(Key.NO_MOVE_DISPERSION, dispersion);
        mPreferences.put(Key.NO_MOVE_TIME_FOR_ALARM, timeForAlarm);
    }

    public int getNoMoveEnabled() {
        return mPreferences.getInt(Key.NO_MOVE_ENABLED);
    }

    public int getNoMoveDispersion() {
        return mPreferences.getInt(Key.NO_MOVE_DISPERSION);
    }

    public int getNoMoveTimeForAlarm() {
        return mPreferences.getInt(Key.NO_MOVE_TIME_FOR_ALARM);
    }

    public boolean isHbControl() {
        return mPreferences.getBoolean(Key.HB_CONTROL);
    }

    public int getHbTime() {
        return mPreferences.getInt(Key.HB_TIME);
    }

    /**
     * 0 hides the gallery button on alarm screens.
     */
    public int getCarreteHabilitado() {
        return mPreferences.getInt(Key.CARRETE_HABILITADO, Constants.CARRETE_DIS);
    }

    /**
     * The alarm settings: the SOS countdown (ms) and whether alarm screens show the background
     * overlay (1). message and enabled are not kept: nothing reads them.
     */
    public void setAlarmConfiguration(String message, int timer, int background, int enabled) {
        mPreferences.put(Key.ALARM_TIMER, timer);
        mPreferences.put(Key.ALARM_BACKGROUND, background);
    }

    /**
     * The SOS countdown in milliseconds.
     */
    public int getTimer() {
        return mPreferences.getInt(Key.ALARM_TIMER, DEFAULT_ALARM_TIMER_MS);
    }

    public int getBackground() {
        return mPreferences.getInt(Key.ALARM_BACKGROUND);
    }

    public void setBackground(int background) {
        mPreferences.put(Key.ALARM_BACKGROUND, background);
    }

    // endregion

    // region CODES AND NUMBERS (null while not configured)

    public String getSosAlarmCode() {
        return mPreferences.getString(Key.SOS_ALARM_CODE);
    }

    public String getSosCancelAlarmCode() {
        return mPreferences.getString(Key.SOS_CANCEL_ALARM_CODE);
    }

    public String getManAliveAlarmCode() {
        return mPreferences.getString(Key.MAN_ALIVE_ALARM_CODE);
    }

    public String getTestAlarmCode() {
        return mPreferences.getString(Key.TEST_ALARM_CODE);
    }

    public String getNewsAlarmCode() {
        return mPreferences.getString(Key.NEWS_ALARM_CODE);
    }

    public String getArrivalAlarmCode() {
        return mPreferences.getString(Key.ARRIVAL_ALARM_CODE);
    }

    public String getDepartureAlarmCode() {
        return mPreferences.getString(Key.DEPARTURE_ALARM_CODE);
    }

    public String getBeaconStartAlarmCode() {
        return mPreferences.getString(Key.BEACON_START_ALARM_CODE);
    }

    public String getBeaconStopAlarmCode() {
        return mPreferences.getString(Key.BEACON_STOP_ALARM_CODE);
    }

    public String getUserLoginAlarmCode() {
        return mPreferences.getString(Key.USER_LOGIN_ALARM_CODE);
    }

    public String getUserLogoutAlarmCode() {
        return mPreferences.getString(Key.USER_LOGOUT_ALARM_CODE);
    }

    public String getNoMoveAlarmCode() {
        return mPreferences.getString(Key.NO_MOVE_ALARM_CODE);
    }

    public String getCallAlarmNumber() {
        return mPreferences.getString(Key.CALL_ALARM_NUMBER);
    }

    public String getSMSAlarmNumber() {
        return mPreferences.getString(Key.SMS_ALARM_NUMBER);
    }

    public String getReaderEmail() {
        return mPreferences.getString(Key.READER_EMAIL);
    }

    public String getAccountId() {
        return SharedPreferencesRepository.getAccountId();
    }

    // endregion

    // region USER SESSION

    /**
     * The logged-in guard, or null when nobody is logged in.
     */
    public User getUser_2() {
        String json = mPreferences.getString(Key.USER);
        return json == null ? null : mGson.fromJson(json, User.class);
    }

    /**
     * Starts the guard's session. The guard also becomes the last user (name and id) and the first
     * of the device's user logins.
     */
    public void setUser_2(User user) {
        mPreferences.put(Key.USER, mGson.toJson(user));
        SharedPreferencesRepository.setLastUserName(user.getUser());
        SharedPreferencesRepository.setLastUserID(user.getNumericId());
        List<UserLogin> logins = getUserLogins();
        for (int i = logins.size() - 1; i >= 0; i--) {
            if (String.valueOf(logins.get(i).getId()).equals(user.getId())) {
                logins.remove(i);
            }
        }
        logins.add(0, new UserLogin(user.getId(), user.getUser(), user.getPass()));
        mPreferences.put(Key.USER_LOGINS, mGson.toJson(logins));
    }

    /**
     * The guard logins made on this device, the latest first.
     */
    public List<UserLogin> getUserLogins() {
        String json = mPreferences.getString(Key.USER_LOGINS);
        if (json == null) {
            return new ArrayList<>();
        }
        List<UserLogin> logins = mGson.fromJson(json, new TypeToken<ArrayList<UserLogin>>() {
        }.getType());
        return logins == null ? new ArrayList<UserLogin>() : logins;
    }

    /**
     * Ends the guard's session (the device stays configured) and stops the man-alive schedule,
     * which belongs to the guard. The objective chosen for the shift goes with it, so the next
     * choice is switched on the server again (SelectAccountActivity skips the switch while a name
     * is kept).
     */
    public void logout() {
        cancelManAliveConfigService();
        clearManAliveDateTimeConfiguration();
        mPreferences.remove(Key.USER);
        mPreferences.remove(Key.OBJETIVE_NAME);
        LogRepository.addLog("User logout");
    }

    /**
     * Called when the guard ends the shift, before the logout event goes out. Nothing reads the
     * flag, so it is not kept.
     */
    public void setuserLogOut(boolean userLogOut) {
    }

    /**
     * Whether the device belongs to a dealer that can switch it between accounts (targets).
     */
    public boolean getHasAwcc() {
        return mPreferences.getBoolean(Key.HAS_AWCC);
    }

    public void setHasAwcc(boolean hasAwcc) {
        mPreferences.put(Key.HAS_AWCC, hasAwcc);
    }

    /**
     * Whether the round button opens the round map straight away (config "btnSeleccionarRonda"
     * 1) instead of the round chooser.
     */
    public boolean getIsBtnSeleccionarRondaEnabled() {
        try {
            return new JSONObject(SharedPreferencesRepository.getConfig()).optInt("btnSeleccionarRonda", 0) == 1;
        } catch (JSONException e) {
            return false;
        }
    }

    /**
     * The guard's unread messages as a number, or null before the inbox was read.
     */
    public String getMessageCounter() {
        return mPreferences.getString(Key.MESSAGE_COUNTER);
    }

    public void setMessageCounter(String counter) {
        mPreferences.put(Key.MESSAGE_COUNTER, counter);
    }

    /**
     * "SINGLE_OBJECTIVE", or the server's rows of the device's objectives as JSON.
     */
    public void setObjectives(String objectives) {
        SharedPreferencesRepository.setObjetives(objectives);
    }

    /**
     * The name of the objective (account) chosen for this shift.
     */
    public void setOBJECTIVE(String objectiveName) {
        SharedPreferencesRepository.setObjectiveName(objectiveName);
    }

    /**
     * Sends the guard's logout event.
     */
    public void notifyUserLogout(String userName, long userId, SendPacketServiceListener listener) {
        String code = getUserLogoutAlarmCode() != null ? getUserLogoutAlarmCode() : Constants.EVENT_USER_LOGOUT;
        LogRepository.addLog(Constants.USER_LOGOUT + "| USER: " + userName);
        sendEvent(listener, Constants.USER_LOGOUT, code, "1", Utils.messageEncode(userName), userId);
    }

    /**
     * Sends the guard's login event on the given queue.
     */
    public void notifyUserLogin(User user, long queueId, SendPacketServiceListener listener) {
        String code = getUserLoginAlarmCode() != null ? getUserLoginAlarmCode() : Constants.EVENT_USER_LOGIN;
        LogRepository.addLog(Constants.USER_LOGIN + "| USER: " + user.getUser());
        sendEvent(listener, Constants.USER_LOGIN, code, "1", Utils.messageEncode(user.getUser()), user.getNumericId(), queueId);
    }

    // endregion

    // region MAN ALIVE

    public int getManAliveEnabled() {
        return mPreferences.getInt(Key.MAN_ALIVE_ENABLED);
    }

    public int getManAliveWaitForUserSeconds() {
        return mPreferences.getInt(Key.MAN_ALIVE_WAIT_FOR_USER_SECONDS);
    }

    public int getManAliveOfflineRandomMin() {
        return mPreferences.getInt(Key.MAN_ALIVE_OFFLINE_RANDOM_MIN);
    }

    public int getManAliveOfflineRandomMax() {
        return mPreferences.getInt(Key.MAN_ALIVE_OFFLINE_RANDOM_MAX);
    }

    /**
     * The window in which the guard must send the man-alive signal.
     */
    public void setManAliveConfigurationDatetime(long startMillis, long endMillis) {
        mPreferences.put(Key.MAN_ALIVE_START_MILLIS, startMillis);
        mPreferences.put(Key.MAN_ALIVE_END_MILLIS, endMillis);
    }

    public long getManAliveStartMillis() {
        return mPreferences.getLong(Key.MAN_ALIVE_START_MILLIS);
    }

    public long getManAliveEndMillis() {
        return mPreferences.getLong(Key.MAN_ALIVE_END_MILLIS);
    }

    public void clearManAliveDateTimeConfiguration() {
        mPreferences.remove(Key.MAN_ALIVE_START_MILLIS);
        mPreferences.remove(Key.MAN_ALIVE_END_MILLIS);
    }

    /**
     * The unlock pattern asked before a man-alive signal; empty when none is set.
     */
    public char[] getManAliveUnlockPattern() {
        return getSharedPreferences(AppParams.MAN_ALIVE_PATTERNS_PREFERENCES_NAME, Context.MODE_PRIVATE)
                .getString(PATTERN_KEY, "").toCharArray();
    }

    public void setManAliveUnlockPattern(char[] pattern) {
        getSharedPreferences(AppParams.MAN_ALIVE_PATTERNS_PREFERENCES_NAME, Context.MODE_PRIVATE).edit()
                .putString(PATTERN_KEY, pattern == null ? "" : new String(pattern)).commit();
    }

    /**
     * The man-alive sound: a raw resource name, or a sound URI when isManAliveRingtoneCustom().
     * Until one is chosen, the device's notification sound.
     */
    public String getManAliveRingtone() {
        return getSharedPreferences(AppParams.MAN_ALIVE_RINGTONE_PREFERENCES_NAME, Context.MODE_PRIVATE)
                .getString(RINGTONE_KEY, Settings.System.DEFAULT_NOTIFICATION_URI.toString());
    }

    public boolean isManAliveRingtoneCustom() {
        SharedPreferences preferences = getSharedPreferences(AppParams.MAN_ALIVE_RINGTONE_PREFERENCES_NAME, Context.MODE_PRIVATE);
        return !preferences.contains(RINGTONE_KEY) || preferences.getBoolean(RINGTONE_CUSTOM_KEY, false);
    }

    public void setManAliveRingtone(String ringtone, boolean custom) {
        getSharedPreferences(AppParams.MAN_ALIVE_RINGTONE_PREFERENCES_NAME, Context.MODE_PRIVATE).edit()
                .putString(RINGTONE_KEY, ringtone)
                .putBoolean(RINGTONE_CUSTOM_KEY, custom)
                .commit();
    }

    /**
     * Starts (or restarts) the man-alive cycle: the next check time is asked from the server.
     */
    public void startManAliveConfigService() {
        if (mManAliveWrapper == null) {
            mManAliveWrapper = new ManAliveWrapper(this);
        }
        LogRepository.addLog("MAN_ALIVE SERVICE START");
        mManAliveWrapper.getNextAlarm();
    }

    /**
     * Stops the man-alive cycle: no pending step runs and its notification is removed.
     */
    public void cancelManAliveConfigService() {
        if (mManAliveWrapper != null) {
            mManAliveWrapper.cleanAlarms();
            mManAliveWrapper.getHandlerThread().quit();
            mManAliveWrapper = null;
            LogRepository.addLog("MAN_ALIVE SERVICE CANCELLED");
        }
        android.app.NotificationManager notificationManager =
                (android.app.NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            notificationManager.cancel(MAN_ALIVE_NOTIFICATION_ID);
        }
    }

    /**
     * The guard sent the signal: the current window closes and the next time is asked for.
     */
    public void publishManAliveSendByUser() {
        if (mManAliveWrapper != null) {
            mManAliveWrapper.publishManAlive();
        }
    }

    /**
     * Sends a man-alive failure event (e.g. a wrong unlock pattern) with the given name and code.
     */
    public void notifyManAliveFailed(String alarmName, String alarmCode, SendPacketServiceListener listener) {
        User user = getUser_2();
        sendEvent(listener, alarmName, alarmCode, "8", "", user != null ? user.getNumericId() : -1);
    }

    // endregion

    // region PACKETS AND PENDING EVENTS

    /**
     * A new packet id on each call (1, 2, 3...), kept across restarts.
     */
    public int getPacketid() {
        int id = mPreferences.getInt(Key.PACKET_ID) + 1;
        mPreferences.put(Key.PACKET_ID, id);
        return id;
    }

    /**
     * The next sequence number of the current packet series (0, 1, 2... after resetPacketSeq).
     */
    public int getPacketSeq() {
        int seq = mPreferences.getInt(Key.PACKET_SEQ);
        mPreferences.put(Key.PACKET_SEQ, seq + 1);
        return seq;
    }

    public void resetPacketSeq() {
        mPreferences.put(Key.PACKET_SEQ, 0);
    }

    /**
     * Sends an event of the app itself (not of a screen) on the app's own queue, with the last
     * known position ("0", "0", "0", "OFF" without one).
     */
    private void sendEvent(SendPacketServiceListener listener, String alarmName, String alarmCode, String messageType,
                           String message, long userId) {
        if (mEventsQueueId == -1) {
            mEventsQueueId = SendPacketService.getInstance().createQueue(new JsonPostPacketSender(AppParams.REST_EVENTS));
        }
        sendEvent(listener, alarmName, alarmCode, messageType, message, userId, mEventsQueueId);
    }

    private void sendEvent(SendPacketServiceListener listener, String alarmName, String alarmCode, String messageType,
                           String message, long userId, long queueId) {
        Location location = getLastLocation();
        String latitude = location != null ? String.valueOf(location.getLatitude()) : "0";
        String longitude = location != null ? String.valueOf(location.getLongitude()) : "0";
        String accuracy = location != null ? String.valueOf(Math.round(location.getAccuracy())) : "0";
        String source = location != null ? String.valueOf(location.getProvider()) : "OFF";
        EventPacket packet = new EventPacket(listener, System.currentTimeMillis(), alarmName, getPacketid(), 0,
                alarmCode, getAccountId(), getDeviceId_2(), latitude, longitude, accuracy, source, messageType,
                "", "", "", message, userId, "", "", "", ToolBox.getBatteryLevel(this), "");
        SendPacketService.getInstance().sendPacket(packet, queueId);
    }

    /**
     * Keeps an event or a file (type Constants.ALARM_EVENT or FILE_EVENT, data as PendingEvent
     * describes) to be sent by SendPendingEventService. Returns its dbId.
     */
    public String addPendingEventToSend(int type, String data) {
        ContentValues values = new ContentValues();
        values.put("type", type);
        values.put("data", data);
        DataHelper helper = new DataHelper();
        long id = helper.insert(DataHelper.TABLE_PENDING_EVENT, values);
        helper.close();
        return String.valueOf(id);
    }

    /**
     * The kept events and files, the oldest first.
     */
    public ArrayList<PendingEvent> getPendingEventsToSend() {
        ArrayList<PendingEvent> events = new ArrayList<>();
        DataHelper helper = new DataHelper();
        Cursor cursor = helper.selectAll(DataHelper.TABLE_PENDING_EVENT);
        while (cursor.moveToNext()) {
            events.add(new PendingEvent(cursor.getString(cursor.getColumnIndexOrThrow("_id")),
                    cursor.getInt(cursor.getColumnIndexOrThrow("type")),
                    cursor.getString(cursor.getColumnIndexOrThrow("data"))));
        }
        cursor.close();
        helper.close();
        return events;
    }

    /**
     * Drops a kept event (sent or unusable); the count of failed resends starts again.
     */
    public void removePendingEventToSend(String dbId) {
        DataHelper helper = new DataHelper();
        helper.deleteItemById(DataHelper.TABLE_PENDING_EVENT, dbId);
        helper.close();
        mPreferences.put(Key.FAILED_RETRIES, 0);
    }

    /**
     * How many resends were scheduled since the last kept event went out.
     */
    public int getFailedRetries() {
        return mPreferences.getInt(Key.FAILED_RETRIES);
    }

    /**
     * Starts SendPendingEventService again in delayMinutes, telling it which retry it is.
     */
    public void scheduleSendPendingEventService(int delayMinutes, final int retryNumber) {
        mPreferences.put(Key.FAILED_RETRIES, getFailedRetries() + 1);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                startPendingEventService(retryNumber);
            }
        }, delayMinutes * 60000L);
    }

    public void startSendPendingEventService() {
        startPendingEventService(0);
    }

    private void startPendingEventService(int retryNumber) {
        Intent intent = new Intent(this, SendPendingEventService.class);
        intent.putExtra(SendPendingEventService.RETRY_NUMBER, retryNumber);
        startAppService(intent);
    }

    // endregion

    // region PENDING ROUNDS

    /**
     * Keeps a round (or lone checkpoints) that could not be sent. It is copied at once, so the
     * caller may clear its list.
     */
    public void addPendingRoundToSend(Round round) {
        List<Round> rounds = getPendingRounds();
        rounds.add(mGson.fromJson(mGson.toJson(round), Round.class));
        savePendingRounds(rounds);
        LogRepository.addLog("PENDING ROUND ADDED. NAME: " + round.getName());
    }

    /**
     * Sends the kept rounds, one after the other, in a minute.
     */
    public void scheduleSendPendingRoundsService() {
        mHandler.removeCallbacks(mSendPendingRoundsRunnable);
        mHandler.postDelayed(mSendPendingRoundsRunnable, PENDING_ROUNDS_DELAY_MS);
    }

    private List<Round> getPendingRounds() {
        String json = mPreferences.getString(Key.PENDING_ROUNDS);
        if (json == null) {
            return new ArrayList<>();
        }
        List<Round> rounds = mGson.fromJson(json, new TypeToken<ArrayList<Round>>() {
        }.getType());
        return rounds == null ? new ArrayList<Round>() : rounds;
    }

    private void savePendingRounds(List<Round> rounds) {
        mPreferences.put(Key.PENDING_ROUNDS, mGson.toJson(rounds));
    }

    /**
     * Sends the first kept round from its first unsent position. A sent round is dropped and the
     * next one follows; a failed one keeps the server id and position it reached and is tried
     * again later.
     */
    private void sendPendingRounds() {
        if (isSendingPendingRounds || getIp() == null) {
            return;
        }
        List<Round> rounds = getPendingRounds();
        if (rounds.isEmpty()) {
            return;
        }
        isSendingPendingRounds = true;
        final Round round = rounds.get(0);
        LogRepository.addLog("PENDING ROUND SEND ATTEMPT. NAME: " + round.getName());
        new SendRoundTask(new SendRoundTaskListener() {
            @Override
            public void onSendFinished(boolean ok, String id, String name, int index) {
                isSendingPendingRounds = false;
                List<Round> current = getPendingRounds();
                if (current.isEmpty()) {
                    return;
                }
                if (ok) {
                    LogRepository.addLog("PENDING ROUND SENT. NAME: " + name);
                    current.remove(0);
                    savePendingRounds(current);
                    sendPendingRounds();
                } else {
                    LogRepository.addLog("PENDING ROUND SEND FAILED. NAME: " + name);
                    if (id != null && !id.isEmpty()) {
                        current.get(0).setId(id);
                    }
                    current.get(0).setNextPositionToSend(index);
                    savePendingRounds(current);
                    scheduleSendPendingRoundsService();
                }
            }

            @Override
            public void onSendProgress(int step) {
                Log.d(TAG, "Pending round " + round.getName() + ": position " + step);
            }
        }, round.getPositions(), round.getName(), round.getId(), round.getNextPositionToSend()).execute();
    }

    /**
     * The round being created, as CreateRoundActivity keeps it in preferences.
     */
    private ArrayList<RoundPosition> loadLocalRound() {
        ArrayList<RoundPosition> positions = new ArrayList<>();
        String localRound = getSharedPreferences(AppParams.LOCAL_ROUND_PREFERENCES_NAME, Context.MODE_PRIVATE).getString("round", "[]");
        try {
            JSONArray array = new JSONArray(localRound);
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.getJSONObject(i);
                RoundPosition position = new RoundPosition();
                position.setDate(new Date(item.getLong("date")));
                position.setPosition(item.getInt("positionNumber"));
                position.setLatitude(item.getDouble("latitude"));
                position.setLongitude(item.getDouble("longitude"));
                position.setAccuracy(item.getInt("accuracy"));
                position.setPositionSource(item.getString("method"));
                position.setBeacon(item.getString("beacon"));
                position.setQrCode(item.getString("qr"));
                position.setManualCheckpointId(item.getString("manual"));
                position.setNfc(item.getString("nfc"));
                position.setName(item.getString("name"));
                positions.add(position);
            }
        } catch (JSONException e) {
            Log.e(TAG, "Stored round unreadable: " + e.getMessage());
        }
        return positions;
    }

    // endregion

    // region SERVICES

    /**
     * Reports the position to the server (tracking enabled 2).
     */
    public void startGeoLocationReportService() {
        startAppService(new Intent(this, GeoLocationReportService.class));
    }

    /**
     * Raises the no-move alarm when the device stays still too long.
     */
    public void startNoMoveService() {
        startAppService(new Intent(this, NoMoveService.class));
    }

    public void startHeartBeatService() {
        startAppService(new Intent(this, HeartBeatService.class));
    }

    public void startBeaconTrackingService() {
        startAppService(new Intent(this, BeaconTrackingService.class));
    }

    /**
     * Starts the position reporting ("seguimiento") when the stored configuration asks for it and
     * a guard other than a superior is logged in, as at login.
     */
    public void checkSEGUIMIENTOVCCA() {
        User user = getUser_2();
        if (user != null && user.getType() != Constants.USER_TYPE_SUPERIOR && getTrackingEnabled() == 2) {
            startGeoLocationReportService();
        }
    }

    private void startAppService(Intent intent) {
        try {
            startService(intent);
        } catch (IllegalStateException | SecurityException e) {
            LogRepository.addLog("Can't start " + intent.getComponent().getShortClassName() + ": " + e.getMessage());
        }
    }

    // endregion

    // region IMAGES

    /**
     * Reads the account's downloaded images from their files (again), so the getters give the
     * latest ones.
     */
    public void loadImageAssets() {
        mBackgroundOldImage.load();
        mBackgroundImage.load();
        mLogoImage.load();
    }

    /**
     * Drops the images read so far; the getters read the files again.
     */
    public void clearImageAssets() {
        mBackgroundOldImage.clear();
        mBackgroundImage.clear();
        mLogoImage.clear();
    }

    /**
     * Downloads the account's images named by the login (the single background, the background
     * and logo for this screen density), then reads them and tells the listener.
     */
    public void downloadAppImages(final ImageDownloadAsyncTaskListener listener, Login login) {
        SPImage backgroundOld = new SPImage("", AppParams.PATH_IMAGE_BACKGROUND_OLD,
                login.getImage() + AppParams.URL_IMAGE_BACKGROUND_OLD, 0);
        SPImage background = new SPImage("", AppParams.PATH_IMAGE_BACKGROUND,
                login.getImage() + ToolBox.setDPI(AppParams.URL_IMAGE_BACKGROUND), 1);
        SPImage logo = new SPImage("", AppParams.PATH_IMAGE_LOGO,
                login.getImage() + ToolBox.setDPI(AppParams.URL_IMAGE_LOGO), 1);
        new ImageDownloadAsyncTask(new ImageDownloadAsyncTaskListener() {
            @Override
            public void onImageDownloadAsyncTaskFinished() {
                loadImageAssets();
                if (listener != null) {
                    listener.onImageDownloadAsyncTaskFinished();
                }
            }
        }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, backgroundOld, background, logo);
    }

    /**
     * The account's single background image, or null when it was not downloaded.
     */
    public BitmapDrawable getBGImageBitmap() {
        Bitmap bitmap = mBackgroundOldImage.get();
        return bitmap == null ? null : new BitmapDrawable(getResources(), bitmap);
    }

    /**
     * The account's background for this screen density, or null when it was not downloaded.
     */
    public BitmapDrawable getBakgroundImageBitmap() {
        Bitmap bitmap = mBackgroundImage.get();
        return bitmap == null ? null : new BitmapDrawable(getResources(), bitmap);
    }

    /**
     * The account's logo, or null when it was not downloaded.
     */
    public Bitmap getLogoImageBitmap() {
        return mLogoImage.get();
    }

    /**
     * One downloaded image file, read when first asked for and again whenever the file changed.
     */
    private static class ImageAsset {

        private final String path;
        private Bitmap bitmap;
        private long loadedModified = -1;

        ImageAsset(String path) {
            this.path = path;
        }

        synchronized Bitmap get() {
            File file = new File(path);
            if (!file.exists()) {
                return null;
            }
            if (bitmap == null || file.lastModified() != loadedModified) {
                load();
            }
            return bitmap;
        }

        synchronized void load() {
            File file = new File(path);
            if (file.exists()) {
                bitmap = BitmapFactory.decodeFile(path);
                loadedModified = file.lastModified();
            } else {
                clear();
            }
        }

        synchronized void clear() {
            bitmap = null;
            loadedModified = -1;
        }
    }

    // endregion

    // region LOCATION AND CURRENT SCREEN

    /**
     * The newest position known: the last one the app's location helpers got, or the providers'
     * last known one if newer. Null when there is none.
     */
    public Location getLastLocation() {
        Location best = mLastLocation;
        LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        if (manager != null && hasLocationPermission()) {
            try {
                for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
                    Location known = manager.getLastKnownLocation(provider);
                    if (known != null && (best == null || known.getTime() > best.getTime())) {
                        best = known;
                    }
                }
            } catch (SecurityException | IllegalArgumentException e) {
                Log.e(TAG, "Last known location unavailable: " + e.getMessage());
            }
        }
        if (best != null && best != mLastLocation) {
            setLastLocation(best);
        }
        return best;
    }

    /**
     * Whether the app may read the position (fine or coarse).
     */
    public boolean hasLocationPermission() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Remembers a new position, also in preferences (SharedPreferencesRepository's last
     * location), which screens use before their first fix.
     */
    public void setLastLocation(Location location) {
        if (location == null) {
            return;
        }
        mLastLocation = location;
        SharedPreferencesRepository.setLastLocation(location);
    }

    public ArrivalMarker getLastArrival() {
        return mLastArrival;
    }

    public void setLastArrival(ArrivalMarker lastArrival) {
        mLastArrival = lastArrival;
    }

    /**
     * The screen being shown (or created), else the application.
     */
    public Context getCurrentViewContext() {
        Activity activity = mCurrentActivity.get();
        return activity != null ? activity : this;
    }

    private class CurrentActivityTracker implements ActivityLifecycleCallbacks {

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            mCurrentActivity = new WeakReference<>(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
            mCurrentActivity = new WeakReference<>(activity);
        }

        @Override
        public void onActivityResumed(Activity activity) {
            mCurrentActivity = new WeakReference<>(activity);
        }

        // Pausing, stopping and saving leave the screen the current one until another takes over.
        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            if (mCurrentActivity.get() == activity) {
                mCurrentActivity = new WeakReference<>(null);
            }
        }
    }

    // endregion
}
