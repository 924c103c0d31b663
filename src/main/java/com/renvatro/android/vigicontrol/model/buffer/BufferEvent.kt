package com.renvatro.android.vigicontrol.model.buffer

import com.google.gson.Gson
import com.renvatro.android.vigicontrol.service.connectivity.impl.EventPacket
import com.renvatro.android.vigicontrol.service.connectivity.impl.FilePacket
import com.renvatro.android.vigicontrol.service.connectivity.impl.TrackingPacket
import com.renvatro.android.vigicontrol.utils.Constants

data class BufferEvent (
    // Id to control index via DB
    val id: Long,

    // Type of event
    val eventType: EventType = EventType.NONE,

    // Event Detail
    val detail: String,

    // Current state for this event in buffer record
    var state: String = STATE_STANDBY,

    // Payload for this event
    val payload: String,

    // TimeStamp to this event in buffer record
    val timestamp: Long
) {
    /**
     * This method returns the JSON for this object
     */
    fun toJson(): String {
        // Every field, including the mutable state, is written with its property name as the key.
        return Gson().toJson(this)
    }

    companion object {
        // Constants
        const val STATE_STANDBY = "STANDBY"
        const val STATE_SENDED = "SENDED"
        const val STATE_IN_PROGRESS = "IN_PROGRESS"

        // Table name of the event buffer
        const val  TABLE_NAME= "bufferevent"

        /**
         * Any object that is not one of the three packet types maps to NONE.
         */
        fun getEventType(type:Any): EventType {
            return when(type){
                is EventPacket -> EventType.EVENT
                is TrackingPacket -> EventType.TRACKING
                is FilePacket -> EventType.FILE
                else->  EventType.NONE
            }
        }

        /**
         * Returns the offline entry at the same index as the first matching event, so both arrays
         * must share order. With no match, alarm comes back unchanged. A null events array or
         * entry throws.
         */
        fun getBufferEventAlarm(alarm: String): String {
            val events = Constants.getEventsArray()!!

            for ((index,event) in events.withIndex()){
                if(event!!.contentEquals(alarm)) return Constants.getEventsOfflineArray()[index]
            }
            return alarm
        }
    }
}
