package com.renvatro.android.vigicontrol.networking.retrofit;

import com.google.gson.JsonObject;
import com.renvatro.android.vigicontrol.model.Login.AuthResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Device and guard login.
 */
public interface LoginServiceRF {

    /**
     * The device's configuration (same reply as LoginServiceImpl's login, AppParams.REST_LOGIN).
     *
     * @param json the device description (HomeActivity.getJsonConfig)
     */
    @GET("rest/smarttrack/login")
    Call<AuthResponse> getLoginConfig(@Query("Json") String json);

    /**
     * The guard's login. HTTP 200 answers {"success":true,"User":{id, numericId, user, name, pass, type,
     * usuIcodigo, account, accounts}}; wrong user or password answers 401.
     *
     * @param accountId the account the guard enters ("" for the guard's first account)
     */
    @FormUrlEncoded
    @POST("Rest/VigiControl/Login")
    Call<JsonObject> loginUser(@Field("user") String user, @Field("pass") String pass,
                               @Field("accountId") String accountId);
}
