/*
 * Holds app-wide constants: preference store and key names, REST path fragments, image URL
 * templates and local image paths, plus getPath, which picks a writable directory. Static fields
 * initialize in textual order when the class first loads. That is the moment OAUTH is copied into
 * every REST_* string built from it and getPath runs for the PATH_IMAGE_* fields. Many fields are
 * not final, but values built from them are fixed at that point, so assigning OAUTH later changes
 * none of the REST_* strings.
 */
package com.renvatro.android.vigicontrol.utils;

import android.os.Build;
import android.os.Environment;
import android.util.Log;

import com.renvatro.android.vigicontrol.application.RenvaTroApplication;

import java.io.File;

public class AppParams {

    //---------------------------------------------
    public enum CP_STATUS {

        /**
         * Declaration order gives the ordinals 0, 1 and 2, so anything that stores ordinal() or
         * uses compareTo depends on this order.
         */
        INPROGRESS,
        AVAILABLE,
        DONE

    }

    //---------------------------------------------
    public static final String HEART_BEAT_PREFERENCES_NAME = "HEART_BEAT";
    public static final String HEART_BEAT_NEXT_ATTEMPT = "NEXT_ATTEMPT";
    public static final String PARAMETERS_PREFERENCES_NAME = "GLOBAL_PARAMETERS";
    public static String CHECKPOINTS_PREFERENCES_NAME = "CHECKPOINTS";
    public static String FIRST_CONFIG_PREFERENCES_NAME = "CONFIG";
    public static String FIRST_CONFIG_LANGUAGE = "LANGUAGE";
    public static String FIRST_ACCOUNT_SELECTION = "ACCOUNT";
    public static String LOCAL_ROUND_PREFERENCES_NAME = "LOCALROUND";
    public static String OAUTH = "YOUR_OAUTH_TOKEN";
    /**
     * Ends with an empty Oauth_Token= parameter, so the token must be appended by the caller,
     * unlike the REST_* strings below that already include OAUTH.
     */
    public static final String REST_T_PARAMETROS = "/rest/search/t_parametros?Oauth_Token=";
    public static final String PARAMETER_PROTOCOL = "PROTOCOL";
    public static final String KEY_ROUND_TYPE = "com.renvatro.android.vigicontrol.round_type";
    public static final String REST_SMART_TRACK = "/Rest/SmartTrack/";
    public static final String PATH_EXTRA_BUTTONS = "/gallery/vigicontrol/extrabuttons/";
    public static String FIR_PUSH_TOKEN = "PUSH_TOKEN";

    /**
     * Returns the first usable directory, or null if every lookup returns null. With external
     * storage mounted or built in, it tries the external cache directory, then the external
     * storage root. On API 21 and up the app's external files directory replaces the root when it
     * is not null. Otherwise it tries the internal cache directory, then the internal files
     * directory.
     */
    public static String getPath() {
        String path = null;
        // Because of the OR, storage that is not removable is tried even when its state is not
        // MEDIA_MOUNTED.
        if ((Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) || !Environment.isExternalStorageRemovable()) {
            File file = RenvaTroApplication.getAppContext().getExternalCacheDir();
            if (file != null) {
                path = file.getPath();
                Log.d("@-AppParams", "external cache dir: " + path);
            } else {
                file = Environment.getExternalStorageDirectory();
                if (file != null) {
                    path = file.getPath();
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        File filesDir = RenvaTroApplication.getAppContext().getExternalFilesDir(null);
                        // Keeps the storage-root path when getExternalFilesDir returns null.
                        path = filesDir != null ? filesDir.toString() : path;
                    }
                }
            }

        } else {
            File file = RenvaTroApplication.getAppContext().getCacheDir();
            if (file != null) {
                path = file.getPath();
                Log.d("@-AppParams", "cache dir: " + path);
            } else {
                file = RenvaTroApplication.getAppContext().getFilesDir();
                if (file != null) {
                    path = file.getPath();
                }
            }
        }
        return path;
    }

    /**
     * The two modes map onto opposite booleans, so comparing a flag with either constant is the
     * same as testing it for true or false.
     */
    public static boolean SMS_MODE_MANUAL = true;
    public static boolean SMS_MODE_AUTO = false;


    /**
     * {dpi} is a literal token in these templates, and nothing in this class replaces it.
     */
    public static String URL_IMAGE_BACKGROUND = "/ANDROID/background-{dpi}.png";
    public static String URL_IMAGE_BACKGROUND_OLD = "/ANDROID/images.png";
    public static String URL_IMAGE_LOGO = "/ANDROID/logo-{dpi}.png";
    /**
     * Built from getPath() once at class load. If getPath() returns null, string concatenation
     * puts the text null at the start of the path.
     */
    public static String PATH_IMAGE_BACKGROUND = getPath() + "/VigiControl/STBackgroundImage.png";
    public static String PATH_IMAGE_LOGO = getPath() + "/VigiControl/VigiControlLogoImage.png";
    public static String PATH_IMAGE_BACKGROUND_OLD = getPath() + "/VigiControlDownloadedImage.jpg";
    public static int TRACKING_DEFAULT_DISTANCE = 500;
    public static int TRACKING_DEFAULT_TIME = 5;

    //Man Alive
    public static String MAN_ALIVE_PREFERENCES_NAME = "MANALIVE";
    public static String MAN_ALIVE_PATTERNS_PREFERENCES_NAME = "MANALIVEPATTERNS";
    public static String MAN_ALIVE_RINGTONE_PREFERENCES_NAME = "MAN_ALIVE_RINGTONE";
    public static String MAN_ALIVE_OFFLINE_PREFERENCES_NAME = "MANALIVEOFFLINE";
    public static String SERVICE_FOREGROUND_STATE_PREFERENCES_NAME = "FOREGROUND_SERVICE_PREF";

    /**
     * Has three %s slots, filled by String.format in order: Cuentas, FechaDesde and FechaHasta.
     * String.format would read any other % as a format specifier, and this text has none.
     */
    public static String URL_HISTORY_MARK = "/Rest/Search/ReporteHistorico?Cuentas=%s&CodigosAlarmaExcluir=&FechaDesde=%s&FechaHasta=%s&Alertas=&Tipos=&Mostrar=100&OrdenarFecha=DESC&CodigosAlarma=V04,_NC,_NR&rec_cdll=&Origenes=&Estados=&Operador=&table=p_recepcion&TipoCuenta=&gps_cIMEI=&cue_clinea=&usuario=&zona=&rec_iid_from=&onlyRec_iid=&cue_ncuenta=&short=&Autoridades=&Prioridad=&page=1&start=0&limit=50&sort=[{\"property\":\"rec_tfechahora\",\"direction\":\"DESC\"}]";
    /**
     * Concatenated with whatever OAUTH holds when the class loads.
     */
    public static String REST_EVENTS = "/handler/VigiControlAlarmHandler?Oauth_Token="+OAUTH;
    public static String REST_TRACKING = "/Rest/p_posicionesSP/?Oauth_Token="+OAUTH;
    public static String REST_CHECKPOINTS = "/Rest/search/t_checkpoints_VC?Oauth_Token="+OAUTH+"&limit=500&filter=";
    public static String REST_ROUNDS = "/Rest/search/VC_Route?Oauth_Token="+OAUTH+"&filter=";
    public static String REST_ROUNDS_PLANNING = "/Rest/search/VC_Route_Programs?Oauth_Token="+OAUTH+"&filter=";
    public static String REST_ROUND_CHECKPOINTS = "/Rest/search/VC_Route_Checkpoints?Oauth_Token="+OAUTH+"&filter=";
    public static String REST_ASSIGNS = "/Rest/search/m_asignacion_movil?Oauth_Token="+OAUTH+"&filter=";
    /**
     * The single %s fills a path segment before the query string, and OAUTH is already appended.
     */
    public static String REST_ASSIGNS_OBJECT = "/Rest/m_asignacion_movil/%s?Oauth_Token="+OAUTH;
    public static String REST_CUSTOM_REVERSE_GEOCODER = "/Rest/Search/SgGeocodeSearch?";
    public static String REST_CREATE_ROUND = "/Rest/vc_routes/?Oauth_Token="+OAUTH;
    public static String REST_CREATE_CHECKPOINT = "/rest/search/CheckPointCrud?Oauth_Token="+OAUTH;
    public static String REST_DELETE_CHECKPOINT = "/rest/search/CheckPointDelete?Oauth_Token="+OAUTH;
    public static String REST_ADD_CHECKPOINT_TO_ROUND = "/Rest/VC_Route_Checkpoints/?Oauth_Token="+OAUTH;
    public static String REST_LOGIN = "/rest/smarttrack/login?Oauth_Token="+OAUTH+"&Json=";
    /**
     * %5C is the percent-encoded backslash between the two folder names in the path parameter.
     */
    public static String REST_UPLOAD_FILES = "/rest/upload/new?Oauth_Token="+OAUTH+"&search=renvatroMiscFile&path=sharedimages%5Cpostimages";
    public static String REST_MAIL = "/Rest/SmartMailProgram/?Oauth_Token="+OAUTH;
}
