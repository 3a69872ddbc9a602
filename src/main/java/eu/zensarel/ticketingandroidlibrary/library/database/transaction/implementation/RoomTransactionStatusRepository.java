/*
 * Reads and saves transaction status entities keyed by their transaction id, delegating storage to
 * the injected interface. Saving first looks up any stored status for the same transaction and,
 * when one exists, carries its id over before inserting.
 */
package eu.zensarel.ticketingandroidlibrary.library.database.transaction.implementation;

import androidx.annotation.Keep;

import b9.k_2;

import eu.zensarel.ticketingandroidlibrary.library.database.transaction.entities.TransactionStatusDbEntity;
import eu.zensarel.ticketingandroidlibrary.library.database.transaction.respositoryinterface.TransactionStatusRepositoryInterface;

@Keep
public final class RoomTransactionStatusRepository {
    private final TransactionStatusRepositoryInterface transactionStatusRepositoryInterface;

    public RoomTransactionStatusRepository(TransactionStatusRepositoryInterface transactionStatusRepositoryInterface) {
        k_2.i(transactionStatusRepositoryInterface, "transactionStatusRepositoryInterface");

        this.transactionStatusRepositoryInterface = transactionStatusRepositoryInterface;
    }

    /**
     * Returns the lookup result as is; a null result is what the save path treats as no stored
     * status.
     */
    public final TransactionStatusDbEntity getTransactionStatusForTransactionId(final String transactionId) {
        k_2.i(transactionId, "transactionId");

        return transactionStatusRepositoryInterface.geTransactionStatusByTransationId(transactionId);
    }

    public final void insertOrUpdateTransationStatusFor(TransactionStatusDbEntity transactionStatus) {
        k_2.i(transactionStatus, "transactionStatus");

        TransactionStatusDbEntity oldValue = transactionStatusRepositoryInterface.geTransactionStatusByTransationId(transactionStatus.getTransactionId());

        // Both branches call insert; they differ only in whether the stored row's id replaces the
        // one already on the passed entity, which is changed in place.
        if (oldValue == null) {
            transactionStatusRepositoryInterface.insert(transactionStatus);
        } else {
            // Reuse the id of the stored entry for this transaction
            transactionStatus.setId(oldValue.getId());
            transactionStatusRepositoryInterface.insert(transactionStatus);
        }
    }
}
