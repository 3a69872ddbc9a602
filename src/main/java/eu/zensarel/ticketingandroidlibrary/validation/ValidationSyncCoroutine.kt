/*
 * Sends the stored validations to the sync service and, if the server accepts them, deletes the
 * stored validation identified by validationId. Control goes through four steps: read the records,
 * make a blocking Retrofit call, check the HTTP status and body, then delete. Each failure ends
 * the run early and keeps the stored data.
 */
package eu.zensarel.ticketingandroidlibrary.validation

import eu.zensarel.ticketingandroidlibrary.database3.DatabaseManager
import eu.zensarel.ticketingandroidlibrary.network.ApiClientProvider
import eu.zensarel.ticketingandroidlibrary.ordering.ValidationService
import eu.zensarel.ticketingandroidlibrary.services.SyncApi
import eu.zensarel.ticketingandroidlibrary.time.DataConverter
import eu.zensarel.ticketingandroidlibrary.time.ErrorUtils
import kotlinx.coroutines.CoroutineScope

class ValidationSyncCoroutine(
    private val scope: CoroutineScope,
    private val validationStore: DatabaseManager,
    private val validationId: Int
) {

    suspend fun run() {
        try {
            // A null list from the repository ends the run before any network call.
            val records = validationStore.getValidationRepository().getValidations() ?: return

            val response = try {
                // A missing provider instance, a client build error or a network failure is logged
                // here and ends the run.
                val apiClient = ApiClientProvider.instance!!
                ValidationService(
                    apiClient.createRetrofit(apiClient.createHttpClient(false), apiClient.gson)
                        .create(SyncApi::class.java),
                    apiClient.roomEncryptionKeyStrongReference,
                    apiClient.roomManagerStrongReference
                ).submitValidations(records).execute()

            } catch (e: Exception) {
                ErrorUtils.logException(e)
                DataConverter.logDebug("Something bad happens when trying to sync validation, return")
                return
            }

            // A non-2xx status returns without logging and keeps the stored validations.
            if (!response.isSuccessful) {
                return
            }

            val responseBody = response.body()
            if(responseBody == null) {
                DataConverter.logDebug("Validation sync RESPONSE IS NULL, return ")
                return
            }
            val returnedData = responseBody.returnedData
            // Only returned data with executionCode 0 counts as success; any other code, or
            // missing data, keeps the record.
            if (returnedData != null && returnedData.executionCode == 0) {
                DataConverter.logDebug("all is ok, delete stored validation to sync ")
                // all is ok, delete stored validation to sync
                validationStore.getValidationRepository().deleteValidation(validationId)
            } else {
                DataConverter.logDebug("Validation sync RESPONSE returned data IS not ok, return ")
            }
        } catch (e: Exception) {
            // Catches errors from reading or deleting records, so run() logs them instead of
            // throwing.
            ErrorUtils.logException(e)
        }
    }
}
