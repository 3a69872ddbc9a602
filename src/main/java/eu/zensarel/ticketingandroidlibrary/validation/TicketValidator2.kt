/*
 * Checks whether a decoded QR ticket may be used for a first boarding under a stored contract, and
 * either refuses it or passes it on to TicketValidator3. TicketValidator2.validate runs a fixed
 * chain of guards: counter lookup, passenger count, tariff lookup, line and zone rules,
 * usage-duration expiry, then the contract start and end dates. Each guard that refuses calls
 * TicketValidation.validate with RequestStatus.REFUSED and an ErrorDetail code, sends the matching
 * ValidationError to libraryCallback.onError, and stops. Only when every guard passes is the
 * journey counter reduced and saved, after which TicketValidator3.validateTicket is called with
 * ClimbType.FIRST_CLIMB. Every date guard uses the QR date and hour as the current time, falling
 * back to ValidationState.lastSyncDate and then the device clock.
 */
package eu.zensarel.ticketingandroidlibrary.validation

import eu.zensarel.ticketingandroidlibrary.addonkeys.SdkPreferences
import eu.zensarel.ticketingandroidlibrary.contract.Contract2
import eu.zensarel.ticketingandroidlibrary.contract.ContractSubscriptionChecker.Companion.isSubscriptionContract
import eu.zensarel.ticketingandroidlibrary.counter.CounterJourneys
import eu.zensarel.ticketingandroidlibrary.database3.DatabaseManager
import eu.zensarel.ticketingandroidlibrary.date.NetworkType2
import eu.zensarel.ticketingandroidlibrary.decoding.DecodedQRData
import eu.zensarel.ticketingandroidlibrary.helpers.ErrorDetail
import eu.zensarel.ticketingandroidlibrary.helpers.ErrorResponseFactory
import eu.zensarel.ticketingandroidlibrary.helpers.ValidationError
import eu.zensarel.ticketingandroidlibrary.library.entities.shared.LibraryCallback
import eu.zensarel.ticketingandroidlibrary.securestorage.SecurePreferences
import eu.zensarel.ticketingandroidlibrary.tariff2.isLineAuthorized
import eu.zensarel.ticketingandroidlibrary.tariff2.isLineForbidden
import eu.zensarel.ticketingandroidlibrary.tariff2.isZoneAuthorized
import eu.zensarel.ticketingandroidlibrary.tariff2.isZoneForbidden
import eu.zensarel.ticketingandroidlibrary.library.entities.shared.ErrorResponse
import eu.zensarel.ticketingandroidlibrary.shared.validation.addons.ValidationResponse
import eu.zensarel.ticketingandroidlibrary.time.DataConverter
import eu.zensarel.ticketingandroidlibrary.time.ErrorUtils
import kotlinx.coroutines.CoroutineScope
import org.joda.time.DateTime
import org.joda.time.Instant
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

/**
 * Stateless singleton; everything it reads between calls lives in the database, SdkPreferences or
 * ValidationState.
 */
object TicketValidator2 {

    /**
     * Validates one first boarding of passengerNumber passengers under contract2. A null
     * decodedQRData skips the line and zone checks, and the date checks then use lastSyncDate or
     * the device clock. On a refusal the callback gets onError here; on success the callback is
     * handed to TicketValidator3 and is not used again in this method.
     */
    suspend fun validate(
        scope: CoroutineScope,
        networkType: Int,
        decodedQRData: DecodedQRData?,
        tariffId: String,
        contract2: Contract2,
        passengerNumber: Int,
        securePrefs: SecurePreferences,
        databaseManager: DatabaseManager,
        libraryCallback: LibraryCallback<ValidationResponse, ErrorResponse>
    ) {
        // The whole flow sits in one try, so an exception from a repository, date parsing or a
        // forwarded call ends in the catch below rather than propagating to the caller.
        try {
            DataConverter.logDebug("TRY TO USE FIRST CLIMB")

            // All counters are loaded and filtered in memory; if several share the contract's
            // counterId, firstOrNull keeps the first one returned.
            val contractCounters =
                databaseManager.getCounterRepository().dao.allCounters

            val contractCounterDb = contractCounters.firstOrNull {
                it.counterId == contract2.counterId
            }
            // A missing counter refuses the ticket with the global unknown error. This check runs
            // before the subscription test, so subscription contracts also need a counter row.
            if (contractCounterDb == null) {
                TicketValidation.validate(
                    securePrefs,
                    databaseManager,
                    decodedQRData,
                    SdkPreferences.currentSdkServiceId,
                    tariffId,
                    RequestStatus.REFUSED.code,
                    ErrorDetail.GLOBAL_UNKNOWN_ERROR.code,
                    contract2,
                    null,
                    networkType,
                    scope,
                    ValidationState.lastSyncDate
                )
                libraryCallback.onError(
                    ErrorResponseFactory.fromCode(ValidationError.VALIDATION_GLOBAL_UNKNOWN_ERROR.code)
                )
                return
            }

            // A counter with null journeys counts as zero journeys. The same object is changed and
            // written back below, so a counter saved without journeys gets this new
            // CounterJourneys attached then.
            val contractCounter = contractCounterDb.journeys ?: CounterJourneys(0)

            // The result decides whether the journey count gates entry here, and the same test is
            // made again before the counter is decremented.
            val isSubscriptionContract = contract2.isSubscriptionContract(databaseManager)

            // Subscriptions pass whatever the count. Otherwise at least one journey must remain
            // and the party must fit: with 3 journeys left, 2 passengers pass and 4 go to the
            // final else branch; with 0 left, any non-subscription is refused there.
            if (
                isSubscriptionContract
                || (contractCounter.journeysNumber != 0 && passengerNumber <= contractCounter.journeysNumber)
            ) {
                // A positive contractPassengersMax switches on a party-size limit, and that limit
                // is nextPassengersMax. With contractPassengersMax 4, nextPassengersMax 2 and 3
                // passengers the ticket is refused; with contractPassengersMax 0 there is no
                // limit.
                if (contract2.contractPassengersMax > 0 && contract2.nextPassengersMax < passengerNumber) {
                    TicketValidation.validate(
                        securePrefs,
                        databaseManager,
                        decodedQRData,
                        SdkPreferences.currentSdkServiceId,
                        tariffId,
                        RequestStatus.REFUSED.code,
                        ErrorDetail.TOO_MANY_PASSENGERS.code,
                        contract2,
                        null,
                        networkType,
                        scope,
                        ValidationState.lastSyncDate
                    )
                    libraryCallback.onError(
                        ErrorResponseFactory.fromCode(ValidationError.VALIDATION_TOO_MANY_PASSENGERS.code)
                    )
                    return
                } else {
                    // The tariff is found by the contract's tariff provider together with the
                    // tariffId argument, not a tariff id stored on the contract.
                    val tariff = databaseManager.getTariffRepository().getTariff(
                        contract2.contractTariffProvider,
                        tariffId
                    )

                    // Unlike the other refusals, this one passes an empty string as the tariff id,
                    // records UNKNOWN_PRODUCT as the detail and reports
                    // VALIDATION_TARIFF_INCORRECT to the callback.
                    if (tariff == null) {
                        TicketValidation.validate(
                            securePrefs,
                            databaseManager,
                            decodedQRData,
                            SdkPreferences.currentSdkServiceId,
                            "",
                            RequestStatus.REFUSED.code,
                            ErrorDetail.UNKNOWN_PRODUCT.code,
                            contract2,
                            null,
                            networkType,
                            scope,
                            ValidationState.lastSyncDate
                        )
                        libraryCallback.onError(
                            ErrorResponseFactory.fromCode(ValidationError.VALIDATION_TARIFF_INCORRECT.code)
                        )
                        return
                    } else {
                        // A missing QR payload or a free period skips every line and zone check;
                        // the expiry and validity-date checks below still run.
                        if (decodedQRData != null && !decodedQRData.freePeriod) {
                            // The allow list only applies when it has entries; an empty or null
                            // list lets any line through. The line number is compared in its
                            // string form.
                            if (
                                !tariff.authorizedLines.isNullOrEmpty()
                                && !tariff.isLineAuthorized(decodedQRData.numberLine.toString())
                            ) {
                                TicketValidation.validate(
                                    securePrefs,
                                    databaseManager,
                                    decodedQRData,
                                    SdkPreferences.currentSdkServiceId,
                                    tariffId,
                                    RequestStatus.REFUSED.code,
                                    ErrorDetail.LINE_NOT_ALLOWED.code,
                                    contract2,
                                    null,
                                    networkType,
                                    scope,
                                    ValidationState.lastSyncDate
                                )
                                libraryCallback.onError(
                                    ErrorResponseFactory.fromCode(ValidationError.VALIDATION_UNAUTORIZED_LINE.code)
                                )
                                return
                            }

                            // The deny list is checked after the allow list. Both refusals use the
                            // same detail and callback error, so the caller cannot tell which list
                            // caused it.
                            if (
                                !tariff.forbiddenLines.isNullOrEmpty()
                                && tariff.isLineForbidden(decodedQRData.numberLine.toString())
                            ) {
                                TicketValidation.validate(
                                    securePrefs,
                                    databaseManager,
                                    decodedQRData,
                                    SdkPreferences.currentSdkServiceId,
                                    tariffId,
                                    RequestStatus.REFUSED.code,
                                    ErrorDetail.LINE_NOT_ALLOWED.code,
                                    contract2,
                                    null,
                                    networkType,
                                    scope,
                                    ValidationState.lastSyncDate
                                )
                                libraryCallback.onError(
                                    ErrorResponseFactory.fromCode(ValidationError.VALIDATION_UNAUTORIZED_LINE.code)
                                )
                                return
                            }

                            // Zone restrictions are only checked for these tariff types
                            if (
                                tariff.type == 8
                                || tariff.type == 11
                            ) {
                                // Zones use the same allow-then-deny order as lines, and the zone
                                // number is trimmed before the lookup.
                                if (
                                    !tariff.authorizedZones.isNullOrEmpty()
                                    && !tariff.isZoneAuthorized(decodedQRData.getZoneNumber().trim().toString())
                                ) {
                                    TicketValidation.validate(
                                        securePrefs,
                                        databaseManager,
                                        decodedQRData,
                                        SdkPreferences.currentSdkServiceId,
                                        tariffId,
                                        RequestStatus.REFUSED.code,
                                        ErrorDetail.UNAUTHORIZED_ZONE.code,
                                        contract2,
                                        null,
                                        networkType,
                                        scope,
                                        ValidationState.lastSyncDate
                                    )
                                    libraryCallback.onError(
                                        ErrorResponseFactory.fromCode(ValidationError.VALIDATION_UNAUTORIZED_ZONE.code)
                                    )
                                    return
                                }

                                if (
                                    !tariff.forbiddenZones.isNullOrEmpty()
                                    && tariff.isZoneForbidden(decodedQRData.getZoneNumber().trim().toString())
                                ) {
                                    TicketValidation.validate(
                                        securePrefs,
                                        databaseManager,
                                        decodedQRData,
                                        SdkPreferences.currentSdkServiceId,
                                        tariffId,
                                        RequestStatus.REFUSED.code,
                                        ErrorDetail.UNAUTHORIZED_ZONE.code,
                                        contract2,
                                        null,
                                        networkType,
                                        scope,
                                        ValidationState.lastSyncDate
                                    )
                                    libraryCallback.onError(
                                        ErrorResponseFactory.fromCode(ValidationError.VALIDATION_UNAUTORIZED_ZONE.code)
                                    )
                                    return
                                }
                            }
                        }

                        // Only tariffs with a usageDuration get this expiry check; a null duration
                        // skips it entirely.
                        tariff.usageDuration?.let {
                            // The deadline starts from the contract's sale date, not its validity
                            // start date.
                            val localDateContractSaleDate = DateTime(
                                Instant(DataConverter.parseDateSafe(contract2.contractValidityInfoSaleDate))
                            )
                            val saleDatePlusDuration = localDateContractSaleDate.plusMinutes(it)
                            // Worked example: sold on day D at 10:00 with a 90 minute duration
                            // gives D 11:30, and adding one day gives D+1 11:30.
                            val addDuration = saleDatePlusDuration
                                .plusDays(1)
                                .toDate()

                            // Only the hour, minute and second of this reference are used below,
                            // and they are read in Paris time. The source is the current transport
                            // file's endOperationTime, then lastSyncDate, then the device clock.
                            val hourFinCommercialeTimeZone = TimeZone.getTimeZone("Europe/Paris")
                            val calendarInstanceForHfs = Calendar.getInstance(hourFinCommercialeTimeZone)

                            val time = databaseManager.getTransportRepository().findCurrentFile()?.endOperationTime
                                ?.let { endOperationTime -> DataConverter.parseDateSafe(endOperationTime) }
                            calendarInstanceForHfs.time = time ?: ValidationState.lastSyncDate ?: Date()
                            DataConverter.logDebug("MOB-5328 : calendarInstanceForHfs DATE ${calendarInstanceForHfs.time}")

                            // The cutoff keeps the calendar day of addDuration as seen in Paris
                            // time but takes its clock fields from the reference. Milliseconds
                            // stay from addDuration. Example: D+1 11:30:15.500 with an end of
                            // operation at 02:30:00 gives D+1 02:30:00.500.
                            val dateDebut = Calendar.getInstance(hourFinCommercialeTimeZone)
                            dateDebut.time = addDuration
                            dateDebut.set(
                                Calendar.SECOND,
                                calendarInstanceForHfs.get(Calendar.SECOND)
                            )
                            dateDebut.set(
                                Calendar.MINUTE,
                                calendarInstanceForHfs.get(Calendar.MINUTE)
                            )
                            dateDebut.set(
                                Calendar.HOUR_OF_DAY,
                                calendarInstanceForHfs.get(Calendar.HOUR_OF_DAY)
                            )

                            // The current time prefers the timestamp carried by the QR payload
                            // over the sync date or the device clock.
                            val dateHeureActuelle = decodedQRData?.getDateAndHour() ?: ValidationState.lastSyncDate ?: Date()

                            // The comparison is strict, so a current time equal to the cutoff is
                            // still accepted.
                            if (dateHeureActuelle.after(dateDebut.time)) {
                                TicketValidation.validate(
                                    securePrefs,
                                    databaseManager,
                                    decodedQRData,
                                    SdkPreferences.currentSdkServiceId,
                                    tariffId,
                                    RequestStatus.REFUSED.code,
                                    ErrorDetail.TARIFF_EXPIRED.code,
                                    contract2,
                                    null,
                                    networkType,
                                    scope,
                                    ValidationState.lastSyncDate
                                )
                                libraryCallback.onError(
                                    ErrorResponseFactory.fromCode(ValidationError.VALIDATION_EXPIRED_TARIFF.code)
                                )
                                return
                            }
                        }

                        // An empty or "0" start date means the contract has no start date, which
                        // also leaves the end date null and skips both date checks below.
                        val contractStartDate =
                            if (
                                contract2.contractValidityStartDate.isEmpty()
                                || contract2.contractValidityStartDate == "0"
                            ) {
                                null
                            } else {
                                DataConverter.parseDateSafe(contract2.contractValidityStartDate)
                            }

                        // The end date only exists when a start date does. An empty or "0" end
                        // date is replaced by the start date plus the tariff's usage duration.
                        val contractEndDate =
                            if (contractStartDate != null) {
                                if (
                                    contract2.contractValidityEndDate.isEmpty()
                                    || contract2.contractValidityEndDate == "0"
                                ) {
                                    // Example: a start of 08:00 with a 120 minute duration ends at
                                    // 10:00; a null duration counts as 0, so the end equals the
                                    // start.
                                    DateTime(Instant(DataConverter.parseDateSafe(contract2.contractValidityStartDate)))
                                        .plusMinutes(tariff.usageDuration ?: 0)
                                        .toDate()
                                } else {
                                    DataConverter.parseDateSafe(contract2.contractValidityEndDate)
                                }
                            } else {
                                null
                            }

                        // A current time earlier than the start date refuses the ticket with
                        // DDV_FAILED; a time equal to the start is accepted.
                        if (contractStartDate != null) {
                            val actualDateTimeDdv = decodedQRData?.getDateAndHour() ?: ValidationState.lastSyncDate ?: Date()
                            if (actualDateTimeDdv.time < contractStartDate.time) {
                                TicketValidation.validate(
                                    securePrefs,
                                    databaseManager,
                                    decodedQRData,
                                    SdkPreferences.currentSdkServiceId,
                                    tariffId,
                                    RequestStatus.REFUSED.code,
                                    ErrorDetail.DDV_FAILED.code,
                                    contract2,
                                    null,
                                    networkType,
                                    scope,
                                    ValidationState.lastSyncDate
                                )
                                libraryCallback.onError(
                                    ErrorResponseFactory.fromCode(ValidationError.VALIDATION_DDV_FAILED.code)
                                )
                                return
                            }
                        }

                        // The end date gets the same next-day cutoff treatment as the
                        // usage-duration deadline above, with one day added and then the clock set
                        // from the end of operation time.
                        if (contractEndDate != null) {
                            val localDateContractEndDate = DateTime(Instant(contractEndDate))
                            // Example: an end date of D 10:00 becomes D+1 10:00 before the clock
                            // fields are replaced.
                            val addDuration = localDateContractEndDate
                                .plusDays(1)
                                .toDate()

                            val hourFinCommercialeTimeZone = TimeZone.getTimeZone("Europe/Paris")
                            val calendarInstanceForHfs = Calendar.getInstance(hourFinCommercialeTimeZone)

                            // The reference clock is looked up again here, with the same fallback
                            // order as before: transport file, lastSyncDate, device clock.
                            val time = databaseManager.getTransportRepository().findCurrentFile()?.endOperationTime
                                ?.let { endOperationTime -> DataConverter.parseDateSafe(endOperationTime) }
                            calendarInstanceForHfs.time = time ?: ValidationState.lastSyncDate ?: Date()
                            DataConverter.logDebug("MOB-5328 : calendarInstanceForHfs DATE ${calendarInstanceForHfs.time}")

                            // As above, the cutoff keeps the Paris calendar day of addDuration and
                            // the reference's hour, minute and second.
                            val dateDebut = Calendar.getInstance(hourFinCommercialeTimeZone)
                            dateDebut.time = addDuration
                            dateDebut.set(
                                Calendar.SECOND,
                                calendarInstanceForHfs.get(Calendar.SECOND)
                            )
                            dateDebut.set(
                                Calendar.MINUTE,
                                calendarInstanceForHfs.get(Calendar.MINUTE)
                            )
                            dateDebut.set(
                                Calendar.HOUR_OF_DAY,
                                calendarInstanceForHfs.get(Calendar.HOUR_OF_DAY)
                            )

                            // The same current-time fallback as the earlier date checks is used.
                            val actualDateTimeDev = decodedQRData?.getDateAndHour() ?: ValidationState.lastSyncDate ?: Date()

                            // A current time strictly after the cutoff refuses the ticket with
                            // DEV_FAILED; equal times pass.
                            if (actualDateTimeDev.time > dateDebut.time.time) {
                                TicketValidation.validate(
                                    securePrefs,
                                    databaseManager,
                                    decodedQRData,
                                    SdkPreferences.currentSdkServiceId,
                                    tariffId,
                                    RequestStatus.REFUSED.code,
                                    ErrorDetail.DEV_FAILED.code,
                                    contract2,
                                    null,
                                    networkType,
                                    scope,
                                    ValidationState.lastSyncDate
                                )
                                libraryCallback.onError(
                                    ErrorResponseFactory.fromCode(ValidationError.VALIDATION_DEV_FAILED.code)
                                )
                                return
                            }
                        }

                        // Journeys are only used up for non-subscription contracts, and not when
                        // the TEC network is in a free period. A null QR payload is not a free
                        // period, so it still uses journeys.
                        if (
                            !contract2.isSubscriptionContract(databaseManager)
                            && !(
                                networkType == NetworkType2.TEC_NETWORK.code
                                && decodedQRData?.freePeriod == true
                            )
                        ) {
                            // The guard at the top means a non-subscription arrives here with
                            // passengerNumber no greater than journeysNumber, so with 3 journeys
                            // and 2 passengers the count becomes 1, never below zero.
                            contractCounter.journeysNumber =
                                contractCounter.journeysNumber - passengerNumber

                            // The counter row is written back before TicketValidator3 runs, so the
                            // stored count already reflects this boarding when that call starts.
                            contractCounterDb.journeys = contractCounter
                            databaseManager.getCounterRepository()
                                .insertCounterWithCode(contractCounterDb)
                        }
                        DataConverter.logDebug("GENERATE VALIDATION EVENT")

                        // This path always reports a first boarding; the boarding type is never
                        // derived from the QR data or the contract.
                        val climbType = ClimbType.FIRST_CLIMB
                        // A missing transport file gives a service id of 0.
                        val atc = databaseManager.getTransportRepository().findCurrentFile()?.serviceId ?: 0

                        // Hands off the final validation with null as the third argument and the
                        // same callback, which TicketValidator3 is then responsible for.
                        TicketValidator3.validateTicket(
                            scope,
                            networkType,
                            null,
                            decodedQRData,
                            passengerNumber,
                            contract2,
                            climbType,
                            atc,
                            securePrefs,
                            databaseManager,
                            libraryCallback
                        )
                    }
                }
            } else {
                // Reached when a non-subscription contract has no journeys left or fewer than the
                // passenger count, for example 1 journey and 2 passengers. It reports the same
                // too-many-passengers error as the party-size limit.
                TicketValidation.validate(
                    securePrefs,
                    databaseManager,
                    decodedQRData,
                    SdkPreferences.currentSdkServiceId,
                    tariffId,
                    RequestStatus.REFUSED.code,
                    ErrorDetail.TOO_MANY_PASSENGERS.code,
                    contract2,
                    null,
                    networkType,
                    scope,
                    ValidationState.lastSyncDate
                )
                libraryCallback.onError(
                    ErrorResponseFactory.fromCode(ValidationError.VALIDATION_TOO_MANY_PASSENGERS.code)
                )
            }
        } catch (ex: Exception) {
            // Any exception sends the global unknown error with the exception attached and is then
            // reported. Unlike a refusal, this path does not call TicketValidation.validate.
            libraryCallback.onError(
                ErrorResponseFactory.fromCodeException(ValidationError.VALIDATION_GLOBAL_UNKNOWN_ERROR.code, ex)
            )
            ErrorUtils.reportException(ex)
        }
    }
}
