package com.renvatro.android.vigicontrol.database.room

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import com.renvatro.android.vigicontrol.model.buffer.BufferEvent

@Dao
interface EventDao {

    /**
     * The events still to send (waiting or interrupted mid-send), oldest first.
     */
    @Query("SELECT * FROM " + BufferEvent.TABLE_NAME + " WHERE state IN ('" + BufferEvent.STATE_STANDBY + "', '"
            + BufferEvent.STATE_IN_PROGRESS + "') ORDER BY id")
    fun getPendingsEvents(): List<BufferEvent>

    @Update(entity = Event::class)
    fun updateEvent(event: BufferEvent)

    /**
     * Adds an event to the buffer; an id of 0 gets a new one, which is returned.
     */
    @Insert(entity = Event::class)
    fun insertEvent(event: BufferEvent): Long
}
