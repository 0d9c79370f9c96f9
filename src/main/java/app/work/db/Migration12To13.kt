/*
 * Moves schema 12 to 13 by replacing NULLs: required_network_type becomes 0 and
 * content_uri_triggers an empty blob.
 */
package app.work.db

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object Migration12To13 : Migration(12, 13) {
    override fun migrate(db: SupportSQLiteDatabase) {
        db.execSQL("UPDATE workspec SET required_network_type = 0 WHERE required_network_type IS NULL ")
        db.execSQL("UPDATE workspec SET content_uri_triggers = x'' WHERE content_uri_triggers is NULL")
    }
}
