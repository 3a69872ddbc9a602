package eu.zensarel.ticketingandroidlibrary.database2;

/**
 * Marker interface without members.
 */
public interface SessionMarker {
}
