package com.renvatro.android.vigicontrol.networking.retrofit;

import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The dealer's accounts (objectives) and the move of this device to one of them.
 */
public interface ObjectiveSwitchService {

    /**
     * {"rows":[{"cue_iid","cue_cnombre","cue_cLatLng"}...]}; used with the clean client, the token
     * is the dealer's.
     */
    @GET("Rest/search/VC_Accounts")
    Call<JsonObject> getAccountByDealer(@Query("Oauth_Token") String token, @Query("filter") String filter);

    /**
     * Moves the device (its SmartTrack record, AppParams.REST_SMART_TRACK) to the account;
     * {"success":true|false}.
     */
    @FormUrlEncoded
    @PUT("Rest/SmartTrack/{smartTrackId}")
    Call<JsonObject> setAccount(@Field("idcuenta") String accountId, @Path("smartTrackId") String smartTrackId);
}
