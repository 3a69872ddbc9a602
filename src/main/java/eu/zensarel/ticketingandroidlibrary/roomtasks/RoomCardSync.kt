/*
 * Keeps card data in the local database in step with a remote gateway through four static
 * operations: pushing contracts, invalidating a card, updating a card and confirming a tariff
 * purchase. Each operation builds its request from the current SDK service id and language plus
 * the given SecurePreferences and DatabaseManager, then runs it synchronously with execute(). A
 * reply is accepted only when its body exists and returnedData.executionCode is 0. Accepted data
 * is written item by item into the manager's repositories, and sendRequest then reports the
 * outcome under a fixed request type and dump type. A rejected reply sends the same report with
 * execution code 1, and ApiClientProvider.instance must be set beforehand or the !! throws into
 * the catch path.
 */
package eu.zensarel.ticketingandroidlibrary.roomtasks

import eu.zensarel.ticketingandroidlibrary.addonkeys.SdkPreferences
import eu.zensarel.ticketingandroidlibrary.contract.Contract2
import eu.zensarel.ticketingandroidlibrary.database3.DatabaseManager
import eu.zensarel.ticketingandroidlibrary.helpers.ErrorResponseFactory
import eu.zensarel.ticketingandroidlibrary.history.PurchasedHistory
import eu.zensarel.ticketingandroidlibrary.library.entities.shared.ERROR
import eu.zensarel.ticketingandroidlibrary.library.entities.shared.LibraryCallback
import eu.zensarel.ticketingandroidlibrary.library.entities.shared.ErrorResponse
import eu.zensarel.ticketingandroidlibrary.model.CardInformationMessage
import eu.zensarel.ticketingandroidlibrary.model.CardInformationRequest
import eu.zensarel.ticketingandroidlibrary.model.HeaderCardInfoRequest
import eu.zensarel.ticketingandroidlibrary.model4.ApplicationRequest
import eu.zensarel.ticketingandroidlibrary.model4.StartUpData
import eu.zensarel.ticketingandroidlibrary.network.ApiClientProvider
import eu.zensarel.ticketingandroidlibrary.securestorage.SecurePreferences
import eu.zensarel.ticketingandroidlibrary.e1.TransactionStatusEntity
import eu.zensarel.ticketingandroidlibrary.tariff2.SDKTariff
import eu.zensarel.ticketingandroidlibrary.roomtasks.RequestSender.sendRequest
import eu.zensarel.ticketingandroidlibrary.time.ErrorUtils

abstract class RoomCardSync {
    companion object {
        @JvmStatic
        fun pushContract(
            roomEncryptionKeyStrongReference: SecurePreferences,
            roomManagerStrongReference: DatabaseManager
        ) {
            // The outer try logs any exception and returns normally. A network or null-client
            // failure here is therefore logged without any PUSH_CONTRACT report being sent.
            try {
                // Throws NullPointerException if no client has been registered; the catch below
                // only logs it.
                val apiClient = ApiClientProvider.instance!!
                val factory = ApiClientProvider.createRequestFactory(apiClient)
                // The call blocks the current thread until the gateway replies.
                val response = factory.installGateway.loadPushContracts(
                    CardInformationMessage(
                        ApplicationRequest(
                            roomEncryptionKeyStrongReference = roomEncryptionKeyStrongReference,
                            roomManagerStrongReference = roomManagerStrongReference,
                            serviceId = SdkPreferences.getCurrentSdkServiceId(),
                            language = SdkPreferences.getCurrentSdkLanguage()
                        ),
                        StartUpData(roomManagerStrongReference = roomManagerStrongReference)
                    )
                ).execute()
                // A missing body, a missing returnedData or any non-zero executionCode makes
                // takeIf yield null, so control falls to the failure report after the elvis. For
                // example, executionCode 2 skips all writes.
                response.body()
                    ?.takeIf { it.returnedData?.executionCode == 0 }
                    ?.let { data ->
                        data.contractList
                            ?.forEach { contract ->
                                roomManagerStrongReference.getContractRepository()
                                    .updateContract(contract)
                            }
                        // Each list is optional; a null list is skipped without affecting the
                        // other two or the success report.
                        data.eventDataList
                            ?.forEach { event ->
                                roomManagerStrongReference.getEventDataRepository()
                                    .storeEvent(event)
                            }
                        // Counters are inserted as received, keeping the serviceId that came in
                        // the reply, unlike activateTariff, which overwrites it.
                        data.counterList
                            ?.forEach { counter ->
                                roomManagerStrongReference.getCounterRepository()
                                    .insertCounterWithCode(counter)
                            }
                        // status 0 marks a successful request, 1 a failed one
                        sendRequest(
                            roomEncryptionKey = roomEncryptionKeyStrongReference,
                            roomManager = roomManagerStrongReference,
                            executionCode = 0,
                            requestType = "PUSH_CONTRACT",
                            dumpType = 8
                        )
                    } ?: sendRequest(
                    roomEncryptionKey = roomEncryptionKeyStrongReference,
                    roomManager = roomManagerStrongReference,
                    executionCode = 1,
                    requestType = "PUSH_CONTRACT",
                    dumpType = 8
                )
            } catch (exception: Exception) {
                // Exceptions thrown inside the repository writes or inside sendRequest end here as
                // well, so a partial set of writes may already be stored.
                ErrorUtils.logException(exception)
            }
        }

        /**
         * Pulls the invalidated card state from the gateway, stores every transport application it
         * returns, then removes local transport rows for the current service id.
         */
        @JvmStatic
        fun invalidateCard(
            roomEncryptionKeyStrongReference: SecurePreferences,
            roomManagerStrongReference: DatabaseManager
        ) {
            try {
                val apiClient = ApiClientProvider.instance!!
                val factory = ApiClientProvider.createRequestFactory(apiClient)
                // The request is wrapped in HeaderCardInfoRequest instead of the
                // CardInformationMessage or CardInformationRequest used by the other two card
                // calls.
                val response = factory.installGateway.invalidateCard(
                    HeaderCardInfoRequest(
                        ApplicationRequest(
                            roomEncryptionKeyStrongReference = roomEncryptionKeyStrongReference,
                            roomManagerStrongReference = roomManagerStrongReference,
                            serviceId = SdkPreferences.getCurrentSdkServiceId(),
                            language = SdkPreferences.getCurrentSdkLanguage()
                        ),
                        StartUpData(roomManagerStrongReference = roomManagerStrongReference)
                    )
                ).execute()
                // The reply groups data per transport application, so holder, contract, event and
                // counter lists are read from each entry rather than from the top level.
                response.body()
                    ?.takeIf { it.returnedData?.executionCode == 0 }
                    ?.let { data ->
                        data.transportApplicationList
                            ?.forEach { transport ->
                                transport.environmentAndHolderInformation
                                    ?.let { holder ->
                                        roomManagerStrongReference.getEnvironmentAndHolderRepository()
                                            .updateOrInsertHolder(holder, transport.serviceId ?: SdkPreferences.getCurrentSdkServiceId())
                                    }
                                // Contracts, events and counters of every transport entry go to
                                // the same repositories regardless of that entry's serviceId; only
                                // the holder write uses it.
                                transport.contractList
                                    ?.forEach { contract ->
                                        roomManagerStrongReference.getContractRepository()
                                            .updateContract(contract)
                                    }
                                // Events are stored one by one, so an exception from one stops the
                                // rest and jumps to the outer catch.
                                transport.eventDataList
                                    ?.forEach { event ->
                                        roomManagerStrongReference.getEventDataRepository()
                                            .storeEvent(event)
                                    }
                                // Counters go through insertCounterWithCode exactly as in
                                // pushContract and updateCard.
                                transport.counterList
                                    ?.forEach { counter ->
                                        roomManagerStrongReference.getCounterRepository()
                                            .insertCounterWithCode(counter)
                                    }
                            }
                        // The transport rows are deleted only after every transport entry has been
                        // stored, and only on an accepted reply.
                        val transportRepository = roomManagerStrongReference.getTransportRepository()
                        // Locking on the repository instance serializes this delete with any other
                        // code that synchronizes on the same object.
                        synchronized(transportRepository) {
                            // A failed delete is logged here and does not block the
                            // CARD_INVALIDATION success report that follows.
                            try {
                                transportRepository.transportDatabaseDao
                                    .deleteByServiceId(SdkPreferences.getCurrentSdkServiceId())
                            } catch (exception: Exception) {
                                ErrorUtils.logException(exception)
                            }
                        }
                        // The report is sent even when transportApplicationList is null, because
                        // the null list is only skipped.
                        sendRequest(
                            roomEncryptionKey = roomEncryptionKeyStrongReference,
                            roomManager = roomManagerStrongReference,
                            executionCode = 0,
                            requestType = "CARD_INVALIDATION",
                            dumpType = 5
                        )
                    } ?: sendRequest(
                    roomEncryptionKey = roomEncryptionKeyStrongReference,
                    roomManager = roomManagerStrongReference,
                    executionCode = 1,
                    requestType = "CARD_INVALIDATION",
                    dumpType = 5
                )
            } catch (exception: Exception) {
                // Catches failures from the request and the writes alike; neither a report nor a
                // rethrow follows.
                ErrorUtils.logException(exception)
            }
        }

        /**
         * Same flow as invalidateCard minus the transport deletion, but a failure while building
         * or executing the request is also reported as CARD_UPDATE with code 1.
         */
        @JvmStatic
        fun updateCard(
            roomEncryptionKeyStrongReference: SecurePreferences,
            roomManagerStrongReference: DatabaseManager
        ) {
            try {
                // The inner try separates transport failures from storage failures: the former are
                // reported, while the latter reach the outer catch and are only logged.
                val response = try {
                    val apiClient = ApiClientProvider.instance!!
                    val factory = ApiClientProvider.createRequestFactory(apiClient)
                    // Retrieves the client and runs the request inside the inner try, so a missing
                    // client also produces the failure report.
                    factory.installGateway.updateCard(
                        CardInformationRequest(
                            ApplicationRequest(
                                roomEncryptionKeyStrongReference = roomEncryptionKeyStrongReference,
                                roomManagerStrongReference = roomManagerStrongReference,
                                serviceId = SdkPreferences.getCurrentSdkServiceId(),
                                language = SdkPreferences.getCurrentSdkLanguage()
                            ),
                            StartUpData(roomManagerStrongReference = roomManagerStrongReference)
                        )
                    ).execute()
                } catch (exception: Exception) {
                    ErrorUtils.logException(exception)
                    // If this report itself throws, the exception escapes the inner catch and is
                    // logged by the outer one.
                    sendRequest(
                        roomEncryptionKey = roomEncryptionKeyStrongReference,
                        roomManager = roomManagerStrongReference,
                        executionCode = 1,
                        requestType = "CARD_UPDATE",
                        dumpType = 6
                    )
                    // Returning here keeps the code below from reading a response that was never
                    // assigned.
                    return
                }
                // Accepted only with executionCode 0; otherwise the elvis sends the CARD_UPDATE
                // failure report.
                response.body()
                    ?.takeIf { it.returnedData?.executionCode == 0 }
                    ?.let { data ->
                        data.transportApplicationList
                            ?.forEach { contract ->
                                contract.environmentAndHolderInformation
                                    ?.let { holder ->
                                        roomManagerStrongReference.getEnvironmentAndHolderRepository()
                                            .updateOrInsertHolder(
                                                holder,
                                                contract.serviceId
                                                    ?: SdkPreferences.getCurrentSdkServiceId()
                                            )
                                    }
                                // The lambda names are swapped in meaning: contract is a transport
                                // entry and signature is a single contract from its contractList.
                                contract.contractList
                                    ?.forEach { signature ->
                                        roomManagerStrongReference.getContractRepository()
                                            .updateContract(signature)
                                    }
                                contract.eventDataList
                                    ?.forEach { event ->
                                        roomManagerStrongReference.getEventDataRepository()
                                            .storeEvent(event)
                                    }
                                contract.counterList
                                    ?.forEach { counter ->
                                        roomManagerStrongReference.getCounterRepository()
                                            .insertCounterWithCode(counter)
                                    }
                            }
                        // Sent after all transport entries are stored; an exception in any write
                        // skips it and lands in the outer catch.
                        sendRequest(
                            roomEncryptionKey = roomEncryptionKeyStrongReference,
                            roomManager = roomManagerStrongReference,
                            executionCode = 0,
                            requestType = "CARD_UPDATE",
                            dumpType = 6
                        )
                    } ?: sendRequest(
                    roomEncryptionKey = roomEncryptionKeyStrongReference,
                    roomManager = roomManagerStrongReference,
                    executionCode = 1,
                    requestType = "CARD_UPDATE",
                    dumpType = 6
                )
            } catch (exception: Exception) {
                ErrorUtils.logException(exception)
            }
        }

        /**
         * Confirms a paid transaction with the gateway, records the purchase in history, stores
         * the returned contracts, counters and events, and reports the result to callback.
         * Failures mark the transaction with transactionState 1 and pass an ErrorResponse to
         * callback.onError; on success the callback is handed to sendRequest inside
         * RoomCallbackForwarder.
         */
        @JvmStatic
        fun activateTariff(
            roomEncryptionKeyStrongReference: SecurePreferences,
            roomManagerStrongReference: DatabaseManager,
            transactionId: String,
            reason: Int,
            authorizationNumber: String,
            callback: LibraryCallback<Int, ErrorResponse>?
        ) {
            try {
                // A failure to build or run the request is handled here and returns early: onError
                // is called, but no TARIFF_LOAD report is sent and the transaction status is not
                // changed.
                val response = try {
                    val apiClient = ApiClientProvider.instance!!
                    val repository = ApiClientProvider.createTransactionRepository(apiClient)
                    // reason is sent as paymentMethod and later stored under the same name in the
                    // purchase record.
                    repository.sendTransactionConfirmation(
                        applicationID = SdkPreferences.getCurrentSdkServiceId(),
                        language = SdkPreferences.getCurrentSdkLanguage(),
                        authorizationNumber = authorizationNumber,
                        transactionId = transactionId,
                        paymentMethod = reason
                    ).execute()
                } catch (exception: Exception) {
                    ErrorUtils.logException(exception)
                    // ErrorUtils.toErrorResponse turns the exception into the ErrorResponse the
                    // callback expects; callback may be null, in which case only the log remains.
                    callback?.onError(ErrorUtils.toErrorResponse(exception))
                    return
                }
                // From here on, any exception, including one from a repository, is handled by the
                // outer catch, which reports the failure and marks the transaction.
                response.body()
                    ?.takeIf { it.returnedData?.executionCode == 0 }
                    ?.let { data ->
                        val tariffRepository = roomManagerStrongReference.getTariffRepository()
                        // The history repository is fetched before the reply lists are read, so
                        // purchase history goes through the same manager as the contract writes.
                        val rePriceRepository = roomManagerStrongReference.getPurchasedHistoryRepository()
                        // priceList holds only the contracts that count toward the purchase's
                        // tariffs and amount.
                        val priceList = ArrayList<Contract2>()
                        data.contractList
                            .forEach {
                                // Contracts with contractPriority 15 are left out of pricing but
                                // still stored later with all other contracts. For example,
                                // priorities [1, 15, 3] give two priced tariffs.
                                if (it.contractPriority != 15) {
                                    priceList.add(it)
                                }
                            }
                        // first() throws NoSuchElementException on an empty contractList, which
                        // sends control to the outer catch and marks the transaction with state 1.
                        val purchase = PurchasedHistory(
                            transactionId = transactionId,
                            serviceId = SdkPreferences.getCurrentSdkServiceId(),
                            purchaseDate = data.contractList.first().contractValidityInfoSaleDate,
                            tariffs = priceList
                                .map { it -> tariffRepository.getTariff(it.contractTariffProvider, it.contractTariffId) ?: SDKTariff() }
                                .toTypedArray(),
                            authorizationNumber = authorizationNumber,
                            amount = 0,
                            paymentMethod = reason
                        ).apply {
                            // amount starts at 0 and adds the price of the first article of each
                            // tariff. Tariffs priced 150 and 200 give amount 350, and a tariff
                            // with null or empty articles adds nothing.
                            for (tariff in tariffs) {
                                // Tariffs missing from the local repository were replaced by
                                // SDKTariff(), so their contribution depends only on that
                                // default's articles.
                                tariff.articles?.firstOrNull()
                                    ?.let { amount += it.price }
                            }
                        }
                        // The history row is written before the contracts are stored; if a later
                        // write fails, the history row remains while the transaction is marked
                        // with state 1.
                        rePriceRepository.repository.insert(purchase)
                        // All returned contracts are stored, including the priority 15 ones that
                        // were excluded from pricing.
                        val contractRepository = roomManagerStrongReference.getContractRepository()
                        data.contractList
                            .forEach { contract ->
                                contractRepository.updateContract(contract)
                            }
                        val synchronizationRepository = roomManagerStrongReference.getCounterRepository()
                        data.counterList
                            .forEach { counter ->
                                counter.serviceId = SdkPreferences.getCurrentSdkServiceId()
                                synchronizationRepository.insertCounterWithCode(counter)
                            }
                        val eventDataRepository = roomManagerStrongReference.getEventDataRepository()
                        data.eventDataList
                            .forEach { event ->
                                event.linkedTransportId = SdkPreferences.getCurrentSdkServiceId()
                                eventDataRepository.storeEvent(event)
                            }
                        // On success the caller's callback is not invoked here; sendRequest
                        // receives it wrapped in RoomCallbackForwarder together with the manager
                        // and transaction id.
                        sendRequest(
                            roomEncryptionKey = roomEncryptionKeyStrongReference,
                            roomManager = roomManagerStrongReference,
                            executionCode = 0,
                            requestType = "TARIFF_LOAD",
                            transactionId = transactionId,
                            dumpType = 2,
                            callback = RoomCallbackForwarder(
                                roomManager = roomManagerStrongReference,
                                transactionId = transactionId,
                                callback = callback
                            )
                        )
                    } ?: {
                        // The lambda runs only when the body is missing or executionCode is not 0.
                        // It first records transactionState 1 for this transaction.
                        roomManagerStrongReference.getTransactionStatusRepository().refreshStatus(
                            TransactionStatusEntity(
                                transactionId = transactionId,
                                transactionState = 1
                            )
                        )
                        // A non-zero code from the server is kept, while a missing body or
                        // returnedData falls back to ERROR.API_ERROR.value. For example,
                        // executionCode 4 gives errorCode 4.
                        val errorCode = response.body()
                            ?.returnedData
                            ?.executionCode
                            ?: ERROR.API_ERROR.value
                        // This local response shadows the HTTP response; the line above had to
                        // read the server reply before this name was reused.
                        val response = ErrorResponseFactory.fromCodeException(errorCode, null)
                        // The failure report carries a formatted description built from the error
                        // response, unlike the failure reports of the card operations.
                        sendRequest(
                            roomEncryptionKey = roomEncryptionKeyStrongReference,
                            roomManager = roomManagerStrongReference,
                            executionCode = 1,
                            executionDescription = ErrorResponseFactory.formatErrorDescription(
                                errorResponse = response,
                                lineNumber = 149,
                                functionCalled = "Api call to loadTariff",
                                commentDescription = "Incorrect body or execution code returned from server"
                            ),
                            requestType = "TARIFF_LOAD",
                            dumpType = 2
                        )
                        // onError runs after the report, so an exception thrown by sendRequest
                        // skips it here and the outer catch calls onError instead.
                        callback?.onError(response)
                    }()
            } catch (exception: Exception) {
                // Any unexpected exception is mapped to ERROR.UNKNOWN_ERROR, regardless of which
                // step failed.
                val response = ErrorResponseFactory.fromErrorException(
                    error = ERROR.UNKNOWN_ERROR,
                    e = exception
                )
                // Each cleanup step has its own try, so a failed report still lets the status
                // update, the log and the callback run, in that order.
                try {
                    sendRequest(
                        roomEncryptionKey = roomEncryptionKeyStrongReference,
                        roomManager = roomManagerStrongReference,
                        executionCode = 1,
                        executionDescription = ErrorResponseFactory.formatErrorDescription(
                            errorResponse = response,
                            lineNumber = 255,
                            functionCalled = "Basic internalLoadTariff function",
                            commentDescription = "An exception occurred ..."
                        ),
                        requestType = "TARIFF_LOAD",
                        dumpType = 2
                    )
                } catch (exception: Exception) {
                    ErrorUtils.logException(exception)
                }
                // Uses the same transactionState 1 as the rejected-reply branch, so both failure
                // paths leave the transaction in one state.
                try {
                    roomManagerStrongReference.getTransactionStatusRepository().refreshStatus(
                        TransactionStatusEntity(
                            transactionId = transactionId,
                            transactionState = 1
                        )
                    )
                } catch (exception: Exception) {
                    ErrorUtils.logException(exception)
                }
                // A failure while logging is passed to the same logger once more.
                try {
                    ErrorUtils.logException(exception)
                } catch (exception: Exception) {
                    ErrorUtils.logException(exception)
                }
                // The callback is invoked last; if it throws, the exception is logged and not
                // propagated to the caller.
                try {
                    callback?.onError(response)
                } catch (exception: Exception) {
                    ErrorUtils.logException(exception)
                }
            }
        }
    }

}
