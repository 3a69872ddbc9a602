/*
 * Looks up the installed card's stored contract and reports an InspectionTariff or an
 * ErrorResponse through the callback, all while holding the shared SyncLockHolder.pool lock. The
 * room state is checked first, then the first contract's session and preferences are read. The
 * session's network id decides what the tariff carries: ids 3 and 1 carry their own barcode lists,
 * id 2 carries only the contract serial number, and any other id gets a code from
 * TicketCodeGenerator. The finally block releases the pool on every exit, including early returns
 * and exceptions.
 */
package eu.zensarel.ticketingandroidlibrary.tariff

import eu.zensarel.ticketingandroidlibrary.SDKService
import eu.zensarel.ticketingandroidlibrary.concurrency.SyncLockHolder
import eu.zensarel.ticketingandroidlibrary.contracts.EventDataDaoImpl
import eu.zensarel.ticketingandroidlibrary.helpers.ErrorResponseFactory
import eu.zensarel.ticketingandroidlibrary.library.entities.InspectionTariff
import eu.zensarel.ticketingandroidlibrary.library.entities.shared.ERROR
import eu.zensarel.ticketingandroidlibrary.library.entities.shared.LibraryCallback
import eu.zensarel.ticketingandroidlibrary.library.entities.shared.ErrorResponse
import eu.zensarel.ticketingandroidlibrary.roomtasks.RoomStateChecks
import eu.zensarel.ticketingandroidlibrary.ticketcode.InspectionResult
import eu.zensarel.ticketingandroidlibrary.ticketcode.TicketCodeGenerator
import eu.zensarel.ticketingandroidlibrary.time.ConcurrencyUtils
import eu.zensarel.ticketingandroidlibrary.time.ErrorUtils

/**
 * Resolves the inspection tariff of the installed card and reports it through the callback.
 */
class InspectionTariffFetcher(
    private val service: SDKService,
    private val callback: LibraryCallback<InspectionTariff, ErrorResponse?>
) {

    /**
     * Returns nothing; every outcome is delivered through the callback's onSuccess or onError.
     */
    suspend fun fetchInspectionTariff() {
        try {
            // The lock is held across all the reads and callbacks below, so callbacks run while it
            // is still held.
            SyncLockHolder.pool.lock()
            val roomManager = service.roomManagerStrongReference
            // The invalidated check runs first, so an invalidated service reports CARD_INVALIDATED_ERROR
            // even if the not-installed check would also match.
            if (RoomStateChecks.isInvalidated(roomManager)) {
                callback.onError(ErrorResponseFactory.fromErrorException(ERROR.CARD_INVALIDATED_ERROR, null))
                return
            }
            if (RoomStateChecks.isNotInstalled(roomManager)) {
                callback.onError(ErrorResponseFactory.fromErrorException(ERROR.CARD_NOT_INSTALLED, null))
                return
            }
            // If the repository is some other implementation, this cast throws ClassCastException,
            // which the catch block reports as UNKNOWN_ERROR.
            val dao = roomManager.getEventDataRepository().eventDataRepositoryInterface as EventDataDaoImpl
            val eventDatas = dao.firstContract
            if (eventDatas == null) {
                // The same code 50 is sent for a missing contract, session or preferences, so the
                // caller cannot tell which of the three was absent.
                callback.onError(ErrorResponseFactory.fromCodeException(50, null))
                return
            }
            val tService = eventDatas.session
            if (tService == null) {
                callback.onError(ErrorResponseFactory.fromCodeException(50, null))
                return
            }
            val extendedInfo = eventDatas.preferences
            if (extendedInfo == null) {
                callback.onError(ErrorResponseFactory.fromCodeException(50, null))
                return
            }
            val networkId = tService.networkId
            // A missing serial number becomes an empty string, so the tariff never receives a null
            // serial number.
            val contractNumber = extendedInfo.contractSerialNumber ?: ""
            when (networkId) {
                3 -> {
                    val delijnBarCodes = tService.getDelijnBarCodes()
                    // The session is read again here; the fallback is used only if it is now null,
                    // and it equals the id this branch matched.
                    callback.onSuccess(InspectionTariff(eventDatas.session?.networkId ?: 3, delijnInspectionElements = delijnBarCodes, contractSerialNumber = contractNumber))
                    return
                }
                1 -> {
                    val sncbBarCodes = tService.getSncbBarCodes()
                    callback.onSuccess(InspectionTariff(eventDatas.session?.networkId ?: 1, sncbInspectionElements = sncbBarCodes, contractSerialNumber = contractNumber))
                    return
                }
                2 -> {
                    callback.onSuccess(InspectionTariff(eventDatas.session?.networkId ?: 2, contractSerialNumber = contractNumber))
                    return
                }
                else -> {
                    // Any network id other than 1, 2 or 3 lands here; for example, id 7 with the
                    // session still present produces a tariff carrying id 7 and the generated
                    // code.
                    when (val code = TicketCodeGenerator.generateCode(eventDatas, roomManager)) {
                        InspectionResult.SUCCESS -> {
                            val ticketCode = code.value ?: ""
                            callback.onSuccess(InspectionTariff(eventDatas.session?.networkId ?: 4, ticketCode, contractSerialNumber = contractNumber))
                        }

                        InspectionResult.ERROR -> {
                            // A failure without an attached error is reported as API_ERROR.
                            val err = code.error ?: ErrorResponseFactory.fromErrorException(ERROR.API_ERROR, null)
                            callback.onError(err)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // Catches anything thrown above, including from the callbacks themselves, and reports
            // it as UNKNOWN_ERROR wrapping the original exception before logging it.
            callback.onError(ErrorResponseFactory.fromErrorException(ERROR.UNKNOWN_ERROR, e))
            ErrorUtils.logException(e)
        } finally {
            ConcurrencyUtils.releaseMutex(SyncLockHolder.pool)
        }
    }
}
