package com.renvatro.android.vigicontrol.networking.retrofit;

import com.google.gson.JsonObject;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.PUT;
import retrofit2.http.Path;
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

    /**
     * One assignment, {"success":true,"rows":[{...}]} (AppParams.REST_ASSIGNS_OBJECT).
     */
    @GET("Rest/m_asignacion_movil/{id}")
    Call<JsonObject> getAssign(@Path("id") String id);

    /**
     * Sets the given columns (e.g. asi_nestado) of an assignment; answers the updated row.
     */
    @FormUrlEncoded
    @PUT("Rest/m_asignacion_movil/{id}")
    Call<JsonObject> updateAssign(@Path("id") String id, @FieldMap Map<String, String> fields);
}
