package eu.zensarel.ticketingandroidlibrary.article;

/**
 * Declares no methods. LibraryDatabase.keyDao() returns this type.
 */
public interface LogDao {
}
