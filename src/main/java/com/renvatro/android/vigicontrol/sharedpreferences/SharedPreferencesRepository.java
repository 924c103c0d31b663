/*
 * Exposes the app's saved settings and session values as static typed getters and setters, each
 * bound to one SharedPreferencesManager.Key. Every method forwards to one manager instance,
 * fetched once when the class loads, so callers never hold the manager and all values go through
 * the same store. Reads either pass an explicit fallback, such as an empty string, a fixed text or
 * "0,0" for the location, or use the manager's one-argument getter. The last location is the only
 * value with structure: it is written as one comma-joined string and read back by splitting it.
 */
package com.renvatro.android.vigicontrol.sharedpreferences;

import android.location.Location;

import java.util.Arrays;
import java.util.List;

public class SharedPreferencesRepository {

    /**
     * Used by every accessor and assigned only in the static block below, so it is set before any
     * static method of this class can run.
     */
    private static SharedPreferencesManager mSharedPreferencesManager;


    static {
        // Runs once at class initialization, so SharedPreferencesManager.getInstance() must
        // already be callable the first time any method here is used.
        mSharedPreferencesManager=SharedPreferencesManager.getInstance();
    }



    public static void setAnimateAssignBtnHome(boolean val){
        mSharedPreferencesManager.put(SharedPreferencesManager.Key.ANIMATE_ASSIGN_BUTTON_HOME,val);
    }


    public static boolean getAnimateAssignBtnHome(){
        return  mSharedPreferencesManager.getBoolean(SharedPreferencesManager.Key.ANIMATE_ASSIGN_BUTTON_HOME);
    }

    //-------------------------------------------------------------------
    //               ACCOUNT SELECTION
    //-------------------------------------------------------------------
    public static String getTokenForSelector(){
        // Uses the manager's one-argument getString, so the result for an unset key is whatever
        // that getter returns by default, not a fallback chosen here.
        return  mSharedPreferencesManager.getString(SharedPreferencesManager.Key.TOKEN_FOR_SELECTOR);
    }

    public static void setTokenForSelector(String val){
        mSharedPreferencesManager.put(SharedPreferencesManager.Key.TOKEN_FOR_SELECTOR,val);
    }

    public static String getAccountIdForSelector(){
        return  mSharedPreferencesManager.getString(SharedPreferencesManager.Key.ACCOUNTID_FOR_SELECTOR);
    }

    public static void setAccountIdForSelector(String val){
        mSharedPreferencesManager.put(SharedPreferencesManager.Key.ACCOUNTID_FOR_SELECTOR,val);
    }

    public static String getNameForSelector(){
        return  mSharedPreferencesManager.getString(SharedPreferencesManager.Key.NAME_FOR_SELECTOR);
    }

    public static void setNameForSelector(String val){
        mSharedPreferencesManager.put(SharedPreferencesManager.Key.NAME_FOR_SELECTOR,val);
    }

    public static String getSmartTrackIdForSelector(){
        return  mSharedPreferencesManager.getString(SharedPreferencesManager.Key.SMARTRACKID_FOR_SELECTOR);
    }

    public static void setSmartTrackIdForSelector(String val){
        mSharedPreferencesManager.put(SharedPreferencesManager.Key.SMARTRACKID_FOR_SELECTOR,val);
    }

    public static String getVigiControlUserId(){
        // Stored as a String under its own key, separate from the long kept by setLastUserID.
        return  mSharedPreferencesManager.getString(SharedPreferencesManager.Key.VIGICONTROL_USER_ID);
    }

    public static void setVigiControlUserId(String val){
        mSharedPreferencesManager.put(SharedPreferencesManager.Key.VIGICONTROL_USER_ID,val);
    }


    //-------------------------------------------------------------------
    //              OBJECTIVE
    //-------------------------------------------------------------------

    public static boolean getObjectiveSelectedByUser(){
        // Reads OBJETIVE_SELECTED_BY_USER, which is a different key from the OBJETIVE_SELECTED
        // flag behind isObjectiveSelected, so the two can hold different values.
        return  mSharedPreferencesManager.getBoolean(SharedPreferencesManager.Key.OBJETIVE_SELECTED_BY_USER);
    }

    public static String getObjectiveName(){
        return mSharedPreferencesManager.getString(SharedPreferencesManager.Key.OBJETIVE_NAME);
    }

    public static void setObjectiveName(String val){
        mSharedPreferencesManager.put(SharedPreferencesManager.Key.OBJETIVE_NAME,val);
    }


    /**
     * Writes the key that getObjectiveSelectedByUser reads, despite the differing spelling of the
     * two method names.
     */
    public static void setObjetiveSelectedByUser(boolean val){
        mSharedPreferencesManager.put(SharedPreferencesManager.Key.OBJETIVE_SELECTED_BY_USER,val);
    }

    //-------------------------------------------------------------------
    //                 SETTINGS
    //-------------------------------------------------------------------




    //-------------------------------------------
    //--------- SMS
    //-------------------------------------------
    public static boolean getSmsEnabled(){
        return mSharedPreferencesManager.getBoolean(SharedPreferencesManager.Key.SETTINGS_SMS_ENABLED);
    }

    public static void setSmsEnabled(boolean val){
        mSharedPreferencesManager.put(SharedPreferencesManager.Key.SETTINGS_SMS_ENABLED,val);
    }

    //Location -> latitude
    public static double getLatitudeLastLocation() {

        // The stored text has the form latitude,longitude,accuracy,provider, as written by
        // setLastLocation, and the "0,0" fallback has two parts, so index 0 holds the latitude in
        // both cases.
        String[] latlng = mSharedPreferencesManager.getString(SharedPreferencesManager.Key.LAST_LOCATION, "0,0").split(",");

        List<String> latlngList =  Arrays.asList(latlng);

        String val = latlngList.get(0);

        // Example: "40.5,-3.7,12.0,gps" gives 40.5, and with nothing stored the fallback gives
        // 0.0. Text that is not a number in the first part makes parseDouble throw
        // NumberFormatException.
        return Double.parseDouble(val);

    }

    public static double getLongitudeLastLocation() {

        String[] latlng = mSharedPreferencesManager.getString(SharedPreferencesManager.Key.LAST_LOCATION, "0,0").split(",");

        List<String> latlngList =  Arrays.asList(latlng);

        // Index 1 is the longitude, so "40.5,-3.7,12.0,gps" gives -3.7. Stored text with no comma
        // has no index 1, and get then throws IndexOutOfBoundsException.
        String val = latlngList.get(1);

        return Double.parseDouble(val);

    }

    public static void setLastLocation(Location location) {

        // The two getters above read only the first two parts, so latitude and longitude must stay
        // first and in that order. Example: latitude 40.5, longitude -3.7, accuracy 12.0 and
        // provider gps give "40.5,-3.7,12.0,gps". String.valueOf may write a double in exponent
        // form such as 1.0E-4, which parseDouble reads back. location must not be null.
        String latlng = String.valueOf(location.getLatitude()) + ","
                + String.valueOf(location.getLongitude()) + ","
                + String.valueOf(location.getAccuracy()) + ","
                + location.getProvider();

        mSharedPreferencesManager.put(SharedPreferencesManager.Key.LAST_LOCATION, latlng);

    }

    public static String getLatLngAccount() {

        // Returned exactly as the caller stored it. Unlike the last location, nothing here splits
        // or parses it.
        return mSharedPreferencesManager.getString(SharedPreferencesManager.Key.ACCOUNT_LAT_LNG);

    }

    public static void setLatLngAccount(String latLng) {

        mSharedPreferencesManager.put(SharedPreferencesManager.Key.ACCOUNT_LAT_LNG, latLng);

    }


    public static  String getGoogleApiKey(){
        // The fixed text passed here is returned until setGoogleApiKey has saved a value.
        return  mSharedPreferencesManager.getString(SharedPreferencesManager.Key.GOOGLE_API_KEY, "YOUR_GOOGLE_API_KEY");
    }

    public static void setGoogleApiKey(String val){
         mSharedPreferencesManager.put(SharedPreferencesManager.Key.GOOGLE_API_KEY,val);
    }


    public static void setConfig(String configPropertiesJson) {
        mSharedPreferencesManager.put(SharedPreferencesManager.Key.CONFIG, configPropertiesJson);
    }

    public static String getConfig(){
        // The config JSON is kept as raw text and is not parsed or checked here. An empty string
        // comes back when nothing is set.
        return mSharedPreferencesManager.getString(SharedPreferencesManager.Key.CONFIG,"");
    }

    public static void setUsuIdkey(String usuIdkey) {
        mSharedPreferencesManager.put(SharedPreferencesManager.Key.USU_IDKEY, usuIdkey);
    }

    public static String getUsuIdkey(){
        return mSharedPreferencesManager.getString(SharedPreferencesManager.Key.USU_IDKEY, "");
    }

    public static void setLastUserName(String lastUserName) {

        mSharedPreferencesManager.put(SharedPreferencesManager.Key.LAST_USER_NAME, lastUserName);

    }

    public static String getLastUserName(){

        return mSharedPreferencesManager.getString(SharedPreferencesManager.Key.LAST_USER_NAME, "");

    }

    public static void setLastUser(String lastUser) {

        mSharedPreferencesManager.put(SharedPreferencesManager.Key.LAST_USER, lastUser);

    }

    public static String getLastUser(){

        return mSharedPreferencesManager.getString(SharedPreferencesManager.Key.LAST_USER, "");

    }

    public static void setLastUserID(long userID) {

        // Stored as a long. The getter below uses the one-argument getLong, so an unset key gives
        // that getter's default.
        mSharedPreferencesManager.put(SharedPreferencesManager.Key.LAST_USER_ID, userID);

    }

    public static long getLastUserID(){

        return mSharedPreferencesManager.getLong(SharedPreferencesManager.Key.LAST_USER_ID);

    }

    public static boolean isPost() {
        // No fallback is passed, so an unset IS_POST gives the manager's default boolean.
        return mSharedPreferencesManager.getBoolean(SharedPreferencesManager.Key.IS_POST);
    }

    public static void setUserToken(String token) {
        mSharedPreferencesManager.put(SharedPreferencesManager.Key.SESION_TOKEN, token);
    }

    public static  String getUserToken() {
        // The fallback is the same text as AppParams.OAUTH, so before setUserToken runs this
        // returns the value the REST paths already carry.
        return mSharedPreferencesManager.getString(SharedPreferencesManager.Key.SESION_TOKEN, "YOUR_OAUTH_TOKEN");
    }

    public static void setRouteInProgress(String in_progess_route){
        mSharedPreferencesManager.put(SharedPreferencesManager.Key.ROUTE_IN_PROGRESS, in_progess_route);
    }

    public static String getRouteInProgress() {
        return mSharedPreferencesManager.getString(SharedPreferencesManager.Key.ROUTE_IN_PROGRESS, "");
    }

    public static void setLastRoute(String route){
        mSharedPreferencesManager.put(SharedPreferencesManager.Key.LAST_ROUTE, route);
    }

    public static String getLastRoute() {
        return mSharedPreferencesManager.getString(SharedPreferencesManager.Key.LAST_ROUTE, "");
    }

    public static void setRouteInitTs(long value){
        // Pairs with setRouteDuration, and both are read without an explicit fallback.
        mSharedPreferencesManager.put(SharedPreferencesManager.Key.ROUTE_INIT_TS, value);
    }

    public static long getRouteInitTs(){
        return mSharedPreferencesManager.getLong(SharedPreferencesManager.Key.ROUTE_INIT_TS);
    }

    public static void setRouteDuration(int value){
        mSharedPreferencesManager.put(SharedPreferencesManager.Key.ROUTE_DURATION, value);
    }

    public static int getRouteDuration(){
        return mSharedPreferencesManager.getInt(SharedPreferencesManager.Key.ROUTE_DURATION);
    }

    public static void setControlTiempoPrevioRonda(boolean valor) {
        // A boolean switch stored next to the int written by setTiempoPrevioRonda, under a
        // separate key.
        mSharedPreferencesManager.put(SharedPreferencesManager.Key.CONTROL_TIEMPO_PREVIO_RONDA, valor);
    }

    public static boolean getControlTiempoPrevioRonda(){
        return mSharedPreferencesManager.getBoolean(SharedPreferencesManager.Key.CONTROL_TIEMPO_PREVIO_RONDA);
    }

    public static void setTiempoPrevioRonda(int value) {
        mSharedPreferencesManager.put(SharedPreferencesManager.Key.TIEMPO_PREVIO_RONDA, value);
    }

    public static int getTiempoPrevioRonda() {
        return mSharedPreferencesManager.getInt(SharedPreferencesManager.Key.TIEMPO_PREVIO_RONDA);
    }

    public static void setRingtoneRonda(String ringtoneUri) {
        // Stored as a plain string. getRingtoneRonda returns an empty string when none is set, so
        // callers must treat empty as no choice.
        mSharedPreferencesManager.put(SharedPreferencesManager.Key.RINGTONE_RONDA, ringtoneUri);
    }

    public static String getRingtoneRonda() {
        return mSharedPreferencesManager.getString(SharedPreferencesManager.Key.RINGTONE_RONDA,"");
    }

    public static void setPackageVersion(String packageVersion){
        mSharedPreferencesManager.put(SharedPreferencesManager.Key.PACKAGE_VERSION, packageVersion);
    }

    public static String getPackageVersion(){
        return mSharedPreferencesManager.getString(SharedPreferencesManager.Key.PACKAGE_VERSION, "0.0.0.0");
    }

    public static void setAccountId(String accountId){
        mSharedPreferencesManager.put(SharedPreferencesManager.Key.ACCOUNT_ID, accountId);
    }

    public static String getAccountId(){
        return mSharedPreferencesManager.getString(SharedPreferencesManager.Key.ACCOUNT_ID, "0.0.0.0");
    }

    public static void setUuidImei(String uuidImei){
        mSharedPreferencesManager.put(SharedPreferencesManager.Key.UUID_IMEI, uuidImei);
    }

    public static String getUuidImei(){
        return mSharedPreferencesManager.getString(SharedPreferencesManager.Key.UUID_IMEI, "");
    }

    /**
     * The value comes before the key, which is the reverse of the manager's put(key, val). Any Key
     * may be written through this method.
     */
    public static void setString(String val, SharedPreferencesManager.Key key){
        mSharedPreferencesManager.put(key,val);
    }

    public static String getString( SharedPreferencesManager.Key key){
        // Passes an empty-string fallback, unlike the one-argument string getters above.
        return mSharedPreferencesManager.getString(key,"");
    }

    public static int getDefaultTrackingEnabled(){
        // Read as an int with no fallback and no setter in this class.
        return mSharedPreferencesManager.getInt(SharedPreferencesManager.Key.PARAMETER_TRACKING_ENABLED);
    }

    public static String getObjectives(){
        return  mSharedPreferencesManager.getString(SharedPreferencesManager.Key.OBJETIVES);
    }

    public static void setObjetives(String Objectives){
         mSharedPreferencesManager.put(SharedPreferencesManager.Key.OBJETIVES,Objectives);
    }


    public static void setObjectiveSelected(Boolean ObjectiveStatus){
        // booleanValue() unboxes first, so a null argument throws NullPointerException before
        // anything is written.
        mSharedPreferencesManager.put(SharedPreferencesManager.Key.OBJETIVE_SELECTED, ObjectiveStatus.booleanValue());
    }

    public static boolean isObjectiveSelected(){
        return mSharedPreferencesManager.getBoolean(SharedPreferencesManager.Key.OBJETIVE_SELECTED);
    }

    public static boolean getCallbackStateBand(){
       return mSharedPreferencesManager.getBoolean(SharedPreferencesManager.Key.CALLBACK_STATE_BAND);
    }

    public static void setCallbackStateBand(boolean b){
        mSharedPreferencesManager.put(SharedPreferencesManager.Key.CALLBACK_STATE_BAND,b);
    }

}
