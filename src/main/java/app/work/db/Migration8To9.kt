package app.work.db

object Migration8To9 : y5.b_2(8, 9) {
    override fun a(db: b6.g_2) {
        // SQLite requires a DEFAULT here, so existing rows start at 0.
        db.A("ALTER TABLE workspec ADD COLUMN `run_in_foreground` INTEGER NOT NULL DEFAULT 0")
    }
}
