package com.renvatro.android.vigicontrol.model.Login;

import com.renvatro.android.vigicontrol.service.impl.LoginServiceImpl;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The device configuration a login reply gives: server contact numbers, the event codes, the
 * man-alive, tracking, no-move and heartbeat settings, the account and the Config object.
 * A Login made with no reply reads as an unallocated account (LoginServiceImpl returns one for
 * STATUS "CTANOASIGN"); Login(JSONObject) parses a reply and is unallocated only when the reply
 * says so.
 */
public class Login {

    private boolean unallocatedAccount = true;
    private String ip;
    private String puerto;
    private String smsTel;
    private String callTel;
    private String email;
    private String image;
    private int carreteHabilitado;
    private String sosAlarmCode;
    private String sosCancelAlarmCode;
    private String manAliveAlarmCode;
    private String testAlarmCode;
    private String newsAlarmCode;
    private String arrivalAlarmCode;
    private String departureAlarmCode;
    private String startedListeningBeaconAlarmCode;
    private String stoppedListeningBeaconAlarmCode;
    private String userLoginAlarmCode;
    private String userLogoutAlarmCode;
    private String noMoveAlarmCode;
    private int manAliveOfflineRandomMin;
    private int manAliveOfflineRandomMax;
    private int noMoveEnabled;
    private int noMoveDispersion;
    private int noMoveTimeForAlarm;
    private JSONObject config;
    private String accountId;
    private String smartTrackId;
    private String name;
    private int checkpointDistance;
    private int manAliveWaitForUserSeconds;
    private int manAliveEnabled;
    private int trackingEnabled;
    private int trackingDistance;
    private int trackingTime;
    private boolean hbControl;
    private int hbTime;
    private String userToken;
    private String vigiControlUserId;
    private boolean controlTiempoPrevioRonda;
    private int tiempoPrevioRonda;
    private String version = "";

    public Login() {
    }

    /**
     * Parses a login reply with the keys LoginServiceImpl reads (STATUS, Config, SmartTrack; the
     * required ones throw JSONException when missing), plus the round settings and the server
     * version from Config: controlTiempoPrevioRonda, tiempoPrevioRonda and version.
     */
    public Login(JSONObject json) throws JSONException {
        Login parsed = new LoginServiceImpl().getLoginFromJson(json);
        this.unallocatedAccount = parsed.unallocatedAccount;
        this.ip = parsed.ip;
        this.puerto = parsed.puerto;
        this.smsTel = parsed.smsTel;
        this.callTel = parsed.callTel;
        this.email = parsed.email;
        this.image = parsed.image;
        this.carreteHabilitado = parsed.carreteHabilitado;
        this.sosAlarmCode = parsed.sosAlarmCode;
        this.sosCancelAlarmCode = parsed.sosCancelAlarmCode;
        this.manAliveAlarmCode = parsed.manAliveAlarmCode;
        this.testAlarmCode = parsed.testAlarmCode;
        this.newsAlarmCode = parsed.newsAlarmCode;
        this.arrivalAlarmCode = parsed.arrivalAlarmCode;
        this.departureAlarmCode = parsed.departureAlarmCode;
        this.startedListeningBeaconAlarmCode = parsed.startedListeningBeaconAlarmCode;
        this.stoppedListeningBeaconAlarmCode = parsed.stoppedListeningBeaconAlarmCode;
        this.userLoginAlarmCode = parsed.userLoginAlarmCode;
        this.userLogoutAlarmCode = parsed.userLogoutAlarmCode;
        this.noMoveAlarmCode = parsed.noMoveAlarmCode;
        this.manAliveOfflineRandomMin = parsed.manAliveOfflineRandomMin;
        this.manAliveOfflineRandomMax = parsed.manAliveOfflineRandomMax;
        this.noMoveEnabled = parsed.noMoveEnabled;
        this.noMoveDispersion = parsed.noMoveDispersion;
        this.noMoveTimeForAlarm = parsed.noMoveTimeForAlarm;
        this.config = parsed.config;
        this.accountId = parsed.accountId;
        this.smartTrackId = parsed.smartTrackId;
        this.name = parsed.name;
        this.checkpointDistance = parsed.checkpointDistance;
        this.manAliveWaitForUserSeconds = parsed.manAliveWaitForUserSeconds;
        this.manAliveEnabled = parsed.manAliveEnabled;
        this.trackingEnabled = parsed.trackingEnabled;
        this.trackingDistance = parsed.trackingDistance;
        this.trackingTime = parsed.trackingTime;
        this.hbControl = parsed.hbControl;
        this.hbTime = parsed.hbTime;
        this.userToken = parsed.userToken;
        this.vigiControlUserId = parsed.vigiControlUserId;

        JSONObject config = json.getJSONObject("Config");
        this.controlTiempoPrevioRonda = config.optBoolean("controlTiempoPrevioRonda", false);
        this.tiempoPrevioRonda = config.optInt("tiempoPrevioRonda", 0);
        this.version = config.optString("version", "");
    }

    public boolean isUnallocatedAccount() {
        return unallocatedAccount;
    }

    public void setUnallocatedAccount(boolean unallocatedAccount) {
        this.unallocatedAccount = unallocatedAccount;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getPuerto() {
        return puerto;
    }

    public void setPuerto(String puerto) {
        this.puerto = puerto;
    }

    public String getSmsTel() {
        return smsTel;
    }

    public void setSmsTel(String smsTel) {
        this.smsTel = smsTel;
    }

    public String getCallTel() {
        return callTel;
    }

    public void setCallTel(String callTel) {
        this.callTel = callTel;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public int getCarreteHabilitado() {
        return carreteHabilitado;
    }

    public void setCarreteHabilitado(int carreteHabilitado) {
        this.carreteHabilitado = carreteHabilitado;
    }

    public String getSosAlarmCode() {
        return sosAlarmCode;
    }

    public void setSosAlarmCode(String sosAlarmCode) {
        this.sosAlarmCode = sosAlarmCode;
    }

    public String getSosCancelAlarmCode() {
        return sosCancelAlarmCode;
    }

    public void setSosCancelAlarmCode(String sosCancelAlarmCode) {
        this.sosCancelAlarmCode = sosCancelAlarmCode;
    }

    public String getManAliveAlarmCode() {
        return manAliveAlarmCode;
    }

    public void setManAliveAlarmCode(String manAliveAlarmCode) {
        this.manAliveAlarmCode = manAliveAlarmCode;
    }

    public String getTestAlarmCode() {
        return testAlarmCode;
    }

    public void setTestAlarmCode(String testAlarmCode) {
        this.testAlarmCode = testAlarmCode;
    }

    public String getNewsAlarmCode() {
        return newsAlarmCode;
    }

    public void setNewsAlarmCode(String newsAlarmCode) {
        this.newsAlarmCode = newsAlarmCode;
    }

    public String getArrivalAlarmCode() {
        return arrivalAlarmCode;
    }

    public void setArrivalAlarmCode(String arrivalAlarmCode) {
        this.arrivalAlarmCode = arrivalAlarmCode;
    }

    public String getDepartureAlarmCode() {
        return departureAlarmCode;
    }

    public void setDepartureAlarmCode(String departureAlarmCode) {
        this.departureAlarmCode = departureAlarmCode;
    }

    public String getStartedListeningBeaconAlarmCode() {
        return startedListeningBeaconAlarmCode;
    }

    public void setStartedListeningBeaconAlarmCode(String startedListeningBeaconAlarmCode) {
        this.startedListeningBeaconAlarmCode = startedListeningBeaconAlarmCode;
    }

    public String getStoppedListeningBeaconAlarmCode() {
        return stoppedListeningBeaconAlarmCode;
    }

    public void setStoppedListeningBeaconAlarmCode(String stoppedListeningBeaconAlarmCode) {
        this.stoppedListeningBeaconAlarmCode = stoppedListeningBeaconAlarmCode;
    }

    public String getUserLoginAlarmCode() {
        return userLoginAlarmCode;
    }

    public void setUserLoginAlarmCode(String userLoginAlarmCode) {
        this.userLoginAlarmCode = userLoginAlarmCode;
    }

    public String getUserLogoutAlarmCode() {
        return userLogoutAlarmCode;
    }

    public void setUserLogoutAlarmCode(String userLogoutAlarmCode) {
        this.userLogoutAlarmCode = userLogoutAlarmCode;
    }

    public String getNoMoveAlarmCode() {
        return noMoveAlarmCode;
    }

    public void setNoMoveAlarmCode(String noMoveAlarmCode) {
        this.noMoveAlarmCode = noMoveAlarmCode;
    }

    public int getManAliveOfflineRandomMin() {
        return manAliveOfflineRandomMin;
    }

    public void setManAliveOfflineRandomMin(int manAliveOfflineRandomMin) {
        this.manAliveOfflineRandomMin = manAliveOfflineRandomMin;
    }

    public int getManAliveOfflineRandomMax() {
        return manAliveOfflineRandomMax;
    }

    public void setManAliveOfflineRandomMax(int manAliveOfflineRandomMax) {
        this.manAliveOfflineRandomMax = manAliveOfflineRandomMax;
    }

    public int getNoMoveEnabled() {
        return noMoveEnabled;
    }

    public void setNoMoveEnabled(int noMoveEnabled) {
        this.noMoveEnabled = noMoveEnabled;
    }

    public int getNoMoveDispersion() {
        return noMoveDispersion;
    }

    public void setNoMoveDispersion(int noMoveDispersion) {
        this.noMoveDispersion = noMoveDispersion;
    }

    public int getNoMoveTimeForAlarm() {
        return noMoveTimeForAlarm;
    }

    public void setNoMoveTimeForAlarm(int noMoveTimeForAlarm) {
        this.noMoveTimeForAlarm = noMoveTimeForAlarm;
    }

    public JSONObject getConfig() {
        return config;
    }

    public void setConfig(JSONObject config) {
        this.config = config;
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getSmartTrackId() {
        return smartTrackId;
    }

    public void setSmartTrackId(String smartTrackId) {
        this.smartTrackId = smartTrackId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getCheckpointDistance() {
        return checkpointDistance;
    }

    public void setCheckpointDistance(int checkpointDistance) {
        this.checkpointDistance = checkpointDistance;
    }

    public int getManAliveWaitForUserSeconds() {
        return manAliveWaitForUserSeconds;
    }

    public void setManAliveWaitForUserSeconds(int manAliveWaitForUserSeconds) {
        this.manAliveWaitForUserSeconds = manAliveWaitForUserSeconds;
    }

    public int getManAliveEnabled() {
        return manAliveEnabled;
    }

    public void setManAliveEnabled(int manAliveEnabled) {
        this.manAliveEnabled = manAliveEnabled;
    }

    public int getTrackingEnabled() {
        return trackingEnabled;
    }

    public void setTrackingEnabled(int trackingEnabled) {
        this.trackingEnabled = trackingEnabled;
    }

    public int getTrackingDistance() {
        return trackingDistance;
    }

    public void setTrackingDistance(int trackingDistance) {
        this.trackingDistance = trackingDistance;
    }

    public int getTrackingTime() {
        return trackingTime;
    }

    public void setTrackingTime(int trackingTime) {
        this.trackingTime = trackingTime;
    }

    public boolean isHbControl() {
        return hbControl;
    }

    public void setHbControl(boolean hbControl) {
        this.hbControl = hbControl;
    }

    public int getHbTime() {
        return hbTime;
    }

    public void setHbTime(int hbTime) {
        this.hbTime = hbTime;
    }

    public String getUserToken() {
        return userToken;
    }

    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }

    public String getVigiControlUserId() {
        return vigiControlUserId;
    }

    public void setVigiControlUserId(String vigiControlUserId) {
        this.vigiControlUserId = vigiControlUserId;
    }

    public boolean isControlTiempoPrevioRonda() {
        return controlTiempoPrevioRonda;
    }

    public int getTiempoPrevioRonda() {
        return tiempoPrevioRonda;
    }

    public String getversion() {
        return version;
    }
}
