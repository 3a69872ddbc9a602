/*
 * Builds an ApplicationInformation for one installed card while holding the shared
 * SyncLockHolder.pool lock. It checks that the card is installed at cardId, and runs
 * pending-action handling when the token is not valid at the current time. It then checks
 * installation again and combines the card file's serial number, its invalidation flag and the
 * stored remote customer id. Errors go to the callback, and finally releases the lock on every
 * exit.
 */
package eu.zensarel.ticketingandroidlibrary.tariff

import eu.zensarel.ticketingandroidlibrary.SDKService
import eu.zensarel.ticketingandroidlibrary.addonkeys.AppPreferences
import eu.zensarel.ticketingandroidlibrary.concurrency.SyncLockHolder
import eu.zensarel.ticketingandroidlibrary.helpers.ErrorResponseFactory
import eu.zensarel.ticketingandroidlibrary.library.entities.shared.ApplicationInformation
import eu.zensarel.ticketingandroidlibrary.library.entities.shared.ERROR
import eu.zensarel.ticketingandroidlibrary.library.entities.shared.ErrorResponse
import eu.zensarel.ticketingandroidlibrary.library.entities.shared.LibraryCallback
import eu.zensarel.ticketingandroidlibrary.pendingaction.PendingActionHandler
import eu.zensarel.ticketingandroidlibrary.roomtasks.RoomStateChecks
import eu.zensarel.ticketingandroidlibrary.time.ConcurrencyUtils
import eu.zensarel.ticketingandroidlibrary.time.DataConverter
import eu.zensarel.ticketingandroidlibrary.time.ErrorUtils
import eu.zensarel.ticketingandroidlibrary.token.TokenVerifier
import java.util.Date

/**
 * Reads the installed card's information and returns it as an [ApplicationInformation].
 */
class CardInfoFetcher(
    private val cardId: Int,
    private val service: SDKService,
    private val callback: LibraryCallback<ApplicationInformation, ErrorResponse?>
) {
    suspend fun fetch() {
        try {
            SyncLockHolder.pool.lock()

            val roomManager = service.roomManagerStrongReference

            if (RoomStateChecks.isNotInstalledAt(roomManager, cardId)) {
                callback.onError(
                    ErrorResponseFactory.fromErrorException(
                        ERROR.CARD_NOT_INSTALLED, null
                    )
                )
                return
            }

            // Validity is judged against the current time, and only an invalid token triggers the
            // pending-action step.
            val isTokenValid = TokenVerifier.isTokenValid(false, Date(), roomManager)

            if (!isTokenValid) {
                val roomKey = service.roomEncryptionKeyStrongReference
                val pendingError = PendingActionHandler.treatPendingAction(
                    false, roomKey, roomManager
                )
                // A non-null result from the pending-action step is passed to the caller unchanged
                // and ends the fetch.
                if (pendingError != null) {
                    callback.onError(pendingError)
                    return
                }
            }

            // Repeated after the pending-action step, so the file below is read only if the card
            // is still installed at cardId.
            if (RoomStateChecks.isNotInstalledAt(roomManager, cardId)) {
                callback.onError(
                    ErrorResponseFactory.fromErrorException(
                        ERROR.CARD_NOT_INSTALLED, null
                    )
                )
                return
            }

            val info = roomManager.getTransportRepository().findFile(cardId)

            val serialNumber = info?.serialNumber?.trim()
            // When there is no file or serial, let yields null and Kotlin's toString on it gives
            // the string "null" for the decimal field, while serviceSerialNumber stays null.
            val publicKeyDecimal = serialNumber?.let {
                DataConverter.hexToDecimalString(it)
            }.toString()

            // Invalidation is reported as data here rather than as an error, unlike in the add-on
            // key fetch.
            val isInvalidated = RoomStateChecks.isInvalidatedAt(roomManager, cardId)

            val remoteCustomerId = AppPreferences.getInstance().getRemoteCustomerId()

            val applicationInformation = ApplicationInformation(
                serviceSerialNumber = serialNumber,
                isInvalidated = isInvalidated,
                decimalServiceSerialNumber = publicKeyDecimal,
                remoteCustomerRef = remoteCustomerId
            )

            callback.onSuccess(applicationInformation)

        } catch (e: Exception) {
            // Unlike the early-exit errors, this one carries the caught exception.
            callback.onError(
                ErrorResponseFactory.fromErrorException(
                    ERROR.UNKNOWN_ERROR, e
                )
            )
            ErrorUtils.logException(e)
        } finally {
            ConcurrencyUtils.releaseMutex(SyncLockHolder.pool)
        }
    }
}
