/*
 * Runs one ticket validation attempt while holding the shared SyncLockHolder.pool lock, and
 * reports every outcome through the LibraryCallback rather than a return value. It first resets
 * the global ValidationState, resolves the public key and backs up the database. It then runs a
 * chain of checks: current transport file, token availability, QR lot filtering for the TEC
 * network in QR mode, tariff match, contract priority, contract entry, tariff product and
 * passenger count. If all of them pass, it hands off to TicketValidator2 or TicketValidator
 * depending on the climb type from QrTimeChecker. Most refusals are first recorded through
 * TicketValidation.validate with a REFUSED status and then sent to callback.onError before
 * returning. ValidationState and TicketCreationLauncher.lotConfig are shared objects written here,
 * so the lock is taken first and released in the finally block on every exit path.
 */
package eu.zensarel.ticketingandroidlibrary.validation

import android.content.Context
import app.util2.NetworkUtils
import eu.zensarel.ticketingandroidlibrary.addons.common.apicalls.domain.entities.AddOnKey
import eu.zensarel.ticketingandroidlibrary.addonkeys.findAddOnKey
import eu.zensarel.ticketingandroidlibrary.addonkeys.AppPreferences
import eu.zensarel.ticketingandroidlibrary.addonkeys.SdkPreferences
import eu.zensarel.ticketingandroidlibrary.concurrency.SyncLockHolder
import eu.zensarel.ticketingandroidlibrary.contract.Contract
import eu.zensarel.ticketingandroidlibrary.database3.DatabaseManager
import eu.zensarel.ticketingandroidlibrary.database3.RollbackHelper
import eu.zensarel.ticketingandroidlibrary.date.NetworkType
import eu.zensarel.ticketingandroidlibrary.decoding.DecodedQRData
import eu.zensarel.ticketingandroidlibrary.helpers.ErrorDetail
import eu.zensarel.ticketingandroidlibrary.helpers.ErrorResponseFactory
import eu.zensarel.ticketingandroidlibrary.helpers.ValidationError
import eu.zensarel.ticketingandroidlibrary.library.entities.shared.ErrorResponse
import eu.zensarel.ticketingandroidlibrary.library.entities.shared.LibraryCallback
import eu.zensarel.ticketingandroidlibrary.shared.validation.addons.ValidationResponse
import eu.zensarel.ticketingandroidlibrary.securestorage.SecurePreferences
import eu.zensarel.ticketingandroidlibrary.time.ConcurrencyUtils
import eu.zensarel.ticketingandroidlibrary.time.DataConverter
import eu.zensarel.ticketingandroidlibrary.time.ErrorUtils
import eu.zensarel.ticketingandroidlibrary.token.TokenVerifier
import kotlinx.coroutines.CoroutineScope
import java.util.Date

/**
 * Suspend extension on the caller's CoroutineScope, which is passed as scope to
 * TicketValidation.validate, while the separate ioDispatcher scope is passed on to the validators.
 * listQr is only read, and the function returns Unit whether it succeeds or fails, so callers
 * learn the result only from callback.
 */
internal suspend fun CoroutineScope.ticketCreationCoroutine(
    walletDpm: String,
    dpm: String,
    dynamicFullQr: String,
    databaseManager: DatabaseManager,
    securePreferences: SecurePreferences,
    callback: LibraryCallback<ValidationResponse, ErrorResponse>,
    networkType: Int,
    validationMode: ValidationMode,
    listQr: MutableList<String>,
    tariffId: String,
    contractDataUniverse: Contract,
    contractSerialNumber: String,
    passengerCount: Int,
    context: Context,
    ioDispatcher: CoroutineScope,
    basePassKey: String?,
) {
    // Exceptions thrown by the checks outside the inner try blocks end here as
    // VALIDATION_GLOBAL_UNKNOWN_ERROR. The finally below runs on every early return as well.
    try {
        // ValidationState and TicketCreationLauncher.lotConfig are process-wide and overwritten
        // below, so this lock keeps two runs from interleaving those writes while it is held.
        SyncLockHolder.pool.lock()
        DataConverter.logDebug("VALIDATION SEMAPHORE START")

        // Counters from any previous attempt are cleared so they do not carry into this run.
        ValidationState.resetAttempts()
        ValidationState.resetPendingCount()
        ValidationState.resetSyncCount()
        ValidationState.currentWalletVersion = walletDpm
        ValidationState.currentDpm = dpm
        // The full dynamic QR string passed in is stored as the current lot archive id.
        ValidationState.currentLotArchiveId = dynamicFullQr
        // Nothing in this function sets lastSyncDate again, so every TicketValidation call below
        // receives null. The time fallback before checkQrTime then resolves to the current Date().
        ValidationState.lastSyncDate = null
        // A failure while resolving the key is only reported; validation continues with whatever
        // passPublicKey holds at that point, which may be basePassKey or null.
        try {
            ValidationState.passPublicKey = basePassKey
            var pubK: String?
            if (ValidationState.passPublicKey.isNullOrEmpty()) {
                val addOnKey: AddOnKey? =
                    AppPreferences.instance.addOnKeysForNetworks.findAddOnKey(networkType)
                pubK = addOnKey?.publicKey
                ValidationState.passPublicKey = pubK
            }
            // Logs the key chosen above, which is null when neither source supplied one.
            DataConverter.logDebug("PUBLIC KEY FOR VALIDATION PROCESS IS " + ValidationState.passPublicKey)
        } catch (e: Exception) {
            // Swallowed on purpose here, so a key lookup error never stops the validation flow.
            ErrorUtils.reportException(e)
        }

        // Back up current database state
        RollbackHelper.backupToPreferences(databaseManager)
        // Cleared so a lot decoded in an earlier run is never reused. It stays null unless the TEC
        // QR branch below sets it.
        TicketCreationLauncher.lotConfig = null

        // A null current file skips every other check and goes to the final else branch, which
        // records a GLOBAL_UNKNOWN_ERROR refusal.
        val smartCardInfo = databaseManager.getTransportRepository().findCurrentFile()
        if (smartCardInfo != null) {
            // When no token is available, the else branch reports
            // VALIDATION_NEED_INTERNET_CONNECTION without recording a refusal through
            // TicketValidation.
            if (TokenVerifier.verifyTokenAvailability(
                    6,
                    databaseManager,
                    securePreferences
                )
            ) {
                // Lot filtering and lotConfig apply only to the TEC network in QR code mode. Other
                // combinations continue with lotConfig still null.
                if (networkType == NetworkType.TEC_NETWORK.code && validationMode == ValidationMode.QRCODE_MODE) {
                    val validLotQr = mutableListOf<String>()
                    for (lotQr in listQr) {
                        // A QR string is kept only if it decodes to non-null and is exactly 113
                        // characters long, and list order is kept. Example: for [fails decode,
                        // decodes but 112 chars, decodes and 113 chars], only the third entry
                        // survives and becomes the chosen lot.
                        if (DecodedQRData(qrData = lotQr).decode() != null) {
                            if (lotQr.length == 113) {
                                validLotQr.add(lotQr)
                            }
                        }
                    }
                    // No usable lot means a refusal is recorded. The last raw QR is passed for the
                    // record, or an empty string when listQr itself is empty.
                    if (validLotQr.isEmpty()) {
                        // Refusals are recorded through TicketValidation before callback.onError.
                        TicketValidation.validate(
                            securePreferences = securePreferences,
                            databaseManager = databaseManager,
                            decodedQrData = DecodedQRData(qrData = listQr.lastOrNull() ?: ""),
                            serviceId = SdkPreferences.currentSdkServiceId,
                            tariffId = tariffId,
                            authenticationResultResponse = RequestStatus.REFUSED.code,
                            authenticationResultDescription = ErrorDetail.INCORRECT_CODE_QR.code,
                            contractDataUniverse = contractDataUniverse,
                            qrValidateRequest = null,
                            networkType = networkType,
                            scope = this,
                            lastSyncDate = ValidationState.lastSyncDate
                        )
                        callback.onError(
                            ErrorResponseFactory.fromCode(ValidationError.VALIDATION_QR_CODE_INCORRECT.code)
                        )
                        return
                    } else {
                        // lotConfig and lotId both come from the first of the filtered list, so
                        // they describe the same lot.
                        TicketCreationLauncher.lotConfig =
                            DecodedQRData(qrData = validLotQr.first()).decode()
                        // lotId holds the raw QR string, while lotConfig holds its decoded form.
                        ValidationState.lotId = validLotQr.first()
                    }
                }
                // On a tariff mismatch, the else branch records INCORRECT_CONTRACT with an empty
                // tariffId but reports VALIDATION_INCORRECT_CONTRACT_NUMBER to the caller.
                if (contractDataUniverse.contractTariffId == tariffId) {
                    if (networkType == NetworkType.TEC_NETWORK.code && validationMode == ValidationMode.QRCODE_MODE) {
                        // In TEC QR mode, this null check guards the dereference. lotConfig is
                        // null here only if decoding the chosen lot a second time returned null,
                        // and then the raw lotId is recorded as refused.
                        if (TicketCreationLauncher.lotConfig != null) {
                            ValidationState.codeQr =
                                TicketCreationLauncher.lotConfig!!.qrData
                        } else {
                            TicketValidation.validate(
                                securePreferences = securePreferences,
                                databaseManager = databaseManager,
                                decodedQrData = DecodedQRData(qrData = ValidationState.lotId),
                                serviceId = SdkPreferences.currentSdkServiceId,
                                tariffId = tariffId,
                                authenticationResultResponse = RequestStatus.REFUSED.code,
                                authenticationResultDescription = ErrorDetail.INCORRECT_CODE_QR.code,
                                contractDataUniverse = contractDataUniverse,
                                qrValidateRequest = null,
                                networkType = networkType,
                                scope = this,
                                lastSyncDate = ValidationState.lastSyncDate
                            )
                            callback.onError(
                                ErrorResponseFactory.fromCode(
                                    ValidationError.VALIDATION_QR_CODE_INCORRECT.code
                                )
                            )
                            return
                        }
                    }
                    // Only priorities below 12 continue. For example, priority 11 proceeds to the
                    // contract lookup, while 12 or higher is refused with
                    // INCORRECT_CONTRACT_PRIORITY.
                    if (contractDataUniverse.contractPriority < 12) {
                        // The stored contract is looked up by both tariff and serial number. A
                        // miss reports VALIDATION_INCORRECT_CONTRACT_NUMBER without recording a
                        // refusal.
                        val contractEntry =
                            databaseManager.getEventDataRepository().eventDataRepositoryInterface
                                .getContractByTariffAndSerial(tariffId, contractSerialNumber)

                        if (contractEntry == null) {
                            callback.onError(
                                ErrorResponseFactory.fromCode(
                                    ValidationError.VALIDATION_INCORRECT_CONTRACT_NUMBER.code
                                )
                            )
                            return
                        }
                        // Event of the contract, else the one stored for the contract id
                        val contractEvent =
                            contractEntry.session ?: databaseManager.getEventDataRepository().getEvent(
                                contractDataUniverse.contractId
                            )
                        // Tariff product of the contract provider
                        val lastTariffValidation =
                            databaseManager.getTariffRepository().getTariff(
                                contractDataUniverse.contractTariffProvider,
                                tariffId
                            )

                        // Product not found
                        if (lastTariffValidation == null) {
                            // This refusal is recorded with an empty tariffId and the possibly
                            // null lotConfig.
                            TicketValidation.validate(
                                securePreferences = securePreferences,
                                databaseManager = databaseManager,
                                decodedQrData = TicketCreationLauncher.lotConfig,
                                serviceId = SdkPreferences.currentSdkServiceId,
                                tariffId = "",
                                authenticationResultResponse = RequestStatus.REFUSED.code,
                                authenticationResultDescription = ErrorDetail.UNKNOWN_PRODUCT.code,
                                contractDataUniverse = contractDataUniverse,
                                qrValidateRequest = null,
                                networkType = networkType,
                                scope = this,
                                lastSyncDate = ValidationState.lastSyncDate
                            )
                            callback.onError(
                                ErrorResponseFactory.fromCode(
                                    ValidationError.VALIDATION_TARIFF_INCORRECT.code
                                )
                            )
                            return  // Exit early - validation failed
                        }

                        // Several passengers on a single-traveler product, or no passenger at all
                        if (lastTariffValidation.multiTraveler == false && passengerCount > 1 || passengerCount == 0) {
                            // In the condition above, && binds tighter than ||, so it reads
                            // (multiTraveler == false && passengerCount > 1) || passengerCount ==
                            // 0. A single-traveler product with 2 passengers is refused, any
                            // product with 0 passengers is refused, and a multiTraveler of null
                            // with 3 passengers passes.
                            TicketValidation.validate(
                                securePreferences = securePreferences,
                                databaseManager = databaseManager,
                                decodedQrData = TicketCreationLauncher.lotConfig,
                                serviceId = SdkPreferences.currentSdkServiceId,
                                tariffId = tariffId,
                                authenticationResultResponse = RequestStatus.REFUSED.code,
                                authenticationResultDescription = ErrorDetail.TOO_MANY_PASSENGERS.code,
                                contractDataUniverse = contractDataUniverse,
                                qrValidateRequest = null,
                                networkType = networkType,
                                scope = this,
                                lastSyncDate = ValidationState.lastSyncDate
                            )
                            callback.onError(
                                ErrorResponseFactory.fromCode(ValidationError.VALIDATION_TOO_MANY_PASSENGERS.code)
                            )
                            return  // Exit early - validation failed
                        }

                        // Exceptions from the time check or from either validator are caught here
                        // as VALIDATION_GLOBAL_UNKNOWN_ERROR, so they never reach the outer catch.
                        try {
                            // The lot's dateAndHour is used when a lot was decoded. Otherwise the
                            // time comes from lastSyncDate, which this function reset to null, so
                            // the current time.
                            val climb =
                                QrTimeChecker.checkQrTime(
                                    TicketCreationLauncher.lotConfig?.getDateAndHour()
                                        ?: ValidationState.lastSyncDate ?: Date(),
                                    contractEvent?.eventDataFirstDateStamp ?: "",
                                    contractEvent?.eventDataFirstTimeStamp ?: "",
                                    lastTariffValidation.connectionDuration
                                )
                            // Logs which climb type the time check returned.
                            DataConverter.logDebug("VALIDATION TO DO " + climb)
                            // FIRST_CLIMB goes to TicketValidator2, and every other climb type
                            // goes to TicketValidator.
                            if (climb == ClimbType.FIRST_CLIMB) {
                                // When the number of stored validations has reached the offline
                                // maximum, a network connection becomes mandatory. For example,
                                // with a maximum of 5 and 5 stored, no network means an error;
                                // with 4 stored, the network is not checked at all.
                                if (smartCardInfo.nbOfflineValidationMax
                                        <= databaseManager.getValidationRepository().countValidations()
                                ) {
                                    // applicationContext is used for the network check instead of
                                    // the passed context.
                                    if (!NetworkUtils.isNetworkAvailable(context.applicationContext)) {
                                        callback.onError(
                                            ErrorResponseFactory.fromCode(
                                                ValidationError.VALIDATION_NEED_INTERNET_CONNECTION.code
                                            )
                                        )
                                        return
                                    }
                                }
                                // TicketValidator2 takes ioDispatcher first and callback last,
                                // while TicketValidator below takes them in a different order, so
                                // positional arguments must be kept in step when either signature
                                // changes.
                                TicketValidator2.validate(
                                    ioDispatcher,
                                    networkType,
                                    TicketCreationLauncher.lotConfig,
                                    tariffId,
                                    contractDataUniverse,
                                    passengerCount,
                                    securePreferences,
                                    databaseManager,
                                    callback
                                )
                            } else {
                                // Used for every climb other than the first. It additionally
                                // receives contractSerialNumber, which TicketValidator2 does not.
                                TicketValidator.validate(
                                    networkType,
                                    TicketCreationLauncher.lotConfig,
                                    tariffId,
                                    passengerCount,
                                    contractDataUniverse,
                                    contractSerialNumber,
                                    callback,
                                    ioDispatcher,
                                    securePreferences,
                                    databaseManager
                                )
                            }
                        } catch (e: Exception) {
                            // Reported through the same callback the validators use, then also
                            // sent to error reporting.
                            callback.onError(
                                ErrorResponseFactory.fromCodeException(
                                    ValidationError.VALIDATION_GLOBAL_UNKNOWN_ERROR.code,
                                    e
                                )
                            )
                            ErrorUtils.reportException(e)
                        }
                    } else {
                        // this@ticketCreationCoroutine is the same receiver scope that the plain
                        // this refers to in the earlier TicketValidation calls.
                        TicketValidation.validate(
                            securePreferences = securePreferences,
                            databaseManager = databaseManager,
                            decodedQrData = TicketCreationLauncher.lotConfig,
                            serviceId = SdkPreferences.currentSdkServiceId,
                            tariffId = tariffId,
                            authenticationResultResponse = RequestStatus.REFUSED.code,
                            authenticationResultDescription = ErrorDetail.INCORRECT_CONTRACT_PRIORITY.code,
                            contractDataUniverse = contractDataUniverse,
                            qrValidateRequest = null,
                            networkType = networkType,
                            scope = this@ticketCreationCoroutine,
                            lastSyncDate = ValidationState.lastSyncDate
                        )
                        callback.onError(
                            ErrorResponseFactory.fromCode(
                                ValidationError.VALIDATION_INCORRECT_CONTRACT_PRIORITY.code
                            )
                        )
                        return  // Exit early - validation failed
                    }
                } else {
                    // Contract tariff does not match the requested one
                    TicketValidation.validate(
                        securePreferences = securePreferences,
                        databaseManager = databaseManager,
                        decodedQrData = TicketCreationLauncher.lotConfig,
                        serviceId = SdkPreferences.currentSdkServiceId,
                        tariffId = "",
                        authenticationResultResponse = RequestStatus.REFUSED.code,
                        authenticationResultDescription = ErrorDetail.INCORRECT_CONTRACT.code,
                        contractDataUniverse = contractDataUniverse,
                        qrValidateRequest = null,
                        networkType = networkType,
                        scope = this@ticketCreationCoroutine,
                        lastSyncDate = ValidationState.lastSyncDate
                    )
                    callback.onError(
                        ErrorResponseFactory.fromCode(
                            ValidationError.VALIDATION_INCORRECT_CONTRACT_NUMBER.code
                        )
                    )
                    return
                }
            } else {
                // Token unavailability is reported as a need for an internet connection, and no
                // refusal is recorded for it.
                callback.onError(
                    ErrorResponseFactory.fromCode(
                        ValidationError.VALIDATION_NEED_INTERNET_CONNECTION.code
                    )
                )
                return
            }
        } else {
            // Reached when there is no current transport file. lotConfig is always null at this
            // point, because the TEC QR branch has not run yet.
            TicketValidation.validate(
                securePreferences = securePreferences,
                databaseManager = databaseManager,
                decodedQrData = TicketCreationLauncher.lotConfig,
                serviceId = SdkPreferences.currentSdkServiceId,
                tariffId = tariffId,
                authenticationResultResponse = RequestStatus.REFUSED.code,
                authenticationResultDescription = ErrorDetail.GLOBAL_UNKNOWN_ERROR.code,
                contractDataUniverse = contractDataUniverse,
                qrValidateRequest = null,
                networkType = networkType,
                scope = this@ticketCreationCoroutine,
                lastSyncDate = ValidationState.lastSyncDate
            )
            callback.onError(
                ErrorResponseFactory.fromCode(
                    ValidationError.VALIDATION_GLOBAL_UNKNOWN_ERROR.code
                )
            )
            return
        }
    } catch (e: Exception) {
        // Catches failures in the backup, the repository lookups and the refusal recording.
        // Exceptions already handled by the inner try blocks do not arrive here.
        callback.onError(
            ErrorResponseFactory.fromCodeException(
                ValidationError.VALIDATION_GLOBAL_UNKNOWN_ERROR.code,
                e
            )
        )
        ErrorUtils.reportException(e)
        return
    } finally {
        DataConverter.logDebug("VALIDATION SEMAPHORE END")
        // Runs on every exit, including each early return and the normal return after a validator
        // call, so the pool lock is never left held when the function ends.
        ConcurrencyUtils.releaseMutex(SyncLockHolder.pool)
    }
}
