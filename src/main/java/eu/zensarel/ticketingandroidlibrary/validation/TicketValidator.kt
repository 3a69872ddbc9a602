/*
 * Checks a scanned ticket against the stored event session, its tariff and its journey counter,
 * then passes an accepted ticket to TicketValidator3 as a connection. The checks run in a fixed
 * order: event lookup, session, tariff, counter, journey-number gap, start and end of the
 * connection window, and, on the TEC network only, line and zone limits. Each failed check first
 * calls TicketValidation.validate with "R" and a code string for that check, then reports an error
 * code to the observer and returns, so no later check runs. Checks that pass may change the
 * session and counter in memory, and these are saved before the handoff.
 */
package eu.zensarel.ticketingandroidlibrary.validation

import eu.zensarel.ticketingandroidlibrary.addonkeys.SdkPreferences
import eu.zensarel.ticketingandroidlibrary.contract.Contract2
import eu.zensarel.ticketingandroidlibrary.contract.ContractSubscriptionChecker.Companion.isSubscriptionContract
import eu.zensarel.ticketingandroidlibrary.counter.CounterJourneys
import eu.zensarel.ticketingandroidlibrary.database3.DatabaseManager
import eu.zensarel.ticketingandroidlibrary.date.NetworkType2
import eu.zensarel.ticketingandroidlibrary.decoding.DecodedQRData
import eu.zensarel.ticketingandroidlibrary.helpers.ErrorResponseFactory
import eu.zensarel.ticketingandroidlibrary.helpers.ValidationError
import eu.zensarel.ticketingandroidlibrary.library.entities.shared.LibraryCallback
import eu.zensarel.ticketingandroidlibrary.securestorage.SecurePreferences
import eu.zensarel.ticketingandroidlibrary.tariff2.isLineAuthorized
import eu.zensarel.ticketingandroidlibrary.tariff2.isLineForbidden
import eu.zensarel.ticketingandroidlibrary.tariff2.isZoneAuthorized
import eu.zensarel.ticketingandroidlibrary.tariff2.isZoneForbidden
import eu.zensarel.ticketingandroidlibrary.time.DataConverter
import eu.zensarel.ticketingandroidlibrary.time.ErrorUtils
import eu.zensarel.ticketingandroidlibrary.library.entities.shared.ErrorResponse
import eu.zensarel.ticketingandroidlibrary.shared.validation.addons.ValidationResponse
import kotlinx.coroutines.CoroutineScope
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * Holds no state of its own. It reads the shared ValidationState.lastSyncDate and
 * TicketCreationLauncher.lotConfig, so their values at call time affect every branch.
 */
object TicketValidator {
    /**
     * A ticket that passes every check gets no callback here; the observer is passed on to
     * TicketValidator3, which delivers the result. journeyNumber is compared with the session's
     * totalJourneys to find skipped journeys. A null qrData skips the line and zone checks and
     * makes the time checks fall back to the last sync date.
     */
    suspend fun validate(
        networkType: Int,
        qrData: DecodedQRData?,
        tariffId: String,
        journeyNumber: Int,
        orderContract: Contract2,
        contractSerialNumber: String,
        observer: LibraryCallback<ValidationResponse, ErrorResponse>,
        scope: CoroutineScope,
        preferences: SecurePreferences,
        databaseManager: DatabaseManager,
    ) {
        // Declared outside the try so the catch block can reach it. It is assigned the observer
        // before any call that can throw.
        var clientCallback: LibraryCallback<ValidationResponse, ErrorResponse>? = null
        try {
            clientCallback = observer
            // The event is keyed by the tariff id together with the contract serial number. A null
            // result means nothing is stored for that pair, and the ticket is rejected at once.
            val event = databaseManager.getEventDataRepository().eventDataRepositoryInterface.getContractByTariffAndSerial(tariffId, contractSerialNumber)
            if (event == null) {
                clientCallback = observer
                // Only this branch passes TicketCreationLauncher.lotConfig where the other
                // branches pass qrData. It also sends an empty tariff id with code "102".
                TicketValidation.validate(
                    preferences,
                    databaseManager,
                    TicketCreationLauncher.lotConfig,
                    SdkPreferences.getCurrentSdkServiceId(),
                    "",
                    "R",
                    "102",
                    orderContract,
                    null,
                    networkType,
                    scope,
                    ValidationState.lastSyncDate
                )
                // Error 12 is also what a missing session reports, so the observer cannot tell
                // these two cases apart.
                observer.onError(
                    ErrorResponseFactory.fromCodeException(12, null).also {
                        ValidationError.VALIDATION_QR_CODE_INCORRECT
                    }
                )
                return
            }
            // The session supplies totalJourneys and the first date and time stamps that the gap
            // and time checks below depend on.
            val session = event.session
            if (session == null) {
                clientCallback = observer
                // Sends the same "102" code as the missing-event case, but here the real qrData
                // and tariffId are passed.
                TicketValidation.validate(
                    preferences,
                    databaseManager,
                    qrData,
                    SdkPreferences.getCurrentSdkServiceId(),
                    tariffId,
                    "R",
                    "102",
                    orderContract,
                    null,
                    networkType,
                    scope,
                    ValidationState.lastSyncDate
                )
                observer.onError(
                    ErrorResponseFactory.fromCodeException(12, null).also {
                        ValidationError.VALIDATION_QR_CODE_INCORRECT
                    }
                )
                return
            }

            // The tariff is looked up by the contract's tariff provider together with tariffId.
            // Its connectionDuration and its line and zone lists drive the checks further down.
            val tariff = databaseManager.getTariffRepository().getTariff(orderContract.contractTariffProvider, tariffId)

            if (tariff == null) {
                clientCallback = observer
                // Sends an empty tariff id with code "62", then reports error 27.
                TicketValidation.validate(
                    preferences,
                    databaseManager,
                    qrData,
                    SdkPreferences.getCurrentSdkServiceId(),
                    "",
                    "R",
                    "62",
                    orderContract,
                    null,
                    networkType,
                    scope,
                    ValidationState.lastSyncDate
                )
                observer.onError(
                    ErrorResponseFactory.fromCodeException(27, null).also {
                        ValidationError.VALIDATION_QR_CODE_INCORRECT
                    }
                )
                return
            }

            // The event's repository is the counter that is later saved through the counter
            // repository when the ticket is accepted.
            val counter = event.repository
            if (counter == null) {
                clientCallback = observer
                // Code "125" with error 25. The catch block also reports code 25.
                TicketValidation.validate(
                    preferences,
                    databaseManager,
                    qrData,
                    SdkPreferences.getCurrentSdkServiceId(),
                    tariffId,
                    "R",
                    "125",
                    orderContract,
                    null,
                    networkType,
                    scope,
                    ValidationState.lastSyncDate
                )
                observer.onError(
                    ErrorResponseFactory.fromCodeException(25, null).also {
                        ValidationError.VALIDATION_QR_CODE_INCORRECT
                    }
                )
                return
            }


            // A counter with no journeys is treated as having 0. This default is only attached to
            // the counter if the gap branch writes it back, and with 0 journeys any gap is
            // rejected.
            val counterJourneys = counter.journeys ?: run {
                clientCallback = observer
                CounterJourneys(0)
            }
            clientCallback = observer
            // Subscription contracts skip the gap check entirely. They are also not counted
            // against the counter when saving on the TEC network and on other networks.
            val isSubscription = orderContract.isSubscriptionContract(databaseManager)
            clientCallback = observer
            // The next journey in sequence is totalJourneys + 1, and only a higher number counts
            // as a gap. Example: with totalJourneys 3, journeyNumber 4 has no gap, while
            // journeyNumber 7 skips journeys 4, 5 and 6.
            if (!isSubscription && (journeyNumber > session.totalJourneys + 1)) {
                // maxPassengers only decides whether nextMax is compared at all. When it is 0 or
                // less, the contract limit test is skipped.
                val maxPassengers = orderContract.contractPassengersMax
                val nextMax = orderContract.nextPassengersMax

                // Reject when the contract limit or the remaining counter journeys don't cover the skipped journeys
                if (maxPassengers > 0 && nextMax < journeyNumber || counterJourneys.journeysNumber == 0 || (journeyNumber - (session.totalJourneys + 1) > (counterJourneys.journeysNumber))) {
                    clientCallback = observer
                    // && binds tighter than ||, so the contract test is (maxPassengers > 0 &&
                    // nextMax < journeyNumber). Example: totalJourneys 3 and journeyNumber 7 give
                    // a gap of 3, which a counter holding 2 journeys rejects and one holding 3
                    // accepts. This branch sends code "34" and reports error 24.
                    TicketValidation.validate(
                        preferences,
                        databaseManager,
                        qrData,
                        SdkPreferences.getCurrentSdkServiceId(),
                        tariffId,
                        "R",
                        "34",
                        orderContract,
                        null,
                        networkType,
                        scope,
                        ValidationState.lastSyncDate
                    )
                    observer.onError(
                        ErrorResponseFactory.fromCodeException(24, null).also {
                            ValidationError.VALIDATION_QR_CODE_INCORRECT
                        }
                    )
                    return
                }

                // This is the number of skipped journeys. Example: 7 - (3 + 1) = 3.
                val journeysToAccountFor = journeyNumber - (session.totalJourneys + 1)
                // The skipped journeys are charged to the counter. Example: 5 - 3 leaves 2. The
                // rejection test above guarantees the gap is no larger than journeysNumber, so the
                // result cannot go below 0.
                counterJourneys.journeysNumber = counterJourneys.journeysNumber - journeysToAccountFor
                // Writing the object back matters when counter.journeys was null and the default
                // CounterJourneys was created above.
                counterJourneys.let { counter.journeys = it }
                // Setting totalJourneys to journeyNumber - 1 (6 in the example) makes the current
                // journey the next in sequence. The change stays in memory until storeEvent saves
                // the session.
                session.totalJourneys = journeyNumber - 1

            }
            clientCallback = observer
            // The date stamp and time stamp strings are joined before parsing, so together they
            // must form one string that parseDateSafe accepts.
            val eventStartTime =
                DataConverter.parseDateSafe(session.eventDataFirstDateStamp + session.eventDataFirstTimeStamp)
            // Without QR data, ValidationState.lastSyncDate stands in for the scan time in both time
            // checks.
            val qrDateTime: Date = qrData?.let {
                clientCallback = observer
                // When QR data is present, its own date and hour is the scan time.
                it.getDateAndHour()
            } ?: run { clientCallback = observer; ValidationState.lastSyncDate ?: Date() }
            clientCallback = observer
            // A scan before the event's first stamp is rejected with code "103" and error 13.
            if (qrDateTime.before(eventStartTime)) {
                clientCallback = observer
                TicketValidation.validate(
                    preferences,
                    databaseManager,
                    qrData,
                    SdkPreferences.getCurrentSdkServiceId(),
                    tariffId,
                    "R",
                    "103",
                    orderContract,
                    null,
                    networkType,
                    scope,
                    ValidationState.lastSyncDate
                )
                observer.onError(
                    ErrorResponseFactory.fromCodeException(13, null).also {
                        ValidationError.VALIDATION_QR_CODE_INCORRECT
                    }
                )
                return
            }
            // The window closes connectionDuration minutes after the event start. Example: a start
            // at 10:00 with a duration of 60 gives 11:00.
            val eventEndTime = Date(
                eventStartTime.time + TimeUnit.MINUTES.toMillis(
                    tariff.connectionDuration.toLong()
                )
            )
            clientCallback = observer
            // This time is derived the same way as qrDateTime. Without QR data or a last sync
            // date, Date() is read again here, so it can be slightly later than the time used in
            // the start check.
            val checkEndTime = qrData?.getDateAndHour()
                ?: run { clientCallback = observer; ValidationState.lastSyncDate ?: Date() }
            clientCallback = observer
            // after() is strict, so a scan exactly at the end time still passes. In the example,
            // 11:00 passes and 11:01 is rejected with code "41" and error 26.
            if (checkEndTime.after(eventEndTime)) {
                clientCallback = observer

                TicketValidation.validate(
                    preferences,
                    databaseManager,
                    qrData,
                    SdkPreferences.getCurrentSdkServiceId(),
                    tariffId,
                    "R",
                    "41",
                    orderContract,
                    null,
                    networkType,
                    scope,
                    ValidationState.lastSyncDate
                )
                observer.onError(
                    ErrorResponseFactory.fromCodeException(26, null).also {
                        ValidationError.VALIDATION_QR_CODE_INCORRECT
                    }
                )
                return
            }

            // Line and zone limits are only enforced on the TEC network. Every other network goes
            // straight to saving.
            when (networkType) {

                // Line and zone checks need QR data and are skipped during a free period. The
                // counter and session are saved afterwards either way.
                NetworkType2.TEC_NETWORK.code -> {
                    clientCallback = observer
                    if (qrData != null) {
                        if (!qrData.freePeriod) {
                            val authorizedLines = tariff.authorizedLines
                            // A null or empty authorized list places no limit on lines. The line
                            // number is compared as a string.
                            if (!authorizedLines.isNullOrEmpty() && !tariff.isLineAuthorized(qrData.numberLine.toString())
                            ) {
                                clientCallback = observer

                                // Failing the authorized-line list and hitting the forbidden-line
                                // list both send code "6" and report error 20.
                                TicketValidation.validate(
                                    preferences,
                                    databaseManager,
                                    qrData,
                                    SdkPreferences.getCurrentSdkServiceId(),
                                    tariffId,
                                    "R",
                                    "6",
                                    orderContract,
                                    null,
                                    networkType,
                                    scope,
                                    ValidationState.lastSyncDate
                                )
                                observer.onError(
                                    ErrorResponseFactory.fromCodeException(20, null).also {
                                        ValidationError.VALIDATION_QR_CODE_INCORRECT
                                    }
                                )
                                return
                            }
                            val forbiddenLines = tariff.forbiddenLines
                            // A null or empty forbidden list forbids no line.
                            if (!forbiddenLines.isNullOrEmpty() && tariff.isLineForbidden(qrData.numberLine.toString())
                            ) {
                                clientCallback = observer

                                TicketValidation.validate(
                                    preferences,
                                    databaseManager,
                                    qrData,
                                    SdkPreferences.getCurrentSdkServiceId(),
                                    tariffId,
                                    "R",
                                    "6",
                                    orderContract,
                                    null,
                                    networkType,
                                    scope,
                                    ValidationState.lastSyncDate
                                )
                                observer.onError(
                                    ErrorResponseFactory.fromCodeException(20, null).also {
                                        ValidationError.VALIDATION_QR_CODE_INCORRECT
                                    }
                                )
                                return
                            }
                            // Zone limits apply only to tariffs of type 8 or 11. Other tariff
                            // types pass after the line checks.
                            if (tariff.type == 8 || tariff.type == 11) {
                                val authorizedZones = tariff.authorizedZones
                                // The QR zone number is trimmed before it is compared.
                                if (!authorizedZones.isNullOrEmpty() && !tariff.isZoneAuthorized(qrData.getZoneNumber().trim())
                                ) {
                                    clientCallback = observer

                                    // Failing the authorized-zone list and hitting the
                                    // forbidden-zone list both send code "10" and report error 21.
                                    TicketValidation.validate(
                                        preferences,
                                        databaseManager,
                                        qrData,
                                        SdkPreferences.getCurrentSdkServiceId(),
                                        tariffId,
                                        "R",
                                        "10",
                                        orderContract,
                                        null,
                                        networkType,
                                        scope,
                                        ValidationState.lastSyncDate
                                    )
                                    observer.onError(
                                        ErrorResponseFactory.fromCodeException(21, null).also {
                                            ValidationError.VALIDATION_QR_CODE_INCORRECT
                                        }
                                    )
                                    return
                                }
                                val forbiddenZones = tariff.forbiddenZones
                                if (!forbiddenZones.isNullOrEmpty() && tariff.isZoneForbidden(qrData.getZoneNumber().trim())
                                ) {
                                    clientCallback = observer

                                    TicketValidation.validate(
                                        preferences,
                                        databaseManager,
                                        qrData,
                                        SdkPreferences.getCurrentSdkServiceId(),
                                        tariffId,
                                        "R",
                                        "10",
                                        orderContract,
                                        null,
                                        networkType,
                                        scope,
                                        ValidationState.lastSyncDate
                                    )
                                    observer.onError(
                                        ErrorResponseFactory.fromCodeException(21, null).also {
                                            ValidationError.VALIDATION_QR_CODE_INCORRECT
                                        }
                                    )
                                    return
                                }
                            }
                        }
                    }
                    // freePeriod is a non-null Boolean, so qrData?.freePeriod == null holds only
                    // when qrData is null. The counter is saved for non-subscription contracts
                    // unless QR data marks a free period.
                    if (!orderContract.isSubscriptionContract(databaseManager) && (qrData != null && !qrData.freePeriod || (qrData?.freePeriod == null))
                    ) {
                        // This saves the counter along with any journeys charged by the gap
                        // branch.
                        databaseManager.getCounterRepository().insertCounter(counter)
                    }
                    // The session is saved in both branches, carrying any totalJourneys change
                    // from the gap branch.
                    databaseManager.getEventDataRepository().storeEvent(session)
                }
                else -> {
                    clientCallback = observer
                    // Outside TEC the free-period flag is not consulted; only a subscription
                    // contract keeps the counter from being saved.
                    if (!orderContract.isSubscriptionContract(databaseManager)
                    ) {
                        clientCallback = observer
                        databaseManager.getCounterRepository().insertCounter(counter)
                    }
                    clientCallback = observer

                    databaseManager.getEventDataRepository().storeEvent(session)

                }
            }

            // Continues as a CONNECTION. When no transport file is stored, 0 is passed as its
            // service id.
            TicketValidator3.validateTicket(
                scope, networkType,
                session,
                qrData,
                journeyNumber,
                orderContract,
                ClimbType.CONNECTION,
                databaseManager.getTransportRepository().findCurrentFile()?.let { card ->
                    clientCallback = observer
                    // The service id of the current transport file goes to the connection
                    // validation.
                    card.serviceId
                } ?: 0,
                preferences,
                databaseManager,
                observer
            )
        } catch (e: Exception) {
            ValidationError.VALIDATION_QR_CODE_INCORRECT
            // Any exception from the lookups, saves or TicketValidator3 is passed to the error
            // factory with code 25, then logged.
            clientCallback?.onError(ErrorResponseFactory.fromCodeException(25, e))
            ErrorUtils.logException(e)
        }
    }

}
