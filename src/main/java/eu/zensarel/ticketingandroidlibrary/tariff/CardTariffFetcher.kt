/*
 * Fetches article prices for a query page and reports them as basket information through a
 * callback, all while holding the shared SyncLockHolder.pool lock. Before the request it runs
 * these steps in order: check the card state, run pending actions when the token is not valid,
 * check the state again, then update the room key. The request uses the service id and language
 * stored in SdkPreferences. Each path ends with a callback call, and finally releases the lock on
 * every path.
 */
package eu.zensarel.ticketingandroidlibrary.tariff

import eu.zensarel.ticketingandroidlibrary.SDKService
import eu.zensarel.ticketingandroidlibrary.addonkeys.SdkPreferences
import eu.zensarel.ticketingandroidlibrary.concurrency.SyncLockHolder
import eu.zensarel.ticketingandroidlibrary.helpers.ErrorResponseFactory
import eu.zensarel.ticketingandroidlibrary.library.entities.shared.ERROR
import eu.zensarel.ticketingandroidlibrary.library.entities.shared.ErrorResponse
import eu.zensarel.ticketingandroidlibrary.library.entities.shared.LibraryCallback
import eu.zensarel.ticketingandroidlibrary.model3.toBasketInformation
import eu.zensarel.ticketingandroidlibrary.network.ApiClientProvider
import eu.zensarel.ticketingandroidlibrary.pendingaction.PendingActionHandler
import eu.zensarel.ticketingandroidlibrary.roomtasks.RoomStateChecks
import eu.zensarel.ticketingandroidlibrary.roomupdate.RoomKeyUpdater
import eu.zensarel.ticketingandroidlibrary.time.ConcurrencyUtils
import eu.zensarel.ticketingandroidlibrary.time.ErrorUtils
import eu.zensarel.ticketingandroidlibrary.time.DataConverter
import eu.zensarel.ticketingandroidlibrary.token.TokenVerifier
import java.util.Date

suspend fun fetchCardTariffs(
        service: SDKService,
        callback: LibraryCallback<Any, ErrorResponse>,
        query: String,
        offset: Int,
        limit: Int
    ) {
        try {
            // The lock is taken inside try, so finally releases it on every exit, including the
            // early returns below. Other code using this pool, such as loadTariffList, waits until
            // then.
            SyncLockHolder.pool.lock()
            // These service checks run before any pending action or network work. An invalidated service
            // gives CARD_INVALIDATED_ERROR and one not installed gives CARD_NOT_INSTALLED.
            if (RoomStateChecks.isInvalidated(service.roomManagerStrongReference)) {
                callback.onError(ErrorResponseFactory.fromErrorException(ERROR.CARD_INVALIDATED_ERROR, null))
                return
            }
            if (RoomStateChecks.isNotInstalled(service.roomManagerStrongReference)) {
                callback.onError(ErrorResponseFactory.fromErrorException(ERROR.CARD_NOT_INSTALLED, null))
                return
            }
            // Pending actions are handled only when the token check fails for the current date. A
            // non-null result from treatPendingAction is reported as the error and stops the
            // fetch.
            if (!TokenVerifier.isTokenValid(
                    false,
                    Date(),
                    service.roomManagerStrongReference
                )
            ) {
                val pendingError = PendingActionHandler.treatPendingAction(
                    false,
                    service.roomEncryptionKeyStrongReference,
                    service.roomManagerStrongReference
                )
                if (pendingError != null) {
                    callback.onError(pendingError)
                    return
                }
            }
            // The card state is checked again once pending actions have been handled
            if (RoomStateChecks.isInvalidated(service.roomManagerStrongReference)) {
                callback.onError(ErrorResponseFactory.fromErrorException(ERROR.CARD_INVALIDATED_ERROR, null))
                return
            }
            if (RoomStateChecks.isNotInstalled(service.roomManagerStrongReference)) {
                callback.onError(ErrorResponseFactory.fromErrorException(ERROR.CARD_NOT_INSTALLED, null))
                return
            }
            // The room key is updated only after both state checks pass, and its result is not
            // used.
            RoomKeyUpdater.updateRoomKey(
                false,
                service.roomEncryptionKeyStrongReference,
                service.roomManagerStrongReference
            )

            // Failures of the request itself are caught here and turned into an error response by
            // ErrorUtils, not the generic UNKNOWN_ERROR of the outer catch. This includes a null
            // ApiClientProvider.instance hitting the !! operator.
            val response = try {
                DataConverter.logDebug("SHARED SERVICE ID ${SdkPreferences.getInstance().getCurrentSdkServiceId()}")
                DataConverter.logDebug("SHARED LANGUAGE ${SdkPreferences.getInstance().getCurrentSdkLanguage()}")
                ApiClientProvider.createTransactionRepository(ApiClientProvider.instance!!)
                    .getArticlePrice(
                        SdkPreferences.getInstance().getCurrentSdkServiceId(),
                        SdkPreferences.getInstance().getCurrentSdkLanguage(),
                        query,
                        offset,
                        limit
                    ).execute()
            } catch (e: Exception) {
                ErrorUtils.logException(e)
                callback.onError(ErrorUtils.toErrorResponse(e))
                return
            }

            val body = response.body()

                // Success needs a non-null body and returnedData, executionCode 0 and a non-null
                // basketInformation. Code 0 with no basketInformation is an API_ERROR.
                if (body?.returnedData != null) {
                    if (body.returnedData.executionCode == 0) {
                        val returnedData = body.basketInformation
                        if (returnedData == null) {
                            callback.onError(
                                ErrorResponseFactory.fromErrorException(
                                    ERROR.API_ERROR,
                                    null
                                )
                            )
                            return
                        }
                        callback.onSuccess(returnedData.toBasketInformation())
                        return
                    }
                }
                // This is reached when the body or returnedData is missing or executionCode is not
                // zero. For example, code 7 gives fromCodeException(7, null), while a null body
                // falls back to ERROR.API_ERROR.value.
                callback.onError(
                    ErrorResponseFactory.fromCodeException(
                        body?.returnedData?.executionCode ?: ERROR.API_ERROR.value,
                        null
                    )
                )

        } catch (e: Exception) {
            // Anything thrown outside the request block is reported as UNKNOWN_ERROR with the
            // exception attached. This includes exceptions from a state check or from the
            // callback.
            ErrorUtils.logException(e)
            callback.onError(ErrorResponseFactory.fromErrorException(ERROR.UNKNOWN_ERROR, e))
        }
        finally {
            ConcurrencyUtils.releaseMutex(SyncLockHolder.pool)
        }
    }
