package eu.zensarel.ticketingandroidlibrary.transport;

/**
 * Marker interface without members.
 */
public interface CardMarker {
}
