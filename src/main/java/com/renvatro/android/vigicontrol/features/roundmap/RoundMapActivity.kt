/*
 * Shows a list of rounds and, once one is picked, a map of its checkpoints where the guard starts
 * or stops the round and reports arrivals and departures. Picking a round swaps the list for the
 * map and fetches checkpoints over Retrofit, falling back to the last cached response when
 * offline. setData then fills checkpointList and markerList, which the drawer, circles, camera
 * bounds and click handlers all read. Starting a round stores the response, route and start time
 * in shared preferences, writes enter and exit rows to the local round table and schedules
 * checkpoint alarms; those stored values mark a round as in progress everywhere else, and stopping
 * clears them. Arrivals and departures come from taps, QR and NFC results or geofence events over
 * EventBus, are sent as packets on roundQueueId, and then change marker icons, opacity and
 * circles.
 */
package com.renvatro.android.vigicontrol.features.roundmap

import android.content.ActivityNotFoundException
import android.content.ContentValues
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.location.Location
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.gson.Gson
import com.google.maps.android.ui.IconGenerator
import com.google.zxing.integration.android.IntentIntegrator
import com.leinardi.android.speeddial.SpeedDialActionItem
import com.leinardi.android.speeddial.SpeedDialView
import com.renvatro.android.vigicontrol.R
import com.renvatro.android.vigicontrol.application.RenvaTroApplication
import com.renvatro.android.vigicontrol.database.DataHelper
import com.renvatro.android.vigicontrol.databinding.ActivityRoundMapLegacyBinding
import com.renvatro.android.vigicontrol.databinding.CheckpointInfoBinding
import com.renvatro.android.vigicontrol.databinding.CheckpointMapBinding
import com.renvatro.android.vigicontrol.databinding.CpDashboardBinding
import com.renvatro.android.vigicontrol.databinding.DrawerListBinding
import com.renvatro.android.vigicontrol.features.alarm.AlarmsMapActivity
import com.renvatro.android.vigicontrol.features.base.RenvaTroActivity
import com.renvatro.android.vigicontrol.features.common.AlarmReceiver
import com.renvatro.android.vigicontrol.features.home.HomeActivity
import com.renvatro.android.vigicontrol.features.home.HomePresenter
import com.renvatro.android.vigicontrol.features.log.domain.repository.LogRepository
import com.renvatro.android.vigicontrol.features.nfc.NfcActivity
import com.renvatro.android.vigicontrol.features.roundmap.event.GeofenceEvent
import com.renvatro.android.vigicontrol.features.roundmap.model.CircleMarker
import com.renvatro.android.vigicontrol.features.roundmap.model.Ronda
import com.renvatro.android.vigicontrol.features.roundreport.RoundReportActivity
import com.renvatro.android.vigicontrol.helper.location.GeofencesHelper
import com.renvatro.android.vigicontrol.helper.location.LocationTimeWrapper
import com.renvatro.android.vigicontrol.helper.location.MyLocationCallback
import com.renvatro.android.vigicontrol.model.ArrivalMarker
import com.renvatro.android.vigicontrol.model.CheckPointResponse
import com.renvatro.android.vigicontrol.model.Checkpoint
import com.renvatro.android.vigicontrol.model.GenericEvent
import com.renvatro.android.vigicontrol.model.MarkerType
import com.renvatro.android.vigicontrol.networking.retrofit.CheckpointService
import com.renvatro.android.vigicontrol.networking.retrofit.RetrofitClient
import com.renvatro.android.vigicontrol.service.connectivity.SendPacketServiceListener
import com.renvatro.android.vigicontrol.service.connectivity.impl.EventPacket
import com.renvatro.android.vigicontrol.service.connectivity.impl.JsonPostPacketSender
import com.renvatro.android.vigicontrol.service.connectivity.impl.SendPacketService
import com.renvatro.android.vigicontrol.service.impl.BeaconTrackingService
import com.renvatro.android.vigicontrol.service.impl.manalive.ManAliveWrapper
import com.renvatro.android.vigicontrol.sharedpreferences.SharedPreferencesManager
import com.renvatro.android.vigicontrol.sharedpreferences.SharedPreferencesRepository
import com.renvatro.android.vigicontrol.utils.AppParams
import com.renvatro.android.vigicontrol.utils.Constants
import com.renvatro.android.vigicontrol.utils.Injection
import com.renvatro.android.vigicontrol.utils.ToolBox
import com.renvatro.android.vigicontrol.utils.Utils

import java.util.ArrayList
import java.util.Calendar
import java.util.Date

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONException
import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class RoundMapActivity : RenvaTroActivity(), OnMapReadyCallback,
    RoundListFragment.OnListFragmentInteractionListener {
    /**
     * Retrofit service built in onCreate; getRound uses it to fetch a round's checkpoints.
     */
    private lateinit var checkpointService: CheckpointService
    private lateinit var geofencesHelper: GeofencesHelper
    private var callCp: Call<CheckPointResponse>? = null
    private lateinit var cpDashboardBinding: CpDashboardBinding
    private lateinit var checkpointInfoBinding: CheckpointInfoBinding
    private lateinit var drawerListBinding: DrawerListBinding
    /**
     * Set only in onMapReady; code that can run earlier either checks isInitialized or works from
     * markers, which exist only once the map is set.
     */
    private lateinit var mMap: GoogleMap
    /**
     * Id of the send queue created in onCreate; sendEvent, sendRound and the report screen all
     * post onto this same queue.
     */
    private var roundQueueId: Long = 0
    private lateinit var map: SupportMapFragment
    private lateinit var checkpointMapBinding: CheckpointMapBinding
    private lateinit var mLocationWrapper: LocationTimeWrapper
    private lateinit var binding: ActivityRoundMapLegacyBinding
    /**
     * Checkpoint last opened in the info panel by showActions; onActivityResult uses it to send
     * the arrival after a QR scan.
     */
    private var selectedCP: Checkpoint? = null
    /**
     * Latest fix from mLocationCallback; sendEvent sends nothing while it is null, and sendRound
     * passes it on even when null.
     */
    private var lastLocation: Location? = null
    /**
     * Checkpoint response currently shown; setData caches it to preferences, and it is saved as
     * the round in progress when the round is started.
     */
    private var lastCheckPointResponse: CheckPointResponse? = null
    /**
     * Beacon text captured after a QR scan and sent by the manual round modes of sendRound.
     */
    private var mCurrentBeacon: String = ""
    /**
     * Last QR text or NFC code read, sent by sendRound.
     */
    private var mCurrentResultRoundCode: String = ""
    /**
     * Route id of the round being shown, taken from the Ronda on either showMap path.
     */
    private var lastId: String = "0"
    /**
     * Marker for the device's own position, created on the first location fix after the map is
     * ready and moved on later fixes; adjustBounds includes it.
     */
    private var positionMarker: Marker? = null
    /**
     * True until the first posted adjustBounds block runs, which jumps the camera before
     * animating.
     */
    private var isFirstAnimation = true
    /**
     * Markers for the shown checkpoints, each tagged with its Checkpoint; click handlers, circles,
     * bounds and done-marking all search this list by tag.
     */
    private val markerList = ArrayList<Marker>()
    /**
     * Set by the map-loaded callback; adjustBounds does nothing until it is true, and onRestart
     * clears it until the map reports loaded again.
     */
    private var isMapLoaded = false
    /**
     * Makes only the first location fix after the map has loaded refit the camera.
     */
    private var isFirstPosition = true
    /**
     * Time of the last sendRound call, in epoch milliseconds.
     */
    private var lastTimeSendRound: Long = 0
    /**
     * Round picked in the list or restored by checkSaved; its name fills the dashboard and its
     * start hour and minutes drive the alarms in insertRoute.
     */
    private var lastRonda: Ronda? = null
    /**
     * Passed to RoundListFragment; when the launch intent has extras but no FROM_SETTINGS entry,
     * String?.toString() stores the text null here.
     */
    private var isFromSettings = "false"
    /**
     * Backing list of the drawer's adapter; toggleView empties it and setData refills it, so the
     * drawer shows the rows of the last response applied.
     */
    private val checkpointList = ArrayList<Checkpoint>()
    /**
     * One generator reused for every marker icon; getIconMarker reconfigures it, so each bitmap
     * must be made before the next getIconMarker call.
     */
    private lateinit var iconGen: IconGenerator
    /**
     * MarkerType of the checkpoint last opened by showActions; its idEnter and idExit are read
     * later by the panel's click handlers and by onActivityResult.
     */
    private lateinit var markerType: MarkerType
    /**
     * Request code that marks NFC reader results in onActivityResult.
     */
    private val NFC_REQUEST = 1001

    /**
     * Forwards the base activity's progress callback to the same spinner used for checkpoint
     * requests.
     */
    override fun onProgressShow(show: Boolean) {
        setProgressBar(show)
    }

    private fun setProgressBar(show: Boolean) {
        if (show) {
            binding.progressCircular.visibility = View.VISIBLE
        } else {
            binding.progressCircular.visibility = View.GONE
        }
    }

    /**
     * Wires the map's listeners and, if a round was already restored, draws it now, since setData
     * cannot place markers before the map exists.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        mMap = googleMap
        // Fires when rendering finishes; only then does adjustBounds have a sized map view to fit
        // the checkpoints into.
        googleMap.setOnMapLoadedCallback {
            isMapLoaded = true
            adjustBounds()
        }
        // Removes itself on the first camera idle, so it runs once.
        googleMap.setOnCameraIdleListener {
            googleMap.setOnCameraIdleListener(null)
        }
        googleMap.mapType = GoogleMap.MAP_TYPE_NORMAL
        googleMap.setInfoWindowAdapter(CustomInfoWindowGoogleMap(this))

        // Tapping an info window opens the same action panel as tapping the checkpoint marker.
        googleMap.setOnInfoWindowClickListener {
            showActions(it.tag as Checkpoint)
        }
        // Returning false lets the map run its default behaviour of opening the info window and
        // centring the marker; returning true for the position marker, whose tag is not a
        // Checkpoint, swallows the tap.
        googleMap.setOnMarkerClickListener {
            if (it.tag is Checkpoint) {
                showActions(it.tag as Checkpoint)
                false
            } else {
                true
            }
        }
        googleMap.uiSettings.isMapToolbarEnabled = false

        // After checkSaved restores a round in progress, the map can arrive later than the data,
        // so the saved response is drawn here.
        if (lastRonda != null && lastRonda!!.routeId != null && lastCheckPointResponse != null) {
            showMap(lastRonda!!, lastCheckPointResponse!!)
        }
    }

    /**
     * Marks the map as not loaded and re-arms the loaded callback, so the bounds are fitted again
     * once the map redraws after returning to the activity.
     */
    override fun onRestart() {
        isMapLoaded = false
        if (::mMap.isInitialized) {
            mMap.setOnMapLoadedCallback {
                isMapLoaded = true
                adjustBounds()
            }
        }
        super.onRestart()
    }

    /**
     * lastRonda is assigned after showMap returns, but setData reads it only inside the network
     * callback, which runs later.
     */
    override fun onListFragmentInteraction(item: Ronda?) {
        showMap(item)
        lastRonda = item
    }

    /**
     * Entry from the list: switches to the map and fetches the round's checkpoints by route id.
     */
    private fun showMap(item: Ronda?) {
        toggleView()
        lastId = item!!.routeId
        getRound(lastId)
    }

    /**
     * Restore path: switches to the map and applies an already known response without a request;
     * circles are drawn after setData because drawCircles works from the markers it creates.
     */
    private fun showMap(ronda: Ronda, checkPointResponse: CheckPointResponse) {
        toggleView()
        lastId = ronda.routeId
        setData(checkPointResponse)
        drawCircles()
    }

    /**
     * Each call flips the list container, header and map panel, so successive calls alternate
     * between list and map; checkpointList is cleared in both directions, so nothing from a
     * previous round stays in the drawer.
     */
    private fun toggleView() {
        checkpointList.clear()
        binding.contenedor.visibility = if (binding.contenedor.visibility == View.GONE) View.VISIBLE else View.GONE
        binding.header.visibility = if (binding.header.visibility == View.GONE) View.VISIBLE else View.GONE
        binding.llmap.root.visibility = if (binding.llmap.root.visibility == View.VISIBLE) View.GONE else View.VISIBLE

        // Keeps the screen on only while the map is shown.
        if (binding.llmap.root.visibility == View.GONE) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
    }

    /**
     * Removes the current markers from the map before the request; markerList itself is emptied
     * only when setData applies a response.
     */
    private fun getRound(id: String) {
        if (::mMap.isInitialized) {
            for (marker in markerList) {
                marker.remove()
            }
        }
        setProgressBar(true)
        // The filter is a JSON array with the raw id as routeId value, e.g. id 42 gives
        // [{"property":"routeId","value":42}]; the second argument is the current time, so each
        // request differs.
        callCp = checkpointService.getManualCp(
            "[{\"property\":\"routeId\",\"value\":" + id + "}]",
            System.currentTimeMillis().toString()
        )
        callCp!!.enqueue(object : Callback<CheckPointResponse> {
            // On network failure it falls back to the last response cached by setData, if that
            // one is this round's.
            override fun onFailure(call: Call<CheckPointResponse>, t: Throwable) {
                setProgressBar(false)
                toastError(getString(R.string.error_network))
                val jsonCheckpoints = SharedPreferencesRepository.getString(SharedPreferencesManager.Key.CHECKPOINT_LIST)
                // Gson returns null for a missing or empty cached string, which skips the fallback
                // below.
                val checkpointResponse = Gson().fromJson(jsonCheckpoints, CheckPointResponse::class.java)
                // Cached data from another round is ignored, e.g. a cache for route 7 is not shown
                // when route 9 was requested.
                checkpointResponse?.takeIf { it.routeId == id }?.let {
                    toastError(getString(R.string.offline))
                    setData(it)
                }
            }

            override fun onResponse(
                call: Call<CheckPointResponse>,
                response: Response<CheckPointResponse>
            ) {
                // Only status 200 is applied; any other code, including other 2xx codes, shows a
                // server error.
                if (response.code() == 200) {
                    // The route id is written into the body so the cached copy can be matched by
                    // routeId in onFailure later.
                    setData(response.body()?.also { it.routeId = id })
                } else {
                    toastError(getString(R.string.error_server))
                }
                setProgressBar(false)
            }
        })
    }

    /**
     * Applies a response: rebuilds markers and the drawer list, caches the response and fills the
     * dashboard with the round's duration; a null response changes nothing.
     */
    private fun setData(checkPointResponse: CheckPointResponse?) {
        checkPointResponse?.let {
            // Only forgets the old markers; getRound already removed them from the map.
            markerList.clear()
            lastCheckPointResponse = checkPointResponse
            // Cached under CHECKPOINT_LIST for the offline fallback in getRound.
            SharedPreferencesRepository.setString(
                Gson().toJson(lastCheckPointResponse),
                SharedPreferencesManager.Key.CHECKPOINT_LIST
            )
            // The duration is the sum of every checkpoint's time plus the last row's
            // aftertolerance, e.g. times 5, 10 and 15 with a last aftertolerance of 3 give 33
            // minutes; with no rows it is 0.
            var rondaTime = 0
            var afterTolerance = 0
            val helper = DataHelper()
            for (checkpoint in checkPointResponse.rows) {
                checkpointList.add(checkpoint)
                rondaTime += checkpoint.time
                afterTolerance = checkpoint.aftertolerance

                // The icon form follows the MarkerType read from the local round table for this
                // checkpoint.
                if (getMarkerType(checkpoint).isExit) {
                    addMarker(checkpoint, MARKER_TYPE_EXIT)
                } else {
                    addMarker(checkpoint, MARKER_TYPE_ENTER)
                }
            }
            helper.close()
            adjustBounds()
            // The adapter wraps checkpointList, so this refresh shows the rows just added.
            drawerListBinding.recyclerview.adapter!!.notifyDataSetChanged()

            // With no lastRonda the title reads null, since toString is called on the null name.
            cpDashboardBinding.txtRouteTitle.text = lastRonda?.name.toString()
            val rondaDuration = rondaTime + afterTolerance
            cpDashboardBinding.txtRouteDuration.text =
                getString(R.string.duration) + ": " + (rondaDuration) + " " + getString(R.string.minute_abv)
            // The remaining time starts equal to the full duration; updateTimeRemaining reduces it
            // as the round runs.
            cpDashboardBinding.txtRouteRemain.text =
                getString(R.string.time_remain) + ": " + (rondaDuration) + " " + getString(R.string.minute_abv)

            // Stored so updateTimeRemaining can compute remaining minutes from the round's start
            // time.
            SharedPreferencesRepository.setRouteDuration(rondaDuration)
        }
    }

    /**
     * Places one tagged marker; checkpoints whose latitude or longitude is not a number, and every
     * checkpoint before the map exists, get no marker and so no circle or click handling.
     */
    private fun addMarker(checkpoint: Checkpoint, mMarkerType: Int) {
        val lat = checkpoint.chpRLatitud.toDoubleOrNull()
        val lng = checkpoint.chpRLongitud.toDoubleOrNull()
        if (lat != null && lng != null && ::mMap.isInitialized) {
            val latLng = LatLng(lat, lng)
            // The shared generator is used right away by makeIcon and the anchor below, before any
            // other icon call reconfigures it.
            val iconGen = getIconMarker(checkpoint, mMarkerType)
            val markerOptions = MarkerOptions()
                .position(latLng)
                .title("(" + checkpoint.rowNumber + ") " + checkpoint.zonCdescripcion)
                .icon(BitmapDescriptorFactory.fromBitmap(iconGen.makeIcon(checkpoint.rowNumber)))
                .anchor(iconGen.anchorU, iconGen.anchorV)
            // The tag is what every handler uses to get back from a marker to its checkpoint.
            val marker = mMap.addMarker(markerOptions)!!
            marker.tag = checkpoint
            markerList.add(marker)
        }
    }

    /**
     * Only types 0 and 2 switch between the marker_green_empty and marker_red_empty drawables by
     * enter or exit; types 1 and 3 have fixed icons and every other type uses marker_green_empty.
     */
    private fun getIconMarker(checkpoint: Checkpoint, mMarkerType: Int): IconGenerator {
        // chpNTipo: 0 QR, 1 bluetooth, 2 geofence, 3 NFC, 4 tag
        val markerResource = when (checkpoint.chpNTipo) {
            "0", "2" -> if (mMarkerType == MARKER_TYPE_ENTER) R.drawable.marker_green_empty else R.drawable.marker_red_empty
            "1" -> R.drawable.marker_green_bt
            "3" -> R.drawable.marker_green_nfc
            else -> R.drawable.marker_green_empty
        }
        iconGen.setBackground(this.resources.getDrawable(markerResource))
        iconGen.setTextAppearance(R.style.markerTextStyle)
        // Adds 20 pixels of padding on the right of the label.
        iconGen.setContentPadding(0, 0, 20, 0)
        return iconGen
    }

    /**
     * Adds a circle for each geofence-type checkpoint marker that is not finished and dims
     * finished ones; other types are left alone. Circles added here are tracked in
     * geoFenceLimitsList so setMarkerDone and the stop action can remove them.
     */
    private fun drawCircles() {
        val helper = DataHelper()
        for (marker in markerList) {
            if (marker.tag is Checkpoint) {
                val checkpoint= marker.tag as Checkpoint

                when {
                    checkpoint.chpNTipo!!.contentEquals("2") -> {
                        val markerType = getMarkerType(checkpoint)
                        // A checkpoint whose MarkerType reports both exit and finish is shown as
                        // done: half opacity and no circle.
                        if (markerType.isExit && markerType.isFinish) {
                            marker.alpha = 0.5f
                        } else {
                            drawGeofence(marker)
                            marker.alpha = 1f
                        }
                    }
                }
            }
        }
        helper.close()
    }

    /**
     * Pins the map panel to the top and bottom of clList with an 18-pixel margin and to its left
     * edge; width 0 makes the panel stretch across its horizontal constraints.
     */
    private fun adjustRecyclerView() {
        // Create new empty constraint set
        val constraintSet = ConstraintSet()
        // Clone all constraints from existing layout
        constraintSet.clone(binding.clList)
        // Set new constraints using SOME values from XML
        constraintSet.connect(
            binding.llmap.root.id,
            ConstraintSet.TOP,
            binding.clList.id,
            ConstraintSet.TOP,
            18
        )
        constraintSet.connect(
            binding.llmap.root.id,
            ConstraintSet.BOTTOM,
            binding.clList.id,
            ConstraintSet.BOTTOM,
            18
        )
        constraintSet.connect(binding.llmap.root.id, ConstraintSet.LEFT, binding.clList.id, ConstraintSet.LEFT, 0)
        // Width follows the constraints
        constraintSet.constrainWidth(binding.llmap.root.id, 0)
        // Now apply the changes

        constraintSet.applyTo(binding.clList)
    }

    /**
     * The saved response, route and start time are what toggleStart, showActions and onBackPressed
     * read as a round in progress; the round rows are inserted before geofences are created from
     * the route.
     */
    private val startButtonClick: (dialog: DialogInterface, which: Int) -> Unit = { dialog, _ ->
        SharedPreferencesRepository.setRouteInProgress(Gson().toJson(lastCheckPointResponse))
        SharedPreferencesRepository.setLastRoute(Gson().toJson(lastRonda))
        SharedPreferencesRepository.setRouteInitTs(Date().time)
        checkpointMapBinding.favStart.setImageResource(R.drawable.ic_stop_red_32dp)
        Toast.makeText(this, getString(R.string.route_started), Toast.LENGTH_SHORT).show()
        insertRoute()
        geofencesHelper.createGeofencesFromRoute()
        dialog.dismiss()
    }

    /**
     * Undoes a start: the cleared preferences mark no round in progress, circles are removed and
     * the list replaced, alarms are cancelled through removeRoute, and every checkpoint marker
     * gets its enter icon again.
     */
    private val stopButtonClick: (dialog: DialogInterface, which: Int) -> Unit = { dialog, _ ->
        SharedPreferencesRepository.setRouteInProgress("")
        SharedPreferencesRepository.setLastRoute("")
        SharedPreferencesRepository.setRouteInitTs(0)
        SharedPreferencesRepository.setRouteDuration(0)
        checkpointMapBinding.favStart.setImageResource(R.drawable.ic_play_circle_outline_green_32dp)
        geofencesHelper.removeAllGeofences()
        for (marker in geoFenceLimitsList) {
            marker.circle.remove()
        }
        removeRoute()
        geoFenceLimitsList = ArrayList()
        resetMarkers()
        dialog.dismiss()
    }

    /**
     * The positive button runs the given start or stop lambda, which dismisses the dialog itself;
     * the negative button only dismisses.
     */
    private fun showRoundAlert(title: String, message: String, positiveButtonClick: (dialog: DialogInterface, which: Int) -> Unit) {
        val builder = AlertDialog.Builder(this)
        builder.setTitle(title)
        builder.setMessage(message)

        // Set up the buttons
        builder.setPositiveButton(android.R.string.yes, positiveButtonClick)
        builder.setNegativeButton(android.R.string.no) { dialog, _ ->
            dialog.dismiss()
        }
        builder.show()
    }

    /**
     * Gives every checkpoint marker its enter icon; for types other than 0 and 2 the icon is the
     * same either way.
     */
    private fun resetMarkers() {
        for (marker in markerList) {
            if (marker.tag is Checkpoint) {
                val checkpoint= marker.tag as Checkpoint
                marker.setIcon(BitmapDescriptorFactory.fromBitmap(getIconMarker(checkpoint, MARKER_TYPE_ENTER).makeIcon(checkpoint.rowNumber)))
            }
        }
    }

    /**
     * Fits the camera to all checkpoint markers plus the position marker. The block is posted to
     * the map view so it runs after layout, as newLatLngBounds without a size needs a laid-out
     * map; an empty list returns early because LatLngBounds.Builder.build fails with no points.
     */
    private fun adjustBounds() {
        if (isMapLoaded && map.view != null) {
            map.view!!.post(fun() {
                if (markerList.isEmpty()) {
                    return
                }
                val builder = LatLngBounds.Builder()
                for (marker in markerList) {
                    builder.include(marker.position)
                }
                if (positionMarker != null) {
                    builder.include(positionMarker!!.position)
                }

                val cu = CameraUpdateFactory.newLatLngBounds(
                    builder.build(),
                    0
                )

                // On the first fit the camera jumps with moveCamera and then animateCamera runs as
                // well; later fits only animate.
                if (isFirstAnimation) {
                    LogRepository.addLog("start of map padding assignment on device screen (moveCamera)")
                    mMap.moveCamera(cu)
                    LogRepository.addLog("end of map padding assignment on device screen")
                    isFirstAnimation = false
                } else {
                    LogRepository.addLog("start of map padding assignment on device screen (${"animateCamera" + " " + "1"})")
                }
                mMap.animateCamera(cu)
                LogRepository.addLog("end of map padding assignment on device screen (${"animateCamera" + " " + "1"})")
            })
        }
    }

    private fun toastError(mensaje: String) {
        Toast.makeText(this, mensaje, Toast.LENGTH_LONG).show()
    }

    /**
     * Creates a location wrapper with arguments 0 and 10000 and starts updates at once; onCreate
     * also assigns mLocationWrapper, and whichever assignment happens last is the one onResume
     * restarts and onPause stops.
     */
    override fun findAndInitViews() {

        mLocationWrapper = LocationTimeWrapper(this, mLocationCallback, 0, 10000)
        mLocationWrapper.checkPermissionsAndStartLocationUpdates()
    }

    /**
     * Circles drawn around geofence checkpoints, each paired with its marker so it can be found
     * again by the marker's Checkpoint tag.
     */
    var geoFenceLimitsList = ArrayList<CircleMarker>()
    /**
     * Location errors and timeouts are ignored; only results update state.
     */
    private val mLocationCallback = object : MyLocationCallback() {
        override fun onLocationError() {

        }

        override fun onLocationTimeout() {
        }

        override fun onLocationResult(location: Location?) {
            // Kept for sendEvent and sendRound, which send checkpoint events with this position.
            lastLocation = location

            // Each fix also refreshes the remaining time shown on the dashboard.
            updateTimeRemaining()

            // The position marker is created once, only after the map exists, and afterwards only
            // moved.
            if (positionMarker != null) {
                positionMarker!!.position = LatLng(location!!.latitude, location.longitude)
            } else if (::mMap.isInitialized) {
                val markerOptions = MarkerOptions()
                    .title("")
                    .position(
                        LatLng(
                            location!!.latitude,
                            location.longitude
                        )
                    )
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.marker_blue_person))
                positionMarker = mMap.addMarker(markerOptions)
            }

            // Only the first fix after the map has loaded refits the camera to include the device;
            // later fixes move the marker without moving the camera.
            if (isMapLoaded && isFirstPosition) {
                adjustBounds()
                isFirstPosition = false
            }
        }
    }

    /**
     * Sets up views and listeners, then loads the round list; the map arrives later through
     * onMapReady.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The nested bindings are all taken from this one inflated layout, so they refer to views
        // inside binding.root.
        binding = ActivityRoundMapLegacyBinding.inflate(layoutInflater)
        checkpointMapBinding = binding.llmap
        cpDashboardBinding = checkpointMapBinding.dash
        checkpointInfoBinding = checkpointMapBinding.clArrive
        drawerListBinding = checkpointMapBinding.drawer

        val extras = intent.extras
        if(extras != null ) {
            isFromSettings = extras.getString("FROM_SETTINGS").toString()
        }

        // Starts on the list: map panel hidden, list container shown.
        setContentView(binding.root)
        binding.contenedor.visibility = View.VISIBLE
        binding.llmap.root.visibility = View.GONE
        setBackgroundImage()

        // getMapAsync calls back onMapReady on this activity once the map is ready.
        map = supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment
        // Set up map.
        map.getMapAsync(this)
        checkpointService = RetrofitClient.getClient().create<CheckpointService>(CheckpointService::class.java)
        // Uses the same mLocationCallback as every other wrapper in this class, so all fixes reach
        // the same handler.
        mLocationWrapper = LocationTimeWrapper(
            this,
            mLocationCallback, 5,
            10000
        )
        with(drawerListBinding.recyclerview) {
            layoutManager = LinearLayoutManager(context)
            // The adapter holds checkpointList itself; tapping a row centres its marker and opens
            // its action panel.
            adapter = MyCheckpointRecyclerViewAdapter(checkpointList, object : MyCheckpointRecyclerViewAdapter.OnListInteractionListener {
                override fun onClick(item: Checkpoint) {
                    showInfoMarker(item)
                    showActions(item)
                }
            })
        }
        // The search area hides the info panel, shows the start button and toggles the drawer.
        cpDashboardBinding.clSearch.setOnClickListener {
            showView(checkpointMapBinding.clArrive.root, false, false, "BOTTOM_UP")
            showView(checkpointMapBinding.favStart, true, true, "FADE_IN")
            toggleDrawer()
        }
        initViews()

        // The info panel starts hidden.
        showView(checkpointMapBinding.clArrive.root, false, false, "BOTTOM_UP")
        checkpointInfoBinding.favCloseInfo.setOnClickListener {
            showView(checkpointMapBinding.clArrive.root, false, true, "BOTTOM_UP")
            showView(checkpointMapBinding.favStart, true, true,
                "FADE_IN")
        }

        // Shows a start or stop confirmation depending on whether a round is stored as in
        // progress.
        checkpointMapBinding.favStart.setOnClickListener {
            toggleStart()
        }

        // Runs after the views exist because it sets the start button's icon.
        checkSaved()

        // One queue per activity instance, posting JSON to the events endpoint with a timestamp
        // parameter.
        roundQueueId = SendPacketService.getInstance().createQueue(JsonPostPacketSender(AppParams.REST_EVENTS + Utils.getTimeStampParam(false)))

        // Adds the round list to the container; its selection comes back through
        // onListFragmentInteraction.
        supportFragmentManager.beginTransaction()
            .add(R.id.contenedor, RoundListFragment
                .newInstance(1, isFromSettings), "Lista")
            .commit()

        geofencesHelper = GeofencesHelper()

        // Shared icon generator used by getIconMarker for every checkpoint marker.
        iconGen = IconGenerator(this)
    }

    /**
     * Reads the title override from the stored config and adds the four speed dial actions; the
     * stored config must parse as JSON here.
     */
    private fun initViews() {
        val globalConfig = JSONObject(SharedPreferencesRepository.getConfig())
        val roundName = globalConfig.optString("btnVerRondasNombre", "")
        if (roundName.isNotEmpty()) {
            binding.textTitle.text = roundName
        }
        val alarmName = globalConfig.optString("btnHomePanicoNombre", getString(R.string.panic))
        val fab_contact = SpeedDialActionItem.Builder(R.id.fab_contact, R.drawable.ic_contacts)
            .setLabel(R.string.contacto)
            .setLabelClickable(true)
            .create()
        checkpointMapBinding.floatingActionButton.addActionItem(fab_contact)
        val fab_sos = SpeedDialActionItem.Builder(R.id.fab_sos, R.drawable.ic_helpdesk)
            .setLabel(getString(R.string.SOS))
            .setLabelClickable(true)
            .create()
        checkpointMapBinding.floatingActionButton.addActionItem(fab_sos)
        val fab_news = SpeedDialActionItem.Builder(R.id.fab_news, R.drawable.ic_newspaper)
            .setLabel(getString(R.string.novedad))
            .setLabelClickable(true)
            .create()
        checkpointMapBinding.floatingActionButton.addActionItem(fab_news)
        val fab_marchas = SpeedDialActionItem.Builder(R.id.fab_mark, R.drawable.ic_marcacion)
            .setLabel(getString(R.string.markings))
            .setLabelClickable(true)
            .create()
        checkpointMapBinding.floatingActionButton.addActionItem(fab_marchas)

        checkpointMapBinding.floatingActionButton.setOnActionSelectedListener(
            SpeedDialView.OnActionSelectedListener { actionItem: SpeedDialActionItem ->
                when (actionItem.id) {
                    // The alarm title falls back to Constants.SOS when the config lacks the key,
                    // and stays the panic string if the config cannot be parsed.
                    R.id.fab_sos -> {
                        var title: String = getString(R.string.panic)
                        try {
                            title = JSONObject(
                                SharedPreferencesRepository.getConfig()
                            ).optString("btnHomePanicoNombre", Constants.SOS)
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        }
                        val alarmsIntent =
                            Intent(this, AlarmsMapActivity::class.java)
                        alarmsIntent.putExtra("code", RenvaTroApplication.getAppContext().sosAlarmCode)
                        alarmsIntent.putExtra("cancelCode", RenvaTroApplication.getAppContext().sosCancelAlarmCode)
                        alarmsIntent.putExtra("alarm", Constants.SOS)
                        alarmsIntent.putExtra("title", title)
                        alarmsIntent.putExtra("extra_is_alarm", true)
                        startActivity(alarmsIntent)
                    }
                    // The report screen gets roundQueueId, so what it sends shares this activity's
                    // queue.
                    R.id.fab_news -> {
                        startActivity(
                            Intent(
                                this,
                                RoundReportActivity::class.java
                            ).putExtra("queueId", roundQueueId)
                        )
                    }
                    // ACTION_CALL needs the CALL_PHONE permission; without it startActivity throws
                    // SecurityException, which is logged here just as a missing dialer is.
                    R.id.fab_contact -> try {
                        LogRepository.addLog("CLICK PHONE CALL TO: ${RenvaTroApplication.getAppContext().callAlarmNumber}")

                        val intent = Intent(Intent.ACTION_CALL)
                        intent.data = Uri.parse("tel:" + RenvaTroApplication.getAppContext().callAlarmNumber)
                        startActivity(intent)

                    } catch (e: ActivityNotFoundException) {
                        Log.e(
                            "Calling a Phone Number",
                            "Call failed", e
                        )
                    } catch (e: SecurityException) {
                        Log.e("Calling a Phone Number", "Call failed", e)
                    }
                    R.id.fab_mark -> {
                        val intentRoundHistoryActivity =
                            Intent(this, RoundHistoryActivity::class.java)
                        startActivity(intentRoundHistoryActivity)
                    }
                }
                false
            })
    }

    /**
     * Restores a round in progress from preferences: both the route and the response must be
     * non-empty to count as started, and otherwise the start button shows the play icon.
     */
    private fun checkSaved() {
        val ronda = SharedPreferencesRepository.getLastRoute()
        val checkpointResponse = SharedPreferencesRepository.getRouteInProgress()
        if(ronda!!.isNotEmpty() && checkpointResponse!!.isNotEmpty()) {
            lastRonda = Gson().fromJson(ronda, Ronda::class.java)
            lastCheckPointResponse = Gson().fromJson(checkpointResponse, CheckPointResponse::class.java)
            checkpointMapBinding.favStart.setImageResource(R.drawable.ic_stop_red_32dp)
        }
        if (lastRonda == null || lastCheckPointResponse == null) {
            checkpointMapBinding.favStart.setImageResource(R.drawable.ic_play_circle_outline_green_32dp)
        }
    }

    /**
     * A round counts as not started only when both stored values are empty; if either holds data,
     * the stop dialog is shown.
     */
    private fun toggleStart() {
        val checkpointResponse = SharedPreferencesRepository.getRouteInProgress()
        if (checkpointResponse.isEmpty() && SharedPreferencesRepository.getLastRoute().isEmpty()) {
            val title: String = getString(R.string.title_start_round)
            val message: String = getString(R.string.message_start_round)
            showRoundAlert(title, message, startButtonClick)
        } else {
            val title: String = getString(R.string.title_stop_round)
            val message: String = getString(R.string.message_stop_round)
            showRoundAlert(title, message, stopButtonClick)
        }
    }

    /**
     * Deletes every row of the geofence table and cancels the checkpoint alarms set by
     * insertRoute, picking them with the same rule on checkpointList, so checkpointList must still
     * hold the round that was started.
     */
    private fun removeRoute() {
        val helper = DataHelper()
        helper.deleteAll(GeofencesHelper.tableName)
        helper.close()
        val checkpoints = ArrayList<Checkpoint>()

        // Checkpoints sharing a time cancel in pairs: for times 5, 5, 5 the first is added, the
        // second removes it and the third is added, leaving one.
        for (checkpoint in checkpointList) {
            val searchItem = checkpoints.find{ it.time == checkpoint.time }
            if (searchItem == null) {
                checkpoints.add(checkpoint)
            } else {
                checkpoints.remove(searchItem)
            }
        }
        for (checkpoint in checkpoints) {
            val id = checkpoint.id
            // The alarm request code is 1300 plus the checkpoint id, e.g. id 12 gives 1312,
            // matching the code used in insertRoute.
            AlarmReceiver.cancelAlarm(1300 + id.toInt(), "com.renvatro.android.vigicontrol.features.common.ALARM_CHECKPOINTS")
        }
    }

    /**
     * Writes an enter and an exit row per checkpoint to the local round table, then schedules
     * reminder alarms for checkpoints picked by time.
     */
    private fun insertRoute() {
        val helper = DataHelper()
        val startTimeList = ArrayList<Checkpoint>()

        // Each enter row expires after time plus beforetolerance minutes and each exit row after
        // time plus aftertolerance, e.g. time 10 with beforetolerance 5 gives 900000 ms after now.
        for (checkpoint in checkpointList) {
            // transition 1 = enter, 2 = exit
            val id =
                helper.insert("round", getValuesFromCheckpoint(checkpoint, 1, (checkpoint.time.toLong() + checkpoint.beforetolerance) * 60 * 1000L))
            val time = checkpoint.time
            Log.i("@_RenvaTroActivity", "Agregando checkpoint: $id")
            val fenceId =
                helper.insert("round", getValuesFromCheckpoint(checkpoint, 2, (checkpoint.time.toLong() + checkpoint.aftertolerance) * 60 * 1000L))
            Log.i("@_RenvaTroActivity", "Agregando fences: $fenceId")
            // Same pairing rule as removeRoute: a second checkpoint with an equal time removes the
            // first, so the alarms set here and the ones cancelled there line up.
            val searchItem = startTimeList.find { it.time == time }
            if(searchItem == null) {
                startTimeList.add(checkpoint)
            } else {
                startTimeList.remove(searchItem)
            }
        }
        helper.close()

        for (checkpoint in startTimeList) {
            val calStart = Calendar.getInstance()
            // The alarm time is today at the round's start hour and minutes plus the checkpoint's
            // time; Calendar rolls minute overflow into hours, e.g. start 8:50 with time 20 gives
            // 9:10.
            calStart[Calendar.HOUR_OF_DAY] = lastRonda!!.starthour.toInt()
            calStart[Calendar.MINUTE] = lastRonda!!.startminutes.toInt() + checkpoint.time
            calStart[Calendar.SECOND] = 0
            val alarm2Add = Bundle()
            alarm2Add.putString("Name", checkpoint.zonMobservacion)
            alarm2Add.putLong("when", calStart.timeInMillis)
            Log.i(
                "@_RenvaTroActivity", "Setting alarm " +
                        " for " + checkpoint.zonMobservacion +
                        " to " + lastRonda!!.starthour + ":" + lastRonda!!.startminutes
            )
            // Only future times get an alarm; the beforetolerance is subtracted after this check,
            // e.g. 9:10 with tolerance 5 rings at 9:05.
            if (calStart.timeInMillis > Calendar.getInstance().timeInMillis) {
                calStart.add(Calendar.MINUTE, -checkpoint.beforetolerance)
                val id = checkpoint.id
                // Request code 1300 plus the id lets removeRoute cancel this same alarm.
                AlarmReceiver.setAlarm(
                    alarm2Add,
                    calStart.timeInMillis,
                    1300 + id.toInt(),
                    "com.renvatro.android.vigicontrol.features.common.ALARM_CHECKPOINTS"
                )
            }
        }
    }

    /**
     * Builds a round table row; expiration is an absolute time, now plus the given offset, and the
     * whole checkpoint is stored as JSON.
     */
    private fun getValuesFromCheckpoint(
        checkpoint: Checkpoint,
        transition: Int,
        expiration: Long
    ): ContentValues {
        val chpJson = Gson().toJson(checkpoint)
        val values = ContentValues()
        values.put("transition", transition)
        values.put("chpIdKey", checkpoint.chpIdKey)
        values.put("chp_nTipo", checkpoint.chpNTipo)
        values.put("isDone", 0)
        values.put("expiration", Date().time + expiration)
        values.put("json", chpJson)
        return values
    }

    /**
     * Does nothing until a round has a start time. Remaining minutes are the stored duration minus
     * whole minutes elapsed, shown no lower than 0 and in red once overdue; e.g. duration 30 with
     * 45 minutes elapsed gives -15, shown as 0 in red.
     */
    private fun updateTimeRemaining() {
        val tsStart = SharedPreferencesRepository.getRouteInitTs()
        if(tsStart > 0) {
            val range = Date().time - tsStart
            val diffMinutes = range / 1000 / 60
            val remainingMinutes = SharedPreferencesRepository.getRouteDuration() - diffMinutes.toInt()
            val minutes = if (remainingMinutes > 0) remainingMinutes else 0
            if (remainingMinutes < 0) {
                cpDashboardBinding.txtRouteRemain.setTextColor(ContextCompat.getColor(
                    this,
                    R.color.redRenvaTro
                ))
            } else {
                cpDashboardBinding.txtRouteRemain.setTextColor(ContextCompat.getColor(
                    this,
                    R.color.secondary_text_material_light
                ))
            }
            cpDashboardBinding.txtRouteRemain.text =
                getString(R.string.time_remain) + ": " + (minutes) + " " + getString(R.string.minute_abv)
        }
    }

    /**
     * Receives Checkpoint events on the main thread and only logs them.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: Checkpoint) {
        Log.i("EventBus", "Evento: " + event.id)
    }

    /**
     * Geofence events arrive on the main thread; a successful fence addition redraws circles and
     * an exit marks its checkpoint done, while enter and send events change nothing here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGeofenceEvent(geofenceEvent: GeofenceEvent) {
        val checkpoint: Checkpoint?
        when (geofenceEvent.type) {
            GeofenceEvent.TYPE_ADD_FENCE -> if (geofenceEvent.status.contentEquals(GeofenceEvent.STATUS_OK)) {
                drawCircles()
            }
            GeofenceEvent.TYPE_ENTER -> {
            }
            GeofenceEvent.TYPE_EXIT -> {
                // The event carries the checkpoint as JSON, matched to markers by chpIdKey.
                checkpoint = Gson().fromJson<Checkpoint>(geofenceEvent.obj, Checkpoint::class.java)
                setMarkerDone(checkpoint)
            }

            GeofenceEvent.TYPE_SEND_EVENT -> {
            }
            else -> {}
        }
    }

    /**
     * Dims every marker of the checkpoint to half opacity and removes its circle from the map; the
     * CircleMarker entries stay in geoFenceLimitsList.
     */
    private fun setMarkerDone(checkpoint: Checkpoint?) {
        for (marker in markerList) {
            if (marker.tag is Checkpoint) {
                val cpMarker= marker.tag as Checkpoint

                if (checkpoint!!.chpIdKey.contentEquals(cpMarker.chpIdKey)) {
                    marker.alpha = 0.5f
                }
            }
        }
        for (marker in geoFenceLimitsList) {
            // Every entry here comes from drawGeofence, which only wraps markers from markerList.
            if(marker.marker.tag != null) {
                val cpMarker = marker.marker.tag as Checkpoint

                if (checkpoint!!.chpIdKey.contentEquals(cpMarker.chpIdKey)) {
                    marker.circle.remove()
                }
            }
        }
    }

    /**
     * Switches the checkpoint's marker to its exit icon after an arrival is sent; only types 0 and
     * 2 look different.
     */
    private fun setMarkerToDeparture(checkpoint: Checkpoint) {
        for (marker in markerList) {
            if (marker.tag is Checkpoint) {
                val cpMarker= marker.tag as Checkpoint
                if (checkpoint.chpIdKey.contentEquals(cpMarker.chpIdKey)) {
                    marker.setIcon(BitmapDescriptorFactory.fromBitmap(getIconMarker(checkpoint,MARKER_TYPE_EXIT).makeIcon(checkpoint.rowNumber)))
                }
            }
        }
    }

    /**
     * The checkpoint's marker is the one tagged with it (a checkpoint without a valid position, or
     * any before the map is ready, has none).
     */
    private fun showInfoMarker(item: Checkpoint) {
        val marker = markerList.find { it.tag == item }
        if (marker != null) {
            marker.showInfoWindow()
            val cu = CameraUpdateFactory.newLatLng(marker.position)
            LogRepository.addLog("start of map padding assignment on device screen (${"animateCamera" + " " + "2"})")
            mMap.animateCamera(cu)
            LogRepository.addLog("end of map padding assignment on device screen (${"animateCamera" + " " + "2"})")
        }
        // The drawer is toggled even when no marker was found.
        toggleDrawer()
    }

    /**
     * Fills and opens the action panel for a checkpoint. Only AVAILABLE and INPROGRESS statuses
     * react; for AVAILABLE the action button is set up by chpNTipo, and each action first checks
     * the stored round, showing route_not_started when both stored values are empty.
     */
    private fun showActions(item: Checkpoint) {
        // Stored in the field because the QR result handled in onActivityResult later needs this
        // checkpoint's idEnter.
        markerType = getMarkerType(item)
        when (item.status) {
            "AVAILABLE" -> {
                selectedCP = item
                checkpointInfoBinding.txtTitleCp.text = item.zonCdescripcion.toString()
                checkpointInfoBinding.txtDetailCp.text = item.zonMobservacion
                checkpointInfoBinding.btnNumberCp.text = item.rowNumber
                // For each known type a finished checkpoint hides the action button with
                // INVISIBLE, keeping its space; unknown types remove it with GONE.
                when (item.chpNTipo) {
                    "0" -> if(markerType.isFinish){
                        checkpointInfoBinding.ivArrive.visibility = View.INVISIBLE
                    } else {
                        checkpointInfoBinding.ivArrive.visibility = View.VISIBLE

                        // Type 0 sends the departure directly when exiting; entering opens the QR
                        // scanner, whose result sends the arrival.
                        if (markerType.isExit) {
                            checkpointInfoBinding.ivArrive.setImageResource(R.drawable.ronda_partida)
                            checkpointInfoBinding.ivArrive.setOnClickListener {
                                val checkpointResponse = SharedPreferencesRepository.getRouteInProgress()
                                if (checkpointResponse.isEmpty() && SharedPreferencesRepository.getLastRoute().isEmpty()) {
                                    Toast.makeText(this, R.string.route_not_started, Toast.LENGTH_SHORT).show()
                                } else {
                                    sendEvent(item, Constants.ROUND_DEPARTURE, markerType.idExit)
                                    toogleActions(false)
                                }
                            }
                        } else {
                            checkpointInfoBinding.ivArrive.setImageResource(R.drawable.ronda_arribo_qr)
                            checkpointInfoBinding.ivArrive.setOnClickListener {
                                val checkpointResponse = SharedPreferencesRepository.getRouteInProgress()
                                if (checkpointResponse.isEmpty() && SharedPreferencesRepository.getLastRoute().isEmpty()) {
                                    Toast.makeText(this, R.string.route_not_started, Toast.LENGTH_SHORT).show()
                                } else {
                                    // The scan result returns through onActivityResult, which
                                    // sends the round and then the arrival for selectedCP.
                                    Utils.startQRActivity(this)
                                    toogleActions(false)
                                }
                            }
                        }
                    }
                    "1" -> if(markerType.isFinish){
                        checkpointInfoBinding.ivArrive.visibility = View.INVISIBLE
                    } else {
                        checkpointInfoBinding.ivArrive.visibility = View.VISIBLE
                        checkpointInfoBinding.ivArrive.setImageResource(R.mipmap.ic_bluetooth)
                        // Types 1 and 4 only close the panel when tapped during a round.
                        checkpointInfoBinding.ivArrive.setOnClickListener {
                            val checkpointResponse = SharedPreferencesRepository.getRouteInProgress()
                            if (checkpointResponse.isEmpty() && SharedPreferencesRepository.getLastRoute().isEmpty()) {
                                Toast.makeText(this, R.string.route_not_started, Toast.LENGTH_SHORT).show()
                            } else {
                                toogleActions(false)
                            }
                        }
                    }
                    "2" -> if (markerType.isFinish) {
                        checkpointInfoBinding.ivArrive.visibility = View.INVISIBLE
                    } else {
                        checkpointInfoBinding.ivArrive.visibility = View.VISIBLE
                        // Type 2 sends the departure with idExit or the arrival with idEnter
                        // straight away, without any scan.
                        if (markerType.isExit) {
                            checkpointInfoBinding.ivArrive.setImageResource(R.drawable.ronda_partida)
                            checkpointInfoBinding.ivArrive.setOnClickListener {
                                val checkpointResponse = SharedPreferencesRepository.getRouteInProgress()
                                if (checkpointResponse.isEmpty() && SharedPreferencesRepository.getLastRoute().isEmpty()) {
                                    Toast.makeText(this, R.string.route_not_started, Toast.LENGTH_SHORT).show()
                                } else {
                                    sendEvent(item, Constants.ROUND_DEPARTURE, markerType.idExit)
                                    toogleActions(false)
                                }
                            }
                        } else {
                            checkpointInfoBinding.ivArrive.setImageResource(R.drawable.ronda_arribo)
                            checkpointInfoBinding.ivArrive.setOnClickListener {
                                val checkpointResponse = SharedPreferencesRepository.getRouteInProgress()
                                if (checkpointResponse.isEmpty() && SharedPreferencesRepository.getLastRoute().isEmpty()) {
                                    Toast.makeText(this, R.string.route_not_started, Toast.LENGTH_SHORT).show()
                                } else {
                                    sendEvent(item, Constants.ROUND_ARRIVAL, markerType.idEnter)
                                    toogleActions(false)
                                }
                            }
                        }
                    }
                    "3" -> if(markerType.isFinish){
                        checkpointInfoBinding.ivArrive.visibility = View.INVISIBLE
                    } else {
                        checkpointInfoBinding.ivArrive.visibility = View.VISIBLE
                        checkpointInfoBinding.ivArrive.setImageResource(R.drawable.ronda_arribo_nfc)
                        checkpointInfoBinding.ivArrive.setOnClickListener {
                            val checkpointResponse = SharedPreferencesRepository.getRouteInProgress()
                            if (checkpointResponse.isEmpty() && SharedPreferencesRepository.getLastRoute().isEmpty()) {
                                Toast.makeText(this, R.string.route_not_started, Toast.LENGTH_SHORT).show()
                            } else {
                                // The NFC result is handled under NFC_REQUEST in onActivityResult.
                                startActivityForResult(
                                    Intent(this, NfcActivity::class.java),
                                    NFC_REQUEST
                                )
                                toogleActions(false)
                            }
                        }
                    }
                    "4" -> if(markerType.isFinish){
                        checkpointInfoBinding.ivArrive.visibility = View.INVISIBLE
                    } else {
                        checkpointInfoBinding.ivArrive.visibility = View.VISIBLE
                        checkpointInfoBinding.ivArrive.setImageResource(R.mipmap.ic_tag)
                        checkpointInfoBinding.ivArrive.setOnClickListener {
                            val checkpointResponse = SharedPreferencesRepository.getRouteInProgress()
                            if (checkpointResponse.isEmpty() && SharedPreferencesRepository.getLastRoute().isEmpty()) {
                                Toast.makeText(this, R.string.route_not_started, Toast.LENGTH_SHORT).show()
                            } else {
                                toogleActions(false)
                            }
                        }
                    }
                    else -> checkpointInfoBinding.ivArrive.visibility = View.GONE
                }
                // The panel is forced open after setup, whatever its previous state.
                toogleActions(true)
            }
            "INPROGRESS" -> {
                // INPROGRESS only selects the checkpoint and opens the panel, leaving its texts
                // and button as last set.
                selectedCP = item
                toogleActions(true)
            }
        }
    }

    /**
     * Reads the checkpoint's rows from the round table by chpIdKey. Rows with transition 2 set the
     * exit id and done flag, all others the enter ones; when several rows of a kind exist, the
     * last one read wins. Ids stay -1 and flags false when no rows exist, e.g. before a round is
     * started.
     */
    private fun getMarkerType(selectedCheckpoint: Checkpoint): MarkerType {
        var idEnter = -1L
        var idExit = -1L
        var isDoneEnter = false
        var isDoneExit = false
        val helper = DataHelper()
        val c = helper.selectItem(
            "round",
            "chpIdKey",
            selectedCheckpoint.chpIdKey
        )
        if (c.moveToFirst()) {
            do {
                // transition 2 = exit
                if (c.getInt(c.getColumnIndex("transition")) == 2) {
                    isDoneExit = c.getInt(c.getColumnIndex("isDone")) == 1
                    idExit = c.getLong(c.getColumnIndex("_id"))
                } else {
                    isDoneEnter = c.getInt(c.getColumnIndex("isDone")) == 1
                    idEnter = c.getLong(c.getColumnIndex("_id"))
                }
            } while (c.moveToNext())
        }
        c.close()
        helper.close()

        return MarkerType(idEnter, idExit, isDoneEnter, isDoneExit)
    }

    /**
     * With forceShow false a visible panel is closed and the start button shown; otherwise the
     * panel opens and the start button hides.
     */
    private fun toogleActions(forceShow: Boolean) {
        if (checkpointMapBinding.clArrive.root.visibility == View.VISIBLE && !forceShow) {
            showView(checkpointMapBinding.clArrive.root, false, true, "BOTTOM_UP")
            showView(checkpointMapBinding.favStart, true, true,
                "FADE_IN")
        } else {
            showView(checkpointMapBinding.clArrive.root, true, true, "BOTTOM_UP")
            showView(checkpointMapBinding.favStart, false, true,
                "FADE_IN")
        }
    }

    private fun showView(view: View, show: Boolean, animated: Boolean, animationType: String?) {
        if (show) {
            view.visibility = View.VISIBLE
        } else {
            view.visibility = View.GONE
        }
    }

    private fun toggleDrawer() {
        if (checkpointMapBinding.drawer.root.visibility == View.GONE) {
            checkpointMapBinding.drawer.root.visibility = View.VISIBLE
        } else {
            checkpointMapBinding.drawer.root.visibility = View.GONE
        }
    }

    /**
     * Each return hides the drawer, restarts location updates and refreshes the remaining time;
     * when man-alive mode is on, the home screen is opened.
     */
    override fun onResume() {
        checkpointMapBinding.drawer.root.visibility = View.GONE
        mLocationWrapper.checkPermissionsAndStartLocationUpdates()
        updateTimeRemaining()
        if (ManAliveWrapper.isManAliveOn) {
            startActivity(Intent(this, HomeActivity::class.java))
        }
        super.onResume()
    }

    /**
     * Stops location updates while the activity is not in the foreground, matching the restart in
     * onResume.
     */
    override fun onPause() {
        mLocationWrapper.stopLocationUpdates()
        super.onPause()
    }

    /**
     * Without a loaded round, back leaves as usual.
     */
    override fun onBackPressed() {
        if (lastRonda == null || lastCheckPointResponse == null) {
            super.onBackPressed()
            return
        }
        // On the map, back returns to the list when either stored value is empty; only with both
        // set, a round in progress, does it leave the activity.
        if (binding.llmap.root.visibility == View.VISIBLE) {
            if (SharedPreferencesRepository.getRouteInProgress().isEmpty()) {
                toggleView()
            } else if (SharedPreferencesRepository.getLastRoute().isEmpty()) {
                toggleView()
            } else {
                super.onBackPressed()
            }
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Subscribed only between onStart and onStop; non-sticky events posted while stopped are not
     * delivered to this activity.
     */
    override fun onStart() {
        super.onStart()
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }


    /**
     * Sends an arrival or departure packet for a checkpoint on roundQueueId with the last
     * location; without a fix nothing is sent and no message is shown. The id is the round table
     * row id passed by the caller.
     */
    fun  sendEvent(selectedCheckpoint: Checkpoint, roundType: String , id: Long) {

        val messageType = if (roundType == Constants.ROUND_ARRIVAL) "4" else "5"
        val arrivalMessage = ""
        // An arrival records the checkpoint's reference as the application's last arrival even
        // when no location is available to send.
        val code = if (roundType == Constants.ROUND_ARRIVAL) {
            RenvaTroApplication.getAppContext()
                .setLastArrival(ArrivalMarker("", "", "", selectedCheckpoint.chpCReference))
            RenvaTroApplication.getAppContext().arrivalAlarmCode
        } else {
            RenvaTroApplication.getAppContext().departureAlarmCode
        }
        val packetId = RenvaTroApplication.getAppContext().packetid
        if (lastLocation != null) {

            val listener: SendPacketServiceListener = object : SendPacketServiceListener {
                override fun onSendProgress(transferred: Int) {}
                // A failed departure closes the activity; a failed arrival only shows the error.
                override fun onSendFailed(packetId: String, queueId: Long) {
                    Toast.makeText(this@RoundMapActivity, getText(R.string.round_notification_error),Toast.LENGTH_LONG).show()
                    if (roundType == Constants.ROUND_DEPARTURE) {
                        this@RoundMapActivity.finish()
                    }
                }
                override fun onSendComplete(packetId: String, queueId: Long, response: String) {
                    Toast.makeText(this@RoundMapActivity, getText(R.string.round_notification_sent),Toast.LENGTH_LONG).show()
                    // On success the geofence with this row id is removed, then a departure dims
                    // the checkpoint and an arrival switches it to its exit icon.
                    GeofencesHelper().removeGeofenceById(id.toString())
                    if (roundType.contentEquals(Constants.ROUND_DEPARTURE))  {
                        this@RoundMapActivity.setMarkerDone(selectedCheckpoint)
                    } else if (roundType.contentEquals(Constants.ROUND_ARRIVAL)) {
                        this@RoundMapActivity.setMarkerToDeparture(selectedCheckpoint)
                    }
                }
            }
            val time = Date().time
            val packet = EventPacket(listener, time, roundType, packetId, 0, code, RenvaTroApplication.getAppContext().accountId,
                    RenvaTroApplication.getAppContext().deviceId_2, lastLocation!!.latitude.toString(), lastLocation!!.longitude.toString(),
                    lastLocation!!.accuracy.toString(), lastLocation!!.provider, messageType, "", "", "",
                    "", RenvaTroApplication.getAppContext().user_2.numericId, arrivalMessage, selectedCheckpoint.chpCReference,
                    "", ToolBox.getBatteryLevel(this), "")
            // Sending is asynchronous; the listener above receives the outcome.
            SendPacketService.getInstance().sendPacket(packet, roundQueueId)
        }
    }

    /**
     * Handles both the QR scanner and the NFC reader results.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // ZXing's parseActivityResult returns null for request codes other than its own, so
        // NFC_REQUEST results fall through to the else branch.
        val result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data)
        if (result != null) {
            val contents = result.contents
            // Contents are null when the scan is cancelled, and then nothing is sent.
            if (contents != null) {
                Log.d("QRCode", contents)
                Toast.makeText(this,
                        resources.getString(R.string.qr_read_ok),
                        Toast.LENGTH_LONG).show()
                mCurrentResultRoundCode = contents
                if (BeaconTrackingService.beacon != null) {
                    mCurrentBeacon = BeaconTrackingService.getBeaconString(BeaconTrackingService.beacon)
                }
                // The round is sent first, then the arrival event for the checkpoint last opened,
                // using idEnter from the markerType field.
                sendRound("ROUND_QR_CODE")
                if(selectedCP != null) {
                    sendEvent(selectedCP!!, Constants.ROUND_ARRIVAL, markerType.idEnter)
                }
            }
        } else if (requestCode == NFC_REQUEST) {
            // Only a RESULT_OK reply sends the round; unlike the QR path, no sendEvent follows.
            if (resultCode == RESULT_OK) {
                val code = data?.getStringExtra("code")
                LogRepository.addLog("NFC: NFC_REQUEST in RoundMapActivity, $code")
                if (code != null) {
                    Log.d("NFC", code)
                }
                mCurrentResultRoundCode = code!!
                Toast.makeText(this,
                        resources.getString(R.string.nfc_read_ok),
                        Toast.LENGTH_LONG).show()
                sendRound("ROUND_NFC")
            }
        }
    }

    /**
     * Sends a round alarm through a new HomePresenter built on each call. The mode decides the
     * payload: manual modes carry mCurrentBeacon, while QR and NFC carry the read code in
     * different argument positions; any other mode sends nothing. A missing location is only
     * logged and null is passed on.
     */
    private fun sendRound(mRoundType: String) {
        lastTimeSendRound = System.currentTimeMillis()
        // The presenter gets its own LocationTimeWrapper feeding mLocationCallback, the same
        // handler as this activity's wrapper.
        val presenter = HomePresenter(
                Injection.provideGetAssignsUseCase(),
                LocationTimeWrapper(
                        this,
                        mLocationCallback, 0,
                        10000
                ),
                Injection.provideGetGoogleApiKeyUseCase()
        )
        if (lastLocation == null) {
            LogRepository.addLog("$mRoundType: Error getting location")
        }
        when (mRoundType) {
            "ROUND_MANUAL_DEPARTURE" -> presenter.sendRoundAlarm(
                Constants.ROUND_DEPARTURE,
                "",
                mCurrentBeacon,
                "",
                RenvaTroApplication.getAppContext().deviceId_2,
                lastLocation,
                ToolBox.getBatteryLevel(this),
                roundQueueId
            )
            "ROUND_MANUAL_ARRIVAL" -> presenter.sendRoundAlarm(
                Constants.ROUND_ARRIVAL,
                "",
                mCurrentBeacon,
                "",
                RenvaTroApplication.getAppContext().deviceId_2,
                lastLocation,
                ToolBox.getBatteryLevel(this),
                roundQueueId
            )
            "ROUND_NFC" -> presenter.sendRoundAlarm(
                Constants.ROUND_ARRIVAL,
                "",
                "",
                mCurrentResultRoundCode,
                RenvaTroApplication.getAppContext().deviceId_2,
                lastLocation,
                ToolBox.getBatteryLevel(this),
                roundQueueId
            )
            "ROUND_QR_CODE" -> presenter.sendRoundAlarm(
                Constants.ROUND_ARRIVAL,
                mCurrentResultRoundCode,
                "",
                "",
                RenvaTroApplication.getAppContext().deviceId_2,
                lastLocation,
                ToolBox.getBatteryLevel(this),
                roundQueueId
            )
        }
    }

    /**
     * Draws a 40 metre circle around a geofence marker and records it with the marker, so it can
     * be removed later.
     */
    fun drawGeofence(geoFenceMarker: Marker) {
        val circleOptions = CircleOptions()
            .center(geoFenceMarker.position)
            .strokeColor(Color.argb(50, 70, 70, 70))
            .fillColor(Color.argb(100, 150, 150, 150))
            .radius(40.0)
        val geofenceLimits = mMap.addCircle(circleOptions)
        geoFenceLimitsList.add(CircleMarker(geofenceLimits!!, geoFenceMarker))
    }

    /**
     * Man-alive events open the home screen, as onResume does when the mode is already on.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGenericEvent(event: GenericEvent) {
        when (event.type) {
            GenericEvent.TYPE_MAN_ALIVE -> {
                startActivity(Intent(this, HomeActivity::class.java))
            }
        }
    }

    /**
     * MARKER_TYPE_ENTER and MARKER_TYPE_EXIT select the icon form in getIconMarker.
     */
    companion object {
        val MARKER_TYPE_ENTER = 0
        val MARKER_TYPE_EXIT = 1
        val MAP_STATUS = "MAP_STATUS"
    }
}
