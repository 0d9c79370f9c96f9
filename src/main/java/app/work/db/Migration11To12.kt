package app.work.db

object Migration11To12 : y5.b_2(11, 12) {
    override fun a(db: b6.g_2) {
        // SQLite requires a DEFAULT when adding a NOT NULL column, so existing rows get 0.
        db.A("ALTER TABLE workspec ADD COLUMN `out_of_quota_policy` INTEGER NOT NULL DEFAULT 0")
    }
}
