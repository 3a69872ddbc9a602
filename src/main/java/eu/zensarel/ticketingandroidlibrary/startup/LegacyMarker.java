package eu.zensarel.ticketingandroidlibrary.startup;

/**
 * Marker interface without members.
 */
public interface LegacyMarker {
}
