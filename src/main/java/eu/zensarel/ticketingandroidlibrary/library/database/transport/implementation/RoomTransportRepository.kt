package eu.zensarel.ticketingandroidlibrary.library.database.transport.implementation

import androidx.annotation.Keep
import com.google.android.gms.internal.mlkit_vision_barcode.u6_2
import eu.zensarel.ticketingandroidlibrary.library.database.transport.entities.Transport
import eu.zensarel.ticketingandroidlibrary.library.database.transport.repositoryinterface.TransportRepositoryInterface
import logging.ExceptionLogger

/**
 * Repository class for managing transport-related database operations.
 *
 * @property transportDatabaseDao The DAO interface for transport-related database operations.
 */
@Keep
class RoomTransportRepository(private val transportDatabaseDao: TransportRepositoryInterface) {

    /**
     * Returns the current service ID, creating the shared [u6_2] instance on first use.
     */
    private fun currentServiceId(): Int {
        // The shared instance is created only while c is null, so later calls reuse the same one.
        if (u6_2.c == null) {
            u6_2.c = u6_2(1)
        }
        // Every repository method calls this again rather than caching the result, so each
        // operation uses the value current at that moment.
        return u6_2.i()
    }

    /**
     * Retrieves all [Transport].
     *
     * @return A list containing all transport files.
     */
    fun getAllTransportFiles(): List<Transport> =
        transportDatabaseDao.getAllTransportsFiles()

    /**
     * Retrieves the AID (Application Identifier) associated with the current and default transport file
     * for the given service ID. If no [Transport] is found for the specified service ID,
     * the function returns an empty string.
     *
     * @param serviceId The service ID for which to retrieve the current transport AID. Defaults to
     *                 the current service ID.
     * @return The AID of the current transport file associated with the given service ID. If no
     * [Transport] is found, the function returns an empty string.
     */
    fun getCurrentTransportAidForServiceId(serviceId: Int = currentServiceId()): String {
        // The default serviceId is evaluated before this try, so an exception from
        // currentServiceId() is not caught here.
        return try {
            // Retrieve all transport entries
            val allTransports = getAllTransportFiles()

            // Filter transport entries by the specified service ID
            val currentTransport = allTransports.filter { it.serviceId == serviceId }.firstOrNull()

            // Return the AID of the current transport or an empty string if not found
            currentTransport?.AID ?: ""
        } catch (e: Exception) {
            // Log any exceptions that occur during retrieval
            ExceptionLogger.logError(e, false)
            ""
        }
    }

    /**
     * Retrieves the [Transport] associated with the current service ID.
     *
     * @return The first transport file matching the current service ID, or null if none is found.
     */
    fun getCurrentTransportFile(): Transport? =
        getAllTransportFiles().filter { it.serviceId == currentServiceId() }.firstOrNull()

    /**
     * Inserts a new [Transport] into the database.
     *
     * @param transportFile The [Transport] to be inserted.
     */
    fun insertTransport(transportFile: Transport) {
        try {
            // Any serviceId the caller set is overwritten, and the passed object itself is
            // mutated, so the caller sees the new value after the call.
            transportFile.serviceId = currentServiceId()
            transportDatabaseDao.insert(transportFile)
        } catch (e: Exception) {
            // A failed insert is only logged. Callers get no error and cannot detect that nothing
            // was stored.
            ExceptionLogger.logError(e, false)
        }
    }

    /**
     * Updates the serial number of the [Transport] entity associated with the current service ID in the database.
     *
     * This function uses the current service ID and updates the serial number
     * of the Transport entity with that ID to the provided serial number.
     * If an exception occurs during the operation, it is logged.
     *
     * @param serialNumber The new serial number to be set for the Transport entity.
     */
    @Synchronized
    fun updateSerialNumberByServiceId(serialNumber: String) {
        try {
            // @Synchronized locks this repository instance, so the three update methods never run
            // concurrently through it. Other instances or direct DAO use are not covered.
            transportDatabaseDao.updateSerialNumberByServiceId(serialNumber, currentServiceId())
        } catch (e: Exception) {
            ExceptionLogger.logError(e, false)
        }
    }

    /**
     *  This function updates the status of an [Transport] entity in the database.
     *  with the most recent ServiceId.
     *  If an exception occurs during the update operation, it is logged.
     *
     * @param transportStatus TransportStatus The new status to be assigned to the [Transport].
     */
    @Synchronized
    fun updateStatusForTransportEntity(transportStatus: Int) {
        try {
            // The row is chosen by the service ID at call time. If it changed since the entity was
            // read, a different row is updated.
            transportDatabaseDao.updateStatusByServiceId(transportStatus, currentServiceId())
        } catch (e: Exception) {
            ExceptionLogger.logError(e, false)
        }
    }

    /**
     * This function updates the [Transport] entity of the current service ID in the database
     * with values from the service information data.
     * If an exception occurs during the update operation, it is logged.
     *
     * @param pendingNumber The first service information value to be set for the Transport entity.
     * @param endOperationTime The end operation time to be set for the Transport entity.
     * @param serviceInfoStatus The second service information value to be set for the Transport entity.
     */
    @Synchronized
    fun updateTransportEntityFromServiceInfoData(
        pendingNumber: Int,
        endOperationTime: String,
        serviceInfoStatus: Int
    ) {
        try {
            // Argument order must match the DAO signature: pending number, end time, status,
            // service ID.
            transportDatabaseDao.updateWithServiceInformationByServiceId(
                pendingNumber,
                endOperationTime,
                serviceInfoStatus,
                currentServiceId()
            )
        } catch (e: Exception) {
            ExceptionLogger.logError(e, false)
        }
    }
}
