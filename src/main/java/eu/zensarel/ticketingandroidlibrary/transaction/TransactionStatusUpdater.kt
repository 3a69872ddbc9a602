/*
 * Saves a transaction status through the DAO. When a row with the same transaction id is already
 * stored, its id is first copied into the incoming entity, so the insert carries the existing
 * row's id instead of the entity's own.
 */
package eu.zensarel.ticketingandroidlibrary.transaction

import eu.zensarel.ticketingandroidlibrary.e1.TransactionStatusEntity
import eu.zensarel.ticketingandroidlibrary.transaction2.TransactionStatusDaoImpl
import eu.zensarel.ticketingandroidlibrary.transaction2.TransactionStatusDao

class TransactionStatusUpdater(
    val transactionStatusRepositoryInterface: TransactionStatusDao
) {

    // Keeps the stored id of an already known transaction before saving it again
    fun refreshStatus(transactionStatus: TransactionStatusEntity) {
        // The cast requires the injected DAO to be a TransactionStatusDaoImpl; any other
        // implementation throws ClassCastException here.
        val existing = (transactionStatusRepositoryInterface as TransactionStatusDaoImpl)
            .findByTransactionId(transactionStatus.transactionId)
        if (existing != null) {
            // This changes the caller's entity in place.
            transactionStatus.id = existing.id
            (transactionStatusRepositoryInterface as TransactionStatusDaoImpl).insert(transactionStatus)
        } else {
            (transactionStatusRepositoryInterface as TransactionStatusDaoImpl).insert(transactionStatus)
        }
    }
}
