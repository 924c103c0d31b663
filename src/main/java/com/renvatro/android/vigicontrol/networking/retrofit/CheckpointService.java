package com.renvatro.android.vigicontrol.networking.retrofit;

import com.renvatro.android.vigicontrol.model.CheckPointResponse;
import com.renvatro.android.vigicontrol.model.CheckpointUpdate;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Checkpoints and rounds. filter is a JSON array of {"property","value"}; dc is a cache breaker
 * (the current time in ms).
 */
public interface CheckpointService {

    /**
     * Rounds (AppParams.REST_ROUNDS).
     */
    @GET("Rest/search/VC_Route")
    Call<ResponseBody> getRoutes(@Query("filter") String filter, @Query("_dc") String dc);

    /**
     * Checkpoints (AppParams.REST_CHECKPOINTS).
     */
    @GET("Rest/search/t_checkpoints_VC")
    Call<CheckPointResponse> getCheckPoints(@Query("filter") String filter, @Query("_dc") String dc);

    @GET("Rest/search/t_checkpoints_VC")
    Call<CheckPointResponse> getCheckPointsLimits(@Query("filter") String filter, @Query("_dc") String dc,
                                                  @Query("limit") String limit);

    /**
     * The checkpoints of a round, in order (AppParams.REST_ROUND_CHECKPOINTS).
     */
    @GET("Rest/search/VC_Route_Checkpoints")
    Call<CheckPointResponse> getManualCp(@Query("filter") String filter, @Query("_dc") String dc);

    /**
     * The rounds' schedules (AppParams.REST_ROUNDS_PLANNING).
     */
    @GET("Rest/search/VC_Route_Programs")
    Call<ResponseBody> getRoutesPrograms(@Query("filter") String filter, @Query("_dc") String dc);

    @PUT("Rest/t_checkpoints_VC/{id}")
    Call<ResponseBody> updateCheckpoint(@Body CheckpointUpdate body, @Path("id") String id);

    /**
     * A checkpoint's picture; the part's name is "&lt;checkpoint Id&gt;.jpg".
     */
    @POST("Rest/upload/checkpoint")
    Call<ResponseBody> uploadImage(@Body MultipartBody body);
}
