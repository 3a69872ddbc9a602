package eu.zensarel.ticketingandroidlibrary.contract2;

/**
 * Declares no methods. LibraryDatabase.ticketDao() returns this type.
 */
public interface ContractsDataBaseDao {
}
