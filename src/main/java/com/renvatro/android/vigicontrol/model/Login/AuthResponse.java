package com.renvatro.android.vigicontrol.model.Login;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

/**
 * Body of the login-config reply, the same reply Login(JSONObject) parses: STATUS, the Config
 * object and the SmartTrack object (kept as JSON so every key reaches the parser). It is only read
 * back through Gson (MetadataHelper.processLoginResponse), so it has no getters.
 */
public class AuthResponse {

    @SerializedName("STATUS")
    private String status;

    @SerializedName("Config")
    private JsonObject config;

    @SerializedName("SmartTrack")
    private JsonObject smartTrack;
}
