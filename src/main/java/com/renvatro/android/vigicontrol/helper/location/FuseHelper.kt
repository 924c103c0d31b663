/*
 * Wraps the fused location provider for two reads: the cached last fix, and a single fresh fix
 * from a request whose callback unregisters itself after its first result.
 */
package com.renvatro.android.vigicontrol.helper.location

import android.content.Context
import android.location.Location
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.tasks.OnSuccessListener

class FuseHelper(val context: Context) {

    private var fusedLocationClient: FusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(context)

    /**
     * The listener gets whatever the cached-location task yields, which can be null when the
     * provider has no stored fix.
     */
    fun getLastLocation(listener: OnSuccessListener<in Location>) {
        fusedLocationClient.lastLocation.addOnSuccessListener(listener)
    }

    fun requestLocationOneTime(listener: MyLocationCallback) {
        // The request lapses after 30000 ms and asks for updates every 3000 ms, so the caller
        // waits at most about 30 seconds.
        val mLocationRequest = LocationRequest().setExpirationDuration(30000).setInterval(3000)

        val mLocationCallback = object : LocationCallback() {
            override fun onLocationResult(locationResult: LocationResult) {
                super.onLocationResult(locationResult)
                // Unregistering on the first result makes this one-shot: later batches are never
                // delivered to the listener.
                fusedLocationClient.removeLocationUpdates(this)

                // A result without a last location is reported to the listener as an error rather
                // than as a null fix.
                if (locationResult!!.lastLocation != null)
                    listener.onLocationResult(locationResult.lastLocation)
                else
                    listener.onLocationError()
            }
        }

        // A null looper makes the client deliver callbacks on the calling thread's looper, so this
        // must be called from a thread that has one.
        fusedLocationClient.requestLocationUpdates(mLocationRequest, mLocationCallback, null)
    }

}
