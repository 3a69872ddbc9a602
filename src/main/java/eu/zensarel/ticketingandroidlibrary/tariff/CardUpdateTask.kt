/*
 * Runs one card update for a remote customer while holding the shared SyncLockHolder.pool lock,
 * which the finally block gives back on every return path. `run` first checks the roomManager
 * state and the token, then sends a blocking "CREATE" CardActionRequest through a Retrofit
 * UserService. On a reply with execution code 0 it stores the returned holder, event, counter and
 * contract rows and saves the customer ID. Both the success and the failure outcome are passed to
 * RequestSender before the callback is told.
 */
package eu.zensarel.ticketingandroidlibrary.tariff

import eu.zensarel.ticketingandroidlibrary.SDKService
import eu.zensarel.ticketingandroidlibrary.addonkeys.AppPreferences
import eu.zensarel.ticketingandroidlibrary.addonkeys.SdkPreferences
import eu.zensarel.ticketingandroidlibrary.api.CardActionRequest
import eu.zensarel.ticketingandroidlibrary.api.CardInfoResponse
import eu.zensarel.ticketingandroidlibrary.concurrency.SyncLockHolder
import eu.zensarel.ticketingandroidlibrary.helpers.ErrorResponseFactory
import eu.zensarel.ticketingandroidlibrary.library.entities.shared.ERROR
import eu.zensarel.ticketingandroidlibrary.library.entities.shared.LibraryCallback
import eu.zensarel.ticketingandroidlibrary.library.entities.shared.ErrorResponse
import eu.zensarel.ticketingandroidlibrary.model4.ApplicationRequest
import eu.zensarel.ticketingandroidlibrary.model4.StartUpData
import eu.zensarel.ticketingandroidlibrary.network.ApiClientProvider
import eu.zensarel.ticketingandroidlibrary.pendingaction.PendingActionHandler
import eu.zensarel.ticketingandroidlibrary.roomtasks.RequestSender
import eu.zensarel.ticketingandroidlibrary.roomtasks.RoomStateChecks
import eu.zensarel.ticketingandroidlibrary.roomupdate.RoomKeyUpdater
import eu.zensarel.ticketingandroidlibrary.token.TokenVerifier
import eu.zensarel.ticketingandroidlibrary.time.ConcurrencyUtils
import eu.zensarel.ticketingandroidlibrary.time.ErrorUtils
import eu.zensarel.ticketingandroidlibrary.users.UserService
import retrofit2.Response
import java.util.Date

class CardUpdateTask(
    private val service: SDKService,
    private val callback: LibraryCallback<Boolean, ErrorResponse?>,
    private val remoteCustomerId: String
) {

    /**
     * Every early exit reports through `callback.onError` and returns from inside the try, so the
     * finally block still runs. An exception not handled further down is reported as
     * UNKNOWN_ERROR.
     */
    suspend fun run() {
        try {
            SyncLockHolder.pool.lock()

            val roomManager = service.roomManagerStrongReference

            // An invalidated service is reported as CARD_INVALIDATED_ERROR before the token is looked at.
            if (RoomStateChecks.isInvalidated(roomManager)) {
                callback.onError(
                    ErrorResponseFactory.fromErrorException(ERROR.CARD_INVALIDATED_ERROR, null)
                )
                return
            }

            if (RoomStateChecks.isNotInstalled(roomManager)) {
                callback.onError(
                    ErrorResponseFactory.fromErrorException(ERROR.CARD_NOT_INSTALLED, null)
                )
                return
            }

            // The token is checked against the current time. Pending actions are handled only when
            // the token is not valid, and a non-null response from that handling stops the task
            // and goes to the caller as the error.
            val isTokenValid = TokenVerifier.isTokenValid(false, Date(), roomManager)
            if (!isTokenValid) {
                val roomEncryptionKey = service.roomEncryptionKeyStrongReference
                val pendingActionResponse = PendingActionHandler.treatPendingAction(
                    false,
                    roomEncryptionKey,
                    roomManager
                )
                if (pendingActionResponse != null) {
                    callback.onError(pendingActionResponse)
                    return
                }
            }

            // The same state checks run again after the token step, because pending-action
            // handling may have worked on this same roomManager. They run even when the token was
            // valid.
            if (RoomStateChecks.isInvalidated(roomManager)) {
                callback.onError(
                    ErrorResponseFactory.fromErrorException(ERROR.CARD_INVALIDATED_ERROR, null)
                )
                return
            }

            if (RoomStateChecks.isNotInstalled(roomManager)) {
                callback.onError(
                    ErrorResponseFactory.fromErrorException(ERROR.CARD_NOT_INSTALLED, null)
                )
                return
            }

            // An empty customer ID fails with code 79 before the key update or any network call.
            if (remoteCustomerId.isEmpty()) {
                callback.onError(ErrorResponseFactory.fromCodeException(79, null))
                return
            }

            val roomEncryptionKey = service.roomEncryptionKeyStrongReference
            // The room key is updated before the request is built. Its result is not checked.
            RoomKeyUpdater.updateRoomKey(
                false,
                roomEncryptionKey,
                roomManager
            )

            // This inner try sends network failures through `ErrorUtils.toErrorResponse` and not
            // as UNKNOWN_ERROR. A null `ApiClientProvider.instance` makes `!!` throw
            // NullPointerException, which is also caught here.
            val updateResponse: Response<CardInfoResponse> = try {
                ApiClientProvider.instance!!.let { apiClient ->
                    val apiService = apiClient.createRetrofit(apiClient.createHttpClient(false), apiClient.gson).create(UserService::class.java)
                    apiService.performRemoteAction(
                        CardActionRequest(
                            action = "CREATE",
                            remoteCustomerId = remoteCustomerId,
                            header = ApplicationRequest(
                                roomEncryptionKeyStrongReference = service.roomEncryptionKeyStrongReference,
                                roomManagerStrongReference = roomManager,
                                serviceId = SdkPreferences.getInstance().getCurrentSdkServiceId(),
                                language = SdkPreferences.getInstance().getCurrentSdkLanguage(),
                            ),
                            cardInformation = StartUpData(
                                roomManagerStrongReference = roomManager
                            )
                        )
                    ).execute()
                }
            } catch (e: Exception) {
                ErrorUtils.logException(e)
                callback.onError(ErrorUtils.toErrorResponse(e))
                return
            }

            // Retrofit's `body()` is null for a non-2xx reply. In that case the check below fails
            // and the else branch runs with a null execution code.
            val updateBody = updateResponse.body()
            // Only an execution code of exactly 0 counts as success. Because `== 0` cannot match
            // null, `updateBody` is known to be non-null inside this branch.
            if (updateBody?.returnedData?.executionCode == 0) {
                val transportApps = updateBody.cardInformation?.transportApplications
                // A null or empty application list skips storage but still ends in success.
                if (!transportApps.isNullOrEmpty()) {
                    for (ti in transportApps) {
                        val transportInfo = ti.environmentAndHolderInformation
                        if (transportInfo != null) {
                            // Holder data is written together with the current SDK service ID.
                            roomManager.getEnvironmentAndHolderRepository().updateOrInsertHolder(
                                transportInfo,
                                SdkPreferences.getInstance().getCurrentSdkServiceId()
                            )
                        }
                        val events = ti.eventDataList
                        if (events != null) {
                            for (ed in events) {
                                // Events, counters and contracts are stored one at a time. An
                                // exception part-way through leaves the earlier rows in place and
                                // falls to the outer catch.
                                roomManager.getEventDataRepository().saveEvent(ed)
                            }
                        }
                        val counters = ti.counterList
                        if (counters != null) {
                            for (counter in counters) {
                                roomManager.getCounterRepository().insertCounter(counter)
                            }
                        }
                        val contracts = ti.contractList
                        if (contracts != null) {
                            for (contract in contracts) {
                                roomManager.getContractRepository().insertContract(contract)
                            }
                        }
                    }
                }

                // The customer ID is saved only after all returned rows have been stored.
                AppPreferences.getInstance().setRemoteCustomerId(remoteCustomerId)

                val roomEncryptionKey = service.roomEncryptionKeyStrongReference
                // The outcome is recorded with execution code 0 before `onSuccess`. If this
                // throws, the outer catch reports UNKNOWN_ERROR instead.
                RequestSender.sendRequest(
                    roomEncryptionKey = roomEncryptionKey,
                    roomManager = roomManager,
                    executionCode = 0,
                    requestType = "CARD_UPDATE",
                    dumpType = 2
                )
                callback.onSuccess(true)
            } else {
                val returnedData = updateBody?.returnedData
                // Map the server's execution code to the library's error code
                val errorCode = when (returnedData?.executionCode) {
                    2013 -> 70
                    2003 -> 71
                    2018 -> 72
                    else -> 73
                }

                val roomEncryptionKey = service.roomEncryptionKeyStrongReference
                // A failure is recorded with execution code 1 before the mapped error goes to the
                // callback.
                RequestSender.sendRequest(
                    roomEncryptionKey = roomEncryptionKey,
                    roomManager = roomManager,
                    executionCode = 1,
                    requestType = "CARD_UPDATE",
                    dumpType = 2
                )
                callback.onError(ErrorResponseFactory.fromCodeException(errorCode, null))
            }
        } catch (exception: Exception) {
            callback.onError(
                ErrorResponseFactory.fromErrorException(ERROR.UNKNOWN_ERROR, exception)
            )
            ErrorUtils.logException(exception)
        } finally {
            // Release happens here and not in each branch, so every return inside the try gives
            // the lock back.
            ConcurrencyUtils.releaseMutex(SyncLockHolder.pool)
        }
    }
}
