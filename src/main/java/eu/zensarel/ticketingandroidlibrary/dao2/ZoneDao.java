package eu.zensarel.ticketingandroidlibrary.dao2;

/**
 * Declares no methods. LibraryDatabase.settingsDao() returns this type.
 */
public interface ZoneDao {
}
