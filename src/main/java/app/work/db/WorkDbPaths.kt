/*
 * Exposes a prefixed log tag and the SQLite -journal, -shm and -wal file suffixes.
 */
package app.work.db

import androidx.work.Logger

object WorkDbPaths {
    private val TAG: String = Logger.tagWithPrefix("WrkDbPathHelper")
    private val SUFFIXES: Array<String> = arrayOf("-journal", "-shm", "-wal")

    fun getSuffixes(): Array<String> = SUFFIXES

    fun getTag(): String = TAG
}
