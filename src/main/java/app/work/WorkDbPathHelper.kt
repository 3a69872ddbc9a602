package app.work

/**
 * Holds constants used when locating the work database and its SQLite side files.
 */
internal object WorkDbPathHelper {
    val TAG = WorkLog.tagWithPrefix("WrkDbPathHelper")

    /**
     * Suffixes of the extra files that SQLite keeps next to a database file.
     */
    val SUFFIXES =
        arrayOf("-journal", "-shm", "-wal")

}
