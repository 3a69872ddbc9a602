/*
 * Wraps a PurchasedHistoryDao and exposes it through the read-only repository property.
 */
package eu.zensarel.ticketingandroidlibrary.history2

import eu.zensarel.ticketingandroidlibrary.database.PurchasedHistoryDao

class PurchasedHistoryHolder(purchasedHistoryRepositoryInterface: PurchasedHistoryDao) {
    val repository: PurchasedHistoryDao

    init {
        repository = purchasedHistoryRepositoryInterface
    }
}
