package eu.zensarel.ticketingandroidlibrary.roomtasks

import eu.zensarel.ticketingandroidlibrary.database3.DatabaseManager
import eu.zensarel.ticketingandroidlibrary.library.database.transport.entities.TransportStatusEnum

/**
 * State of the installed service (its transport file row): not installed when no service is
 * installed for the id, invalidated when the installed service has been invalidated.
 */
object RoomStateChecks {
    @JvmStatic fun isNotInstalled(roomManager: DatabaseManager): Boolean =
        roomManager.getTransportRepository().findCurrentFile().let { it == null || it.status == TransportStatusEnum.NOT_INSTALLED.code }

    @JvmStatic fun isNotInstalledAt(roomManager: DatabaseManager, serviceId: Int): Boolean =
        roomManager.getTransportRepository().findFile(serviceId).let { it == null || it.status == TransportStatusEnum.NOT_INSTALLED.code }

    @JvmStatic fun isInvalidated(roomManager: DatabaseManager): Boolean =
        roomManager.getTransportRepository().findCurrentFile()?.status == TransportStatusEnum.INVALIDATE.code

    @JvmStatic fun isInvalidatedAt(roomManager: DatabaseManager, serviceId: Int): Boolean =
        roomManager.getTransportRepository().findFile(serviceId)?.status == TransportStatusEnum.INVALIDATE.code
}
