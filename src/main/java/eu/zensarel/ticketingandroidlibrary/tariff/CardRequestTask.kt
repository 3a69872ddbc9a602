/*
 * Activates a tariff on a card while holding a shared mutex, so only one such request runs at a
 * time. runRequest refuses invalidated or not-installed states; otherwise it treats any pending
 * action, checks the state again and hands off to RoomCardSync.activateTariff with the callback.
 * Every refusal first writes a status entry with state 1 for cardId. Exceptions go to fallback,
 * which records that status, sends an error report, notifies the callback and logs.
 */
package eu.zensarel.ticketingandroidlibrary.tariff

import eu.zensarel.ticketingandroidlibrary.SDKService
import eu.zensarel.ticketingandroidlibrary.concurrency.SyncLockHolder
import eu.zensarel.ticketingandroidlibrary.helpers.ErrorResponseFactory
import eu.zensarel.ticketingandroidlibrary.library.entities.shared.ERROR
import eu.zensarel.ticketingandroidlibrary.library.entities.shared.LibraryCallback
import eu.zensarel.ticketingandroidlibrary.library.entities.shared.ErrorResponse
import eu.zensarel.ticketingandroidlibrary.pendingaction.PendingActionHandler
import eu.zensarel.ticketingandroidlibrary.roomtasks.RequestSender
import eu.zensarel.ticketingandroidlibrary.roomtasks.RoomCardSync
import eu.zensarel.ticketingandroidlibrary.roomtasks.RoomStateChecks
import eu.zensarel.ticketingandroidlibrary.roomupdate.RoomKeyUpdater
import eu.zensarel.ticketingandroidlibrary.time.ErrorUtils
import eu.zensarel.ticketingandroidlibrary.e1.TransactionStatusEntity
import kotlinx.coroutines.sync.withLock

/**
 * Holds one request: mode and extra are passed unchanged to activateTariff, and cardId is also the
 * transactionId of every status entry written here.
 */
internal class CardRequestTask(
    private val service: SDKService,
    private val cardId: String,
    private val callback: LibraryCallback<Int, ErrorResponse?>,
    private val mode: Int,
    private val extra: String
) {

    // Runs under the SDK-wide lock; any failure is reported through the callback.
    suspend operator fun invoke() = SyncLockHolder.pool.withLock {
        // runRequest does not suspend, so all checks, repository writes and the callback itself
        // run while the lock is held.
        try { runRequest() }
        catch (e: Exception) { fallback(e) }
    }

    private fun runRequest() {
        val rm = service.roomManagerStrongReference
        when {
            // Invalidated and not installed services are both refused before any pending action runs, and both record
            // the card's status first.
            RoomStateChecks.isInvalidated(rm) -> {
                rm.getTransactionStatusRepository().refreshStatus(
                    TransactionStatusEntity(transactionId = cardId, transactionState = 1)
                )
                callback.onError(
                    ErrorResponseFactory.fromErrorException(ERROR.CARD_INVALIDATED_ERROR, null)
                )
            }
            RoomStateChecks.isNotInstalled(rm) -> {
                rm.getTransactionStatusRepository().refreshStatus(
                    TransactionStatusEntity(transactionId = cardId, transactionState = 1)
                )
                callback.onError(
                    ErrorResponseFactory.fromErrorException(ERROR.CARD_NOT_INSTALLED, null)
                )
            }
            else -> {
                val key = service.roomEncryptionKeyStrongReference
                // A non-null result from the pending action ends the run with that error, and the
                // return leaves runRequest with Unit, so no state re-check or activation follows.
                // A null result means the run continues.
                PendingActionHandler.treatPendingAction(true, key, rm)
                    ?.let { return callback.onError(it) }

                when {
                    // The state is read again after the pending action, so any change it made is
                    // seen before activation. Invalidated is tested first, as in the outer checks.
                    RoomStateChecks.isInvalidated(rm) -> {
                        rm.getTransactionStatusRepository().refreshStatus(
                            TransactionStatusEntity(transactionId = cardId, transactionState = 1)
                        )
                        callback.onError(
                            ErrorResponseFactory.fromErrorException(ERROR.CARD_INVALIDATED_ERROR, null)
                        )
                    }
                    !RoomStateChecks.isNotInstalled(rm) -> {
                        RoomKeyUpdater.updateRoomKey(false, key, rm)
                        // The cast only drops the nullability of the error type; generics are
                        // erased, so it performs no runtime check.
                        @Suppress("UNCHECKED_CAST")
                        RoomCardSync.activateTariff(key, rm, cardId, mode, extra, callback as LibraryCallback<Int, ErrorResponse>)
                    }
                    else -> {
                        rm.getTransactionStatusRepository().refreshStatus(
                            TransactionStatusEntity(transactionId = cardId, transactionState = 1)
                        )
                        callback.onError(
                            ErrorResponseFactory.fromErrorException(ERROR.CARD_NOT_INSTALLED, null)
                        )
                    }
                }
            }
        }
    }

    private fun fallback(e: Exception) {
        try {
            // Each step of fallback sits in its own try, so a failed status write does not stop
            // the report or the callback.
            service.roomManagerStrongReference.getTransactionStatusRepository()
                .refreshStatus(TransactionStatusEntity(transactionId = cardId, transactionState = 1))
        } catch (ex: Exception) {
            ErrorUtils.logException(ex)
        }

        val err = ErrorResponseFactory.fromErrorException(ERROR.UNKNOWN_ERROR, e)

        try {
            // Sends the description built from err with the fixed codes shown and the tag
            // TARIFF_LOAD; a send failure is only logged.
            RequestSender.sendRequest(
                service.roomEncryptionKeyStrongReference,
                service.roomManagerStrongReference,
                1,
                ErrorResponseFactory.formatErrorDescription(
                    err, 1855, "Basic loadTariff function", "An exception occurred ..."
                ),
                "TARIFF_LOAD",
                dumpType = 0x02
            )
        } catch (ex: Exception) {
            ErrorUtils.logException(ex)
        }

        // Errors thrown by the callback are caught so that the original exception e is still
        // logged afterwards.
        try { callback.onError(err) } catch (ex: Exception) { ErrorUtils.logException(ex) }
        ErrorUtils.logException(e)
    }
}
