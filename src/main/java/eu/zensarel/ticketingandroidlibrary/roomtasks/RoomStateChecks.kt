package eu.zensarel.ticketingandroidlibrary.roomtasks

import eu.zensarel.ticketingandroidlibrary.database3.DatabaseManager
import eu.zensarel.ticketingandroidlibrary.library.database.transport.entities.TransportStatusEnum

/**
 * State of the installed service (its transport file row): "free" when no service is installed
 * for the id, "open"/"locked" when the installed service has been invalidated.
 */
object RoomStateChecks {
    @JvmStatic fun isFree(roomManager: DatabaseManager): Boolean =
        roomManager.getTransportRepository().findCurrentFile().let { it == null || it.status == TransportStatusEnum.NOT_INSTALLED.code }

    @JvmStatic fun isFreeAt(roomManager: DatabaseManager, serviceId: Int): Boolean =
        roomManager.getTransportRepository().findFile(serviceId).let { it == null || it.status == TransportStatusEnum.NOT_INSTALLED.code }

    @JvmStatic fun isOpen(roomManager: DatabaseManager): Boolean =
        roomManager.getTransportRepository().findCurrentFile()?.status == TransportStatusEnum.INVALIDATE.code

    @JvmStatic fun isLockedAt(roomManager: DatabaseManager, serviceId: Int): Boolean =
        roomManager.getTransportRepository().findFile(serviceId)?.status == TransportStatusEnum.INVALIDATE.code

    @JvmStatic fun isLocked(roomManager: DatabaseManager): Boolean = isOpen(roomManager)
    @JvmStatic fun isRoomOpen(roomManager: DatabaseManager): Boolean = isOpen(roomManager)
    @JvmStatic fun isRoomFree(roomManager: DatabaseManager): Boolean = isFree(roomManager)
}
