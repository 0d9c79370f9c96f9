/*
 * Moves schema 9 to 10 by creating a Preference table keyed by text with an optional long value,
 * then calling two work-runtime helpers with the Context and database, which is why this migration
 * is a class holding a Context.
 */
package app.work.db

import android.content.Context
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.work.impl.utils.PreferenceUtils

class Migration9To10(private val context: Context) : Migration(9, 10) {
    override fun migrate(db: SupportSQLiteDatabase) {
        db.execSQL(
            "CREATE TABLE IF NOT EXISTS `Preference` (`key` TEXT NOT NULL, `long_value` INTEGER, " +
                "PRIMARY KEY(`key`))"
        )
        // Runs after CREATE TABLE, so both helpers get a db that already has the Preference table.
        PreferenceUtils.migrateLegacyPreferences(context, db)
        // internal in work-runtime (public in its bytecode), so Kotlin needs the suppression.
        @Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
        androidx.work.impl.utils.migrateLegacyIdGenerator(context, db)
    }
}
