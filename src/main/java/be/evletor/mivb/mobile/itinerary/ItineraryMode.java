/*
 * Four itinerary modes as plain constants, with no fields or behaviour.
 */
package be.evletor.mivb.mobile.itinerary;

public enum  ItineraryMode {
    STIB,
    DE_LIJN,
    TEC,
    NMBS
}
