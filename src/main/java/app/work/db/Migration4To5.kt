package app.work.db

object Migration4To5 : y5.b_2(4, 5) {
    override fun a(db: b6.g_2) {
        // Both columns are NOT NULL, so existing rows are filled with -1.
        db.A("ALTER TABLE workspec ADD COLUMN `trigger_content_update_delay` INTEGER NOT NULL DEFAULT -1")
        db.A("ALTER TABLE workspec ADD COLUMN `trigger_max_content_delay` INTEGER NOT NULL DEFAULT -1")
    }
}
