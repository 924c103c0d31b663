/*
 * Sends a device login to the server as one GET request whose URL carries the device details as
 * percent-encoded JSON, then turns the JSON reply into a Login delivered through a
 * ServiceFinishedListener. The interface overload delegates to the one taking tryHTTPS. That
 * method moves any protocol prefix of the address into the application context, stores the
 * arguments in fields, builds the URL and starts an HttpGetRequest whose callback parses the reply
 * with getLoginFromJson. cancel acts only on the most recently started request, because each login
 * call replaces mHttpGetRequest.
 */
package com.renvatro.android.vigicontrol.service.impl;

import android.net.Uri;
import android.util.Log;

import com.renvatro.android.vigicontrol.application.RenvaTroApplication;
import com.renvatro.android.vigicontrol.model.Login.Login;
import com.renvatro.android.vigicontrol.networking.http.HttpGetRequest;
import com.renvatro.android.vigicontrol.networking.http.HttpRequestListener;
import com.renvatro.android.vigicontrol.service.LoginService;
import com.renvatro.android.vigicontrol.service.ServiceFinishedListener;
import com.renvatro.android.vigicontrol.utils.AppParams;
import com.renvatro.android.vigicontrol.utils.Constants;

import java.util.Formatter;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginServiceImpl implements LoginService {

    private HttpGetRequest mHttpGetRequest;
    private String ip;
    private int port;
    private String telefono;
    private String imei;
    private String modelo;
    private String marca;
    private String version;
    private String tipo;
    private String nombre;
    private String pushToken;

    private ServiceFinishedListener listener;

    @Override
    public void login(final ServiceFinishedListener listener, String m_ip, int m_port, String m_telefono,
                      String m_imei, String m_modelo, String m_marca, String m_version, String m_tipo, String m_nombre) {

        // Passing false makes the URL use the protocol stored in the application context instead
        // of forcing HTTPS.
        login(listener, m_ip, m_port, m_telefono,
                m_imei, m_modelo, m_marca, m_version, m_tipo, m_nombre, false);
    }

    public void login(final ServiceFinishedListener listener, String m_ip, int m_port, String m_telefono,
                      String m_imei, String m_modelo, String m_marca, String m_version, String m_tipo,
                      String m_nombre, final boolean tryHTTPS) {

        // Guarda el protocolo y la ip
        String splited[] = m_ip.split("://");

        if (splited.length > 1){
            RenvaTroApplication.getAppContext().setProtocol(splited[0]);
            m_ip = splited[1];
        }

        // The JSON below reads these fields, not the parameters, so the fields must be assigned
        // first. Each call overwrites the values from the previous login.
        this.ip = m_ip;
        this.listener = listener;
        this.port = m_port;
        this.telefono = m_telefono;
        this.imei = m_imei;
        this.modelo = m_modelo;
        this.marca = m_marca;
        this.version = m_version;
        this.tipo = m_tipo;
        this.nombre = m_nombre;
        this.pushToken = RenvaTroApplication.getAppContext().getPushTokenFromSp();

        StringBuilder urlToCall = new StringBuilder();
        // The Formatter writes into urlToCall, so the JSON appended after format() lands at the
        // end of the same builder.
        Formatter f = new Formatter(urlToCall, Locale.US);
        JSONObject jsonObject;

        try {
            jsonObject = new JSONObject();
            jsonObject.put("Telefono", telefono);
            jsonObject.put("Imei", imei);
            jsonObject.put("Modelo", modelo);
            jsonObject.put("Marca", marca);
            jsonObject.put("Version", version);
            jsonObject.put("Tipo", tipo);
            jsonObject.put("Nombre", nombre);
            jsonObject.put("pushToken", pushToken);
            jsonObject.put("AppType", RenvaTroApplication.getAppContext().getAppType());

            f.format((tryHTTPS ? Constants.PROTOCOL_HTTPS : RenvaTroApplication.getAppContext().getProtocol())
                    + "://" + this.ip.replace(" ", "").toLowerCase(Locale.US) + ":" + m_port
                    + AppParams.REST_LOGIN);
            // Uri.encode percent-encodes the braces, quotes and colons of the JSON so it can
            // travel inside the URL.
            urlToCall.append(Uri.encode(jsonObject.toString()));

            Log.i("LOGIN", urlToCall.toString());
        }
        catch (Exception e){
            // Any failure while building the request reports error() and sends nothing. Unlike the
            // callback below, this call has no null check, so listener must be non-null here.
            listener.error();
            return;
        }

        // There are four outcomes. A successful parse calls finished(login). An unallocated
        // account calls finished with an empty Login. A malformed reply calls finished(null). A
        // transport failure calls error().
        mHttpGetRequest = new HttpGetRequest(urlToCall.toString(), new HttpRequestListener() {
            @Override
            public void onRequestFinished(boolean success, String response) {
                if (success) {
                    JSONObject respJSONObject;
                    Login login;
                    try {
                        respJSONObject = new JSONObject(response);
                        Log.d("JSON", response);
                        login = getLoginFromJson(respJSONObject);

                        //Cuenta no asignada
                        if(login.isUnallocatedAccount())
                            if (listener != null) {
                                // The caller receives a new, empty Login rather than the parsed
                                // one, so none of the returned configuration reaches it.
                                listener.finished(new Login());
                                return;
                            }

                        if (listener != null) {
                            listener.finished(login);
                        }
                    } catch (JSONException e) {
                        // A parse failure is reported through finished(null), which keeps it
                        // distinct from a network failure, reported through error().
                        Log.d("Error parsing login ", e.getMessage());
                        if (listener != null) {
                            listener.finished(null);
                        }
                    }
                } else {
                    if (listener != null) {
                        listener.error();
                    }
                }
            }

            @Override
            public void onProgressUpdated(int percentDone) {

            }
        });

        mHttpGetRequest.execute();
    }

    /**
     * Requires the objects "Config" and "SmartTrack", plus "idcuenta" and "nombre" inside
     * SmartTrack; any of these missing throws JSONException. Every other key falls back to a
     * default.
     */
    public Login getLoginFromJson(JSONObject jsonRespuesta) throws JSONException {

        Login login = new Login();

        login.setUnallocatedAccount(false);
        if(jsonRespuesta.has("STATUS"))
        {
            String value = jsonRespuesta.getString("STATUS");
            // STATUS "CTANOASIGN" only sets a flag. Parsing continues, so even that reply must
            // contain Config and SmartTrack, or the method throws.
            if (value.equals("CTANOASIGN")) {
                login.setUnallocatedAccount(true);
            }
        }

        // Config
        JSONObject config = jsonRespuesta.getJSONObject("Config");

        // The ip and port are not read from the reply; they are always set to "" and "0".
        login.setIp("");
        login.setPuerto("0");
        // The "+" is stripped, so "+34600111222" becomes "34600111222".
        login.setSmsTel(config.optString("smsTel", "").replace("+", ""));
        login.setCallTel(config.optString("TELCRA", ""));
        login.setEmail(config.optString("email", ""));
        login.setImage(config.optString("images", ""));
        login.setCarreteHabilitado(config.optInt("CarreteHabilitado", 0));

        // Eventos y configuraciones
        login.setSosAlarmCode(Constants.EVENT_ALARM_SOS);
        // These event codes, and the SOS code above them, are fixed values from Constants and are
        // not read from the reply.
        login.setSosCancelAlarmCode(Constants.EVENT_ALARM_SOS_CANCEL);
        login.setManAliveAlarmCode(Constants.EVENT_ALARM_ALIVE);
        login.setTestAlarmCode(Constants.EVENT_ALARM_TEST);
        login.setNewsAlarmCode(Constants.EVENT_ALARM_NEWS);
        login.setArrivalAlarmCode(Constants.EVENT_ALARM_ARRIVAL);
        login.setDepartureAlarmCode(Constants.EVENT_ALARM_DEPARTURE);
        login.setStartedListeningBeaconAlarmCode(Constants.EVENT_BEACON_START);
        login.setStoppedListeningBeaconAlarmCode(Constants.EVENT_BEACON_STOP);
        login.setUserLoginAlarmCode(Constants.EVENT_USER_LOGIN);
        login.setUserLogoutAlarmCode(Constants.EVENT_USER_LOGOUT);
        login.setNoMoveAlarmCode(Constants.EVENT_ALARM_NOMOVE);
        // Defaults of 10 and 30 apply when Config omits the offline man-alive random bounds.
        login.setManAliveOfflineRandomMin(config.optInt("manAliveOfflineRandomMin", 10));
        login.setManAliveOfflineRandomMax(config.optInt("manAliveOfflineRandomMax", 30));
        // The no-move values are set from Config first (defaults 0, 500 and 15) so they can act as
        // fallbacks further down.
        login.setNoMoveEnabled(config.optInt("controlDistanciaEnabled", 0));
        login.setNoMoveDispersion(config.optInt("dispercionAdmitida", 500));
        login.setNoMoveTimeForAlarm(config.optInt("tiempoControlSinMovimiento", 15));

        login.setConfig(config);

        // Smarttrack
        JSONObject smarttrack = jsonRespuesta.getJSONObject("SmartTrack");
        // getLong followed by String.valueOf turns 123 into "123". A value that cannot be read as
        // a number throws.
        login.setAccountId(String.valueOf(smarttrack.getLong("idcuenta")));

        if (smarttrack.has("smarttrackId")) {
            login.setSmartTrackId(String.valueOf(smarttrack.getLong("smarttrackId")));
        }

        login.setName(smarttrack.getString("nombre"));

        login.setCheckpointDistance(5);

        // If SmartTrack has its own "config", the man-alive, tracking and heartbeat settings come
        // from it. Otherwise they come from Config, with heartbeat off and both identifiers null.
        if (smarttrack.has("config")) {

            JSONObject smarttrackConfig = smarttrack.getJSONObject("config");
            // optInt without a default yields 0 when the key is absent, which overwrites the
            // CarreteHabilitado value read from Config.
            login.setCarreteHabilitado(smarttrackConfig.optInt("CarreteHabilitado"));
            // Minutes become seconds: manAliveTimeSpan 3 gives 180, and an absent key gives 2 × 60
            // = 120.
            login.setManAliveWaitForUserSeconds(smarttrackConfig.optInt("manAliveTimeSpan", 2) * 60);
            login.setManAliveEnabled(smarttrackConfig.optInt("manAliveEnabled", 0));
            login.setTrackingEnabled(smarttrackConfig.optInt("trackingEnabled", 0));
            login.setTrackingDistance(smarttrackConfig.optInt("trackingDistance", 500));
            login.setTrackingTime(smarttrackConfig.optInt("trackingTime", 300));
            login.setHbControl(smarttrackConfig.optBoolean("HBcontrol", false));
            login.setHbTime(smarttrackConfig.optInt("HBtime", 0));
            // userToken is read from the SmartTrack object itself, while vigicontrolUserId comes
            // from its nested config.
            login.setUserToken(smarttrack.optString("userToken", null));
            login.setVigiControlUserId(smarttrackConfig.optString("vigicontrolUserId", null));

            // The fallback order is the SmartTrack config value, then the Config value, then the
            // built-in default. For example, if Config has dispercionAdmitida 300 and the
            // SmartTrack config lacks it, the result is 300.
            login.setNoMoveEnabled(smarttrackConfig.optInt("controlDistanciaEnabled", login.getNoMoveEnabled()));
            login.setNoMoveDispersion(smarttrackConfig.optInt("dispercionAdmitida", login.getNoMoveDispersion()));
            login.setNoMoveTimeForAlarm(smarttrackConfig.optInt("tiempoControlSinMovimiento", login.getNoMoveTimeForAlarm()));
        }
        else {
            login.setManAliveWaitForUserSeconds(config.optInt("manAliveTimeSpan", 2) * 60);
            login.setManAliveEnabled(config.optInt("manAliveEnabled", 0));
            login.setTrackingEnabled(config.optInt("trackingEnabled", 0));
            login.setTrackingDistance(config.optInt("trackingDistance", 500));
            login.setTrackingTime(config.optInt("trackingTime", 300));

            // These reread the same Config keys, using the current values as defaults, so the
            // values set earlier from Config stay unchanged.
            login.setNoMoveEnabled(config.optInt("controlDistanciaEnabled", login.getNoMoveEnabled()));
            login.setNoMoveDispersion(config.optInt("dispercionAdmitida", login.getNoMoveDispersion()));
            login.setNoMoveTimeForAlarm(config.optInt("tiempoControlSinMovimiento", login.getNoMoveTimeForAlarm()));

            login.setHbControl(false);
            login.setHbTime(0);
            login.setUserToken(null);
            login.setVigiControlUserId(null);
        }

        return login;
    }

    @Override
    public void cancel() {
        // Before the first login there is no request, so cancel does nothing.
        if (mHttpGetRequest != null) {
            mHttpGetRequest.cancel();
        }
    }

}
