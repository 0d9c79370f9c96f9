package app.work.db

object WorkDbPaths {
    private val TAG: String = p6.j_2.i("WrkDbPathHelper")
    /**
     * SQLite's rollback-journal and WAL side-file suffixes, appended to a database file name.
     */
    private val SUFFIXES: Array<String> = arrayOf("-journal", "-shm", "-wal")

    /**
     * Returns the shared array, not a copy, so a caller's write changes it for everyone.
     */
    fun getSuffixes(): Array<String> = SUFFIXES

    fun getTag(): String = TAG
}
