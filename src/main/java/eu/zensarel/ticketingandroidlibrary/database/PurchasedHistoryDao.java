package eu.zensarel.ticketingandroidlibrary.database;

import eu.zensarel.ticketingandroidlibrary.history.PurchasedHistory;

/**
 * The PurchasedHistory table; PurchasedHistoryDaoImpl implements it and LibraryDatabase.cardDao()
 * returns it.
 */
public interface PurchasedHistoryDao {
    void insert(PurchasedHistory purchasedHistory);

    PurchasedHistory[] findPurchasedHistory(int serviceId);
}
