package app.work.db

import android.content.Context

class Migration9To10(private val context: Context) : y5.b_2(9, 10) {
    override fun a(db: b6.g_2) {
        // IF NOT EXISTS lets this statement run where the table already exists.
        db.A(
            "CREATE TABLE IF NOT EXISTS `Preference` (`key` TEXT NOT NULL, `long_value` INTEGER, " +
                "PRIMARY KEY(`key`))"
        )
        z6.r_2.c(context, db)
        z6.l_2.c(context, db)
    }
}
