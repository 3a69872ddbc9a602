/*
 * Fetches paged article details for one identifier after checking that the card can be used, and
 * reports a BasketInformation or an ErrorResponse through the callback. The invoke operator holds
 * the shared lock from SyncLockHolder around checkAndFetch and releases it in finally, so runs
 * that share this lock go one at a time. checkAndFetch checks the card state, handles a pending
 * action when the token is invalid, checks the state again and updates the room key. It then makes
 * a blocking request and maps the response body.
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
import eu.zensarel.ticketingandroidlibrary.model3.toBasketInformation
import eu.zensarel.ticketingandroidlibrary.network.ApiClientProvider
import eu.zensarel.ticketingandroidlibrary.pendingaction.PendingActionHandler
import eu.zensarel.ticketingandroidlibrary.roomtasks.RoomStateChecks
import eu.zensarel.ticketingandroidlibrary.roomupdate.RoomKeyUpdater
import eu.zensarel.ticketingandroidlibrary.time.ConcurrencyUtils
import eu.zensarel.ticketingandroidlibrary.time.ErrorUtils
import eu.zensarel.ticketingandroidlibrary.token.TokenVerifier
import kotlinx.coroutines.CoroutineScope
import java.util.Date

/**
 * identifier, offset and limit are passed unchanged to getArticleDetails, where offset and limit
 * page the result.
 */
internal class CardCheckCoroutine(
    private val service: SDKService,
    private val callback: LibraryCallback<BasketInformation, ErrorResponse?>,
    private val identifier: String,
    private val offset: Int,
    private val limit: Int
) {
    /**
     * This is an extension on CoroutineScope so it can be called from within a scope, but the
     * receiver itself is not used.
     */
    suspend operator fun CoroutineScope.invoke() {
        SyncLockHolder.pool.let { mutex ->
            try {
                mutex.lock()
                checkAndFetch()
            } catch (e: Exception) {
                ErrorUtils.logException(e)
                // Any exception that escapes checkAndFetch is logged and reported as
                // UNKNOWN_ERROR, and the finally block still releases the lock.
                callback.onError(ErrorResponseFactory.fromErrorException(ERROR.UNKNOWN_ERROR, e))
            } finally {
                ConcurrencyUtils.releaseMutex(mutex)
            }
        }
    }

    private fun checkAndFetch() {
        // Each failed check reports its own error and returns, so no network call is made.
        if (RoomStateChecks.isInvalidated(service.roomManagerStrongReference)) {
            callback.onError(ErrorResponseFactory.fromErrorException(ERROR.CARD_INVALIDATED_ERROR, null))
            return
        }

        if (RoomStateChecks.isNotInstalled(service.roomManagerStrongReference)) {
            callback.onError(ErrorResponseFactory.fromErrorException(ERROR.CARD_NOT_INSTALLED, null))
            return
        }

        // When the token is invalid, a non-null result from treatPendingAction is an error that
        // ends the run, and a null result lets it continue.
        if (!TokenVerifier.isTokenValid(false, Date(), service.roomManagerStrongReference)) {
            PendingActionHandler.treatPendingAction(
                false,
                service.roomEncryptionKeyStrongReference,
                service.roomManagerStrongReference
            )?.let {
                callback.onError(it)
                return
            }
        }

        // Check the card state again before fetching
        if (RoomStateChecks.isInvalidated(service.roomManagerStrongReference)) {
            callback.onError(ErrorResponseFactory.fromErrorException(ERROR.CARD_INVALIDATED_ERROR, null))
            return
        }

        if (RoomStateChecks.isNotInstalled(service.roomManagerStrongReference)) {
            callback.onError(ErrorResponseFactory.fromErrorException(ERROR.CARD_NOT_INSTALLED, null))
            return
        }

        // This runs on every pass that gets here, whether or not the token was valid, and its
        // result is not checked.
        RoomKeyUpdater.updateRoomKey(
            false,
            service.roomEncryptionKeyStrongReference,
            service.roomManagerStrongReference
        )

        val response = try {
            // execute() blocks the thread until the response arrives, and any exception, including
            // one from the !! on instance, is turned into an ErrorResponse by the catch below.
            ApiClientProvider.createTransactionRepository(ApiClientProvider.instance!!).getArticleDetails(
                SdkPreferences.getCurrentSdkServiceId(),
                SdkPreferences.getCurrentSdkLanguage(),
                identifier,
                offset,
                limit
            ).execute()
        } catch (e: Exception) {
            ErrorUtils.logException(e)
            callback.onError(ErrorUtils.toErrorResponse(e))
            return
        }

        val basketInformationResponse = response.body()
        val returnedDataModel = basketInformationResponse?.returnedData
        // Only executionCode 0 counts as success, and a missing body or a missing returnedData
        // makes this test false.
        if (returnedDataModel?.executionCode == 0) {

            val basketInformationModel = basketInformationResponse?.basketInformation
            // A success code that comes without basketInformation is still reported as API_ERROR.
            if (basketInformationModel == null) {
                callback.onError(ErrorResponseFactory.fromErrorException(ERROR.API_ERROR, null))
                return
            }
            callback.onSuccess(basketInformationModel.toBasketInformation())
        } else {
            // For example, a body with executionCode 5 reports code 5, while a null body leaves
            // this null, so ERROR.API_ERROR.value is used.
            val returnedDataExecutionCode =
                returnedDataModel?.executionCode ?: ERROR.API_ERROR.value
            callback.onError(ErrorResponseFactory.fromCodeException(returnedDataExecutionCode, null))
        }
    }
}
