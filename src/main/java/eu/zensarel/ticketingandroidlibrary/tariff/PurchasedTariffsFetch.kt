/*
 * Builds the list of tariffs the user has purchased for the current service from the local
 * database and returns it through the callback. fetch() holds the shared pool lock throughout. It
 * rejects an invalidated or not-installed card, processes pending actions, checks the card state
 * again, and then reads stored tariffs and purchase history without making any network request.
 * Any exception, including a failed repository cast, is reported as UNKNOWN_ERROR, and the finally
 * block releases the lock.
 */
package eu.zensarel.ticketingandroidlibrary.tariff

import eu.zensarel.ticketingandroidlibrary.SDKService
import eu.zensarel.ticketingandroidlibrary.addonkeys.SdkPreferences
import eu.zensarel.ticketingandroidlibrary.concurrency.SyncLockHolder
import eu.zensarel.ticketingandroidlibrary.database.PurchasedHistoryDaoImpl
import eu.zensarel.ticketingandroidlibrary.helpers.ErrorResponseFactory
import eu.zensarel.ticketingandroidlibrary.library.entities.shared.ERROR
import eu.zensarel.ticketingandroidlibrary.library.entities.shared.LibraryCallback
import eu.zensarel.ticketingandroidlibrary.library.entities.shared.ErrorResponse
import eu.zensarel.ticketingandroidlibrary.library.entities.shared.PurchasedTariff
import eu.zensarel.ticketingandroidlibrary.pendingaction.PendingActionHandler
import eu.zensarel.ticketingandroidlibrary.roomtasks.RoomStateChecks
import eu.zensarel.ticketingandroidlibrary.tariff2.toTariff
import eu.zensarel.ticketingandroidlibrary.tariffstore.RoomTariffDao
import eu.zensarel.ticketingandroidlibrary.time.ConcurrencyUtils
import eu.zensarel.ticketingandroidlibrary.time.DataConverter
import eu.zensarel.ticketingandroidlibrary.time.ErrorUtils
import java.util.Date

class PurchasedTariffsFetch(
    private val service: SDKService,
    private val callback: LibraryCallback<Array<PurchasedTariff>, ErrorResponse?>,
) {

    suspend fun fetch() {

        try {

            SyncLockHolder.pool.lock()

            if (RoomStateChecks.isInvalidated(service.roomManagerStrongReference)) {

                callback.onError(
                    ErrorResponseFactory.fromErrorException(ERROR.CARD_INVALIDATED_ERROR, null)
                )

                return

            }

            if (RoomStateChecks.isNotInstalled(service.roomManagerStrongReference)) {

                callback.onError(
                    ErrorResponseFactory.fromErrorException(ERROR.CARD_NOT_INSTALLED, null)
                )

                return

            }

            // Unlike the tariff check, this runs pending actions on every call, whatever the token
            // state. A non-null error ends the fetch.
            val pendingActionError =
                PendingActionHandler.treatPendingAction(
                    false,
                    service.roomEncryptionKeyStrongReference,
                    service.roomManagerStrongReference
                )

            if (pendingActionError != null) {

                callback.onError(pendingActionError)

                return

            }


            // The card state may have changed while pending actions were processed
            if (RoomStateChecks.isInvalidated(service.roomManagerStrongReference)) {

                callback.onError(
                    ErrorResponseFactory.fromErrorException(ERROR.CARD_INVALIDATED_ERROR, null)
                )

                return

            }


            if (RoomStateChecks.isNotInstalled(service.roomManagerStrongReference)) {

                callback.onError(
                    ErrorResponseFactory.fromErrorException(ERROR.CARD_NOT_INSTALLED, null)
                )

                return

            }

            val roomManager = service.roomManagerStrongReference

            val priceRepository = roomManager.getPurchasedHistoryRepository()

            // Both repositories are cast to their concrete DAO types. If either cast fails, the
            // ClassCastException reaches the outer catch as UNKNOWN_ERROR.
            val tariffDao = roomManager.getTariffRepository().tariffRepositoryInterface as RoomTariffDao

            // All stored tariffs are loaded once and reused as the lookup table for every history
            // entry below.
            val allTariffs = tariffDao.getAllTariffs()

            val purchasedHistoryDao = priceRepository.repository as PurchasedHistoryDaoImpl

            // Only history saved under the current service id is returned. An empty result leads
            // to a successful callback with an empty array.
            val sdkPurchasedHistory = purchasedHistoryDao.findPurchasedHistory(
                SdkPreferences.getCurrentSdkServiceId()
            )

            // Each history record becomes one PurchasedTariff, in the same order. A purchase date
            // that cannot be parsed becomes Date(0), the epoch, rather than failing the whole
            // fetch.
            val purchasedTariffs = sdkPurchasedHistory.map { history ->

                val parsedDate = DataConverter.parseDateOrDefault(
                    history.purchaseDate,
                    Date(0L)
                )

                // Prefer the locally stored tariff when one with the same id exists
                val tariffs = history.tariffs.map { priceTariff ->

                    (allTariffs.firstOrNull {
                        // The lookup is a linear search by tariffId, so the first stored tariff
                        // with a matching id wins. For history tariff ids 7 and 9 with only 7
                        // stored, 7 comes from the store and 9 from the history record, and both
                        // are then converted with toTariff().
                        it.tariffId == priceTariff.tariffId
                    } ?: priceTariff).toTariff()

                }.toTypedArray()

                PurchasedTariff(
                    parsedDate,
                    tariffs,
                    history.transactionId,
                    history.authorizationNumber,
                    history.amount,
                    history.paymentMethod
                )

            }.toTypedArray()

            callback.onSuccess(purchasedTariffs)


        } catch (e: Exception) {

            // There is no separate path for database errors here: every failure, including a
            // throwing DAO call, is mapped to UNKNOWN_ERROR with the exception attached, and then
            // logged.
            callback.onError(
                ErrorResponseFactory.fromErrorException(ERROR.UNKNOWN_ERROR, e)
            )

            ErrorUtils.logException(e)

        } finally {

            ConcurrencyUtils.releaseMutex(SyncLockHolder.pool)

        }

    }

}
