/*
 * Checks the card's state, then asks the backend for all tariffs of the current service and
 * reports the outcome through the callback. check() holds the shared pool lock for the whole run.
 * It rejects an invalidated or not-installed card, processes pending actions when the token is not
 * valid, checks the card state again and refreshes the room key before making the network call.
 * The finally block releases the lock on every exit path, including early returns and exceptions.
 */
package eu.zensarel.ticketingandroidlibrary.tariff

import eu.zensarel.ticketingandroidlibrary.SDKService
import eu.zensarel.ticketingandroidlibrary.addonkeys.SdkPreferences
import eu.zensarel.ticketingandroidlibrary.concurrency.SyncLockHolder
import eu.zensarel.ticketingandroidlibrary.helpers.ErrorResponseFactory
import eu.zensarel.ticketingandroidlibrary.library.entities.shared.ERROR
import eu.zensarel.ticketingandroidlibrary.library.entities.shared.LibraryCallback
import eu.zensarel.ticketingandroidlibrary.library.entities.shared.ErrorResponse
import eu.zensarel.ticketingandroidlibrary.network.ApiClientProvider
import eu.zensarel.ticketingandroidlibrary.pendingaction.PendingActionHandler
import eu.zensarel.ticketingandroidlibrary.roomtasks.RoomStateChecks
import eu.zensarel.ticketingandroidlibrary.roomupdate.RoomKeyUpdater
import eu.zensarel.ticketingandroidlibrary.time.ConcurrencyUtils
import eu.zensarel.ticketingandroidlibrary.time.ErrorUtils
import eu.zensarel.ticketingandroidlibrary.token.TokenVerifier
import java.util.Date

class CardStatusCheck(
    private val service: SDKService,
    private val callback: LibraryCallback<Int, ErrorResponse?>,
) {

    suspend fun check() {

        try {

            // The lock is taken inside the try, so the finally block below releases it on each
            // early return as well as on exceptions.
            SyncLockHolder.pool.lock()

            if (RoomStateChecks.isInvalidated(service.roomManagerStrongReference)) {

                callback.onError(
                    ErrorResponseFactory.fromErrorException(ERROR.CARD_INVALIDATED_ERROR, null)
                )

                return

            }

            if (RoomStateChecks.isNotInstalled(service.roomManagerStrongReference)) {

                callback.onError(
                    ErrorResponseFactory.fromErrorException(ERROR.CARD_NOT_INSTALLED, null)
                )

                return

            }

            // Pending actions are processed only when the token fails verification against the
            // current time; with a valid token the flow goes straight to the second state check.
            if (!TokenVerifier.isTokenValid(false, Date(), service.roomManagerStrongReference)) {

                val pendingActionError =
                    PendingActionHandler.treatPendingAction(
                        false,
                        service.roomEncryptionKeyStrongReference,
                        service.roomManagerStrongReference
                    )

                // A non-null result from pending-action processing stops the check, and that
                // result is passed to the callback unchanged.
                if (pendingActionError != null) {

                    callback.onError(pendingActionError)

                    return

                }

            }

            // The card state may have changed while pending actions were processed
            if (RoomStateChecks.isInvalidated(service.roomManagerStrongReference)) {

                callback.onError(
                    ErrorResponseFactory.fromErrorException(ERROR.CARD_INVALIDATED_ERROR, null)
                )

                return

            }

            if (RoomStateChecks.isNotInstalled(service.roomManagerStrongReference)) {

                callback.onError(
                    ErrorResponseFactory.fromErrorException(ERROR.CARD_NOT_INSTALLED, null)
                )

                return

            }

            // The key update runs after both state checks and before the request. Its result is
            // not inspected, and anything it throws reaches the outer catch as UNKNOWN_ERROR.
            RoomKeyUpdater.updateRoomKey(
                false,
                service.roomEncryptionKeyStrongReference,
                service.roomManagerStrongReference
            )

            val response =
                try {

                    // execute() blocks until a response arrives, and the lock is held meanwhile.
                    // An exception here is mapped by ErrorUtils.toErrorResponse instead of the
                    // generic UNKNOWN_ERROR of the outer catch.
                    ApiClientProvider.createTransactionRepository(ApiClientProvider.instance!!)
                        .getAllTariffs(
                            SdkPreferences.getCurrentSdkServiceId(),
                            SdkPreferences.getCurrentSdkLanguage()
                        )
                        .execute()

                } catch (e: Exception) {

                    ErrorUtils.logException(e)

                    callback.onError(
                        ErrorUtils.toErrorResponse(e)
                    )

                    return

                }


            val body = response.body()

            // Success needs an execution code of exactly 0. A missing body or missing returned
            // data makes the left side null, and null != 0 sends the flow to the error branch.
            if (body?.returnedData?.executionCode == 0) {

                callback.onSuccess(0)

            } else {

                // The server's own code is forwarded: executionCode 5 gives fromCodeException(5,
                // null). With no body the code becomes ERROR.API_ERROR.value.
                val code = body?.returnedData?.executionCode ?: ERROR.API_ERROR.value

                callback.onError(
                    ErrorResponseFactory.fromCodeException(code, null)
                )

            }

        } catch (e: Exception) {

            ErrorUtils.logException(e)

            callback.onError(
                ErrorResponseFactory.fromErrorException(ERROR.UNKNOWN_ERROR, e)
            )

        } finally {

            ConcurrencyUtils.releaseMutex(SyncLockHolder.pool)

        }

    }

}
