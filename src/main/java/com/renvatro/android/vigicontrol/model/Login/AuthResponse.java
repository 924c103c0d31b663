package com.renvatro.android.vigicontrol.model.Login;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

/**
 * Body of the login-config reply, the same reply Login(JSONObject) parses: STATUS, the Config
 * object and the SmartTrack object (kept as JSON so every key reaches the parser).
 */
public class AuthResponse {

    @SerializedName("STATUS")
    private String status;

    @SerializedName("Config")
    private JsonObject config;

    @SerializedName("SmartTrack")
    private JsonObject smartTrack;

    public String getStatus() {
        return status;
    }

    public JsonObject getConfig() {
        return config;
    }

    public JsonObject getSmartTrack() {
        return smartTrack;
    }
}
