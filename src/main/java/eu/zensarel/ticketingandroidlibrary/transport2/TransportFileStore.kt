/*
 * Stores transport file rows through TransportDao, keyed by SDK service id. Writes stamp the
 * current service id from SdkPreferences, and reads filter rows in memory by that id. A lookup
 * returns the first match in getAll order.
 */
package eu.zensarel.ticketingandroidlibrary.transport2

import eu.zensarel.ticketingandroidlibrary.addonkeys.SdkPreferences
import eu.zensarel.ticketingandroidlibrary.library.database.transport.entities.Transport as SmartCardInfo
import eu.zensarel.ticketingandroidlibrary.transport.TransportDao
import eu.zensarel.ticketingandroidlibrary.time.ErrorUtils

class TransportFileStore(val transportDatabaseDao: TransportDao) {

    /**
     * Overwrites the row's serviceId before inserting. Any exception is logged and swallowed, so
     * callers cannot tell whether the insert failed.
     */
    fun saveFile(transportFile: SmartCardInfo) {
        try {
            transportFile.serviceId = SdkPreferences.getCurrentSdkServiceId()
            transportDatabaseDao.insert(transportFile)
        } catch (e: Exception) {
            ErrorUtils.logException(e)
        }
    }

    /**
     * Returns null when no row matches. With rows of serviceId 3, 5 and 5, asking for 5 gives the
     * first 5. Exceptions are not caught here.
     */
    fun findFile(sdkServiceId: Int): SmartCardInfo? {
        val fileValues = transportDatabaseDao.getAll()
        val matchingFiles = fileValues.filter { it.serviceId == sdkServiceId }
        return matchingFiles.firstOrNull()
    }

    /**
     * Returns the matching row's AID, or an empty string when no row matches, the AID is null or
     * the query throws.
     */
    fun getFileValue(sdkServiceId: Int = SdkPreferences.getCurrentSdkServiceId()): String =
        try {
            transportDatabaseDao.getAll()
                .filter { it.serviceId == sdkServiceId }
                .firstOrNull()
                ?.AID
                .orEmpty()
        } catch (e: Exception) {
            ErrorUtils.logException(e)
            String()
        }

    /**
     * Same lookup as findFile with the current service id, which is read again for each row.
     */
    fun findCurrentFile(): SmartCardInfo? {
        val fileValues = transportDatabaseDao.getAll()
        val matchingFiles = fileValues.filter { it.serviceId == SdkPreferences.getCurrentSdkServiceId() }
        return matchingFiles.firstOrNull()
    }

    companion object {
        /** The AID of the transport file of the current service, as the repositories link their rows to it. */
        fun getCurrentFileValue(store: TransportFileStore): String = store.getFileValue()
    }
}
