/*
 * Fetches the tariff basket for the current SDK service and language and reports it through a
 * callback, while holding the shared SyncLockHolder.pool lock. run() first checks the stored card
 * state and resolves a pending action when the token is not valid. It then checks the card state
 * again, updates the room key, calls getTariffs synchronously and maps the response body to
 * BasketInformation. Each outcome is reported through the callback's onSuccess or onError, and the
 * lock is released in the finally block.
 */
package eu.zensarel.ticketingandroidlibrary.tariff

import eu.zensarel.ticketingandroidlibrary.SDKService
import eu.zensarel.ticketingandroidlibrary.addonkeys.SdkPreferences
import eu.zensarel.ticketingandroidlibrary.concurrency.SyncLockHolder
import eu.zensarel.ticketingandroidlibrary.helpers.ErrorResponseFactory
import eu.zensarel.ticketingandroidlibrary.library.entities.shared.ERROR
import eu.zensarel.ticketingandroidlibrary.library.entities.shared.LibraryCallback
import eu.zensarel.ticketingandroidlibrary.library.entities.shared.ErrorResponse
import eu.zensarel.ticketingandroidlibrary.library.entities.shared.BasketInformation
import eu.zensarel.ticketingandroidlibrary.model3.BasketDataResponse
import eu.zensarel.ticketingandroidlibrary.model3.toBasketInformation
import eu.zensarel.ticketingandroidlibrary.network.ApiClientProvider
import eu.zensarel.ticketingandroidlibrary.pendingaction.PendingActionHandler
import eu.zensarel.ticketingandroidlibrary.roomtasks.RoomStateChecks
import eu.zensarel.ticketingandroidlibrary.roomupdate.RoomKeyUpdater
import eu.zensarel.ticketingandroidlibrary.time.ConcurrencyUtils
import eu.zensarel.ticketingandroidlibrary.time.ErrorUtils
import eu.zensarel.ticketingandroidlibrary.token.TokenVerifier
import retrofit2.Response
import java.util.Date

/**
 * Holds the service whose room manager and encryption key references are read at every step, and
 * the callback that receives either the basket or an ErrorResponse.
 */
internal class CardStatusCheckLambda(
    private val service: SDKService,
    private val callback: LibraryCallback<BasketInformation, ErrorResponse?>,
) {
    suspend fun run() {
        // LOCK - is always released
        try {
            // The lock is taken inside the try, so the finally block runs releaseMutex on every
            // early return below as well as on exceptions.
            SyncLockHolder.pool.lock()

            // == ROOM state check ==
            if (RoomStateChecks.isInvalidated(service.roomManagerStrongReference)) {
                callback.onError(
                    ErrorResponseFactory.fromErrorException(
                        ERROR.CARD_INVALIDATED_ERROR,
                        null
                    )
                )
                return
            }

            if (RoomStateChecks.isNotInstalled(service.roomManagerStrongReference)) {
                callback.onError(
                    ErrorResponseFactory.fromErrorException(
                        ERROR.CARD_NOT_INSTALLED,
                        null
                    )
                )
                return
            }
            // == ROOM state check END ==

            // == PENDING ACTION check ==
            if (!TokenVerifier.isTokenValid(
                    false,
                    Date(),
                    service.roomManagerStrongReference
                )
            ) {
                // Runs only when the token check fails; a non-null result is an error that ends
                // the run, while null lets the flow continue.
                val pendingActionResponseError =
                    PendingActionHandler.treatPendingAction(
                        false,
                        service.roomEncryptionKeyStrongReference,
                        service.roomManagerStrongReference
                    )

                if (pendingActionResponseError != null) {
                    callback.onError(pendingActionResponseError)
                    return
                }
            }
            // == PENDING ACTION check END ==

            if (RoomStateChecks.isInvalidated(service.roomManagerStrongReference)) {
                // Repeats the earlier state checks after the pending-action step, so the key
                // update and API call run only on a card that is still installed and not
                // invalidated.
                callback.onError(
                    ErrorResponseFactory.fromErrorException(
                        ERROR.CARD_INVALIDATED_ERROR,
                        null
                    )
                )
                return
            }

            if (RoomStateChecks.isNotInstalled(service.roomManagerStrongReference)) {
                callback.onError(
                    ErrorResponseFactory.fromErrorException(
                        ERROR.CARD_NOT_INSTALLED,
                        null
                    )
                )
                return
            }

            // == Room key update ==
            val encryptionKey = service.roomEncryptionKeyStrongReference
            // The key update's outcome is not inspected here; an exception from it reaches the
            // outer catch and is reported as UNKNOWN_ERROR.
            RoomKeyUpdater.updateRoomKey(
                false,
                encryptionKey,
                service.roomManagerStrongReference
            )
            // == Room key update END ==

            // == API call ==
            val response: Response<BasketDataResponse> = try {
                // execute() is a blocking call made while the lock is held; a missing client
                // instance makes the !! throw, and that exception, like network failures, is
                // mapped by ErrorUtils.toErrorResponse rather than the generic error.
                ApiClientProvider.createTransactionRepository(ApiClientProvider.instance!!).getTariffs(
                    applicationID = SdkPreferences.getCurrentSdkServiceId(),
                    language = SdkPreferences.getCurrentSdkLanguage(),
                ).execute()
            } catch (e: Exception) {
                ErrorUtils.logException(e)
                val errorResponse = ErrorUtils.toErrorResponse(e)
                callback.onError(errorResponse)
                return
            }
            // == API call END ==

            // == basket information handling ==
            val basketDataResponse = response.body()

            // Success needs a body, returnedData and executionCode 0; Retrofit gives a null body()
            // for non-2xx responses, so those take the else branch.
            if (basketDataResponse != null && basketDataResponse.returnedData != null && basketDataResponse.returnedData!!.executionCode == 0) {
                // read the basket information from the response
                if (basketDataResponse.basketInformation == null) {
                    // An executionCode of 0 without basketInformation is still treated as
                    // API_ERROR.
                    callback.onError(
                        ErrorResponseFactory.fromErrorException(
                            ERROR.API_ERROR,
                            null
                        )
                    )
                    return
                }
                val basketInformation =
                    basketDataResponse.basketInformation!!.toBasketInformation()

                callback.onSuccess(
                    basketInformation
                )
            } else {
                // For example, executionCode 5 gives fromCodeException(5), while a missing body or
                // returnedData falls back to ERROR.API_ERROR.value.
                val errorCode = basketDataResponse?.returnedData?.executionCode ?: ERROR.API_ERROR.value

                val errorResponseClass =
                    ErrorResponseFactory.fromCodeException(
                        code = errorCode,
                        e = null
                    )
                callback.onError(
                    errorResponseClass
                )
            }
            // == basket information handling END ==
        } catch (e: Exception) {
            // Any other exception, including one thrown from the callback's onSuccess, is reported
            // as UNKNOWN_ERROR and then logged.
            callback.onError(
                ErrorResponseFactory.fromErrorException(
                    ERROR.UNKNOWN_ERROR,
                    e
                )
            )
            ErrorUtils.logException(e)
        } finally {
            ConcurrencyUtils.releaseMutex(SyncLockHolder.pool)
        }
    }
}
