/*
 * Declares the Room database, with seven entity tables at schema version 2 and seven DAO accessors
 * whose implementations Room generates.
 */
package com.sk.benepia.data

import androidx.room.Database
import androidx.room.RoomDatabase
import app.network.BenefitStatusStore
import app.network.ListCache
import app.network.ListSource
import app.network.ListStore
import app.network.ResponseDao
import app.network.ServiceListDao
import app.network.UserRepository
import com.sk.benepia.data.model.BottomList
import com.sk.benepia.data.model.BrggBottomList
import com.sk.benepia.data.model.GnbMnuList
import com.sk.benepia.data.model.ServiceList
import com.sk.benepia.data.model.UserInfo
import com.sk.benepia.walk.model.BenefitStatus

/**
 * Room compares this version with the one stored on the device, so it must be raised whenever an
 * entity's schema changes.
 */
@Database(
    entities = [UserInfo::class, ResponseJSONData::class, GnbMnuList::class, ServiceList::class,
        BottomList::class, BrggBottomList::class, BenefitStatus::class],
    version = 2
)
/**
 * The accessor names do not follow their return types, so callers must choose a DAO by the type it
 * returns.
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
