/*
 * Builds a ValidationEvent for one scanned QR ticket, stores it, and then either accepts it
 * locally or sends it to a network add-on validator before telling the client the result through a
 * LibraryCallback. validateTicket is the entry point. It fills the event from the previous event
 * in the chain, the decoded QR data, the contract and the catalog tariff, works out the origin and
 * destination stops, saves the event, and then branches on the network id. For STIB, SNCB and De
 * Lijn it refreshes the room key and calls the add-on. On refusal it calls RollbackHelper, records
 * a refused TicketValidation and relays the error. On success recordValidation restamps the event
 * with the activation time, then an accepted TicketValidation is recorded and the success is
 * relayed. ValidationState supplies the last sync date and pass public key that are read
 * throughout.
 */
package eu.zensarel.ticketingandroidlibrary.validation

import eu.zensarel.ticketingandroidlibrary.contract.Contract2
import eu.zensarel.ticketingandroidlibrary.contract.ContractSubscriptionChecker.Companion.isSubscriptionContract
import eu.zensarel.ticketingandroidlibrary.addonkeys.SdkPreferences
import eu.zensarel.ticketingandroidlibrary.database3.DatabaseManager
import eu.zensarel.ticketingandroidlibrary.database3.RollbackHelper
import eu.zensarel.ticketingandroidlibrary.date.NetworkType2
import eu.zensarel.ticketingandroidlibrary.decoding.DecodedQRData
import eu.zensarel.ticketingandroidlibrary.events.ValidationEvent
import eu.zensarel.ticketingandroidlibrary.helpers.ErrorResponseFactory
import eu.zensarel.ticketingandroidlibrary.helpers.ValidationError
import eu.zensarel.ticketingandroidlibrary.helpers.ErrorDetail
import eu.zensarel.ticketingandroidlibrary.library.entities.shared.ErrorResponse
import eu.zensarel.ticketingandroidlibrary.library.entities.shared.LibraryCallback
import eu.zensarel.ticketingandroidlibrary.roomupdate.RoomKeyUpdater
import eu.zensarel.ticketingandroidlibrary.securestorage.SecurePreferences
import eu.zensarel.ticketingandroidlibrary.shared.validation.addons.ValidationResponse
import eu.zensarel.ticketingandroidlibrary.time.DateFormatter
import eu.zensarel.ticketingandroidlibrary.time.ErrorUtils
import eu.zensarel.ticketingandroidlibrary.time.NumberFormatter
import eu.zensarel.ticketingandroidlibrary.validation2.DateTimeResponse
import eu.zensarel.ticketingandroidlibrary.validation2.ValidationRecord
import eu.zensarel.ticketingandroidlibrary.validation2.TicketValidator as Validation2TicketValidator
import eu.zensarel.ticketingandroidlibrary.validation2.TicketValidator2 as Validation2TicketValidator2
import eu.zensarel.ticketingandroidlibrary.validation2.TicketValidator3 as Validation2TicketValidator3
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import java.util.Date

/**
 * Validates tickets against a transport network and manages the validation process.
 *
 * Network-specific add-on validation is delegated for:
 * - STIB
 * - SNCB
 * - De Lijn
 *
 * Every other network is accepted locally.
 */
object TicketValidator3 {

    /**
     * Relays a successful add-on response to the client.
     *
     * @param externalCallback Client callback to notify of success
     * @param dateTimeResponse Response containing activation data
     */
    @JvmStatic
    fun relayFirstSuccess(
        externalCallback: LibraryCallback<ValidationResponse, ErrorResponse>,
        dateTimeResponse: DateTimeResponse
    ) {
        // The sequence number comes from the activation when there is one. A response without an
        // activation still reports success, carrying a null sequence number. Used on the STIB
        // success path of validateTicket.
        externalCallback.onSuccess(
            ValidationResponse(
                dateTimeResponse.activation?.sequenceNumber
            )
        )
    }

    /**
     * Relays a failed add-on response to the client.
     *
     * @param externalCallback Client callback to notify of error
     * @param dateTimeResponse Response containing error data
     */
    @JvmStatic
    fun relayFirstError(
        externalCallback: LibraryCallback<ValidationResponse, ErrorResponse>,
        dateTimeResponse: DateTimeResponse
    ) {
        // The add-on's error object goes to the client as it is, with no code mapping. Used on the
        // STIB refusal path, after validateTicket has tried to record the refusal.
        externalCallback.onError(dateTimeResponse.error)
    }

    /**
     * Relays a successful add-on response to the client.
     *
     * @param externalCallback Client callback to notify of success
     * @param dateTimeResponse Response containing activation data
     */
    @JvmStatic
    fun relaySecondSuccess(
        externalCallback: LibraryCallback<ValidationResponse, ErrorResponse>,
        dateTimeResponse: DateTimeResponse
    ) {
        // Same mapping as relayFirstSuccess, with a null sequence number when there is no
        // activation. Used on the SNCB success path of validateTicket.
        externalCallback.onSuccess(
            ValidationResponse(
                dateTimeResponse.activation?.sequenceNumber
            )
        )
    }

    /**
     * Relays a failed add-on response to the client.
     *
     * @param externalCallback Client callback to notify of error
     * @param dateTimeResponse Response containing error data
     */
    @JvmStatic
    fun relaySecondError(
        externalCallback: LibraryCallback<ValidationResponse, ErrorResponse>,
        dateTimeResponse: DateTimeResponse
    ) {
        // Forwards the add-on error as it is. Used on the SNCB refusal path of validateTicket.
        externalCallback.onError(dateTimeResponse.error)
    }

    /**
     * Relays a successful add-on response to the client.
     *
     * @param externalCallback Client callback to notify of success
     * @param dateTimeResponse Response containing activation data
     */
    @JvmStatic
    fun relayThirdSuccess(
        externalCallback: LibraryCallback<ValidationResponse, ErrorResponse>,
        dateTimeResponse: DateTimeResponse
    ) {
        // Same mapping as the other success relays. Used on the De Lijn success path of
        // validateTicket.
        externalCallback.onSuccess(
            ValidationResponse(
                dateTimeResponse.activation?.sequenceNumber
            )
        )
    }

    /**
     * Relays a failed add-on response to the client.
     *
     * @param externalCallback Client callback to notify of error
     * @param dateTimeResponse Response containing error data
     */
    @JvmStatic
    fun reportError(
        externalCallback: LibraryCallback<ValidationResponse, ErrorResponse>,
        dateTimeResponse: DateTimeResponse
    ) {
        // Forwards the add-on error as it is. Used on the De Lijn refusal path of validateTicket.
        externalCallback.onError(dateTimeResponse.error)
    }

    /**
     * Handles empty success response.
     *
     * @param externalCallback Client callback to notify of success
     */
    @JvmStatic
    fun reportEmptySuccess(externalCallback: LibraryCallback<ValidationResponse, ErrorResponse>) {
        // Used for networks that have no add-on call, where there is no activation, so the client
        // gets a success whose sequence number is null.
        externalCallback.onSuccess(
            ValidationResponse(null)
        )
    }

    /**
     * Records validation event data based on validation type.
     *
     * Handles different validation types:
     * - FIRST_CLIMB: stamps both the event and the first-validation dates
     * - CONNECTION: stamps the event date only
     *
     * @param addOnCallFunctionExecutionResponse Response containing activation data
     * @param validationKind Type of validation being performed
     * @param eventData Event data to be recorded
     * @param roomManagerStrongReference Database manager for storing event data
     */
    @JvmStatic
    fun recordValidation(
        addOnCallFunctionExecutionResponse: DateTimeResponse,
        validationKind: ClimbType,
        eventData: ValidationEvent,
        roomManagerStrongReference: DatabaseManager
    ) {
        // Failures in this method are only logged. This includes the NullPointerException thrown
        // by activation!! when the add-on returned no activation. validateTicket therefore still
        // records an accepted validation and relays success afterwards.
        try {
            // Only FIRST_CLIMB and CONNECTION restamp the event. Any other kind leaves it exactly
            // as validateTicket saved it before the add-on call.
            when (validationKind) {
                ClimbType.FIRST_CLIMB -> {
                    // A first climb opens a chain, so its first-validation stamps equal the
                    // activation time. Time stamps are written as date-times: every reader parses them
                    // as dates (QrTimeChecker, TicketCodeGenerator) and takes their Paris time of day.
                    eventData.eventDateStamp =
                        DateFormatter.formatIsoGmt(addOnCallFunctionExecutionResponse.activation!!.activationDateAndTime)
                    eventData.eventTimeStamp =
                        DateFormatter.formatIsoGmt(addOnCallFunctionExecutionResponse.activation!!.activationDateAndTime)
                    eventData.eventDataFirstDateStamp =
                        DateFormatter.formatIsoGmt(addOnCallFunctionExecutionResponse.activation!!.activationDateAndTime)
                    eventData.eventDataFirstTimeStamp =
                        DateFormatter.formatIsoGmt(addOnCallFunctionExecutionResponse.activation!!.activationDateAndTime)
                    // validateTicket already saved this event once, before the add-on call. This
                    // second save writes it again with the stamps replaced by the activation
                    // instant.
                    roomManagerStrongReference.getEventDataRepository().saveEvent(eventData)
                }

                // A connection continues an existing chain. Only its own event stamps move to the
                // activation time, and its first-validation stamps keep the values validateTicket
                // inherited from the previous event.
                ClimbType.CONNECTION -> {
                    eventData.eventDateStamp =
                        DateFormatter.formatIsoGmt(addOnCallFunctionExecutionResponse.activation!!.activationDateAndTime)
                    eventData.eventTimeStamp =
                        DateFormatter.formatIsoGmt(addOnCallFunctionExecutionResponse.activation!!.activationDateAndTime)
                    roomManagerStrongReference.getEventDataRepository().saveEvent(eventData)
                }

                else -> {
                    // Other validation kinds are not recorded here
                }
            }
        } catch (e: Exception) {
            // The exception stops here. The caller gets no signal that the restamp or the save
            // failed.
            ErrorUtils.logException(e)
        }
    }

    /**
     * Validates a QR ticket against the transport network system.
     *
     * This method builds the validation event from the previous event, the decoded
     * QR data and the contract, stores it, and then runs the network-specific
     * validation before reporting the result through the callback.
     *
     * @param coroutineScope Scope handed to the network validators
     * @param networkId ID of the transport network
     * @param previousEvent Previous validation event if applicable
     * @param dataQrDecoder Decoded QR data from the ticket
     * @param tariffsCount Total number of tariffs to be processed
     * @param contract Contract containing tariff information
     * @param climbType Type of validation being performed
     * @param currentTariffNumber Current tariff being processed
     * @param securePreferences Secure storage for sensitive data
     * @param roomManagerStrongReference Database manager for storing event data
     * @param localLibraryCallback Callback for validation results
     */
    suspend fun validateTicket(
        coroutineScope: CoroutineScope,
        networkId: Int,
        previousEvent: ValidationEvent?,
        dataQrDecoder: DecodedQRData?,
        tariffsCount: Int,
        contract: Contract2,
        climbType: ClimbType,
        currentTariffNumber: Int,
        securePreferences: SecurePreferences,
        roomManagerStrongReference: DatabaseManager,
        localLibraryCallback: LibraryCallback<ValidationResponse, ErrorResponse>
    ) {
        // Any exception from building the event, resolving the stops, saving, or the add-on and
        // record calls ends in the outer catch. That catch sends a global unknown error to the
        // callback, while coroutine cancellation is rethrown.
        try {
            // A fresh event is built on every call. Fields that are not assigned below keep
            // whatever ValidationEvent() gives them.
            val localValidationEventData = ValidationEvent()

            // Preparation of the validation record
            localValidationEventData.eventId = contract.counterId

            // Both chain pointers come from the previous event, so every event in a chain points
            // at the same first contract. Without a previous event, the current contract id starts
            // the chain.
            localValidationEventData.linkedTransportId =
                previousEvent?.linkedTransportId ?: contract.contractId
            localValidationEventData.contractPointer =
                previousEvent?.contractPointer ?: contract.contractId

            // The climb type's id is stored as the event code, which is how later readers can tell
            // a first climb from a connection.
            localValidationEventData.eventCode = climbType.id

            // The time source falls back in this order: the QR code's own date and hour, then the
            // last sync date held in ValidationState, then the device clock.
            localValidationEventData.eventDateStamp = DateFormatter.formatIsoGmt(
                dataQrDecoder?.getDateAndHour() ?: ValidationState.lastSyncDate ?: Date()
            )
            localValidationEventData.eventTimeStamp = DateFormatter.formatIsoGmt(
                dataQrDecoder?.getDateAndHour() ?: ValidationState.lastSyncDate ?: Date()
            )

            localValidationEventData.networkId = networkId
            // With no decoded QR data the provider defaults to 0. The transport type and
            // circumstance default to an empty string and 0 unless a previous event supplies them.
            localValidationEventData.serviceProvider =
                dataQrDecoder?.providerNumber ?: 0
            localValidationEventData.eventTypeTransport =
                previousEvent?.eventTypeTransport ?: ""
            localValidationEventData.typeCircumstance =
                previousEvent?.typeCircumstance ?: 0
            localValidationEventData.priceAmount =
                contract.contractPriceAmount

            // A connection with a previous event keeps that event's journey count. A first climb,
            // or any event without a previous event, derives the count from the tariff count: for
            // example, tariffsCount 3 gives 2.
            localValidationEventData.totalJourneys = if (
                climbType != ClimbType.FIRST_CLIMB && previousEvent != null
            ) {
                previousEvent.totalJourneys
            } else {
                tariffsCount - 1
            }

            localValidationEventData.eventJourneyRun =
                dataQrDecoder?.qrData ?: ""
            // The device id joins four parts: the provider number formatted at width 3, the
            // vehicle id at width 8, one character that is "1" only when communicateGround is
            // true, and a constant tail. With no decoded data, both numbers are formatted from 0
            // and the flag is "0".
            localValidationEventData.eventDeviceId =
                NumberFormatter.toFixedWidth(dataQrDecoder?.providerNumber ?: 0, 3) +
                    NumberFormatter.toFixedWidth(dataQrDecoder?.vehicleId ?: 0, 8) +
                    (if (dataQrDecoder?.communicateGround == true) "1" else "0") +
                    "01TW000000000000008"
            // This compares ids rather than enum values. A first climb stores null, and any other
            // kind stores tariffsCount - 1: for example, 4 tariffs give 3.
            localValidationEventData.interchangePassengers =
                if (climbType.id == ClimbType.FIRST_CLIMB.id) null
                else tariffsCount - 1

            // The first-validation stamps are taken from the previous event's own event stamps,
            // not from its first-validation stamps. With no previous event they fall back to the
            // same source as the current stamps.
            localValidationEventData.eventDataFirstDateStamp =
                previousEvent?.eventDateStamp ?: DateFormatter.formatIsoGmt(
                    dataQrDecoder?.getDateAndHour() ?: ValidationState.lastSyncDate ?: Date()
                )
            localValidationEventData.eventDataFirstTimeStamp =
                previousEvent?.eventTimeStamp ?: DateFormatter.formatIsoGmt(
                    dataQrDecoder?.getDateAndHour() ?: ValidationState.lastSyncDate ?: Date()
                )

            // Combines the two stamps into the first date-time given to every add-on
            // ValidationRecord below. When both stamps were built from the same fallback, they
            // hold the same instant.
            val date =
                QrTimeChecker.combineDateTime(
                    localValidationEventData.eventDateStamp,
                    localValidationEventData.eventTimeStamp
                )

            // Looked up by tariff provider and tariff id. The result feeds the zone rule and the
            // stop-chain test, and it is passed to the STIB add-on.
            val currentTariff = roomManagerStrongReference.getTariffRepository().getTariff(
                contract.contractTariffProvider,
                contract.contractTariffId,
            )

            // This is null when the product is not in the catalog. The zone check below then
            // refuses contracts that lack a valid subscription.
            // The tariff's authorized zones stand for the product's zone rule: their number is the
            // most zones a trip may cross.
            val zoneRule = currentTariff?.authorizedZones?.split(';')?.filter { it.isNotBlank() }

            // Origin and destination stops: tariff types 21 and 22 follow the stop chain
            var stopsResolved = false
            // Only tariff types 21 and 22 with decoded QR data take the stop-chain path.
            // Everything else falls through to the simpler block guarded by stopsResolved.
            if (currentTariff != null &&
                (currentTariff.type == 21 || currentTariff.type == 22) &&
                dataQrDecoder != null
            ) {
                // The scanned zone becomes the origin when this is not a connection, when there is
                // no previous event, or when the previous event has no origin.
                // hasDataFirstLocation is compared with true, so a null answer counts as no
                // origin.
                if (climbType != ClimbType.CONNECTION ||
                    previousEvent == null || previousEvent.hasDataFirstLocation() != true
                ) {
                    localValidationEventData.eventDataFirstLocation = dataQrDecoder.getZoneNumber().toString()
                } else if (previousEvent.eventDataFirstLocation == dataQrDecoder.getZoneNumber().toString() ||
                    previousEvent.eventDestination == dataQrDecoder.getZoneNumber().toString()
                ) {
                    // Scanning again at the chain's origin or at its known destination leaves both
                    // ends of the chain unchanged.
                    localValidationEventData.eventDataFirstLocation = previousEvent.eventDataFirstLocation
                    localValidationEventData.eventDestination = previousEvent.eventDestination
                } else {
                    // stopId is parsed leniently. A non-numeric id gives null, which is not 0, so
                    // it goes on to the connectivity check below as stop 0. That check calls
                    // previousEvent.eventDataFirstLocation.toInt(), which throws on a non-numeric origin, and
                    // the outer catch turns that into the global error callback.
                    val stopNumber = dataQrDecoder.getZoneNumber().toIntOrNull()
                    // Stop 0 never extends the chain through the adjacency test. It becomes the
                    // destination only when none is set yet; otherwise both ends are copied from
                    // the previous event.
                    if (stopNumber == 0) {
                        if (!previousEvent.hasDestination()) {
                            localValidationEventData.eventDataFirstLocation = previousEvent.eventDataFirstLocation
                            localValidationEventData.eventDestination = dataQrDecoder.getZoneNumber().toString()
                        } else {
                            localValidationEventData.eventDataFirstLocation = previousEvent.eventDataFirstLocation
                            localValidationEventData.eventDestination = previousEvent.eventDestination
                        }
                    } else if (!previousEvent.hasDestination() &&
                        roomManagerStrongReference.getDataRepository().isAdjacent(
                            stopNumber ?: 0,
                            previousEvent.eventDataFirstLocation.toInt()
                        )
                    ) {
                        // The scanned stop becomes the destination only when none is set yet and
                        // the data repository reports it adjacent to the chain's origin.
                        localValidationEventData.eventDataFirstLocation = previousEvent.eventDataFirstLocation
                        localValidationEventData.eventDestination = dataQrDecoder.getZoneNumber().toString()
                    } else {
                        // Stop outside the known chain: check the zone rights before going on
                        if (!contract.isSubscriptionContract(roomManagerStrongReference)) {
                            // Refused when there is no catalog rule, the rule is empty, or more
                            // tariffs are in play than zones allowed. For example, authorizedZones
                            // "1;2;;3" splits into four parts and the blank one is dropped,
                            // leaving 3 zones. tariffsCount 4 is then refused, while tariffsCount
                            // 3 passes.
                            if (zoneRule == null || zoneRule.size == 0 || tariffsCount > zoneRule.size) {
                                // The rollback runs before the refusal is recorded. This refusal
                                // uses the service id from SdkPreferences rather than
                                // currentTariffNumber, and the zone error detail as its
                                // description.
                                RollbackHelper.restoreFromPreferences(roomManagerStrongReference)
                                TicketValidation.validate(
                                    securePreferences = securePreferences,
                                    databaseManager = roomManagerStrongReference,
                                    decodedQrData = dataQrDecoder,
                                    serviceId = SdkPreferences.currentSdkServiceId,
                                    tariffId = contract.contractTariffId,
                                    authenticationResultResponse = RequestStatus.REFUSED.code,
                                    authenticationResultDescription = ErrorDetail.UNAUTHORIZED_ZONE.code,
                                    contractDataUniverse = contract,
                                    qrValidateRequest = localValidationEventData,
                                    networkType = networkId,
                                    scope = coroutineScope,
                                    lastSyncDate = ValidationState.lastSyncDate
                                )
                                // The client gets the zone error code, and the return below leaves
                                // localValidationEventData unsaved.
                                localLibraryCallback.onError(
                                    ErrorResponseFactory.fromCode(
                                        ValidationError.VALIDATION_UNAUTORIZED_ZONE.code
                                    )
                                )
                                return
                            }
                        }
                        // Stops outside the chain that pass the zone test, or that belong to a
                        // subscription, are handed to TicketValidator.validate along with the same
                        // callback. This method then returns without saving its own event and
                        // sends nothing more to the callback.
                        RollbackHelper.restoreFromPreferences(roomManagerStrongReference)
                        TicketValidator.validate(
                            networkId,
                            dataQrDecoder,
                            contract.contractTariffId,
                            tariffsCount,
                            contract,
                            contract.contractSerialNumber,
                            localLibraryCallback,
                            coroutineScope,
                            securePreferences,
                            roomManagerStrongReference
                        )
                        return
                    }
                }
                // Reached by every stop-chain branch that did not return. Location and line come
                // from the QR data, and stopsResolved stops the fallback block below from
                // overwriting the chain ends.
                localValidationEventData.eventLocationId = dataQrDecoder.physicalStop.toString()
                localValidationEventData.eventRouteNumber = dataQrDecoder.numberLine.toString()
                stopsResolved = true
            }

            // This path uses the connection rule of the stop-chain path with no adjacency or zone
            // test. A connection whose previous event has an origin keeps that origin and takes
            // the scanned zone as destination; anything else starts at the scanned zone.
            if (!stopsResolved) {
                if (climbType.id == ClimbType.CONNECTION.id &&
                    previousEvent != null && previousEvent.hasDataFirstLocation() == true
                ) {
                    localValidationEventData.eventDataFirstLocation = previousEvent.eventDataFirstLocation
                    // With no decoded data, origin, destination, location and line fall back to
                    // empty strings.
                    localValidationEventData.eventDestination = dataQrDecoder?.getZoneNumber() ?: ""
                } else {
                    localValidationEventData.eventDataFirstLocation = dataQrDecoder?.getZoneNumber() ?: ""
                }
                localValidationEventData.eventLocationId = dataQrDecoder?.physicalStop ?: ""
                localValidationEventData.eventRouteNumber = (dataQrDecoder?.numberLine ?: "").toString()
            }

            localValidationEventData.contractProvider =
                contract.contractTariffProvider.toString()
            // Holds the same raw QR string already stored in eventJourneyRun.
            localValidationEventData.codeQRData = dataQrDecoder?.qrData ?: ""
            localValidationEventData.tariffId = contract.contractTariffId
            // Inspection elements carry over unchanged from the previous event. The general map
            // defaults to empty, while the per-network ones stay null when there is no previous
            // event.
            localValidationEventData.inspectionElements = previousEvent?.inspectionElements ?: mapOf()
            localValidationEventData.stibInspectionElements = previousEvent?.stibInspectionElements
            localValidationEventData.sncbInspectionElements = previousEvent?.sncbInspectionElements
            localValidationEventData.delijnInspectionElements = previousEvent?.delijnInspectionElements

            try {
                // A null zoneRule gives an empty list, so first() throws NoSuchElementException on
                // a first climb without a catalog tariff. The inner catch reports it and leaves
                // auxiliaryValue unassigned here, and validation continues. For zones "1;2;3", a
                // first climb stores 3.
                val products = listOfNotNull(zoneRule)
                // Connections copy the previous event's value, so the zone allowance set at the
                // first climb stays the same across the chain.
                if (climbType != ClimbType.FIRST_CLIMB && previousEvent != null) {
                    localValidationEventData.auxiliaryValue = previousEvent.auxiliaryValue
                } else {
                    localValidationEventData.auxiliaryValue = products.first().size
                }
            } catch (e: Exception) {
                ErrorUtils.reportException(e)
            }

            // Saved before any network call, so the add-on validators work on an event that is
            // already in the database. The refusal paths call RollbackHelper after this save.
            roomManagerStrongReference.getEventDataRepository().saveEvent(localValidationEventData)

            // Codes other than the three add-on networks are accepted locally, with no room key
            // refresh and no add-on call.
            when (networkId) {
                NetworkType2.STIB_NETWORK.code -> {
                    // The room key is refreshed before the add-on call. The SNCB and De Lijn
                    // branches take the same step first.
                    RoomKeyUpdater.updateRoomKey(true, securePreferences, roomManagerStrongReference)

                    // Create validation record
                    val stibValidation = ValidationRecord(
                        validationDate = dataQrDecoder?.getDateAndHour() ?: ValidationState.lastSyncDate ?: Date(),
                        validationKind = climbType,
                        validationFirstDateAndTime = date
                    )

                    // Validate STIB ticket with retry logic
                    val response = Validation2TicketValidator3.validateWithRetry(
                        coroutineScope,
                        climbType,
                        contract,
                        localValidationEventData,
                        currentTariff,
                        tariffsCount,
                        localValidationEventData.auxiliaryValue ?: 0,
                        ValidationState.passPublicKey ?: "",
                        roomManagerStrongReference,
                        stibValidation
                    )

                    // On refusal the add-on's error code becomes the reason code, and the client
                    // hears of it only through the lambda given to validate. If rollback or
                    // validate throws, the exception is reported and the refusal is still relayed
                    // before returning.
                    if (response.hasError) {
                        try {
                            RollbackHelper.restoreFromPreferences(roomManagerStrongReference)
                            // The refusal is recorded without decoded QR data and with
                            // currentTariffNumber as the service id. The accepted record below
                            // passes the decoded data.
                            TicketValidation.validate(
                                securePreferences = securePreferences,
                                databaseManager = roomManagerStrongReference,
                                decodedQrData = null,
                                serviceId = currentTariffNumber,
                                tariffId = contract.contractTariffId,
                                authenticationResultResponse = RequestStatus.REFUSED.code,
                                authenticationResultDescription = response.error.errorCode.toString(),
                                contractDataUniverse = contract,
                                qrValidateRequest = localValidationEventData,
                                networkType = networkId,
                                scope = coroutineScope,
                                lastSyncDate = ValidationState.lastSyncDate,
                            )
                        } catch (e: Exception) {
                            ErrorUtils.reportException(e)
                        }
                        relayFirstError(localLibraryCallback, response)
                        // Returning here skips recordValidation, so the saved event keeps its
                        // QR-based stamps.
                        return
                    }
                    // recordValidation restamps and saves the event before it goes to the accepted
                    // TicketValidation, so that record carries the activation time.
                    // recordValidation catches its own failures, so this path goes on even when
                    // the activation is missing.
                    recordValidation(response, climbType, localValidationEventData, roomManagerStrongReference)
                    TicketValidation.validate(
                        securePreferences = securePreferences,
                        databaseManager = roomManagerStrongReference,
                        decodedQrData = dataQrDecoder,
                        serviceId = currentTariffNumber,
                        tariffId = contract.contractTariffId,
                        authenticationResultResponse = RequestStatus.ACCEPTED.code,
                        authenticationResultDescription = ErrorDetail.SUCCESS.code,
                        contractDataUniverse = contract,
                        qrValidateRequest = localValidationEventData,
                        networkType = networkId,
                        scope = coroutineScope,
                        lastSyncDate = ValidationState.lastSyncDate,
                    )
                    // The client hears of success only after the accepted record has been made. If
                    // TicketValidation.validate throws, the outer catch reports a global error
                    // instead.
                    relayFirstSuccess(localLibraryCallback, response)
                }

                NetworkType2.SNCB_NETWORK.code -> {
                    // SNCB follows the same steps as STIB: room key, record, add-on call, then
                    // either the refusal path or restamp, accepted record and relay.
                    RoomKeyUpdater.updateRoomKey(true, securePreferences, roomManagerStrongReference)

                    // Create validation record
                    val sncbValidation = ValidationRecord(
                        validationDate = dataQrDecoder?.getDateAndHour() ?: ValidationState.lastSyncDate ?: Date(),
                        validationKind = climbType,
                        validationFirstDateAndTime = date
                    )

                    // Validate SNCB ticket
                    val response = Validation2TicketValidator2.validateTicket(
                        coroutineScope,
                        climbType,
                        contract,
                        localValidationEventData,
                        tariffsCount,
                        localValidationEventData.auxiliaryValue ?: 0,
                        ValidationState.passPublicKey ?: "",
                        roomManagerStrongReference,
                        sncbValidation
                    )

                    // The SNCB add-on is called once through validateTicket rather than a retry
                    // helper, and it gets no catalog tariff. Its refusal handling matches STIB:
                    // rollback, a refused record without QR data, and the error relayed even if
                    // those steps throw.
                    if (response.hasError) {
                        try {
                            RollbackHelper.restoreFromPreferences(roomManagerStrongReference)
                            TicketValidation.validate(
                                securePreferences = securePreferences,
                                databaseManager = roomManagerStrongReference,
                                decodedQrData = null,
                                serviceId = currentTariffNumber,
                                tariffId = contract.contractTariffId,
                                authenticationResultResponse = RequestStatus.REFUSED.code,
                                authenticationResultDescription = response.error.errorCode.toString(),
                                contractDataUniverse = contract,
                                qrValidateRequest = localValidationEventData,
                                networkType = networkId,
                                scope = coroutineScope,
                                lastSyncDate = ValidationState.lastSyncDate,
                            )
                        } catch (e: Exception) {
                            ErrorUtils.reportException(e)
                        }
                        relaySecondError(localLibraryCallback, response)
                        return
                    }
                    // Restamps the event with the SNCB activation time before the accepted record,
                    // as the STIB branch does.
                    recordValidation(response, climbType, localValidationEventData, roomManagerStrongReference)
                    TicketValidation.validate(
                        securePreferences = securePreferences,
                        databaseManager = roomManagerStrongReference,
                        decodedQrData = dataQrDecoder,
                        serviceId = currentTariffNumber,
                        tariffId = contract.contractTariffId,
                        authenticationResultResponse = RequestStatus.ACCEPTED.code,
                        authenticationResultDescription = ErrorDetail.SUCCESS.code,
                        contractDataUniverse = contract,
                        qrValidateRequest = localValidationEventData,
                        networkType = networkId,
                        scope = coroutineScope,
                        lastSyncDate = ValidationState.lastSyncDate,
                    )
                    // Relays the SNCB activation's sequence number, or null when the response
                    // carried none.
                    relaySecondSuccess(localLibraryCallback, response)
                }

                NetworkType2.DE_LIJN_NETWORK.code -> {
                    // De Lijn uses a retry helper like STIB but, like SNCB, gets no catalog
                    // tariff.
                    RoomKeyUpdater.updateRoomKey(true, securePreferences, roomManagerStrongReference)

                    // Create validation record
                    val deLijnValidation = ValidationRecord(
                        validationDate = dataQrDecoder?.getDateAndHour() ?: ValidationState.lastSyncDate ?: Date(),
                        validationKind = climbType,
                        validationFirstDateAndTime = date
                    )

                    // Validate De Lijn ticket with retry logic
                    val response = Validation2TicketValidator.validateWithRetry(
                        coroutineScope,
                        climbType,
                        contract,
                        localValidationEventData,
                        tariffsCount,
                        localValidationEventData.auxiliaryValue ?: 0,
                        ValidationState.passPublicKey ?: "",
                        roomManagerStrongReference,
                        deLijnValidation
                    )

                    // The refusal handling matches the other add-on networks. The error code text
                    // becomes the refused record's description.
                    if (response.hasError) {
                        try {
                            RollbackHelper.restoreFromPreferences(roomManagerStrongReference)
                            TicketValidation.validate(
                                securePreferences = securePreferences,
                                databaseManager = roomManagerStrongReference,
                                decodedQrData = null,
                                serviceId = currentTariffNumber,
                                tariffId = contract.contractTariffId,
                                authenticationResultResponse = RequestStatus.REFUSED.code,
                                authenticationResultDescription = response.error.errorCode.toString(),
                                contractDataUniverse = contract,
                                qrValidateRequest = localValidationEventData,
                                networkType = networkId,
                                scope = coroutineScope,
                                lastSyncDate = ValidationState.lastSyncDate,
                            )
                        } catch (e: Exception) {
                            ErrorUtils.reportException(e)
                        }
                        reportError(localLibraryCallback, response)
                        return
                    }
                    // Restamps and saves the event with the De Lijn activation time before the
                    // accepted record.
                    recordValidation(response, climbType, localValidationEventData, roomManagerStrongReference)
                    TicketValidation.validate(
                        securePreferences = securePreferences,
                        databaseManager = roomManagerStrongReference,
                        decodedQrData = dataQrDecoder,
                        serviceId = currentTariffNumber,
                        tariffId = contract.contractTariffId,
                        authenticationResultResponse = RequestStatus.ACCEPTED.code,
                        authenticationResultDescription = ErrorDetail.SUCCESS.code,
                        contractDataUniverse = contract,
                        qrValidateRequest = localValidationEventData,
                        networkType = networkId,
                        scope = coroutineScope,
                        lastSyncDate = ValidationState.lastSyncDate,
                    )
                    // Relays the De Lijn activation's sequence number to the client.
                    relayThirdSuccess(localLibraryCallback, response)
                }

                else -> {
                    // Accepted without an add-on call, room key refresh or restamp, so the event
                    // keeps the QR-based stamps saved above.
                    TicketValidation.validate(
                        securePreferences = securePreferences,
                        databaseManager = roomManagerStrongReference,
                        decodedQrData = dataQrDecoder,
                        serviceId = currentTariffNumber,
                        tariffId = contract.contractTariffId,
                        authenticationResultResponse = RequestStatus.ACCEPTED.code,
                        authenticationResultDescription = ErrorDetail.SUCCESS.code,
                        contractDataUniverse = contract,
                        qrValidateRequest = localValidationEventData,
                        networkType = networkId,
                        scope = coroutineScope,
                        lastSyncDate = ValidationState.lastSyncDate,
                    )
                    reportEmptySuccess(localLibraryCallback)
                }
            }
        } catch (e: CancellationException) {
            // Rethrown so that coroutine cancellation reaches the caller instead of becoming a
            // validation error. CancellationException is itself an Exception, so this catch has to
            // come before the general one.
            throw e
        } catch (e: Exception) {
            // Return global error
            localLibraryCallback.onError(
                ErrorResponseFactory.fromCodeException(
                    ValidationError.VALIDATION_GLOBAL_UNKNOWN_ERROR.code, e
                )
            )
            // Reported only after the client has been given the global unknown error code.
            ErrorUtils.reportException(e)
        }
    }
}
