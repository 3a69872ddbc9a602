package eu.zensarel.ticketingandroidlibrary.roomtasks

import eu.zensarel.ticketingandroidlibrary.addonkeys.SdkPreferences
import eu.zensarel.ticketingandroidlibrary.database3.DatabaseManager
import eu.zensarel.ticketingandroidlibrary.helpers.ErrorResponseFactory
import eu.zensarel.ticketingandroidlibrary.library.entities.shared.ERROR
import eu.zensarel.ticketingandroidlibrary.library.entities.shared.ErrorResponse
import eu.zensarel.ticketingandroidlibrary.library.entities.shared.LibraryCallback
import eu.zensarel.ticketingandroidlibrary.responses.TransactionResponse
import eu.zensarel.ticketingandroidlibrary.network.ApiClientProvider
import eu.zensarel.ticketingandroidlibrary.ordering.ValidationService
import eu.zensarel.ticketingandroidlibrary.securestorage.SecurePreferences
import eu.zensarel.ticketingandroidlibrary.services.SyncApi
import eu.zensarel.ticketingandroidlibrary.time.ErrorUtils

/**
 * Reports the outcome of a step (card creation, update, tariff load, token update ...) to the
 * server's execution-result endpoint, with the dump of the installed service when a dump type is
 * given. A callback, when passed, learns whether the server acknowledged the report.
 */
object RequestSender {
    private fun syncApi(): SyncApi {
        val provider = ApiClientProvider.instance!!
        return provider.createRetrofit(provider.createHttpClient(false), provider.gson).create(SyncApi::class.java)
    }

    @JvmStatic
    fun sendRequest(
        roomEncryptionKey: SecurePreferences,
        roomManager: DatabaseManager,
        executionCode: Int,
        executionDescription: String? = null,
        requestType: String,
        transactionId: String? = null,
        dumpType: Int? = null,
        callback: LibraryCallback<Int, ErrorResponse>? = null,
    ) {
        try {
            val dump = dumpType?.let { ReportBuilder.buildReport(it, roomManager, roomEncryptionKey) }
            val response = ValidationService(syncApi(), roomEncryptionKey, roomManager).requestStep(
                SdkPreferences.getCurrentSdkServiceId(), SdkPreferences.getCurrentSdkLanguage(),
                executionCode, executionDescription, requestType, transactionId, dump
            ).execute()
            if (callback == null) return
            val code = (response.body() as? eu.zensarel.ticketingandroidlibrary.responses.ReturnedDataEnvelope)?.returnedData?.executionCode
            if (response.isSuccessful && code == 0) callback.onSuccess(0)
            else callback.onError(if (code != null) ErrorResponseFactory.fromApiCode(code) else ErrorResponseFactory.fromErrorException(ERROR.API_ERROR, null))
        } catch (e: Exception) {
            ErrorUtils.logException(e)
            callback?.onError(ErrorResponseFactory.fromErrorException(ERROR.NETWORK_ERROR, e))
        }
    }

    /** Sends an execution result already built by the caller. */
    @JvmStatic
    fun executeRequest(request: TransactionResponse) {
        syncApi().executionResult(request).execute()
    }
}
