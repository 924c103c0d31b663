/*
 * Picks the OfflineService that sends an event, based on its EventType, and is called once per
 * pending event by EventOfflineOrchestrator. EVENT and TRACKING each get one instance, created on
 * first use and kept in a companion field.
 */
package com.renvatro.android.vigicontrol.service.buffer

import com.renvatro.android.vigicontrol.model.buffer.EventType
import com.renvatro.android.vigicontrol.service.buffer.imp.EmptyServiceImp
import com.renvatro.android.vigicontrol.service.buffer.imp.EventOfflineServiceImp
import com.renvatro.android.vigicontrol.service.buffer.imp.TrackingOfflineServiceImp

class OfflineServiceFactory() {

    companion object {
        var eventOfflineServiceImp: EventOfflineServiceImp? = null
        var trackingOfflineServiceImp: TrackingOfflineServiceImp? = null

        /**
         * Any type other than EVENT or TRACKING gets a new EmptyServiceImp, whose sendForm throws,
         * so those events go back to STANDBY and are never sent.
         */
        fun getEventService(type: EventType): OfflineService {
            return when (type) {
                EventType.EVENT -> {
                    getEventServiceImp()
                }
                EventType.TRACKING -> {
                    getTrackingServiceImp()
                }
                else -> EmptyServiceImp()
            }
        }

        /**
         * The field is a public var, so if outside code clears it, the next call creates a fresh
         * instance.
         */
        private fun getEventServiceImp(): EventOfflineServiceImp {
            if (eventOfflineServiceImp == null) {
                eventOfflineServiceImp = EventOfflineServiceImp()
            }
            return eventOfflineServiceImp!!
        }

        private fun getTrackingServiceImp(): TrackingOfflineServiceImp {
            if (trackingOfflineServiceImp == null) {
                trackingOfflineServiceImp = TrackingOfflineServiceImp()
            }
            return trackingOfflineServiceImp!!
        }
    }
}
