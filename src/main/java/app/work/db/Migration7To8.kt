package app.work.db

object Migration7To8 : y5.b_2(7, 8) {
    override fun a(db: b6.g_2) {
        // IF NOT EXISTS makes a repeat run leave the existing index alone.
        db.A(
            """
    CREATE INDEX IF NOT EXISTS `index_WorkSpec_period_start_time` ON `workspec`(`period_start_time`)
    """,
        )
    }
}
