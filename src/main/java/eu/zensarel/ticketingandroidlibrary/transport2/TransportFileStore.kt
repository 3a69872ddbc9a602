package eu.zensarel.ticketingandroidlibrary.transport2

import eu.zensarel.ticketingandroidlibrary.addonkeys.SdkPreferences
import eu.zensarel.ticketingandroidlibrary.smartcard.SmartCardInfo
import eu.zensarel.ticketingandroidlibrary.time.ErrorUtils

class TransportFileStore(val transportDatabaseDao: CardMarker) {

    fun saveFile(transportFile: SmartCardInfo) {
        try {
            // Tags the row with the current service id, which the lookups below match against.
            transportFile.counter = SdkPreferences.instance.currentSdkServiceId
            transportDatabaseDao.insert(transportFile)
        } catch (e: Exception) {
            // The error is logged and not rethrown, so callers cannot tell whether the insert
            // happened.
            ErrorUtils.logException(e)
        }
    }

    fun findFile(sdkServiceId: Int): SmartCardInfo? {
        // Loads every row and filters in memory. If several rows share an id, the first one
        // returned wins. DAO exceptions propagate here, unlike in getFileValue.
        val fileValues = transportDatabaseDao.getAllData()
        val matchingFiles = fileValues.filter { it.counter == sdkServiceId }
        return matchingFiles.firstOrNull()
    }

    fun getFileValue(sdkServiceId: Int = SdkPreferences.instance.currentSdkServiceId): String =
        try {
            transportDatabaseDao.getAllData()
                .filter { it.counter == sdkServiceId }
                .firstOrNull()
                ?.fileValue
                .orEmpty()
        } catch (e: Exception) {
            ErrorUtils.logException(e)
            // Both a failure and a missing row yield an empty string.
            String()
        }

    fun findCurrentFile(): SmartCardInfo? {
        val fileValues = transportDatabaseDao.getAllData()
        val matchingFiles = fileValues.filter { it.counter == SdkPreferences.instance.currentSdkServiceId }
        return matchingFiles.firstOrNull()
    }
}
