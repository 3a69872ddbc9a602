/*
 * Collects inspection tariffs for stored validation events whose travel window has not yet ended,
 * and reports them through the callback. run holds the shared pool lock while inspect works and
 * turns any thrown exception into an UNKNOWN_ERROR response. inspect first rejects invalidated or
 * not-installed room states. For each event it then looks up the matching contract and tariff,
 * drops expired travel and builds an InspectionTariff suited to the event's network. If no tariff
 * is collected, it reports an error with code 50.
 */
package eu.zensarel.ticketingandroidlibrary.tariff

import eu.zensarel.ticketingandroidlibrary.SDKService
import eu.zensarel.ticketingandroidlibrary.concurrency.SyncLockHolder
import eu.zensarel.ticketingandroidlibrary.events.ContractEntry
import eu.zensarel.ticketingandroidlibrary.helpers.ErrorResponseFactory
import eu.zensarel.ticketingandroidlibrary.ticketcode.InspectionResult
import eu.zensarel.ticketingandroidlibrary.ticketcode.TicketCodeGenerator
import eu.zensarel.ticketingandroidlibrary.library.entities.InspectionTariff
import eu.zensarel.ticketingandroidlibrary.library.entities.shared.ERROR
import eu.zensarel.ticketingandroidlibrary.library.entities.shared.LibraryCallback
import eu.zensarel.ticketingandroidlibrary.library.entities.shared.ErrorResponse
import eu.zensarel.ticketingandroidlibrary.roomtasks.RoomStateChecks
import eu.zensarel.ticketingandroidlibrary.time.ConcurrencyUtils
import eu.zensarel.ticketingandroidlibrary.time.DataConverter
import eu.zensarel.ticketingandroidlibrary.time.ErrorUtils
import java.util.Date
import java.util.concurrent.TimeUnit

internal class InspectTariffs(
    private val service: SDKService,
    private val callback: LibraryCallback<Array<InspectionTariff>, ErrorResponse?>
) {
    suspend fun run() {
        try {
            // The lock is held across the whole inspection, and the finally block releases it
            // whether inspect returns normally or throws.
            SyncLockHolder.pool.lock()
            inspect()
        } catch (exception: Exception) {
            ErrorUtils.logException(exception)
            // Any exception from the repositories or from code generation ends as a single
            // UNKNOWN_ERROR response carrying that exception.
            callback.onError(
                ErrorResponseFactory.fromErrorException(
                    ERROR.UNKNOWN_ERROR,
                    exception,
                ),
            )
        } finally {
            ConcurrencyUtils.releaseMutex(SyncLockHolder.pool)
        }
    }

    private suspend fun inspect() {
        // The invalidated check comes first, so a state that is both invalidated and not installed
        // reports CARD_INVALIDATED_ERROR.
        if (RoomStateChecks.isInvalidated(service.roomManagerStrongReference)) {
            callback.onError(
                ErrorResponseFactory.fromErrorException(
                    ERROR.CARD_INVALIDATED_ERROR,
                    null,
                ),
            )
            return
        }

        if (RoomStateChecks.isNotInstalled(service.roomManagerStrongReference)) {
            callback.onError(
                ErrorResponseFactory.fromErrorException(
                    ERROR.CARD_NOT_INSTALLED,
                    null,
                ),
            )
            return
        }

        val inspectionTariffs = mutableListOf<InspectionTariff>()

        val validationEvents =
            service.roomManagerStrongReference.getEventDataRepository().getAllEvents()

        // The contract list is read again from the repository for every event.
        validationEvents.forEach { session ->

            val contracts =
                service.roomManagerStrongReference.getContractRepository().getContracts()

            // Only the first contract whose contractId equals the event's contractPointer is used,
            // and an event with no match is skipped.
            val filteredContracts = contracts.filter { contract ->
                contract.contractId == session.contractPointer
            }

            if (filteredContracts.isEmpty()) return@forEach

            // A missing tariff skips the event instead of failing the whole inspection.
            val contractTariff = service.roomManagerStrongReference.getTariffRepository().getTariff(
                filteredContracts.first().contractTariffProvider,
                filteredContracts.first().contractTariffId,
            ) ?: return@forEach

            // The expiry time is the event's first date stamp joined to its first time stamp,
            // parsed, plus travelDuration minutes. For example, a duration of 90 adds 5,400,000
            // milliseconds.
            val travelExpiryDate =
                DataConverter
                    .parseDateSafe(session.eventDataFirstDateStamp + session.eventDataFirstTimeStamp)
                    .time + TimeUnit.MINUTES.toMillis(contractTariff.travelDuration.toLong())

            val timestamp =
                Date(travelExpiryDate)

            // Events already past their expiry are dropped. Because after is strict, an expiry
            // equal to the current time is kept.
            if (Date().after(timestamp)) return@forEach

            // Networks 1 and 3 attach their own bar code lists, and network 2 carries only the
            // serial number. A missing serial number becomes an empty string.
            when (session.networkId) {
                1 ->
                    InspectionTariff(
                        session.networkId,
                        sncbInspectionElements = session.getSncbBarCodes(),
                        contractSerialNumber = filteredContracts.firstOrNull()?.contractSerialNumber ?: "",
                    ).let { inspectionTariffs.add(it) }

                3 ->
                    InspectionTariff(
                        session.networkId,
                        delijnInspectionElements = session.getDelijnBarCodes(),
                        contractSerialNumber = filteredContracts.firstOrNull()?.contractSerialNumber ?: "",
                    ).let { inspectionTariffs.add(it) }

                2 ->
                    InspectionTariff(
                        session.networkId,
                        contractSerialNumber = filteredContracts.firstOrNull()?.contractSerialNumber ?: "",
                    ).let { inspectionTariffs.add(it) }

                else -> {
                    // Other networks get a generated inspection code
                    val contractEntry =
                        ContractEntry().apply {
                            this.session = session
                            this.preferences = filteredContracts.first()
                        }

                    // The ContractEntry pairs the event with its contract for the generator. Only
                    // a SUCCESS result adds a tariff, using the result value or an empty string.
                    val result = TicketCodeGenerator.generateCode(contractEntry, service.roomManagerStrongReference)
                    when (result) {
                        InspectionResult.SUCCESS ->
                            InspectionTariff(
                                session.networkId,
                                result.value ?: "",
                                contractSerialNumber = contractEntry.preferences?.contractSerialNumber ?: "",
                            )
                                .let {
                                    inspectionTariffs.add(it)
                                }

                        // An ERROR result adds nothing for this session.
                        InspectionResult.ERROR -> Unit
                    }
                }
            }
        }

        // Code 50 is reported whenever no event qualified, including when the repository returned
        // no events at all.
        if (inspectionTariffs.isEmpty()) {
            callback.onError(
                ErrorResponseFactory.fromCodeException(50, null),
            )
        } else {
            callback.onSuccess(inspectionTariffs.toTypedArray())
        }
    }
}
