package eu.zensarel.ticketingandroidlibrary.transaction2;

/**
 * Marker interface without members.
 */
public interface ValidationMarker {
}
