/*
 * Loads one page of tariffs for the basket from the transaction API and reports the result to a
 * library callback. While holding a shared lock, it checks the room state, handles any pending
 * action, checks the state again, updates the room key, and then runs the search request
 * synchronously. A reply whose body carries execution code 0 is mapped into BasketInformation.
 * Every other outcome becomes an ErrorResponse. The offset, limit, filter, sort and locale values
 * are passed to the request unchanged.
 */
package eu.zensarel.ticketingandroidlibrary.tariff

import eu.zensarel.ticketingandroidlibrary.SDKService
import eu.zensarel.ticketingandroidlibrary.addonkeys.SdkPreferences
import eu.zensarel.ticketingandroidlibrary.concurrency.SyncLockHolder
import eu.zensarel.ticketingandroidlibrary.helpers.ErrorResponseFactory
import eu.zensarel.ticketingandroidlibrary.library.entities.shared.BasketInformation
import eu.zensarel.ticketingandroidlibrary.library.entities.shared.ERROR
import eu.zensarel.ticketingandroidlibrary.library.entities.shared.ErrorResponse
import eu.zensarel.ticketingandroidlibrary.library.entities.shared.LibraryCallback
import eu.zensarel.ticketingandroidlibrary.model3.TransactionResponse
import eu.zensarel.ticketingandroidlibrary.network.ApiClientProvider
import eu.zensarel.ticketingandroidlibrary.pendingaction.PendingActionHandler
import eu.zensarel.ticketingandroidlibrary.roomtasks.RoomStateChecks
import eu.zensarel.ticketingandroidlibrary.roomupdate.RoomKeyUpdater
import eu.zensarel.ticketingandroidlibrary.tariff2.toTariff
import eu.zensarel.ticketingandroidlibrary.time.ConcurrencyUtils
import eu.zensarel.ticketingandroidlibrary.time.ErrorUtils
import kotlinx.coroutines.CoroutineScope
import retrofit2.Response

/**
 * Reports every outcome through callback and runs under SyncLockHolder.pool, so it does not
 * overlap other code holding that lock.
 */
internal class BasketLoader(
    private val service: SDKService,
    private val callback: LibraryCallback<BasketInformation?, ErrorResponse>,
    private val offset: Int,
    private val limit: Int,
    private val filter: String?,
    private val sort: String?,
    private val locale: String?
) {
    /**
     * This is an extension on CoroutineScope, so callers must call it from inside a scope,
     * although the body never uses the scope.
     */
    suspend fun CoroutineScope.loadBasket() {

        try {
            SyncLockHolder.pool.lock()

            var error: ErrorResponse?

            if (RoomStateChecks.isInvalidated(service.roomManagerStrongReference)) {
                error = ErrorResponseFactory.createErrorResponse(ERROR.CARD_INVALIDATED_ERROR, null)
                callback.onError(error)
                return
            }

            if (RoomStateChecks.isNotInstalled(service.roomManagerStrongReference)) {
                error = ErrorResponseFactory.createErrorResponse(ERROR.CARD_NOT_INSTALLED, null)
                callback.onError(error)
                return
            }

            // A non-null result means the pending action failed. That error is reported as it is,
            // and no later step runs.
            error = PendingActionHandler.treatPendingAction(
                false,
                service.roomEncryptionKeyStrongReference,
                service.roomManagerStrongReference
            )

            if (error != null) {
                callback.onError(error)
                return
            }

            // The room checks are repeated after the pending-action step, so the key update and
            // the request only go ahead if the room is still valid and installed at this point.
            if (RoomStateChecks.isInvalidated(service.roomManagerStrongReference)) {
                error = ErrorResponseFactory.createErrorResponse(ERROR.CARD_INVALIDATED_ERROR, null)
                callback.onError(error)
                return
            }

            if (RoomStateChecks.isNotInstalled(service.roomManagerStrongReference)) {
                error = ErrorResponseFactory.createErrorResponse(ERROR.CARD_NOT_INSTALLED, null)
                callback.onError(error)
                return
            }

            RoomKeyUpdater.updateRoomKey(
                false,
                service.roomEncryptionKeyStrongReference,
                service.roomManagerStrongReference
            )

            val response: Response<TransactionResponse>
            try {
                // If no client instance exists, the !! throws, and the catch below turns that
                // exception into an error response.
                val apiClient = ApiClientProvider.instance!!
                val repository = ApiClientProvider.createTransactionRepository(apiClient)

                response = repository.searchTariffs(
                    SdkPreferences.getCurrentSdkServiceId(),
                    SdkPreferences.getCurrentSdkLanguage(),
                    limit,
                    offset,
                    filter,
                    sort,
                    locale
                ).execute()
            } catch (e: Exception) {
                ErrorUtils.logException(e)
                error = ErrorUtils.createErrorResponseFromException(e)
                callback.onError(error)
                return
            }

            // Retrofit's body() is null when the HTTP call was not successful, which sends control
            // to the else branch.
            val transactionResponse = response.body()

            // Success needs an execution code of exactly 0. A missing returnedData or a missing
            // code counts as a failure.
            if (transactionResponse != null && transactionResponse.returnedData?.executionCode == 0) {
                // A successful reply that has no basket information is reported as a success with
                // null, not as an error.
                val modelBasketInfo = transactionResponse.basketInformation
                    ?: run {
                        callback.onSuccess(null)
                        return
                    }

                // If tariffs is null, it stays null in the result; an empty list gives an empty
                // array.
                val tariffs = modelBasketInfo.tariffs?.map {
                    it.toTariff()
                }?.toTypedArray()

                val basketInformation = BasketInformation(
                    tariffs,
                    transactionResponse.transactionId,
                    transactionResponse.authorizationNumber
                )
                callback.onSuccess(basketInformation)
            } else {
                // For example, a body with execution code 7 produces an error built from 7, while
                // a null body or a null code falls back to the value of API_ERROR.
                val code = transactionResponse?.returnedData?.executionCode
                    ?: ERROR.API_ERROR.value
                error = ErrorResponseFactory.createErrorResponseFromCode(code, null)
                callback.onError(error)
            }
        } catch (e: Exception) {
            // This catches exceptions from the steps outside the inner try, such as the room
            // checks, the pending action, the key update or the tariff mapping, and reports them
            // as UNKNOWN_ERROR with the cause attached.
            ErrorUtils.logException(e)
            val error = ErrorResponseFactory.createErrorResponse(ERROR.UNKNOWN_ERROR, e)
            callback.onError(error)
        } finally {
            // This runs on every exit, including the early returns, so the lock taken at the start
            // is released.
            ConcurrencyUtils.releaseMutex(SyncLockHolder.pool)
        }
    }
}
