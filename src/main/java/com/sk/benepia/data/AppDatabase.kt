package com.sk.benepia.data

import androidx.room.RoomDatabase
import app.network.BenefitStatusStore
import app.network.ListCache
import app.network.ListSource
import app.network.ListStore
import app.network.ResponseDao
import app.network.ServiceListDao
import app.network.UserRepository

/**
 * Room generates the body; each accessor's return type, not its name, decides which store it
 * gives.
 */
abstract class AppDatabase : RoomDatabase() {
    abstract fun bookmarkDao(): BenefitStatusStore
    abstract fun userDao(): ServiceListDao
    abstract fun tokenDao(): ResponseDao
    abstract fun historyDao(): ListSource
    abstract fun notificationDao(): UserRepository
    abstract fun cacheDao(): ListStore
    abstract fun settingsDao(): ListCache
}
