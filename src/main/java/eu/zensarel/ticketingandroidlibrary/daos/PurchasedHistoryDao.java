package eu.zensarel.ticketingandroidlibrary.daos;

/**
 * Declares no methods. LibraryDatabase.tokenDao() returns this type.
 */
public interface PurchasedHistoryDao {
}
