/*
 * Deletes an installed card by running a chain of checks, a sync upload and server calls under a
 * shared lock, then wiping local storage. run() takes SyncLockHolder.pool, confirms the card is
 * installed and handles pending actions when the token check fails. It then refreshes the room key
 * and uploads any stored validations before it asks the server to delete the card. Each failure
 * step reports through the callback's onError and returns early. Success wipes the database,
 * stored keys and preferences, sends a SERVICE_DELETION transaction and reports 0.
 */
package eu.zensarel.ticketingandroidlibrary.tariff

import eu.zensarel.ticketingandroidlibrary.SDKService
import eu.zensarel.ticketingandroidlibrary.validation3.SdkDump
import eu.zensarel.ticketingandroidlibrary.addonkeys.AppPreferences
import eu.zensarel.ticketingandroidlibrary.addonkeys.SdkPreferences
import eu.zensarel.ticketingandroidlibrary.concurrency.SyncLockHolder
import eu.zensarel.ticketingandroidlibrary.helpers.ErrorResponseFactory
import eu.zensarel.ticketingandroidlibrary.library.entities.shared.ERROR
import eu.zensarel.ticketingandroidlibrary.library.entities.shared.LibraryCallback
import eu.zensarel.ticketingandroidlibrary.library.entities.shared.ErrorResponse
import eu.zensarel.ticketingandroidlibrary.model4.ApplicationRequest
import eu.zensarel.ticketingandroidlibrary.model4.StartUpData
import eu.zensarel.ticketingandroidlibrary.network.ApiClientProvider
import eu.zensarel.ticketingandroidlibrary.ordering.ValidationService
import eu.zensarel.ticketingandroidlibrary.pendingaction.PendingActionHandler
import eu.zensarel.ticketingandroidlibrary.responses.TransactionResponse
import eu.zensarel.ticketingandroidlibrary.roomtasks.ReportBuilder
import eu.zensarel.ticketingandroidlibrary.roomtasks.RequestSender
import eu.zensarel.ticketingandroidlibrary.roomtasks.RoomStateChecks
import eu.zensarel.ticketingandroidlibrary.roomupdate.RoomKeyUpdater
import eu.zensarel.ticketingandroidlibrary.services.SyncApi
import eu.zensarel.ticketingandroidlibrary.time.ConcurrencyUtils
import eu.zensarel.ticketingandroidlibrary.time.ErrorUtils
import eu.zensarel.ticketingandroidlibrary.token.TokenVerifier
import java.util.Date

/**
 * Holds the card id, the SDK service whose room manager and key store every step reads, and the
 * callback that receives either 0 or an ErrorResponse.
 */
internal class CardDeletionCoroutine(
    private val cardId: Int,
    private val service: SDKService,
    private val callback: LibraryCallback<Int, ErrorResponse?>
) {
    /**
     * The network calls use Retrofit's blocking execute(), so the calling thread is held until
     * each response arrives.
     */
    suspend fun run() {
        try {
            SyncLockHolder.pool.lock()
            if (RoomStateChecks.isNotInstalledAt(service.roomManagerStrongReference, cardId)) {
                val error = ErrorResponseFactory.fromErrorException(ERROR.CARD_NOT_INSTALLED, null)
                callback.onError(error)
                return
            }

            // The pending-action handler runs only when the token check returns false. A null
            // result lets the call continue, and a non-null one is reported and ends it.
            if (!TokenVerifier.isTokenValid(false, Date(), service.roomManagerStrongReference)) {
                val pendingError = PendingActionHandler.treatPendingAction(
                    false,
                    service.roomEncryptionKeyStrongReference,
                    service.roomManagerStrongReference
                )
                if (pendingError != null) {
                    callback.onError(pendingError)
                    return
                }
            }

            // Repeats the installation check once the pending-action step has run, so the check
            // reflects the state after that step.
            if (RoomStateChecks.isNotInstalledAt(service.roomManagerStrongReference, cardId)) {
                val error = ErrorResponseFactory.fromErrorException(ERROR.CARD_NOT_INSTALLED, null)
                callback.onError(error)
                return
            }

            RoomKeyUpdater.updateRoomKey(false, service.roomEncryptionKeyStrongReference, service.roomManagerStrongReference)

            // Stored validations are submitted before the deletion request
            val validationRepository = service.roomManagerStrongReference.getValidationRepository()
            // isNullOrEmpty skips the whole upload when the repository returns null or no rows.
            val pending = validationRepository.getValidations()
            if (!pending.isNullOrEmpty()) {
                // Any exception while building the client or executing the upload is logged and
                // reported as NETWORK_ERROR.
                val validationResponse = try {
                    val cm = ApiClientProvider.instance!!
                    val retrofit = cm.createRetrofit(cm.createHttpClient(false), cm.gson)
                    val syncApi = retrofit.create(SyncApi::class.java)
                    // This local val shadows the constructor's service only from here on, so its
                    // own arguments still read the SDKService references.
                    val service = ValidationService(syncApi, service.roomEncryptionKeyStrongReference, service.roomManagerStrongReference)
                    service.submitValidations(pending).execute()
                } catch (e: Exception) {
                    ErrorUtils.logException(e)
                    callback.onError(ErrorResponseFactory.fromErrorException(ERROR.NETWORK_ERROR, e))
                    return
                }
                val vBody = validationResponse.body()
                // An unsuccessful HTTP status or a missing body gives API_ERROR without reading
                // any code.
                if (!validationResponse.isSuccessful || vBody == null) {
                    callback.onError(ErrorResponseFactory.fromErrorException(ERROR.API_ERROR, null))
                    return
                }
                val validationCode = vBody.returnedData?.executionCode
                // Only executionCode 0 passes. A non-zero code such as 5 is mapped by
                // fromApiCode(5), while a missing code falls back to API_ERROR.
                if (validationCode == null || validationCode != 0) {
                    val err = if (validationCode != null)
                        ErrorResponseFactory.fromApiCode(validationCode)
                    else
                        ErrorResponseFactory.fromErrorException(ERROR.API_ERROR, null)
                    callback.onError(err)
                    return
                }
                val appId = SdkPreferences.getInstance().getCurrentSdkServiceId()
                // Stored validations are removed only after the server accepted them, keyed by the
                // current SDK service id.
                validationRepository.deleteValidation(appId)
            }

            val response = try {
                ApiClientProvider.createRequestFactory(ApiClientProvider.instance!!).fetchWithCallback(
                    cardId,
                    SdkPreferences.getInstance().getCurrentSdkLanguage(),
                    ReportBuilder.buildReport(9, service.roomManagerStrongReference, service.roomEncryptionKeyStrongReference) ?: SdkDump()
                ).execute()
            } catch (e: Exception) {
                ErrorUtils.logException(e)
                // Unlike the validation upload, a failure here is converted by
                // ErrorUtils.toErrorResponse rather than fixed to NETWORK_ERROR.
                callback.onError(ErrorUtils.toErrorResponse(e))
                return
            }

            val body = response.body()
            val errorCode = body?.returnedData?.executionCode
            // The HTTP status is not checked directly: a missing body or code, or any non-zero
            // code, is reported as the same API_ERROR.
            if (body == null || errorCode == null || errorCode != 0) {
                callback.onError(ErrorResponseFactory.fromErrorException(ERROR.API_ERROR, null))
                return
            }

            val language = SdkPreferences.getInstance().getCurrentSdkLanguage()
            val applicationRequest = ApplicationRequest(
                service.roomEncryptionKeyStrongReference,
                service.roomManagerStrongReference,
                cardId,
                language
            )
            val startUpData = StartUpData(roomManagerStrongReference = service.roomManagerStrongReference)
            // The transaction is built before the local wipe below, taking its references and
            // language ahead of the clearing.
            val transaction = TransactionResponse(applicationRequest, "SERVICE_DELETION", 0, null, startUpData, null, null)

            // Each wipe step is wrapped so a failure is only logged and the remaining steps still
            // run. clearPreferences is not wrapped, so its exception reaches the outer catch as
            // UNKNOWN_ERROR.
            try {
                service.roomManagerStrongReference.libraryDatabase.clearAllTables()
            } catch (e: Exception) {
                ErrorUtils.logException(e)
            }
            try {
                service.roomEncryptionKeyStrongReference.clearStoredKeys()
            } catch (e: Exception) {
                ErrorUtils.logException(e)
            }
            AppPreferences.clearPreferences()

            // If executeRequest throws, onSuccess is skipped and the outer catch reports
            // UNKNOWN_ERROR after the data is already wiped.
            RequestSender.executeRequest(transaction)
            callback.onSuccess(0)
        } catch (e: Exception) {
            // Catches anything the steps above did not handle locally and reports it as
            // UNKNOWN_ERROR.
            callback.onError(ErrorResponseFactory.fromErrorException(ERROR.UNKNOWN_ERROR, e))
            ErrorUtils.logException(e)
        } finally {
            // Runs on every path, including the early error returns, so the pool lock taken at the
            // start is released.
            ConcurrencyUtils.releaseMutex(SyncLockHolder.pool)
        }
    }
}
