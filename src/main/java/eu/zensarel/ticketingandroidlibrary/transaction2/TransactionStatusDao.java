package eu.zensarel.ticketingandroidlibrary.transaction2;

import eu.zensarel.ticketingandroidlibrary.library.database.transaction.entities.TransactionStatusDbEntity;
/**
 * The TransactionStatusDbEntity table; TransactionStatusDaoImpl implements it and LibraryDatabase.transactionStatusDao() returns it.
 */
public interface TransactionStatusDao {
    void insert(TransactionStatusDbEntity transactionStatusDbEntity);

    TransactionStatusDbEntity findByTransactionId(String transactionId);
}
