package eu.zensarel.ticketingandroidlibrary.tariffstore;

/**
 * Marker interface without members.
 */
public interface ReceiptMarker {
}
