package com.renvatro.android.vigicontrol.networking.retrofit;

import com.google.gson.JsonObject;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * Creates rounds and their checkpoints (AppParams.REST_CREATE_ROUND, REST_ADD_CHECKPOINT_TO_ROUND);
 * answers {"success":true,"rows":[the new row]}.
 */
public interface RoundService {

    @FormUrlEncoded
    @POST
    Call<JsonObject> post(@Url String url, @FieldMap Map<String, String> fields);
}
