package com.renvatro.android.vigicontrol.database.room

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.renvatro.android.vigicontrol.model.buffer.BufferEvent
import com.renvatro.android.vigicontrol.model.buffer.EventType

/**
 * Row of the offline event buffer (table bufferevent). Its columns are BufferEvent's, so the DAO
 * reads and writes BufferEvent objects against this table.
 */
@Entity(tableName = BufferEvent.TABLE_NAME)
data class Event(
    @PrimaryKey(autoGenerate = true)
    val id: Long,
    val eventType: EventType = EventType.NONE,
    val detail: String,
    var state: String = BufferEvent.STATE_STANDBY,
    val payload: String,
    val timestamp: Long
)
