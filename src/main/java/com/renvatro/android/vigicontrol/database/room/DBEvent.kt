/*
 * Provides one lazily built Room database file named eventdb that holds Event rows, reached
 * through eventDao. The schema is version 11. Any version change without a migration drops and
 * rebuilds the tables, and queries may run on the main thread.
 */
package com.renvatro.android.vigicontrol.database.room

import android.content.Context

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

@Database(entities = [Event::class], version = 11, exportSchema = false)
abstract class DBEvent : RoomDatabase() {
    abstract fun eventDao(): EventDao

    companion object {
        private var INSTANCE: DBEvent? = null
        fun getDatabase(context: Context): DBEvent {
            if (INSTANCE == null) {
                // Built from applicationContext, so the long-lived instance keeps no reference to
                // the Activity that asked for it.
                INSTANCE = Room.databaseBuilder(
                    context.applicationContext,
                    DBEvent::class.java,
                    "eventdb"
                )
                    .allowMainThreadQueries()
                    .fallbackToDestructiveMigration()
                    .build()
            }
            return INSTANCE as DBEvent
        }
    }
}
