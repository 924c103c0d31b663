package com.renvatro.android.vigicontrol.networking.retrofit;

import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The guard's assignments (table m_asignacion_movil).
 */
public interface AssignService {

    /**
     * {"success":true,"rows":[...]} (AppParams.REST_ASSIGNS).
     */
    @GET("Rest/search/m_asignacion_movil")
    Call<JsonObject> getAssigns(@Query("filter") String filter, @Query("_dc") String dc);
}
