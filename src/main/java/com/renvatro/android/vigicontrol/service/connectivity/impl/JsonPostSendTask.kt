/*
 * Performs one asynchronous POST of a packet's data and reports the outcome to its PacketSender
 * through onSendTaskFinished. execute builds the request from the packet's content type and data,
 * and keeps the call in caller so that cancel can stop it.
 */
package com.renvatro.android.vigicontrol.service.connectivity.impl

import android.util.Log

import com.renvatro.android.vigicontrol.helper.strings.URLUtils
import com.renvatro.android.vigicontrol.networking.retrofit.ServiceGenerator
import com.renvatro.android.vigicontrol.service.connectivity.Packet
import com.renvatro.android.vigicontrol.service.connectivity.PacketSender
import com.renvatro.android.vigicontrol.service.connectivity.SendTask

import java.net.MalformedURLException

import okhttp3.MediaType
import okhttp3.RequestBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class JsonPostSendTask(packetSender: PacketSender, packet: Packet?, var url: String) : SendTask(packetSender, packet) {
    /**
     * Null until execute runs, so cancel before execute does nothing.
     */
    var caller: Call<Any>? = null

    // Reports the request result back to the packet sender
    var genericCallback: Callback<Any> = object : Callback<Any> {
        override fun onResponse(call: Call<Any>, response: Response<Any>) {
            // isSuccessful covers codes 200 to 299, and a null body is reported as an empty
            // string.
            packetSender.onSendTaskFinished(response.isSuccessful, response.body()?.toString() ?: "")
        }

        override fun onFailure(call: Call<Any>, t: Throwable) {
            // Transport errors and cancelled calls both report false with an empty response.
            packetSender.onSendTaskFinished(false, "")
        }
    }

    override fun cancel() {
        caller?.cancel()
    }

    override fun execute() {
        val outUrl = try {
            // The request itself goes to the URL with Oauth_Token removed; if the URL cannot be
            // parsed, the original string is used unchanged.
            URLUtils.removeParameterFromQuery(url, "Oauth_Token")
        } catch (e: MalformedURLException) {
            e.printStackTrace()
            url
        }
        Log.i(TAG, outUrl)

        val mediaType = MediaType.parse(URLUtils.cleanType(packet.contentType))
        val body = RequestBody.create(mediaType, packet.data)
        val generatedService = ServiceGenerator.getGenericService()
        val call = generatedService.postJson(outUrl, body)
        // Stored before enqueue so cancel can reach the call while it is in flight.
        caller = call
        call!!.enqueue(genericCallback)
        Log.i(TAG, packet.data)

    }

    companion object {
        private const val TAG = "@+JsonPostSendTask"
    }

}
