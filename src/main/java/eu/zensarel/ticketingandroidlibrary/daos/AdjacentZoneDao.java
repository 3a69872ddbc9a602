package eu.zensarel.ticketingandroidlibrary.daos;

/**
 * Declares no methods. LibraryDatabase.activationDao() returns this type.
 */
public interface AdjacentZoneDao {
}
