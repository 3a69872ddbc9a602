/*
 * Copies counters and validation events between the database and a JSON backup in preferences.
 * backupToPreferences reads every row through the DAO implementations, wraps them in a
 * RollbackBackupData and stores its Gson JSON through AppPreferences. restoreFromPreferences loads
 * that snapshot and inserts it back through the repositories. Both methods log and swallow every
 * exception, so callers get no signal of failure.
 */
package eu.zensarel.ticketingandroidlibrary.database3

import com.google.gson.Gson
import eu.zensarel.ticketingandroidlibrary.addonkeys.AppPreferences
import eu.zensarel.ticketingandroidlibrary.contracts.EventDataDaoImpl
import eu.zensarel.ticketingandroidlibrary.dao2.CounterDaoImpl
import eu.zensarel.ticketingandroidlibrary.time.ErrorUtils

object RollbackHelper {

    /**
     * Inserts all counters first and then all events. An exception stops the remaining inserts,
     * but rows already inserted stay in place. The stored backup is not cleared afterwards.
     */
    fun restoreFromPreferences(roomManagerStrongReference: DatabaseManager) {
        try {
            val rollbackBackupData = RollbackBackupData.loadFromPreferences()
            for (counter in rollbackBackupData.countersFromDb) {
                roomManagerStrongReference.getCounterRepository().insertCounter(counter)
            }
            for (event in rollbackBackupData.eventsFromDb) {
                roomManagerStrongReference.getEventDataRepository().saveEvent(event)
            }
        } catch (e: Exception) {
            ErrorUtils.logException(e)
        }
    }

    fun backupToPreferences(roomManagerStrongReference: DatabaseManager) {
        try {
            // The casts require the repositories to be backed by CounterDaoImpl and
            // EventDataDaoImpl. Otherwise the ClassCastException is logged and nothing is written.
            val rollbackBackupData = RollbackBackupData(
                countersFromDb = (roomManagerStrongReference.getCounterRepository().dao as CounterDaoImpl).getAllCounters(),
                eventsFromDb = (roomManagerStrongReference.getEventDataRepository().eventDataRepositoryInterface as EventDataDaoImpl).getAllEventData()
            )
            // This inner try separates serialization or storage failures from failures while
            // reading the database. Both are logged the same way.
            try {
                val json = Gson().toJson(rollbackBackupData)
                AppPreferences.instance.setRollbackValidationBackup(json)
            } catch (e: Exception) {
                ErrorUtils.logException(e)
            }
        } catch (e: Exception) {
            ErrorUtils.logException(e)
        }
    }
}
