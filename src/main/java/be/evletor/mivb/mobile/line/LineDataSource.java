/*
 * Marker interface with no methods; LineSelectionViewModel takes one as its source.
 */
package be.evletor.mivb.mobile.line;

public interface LineDataSource {
}
