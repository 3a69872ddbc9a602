package eu.zensarel.ticketingandroidlibrary.database;

import eu.zensarel.ticketingandroidlibrary.history.PurchasedHistory;

/**
 * The PurchasedHistory table; PurchasedHistoryDaoImpl implements it and LibraryDatabase.purchasedHistoryDao()
 * returns it.
 */
public interface PurchasedHistoryDao {
    void insert(PurchasedHistory purchasedHistory);

    PurchasedHistory[] findPurchasedHistory(int serviceId);
}
