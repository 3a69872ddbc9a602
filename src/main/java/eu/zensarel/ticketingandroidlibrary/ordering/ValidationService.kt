/*
 * Builds request bodies for the sync API and returns the Retrofit calls without executing them, so
 * the caller must execute or enqueue each one. requestStep reports the outcome of a transaction
 * step, and submitValidations sends a batch of sync records. Both wrap an ApplicationRequest built
 * from the injected SecurePreferences and DatabaseManager.
 */
package eu.zensarel.ticketingandroidlibrary.ordering

import eu.zensarel.ticketingandroidlibrary.addonkeys.SdkPreferences
import eu.zensarel.ticketingandroidlibrary.database3.DatabaseManager
import eu.zensarel.ticketingandroidlibrary.model4.ApplicationRequest
import eu.zensarel.ticketingandroidlibrary.model4.StartUpData
import eu.zensarel.ticketingandroidlibrary.responses.TransactionResponse
import eu.zensarel.ticketingandroidlibrary.responses.ValidationListRequest
import eu.zensarel.ticketingandroidlibrary.securestorage.SecurePreferences
import eu.zensarel.ticketingandroidlibrary.services.SyncApi
import eu.zensarel.ticketingandroidlibrary.validation3.SdkDump
import eu.zensarel.ticketingandroidlibrary.validation3.SyncRecord
import eu.zensarel.ticketingandroidlibrary.model.ReturnedDataResponse
import retrofit2.Call

class ValidationService(
    private val acknowledgeGatewayInterface: SyncApi,
    private val roomEncryptionKeyStrongReference: SecurePreferences,
    private val roomManagerStrongReference: DatabaseManager
) {
    /**
     * Packs the execution code, optional description, step name, optional transaction id and SDK
     * dump into one TransactionResponse. That response also carries the caller's service id and
     * language and a StartUpData built from the database manager. Call<*> leaves the response type
     * to the API interface.
     */
    fun requestStep(
        serviceId: Int, language: String,
        executionCode: Int, executionDescription: String?,
        step: String,
        transactionId: String?,
        sdkDump: SdkDump?
    ): Call<*> {

        val applicationRequest = ApplicationRequest(
            roomEncryptionKeyStrongReference = roomEncryptionKeyStrongReference,
            roomManagerStrongReference = roomManagerStrongReference,
            serviceId = serviceId,
            language = language
        )

        val startUpData = StartUpData(roomManagerStrongReference = roomManagerStrongReference)

        return acknowledgeGatewayInterface.executionResult(
            TransactionResponse(
                applicationRequest,
                step,
                executionCode,
                executionDescription,
                startUpData,
                transactionId,
                sdkDump
            )
        )
    }

    fun submitValidations(validationList: Array<SyncRecord>): Call<ReturnedDataResponse> {

        // sortWith sorts in place, so the caller's array is reordered as well. Arrays of zero or
        // one record are sent unchanged.
        if(validationList.size > 1) validationList.sortWith(SyncRecordComparator())

        // Unlike requestStep, this takes the service id and language from the current
        // SdkPreferences values rather than from arguments.
        val applicationRequest = ApplicationRequest(
            roomEncryptionKeyStrongReference = roomEncryptionKeyStrongReference,
            roomManagerStrongReference = roomManagerStrongReference,
            serviceId = SdkPreferences.getInstance().currentSdkServiceId,
            language = SdkPreferences.getInstance().currentSdkLanguage
        )

        return acknowledgeGatewayInterface.validate(
            ValidationListRequest(
                applicationRequest,
                validationList
            )
        )

    }
}
