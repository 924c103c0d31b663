/*
 * Base sender that pushes one packet at a time through the subclass's executeSendTask and handles
 * the outcome reported back through onSendTaskFinished. A success notifies the listener and
 * flushes stored offline events. A failure retries until pendingRetries runs out, then sends the
 * data by SMS or reports failure. After that, a PacketBuffer packet is also stored as an offline
 * event. packet and pendingRetries are shared between these calls, so a new sendPacket replaces
 * any packet still being retried.
 */
package com.renvatro.android.vigicontrol.service.connectivity.impl

import android.util.Log

import com.renvatro.android.vigicontrol.application.RenvaTroApplication
import com.renvatro.android.vigicontrol.database.room.DBEvent
import com.renvatro.android.vigicontrol.service.buffer.EventOfflineOrchestrator
import com.renvatro.android.vigicontrol.service.connectivity.Packet
import com.renvatro.android.vigicontrol.service.connectivity.PacketBuffer
import com.renvatro.android.vigicontrol.service.connectivity.PacketSender
import com.renvatro.android.vigicontrol.service.connectivity.PacketSenderListener
import com.renvatro.android.vigicontrol.service.connectivity.SendTask
import com.renvatro.android.vigicontrol.sharedpreferences.SharedPreferencesRepository
import com.renvatro.android.vigicontrol.utils.SmsSender

import java.util.Timer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

abstract class PacketSenderImpl : PacketSender {

    var mylistener: PacketSenderListener? = null

    /**
     * The getter throws if no listener was assigned, so one must be set before any send finishes.
     */
    override var listener: PacketSenderListener
        get() = mylistener!!
        set(listener) {
            mylistener = listener
        }

    protected var packet: Packet? = null
    var task: SendTask? = null
    var pendingRetries: Int = 0
    var timer: Timer? = null

    /**
     * With 1, a packet gets its first attempt plus one retry, two attempts in total.
     */
    private val TOTAL_RETRIES = 1

    override fun sendPacket(packet: Packet) {
        if (timer != null)
            timer!!.cancel()

        this.packet = packet
        // Resetting here gives each new packet the full budget, even if the previous packet was
        // mid-retry.
        this.pendingRetries = TOTAL_RETRIES
        packet.logSendAttempt()
        executeSendTask()
    }

    override fun cancel() {
        if (timer != null)
            timer!!.cancel()

        if (task != null)
            task!!.cancel()
    }

    abstract override fun executeSendTask()

    private fun retrySend() {
        if (pendingRetries > 0) {
            --pendingRetries
            // Retry numbers start at 1: with TOTAL_RETRIES 1, pendingRetries drops to 0 and the
            // log records retry 1.
            packet!!.logSendRetry(TOTAL_RETRIES - pendingRetries)
            executeSendTask()
            Log.d(TAG, "Reintentos pendientes $pendingRetries" + " packet " + packet!!.id)
        } else {
            // Out of retries: fall back to SMS when enabled
            if (packet!!.sendSmsOnFail) {
                if (SharedPreferencesRepository.getSmsEnabled()) {
                    Log.d(TAG, "Enviando SMS para packet " + packet!!.id)
                    sendMessage()
                } else {
                    Log.d(TAG, "Fallo envio packet " + packet!!.id)
                    packet!!.logSendFailed()
                    listener!!.onSendFailed(packet!!.id)
                }
            } else {
                Log.d(TAG, "Fallo envio packet " + packet!!.id)
                packet!!.logSendFailed()
                listener!!.onSendFailed(packet!!.id)
            }

            // Runs after the SMS branch as well as the failure branches, so a buffer packet is
            // stored offline even when its SMS went out.
            addOfflineEvent()
        }
    }

    override fun onSendTaskProgress(progress: Int) {}

    private fun addOfflineEvent() {
        if (packet != null) {
            // Only PacketBuffer packets can be stored; any other packet is dropped after its final
            // failure.
            if (packet is PacketBuffer) {
                val buffer = packet as PacketBuffer?
                buffer!!.addEventToBuffer()
            }
        }
    }

    override fun onSendTaskFinished(result: Boolean, response: String) {
        if (result) {
            packet!!.logPacketReceived()
            listener!!.onSendComplete(packet!!.id, response)
            // The server takes packets again: the events buffered while it could not be reached go now.
            CoroutineScope(Dispatchers.IO).launch { EventOfflineOrchestrator.sendOfflineEvents(DBEvent.getDatabase(RenvaTroApplication.getAppContext())) }
        } else {
            // A failed result always goes through retrySend, so the listener hears of failure only
            // after the retries run out.
            retrySend()
        }
    }

    private fun sendMessage() {
        try {
            val m = packet!!.dataForSms

            Log.d(TAG, "SMSPacket: " + packet!!.dataForSms)
            Log.d(TAG, "SMSPacket: " + packet!!.dataForSms.length)
            Log.d(TAG, "SMSPacket: " + RenvaTroApplication.getAppContext().getSMSAlarmNumber())

            val smsSet: MutableList<String> = mutableListOf()
            // Each chunk is at most 110 characters; for example, 250 characters split into chunks
            // of 110, 110 and 30.
            var fracture: Int

            var i = 0
            while (i < m.length) {
                fracture = i + 110

                // The last chunk takes whatever remains, so no empty chunk is added when the
                // length is an exact multiple of 110.
                if (fracture > m.length) {
                    smsSet.add(m.substring(i))
                    Log.d(TAG, "SMSPacket: ${m.substring(i)}")
                } else {
                    smsSet.add(m.substring(i, fracture))
                    Log.d(TAG, "SMSPacket:" + m.substring(i, fracture))
                }

                i = fracture
            }

            // An empty dataForSms yields no chunks, so no SMS is sent and the packet is still
            // reported as complete.
            i = 0
            while (i < smsSet.size) {
                val currentID = RenvaTroApplication.getAppContext().getAccountId()
                val eventUserId = packet!!.eventUser
                val currentPacketID = packet!!.id

                // Each part carries account id, event user, packet id and its part number over the
                // total; for example, the second of three parts of packet 7 is tagged "-7-2/3".
                val sms = "<VG id=$currentID-$eventUserId-$currentPacketID-${i + 1}/${smsSet.size}>${smsSet[i]}</VG>"
                SmsSender.sendSMS(RenvaTroApplication.getAppContext().getCurrentViewContext(), RenvaTroApplication.getAppContext().getSMSAlarmNumber(), sms, 0)

                i++
            }

            // Success is reported once every part has been passed to SmsSender without an
            // exception.
            packet!!.logSmsReceived()
            listener.onSendComplete(packet!!.id, "")
        } catch (e: Exception) {
            packet!!.logSmsFailed()
            listener.onSendFailed(packet!!.id)
        }

    }

    companion object {
        private const val TAG = "@-PacketSenderImpl"
    }
}
