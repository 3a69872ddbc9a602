package eu.zensarel.ticketingandroidlibrary.validation2

import eu.zensarel.ticketingandroidlibrary.addonkeys.AppPreferences
import eu.zensarel.ticketingandroidlibrary.addonkeys.SdkPreferences
import eu.zensarel.ticketingandroidlibrary.barcode.GetSncbBarCodeServerResponse
import eu.zensarel.ticketingandroidlibrary.contract.Contract
import eu.zensarel.ticketingandroidlibrary.date.NetworkType
import eu.zensarel.ticketingandroidlibrary.events.isValidationMissing
import eu.zensarel.ticketingandroidlibrary.events.ValidationEvent
import eu.zensarel.ticketingandroidlibrary.helpers.ErrorResponseFactory
import eu.zensarel.ticketingandroidlibrary.helpers.ValidationError
import eu.zensarel.ticketingandroidlibrary.trainapi.TrainTicketActivationService
import eu.zensarel.ticketingandroidlibrary.library.entities.shared.ERROR
import eu.zensarel.ticketingandroidlibrary.validation5.ValidationHistory
import eu.zensarel.ticketingandroidlibrary.network.ApiClientProvider
import eu.zensarel.ticketingandroidlibrary.sncb2.SncbTransactionService
import eu.zensarel.ticketingandroidlibrary.time.DataConverter
import eu.zensarel.ticketingandroidlibrary.time.DateFormatter
import eu.zensarel.ticketingandroidlibrary.time.ErrorUtils
import eu.zensarel.ticketingandroidlibrary.validation.ClimbType
import eu.zensarel.ticketingandroidlibrary.validation.ValidationState
import eu.zensarel.ticketingandroidlibrary.database3.DatabaseManager
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import java.util.Date

/**
 * Requests ticket validations from the SNCB backend.
 */
object TicketValidator2 {
    /**
     * Validates a ticket for the SNCB network.
     * The request is repeated while the result has an error and the pending count is below 3.
     * 
     * @param scope Passed on unchanged when the request is repeated
     * @param type The climb type
     * @param contract The contract
     * @param event The validation event
     * @param passengerNumber The passenger number
     * @param networkId Passed on unchanged when the request is repeated
     * @param qrCode The QR code
     * @param databaseManager The database manager
     * @param validationRecord The validation record
     * @return The validation result with date/time information
     */
    suspend fun validateTicket(
        scope: CoroutineScope,
        type: ClimbType,
        contract: Contract,
        event: ValidationEvent,
        passengerNumber: Int,
        networkId: Int,
        qrCode: String,
        databaseManager: DatabaseManager,
        validationRecord: ValidationRecord
    ): DateTimeResponse {
        return try {
            // Every call, retries included, raises this shared count, and the retry check reads
            // it. Starting from 0, calls push it to 1, 2 and 3, so there are at most three
            // attempts. Starting at 2 or higher allows no retry at all.
            ValidationState.pendingCount++
            ClimbType.CONNECTION

            // For type code 22, skip the request when the event needs no further SNCB validation
            if (type.id == 22) {
                // The networkId parameter is ignored here. The check always uses the SNCB network
                // id.
                val effectiveNetworkId = NetworkType.SNCB_NETWORK.code  // Force SNCB network
                if (!event.isValidationMissing(effectiveNetworkId, passengerNumber)) {
                    // Nothing is sent to the backend. The record's own date becomes the activation
                    // time, and no sequence number is set.
                    return DateTimeResponse(
                        errorResponse = null,
                        activation = ActivationInfo(
                            activationDateAndTime = validationRecord.validationDate,
                            sequenceNumber = null
                        )
                    )
                }
            }

            // Request validation
            val result = requestValidation(contract, event, passengerNumber, qrCode, databaseManager, validationRecord)
            
            // Only a result with an error can trigger a retry. The repeat call increments the
            // count again before checking.
            if (result.hasError && ValidationState.pendingCount < 3) {
                // Retry on error
                return validateTicket(scope, type, contract, event, passengerNumber, networkId, qrCode, databaseManager, validationRecord)
            }
            
            result

        } catch (e: Exception) {
            if (e is CancellationException) throw e
            // Any exception, including one thrown by a nested retry, is reported as UNKNOWN_ERROR.
            ErrorUtils.logException(e)
            DateTimeResponse(
                errorResponse = ErrorResponseFactory.fromErrorException(
                    ERROR.UNKNOWN_ERROR,
                    e
                ),
                activation = null
            )
        }
    }
    
    suspend fun requestValidation(
        contract: Contract,
        event: ValidationEvent,
        passengerNumber: Int,
        qrCode: String,
        databaseManager: DatabaseManager,
        validationRecord: ValidationRecord
    ): DateTimeResponse {

        return try {
            // Parse the event's first date and time stamps
            val dateString = event.eventDataFirstDateStamp + event.eventDataFirstTimeStamp
            val debugDate = DataConverter.parseDateSafe(dateString)

            // A failure while building the client or submitting is reported as an incorrect QR
            // code, not as an unknown error. The return exits requestValidation directly.
            val backendResponse = try {
                // Get the ApiClientProvider instance
                val apiClientProvider = ApiClientProvider.instance!!
                
                // Create HTTP client using the provider
                val httpClient = apiClientProvider.createHttpClient(false)
                
                // Create retrofit instance
                val retrofit = apiClientProvider.createRetrofit(httpClient, apiClientProvider.gson)
                
                // Create the ticket service
                val service = retrofit.create(TrainTicketActivationService::class.java)

                // Create SNCB repository using the service and encryption key
                val repository = SncbTransactionService(
                    sncbAddonGatewayInterface = service,
                    roomEncryptionKeyStrongReference = apiClientProvider.roomEncryptionKeyStrongReference, // Use the encryption key from apiClientProvider
                    roomManagerStrongReference = apiClientProvider.roomManagerStrongReference
                )

                // Extract validation data
                val serviceId = SdkPreferences.getInstance().getCurrentSdkServiceId()
                val language = SdkPreferences.getInstance().getCurrentSdkLanguage()
                val distributorId = AppPreferences.getInstance().remoteCustomerId
                // A missing tariff is sent as an empty tariff id rather than failing.
                val tariffId = databaseManager.getTariffRepository().getTariff(
                    contract.contractTariffProvider, contract.contractTariffId
                )?.tariffId ?: ""
                // Both barcodes come from shared ValidationState, not from the qrCode parameter.
                val qrBarcode = ValidationState.codeQr
                val barcode = ValidationState.ticketCode
                val contractSerialNumber = contract.contractSerialNumber
                val contractPriceAmount = contract.contractPriceAmount.toDouble()

                // The validation date is sent as an ISO string in GMT.
                val validationDate = DateFormatter.formatIsoGmt(validationRecord.validationDate)
                // Call repository function to submit transaction
                repository.submitTransaction(
                    serviceId, language, distributorId, tariffId, qrBarcode, barcode, contractSerialNumber,
                    passengerNumber, debugDate,
                    contractPriceAmount, qrCode, validationDate
                ) as GetSncbBarCodeServerResponse?
            } catch (e: Exception) {
                if (e is CancellationException) throw e
                // Handle exceptions
                ErrorUtils.logException(e)
                return DateTimeResponse(
                    errorResponse = ErrorResponseFactory.fromCodeException(
                        ValidationError.VALIDATION_QR_CODE_INCORRECT.code,
                        e
                    ),
                    activation = null
                )
            }

            // A null response counts as a QR code error, and the event is left unchanged.
            if (backendResponse == null) {
                return DateTimeResponse(
                    errorResponse = ErrorResponseFactory.fromCodeException(
                        ValidationError.VALIDATION_QR_CODE_INCORRECT.code,
                        Exception("Server returned incorrect data")
                    ),
                    activation = null
                )
            }

            // Check for API errors
            val returnedData = backendResponse.returnedData
            // A response without returnedData is treated as success. Only a non-zero apiCode
            // counts as a failure.
            if (returnedData != null && returnedData.executionCode != 0) {
                return DateTimeResponse(
                    errorResponse = ErrorResponseFactory.fromApiCode(returnedData.executionCode),
                    activation = null
                )
            }

            // Validation successful; record info and return ActivationInfo
            val validationHistoryEntries = event.getValidationHistoryEntries()
            // The SNCB history entry is added only after a successful response. It is added to the
            // event's own list.
            validationHistoryEntries.add(
                ValidationHistory(
                    networkId = NetworkType.SNCB_NETWORK.code,
                    passengerNumber = passengerNumber
                )
            )
            event.setValidationHistory(validationHistoryEntries)
            
            // Store the SNCB barcodes returned by the backend
            val barcodes = backendResponse.sncbBarCodes ?: ArrayList()
            // Missing barcodes are stored as an empty list, so the event never keeps null.
            event.setSncbBarCodes(barcodes)
            
            // The event is persisted only on this success path. Every error path returns before
            // reaching it.
            databaseManager.getEventDataRepository().storeEvent(event)

            // If the backend activation time is missing or unparseable, the current time is used
            // instead.
            return DateTimeResponse(
                errorResponse = null,
                activation = ActivationInfo(
                    sequenceNumber = backendResponse.activationTimeGap.toIntOrNull(),
                    activationDateAndTime = DataConverter.parseDateOrDefault(backendResponse.activationTimeBackend, Date())
                )
            )

        } catch (e: Exception) {
            if (e is CancellationException) throw e
            ErrorUtils.logException(e)
            DateTimeResponse(
                errorResponse = ErrorResponseFactory.fromErrorException(
                    ERROR.UNKNOWN_ERROR,
                    e
                ),
                activation = null
            )
        }
    }
}
