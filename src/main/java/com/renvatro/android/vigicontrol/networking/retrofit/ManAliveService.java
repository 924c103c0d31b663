package com.renvatro.android.vigicontrol.networking.retrofit;

import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The man-alive schedule.
 */
public interface ManAliveService {

    /**
     * {"success":true,"next":&lt;epoch ms of the next man-alive check&gt;,...}
     */
    @GET("Rest/ManAlive/next")
    Call<JsonObject> getNextManAlive(@Query("accountId") String accountId, @Query("userId") String userId,
                                     @Query("deviceId") String deviceId);
}
