/*
 * Lets the user register a manual checkpoint arrival by combining a location fix with a checkpoint
 * chosen from a list. onCreate creates a send queue and calls getLocation, and
 * CustomLocationManager answers through locationManagerFinshedWithCoords. With no checkpoint
 * selected, that callback builds the list fragment and shows it once, guarded by initState. After
 * the user picks a checkpoint, a second fix reaches the callback and it sends an event packet
 * through SendPacketService on the queue from onCreate. The send listener ends the activity on
 * success or failure. The ivAll button resets initState and isShowAll so the next callback
 * rebuilds the list with all checkpoints.
 */
package com.renvatro.android.vigicontrol.features.dialogs

import android.content.Context
import android.content.pm.ActivityInfo
import android.location.Location
import android.os.Build
import android.os.Bundle
import android.os.Vibrator
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.renvatro.android.vigicontrol.R
import com.renvatro.android.vigicontrol.application.RenvaTroApplication
import com.renvatro.android.vigicontrol.databinding.ManualCpActivityBinding
import com.renvatro.android.vigicontrol.features.dialogs.ui.manualcp.ManualCPFragment
import com.renvatro.android.vigicontrol.helper.locationold.CustomLocationManager
import com.renvatro.android.vigicontrol.helper.locationold.LocationManagerDelegate
import com.renvatro.android.vigicontrol.model.ArrivalMarker
import com.renvatro.android.vigicontrol.model.Checkpoint
import com.renvatro.android.vigicontrol.service.connectivity.SendPacketServiceListener
import com.renvatro.android.vigicontrol.service.connectivity.impl.EventPacket
import com.renvatro.android.vigicontrol.service.connectivity.impl.JsonPostPacketSender
import com.renvatro.android.vigicontrol.service.connectivity.impl.SendPacketService
import com.renvatro.android.vigicontrol.utils.AppParams
import com.renvatro.android.vigicontrol.utils.Constants
import com.renvatro.android.vigicontrol.utils.ToolBox
import com.renvatro.android.vigicontrol.utils.Utils
import java.util.Date

class ManualCpActivity : AppCompatActivity(), ManualCPFragment.OnListFragmentInteractionListener, LocationManagerDelegate {

    /**
     * Filled from the round_type intent extra and compared with ROUND_ARRIVAL in sendEvent.
     */
    private var roundType = ""
    private var roundQueueId: Long = 0


    companion object {
        val TAG = "ManualCpActivity"
    }


    private var selectedCheckpoint: Checkpoint? = null

    /**
     * Becomes true only through the ivAll button and is reset to false once the list is shown.
     */
    private var isShowAll = false

    private lateinit var context: Context

    private var packet: EventPacket? = null

    /**
     * Set by getLocation and used only to log how long the fix took.
     */
    private var timeInit: Long = 0

    /**
     * While true, the next callback without a selected checkpoint may show the list. It is cleared
     * after showing so later callbacks do not rebuild it, and ivAll sets it back.
     */
    private var initState = true

    private var fragment: ManualCPFragment? = null


    /**
     * Both outcomes finish the activity. The toast uses the stored context because it may run
     * after finish().
     */
    private val sendPacketServiceListener = object : SendPacketServiceListener {
        override fun onSendComplete(packetId: String, queueId: Long, response: String) {
            finish()
            Toast.makeText(context, getText(R.string.round_notification_sent), Toast.LENGTH_LONG).show()
        }


        override fun onSendFailed(packetId: String, queueId: Long) {
            Toast.makeText(context, getText(R.string.round_notification_error), Toast.LENGTH_LONG).show()
            finish()
        }

        override fun onSendProgress(progress: Int) {}
    }
    private lateinit var binding: ManualCpActivityBinding

    override fun locationManagerFinshedWithCoords(manager: CustomLocationManager, coordX: Double?, coordY: Double?,
                                                  accuracy: Float, src: String) {
        Log.i(TAG, "locationManagerFinshedWithCoords demoro " + (Date().time - timeInit) + " ms")
        var finalLocation = Location(src)
        var source = src

        // A fix is used only if the source is not "OFF" and both coordinates are nonzero.
        // Otherwise the app's last location is used if it is under one minute old. Failing that,
        // an empty Location "local" at 0,0 is used and the list is forced to show all checkpoints.
        if (src != "OFF" && coordX != 0.0 && coordY != 0.0) {
            finalLocation.latitude = coordY!!
            finalLocation.longitude = coordX!!
            finalLocation.accuracy = accuracy
            fragment = ManualCPFragment.newInstance(0, isShowAll)
        } else {
            val showAll: Boolean
            if (isValidLastLocation(RenvaTroApplication.getAppContext().lastLocation)) {
                showAll = isShowAll
                // Warning toasts are skipped when the user has asked to see all checkpoints.
                if (!showAll) Toast.makeText(this, getString(R.string.cp_lastlocation), Toast.LENGTH_LONG).show()
                finalLocation = RenvaTroApplication.getAppContext().lastLocation!!
                source = finalLocation.provider ?: src

            } else {
                if (!isShowAll) Toast.makeText(this, getString(R.string.cp_no_gps), Toast.LENGTH_LONG).show()
                finalLocation = Location("local")
                showAll = true
            }
            fragment = ManualCPFragment.newInstance(0, showAll)
        }

        fragment?.lastLocation = finalLocation

        // The event is sent only for a selected checkpoint with a non-blank key and a logged-in
        // user. Every other case goes to the list display.
        if (selectedCheckpoint != null && selectedCheckpoint!!.chpIdKey.isNotBlank() && RenvaTroApplication.getAppContext().user_2 != null) {
            // A checkpoint without a location yields distance 0, which passes the check.
            val distance = if (selectedCheckpoint!!.location != null) finalLocation.distanceTo(selectedCheckpoint!!.location!!) else 0f
            // isDistanceOk receives the callback's accuracy, even when finalLocation came from the
            // fallback. Both branches send the event; the out-of-range branch also warns and hides
            // the progress bar.
            if (isDistanceOk(distance, accuracy))
            // Permit event
                sendEvent(finalLocation.longitude, finalLocation.latitude, finalLocation.accuracy, source)
            else {
                sendEvent(finalLocation.longitude, finalLocation.latitude, finalLocation.accuracy, source)
                Toast.makeText(this, R.string.distance_exceded, Toast.LENGTH_LONG).show()
                binding.loadingCheckpoints.visibility = View.GONE
                return
            }
        } else {
            // Open interface list view
            if ((initState && fragment != null)) {
                // Skips the fragment commit when the activity is finishing or destroyed.
                if ((isFinishing || isDestroyed)) return
                initState = false
                isShowAll = false
                binding.loadingCheckpoints.visibility = View.GONE
                supportFragmentManager.beginTransaction().replace(R.id.container,fragment!!).commitNow()
            }
        }

    }

    private fun isDistanceOk(distance: Float, accuracy: Float): Boolean {
        // With tolerance "20" and accuracy 15, distances below 35 m pass, and a tolerance of "0"
        // accepts any distance. Integer.parseInt throws NumberFormatException on non-numeric text.
        return (distance < accuracy + Integer.parseInt(selectedCheckpoint!!.chpITolerancia) || Integer.parseInt(
            selectedCheckpoint!!.chpITolerancia) == 0)
    }

    private fun isValidLastLocation(lastLocation: Location?): Boolean {
        // 1*60*1000 = 60000 ms, so a stored fix older than one minute is rejected.
        return lastLocation != null && Date().time - lastLocation.time <= 1 * 60 * 1000L
    }

    /**
     * stringCoordX carries longitude and stringCoordY latitude; the packet receives latitude
     * first.
     */
    private fun sendEvent(stringCoordX: Double, stringCoordY: Double, accuracy: Float, src: String) {
        // When is arrival, complete fields
        if (roundType == Constants.ROUND_ARRIVAL) {
            // For arrival rounds the stored lastArrival is replaced by a marker built from three
            // empty strings and the checkpoint's chpCReference. Other round types send whatever
            // lastArrival already holds. The event type is ROUND_ARRIVAL in both cases.
            val tempARValues = ArrivalMarker("", "", "", selectedCheckpoint!!.chpCReference)
            RenvaTroApplication.getAppContext().lastArrival = tempARValues
        }
        val lastArrival = RenvaTroApplication.getAppContext().lastArrival
        packet = EventPacket(sendPacketServiceListener, Date().time, Constants.ROUND_ARRIVAL,
                RenvaTroApplication.getAppContext().packetid, 0, RenvaTroApplication.getAppContext().arrivalAlarmCode,
                RenvaTroApplication.getAppContext().accountId, RenvaTroApplication.getAppContext().deviceId_2, stringCoordY.toString(), stringCoordX.toString(),
                accuracy.toString(), src, "4", "", lastArrival.qr, lastArrival.beacon, "",
                RenvaTroApplication.getAppContext().user_2.numericId, "", lastArrival.cpoint, lastArrival.nfc, ToolBox.getBatteryLevel(context), "")

        // Goes onto the queue created in onCreate, and the result comes back through
        // sendPacketServiceListener.
        SendPacketService.getInstance().sendPacket(packet!!, roundQueueId)
    }

    override fun onProgressShow(progressState: Boolean) {
        binding.loadingCheckpoints.visibility = if (progressState) View.VISIBLE else View.GONE
    }

    override fun onListFragmentInteraction(item: Checkpoint?) {
        val v = getSystemService(VIBRATOR_SERVICE) as Vibrator
        v.vibrate(500)
        binding.loadingCheckpoints.visibility = View.VISIBLE // show progressbar
        selectedCheckpoint = item
        // The fresh fix reaches the callback with selectedCheckpoint set, which takes the send
        // branch.
        getLocation()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ManualCpActivityBinding.inflate(layoutInflater)
        context = this

        if (intent.hasExtra("com.renvatro.android.vigicontrol.round_type")) {
            roundType = intent.getStringExtra("com.renvatro.android.vigicontrol.round_type").toString()
        }

        // Portrait is forced only below Android 8.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O)
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

        setContentView(binding.root)

        // A recreated activity does not request a fix here.
        if (savedInstanceState == null) {
            getLocation()
        }
        // This acts only once a fragment exists. It removes the current list and requests a new
        // fix, and the callback then creates its own fragment with showAll true in place of the
        // one made here.
        binding.ivAll.setOnClickListener { view ->
            if (fragment != null) {
                initState = true
                isShowAll = true
                binding.loadingCheckpoints.visibility = View.VISIBLE // show progressbar
                supportFragmentManager.beginTransaction().remove(fragment!!).commitNow()
                fragment = ManualCPFragment.newInstance(0, true)
                getLocation()
            }
        }
        // Events post to REST_EVENTS with a timestamp parameter.
        roundQueueId = SendPacketService.getInstance().createQueue(JsonPostPacketSender(
                AppParams.REST_EVENTS + Utils.getTimeStampParam(false)))
    }

    fun getLocation() {
        timeInit = Date().time
        CustomLocationManager.startRetrievingCurrentLocationWithDelegate(this, null)
    }

}
