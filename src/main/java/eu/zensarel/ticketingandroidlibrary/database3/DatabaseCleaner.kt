package eu.zensarel.ticketingandroidlibrary.database3

/**
 * The name under which SDKService calls RollbackHelper's restore before a validation run: the
 * counters and events backed up by an unfinished earlier run are put back first.
 */
object DatabaseCleaner {
    fun clear(roomManagerStrongReference: DatabaseManager) =
        RollbackHelper.restoreFromPreferences(roomManagerStrongReference)
}
