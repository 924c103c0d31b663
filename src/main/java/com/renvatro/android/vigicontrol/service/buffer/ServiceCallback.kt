/*
 * Callback pair reporting a request's response text or error text.
 */
package com.renvatro.android.vigicontrol.service.buffer

interface ServiceCallback {

    fun onSuccess(response: String)

    fun onFailure(error: String)
}
