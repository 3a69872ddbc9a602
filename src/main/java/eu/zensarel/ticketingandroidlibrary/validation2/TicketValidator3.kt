/*
 * Asks the server for validation data for a ticket event, records the validation locally and
 * returns either activation details or an error response. validateWithRetry may skip the server
 * for CONNECTION climbs, then calls requestValidation and calls itself again while the shared
 * ValidationState.attempts counter is below three. requestValidation parses the event's first date
 * and time, uses stored secrets and the tariff to compute a flag sent with the request, and calls
 * the API. It then saves secrets, appends history, sets bar codes and stores the event. Failures
 * become a DateTimeResponse with an error, except coroutine cancellation, which is rethrown.
 */
package eu.zensarel.ticketingandroidlibrary.validation2

import eu.zensarel.ticketingandroidlibrary.addonkeys.AppPreferences
import eu.zensarel.ticketingandroidlibrary.addonkeys.SdkPreferences
import eu.zensarel.ticketingandroidlibrary.activation.RefreshApi
import eu.zensarel.ticketingandroidlibrary.contract.Contract2
import eu.zensarel.ticketingandroidlibrary.database3.DatabaseManager
import eu.zensarel.ticketingandroidlibrary.date.NetworkType2
import eu.zensarel.ticketingandroidlibrary.events.isValidationMissing
import eu.zensarel.ticketingandroidlibrary.events.ValidationEvent
import eu.zensarel.ticketingandroidlibrary.helpers.ErrorResponseFactory
import eu.zensarel.ticketingandroidlibrary.helpers.ValidationError
import eu.zensarel.ticketingandroidlibrary.validation5.ValidationHistory
import eu.zensarel.ticketingandroidlibrary.library.entities.shared.ERROR
import eu.zensarel.ticketingandroidlibrary.model4.ApplicationRequest
import eu.zensarel.ticketingandroidlibrary.network.ApiClientProvider
import eu.zensarel.ticketingandroidlibrary.addon.AddOnRepository
import eu.zensarel.ticketingandroidlibrary.stibvalidation.GetStibValidationServerDataRequest
import eu.zensarel.ticketingandroidlibrary.stibvalidation.GetStibValidationServerDataResponse
import eu.zensarel.ticketingandroidlibrary.stibvalidation.StibParamValidator
import eu.zensarel.ticketingandroidlibrary.tariff2.SdkTariff
import eu.zensarel.ticketingandroidlibrary.time.DataConverter
import eu.zensarel.ticketingandroidlibrary.time.DateFormatter
import eu.zensarel.ticketingandroidlibrary.time.ErrorUtils
import eu.zensarel.ticketingandroidlibrary.validation.ClimbType
import eu.zensarel.ticketingandroidlibrary.validation.ValidationState
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import java.util.Date

object TicketValidator3 {

    suspend fun validateWithRetry(
        scope: CoroutineScope,
        climbType: ClimbType,
        contract: Contract2,
        event: ValidationEvent,
        tariff: SdkTariff?,
        passengerNumber: Int,
        networkId: Int,
        publicKey: String,
        databaseManager: DatabaseManager,
        eventHistory: ValidationRecord,
    ): DateTimeResponse {

        try {
            // The counter is shared state and nothing in this object resets it, so the retry
            // budget depends on its value on entry. Starting from 0, three failing calls raise it
            // to 1, 2 and 3, and the third result is returned. Starting from 2, only one attempt
            // is made.
            ValidationState.attempts++

            if (climbType.id == ClimbType.CONNECTION.id) {
                // If isValidationMissing returns false for the SNCB network code and this
                // passenger, no request is sent.
                val isConnectionRequired = event.isValidationMissing(NetworkType2.SNCB_NETWORK.code, passengerNumber)
                if (!isConnectionRequired) {
                    // The early success uses the history record's date as the activation time and
                    // carries no sequence number.
                    return DateTimeResponse(
                        errorResponse = null,
                        activation = ActivationInfo(eventHistory.validationDate, sequenceNumber = null)
                    )
                }
            }

            val firstAttempt = requestValidation(
                contract, event, tariff, passengerNumber, networkId, publicKey, databaseManager, eventHistory
            )

            // Failed requests are retried until three attempts have been made in total
            if (firstAttempt.hasError && ValidationState.attempts < 3) {
                return validateWithRetry(
                    scope, climbType, contract, event, tariff,
                    passengerNumber, networkId, publicKey,
                    databaseManager, eventHistory
                )
            }

            return firstAttempt

        } catch (e: Exception) {
            // Cancellation is rethrown so coroutine cancellation still propagates. Catching
            // Exception would otherwise turn it into an ordinary error result.
            if (e is CancellationException) throw e
            ErrorUtils.logException(e)
            return DateTimeResponse(
                errorResponse = ErrorResponseFactory.fromErrorException(
                    ERROR.UNKNOWN_ERROR,
                    e
                ),
                activation = null
            )
        }
    }

    suspend fun requestValidation(
        contract: Contract2,
        event: ValidationEvent,
        tariff: SdkTariff?,
        passengerNumber: Int,
        networkId: Int,
        publicKey: String,
        databaseManager: DatabaseManager,
        eventHistory: ValidationRecord,
    ): DateTimeResponse {
        try {
            // The date stamp and time stamp strings are joined before parsing. The parsed date is
            // sent to the server in ISO GMT form.
            val validationDate = DataConverter.parseDateSafe(
                event.eventDataFirstDateStamp + event.eventDataFirstTimeStamp
            )

            // Secrets may be absent, so the time slot values below can all be null, and so can the
            // travel duration when there is no tariff.
            val currentSecrets = AppPreferences.getInstance().stibSecrets
            val currentEndValidityPeriodMinutes = tariff?.travelDuration
            val currentTimeSlotId = currentSecrets?.timeSlotId
            val secretsTimeSlotValidityMin = currentSecrets?.timeSlotValidity
            val currentSlotValidityPeriodSec = currentSecrets?.serverDataValidity

            // This flag is sent in the request and is also used, inverted, later to decide whether
            // returned secrets are saved.
            val shouldSendRequest = StibParamValidator.isValidToSend(
                event.eventDataFirstDateStamp,
                event.eventDataFirstTimeStamp,
                currentEndValidityPeriodMinutes,
                currentTimeSlotId,
                secretsTimeSlotValidityMin,
                currentSlotValidityPeriodSec
            )

            var result: GetStibValidationServerDataResponse? = null
            try {
                // If the provider has no instance, the resulting exception is caught below and
                // reported as VALIDATION_QR_CODE_INCORRECT.
                val apiClient = ApiClientProvider.instance!!
                val api = apiClient.createRetrofit(apiClient.createHttpClient(false), apiClient.gson)
                    .create(RefreshApi::class.java)
                val validationRepo = AddOnRepository(api, apiClient.roomEncryptionKeyStrongReference, apiClient.roomManagerStrongReference)
                val sdkServiceId = SdkPreferences.getInstance().currentSdkServiceId
                val sdkLanguage = SdkPreferences.getInstance().currentSdkLanguage
                val remoteCustomerId = AppPreferences.getInstance().remoteCustomerId
                val contractSerialNumber = contract.contractSerialNumber
                val formattedHistoryDate = DateFormatter.formatIsoGmt(eventHistory.validationDate)
                val applicationRequest = ApplicationRequest(
                    apiClient.roomEncryptionKeyStrongReference,
                    apiClient.roomManagerStrongReference,
                    sdkServiceId,
                    sdkLanguage
                )
                // Client construction or request failures inside this block map to
                // VALIDATION_QR_CODE_INCORRECT rather than UNKNOWN_ERROR.
                result = api.requestServerData(
                    GetStibValidationServerDataRequest(
                        applicationRequest,
                        contractSerialNumber,
                        networkId,
                        shouldSendRequest,
                        passengerNumber,
                        remoteCustomerId,
                        DateFormatter.formatIsoGmt(validationDate),
                        publicKey,
                        formattedHistoryDate
                    )
                )
            } catch (e: Exception) {
                if (e is CancellationException) throw e
                ErrorUtils.logException(e)
                return DateTimeResponse(
                    errorResponse = ErrorResponseFactory.fromCodeException(
                        ValidationError.VALIDATION_QR_CODE_INCORRECT.code, e
                    ),
                    activation = null
                )
            }

            val response = result

            // A null body is reported with the same QR code error as a failed call.
            if (response == null) {
                return DateTimeResponse(
                    errorResponse = ErrorResponseFactory.fromCodeException(
                        ValidationError.VALIDATION_QR_CODE_INCORRECT.code,
                        Exception("Server returned incorrect data")
                    ),
                    activation = null
                )
            }

            // A missing returnedData counts as success. Only a present one with a non-zero
            // execution code is mapped to an API error.
            if (response.returnedData != null && response.returnedData?.executionCode != 0) {
                return DateTimeResponse(
                    errorResponse = ErrorResponseFactory.fromApiCode(response.returnedData?.executionCode),
                    activation = null
                )
            }

            // Secrets are saved only when the flag sent was false and the response actually
            // contains them.
            val shouldStoreTimeSlotParams = !shouldSendRequest

            val reqParamsForSecretsReceived = response.stibSecretsResponseFromApi

            if (shouldStoreTimeSlotParams) {
                if (reqParamsForSecretsReceived != null) {
                    AppPreferences.getInstance().saveStibSecrets(reqParamsForSecretsReceived)
                }
            }

            // An SNCB history entry for this passenger is appended, and the list is passed back to
            // setValidationHistory after the add.
            event.getValidationHistoryEntries().apply {
                add(
                    ValidationHistory(
                        networkId = NetworkType2.SNCB_NETWORK.code,
                        passengerNumber = passengerNumber
                    )
                )
                event.setValidationHistory(this)
            }
            event.setStibBarCodes(response.barCodeDataList)

            // Storing comes after the history and bar code updates, so the persisted event
            // includes both.
            databaseManager.getEventDataRepository().storeEvent(event)

            // If activationTimeBackend cannot be parsed, the activation time falls back to the
            // current time. The sequence number is null unless activationTimeGap parses as an
            // integer, so "12" gives 12 and "12a" gives null.
            return DateTimeResponse(
                errorResponse = null,
                activation = ActivationInfo(
                    activationDateAndTime = DataConverter.parseDateOrDefault(
                        response.activationTimeBackend,
                        Date()
                    ),
                    sequenceNumber = response.activationTimeGap.toIntOrNull()
                )
            )
        } catch (e: Exception) {
            // This outer catch covers date parsing, preference access, history updates and
            // storage. Any failure there becomes UNKNOWN_ERROR.
            if (e is CancellationException) throw e
            ErrorUtils.logException(e)
            return DateTimeResponse(
                errorResponse = ErrorResponseFactory.fromErrorException(
                    ERROR.UNKNOWN_ERROR,
                    e
                ),
                activation = null
            )
        }
    }

}
