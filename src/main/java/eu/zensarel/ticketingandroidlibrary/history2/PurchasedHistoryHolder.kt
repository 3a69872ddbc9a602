package eu.zensarel.ticketingandroidlibrary.history2

import eu.zensarel.ticketingandroidlibrary.database.EventDataDao

/**
 * Keeps the DAO passed in, which cannot be replaced afterwards.
 */
class PurchasedHistoryHolder(purchasedHistoryRepositoryInterface: EventDataDao) {
    val repository: EventDataDao

    init {
        repository = purchasedHistoryRepositoryInterface
    }
}
