/*
 * Looks up the tariff a stored card contract is currently using and reports it through the
 * callback as an InUseTariff, or as an ErrorResponse. Work runs under the shared
 * SyncLockHolder.pool lock. It first checks the room state, then reads the first contract and its
 * session from the event repository. It then finds the matching tariff and derives the end of
 * validity from the first validation time plus the tariff's travel duration. If that end has not
 * passed, it assembles the session fields into the success result; any exception becomes an
 * UNKNOWN_ERROR.
 */
package eu.zensarel.ticketingandroidlibrary.tariff

import eu.zensarel.ticketingandroidlibrary.SDKService
import eu.zensarel.ticketingandroidlibrary.concurrency.SyncLockHolder
import eu.zensarel.ticketingandroidlibrary.date.toTimeParts
import eu.zensarel.ticketingandroidlibrary.helpers.ErrorResponseFactory
import eu.zensarel.ticketingandroidlibrary.library.entities.shared.ERROR
import eu.zensarel.ticketingandroidlibrary.library.entities.shared.InUseTariff
import eu.zensarel.ticketingandroidlibrary.library.entities.shared.LibraryCallback
import eu.zensarel.ticketingandroidlibrary.library.entities.shared.ErrorResponse
import eu.zensarel.ticketingandroidlibrary.library.entities.shared.Tariff
import eu.zensarel.ticketingandroidlibrary.roomtasks.RoomStateChecks
import eu.zensarel.ticketingandroidlibrary.tariff2.toTariff
import eu.zensarel.ticketingandroidlibrary.time.ConcurrencyUtils
import eu.zensarel.ticketingandroidlibrary.time.DataConverter
import eu.zensarel.ticketingandroidlibrary.time.ErrorUtils
import java.util.Date
import java.util.concurrent.TimeUnit
import org.joda.time.DateTime
import org.joda.time.Period

/**
 * Coroutine-based implementation to get the in-use tariff.
 */
suspend fun SDKService.getInUseTariff(callback: LibraryCallback<InUseTariff, ErrorResponse?>) {
    // The lock is taken inside try, so the finally block releases it on every path, including each
    // early return below.
    try {
        // Acquire the shared lock
        SyncLockHolder.pool.lock()

        // Log function start
        DataConverter.logDebug("DEMARRAGE DE LA FONCTION GET IN USE TARIFF")

        // Check room state
        if (RoomStateChecks.isInvalidated(roomManagerStrongReference)) {
            // The invalidated state is checked before the not-installed state, and both stop
            // before any repository is touched.
            callback.onError(ErrorResponseFactory.fromErrorException(ERROR.CARD_INVALIDATED_ERROR, null))
            return
        }
        if (RoomStateChecks.isNotInstalled(roomManagerStrongReference)) {
            callback.onError(ErrorResponseFactory.fromErrorException(ERROR.CARD_NOT_INSTALLED, null))
            return
        }

        // Initialize repositories
        val eventDataService = roomManagerStrongReference.getEventDataRepository()
        val tariffRepository = roomManagerStrongReference.getTariffRepository()

        // Get first contract
        val firstContract = eventDataService.eventDataRepositoryInterface.firstContract
        // A missing contract, preferences, tariff or session, and an expired validity, all report
        // the same error code 60, so callers cannot tell these cases apart by code.
        if (firstContract == null) {
            DataConverter.logDebug("IMPOSSIBLE DE TROUVER LE DERNIER EVENEMENT ET LE DERNIER CONTRAT DANS LA BASE")
            callback.onError(ErrorResponseFactory.fromErrorCode(60, null))
            return
        }

        DataConverter.logDebug("DERNIER EVENEMENT ET DERNIER CONTRAT TROUVÉ DANS LA BASE")

        // Extract contract details
        val lastContractBean = firstContract.preferences
        if (lastContractBean == null) {
            callback.onError(ErrorResponseFactory.fromErrorCode(60, null))
            return
        }

        val tariffID = lastContractBean.contractTariffId
        // The tariff is keyed by both the provider and the id taken from the contract preferences.
        val sdkTariff = tariffRepository.getTariff(lastContractBean.contractTariffProvider, tariffID)

        if (sdkTariff == null) {
            callback.onError(ErrorResponseFactory.fromErrorCode(60, null))
            return
        }

        // Get first event
        val firstEvent = firstContract.session
        if (firstEvent == null) {
            callback.onError(ErrorResponseFactory.fromErrorCode(60, null))
            return
        }

        // Parse dates
        val firstValidationDate = DataConverter.parseDateSafe(firstEvent.eventDataFirstDateStamp + firstEvent.eventDataFirstTimeStamp)
        // Each date is parsed from its date stamp and time stamp strings joined into one string.
        DataConverter.logDebug("FIRST VALIDATION DATE ${firstValidationDate.time}")

        // This comes from the event's own stamps, unlike the first validation stamps above, and is
        // logged and returned as the last validation date.
        val eventDate = DataConverter.parseDateSafe(firstEvent.eventDateStamp + firstEvent.eventTimeStamp)
        DataConverter.logDebug("LAST VALIDATION DATE ${eventDate.time}")

        // Calculate period and validity
        // Validity ends travelDuration minutes after the first validation. For example, 90 minutes
        // adds 5,400,000 ms to firstValidationDate.
        val endValidityDate = Date(firstValidationDate.time + TimeUnit.MINUTES.toMillis(sdkTariff.travelDuration.toLong()))
        DataConverter.logDebug("END VALIDITY DATE ${endValidityDate.time}")

        // Check if validity has expired
        if (Date().after(endValidityDate)) {
            // The comparison is strict, so a call made exactly at endValidityDate still counts as
            // valid.
            DataConverter.logDebug("DATE AFTER END VALIDITY DATE ${endValidityDate.time}")
            callback.onError(ErrorResponseFactory.fromErrorCode(60, null))
            return
        }

        // Create tariff and prepare response
        val tariff: Tariff = sdkTariff.toTariff()
        val serNumber = lastContractBean.contractSerialNumber
        val eventCode = firstEvent.eventCode
        val dataFirstLocation = firstEvent.eventDataFirstLocation
        val destination = firstEvent.eventDestination
        val deviceId = firstEvent.eventDeviceId
        var passengers = 0

        // Passengers are only counted for event code 22 and stay 0 otherwise. For example,
        // interchangePassengers of 2 gives 3, and null gives 1.
        if (eventCode == 22) {
            passengers = (firstEvent.interchangePassengers ?: 0) + 1
        }
        val line = firstEvent.eventJourneyRun
        val locationID = firstEvent.eventLocationId
        val networkID = firstEvent.networkId
        val routeNumber = firstEvent.eventRouteNumber
        val serviceProvider = firstEvent.serviceProvider
        // The stored count is reported plus one, so a stored 4 is returned as 5.
        val totalJourneys = firstEvent.totalJourneys + 1
        // The clock is read again here, separately from the expiry check. For example, an end of
        // 10:30 read at 10:00 gives a period of 1,800,000 ms, which is 30 minutes.
        val remainingDuration = Period(endValidityDate.time - DateTime().millis).toTimeParts()

        // Return success response
        callback.onSuccess(
            InUseTariff(
                tariff, serNumber, firstValidationDate, eventDate,
                networkID, serviceProvider, eventCode, totalJourneys, locationID,
                routeNumber, line, destination, deviceId, passengers,
                dataFirstLocation, remainingDuration
            )
        )
    } catch (e: Exception) {
        // Handle any exceptions
        callback.onError(ErrorResponseFactory.fromErrorException(ERROR.UNKNOWN_ERROR, e))
        // The error is delivered to the callback before the exception is logged.
        ErrorUtils.logException(e)
    } finally {
        // Release the shared lock
        ConcurrencyUtils.releaseMutex(SyncLockHolder.pool)
    }
}
