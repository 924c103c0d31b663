package com.renvatro.android.vigicontrol.networking.retrofit;

import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The server's parameters (table t_parametros, AppParams.REST_T_PARAMETROS):
 * rows of {par_cnombre, par_cvalor}.
 */
public interface ParameterService {

    @GET("rest/search/t_parametros")
    Call<JsonObject> getParameters(@Query("filter") String filter);
}
