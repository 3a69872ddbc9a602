/*
 * Asks the server which pending action the device must carry out and dispatches it to card sync,
 * transaction upload or token routines. The function first returns early when the service state is
 * invalidated or not installed, and then requires an available token. It then builds a one-off
 * ServiceApiClient over a fresh Retrofit instance and runs the request synchronously on the
 * calling thread. Only a missing token produces an ErrorResponse; every other outcome, including
 * server errors and exceptions, yields null. PendingActionHandler exposes the same function as a
 * JVM static method.
 */
package eu.zensarel.ticketingandroidlibrary.pendingaction

import eu.zensarel.ticketingandroidlibrary.addonkeys.SdkPreferences
import eu.zensarel.ticketingandroidlibrary.helpers.ErrorResponseFactory
import eu.zensarel.ticketingandroidlibrary.library.entities.shared.ERROR
import eu.zensarel.ticketingandroidlibrary.library.entities.shared.ErrorResponse
import eu.zensarel.ticketingandroidlibrary.network.ApiClientProvider
import eu.zensarel.ticketingandroidlibrary.database3.DatabaseManager
import eu.zensarel.ticketingandroidlibrary.roomtasks.RoomCardSync
import eu.zensarel.ticketingandroidlibrary.roomtasks.RoomStateChecks
import eu.zensarel.ticketingandroidlibrary.roomtasks.TransactionUploader
import eu.zensarel.ticketingandroidlibrary.service2.ServiceApiClient
import eu.zensarel.ticketingandroidlibrary.servicesapi.ServicesApi
import eu.zensarel.ticketingandroidlibrary.securestorage.SecurePreferences
import eu.zensarel.ticketingandroidlibrary.time.DataConverter
import eu.zensarel.ticketingandroidlibrary.time.ErrorUtils
import eu.zensarel.ticketingandroidlibrary.token.TokenVerifier

/**
 * Handles the pending action returned by the server.
 */
fun treatPendingAction(
    calledFromLoadTariff: Boolean,
    roomEncryptionKeyStrongReference: SecurePreferences,
    roomManagerStrongReference: DatabaseManager,
): ErrorResponse? {
    // While the service is invalidated or not installed, nothing is handled and null is returned.
    try {
        if (RoomStateChecks.isInvalidated(
                roomManagerStrongReference
            )
        ) {
            return null
        } else if (RoomStateChecks.isNotInstalled(roomManagerStrongReference)) {
            return null
        }
        DataConverter.logDebug("FUNCTION treatPendingActionToDo START")

        // Step 1: verify we have an authentication token
        DataConverter.logDebug("FUNCTION treatPendingActionToDo INIT OK CHECK TOKEN")
        // When no token is available the function stops here and reports NETWORK_ERROR; this is
        // the only path that returns a non-null result.
        if (!TokenVerifier.verifyTokenAvailability(
                7,
                roomManagerStrongReference,
                roomEncryptionKeyStrongReference
            )
        ) {
            return ErrorResponseFactory.fromErrorException(ERROR.NETWORK_ERROR, null)
        }

        // Step 2: call the pending action API
        DataConverter.logDebug("FUNCTION treatPendingActionToDo CALL FAKE PENDING ACTION API")
        // ApiClientProvider.instance must be set before this runs; when it is null the !! throws,
        // and the outer catch logs that and returns null.
        val apiClient = ApiClientProvider.instance!!
        val serviceApiClient = ServiceApiClient(
            apiClient.createRetrofit(apiClient.createHttpClient(false), apiClient.gson).create(ServicesApi::class.java),
            roomEncryptionKeyStrongReference, roomManagerStrongReference
        )
        // execute() blocks the current thread until the server answers, and a response without a
        // body gives null here.
        val pendingActionResponse = serviceApiClient.requestPersoDump(
            SdkPreferences.Companion.getInstance().getCurrentSdkServiceId(),
            roomManagerStrongReference,
            SdkPreferences.Companion.getInstance().getCurrentSdkLanguage()
        ).execute().body()
        // A missing response, missing returned data, or any non-zero executionCode is treated as
        // nothing to do, so executionCode 4 ends here exactly like a null body, with no error
        // reported.
        if (pendingActionResponse == null ||
            pendingActionResponse.returnedData == null ||
            pendingActionResponse.returnedData!!.executionCode == null ||
            0 != pendingActionResponse.returnedData!!.executionCode!!
        ) {
            return null
        }

        // Each recognised action code maps to one branch; codes 1 and 20 only log, and null or any
        // unlisted code falls through to the end log and a null result.
        val action: Int? = pendingActionResponse.action
        if (action != null && action == 1) {
            DataConverter.logDebug("FUNCTION treatPendingActionToDo PERSO NEEDED TO DO")
        } else if (action != null && action == 3) {
            DataConverter.logDebug("FUNCTION treatPendingActionToDo INVALIDATE CARD NEEDED TO DO")
            RoomCardSync.invalidateCard(
                roomEncryptionKeyStrongReference,
                roomManagerStrongReference
            )
        } else if (action != null && action == 2) {
            DataConverter.logDebug("FUNCTION treatPendingActionToDo UPDATE CARD NEEDED TO DO")
            RoomCardSync.updateCard(
                roomEncryptionKeyStrongReference,
                roomManagerStrongReference
            )
        } else if (action != null && action == 6) {
            DataConverter.logDebug("FUNCTION treatPendingActionToDo PUSH CONTRACT TO DO NEEDED TO DO")
            RoomCardSync.pushContract(
                roomEncryptionKeyStrongReference,
                roomManagerStrongReference
            )
        } else if (action != null && action == 7) {
            // When the caller is itself the tariff loading flow, action 7 is only logged, so
            // activateTariff is not started again from inside that flow.
            if (!calledFromLoadTariff) {
                DataConverter.logDebug("Pending action load tariff called")
                val pendingActionData = pendingActionResponse.pendingActionData
                if (pendingActionData != null) {
                    // The transaction id, payment method and authorization number all come from
                    // the server's pending action data, and the last argument is passed as null.
                    RoomCardSync.activateTariff(
                        roomEncryptionKeyStrongReference,
                        roomManagerStrongReference,
                        pendingActionData.transactionId,
                        pendingActionData.paymentMethod,
                        pendingActionData.authorizationNumber,
                        null
                    )
                } else {
                    DataConverter.logDebug("Pending action data is null")
                }
            } else {
                DataConverter.logDebug("Pending action load tariff called from load tariff function")
            }
        } else if (action != null && action == 5) {
            DataConverter.logDebug("FUNCTION treatPendingActionToDo TRANSACTION STATUS TO CHECK NEEDED TO DO")
            TransactionUploader.uploadTransactions(
                pendingActionResponse.transactionIdList,
                roomEncryptionKeyStrongReference,
                roomManagerStrongReference
            )
        } else if (action != null && action == 10) {
            DataConverter.logDebug("FUNCTION treatPendingActionToDo UPDATE TOKEN NEEDED TO DO")
            // The result of this second token check is ignored, so a failure here still ends with
            // a null return.
            TokenVerifier.verifyTokenAvailability(
                3,
                roomManagerStrongReference,
                roomEncryptionKeyStrongReference
            )
        } else if (action != null && action == 20) {
            DataConverter.logDebug("FUNCTION treatPendingActionToDo USER DATA PUSH NEEDED TO DO")
        }
        DataConverter.logDebug("FUNCTION treatPendingActionToDo END")
        return null
    } catch (e: java.lang.Exception) {
        ErrorUtils.logException(e)
    }
    return null
}

/** The name under which the library's tasks call the pending action treatment. */
object PendingActionHandler {
    @JvmStatic
    fun treatPendingAction(
        calledFromLoadTariff: Boolean,
        roomEncryptionKeyStrongReference: SecurePreferences,
        roomManagerStrongReference: DatabaseManager,
    ): ErrorResponse? = eu.zensarel.ticketingandroidlibrary.pendingaction.treatPendingAction(
        calledFromLoadTariff, roomEncryptionKeyStrongReference, roomManagerStrongReference
    )
}
