/*
 * Builds the entire info-window view for a map marker from a layout, filling it with the marker
 * title and the Checkpoint stored in the marker's tag. The window's button posts that Checkpoint
 * on the default EventBus.
 */
package com.renvatro.android.vigicontrol.features.roundmap

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker
import com.renvatro.android.vigicontrol.R
import com.renvatro.android.vigicontrol.model.Checkpoint
import org.greenrobot.eventbus.EventBus

class CustomInfoWindowGoogleMap(private val context: Context) : GoogleMap.InfoWindowAdapter {

    /**
     * Returning null is fine here: getInfoWindow always returns a view, so the map never asks for
     * contents inside its default frame.
     */
    override fun getInfoContents(marker: Marker): View? {
        return null
    }

    override fun getInfoWindow(marker: Marker): View {

        // The context must be an Activity and every marker's tag a Checkpoint, or these casts
        // throw ClassCastException.
        val mInflater = context as Activity
        val mWindow = mInflater.layoutInflater.inflate(R.layout.info_window_routes_alt, null)
        val cp: Checkpoint = marker.tag as Checkpoint

        val tvName = mWindow.findViewById(R.id.tvNameInfo) as TextView

        val tvDescription = mWindow.findViewById(R.id.tvDescriptionInfo) as TextView

        val tvPoistion = mWindow.findViewById(R.id.btnPositionInfo) as Button

        tvName.setText(marker.title)
        tvDescription.setText(cp.zonMobservacion)
        tvPoistion.setText(cp.rowNumber)
        tvPoistion.setOnClickListener {
            EventBus.getDefault().post(cp)
        }
        return mWindow
    }
}
