package eu.zensarel.ticketingandroidlibrary.contracts;

/**
 * Declares no methods. LibraryDatabase.ticketLogDao() returns this type.
 */
public interface EventDataDao {
}
