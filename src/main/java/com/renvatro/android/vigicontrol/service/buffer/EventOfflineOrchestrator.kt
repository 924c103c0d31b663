package com.renvatro.android.vigicontrol.service.buffer

import android.util.Log
import com.renvatro.android.vigicontrol.database.room.DBEvent
import com.renvatro.android.vigicontrol.features.log.domain.repository.LogRepository
import com.renvatro.android.vigicontrol.model.buffer.BufferEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.newSingleThreadContext
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody
import retrofit2.Response

class EventOfflineOrchestrator {
    companion object {
        val TAG: String = javaClass.simpleName
        val orchestratorContext : ExecutorCoroutineDispatcher = newSingleThreadContext("OrchestratorContext")
        suspend fun sendOfflineEvents(dbEvent: DBEvent) {
            withContext(Dispatchers.Default) {
                // Every call runs on the single OrchestratorContext thread, and sendForm blocks
                // it, so sends from all callers go out one at a time.
                withContext(orchestratorContext) {
                    val pendingsEvents = dbEvent.eventDao().getPendingsEvents()
                    val pendingToSend = mutableListOf<BufferEvent>()
                    // Collects leading events until the first one that is neither waiting nor in progress
                    for (event in pendingsEvents) {
                        if (!(event.state == "STANDBY" || event.state == "IN_PROGRESS")) {
                            break
                        }
                        pendingToSend.add(event)
                    }
                    // Pending events after the first one in another state wait for a later call.
                    pendingToSend.forEach {
                        // IN_PROGRESS is saved before the send, and IN_PROGRESS events are
                        // collected too, so an event interrupted mid-send is picked up again next
                        // time.
                        if (it.state == "STANDBY") {
                            it.state = "IN_PROGRESS"
                            dbEvent.eventDao().updateEvent(it)
                        }
                        val eventService = OfflineServiceFactory.getEventService(it.eventType)
                        // Stays null when sendForm throws (also EmptyServiceImp's NotImplementedError
                        // for a FILE or NONE row), which sends the event down the STANDBY path below.
                        var response: Response<ResponseBody>? = null
                        try {
                             response = eventService.sendForm(it.payload)
                        } catch (e: Throwable) {
                            Log.e(TAG, "Error: ${e.message}")
                        }
                        if (response?.isSuccessful == true) {
                            // The body can be read only once; a reply without one reads as "". A
                            // reply with HTTP success that isValidResponse rejects is put back to
                            // STANDBY for a retry.
                            if (eventService.isValidResponse(response.body()?.string() ?: "")) {
                                it.state = "SENDED"
                                dbEvent.eventDao().updateEvent(it)
                            } else {
                                it.state = "STANDBY"
                                dbEvent.eventDao().updateEvent(it)
                                LogRepository.addLog(
                                    "Error $response al enviar evento ${it.toJson()}"
                                )
                            }
                        } else {
                            it.state = "STANDBY"
                            dbEvent.eventDao().updateEvent(it)
                            LogRepository.addLog(
                                "Error $response al enviar evento ${it.toJson()}"
                            )
                        }
                    }
                }
            }
        }
    }
}
