/*
 * Runs card creation under a shared lock. It first checks whether the service is already
 * installed, then fetches a customer id from the API when no usable one is stored, then requests
 * card data and writes it into the local database. For each returned transport application it
 * stores contract, counter and event slots, environment and holder data, and a transport file with
 * status 1. Both network calls run synchronously and report their own exceptions to the callback
 * before returning null. The single callback receives either a direct error or, on success, a
 * result routed through a CallbackGuard given to RequestSender.sendRequest.
 */
package eu.zensarel.ticketingandroidlibrary.tariff

import eu.zensarel.ticketingandroidlibrary.SDKService
import eu.zensarel.ticketingandroidlibrary.addonkeys.SdkPreferences
import eu.zensarel.ticketingandroidlibrary.concurrency.SyncLockHolder
import eu.zensarel.ticketingandroidlibrary.contract.Contract
import eu.zensarel.ticketingandroidlibrary.counter.SdkCounter
import eu.zensarel.ticketingandroidlibrary.database3.DatabaseManager
import eu.zensarel.ticketingandroidlibrary.events.ValidationEvent
import eu.zensarel.ticketingandroidlibrary.helpers.ErrorResponseFactory
import eu.zensarel.ticketingandroidlibrary.library.entities.shared.ERROR
import eu.zensarel.ticketingandroidlibrary.library.entities.shared.LibraryCallback
import eu.zensarel.ticketingandroidlibrary.library.entities.shared.ErrorResponse
import eu.zensarel.ticketingandroidlibrary.model.CreateCardResponse
import eu.zensarel.ticketingandroidlibrary.model.CustomerIdResponse
import eu.zensarel.ticketingandroidlibrary.model2.StartupInfo
import eu.zensarel.ticketingandroidlibrary.network.ApiClientProvider
import eu.zensarel.ticketingandroidlibrary.roomtasks.RequestSender
import eu.zensarel.ticketingandroidlibrary.roomtasks.RoomStateChecks
import eu.zensarel.ticketingandroidlibrary.library.database.transport.entities.Transport
import eu.zensarel.ticketingandroidlibrary.time.ConcurrencyUtils
import eu.zensarel.ticketingandroidlibrary.time.ErrorUtils
import retrofit2.Response

/**
 * Holds the service, whose database and key objects are read at each step, and the callback that
 * receives the outcome as an Int code or an ErrorResponse.
 */
internal class CardCreationLambda(
    private val service: SDKService,
    private val callback: LibraryCallback<Int, ErrorResponse?>
) {

    /**
     * Serialises card creation against other holders of SyncLockHolder.pool. Any exception
     * escaping handleCardCreation becomes an UNKNOWN_ERROR callback plus a report. The finally
     * block releases the mutex on every path, including each early return inside
     * handleCardCreation.
     */
    suspend fun execute() {
        try {
            SyncLockHolder.pool.lock()
            handleCardCreation()
        } catch (e: Exception) {
            callback.onError(ErrorResponseFactory.fromErrorException(ERROR.UNKNOWN_ERROR, e))
            ErrorUtils.reportException(e)
        } finally {
            ConcurrencyUtils.releaseMutex(SyncLockHolder.pool)
        }
    }

    private suspend fun handleCardCreation() {
        val db = service.roomManagerStrongReference
        val transportFileStore = db.getTransportRepository()
        // An installed service ends the call with success code 10 and makes no network request.
        val isNotInstalled = RoomStateChecks.isNotInstalled(db)
        if (!isNotInstalled) {
            callback.onSuccess(10)
            return
        }
        val roomEncryptionKey = service.roomEncryptionKeyStrongReference
        val customerId = roomEncryptionKey.getCustomerId()

        // A customer id is fetched only when the stored one is empty or equals this fixed literal.
        // Otherwise the stored id is reused and the flow goes straight to card creation.
        if (customerId.isEmpty() || customerId == "d_g_pss") {

            val customerIdResponse = getCustomerId()
            // Null means getCustomerId has already reported the exception and called onError, so
            // returning here avoids a second callback.
            if (customerIdResponse == null) {
                return
            }

            val executionCode = customerIdResponse.body()?.returnedData?.executionCode

            // Only executionCode 0 counts as success. A missing code maps to API_ERROR's value,
            // while a non-zero code such as 5 is passed through unchanged, so fromCode(5) builds
            // the error.
            if (executionCode == null || executionCode != 0) {
                callback.onError(ErrorResponseFactory.fromCode(executionCode ?: ERROR.API_ERROR.value))
                return
            } else {
                // If the body carries no customerId, the stored id stays unchanged and the flow
                // still continues to card creation.
                customerIdResponse.body()?.customerId?.let { roomEncryptionKey.setCustomerId(it) }
            }
        }


        val createCardResponse = getCreateCard()

        if (createCardResponse == null) {
            return
        }

        val executionCode = createCardResponse.body()?.returnedData?.executionCode
        // A null body yields a null executionCode, which fails the != 0 test and falls back to
        // API_ERROR's value.
        if (createCardResponse.body() == null || executionCode != 0) {
            callback.onError(ErrorResponseFactory.fromCode(executionCode ?: ERROR.API_ERROR.value))
            return
        }
        val createCard = createCardResponse.body()?.createCard
        if (createCard != null) {
            val cardInformation = createCard.cardInformation
            if (cardInformation != null) {
                // The database password is replaced with a newly generated one before the startup
                // info and any application data are written.
                db.changePassword(db.generatePassword())
                // Startup info from the response is copied with id 0; when the response has none,
                // a default StartupInfo is stored instead.
                db.getStartupInfoRepository().sendStartupInfo(
                    cardInformation.startUpInfo?.let {
                        StartupInfo(0, it.modifications, it.chipType, it.applicationType, it.applicationSubType,
                            it.softwareIssuer, it.softwareVersion, it.softwareRevision)
                    } ?: StartupInfo()
                )
                val transportApplicationList = cardInformation.transportApplicationList
                // By this point the password and startup info are already written, and returning
                // here leaves them in place.
                if (transportApplicationList.isNullOrEmpty()) {
                    callback.onError(ErrorResponseFactory.fromError(ERROR.API_ERROR))
                    return
                }
                val environmentAndHolderRepository = db.getEnvironmentAndHolderRepository()
                val contractRepository = db.getContractRepository()
                val synchronizationRepository = db.getCounterRepository()
                val eventDataRepository = db.getEventDataRepository()
                // Applications are handled in list order. An application without
                // cardStructureConfiguration ends the loop with API_ERROR, and rows already
                // written for earlier applications remain.
                for (app in transportApplicationList) {
                    if (app.cardStructureConfiguration != null) {
                        // One contract, counter and event slot per configured entry, numbered from 1
                        app.cardStructureConfiguration.maxContract?.let { count ->
                            for (i in 1..count) {
                                // For maxContract 3, ids 1, 2 and 3 each get a contract whose
                                // priority equals its id, plus a counter and an event, all tagged
                                // with the application's aid. A null maxContract inserts nothing,
                                // and any count below 1 gives an empty range.
                                contractRepository.insertContract(
                                    Contract(
                                        contractId = i,
                                        contractPriority = i,
                                        serviceId = SdkPreferences.currentSdkServiceId,
                                    ).apply { contractLinkedTransportAid = app.aid ?: "" }
                                )
                                synchronizationRepository.insertCounter(
                                    SdkCounter(
                                        counterId = i,
                                        serviceId = SdkPreferences.currentSdkServiceId,
                                        linkedTransportAid = app.aid ?: ""
                                    )
                                )
                                eventDataRepository.saveEvent(
                                    ValidationEvent(
                                        eventId = i,
                                        eventDataLinkedTransportAid = app.aid ?: ""
                                    )
                                )
                            }
                        }
                    } else {
                        val errorResponse =
                            ErrorResponseFactory.fromError(ERROR.API_ERROR)
                        callback.onError(errorResponse)
                        return
                    }
                    // Tickets and holder data are cleared from the response's environment object
                    // before it is tagged with the aid. It is inserted only if no such record
                    // exists yet.
                    app.environmentAndHolderInformation?.let { env ->
                        env.clearTickets()
                        env.clearHolder()
                        env.envAndHolderLinkedTransportAid = app.aid ?: ""
                        environmentAndHolderRepository.insertIfNoneExists(env)
                    }
                    // Each application is saved as a transport file with status 1, and a null aid,
                    // serial number or file id is stored as an empty string.
                    transportFileStore.saveFile(
                        Transport(
                            serviceId = SdkPreferences.currentSdkServiceId,
                            AID = app.aid ?: "",
                            serialNumber = app.serialNumber ?: "",
                            ICCFileId = app.iccFileId ?: "",
                            IDFileId = app.idFileId ?: "",
                            status = 1
                        )
                    )
                }


                // Success is judged on whichever file the repository reports as current, read back
                // after the loop, rather than on the loop's own writes.
                val file = transportFileStore.findCurrentFile()

                // Success needs the current file installed (status 1). On success, the callback
                // is reached only through the CallbackGuard passed to sendRequest, and this method
                // never calls it directly.
                if (file != null && file.status == 1) {
                    RequestSender.sendRequest(
                        roomEncryptionKey,
                        db,
                        executionCode = 0,
                        requestType = "CARD_CREATION",
                        dumpType = 1,
                        callback = CallbackGuard(service, callback as LibraryCallback<Int, ErrorResponse>)
                    )
                } else {
                    // Without an installed current file, the request is still sent, with
                    // executionCode 1 and no callback, and the caller receives UNKNOWN_ERROR
                    // directly.
                    RequestSender.sendRequest(
                        roomEncryptionKey,
                        db,
                        executionCode = 1,
                        requestType = "CARD_CREATION",
                        dumpType = 1
                    )
                    val errorResponse = ErrorResponseFactory.fromError(ERROR.UNKNOWN_ERROR)
                    callback.onError(errorResponse)
                    return
                }
            } else {
                // A createCard without cardInformation ends with API_ERROR before the password
                // change or any other database write.
                val errorResponse = ErrorResponseFactory.fromError(ERROR.API_ERROR)
                callback.onError(errorResponse)
                return
            }
        } else {
            // A response without createCard also ends with API_ERROR and writes nothing to the
            // database.
            callback.onError(ErrorResponseFactory.fromError(ERROR.API_ERROR))
            return
        }
    }

    /**
     * Calls fetchStartupInfo with the current service id and language and blocks on execute. Any
     * exception, including a missing ApiClientProvider instance, is reported and sent to onError,
     * and null tells the caller to stop.
     */
    private fun getCustomerId(): Response<CustomerIdResponse>? {
        try {
            val api = ApiClientProvider.createRequestFactory(ApiClientProvider.instance!!)
            val call = api.fetchStartupInfo(
                SdkPreferences.currentSdkServiceId,
                SdkPreferences.currentSdkLanguage
            )
            return call.execute()
        } catch (e: Exception) {
            ErrorUtils.reportException(e)
            callback.onError(ErrorUtils.toErrorResponse(e))
        }
        return null
    }

    /**
     * Follows the same pattern through fetchTokenInfo. A non-null Response can still be an HTTP
     * error with a null body, which handleCardCreation maps to API_ERROR.
     */
    private fun getCreateCard(): Response<CreateCardResponse>? {
        try {
            val api = ApiClientProvider.createRequestFactory(ApiClientProvider.instance!!)
            val call = api.fetchTokenInfo(
                SdkPreferences.currentSdkServiceId,
                SdkPreferences.currentSdkLanguage
            )
            return call.execute()
        } catch (e: Exception) {
            ErrorUtils.reportException(e)
            callback.onError(ErrorUtils.toErrorResponse(e))
        }
        return null
    }
}
