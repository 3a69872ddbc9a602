/*
 * Keeps the stored environment-and-holder record in the database. Inserting happens only while the
 * table is empty. The update path first fills in a missing linked transport value from the current
 * transport file. It then updates when a stored holder matches the file value for the given id,
 * and otherwise falls back to the guarded insert. Both methods log and swallow every exception, so
 * callers get no signal of failure.
 */
package eu.zensarel.ticketingandroidlibrary.environment

import eu.zensarel.ticketingandroidlibrary.dao.EnvironmentAndHolderDao
import eu.zensarel.ticketingandroidlibrary.database3.DatabaseManager
import eu.zensarel.ticketingandroidlibrary.library.database.environmentAndHolder.entities.EnvironmentAndHolder as CardInfo
import eu.zensarel.ticketingandroidlibrary.time.ErrorUtils
import eu.zensarel.ticketingandroidlibrary.transport2.TransportFileStore

class EnvironmentHolderManager(val environmentDao: EnvironmentAndHolderDao, val roomManager: DatabaseManager) {

    fun insertIfNoneExists(environmentAndHolder: CardInfo) {
        try {
// Ensure Only ONE EnvironmentAndHolder Exists
            val count = environmentDao.count()
            // A count of zero is the only case that inserts. With one or more rows present the
            // call does nothing.
            if (count < 1) {
                environmentDao.insert(environmentAndHolder)
            }
        } catch (e: Exception) {

            ErrorUtils.logException(e)
        }

    }

    fun updateOrInsertHolder(environmentAndHolder: CardInfo, id: Int) {
        try {
            // Only an empty linked value is replaced. A holder that arrives with its own value
            // keeps it, and that value is what gets saved.
            if (environmentAndHolder.envAndHolderLinkedTransportAid.isEmpty()) {
                val zoneVal = TransportFileStore.getCurrentFileValue(roomManager.getTransportRepository())
                environmentAndHolder.envAndHolderLinkedTransportAid = zoneVal
            }
            val holders = environmentDao.all
            var updated = false
            if (holders != null && !holders.isEmpty()) {
                for (holder in holders) {
                    // Matching uses the stored file value for id. The holder is saved with its own
                    // value.
                    if (holder.envAndHolderLinkedTransportAid == roomManager.getTransportRepository().getFileValue(id)) {
                        environmentDao.update(environmentAndHolder)
                        updated = true
                        break
                    }
                }
            }
            // This is reached when the list is null or empty, or when no holder matched. Because
            // the insert is guarded, a non-matching holder is silently dropped whenever the table
            // already holds a row.
            if (!updated) {
                insertIfNoneExists(environmentAndHolder)
            }
        } catch (e: Exception) {

            ErrorUtils.logException(e)
        }

    }
}
