/*
 * Sends a basket of elements to the transaction backend and reports the outcome through a library
 * callback. The invoke operator holds SyncLockHolder.pool for the whole run and releases it in the
 * finally block. Before any network call it checks the card state, verifies the token and handles
 * pending actions, checks the card state again, and then updates the room key. It then makes a
 * blocking Retrofit call, and the execution code in the returned body decides whether onSuccess or
 * onError is called.
 */
package eu.zensarel.ticketingandroidlibrary.tariff

import eu.zensarel.ticketingandroidlibrary.SDKService
import eu.zensarel.ticketingandroidlibrary.addonkeys.SdkPreferences
import eu.zensarel.ticketingandroidlibrary.helpers.toBasketItems
import eu.zensarel.ticketingandroidlibrary.helpers.ErrorResponseFactory
import eu.zensarel.ticketingandroidlibrary.library.entities.shared.BasketElement
import eu.zensarel.ticketingandroidlibrary.library.entities.shared.BasketInformation
import eu.zensarel.ticketingandroidlibrary.library.entities.shared.ERROR
import eu.zensarel.ticketingandroidlibrary.library.entities.shared.ErrorResponse
import eu.zensarel.ticketingandroidlibrary.library.entities.shared.LibraryCallback
import eu.zensarel.ticketingandroidlibrary.model3.toBasketInformation
import eu.zensarel.ticketingandroidlibrary.model3.BasketReturnResponse
import eu.zensarel.ticketingandroidlibrary.network.ApiClientProvider
import eu.zensarel.ticketingandroidlibrary.pendingaction.PendingActionHandler
import eu.zensarel.ticketingandroidlibrary.roomtasks.RoomStateChecks
import eu.zensarel.ticketingandroidlibrary.roomupdate.RoomKeyUpdater
import eu.zensarel.ticketingandroidlibrary.time.ConcurrencyUtils
import eu.zensarel.ticketingandroidlibrary.time.ErrorUtils
import eu.zensarel.ticketingandroidlibrary.concurrency.SyncLockHolder
import eu.zensarel.ticketingandroidlibrary.token.TokenVerifier
import retrofit2.Response
import java.util.Date

/**
 * The constructor holds the service whose room references every step reads, the callback that
 * receives the result, and the elements, which are passed to toBasketItems as given.
 */
class BasketInfoLambda(
    private val sdkService: SDKService,
    private val callback: LibraryCallback<BasketInformation, ErrorResponse>,
    private val elements: Array<BasketElement>
) {
    suspend operator fun invoke() {
        try {
            // The lock is taken before the first check, so the checks, the key update and the
            // request all run under it; the finally block releases it on every exit, including
            // each early return.
            SyncLockHolder.pool.lock()

            // The card is checked before token handling or any network call. An invalidated
            // service is reported as CARD_INVALIDATED_ERROR and one not installed as CARD_NOT_INSTALLED.
            if (RoomStateChecks.isInvalidated(sdkService.roomManagerStrongReference)) {
                callback.onError(
                    ErrorResponseFactory.fromErrorException(
                        ERROR.CARD_INVALIDATED_ERROR,
                        null
                    )
                )
                return
            }

            if (RoomStateChecks.isNotInstalled(sdkService.roomManagerStrongReference)) {
                callback.onError(
                    ErrorResponseFactory.fromErrorException(
                        ERROR.CARD_NOT_INSTALLED,
                        null
                    )
                )
                return
            }

            // The same flag is passed to both the token check and the pending-action handler, so
            // both judge the token by one rule.
            val acceptingInvalidToken = false

            // Pending actions are handled only when the token is not valid at the current time; a
            // null result lets the flow continue, and anything else is passed to the callback as
            // the error.
            if (!(TokenVerifier.isTokenValid(
                    acceptingInvalidToken,
                    Date(),
                    sdkService.roomManagerStrongReference
                ))
            ) {
                val pendingActionResponse = PendingActionHandler.treatPendingAction(
                    acceptingInvalidToken,
                    sdkService.roomEncryptionKeyStrongReference,
                    sdkService.roomManagerStrongReference
                )
                if (pendingActionResponse != null) {
                    callback.onError(pendingActionResponse)
                    return
                }
            }

            // The card state is checked again once pending actions have been handled.
            if (RoomStateChecks.isInvalidated(sdkService.roomManagerStrongReference)) {
                callback.onError(
                    ErrorResponseFactory.fromErrorException(
                        ERROR.CARD_INVALIDATED_ERROR,
                        null
                    )
                )
                return
            }

            if (RoomStateChecks.isNotInstalled(sdkService.roomManagerStrongReference)) {
                callback.onError(
                    ErrorResponseFactory.fromErrorException(
                        ERROR.CARD_NOT_INSTALLED,
                        null
                    )
                )
                return
            }


            // Any exception from the key update reaches the outer catch and is reported as
            // UNKNOWN_ERROR.
            RoomKeyUpdater.updateRoomKey(
                false,
                sdkService.roomEncryptionKeyStrongReference,
                sdkService.roomManagerStrongReference
            )

            val basketElements = elements

            var response: Response<BasketReturnResponse?>
            try {
                // If ApiClientProvider.instance is null, the resulting exception is caught just
                // below rather than by the outer catch.
                val repository = ApiClientProvider.createTransactionRepository(ApiClientProvider.instance!!)

                val serviceId = SdkPreferences.getInstance().currentSdkServiceId
                val language = SdkPreferences.getInstance().currentSdkLanguage

                // execute() runs the request synchronously. A transport failure throws, but a
                // non-2xx HTTP reply returns normally with a null body().
                response = repository.sendBasket(
                    serviceId,
                    language,
                    toBasketItems(basketElements)
                ).execute()

            } catch (e: Exception) {
                // Setup and network failures are mapped by ErrorUtils here, so they do not turn
                // into UNKNOWN_ERROR.
                ErrorUtils.logException(e)

                callback.onError(
                    ErrorUtils.toErrorResponse(e)
                )
                return
            }

            val basketReturnResponse: BasketReturnResponse? = response.body()
            // Success needs a parsed body whose returnedData.executionCode equals 0; a null body
            // or null returnedData makes the comparison false.
            if (
                basketReturnResponse?.returnedData?.executionCode == 0
            ) {
                callback.onSuccess(
                    basketReturnResponse.basketInformation?.let {
                        it.toBasketInformation()
                    }
                        ?: BasketInformation()
                )

                return
            } else {
                // For example, an executionCode of 12 is passed on unchanged, while an HTTP 500
                // with a null body falls back to API_ERROR's value.
                val executionResponseCode =
                    basketReturnResponse?.returnedData?.executionCode ?: ERROR.API_ERROR.getValue()

                callback.onError(ErrorResponseFactory.fromCodeException(executionResponseCode, null))

                return
            }

        } catch (e: Exception) {
            // Any other exception thrown in the block, including one from a callback method, is
            // reported as UNKNOWN_ERROR with the exception attached.
            ErrorUtils.logException(e)
            callback.onError(ErrorResponseFactory.fromErrorException(ERROR.UNKNOWN_ERROR, e))
        } finally {
            ConcurrencyUtils.releaseMutex(SyncLockHolder.pool)
        }
    }
}
