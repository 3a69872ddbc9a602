package eu.zensarel.ticketingandroidlibrary.dao;

/**
 * Declares no methods. LibraryDatabase.deviceDao() returns this type.
 */
public interface EnvironmentAndHolderDao {
}
