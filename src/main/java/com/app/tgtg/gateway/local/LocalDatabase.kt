/*
 * Declares the Room database's three DAOs and keeps a single instance for the whole process,
 * created on first use under a lock.
 */
package com.app.tgtg.gateway.local

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import app.order.DaoOrder
import app.order.ImpressionDao
import app.order.SettingsStore

/**
 * The app's Room database: the signed-in user's orders, the impressions waiting to be posted and
 * the biodata secrets (one per key alias). No annotation processor runs in this build, so the
 * implementation Room would generate is written out in [LocalDatabase_Impl], which
 * Room.databaseBuilder finds by that name.
 */
abstract class LocalDatabase : RoomDatabase() {
    /**
     * Implemented in LocalDatabase_Impl, which creates each DAO once and caches it.
     */
    abstract fun orderDao(): DaoOrder

    abstract fun impressionDao(): ImpressionDao

    abstract fun settingsStore(): SettingsStore

    companion object {
        /**
         * The file name passed to the builder; another name opens a different, empty database
         * file.
         */
        const val DATABASE_NAME = "local_database"

        /**
         * Volatile, so a thread that skips the lock still sees a fully published instance.
         */
        @Volatile
        private var instance: LocalDatabase? = null

        /**
         * The one database of the process, built on first use from the application context.
         */
        @JvmStatic
        fun getInstance(context: Context): LocalDatabase =
            instance ?: synchronized(this) {
                // Checked again inside the lock, so two threads making the first call build only
                // one database; the application context keeps no activity alive.
                instance ?: Room.databaseBuilder(context.applicationContext, LocalDatabase::class.java, DATABASE_NAME)
                    .build()
                    .also { instance = it }
            }
    }
}
