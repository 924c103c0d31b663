/*
 * Sends event payloads to the Retrofit EventService as form-encoded bodies, either blocking
 * through sendForm or queued through sendFormAsync. Each async Call is kept with its
 * ServiceCallback in a concurrent map. The shared eventCallback removes that entry when the reply
 * or failure arrives, then reports onSuccess with the body text or onFailure. isValidResponse
 * decides whether a reply body means the event was delivered.
 */
package com.renvatro.android.vigicontrol.service.buffer.imp

import android.util.Log
import com.google.gson.Gson
import com.renvatro.android.vigicontrol.features.log.domain.repository.LogRepository
import com.renvatro.android.vigicontrol.networking.retrofit.EventService
import com.renvatro.android.vigicontrol.networking.retrofit.RetrofitClient
import com.renvatro.android.vigicontrol.service.buffer.OfflineService
import com.renvatro.android.vigicontrol.service.buffer.ServiceCallback
import java.io.IOException
import java.util.concurrent.ConcurrentHashMap
import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.ResponseBody
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class EventOfflineServiceImp : OfflineService {

    companion object {
        val TAG: String = "EventServiceImp"
    }

    var serviceCallback: ServiceCallback? = null
    // Each async call's callback until its reply comes, so overlapping sends each get their own.
    private val callbacks = ConcurrentHashMap<Call<ResponseBody>, ServiceCallback>()
    /**
     * Built once per instance from the shared Retrofit client; the factory reuses one instance per
     * type, so this proxy is shared by all sends of that type.
     */
    val eventService: EventService = RetrofitClient.getClient().create(EventService::class.java)

    var eventCallback: Callback<ResponseBody> = object : Callback<ResponseBody> {
        override fun onResponse(
            call: Call<ResponseBody>,
            response: Response<ResponseBody>
        ) {
            // The entry is removed before anything else so the map does not grow; null means no
            // callback was registered for this call.
            val serviceCallback = callbacks.remove(call)
            // Only exactly 200 counts as success, so other 2xx codes take the failure branch; a
            // 200 with no body reports nothing to the callback.
            if (response.code() == 200) {
                val gson = Gson()
                try {
                    if (response.body() != null) {
                        if(serviceCallback != null) {
                            serviceCallback!!.onSuccess(response.body()!!.string())
                        }
                    }
                } catch (e: JSONException) {
                    if(serviceCallback != null) {
                        serviceCallback!!.onFailure(e.message!!.toString())
                    }
                    e.printStackTrace()
                }

            } else {
                if(serviceCallback != null) {
                    serviceCallback!!.onFailure("Error ${response.code()} al actualizar evento")
                }
                Log.i(TAG, "error al enviar evento")
            }
        }

        // Transport failures are logged and reported to the call's callback.
        override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
            val serviceCallback = callbacks.remove(call)
            Log.i("Man Alive Next", "error al descargar")
            LogRepository.addLog("MAN_ALIVE GET NEXT CONTROL FAILED, RETRYING")
            serviceCallback?.onFailure(t.message ?: t.toString())
        }
    }

    /**
     * Returns true only when the body parses as a JSON object whose "Result" is exactly "Ok". For
     * example, {"Result":"OK"} gives false because the match is case-sensitive, and empty or
     * malformed bodies are logged and give false.
     */
    override fun isValidResponse(response: String): Boolean {
        var eventSended = false
        try {
            val json = JSONObject(response)
            if (json.has("Result")) {
                val result = json.getString("Result")

                if (result.contentEquals("Ok")) {
                    eventSended = true
                }
            }
        } catch (e: Exception) {
            Log.e(TAG, "Error al procesar respuesta: ${e.message}")
        }
        return eventSended
    }

    @Throws(IOException::class)
    override fun sendForm(body: String): Response<ResponseBody> {
        val requestBody: RequestBody =
            RequestBody.create(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"), body)
        val call: Call<ResponseBody> = eventService.sendEvent(requestBody)
        // execute() blocks the calling thread, which the orchestrator keeps off the main thread by
        // running it on its single-thread context.
        val response: Response<ResponseBody> = call.execute()
        return response
    }

    override fun sendFormAsync(body: String, serviceCallback: ServiceCallback) {
        // This field holds only the most recent callback; replies are routed through the callbacks
        // map instead.
        this.serviceCallback = serviceCallback
        val requestBody: RequestBody =
            RequestBody.create(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"), body)
        val call: Call<ResponseBody> = eventService.sendEvent(requestBody)
        callbacks[call] = serviceCallback
        call.enqueue(eventCallback)
    }

}
