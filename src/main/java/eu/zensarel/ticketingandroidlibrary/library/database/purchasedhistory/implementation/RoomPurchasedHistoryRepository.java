/*
 * Stores and reads purchase history records by handing each call straight to the injected
 * repository interface, which the class keeps for its whole life. Inserting checks its argument
 * first, and reads pass the service id through unchanged.
 */
package eu.zensarel.ticketingandroidlibrary.library.database.purchasedhistory.implementation;

import androidx.annotation.Keep;

import b9.k_2;

import eu.zensarel.ticketingandroidlibrary.library.database.purchasedhistory.entities.PurchasedHistory;
import eu.zensarel.ticketingandroidlibrary.library.database.purchasedhistory.repositoryinterface.PurchasedHistoryRepositoryInterface;

@Keep
public final class RoomPurchasedHistoryRepository {
    private final PurchasedHistoryRepositoryInterface purchasedHistoryRepositoryInterface;

    public RoomPurchasedHistoryRepository(PurchasedHistoryRepositoryInterface purchasedHistoryRepositoryInterface) {
        k_2.i(purchasedHistoryRepositoryInterface, "purchasedHistoryRepositoryInterface");
        this.purchasedHistoryRepositoryInterface = purchasedHistoryRepositoryInterface;
    }

    public final void insertPurchasedHistory(PurchasedHistory purchasedHistory) {
        k_2.i(purchasedHistory, "purchasedHistory");
        purchasedHistoryRepositoryInterface.insert(purchasedHistory);
    }

    /**
     * Returns whatever array the interface yields for the given service id; no filtering, copying
     * or exception handling happens here.
     */
    public final PurchasedHistory[] getAllPurchasedHistory(int historyServiceId) {
        return purchasedHistoryRepositoryInterface.getAllByServiceId(historyServiceId);
    }
}
