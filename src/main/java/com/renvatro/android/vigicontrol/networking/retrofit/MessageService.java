package com.renvatro.android.vigicontrol.networking.retrofit;

import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The guard's messages (table m_mensajes_movil).
 */
public interface MessageService {

    /**
     * {"success":true,"rows":[{men_iid, usu_iid, men_cremitente, men_casunto, men_mtexto, men_tfecha,
     * men_bleido}...]}; filter e.g. [{"property":"usu_iid","value":"11"}].
     */
    @GET("Rest/search/m_mensajes_movil")
    Call<JsonObject> getMessages(@Query("filter") String filter, @Query("_dc") String dc);

    /**
     * Marks the message read; answers the updated row.
     */
    @PUT("Rest/m_mensajes_movil/{id}/read")
    Call<JsonObject> markRead(@Path("id") String id);
}
