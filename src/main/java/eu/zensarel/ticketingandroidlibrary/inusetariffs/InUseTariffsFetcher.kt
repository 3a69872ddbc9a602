/*
 * Reports, through a LibraryCallback, the tariffs that are still within their travel window,
 * derived from stored validation events. fetch holds the SyncLockHolder pool lock while it runs
 * and releases it in finally, so every early return and every failure unlocks it. After rejecting
 * an invalidated or not installed state, it joins each validation event to its contract by
 * contractPointer, then to that contract's tariff by provider and id. Each unexpired match becomes
 * an InUseTariff. An empty result is sent as error 60 rather than as an empty array, and any
 * exception becomes UNKNOWN_ERROR.
 */
package eu.zensarel.ticketingandroidlibrary.inusetariffs

import eu.zensarel.ticketingandroidlibrary.concurrency.SyncLockHolder
import eu.zensarel.ticketingandroidlibrary.date.toTimeParts
import eu.zensarel.ticketingandroidlibrary.database3.DatabaseManager
import eu.zensarel.ticketingandroidlibrary.helpers.ErrorResponseFactory
import eu.zensarel.ticketingandroidlibrary.library.entities.shared.ERROR
import eu.zensarel.ticketingandroidlibrary.library.entities.shared.InUseTariff
import eu.zensarel.ticketingandroidlibrary.library.entities.shared.LibraryCallback
import eu.zensarel.ticketingandroidlibrary.library.entities.shared.ErrorResponse
import eu.zensarel.ticketingandroidlibrary.roomtasks.RoomStateChecks
import eu.zensarel.ticketingandroidlibrary.tariff2.toTariff
import eu.zensarel.ticketingandroidlibrary.time.DataConverter
import eu.zensarel.ticketingandroidlibrary.time.ErrorUtils
import org.joda.time.DateTime
import org.joda.time.Period
import java.util.Date
import java.util.concurrent.TimeUnit

class InUseTariffsFetcher(
    private val roomManager: DatabaseManager,
    private val callback: LibraryCallback<Array<InUseTariff>, ErrorResponse?>,
    private val addGracePeriod: Boolean
) {
    suspend fun fetch() {
        try {
          SyncLockHolder.getPool().lock()
            // The state checks run in this order, so a store that is both invalidated and not
            // installed reports CARD_INVALIDATED_ERROR.
            if (RoomStateChecks.isInvalidated(roomManager)) {
                callback.onError(
                    ErrorResponseFactory.fromErrorException(
                        ERROR.CARD_INVALIDATED_ERROR,
                        null
                    )
                )
                return
            }
            if (RoomStateChecks.isNotInstalled(roomManager)) {
                callback.onError(ErrorResponseFactory.fromErrorException(ERROR.CARD_NOT_INSTALLED, null))
                return
            }
            val results = mutableListOf<InUseTariff>()
            val validationEvents = roomManager.getEventDataRepository().getAllEvents()
            // Each element here is a validation event despite the loop name. Events with no
            // contract whose contractId equals their contractPointer are skipped, and only the
            // first matching contract is used.
            for (tariff in validationEvents) {
                val contracts = roomManager.getContractRepository().getContracts().filter {
                    it.contractId == tariff.contractPointer
                }
                if(contracts.isEmpty()) continue
                val contractWrapper = roomManager.getTariffRepository()
                // A missing tariff for that provider and id also skips the event instead of
                // failing the fetch.
                val nullableTariff = contractWrapper.getTariff(
                    contracts.first().contractTariffProvider,
                    contracts.first().contractTariffId
                ) ?: continue
                val firstValidationDate = DataConverter.parseDateSafe(
                    tariff.eventDataFirstDateStamp + tariff.eventDataFirstTimeStamp
                ).also {
                    DataConverter.logDebug("FIRST VALIDATION DATE ${it.time}")
                }
                val lastValidationDate = DataConverter.parseDateSafe(
                    tariff.eventDateStamp + tariff.eventTimeStamp
                ).also {
                    DataConverter.logDebug("LAST VALIDATION DATE ${it.time}")
                }
                // Validity ends travelDuration minutes after the first validation, not the last. A
                // first validation at 10:00:00 with a duration of 90 gives 11:30:00, or 11:30:10
                // when addGracePeriod adds its 10 seconds.
                var endValidityDate = Date(
                    firstValidationDate.time + TimeUnit.MINUTES.toMillis(
                        nullableTariff.travelDuration.toLong()
                    )
                )
                if (addGracePeriod) {
                    endValidityDate = Date(endValidityDate.time + TimeUnit.SECONDS.toMillis(10))
                }
                DataConverter.logDebug("END VALIDITY DATE ${endValidityDate.time}")
                // Only a strictly later current time drops the event, so a fetch at exactly the
                // end instant still lists it.
                if (Date().after(endValidityDate)) {
                    DataConverter.logDebug("DATE AFTER END VALIDITY DATE ${endValidityDate.time}")
                    continue
                }
                // The journey count is shown one higher than stored. For event code 22 the
                // passenger count is interchangePassengers plus one, with null read as 0, and
                // every other code gives 0. The remaining time is end minus now, so an end of
                // 11:30:10 fetched at 11:00:00 yields 30 minutes 10 seconds.
                val tariffSummary =  InUseTariff(
                    nullableTariff.toTariff(), // 0
                    contracts.first().contractSerialNumber, // 1
                    firstValidationDate, // 2
                    lastValidationDate, // 3
                    tariff.networkId, // 4
                    tariff.serviceProvider, // 5
                    tariff.eventCode, // 6
                    tariff.totalJourneys + 1, // 7
                    tariff.eventLocationId, // 8
                    tariff.eventRouteNumber, // 9
                    tariff.eventJourneyRun, // 10
                    tariff.eventDestination, // 11
                    tariff.eventDeviceId, // 12
                    if(tariff.eventCode == 22) (tariff.interchangePassengers ?: 0) + 1 else 0, // 13
                    tariff.eventDataFirstLocation, // 14
                    Period(endValidityDate.time - DateTime().millis).toTimeParts() // 15
                )
                results.add(tariffSummary)
            }
            // Reached when there were no events, or when every event was unmatched or expired.
            if(results.isEmpty()) {
                callback.onError(ErrorResponseFactory.fromCodeException(60, null))
                return
            }
            callback.onSuccess(results.toTypedArray())
        } catch (err: Exception) {
            ErrorUtils.logException(err)
            callback.onError(ErrorResponseFactory.fromErrorException(ERROR.UNKNOWN_ERROR, err))
        } finally {
          SyncLockHolder.getPool().unlock()
        }
    }
}
