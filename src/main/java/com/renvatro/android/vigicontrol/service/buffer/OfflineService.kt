package com.renvatro.android.vigicontrol.service.buffer

import okhttp3.ResponseBody
import retrofit2.Response

/**
 * Resends one kind of buffered row (BufferEvent) with its stored payload.
 */
interface OfflineService {

    /**
     * Whether the server's reply body means the row was taken.
     */
    fun isValidResponse(response: String): Boolean

    /**
     * Sends the payload and waits for the reply.
     */
    fun sendForm(body: String): Response<ResponseBody>

    /**
     * Sends the payload and reports to the callback.
     */
    fun sendFormAsync(body: String, serviceCallback: ServiceCallback)
}
