/*
 * Fetches card information for a token while holding the shared SyncLockHolder.pool lock, and
 * reports the result through the supplied callback. load first rejects an invalidated or
 * not-installed state, handles any pending action when the token check fails, and refreshes the
 * room key. Only then does it run the API request. A response whose execution code is 0 becomes
 * BeltefenInformation; other codes are mapped to error codes.
 */
package eu.zensarel.ticketingandroidlibrary.tariff

import eu.zensarel.ticketingandroidlibrary.SDKService
import eu.zensarel.ticketingandroidlibrary.addonkeys.SdkPreferences
import eu.zensarel.ticketingandroidlibrary.concurrency.SyncLockHolder
import eu.zensarel.ticketingandroidlibrary.helpers.ErrorResponseFactory
import eu.zensarel.ticketingandroidlibrary.library.entities.shared.ERROR
import eu.zensarel.ticketingandroidlibrary.library.entities.shared.LibraryCallback
import eu.zensarel.ticketingandroidlibrary.library.entities.shared.ErrorResponse
import eu.zensarel.ticketingandroidlibrary.library.entities.shared.BeltefenInformation
import eu.zensarel.ticketingandroidlibrary.network.ApiClientProvider
import eu.zensarel.ticketingandroidlibrary.pendingaction.PendingActionHandler
import eu.zensarel.ticketingandroidlibrary.roomtasks.RoomStateChecks
import eu.zensarel.ticketingandroidlibrary.roomupdate.RoomKeyUpdater
import eu.zensarel.ticketingandroidlibrary.time.ConcurrencyUtils
import eu.zensarel.ticketingandroidlibrary.time.ErrorUtils
import eu.zensarel.ticketingandroidlibrary.token.TokenVerifier
import java.util.Date

/**
 * Asynchronously fetches card information from the API and delivers the
 * outcome through [LibraryCallback].
 *
 * Upon success the callback is invoked with a [BeltefenInformation] object; on
 * error a descriptive [eu.zensarel.ticketingandroidlibrary.library.entities.shared.ErrorResponse] is propagated.
 */
class CardInfoLoader(
    private val service: SDKService,
    private val callback: LibraryCallback<BeltefenInformation, ErrorResponse?>,
    private val token: String,
) {

    /** Executes the fetch operation on the caller's coroutine context, holding the shared lock throughout. */
    suspend fun load() {
        // The lock is taken inside this try, so the finally block releases it on every exit,
        // including each early return below.
        try {
            SyncLockHolder.pool.lock()
            // The invalidated check runs before the not-installed check, so a state that matches
            // both reports CARD_INVALIDATED_ERROR.
            if (RoomStateChecks.isInvalidated(service.roomManagerStrongReference)) {
                callback.onError(
                    ErrorResponseFactory.fromErrorException(
                        ERROR.CARD_INVALIDATED_ERROR, null
                    )
                )
                return
            }
            if (RoomStateChecks.isNotInstalled(service.roomManagerStrongReference)) {
                callback.onError(
                    ErrorResponseFactory.fromErrorException(
                        ERROR.CARD_NOT_INSTALLED, null
                    )
                )
                return
            }

            // The pending action is handled only when the token check, using the current time,
            // fails; a non-null result is itself the error reported to the caller.
            if (!TokenVerifier.isTokenValid(
                    false,
                    Date(),
                    service.roomManagerStrongReference
                )
            ) {
                val treatPendingActionInfo = PendingActionHandler.treatPendingAction(
                    false,
                    service.roomEncryptionKeyStrongReference,
                    service.roomManagerStrongReference,
                )
                if (treatPendingActionInfo != null) {
                    callback.onError(treatPendingActionInfo)
                    return
                }
            }

            // Every path that gets this far runs the key update before the request is built.
            RoomKeyUpdater.updateRoomKey(
                false,
                service.roomEncryptionKeyStrongReference,
                service.roomManagerStrongReference,
            )

            // Failures while building or executing the call, including the exception thrown when
            // ApiClientProvider.instance is null, are converted by ErrorUtils here rather than
            // reaching the outer UNKNOWN_ERROR handler.
            val response = try {
                val client = ApiClientProvider.instance!!
                val apiService = ApiClientProvider.createCardRepository(client)
                val serviceId = SdkPreferences.getCurrentSdkServiceId()
                val call = apiService.requestUser(
                    SdkPreferences.getCurrentSdkLanguage(),
                    serviceId,
                    token
                )
                call.execute()
            } catch (exception: Exception) {
                ErrorUtils.logException(exception)
                callback.onError(ErrorUtils.toErrorResponse(exception))
                return
            }

            val body = response.body()
            // A null returnedData or any non-zero code counts as failure, even when a body is
            // present.
            if (body != null && body.returnedData?.executionCode == 0) {
                callback.onSuccess(BeltefenInformation(body.checkResult, body.remoteCustomerId))
            } else {
                // A missing body or returnedData falls back to ERROR.API_ERROR.value, which then
                // goes through the same mapping.
                val executionCode = body?.returnedData?.executionCode ?: ERROR.API_ERROR.value
                // Only the four listed codes are translated; for example, 2013 becomes 70, and an
                // unlisted code such as 2000 becomes ERROR.API_ERROR.value.
                val code =  when (executionCode) {
                    2003 -> 71
                    2013 -> 70
                    2018 -> 72
                    2019 -> 73
                    else -> ERROR.API_ERROR.value
                }
                callback.onError(ErrorResponseFactory.fromCodeException(code, null))
            }
        } catch (e: Exception) {
            ErrorUtils.logException(e)
            callback.onError(ErrorResponseFactory.fromErrorException(ERROR.UNKNOWN_ERROR, e))
        } finally {
            // Runs after success, after errors and after early returns, so later callers of load
            // are not left blocked on the pool.
            ConcurrencyUtils.releaseMutex(SyncLockHolder.pool)
        }
    }
}
