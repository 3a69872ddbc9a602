/*
 * Validates a contract with a remote server and turns the outcome into a DateTimeResponse, which
 * carries either an ErrorResponse or activation info. validateWithRetry may skip the server for
 * connection swipes; otherwise it calls requestValidation and retries when the result has an
 * error. requestValidation builds the request from preferences, the shared ValidationState and the
 * tariff repository, then sends it through the gateway. On success it adds a history entry to the
 * event, stores the event and returns the backend activation time and time gap. Retries are
 * bounded by ValidationState.syncCount, which this code only increments and never resets.
 */
package eu.zensarel.ticketingandroidlibrary.validation2

import eu.zensarel.ticketingandroidlibrary.addonkeys.AppPreferences
import eu.zensarel.ticketingandroidlibrary.addonkeys.SdkPreferences
import eu.zensarel.ticketingandroidlibrary.busapi.BusTicketActivationService
import eu.zensarel.ticketingandroidlibrary.contract.Contract2
import eu.zensarel.ticketingandroidlibrary.database3.DatabaseManager
import eu.zensarel.ticketingandroidlibrary.date.NetworkType
import eu.zensarel.ticketingandroidlibrary.delijnbarcode.GetDelijnBarCodeServerRequest
import eu.zensarel.ticketingandroidlibrary.delijnaddon.DelijnAddonContext
import eu.zensarel.ticketingandroidlibrary.events.isValidationMissing
import eu.zensarel.ticketingandroidlibrary.events.ValidationEvent
import eu.zensarel.ticketingandroidlibrary.helpers.ErrorResponseFactory
import eu.zensarel.ticketingandroidlibrary.helpers.ValidationError
import eu.zensarel.ticketingandroidlibrary.validation5.ValidationHistory
import eu.zensarel.ticketingandroidlibrary.library.entities.shared.ERROR
import eu.zensarel.ticketingandroidlibrary.library.entities.shared.ErrorResponse
import eu.zensarel.ticketingandroidlibrary.model4.ApplicationRequest
import eu.zensarel.ticketingandroidlibrary.network.ApiClientProvider
import eu.zensarel.ticketingandroidlibrary.time.DataConverter
import eu.zensarel.ticketingandroidlibrary.time.DateFormatter
import eu.zensarel.ticketingandroidlibrary.time.ErrorUtils
import eu.zensarel.ticketingandroidlibrary.validation.ClimbType
import eu.zensarel.ticketingandroidlibrary.validation.ValidationState
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import java.util.ArrayList
import java.util.Date

/**
 * Holds no state of its own; everything shared between attempts lives in ValidationState.
 */
object TicketValidator
{
    // Retries by calling itself. If syncCount starts at 0, the attempts raise it to 1, 2 and 3, so
    // at most three server calls are made before the error is returned. coroutineScope and
    // passengerNumberValidate are only passed along to the recursive call.
    suspend fun validateWithRetry(
        coroutineScope: CoroutineScope,
        swipeResult: ClimbType,
        contractEntityRoom: Contract2,
        parcelValidationHistory: ValidationEvent,
        passengerTotalOnContract: Int,
        passengerNumberValidate: Int,
        labelId: String,
        room: DatabaseManager,
        swipeLog: ValidationRecord
    ): DateTimeResponse
    {
        try
        {
            var lValidChanel = false
            var lResponse: DateTimeResponse
            // The count goes up before the connection check, so an attempt that returns early
            // still uses up one of the retries.
            ValidationState.syncCount++

            //ToDO: possible to simplify this code
            // 22: connection climb type
            if (swipeResult.id == 22)
            {
                // 3: SNCB network
                lValidChanel = parcelValidationHistory.isValidationMissing(NetworkType.DELIJN_NETWORK.code, passengerTotalOnContract)
                // When the event reports no missing validation for the DELIJN network code, the
                // server is not called. The result is the swipe's own validation date with a null
                // time gap and no error.
                if (!lValidChanel)
                {
                    val lActivationInfo = ActivationInfo(swipeLog.validationDate, null)
                    return DateTimeResponse(null, lActivationInfo)
                }
            }

            lResponse =
                requestValidation(
                    contractEntityRoom, parcelValidationHistory, passengerTotalOnContract, labelId, room, swipeLog
                )
            // Only error responses trigger a retry, and only while fewer than three attempts have
            // been counted across calls.
            if (lResponse.hasError && (ValidationState.syncCount < 3))
            {
                lResponse = validateWithRetry(
                    coroutineScope,
                    swipeResult,
                    contractEntityRoom,
                    parcelValidationHistory,
                    passengerTotalOnContract,
                    passengerNumberValidate,
                    labelId,
                    room,
                    swipeLog
                )
            }
            return lResponse
        }
        catch (e: Exception)
        {
            // Cancellation is rethrown so that coroutine cancellation propagates instead of being
            // reported as an unknown error.
            if (e is CancellationException) throw e
            ErrorUtils.logException(e)
            val lErrorResponse =
                ErrorResponseFactory.fromErrorException(ERROR.UNKNOWN_ERROR, e)
            return DateTimeResponse(lErrorResponse, null)
        }
    }

    // Errors are returned rather than thrown: request failures and null responses give a 504
    // error, a non-zero API execution code gives an API error, and anything else gives
    // UNKNOWN_ERROR.
    suspend fun requestValidation(
        contractEntityRoom: Contract2,
        parcelValidationHistory: ValidationEvent,
        passengerTotalOnContract: Int,
        labelId: String,
        room: DatabaseManager,
        swipeLog: ValidationRecord
    ): DateTimeResponse
    {
        try
        {
            val lCustomError: ValidationError
            val lErrorResponse: ErrorResponse
            val lActivationDate: Date

            // The activation date is parsed from the event's first date stamp and first time stamp
            // joined together.
            lActivationDate =
                DataConverter.parseDateSafe(parcelValidationHistory.eventDataFirstDateStamp + parcelValidationHistory.eventDataFirstTimeStamp)

            // Failures while calling the server are reported as an incorrect QR code
            val lDelijnBarCodeResponse = try
            {
                // If the provider instance is null, the !! throws. The inner catch below then
                // turns that into a 504 error response.
                var lApiClientProvider = ApiClientProvider.instance!!
                var hasAuthToken = lApiClientProvider.createHttpClient(false)
                var lRetrofit = lApiClientProvider.createRetrofit(hasAuthToken, lApiClientProvider.gson)
                var lDeLijnTicketService = lRetrofit.create(BusTicketActivationService::class.java)

                val lDelijnAddonContext = DelijnAddonContext(
                    lDeLijnTicketService,
                    lApiClientProvider.roomEncryptionKeyStrongReference,
                    lApiClientProvider.roomManagerStrongReference
                )
                val lProductToken = SdkPreferences.getInstance().currentSdkServiceId
                val lLanguage = SdkPreferences.getInstance().currentSdkLanguage
                val lCustomerId = AppPreferences.getInstance().remoteCustomerId
                val lHpm = ValidationState.hpm
                val tariff = room.getTariffRepository().getTariff(
                    contractEntityRoom.contractTariffProvider,
                    contractEntityRoom.contractTariffId
                )
                // If no tariff matches the contract's provider and id, an empty string is sent as
                // the transaction id.
                val lTrnsacId = tariff?.tariffId ?: ""
                val lAppId = ValidationState.codeQr
                val lSecurityKey = ValidationState.ticketCode
                val lContractSerial = contractEntityRoom.contractSerialNumber
                val lvalidationDate = DateFormatter.formatIsoGmt(swipeLog.validationDate)

                val lRequest =
                    GetDelijnBarCodeServerRequest(
                        ApplicationRequest(
                            lDelijnAddonContext.roomEncryptionKey,
                            lDelijnAddonContext.roomManager,
                            lProductToken,
                            lLanguage
                        ),
                        lCustomerId, lHpm, lTrnsacId, lAppId, lSecurityKey, lContractSerial,
                        passengerTotalOnContract, DateFormatter.formatIsoGmt(lActivationDate), labelId, lvalidationDate
                    )
                val lDelijnGateway = lDelijnAddonContext.delijnAddonGateway
                // The block's value is the gateway response. Any exception while building or
                // sending the request is mapped to a 504 error below.
                lDelijnGateway.activateBusTickets(lRequest)
            }
            catch (e: Exception)
            {
                if (e is CancellationException) throw e
                ErrorUtils.logException(e)
                val lCustomError = ValidationError.VALIDATION_QR_CODE_INCORRECT
                val lErrorResponse =
                    ErrorResponseFactory.fromCodeException(504, e)
                return DateTimeResponse(lErrorResponse, null)
            }

            // A null response is reported with the same 504 code as a failed call.
            if (lDelijnBarCodeResponse == null)
            {
                lCustomError = ValidationError.VALIDATION_QR_CODE_INCORRECT

                lErrorResponse =
                    ErrorResponseFactory.fromCodeException(
                        504,
                        Exception("Server returned incorrect data")
                    )
                return DateTimeResponse(lErrorResponse, null)
            }
            else
            {
                val apiCode = lDelijnBarCodeResponse.returnedData
                        // Missing returnedData counts as success; only a non-zero executionCode is
                        // turned into an error.
                        if (apiCode != null && apiCode.executionCode != 0)
                {
                    val lErrorResponse =
                        ErrorResponseFactory.fromApiCode(apiCode.executionCode)
                    return DateTimeResponse(lErrorResponse, null)
                }
                // The DELIJN network entry with the contract's passenger total is added only after
                // the server accepts, and before the event is stored, so the saved event includes
                // it.
                val lValidationHistory = parcelValidationHistory.getValidationHistoryEntries()
                lValidationHistory.add(ValidationHistory(networkId = NetworkType.DELIJN_NETWORK.code, passengerNumber = passengerTotalOnContract))
                parcelValidationHistory.setValidationHistory(lValidationHistory)
                // Null bar codes are stored as an empty list, so the event always gets a list.
                parcelValidationHistory.setDelijnBarCodes(lDelijnBarCodeResponse.delijnBarCodes ?: ArrayList())
                room.getEventDataRepository().storeEvent(parcelValidationHistory)

                // A non-numeric gap gives null: for example "15" becomes 15, while "" or "abc"
                // becomes null.
                val lActivationTimeGap = lDelijnBarCodeResponse.activationTimeGap.toIntOrNull()
                // If the backend activation time cannot be parsed, the current time is used.
                val lActivationDateTime = DataConverter.parseDateOrDefault(lDelijnBarCodeResponse.activationTimeBackend, Date())
                val activationInfo = ActivationInfo(lActivationDateTime, lActivationTimeGap)
                return DateTimeResponse(null, activationInfo)
            }
        }
        catch (e: Exception)
        {
            // This outer catch covers failures outside the server call, such as date parsing or
            // storing the event.
            if (e is CancellationException) throw e
            ErrorUtils.logException(e)
            val lErrorResponse =
                ErrorResponseFactory.fromErrorException(ERROR.UNKNOWN_ERROR, e)
            return DateTimeResponse(lErrorResponse, null)
        }
    }
}
