package com.renvatro.android.vigicontrol.networking.retrofit;

import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * Posts a prepared body to any URL of the app's server (used by the packet senders).
 */
public interface GenericService {

    @POST
    Call<Object> postJson(@Url String url, @Body RequestBody body);
}
