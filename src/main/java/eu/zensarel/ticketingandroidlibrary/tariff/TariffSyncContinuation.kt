/*
 * Connects a card to a remote customer, under a shared sync lock, and reports the outcome through
 * a LibraryCallback. The steps run in a fixed order: card state checks, pending-action handling,
 * the same checks again, customer id validation, a room key update, then a blocking CONNECT
 * request. A successful response has its holder, event, counter and contract data written to the
 * room repositories. Control then passes to the tariff list reload, which carries the caller's
 * callback onward. Each failure calls onError once and returns early.
 */
package eu.zensarel.ticketingandroidlibrary.tariff

import eu.zensarel.ticketingandroidlibrary.SDKService
import eu.zensarel.ticketingandroidlibrary.addonkeys.SdkPreferences
import eu.zensarel.ticketingandroidlibrary.api.CardActionRequest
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
import eu.zensarel.ticketingandroidlibrary.time.ConcurrencyUtils
import eu.zensarel.ticketingandroidlibrary.time.ErrorUtils
import eu.zensarel.ticketingandroidlibrary.users.UserService
import eu.zensarel.ticketingandroidlibrary.transport2.TransportFileStore

/**
 * Sends the CONNECT card action, stores the returned transport applications
 * and then reloads the tariff list. The sync lock is released on every path.
 */
suspend fun TariffSyncContinuation(
    service: SDKService,
    callback: LibraryCallback<Boolean, ErrorResponse?>,
    customerId: String,
) {
    val mutex = SyncLockHolder.pool
    try {
        // The lock is taken inside the try, so the finally block runs after each early return
        // below as well as after exceptions.
        mutex.lock()
        if (RoomStateChecks.isInvalidated(service.roomManagerStrongReference)) {
            callback.onError(
                ErrorResponseFactory.fromErrorException(ERROR.CARD_INVALIDATED_ERROR, null),
            )
            return
        }
        if (RoomStateChecks.isNotInstalled(service.roomManagerStrongReference)) {
            callback.onError(
                ErrorResponseFactory.fromErrorException(ERROR.CARD_NOT_INSTALLED, null),
            )
            return
        }

        // A non-null result from pending-action handling is passed to the caller unchanged, and
        // the sync stops there.
        PendingActionHandler.treatPendingAction(
            false,
            service.roomEncryptionKeyStrongReference,
            service.roomManagerStrongReference,
        )?.let { be ->
            callback.onError(be)
            return
        }

        // Re-checked after pending-action handling, which works on the same room manager, so no
        // request goes out for a card that reached either state meanwhile.
        if (RoomStateChecks.isInvalidated(service.roomManagerStrongReference)) {
            callback.onError(
                ErrorResponseFactory.fromErrorException(ERROR.CARD_INVALIDATED_ERROR, null),
            )
            return
        }
        if (RoomStateChecks.isNotInstalled(service.roomManagerStrongReference)) {
            callback.onError(
                ErrorResponseFactory.fromErrorException(ERROR.CARD_NOT_INSTALLED, null),
            )
            return
        }

        // The customer id is validated only after pending actions have run, so an empty id still
        // lets them run before error 89 is returned.
        if (customerId.isEmpty()) {
            callback.onError(
                ErrorResponseFactory.fromCodeException(89, null),
            )
            return
        }

        // The key update's result is not checked; it always runs before the request header is
        // built from the same references.
        RoomKeyUpdater.updateRoomKey(
            false,
            service.roomEncryptionKeyStrongReference,
            service.roomManagerStrongReference,
        )

        // Failures while building or sending the request are caught here and turned into an error
        // through ErrorUtils, so they never reach the outer UNKNOWN_ERROR handler. This includes a
        // null ApiClientProvider instance, which throws at the !! operator.
        val r = try {
            val client = ApiClientProvider.instance!!
            val userService = client.createRetrofit(client.createHttpClient(false), client.gson).create(UserService::class.java)
            val cardActionRequest = CardActionRequest(
                action = "CONNECT",
                remoteCustomerId = customerId,
                header = ApplicationRequest(
                    roomEncryptionKeyStrongReference = service.roomEncryptionKeyStrongReference,
                    roomManagerStrongReference = service.roomManagerStrongReference,
                    serviceId = SdkPreferences.getCurrentSdkServiceId(),
                    language = SdkPreferences.getCurrentSdkLanguage(),
                ),
                cardInformation = StartUpData(roomManagerStrongReference = service.roomManagerStrongReference),
            )
            // execute() is the synchronous Retrofit call, so the calling thread is blocked while
            // the lock is held.
            userService.performRemoteAction(cardActionRequest).execute()
        } catch (e: Exception) {
            ErrorUtils.logException(e)
            callback.onError(ErrorUtils.toErrorResponse(e))
            return
        }

        val body = r.body()
        // A null body, for example from a non-2xx response, makes this false because null == 0 is
        // false.
        val codeOnSuccess = body?.returnedData?.executionCode == 0
        if (body?.returnedData == null || !codeOnSuccess) {
            // Worked mapping: code 2012 gives error 81. A null body or missing returnedData has no
            // code, so it falls to error 83, as does an unlisted code such as 5.
            val errExecution = when (body?.returnedData?.executionCode) {
                2013 -> 80
                2012 -> 81
                2018 -> 82
                else -> 83
            }
            // On every failed response a CARD_UPDATE request with execution code 1 and dump type 2
            // is sent before the error is reported.
            RequestSender.sendRequest(
                roomEncryptionKey = service.roomEncryptionKeyStrongReference,
                roomManager = service.roomManagerStrongReference,
                executionCode = 1,
                requestType = "CARD_UPDATE",
                dumpType = 2,
            )
            callback.onError(ErrorResponseFactory.fromCodeException(errExecution, null))
            return
        }

        val card = body.cardInformation
        val apps = card?.transportApplications
        // A null or empty list stores nothing, but the tariff reload below still runs.
        if (!apps.isNullOrEmpty()) {
            for (transportApp in apps) {
                transportApp.environmentAndHolderInformation?.let { holderInfo ->
                    service.roomManagerStrongReference.getEnvironmentAndHolderRepository().updateOrInsertHolder(
                        holderInfo,
                        SdkPreferences.getCurrentSdkServiceId(),
                    )
                }
                transportApp.eventDataList?.forEach { ev ->
                    service.roomManagerStrongReference.getEventDataRepository().saveEvent(ev)
                }
                transportApp.counterList?.forEach { co ->
                    service.roomManagerStrongReference.getCounterRepository().insertCounter(co)
                }
                // Contracts without a tariff provider get the current holder profile's id, or 4 if there is none.
                val environmentAndHolderRepository = service.roomManagerStrongReference.getEnvironmentAndHolderRepository()
                // Looked up once per transport app, whether or not any contract needs it. A
                // missing environment row or a non-numeric network id both give 4.
                var provider = environmentAndHolderRepository.environmentDao
                    .getByAid(
                        TransportFileStore.getCurrentFileValue(service.roomManagerStrongReference.getTransportRepository()),
                    )?.envNetworkId?.toIntOrNull() ?: 4
                transportApp.contractList?.forEach { ct ->
                    if (ct.contractTariffProvider == 0) {
                        ct.contractTariffProvider = provider
                    }
                    service.roomManagerStrongReference.getContractRepository().insertContract(ct)
                }
            }
        }

        // Success is never reported here directly. The customer id, service and original callback
        // are handed to CardUpdateCallback, which receives the tariff list result.
        service.getTariffListWithoutPendingAction(CardUpdateCallback(customerId, service, callback))
    } catch (e: Exception) {
        // Any storage or tariff-call exception ends up here. onError is called before logging, so
        // a throwing callback skips the log line.
        callback.onError(ErrorResponseFactory.fromErrorException(ERROR.UNKNOWN_ERROR, e))
        ErrorUtils.logException(e)
    } finally {
        ConcurrencyUtils.releaseMutex(SyncLockHolder.pool)
    }
}
