/*
 * Sends tracking JSON strings to the event endpoint through Retrofit, either blocking in sendForm,
 * which hands back the raw Response, or queued in sendFormAsync. Each queued call stores its
 * ServiceCallback in callbacks, keyed by the Call object. The shared eventCallback takes that
 * entry out when the reply or transport failure arrives, and passes the body text or an error
 * message to it. isValidResponse accepts any string.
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

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class TrackingOfflineServiceImp : OfflineService {

    /**
     * The latest callback given to sendFormAsync. Each reply goes to the callback of its own call,
     * kept in callbacks until it comes.
     */
    var serviceCallback: ServiceCallback? = null
    /**
     * Entries are added in sendFormAsync and removed in eventCallback, so an entry exists only
     * while its call is in flight.
     */
    private val callbacks = ConcurrentHashMap<Call<ResponseBody>, ServiceCallback>()

    val eventService: EventService

    init {
        // Built once per instance from the shared Retrofit client.
        eventService = RetrofitClient.getClient().create(EventService::class.java)
    }

    @Throws(IOException::class)
    override fun sendForm(body: String): Response<ResponseBody> {
        val model = body
        // The parameter body is the caller's JSON text, and this local body wraps it as a UTF-8
        // JSON request.
        val body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), model)
        val call = eventService.sendTrack(body)

        // execute blocks the calling thread; network errors surface as IOException, while error
        // status codes still come back as a Response.
        return call.execute()
    }

    override fun sendFormAsync(body: String, serviceCallback: ServiceCallback) {
        this.serviceCallback = serviceCallback
        val model = body
        val body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), model)
        val call = eventService.sendTrack(body)
        // Stored before enqueue so the reply can never arrive before its callback is registered.
        callbacks[call] = serviceCallback
        call.enqueue(eventCallback)
    }

    override fun isValidResponse(response: String): Boolean {
        Log.i(TAG, "isValidResponse: $response")
        // Every response is accepted; the string is only logged.
        return true
    }

    /**
     * One instance serves every async call and looks up each call's own callback, so concurrent
     * sends do not share serviceCallback.
     */
    var eventCallback: Callback<ResponseBody> = object : Callback<ResponseBody> {
        override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
            // remove both fetches and clears the entry, so each callback runs at most once; it
            // yields null for a call never registered here.
            val serviceCallback = callbacks.remove(call)
            // Only exactly 200 counts as success, so a 201 or 204 goes to the error branch, for
            // example "Error 204 al actualizar evento".
            if (response.code() == 200) {
                val gson = Gson()
                try {
                    // A 200 with no body reaches neither onSuccess nor onFailure.
                    if (response.body() != null) {
                        val `object` = response.body()
                        if (serviceCallback != null)
                            // string() reads the whole body into memory as text.
                            serviceCallback!!.onSuccess(`object`!!.string())
                    }
                } catch (e: JSONException) {
                    if (serviceCallback != null)
                        serviceCallback!!.onFailure(e.message!!.toString())

                    e.printStackTrace()
                }

            } else {
                if (serviceCallback != null)
                    serviceCallback!!.onFailure("Error " + response.code() + " al actualizar evento")

                Log.i(TAG, "error al enviar evento")
            }
        }

        // Transport failures are logged here and reported to the call's callback.
        override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
            val serviceCallback = callbacks.remove(call)
            if (serviceCallback != null)
                serviceCallback!!.onFailure(t.toString())
            Log.i("Man Alive Next", "error al descargar")
            LogRepository.addLog("MAN_ALIVE GET NEXT CONTROL FAILED, RETRYING")
        }
    }

    companion object {
        val TAG: String = "TrackingServiceImp"
    }
}
