/*
 * Acts as the OfflineService for event types that have no sender. sendForm always throws
 * NotImplementedError, isValidResponse accepts every reply, and sendFormAsync never invokes the
 * callback it is given.
 */
package com.renvatro.android.vigicontrol.service.buffer.imp

import com.renvatro.android.vigicontrol.service.buffer.OfflineService
import com.renvatro.android.vigicontrol.service.buffer.ServiceCallback
import okhttp3.ResponseBody
import retrofit2.Response

class EmptyServiceImp: OfflineService {

    companion object {
        val TAG: String = "EmptyServiceImp"
    }
    var serviceCallback: ServiceCallback? = null

    override fun isValidResponse(response: String): Boolean {
        return true
    }

    override fun sendForm(body: String): Response<ResponseBody> {
        throw NotImplementedError("sendForm no implemented")
    }

    override fun sendFormAsync(body: String, serviceCallback: ServiceCallback) {
        //Nothing to do here...
    }
}
