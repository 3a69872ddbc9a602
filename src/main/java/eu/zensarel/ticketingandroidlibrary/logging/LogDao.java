/*
 * Interface that declares no queries or methods.
 */
package eu.zensarel.ticketingandroidlibrary.logging;

public interface LogDao {
}
