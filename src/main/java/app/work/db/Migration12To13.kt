package app.work.db

object Migration12To13 : y5.b_2(12, 13) {
    override fun a(db: b6.g_2) {
        db.A("UPDATE workspec SET required_network_type = 0 WHERE required_network_type IS NULL ")
        // Replaces NULLs so every existing row holds a non-null value in both columns.
        db.A("UPDATE workspec SET content_uri_triggers = x'' WHERE content_uri_triggers is NULL")
    }
}
