package com.renvatro.android.vigicontrol.networking.retrofit;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Resends buffered rows (offline buffer).
 */
public interface EventService {

    /**
     * An event, to the events handler (AppParams.REST_EVENTS).
     */
    @POST("handler/VigiControlAlarmHandler")
    Call<ResponseBody> sendEvent(@Body RequestBody body);

    /**
     * A position, to the positions table (AppParams.REST_TRACKING).
     */
    @POST("Rest/p_posicionesSP/")
    Call<ResponseBody> sendTrack(@Body RequestBody body);
}
