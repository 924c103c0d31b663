/*
 * Turns the checkpoint rows saved in the round table into Play services geofences and reacts when
 * the device crosses them. createGeofencesFromRoute reads the rows, builds one circular fence per
 * row with the row _id as request id, and registers them all under one broadcast PendingIntent. On
 * a crossing, GeofenceBroadcastReceiver looks up each triggering row by that id, posts a
 * GeofenceEvent on EventBus for the UI, and queues an arrival or departure packet to the server.
 * Only when the send succeeds is the fence removed by id and its row marked isDone. Registration
 * results, crossings and send outcomes all reach listeners as GeofenceEvent posts.
 */
package com.renvatro.android.vigicontrol.helper.location

import android.Manifest
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.database.Cursor
import android.provider.Settings
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.core.app.TaskStackBuilder
import androidx.core.content.ContextCompat
import com.google.android.gms.location.Geofence
import com.google.android.gms.location.GeofencingClient
import com.google.android.gms.location.GeofencingEvent
import com.google.android.gms.location.GeofencingRequest
import com.google.android.gms.location.LocationServices
import com.google.gson.Gson
import com.renvatro.android.vigicontrol.R
import com.renvatro.android.vigicontrol.application.RenvaTroApplication
import com.renvatro.android.vigicontrol.database.DataHelper
import com.renvatro.android.vigicontrol.features.roundmap.RoundMapActivity
import com.renvatro.android.vigicontrol.features.roundmap.event.GeofenceEvent
import com.renvatro.android.vigicontrol.helper.notifications.NotificationHelper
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
import org.greenrobot.eventbus.EventBus

class GeofencesHelper {

    companion object {
        /**
         * Shared by the helper and the receiver: reads, lookups and isDone updates all go to this
         * table, so changing it redirects every one of them.
         */
        var tableName = "round"
    }

    /**
     * Filled by createGeofencesFromRoute and read by getGeofencingRequest, so a request built
     * before a fill is empty; it is cleared at the start of each fill.
     */
    private var geofenceList: ArrayList<Geofence> = ArrayList()
    private var geofencingClient: GeofencingClient? = null
    private var TAG = GeofencesHelper::class.java.simpleName

    init {
        geofencingClient = LocationServices.getGeofencingClient(RenvaTroApplication.getAppContext())
    }

    // Función para crear geofences a partir de los checkpoints guardados
    fun createGeofencesFromRoute() {

        val dataHelper = DataHelper()
        var transition: Int
        var clBd: Checkpoint
        var geofenceId: Long
        var expires: Long
        val now: Long = Date().time
        geofenceList.clear()

        // Reads _id, transition, expiration and json for the rows the DataHelper query selects;
        // the _id of each row becomes the fence request id the receiver later looks up.
        val cursor: Cursor = dataHelper.selectAllBy(tableName, arrayOf("_id", "transition", "expiration", "json"), "DESC", "chp_nTipo", "2")
        if (cursor.moveToFirst()) {
            do {
                transition = cursor.getInt(cursor.getColumnIndex("transition"))
                // Converts the stored absolute expiry into the remaining duration the fence needs,
                // e.g. a stored 1,000,300,000 with now at 1,000,000,000 gives 300,000.
                expires = cursor.getLong(cursor.getColumnIndex("expiration")) - now
                clBd = Gson().fromJson(cursor.getString(cursor.getColumnIndex("json")), Checkpoint::class.java)
                geofenceId = cursor.getLong(cursor.getColumnIndex("_id"))
                geofenceList.add(getGeofenceFromCheckpoint(geofenceId.toString(), clBd, transition, expires))
            } while (cursor.moveToNext())
        }
        cursor.close()
        dataHelper.close()

        // Nothing is registered and no GeofenceEvent is posted when no rows were read or fine
        // location is not granted.
        if (geofenceList.size > 0 && ContextCompat.checkSelfPermission(RenvaTroApplication.getAppContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED)
            // The outcome reaches listeners as a TYPE_ADD_FENCE event with STATUS_OK or
            // STATUS_NOK; the failure message is only logged.
            geofencingClient?.addGeofences(getGeofencingRequest(), geofencePendingIntent)?.run {
                addOnSuccessListener {
                    EventBus.getDefault().post(GeofenceEvent(GeofenceEvent.TYPE_ADD_FENCE, GeofenceEvent.STATUS_OK, ""))
                    Log.i(TAG, "Agregando fences con éxito")
                }
                addOnFailureListener {
                    EventBus.getDefault().post(GeofenceEvent(GeofenceEvent.TYPE_ADD_FENCE, GeofenceEvent.STATUS_NOK, ""))
                    Log.i(TAG, "Ocurrió un error al agregar los fences: ${it.message}")
                }
            }

    }

    // Función para borrar todas las geofences
    fun removeAllGeofences() {
        // Removes every fence registered under the broadcast PendingIntent; because PendingIntents
        // built from the same component and request code match, this works from any helper
        // instance.
        geofencingClient?.removeGeofences(geofencePendingIntent)
    }

    // Función para borrar una geofence por id y marcarla como hecha
    fun removeGeofenceById(id: String) {
        // Removal by request id does not depend on the PendingIntent, so a freshly created helper
        // can drop one fence; the row is marked done without waiting for the removal task.
        geofencingClient?.removeGeofences(arrayListOf(id))
        val values = ContentValues()
        val dataHelper = DataHelper()
        values.put("isDone", 1)
        dataHelper.updateItemById(tableName, id, values)
        dataHelper.close()
    }

    // Función para crear una geofence
    private fun getGeofenceFromCheckpoint(requestId: String, checkpoint: Checkpoint, transition: Int, expiration: Long): Geofence {
        // Radius is the checkpoint tolerance plus 40 metres, e.g. a tolerance of 10 gives a 50 m
        // circle; the transition types come straight from the row.
        return Geofence.Builder()
            .setRequestId(requestId)
            .setCircularRegion(checkpoint.chpRLatitud.toDouble(), checkpoint.chpRLongitud.toDouble(), 40 + checkpoint.chpITolerancia.toFloat())
            .setExpirationDuration(expiration)
            .setTransitionTypes(transition)
            .build()
    }

    // Función para crear la solicitud de geofencing
    private fun getGeofencingRequest(): GeofencingRequest {
        // With INITIAL_TRIGGER_ENTER a fence the device is already inside fires an enter as soon
        // as it is added.
        return GeofencingRequest.Builder().apply {
            setInitialTrigger(GeofencingRequest.INITIAL_TRIGGER_ENTER)
            addGeofences(geofenceList)
        }.build()
    }

    /**
     * A single lazy PendingIntent lets add and remove use the same intent, so removal matches what
     * was registered. It is mutable: Play services fills in the transition and the triggering fences.
     */
    private val geofencePendingIntent: PendingIntent by lazy {
        val intent = Intent(RenvaTroApplication.getAppContext(), GeofenceBroadcastReceiver::class.java)
        PendingIntent.getBroadcast(RenvaTroApplication.getAppContext(), 0, intent, PendingIntent.FLAG_MUTABLE)
    }

    /**
     * Receives the crossing broadcasts sent through geofencePendingIntent and turns each
     * triggering fence into a UI event and a server packet.
     */
    class GeofenceBroadcastReceiver : BroadcastReceiver() {

        /**
         * Opened when the receiver is built and closed once at the end of onReceive after all
         * triggering fences are processed.
         */
        private var dataHelper = DataHelper()
        private var TAG = "GeofenceReceiver"
        /**
         * The send queue and its endpoint URL are fixed when the receiver object is built; every
         * packet from sendEvent goes into this queue.
         */
        var roundQueueId: Long = SendPacketService.getInstance().createQueue(JsonPostPacketSender(AppParams.REST_EVENTS + Utils.getTimeStampParam(false)))

        override fun onReceive(context: Context?, intent: Intent) {
            val geofencingEvent = GeofencingEvent.fromIntent(intent)

            // Verificar si hay un error en el evento de geofencing
            if (geofencingEvent != null && geofencingEvent.hasError()) {
                Log.e(TAG, "GeofenceBroadcast: ${geofencingEvent.errorCode}")
                return
            }

            // Obtener el tipo de transición (entrada o salida)
            val geofenceTransition = geofencingEvent?.geofenceTransition
            var krType = ""
            val eventType: Int

            // Enter maps to ROUND_ARRIVAL and TYPE_ENTER, exit to ROUND_DEPARTURE and TYPE_EXIT;
            // any other transition returns before any row is read.
            when (geofenceTransition) {
                Geofence.GEOFENCE_TRANSITION_ENTER -> {
                    krType = Constants.ROUND_ARRIVAL
                    eventType = GeofenceEvent.TYPE_ENTER
                }
                Geofence.GEOFENCE_TRANSITION_EXIT -> {
                    krType = Constants.ROUND_DEPARTURE
                    eventType = GeofenceEvent.TYPE_EXIT
                }
                else -> {
                    Log.e(TAG, "Geofence transition no reconocida: ")
                    return
                }
            }

            // Procesar las geofences activadas
            val triggeringGeofences = geofencingEvent?.triggeringGeofences
            // Each fence is handled on its own: a missing row or JSON that parses to null is
            // skipped silently, and the UI receives the raw row JSON, not the parsed checkpoint.
            triggeringGeofences?.forEach { geofence ->
                // Obtener el checkpoint almacenado usando el requestId de la geofence
                val cursor = dataHelper.selectItem(tableName, "_id", geofence.requestId)
                if (cursor.moveToFirst()) {
                    val row = cursor.getString(cursor.getColumnIndex("json"))
                    val checkpoint: Checkpoint? = Gson().fromJson(row, Checkpoint::class.java)

                    if (checkpoint != null) {
                        // Notificar a la UI sobre el evento de entrada o salida
                        EventBus.getDefault().post(GeofenceEvent(eventType, GeofenceEvent.STATUS_OK, row))
                        // Enviar el evento al servidor/central
                        sendEvent(checkpoint, krType, geofence.requestId)
                    }
                }
                cursor.close()
            }
            dataHelper.close()
        }

        // Función para enviar el evento al servidor
        fun sendEvent(selectedCheckpoint: Checkpoint, roundType: String, requestId: String) {

            val notificationText: String
            val notificationTextError: String
            val alarmCode: String
            val messageType: String

            if (roundType == Constants.ROUND_ARRIVAL) {
                RenvaTroApplication.getAppContext().lastArrival = ArrivalMarker("", "", "", selectedCheckpoint.chpCReference)
                alarmCode = RenvaTroApplication.getAppContext().arrivalAlarmCode
                notificationText = String.format(RenvaTroApplication.getAppContext().resources.getString(R.string.arrival_notification), selectedCheckpoint.zonCdescripcion)
                notificationTextError = String.format(RenvaTroApplication.getAppContext().resources.getString(R.string.arrival_notification_error), selectedCheckpoint.zonCdescripcion)
                messageType = "4"
            } else {
                alarmCode = RenvaTroApplication.getAppContext().departureAlarmCode
                notificationText = String.format(RenvaTroApplication.getAppContext().resources.getString(R.string.departure_notification), selectedCheckpoint.zonCdescripcion)
                notificationTextError = String.format(RenvaTroApplication.getAppContext().resources.getString(R.string.departure_notification_error), selectedCheckpoint.zonCdescripcion)
                messageType = "5"
            }

            // The packet id is read once here and passed to the packet; the callbacks receive
            // their own packetId values.
            val packetId = RenvaTroApplication.getAppContext().packetid

            // Without user_2 nothing is sent, no notification is shown, and the fence stays
            // registered with its row not done.
            if (RenvaTroApplication.getAppContext().user_2 != null) {
                val arrivalPacket = EventPacket(object : SendPacketServiceListener {

                    // On failure the fence is left registered and the row is not marked done, so a
                    // later crossing of the same fence sends again.
                    override fun onSendFailed(packetId: String, queueId: Long) {
                        EventBus.getDefault().post(GeofenceEvent(GeofenceEvent.TYPE_SEND_EVENT, GeofenceEvent.STATUS_NOK, Gson().toJson(selectedCheckpoint)))
                        Log.e(TAG, "Ocurrió un error al enviar el evento: $packetId/$queueId")
                        showEventNotification(notificationTextError)
                    }

                    // Progress is not reported to the UI.
                    override fun onSendProgress(progress: Int) {

                    }

                    // Only a successful send removes the fence and marks its row isDone, through a
                    // new GeofencesHelper because removal is by request id.
                    override fun onSendComplete(packetId: String, queueId: Long, response: String) {
                        EventBus.getDefault().post(GeofenceEvent(GeofenceEvent.TYPE_SEND_EVENT, GeofenceEvent.STATUS_OK, Gson().toJson(selectedCheckpoint)))
                        GeofencesHelper().removeGeofenceById(requestId)
                        Log.e(TAG, "Se envió con éxito el evento: $response")
                        showEventNotification(notificationText)
                    }
                },
                    Date().time,
                    roundType,
                    packetId,
                    0,
                    alarmCode,
                    RenvaTroApplication.getAppContext().accountId,
                    RenvaTroApplication.getAppContext().deviceId_2,
                    selectedCheckpoint.chpRLatitud,
                    selectedCheckpoint.chpRLongitud,
                    "1",
                    "geofence",
                    messageType,
                    "",
                    "",
                    "",
                    "",
                    RenvaTroApplication.getAppContext().user_2.numericId,
                    "",
                    selectedCheckpoint.chpCReference,
                    "",
                    ToolBox.getBatteryLevel(RenvaTroApplication.getAppContext()),
                    ""
                )

                // Queuing returns at once; the listener above runs later, when the queue finishes
                // or gives up on this packet.
                SendPacketService.getInstance().sendPacket(arrivalPacket, roundQueueId)

            }
        }

        // Función para mostrar una notificación al usuario
        fun showEventNotification(text: String) {
            val notificationHelper = NotificationHelper(RenvaTroApplication.getAppContext())
            val nManager = RenvaTroApplication.getAppContext().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            val resultIntent = Intent(RenvaTroApplication.getAppContext(), RoundMapActivity::class.java)
            val stackBuilder: TaskStackBuilder = TaskStackBuilder.create(RenvaTroApplication.getAppContext()).apply {
                addNextIntentWithParentStack(resultIntent)
            }
            // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent across
            // notifications, and FLAG_IMMUTABLE keeps its intent from being filled in by others.
            val resultPendingIntent: PendingIntent? = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
            val notificationBuilder: NotificationCompat.Builder = notificationHelper.getEventNotificationChannel(RenvaTroApplication.getAppContext().getString(R.string.app_name), text)
            notificationBuilder.setSmallIcon(R.drawable.icon_tracking_notification)
                .setContentIntent(resultPendingIntent)
                .setFullScreenIntent(resultPendingIntent, true)
                .setSound(Settings.System.DEFAULT_NOTIFICATION_URI)
                .setShowWhen(true)
                .setContentText(text)
            val notification = notificationBuilder.build()
            nManager.notify(1108, notification)
        }

    }

}
