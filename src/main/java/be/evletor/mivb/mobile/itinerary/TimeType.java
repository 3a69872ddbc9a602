/*
 * Time modes for a search; value is the stored string, which is LATEST for SPECIFIED_LATEST.
 */
package be.evletor.mivb.mobile.itinerary;

public enum TimeType {

    SPECIFIED_DEPARTURE_TIME("SPECIFIED_DEPARTURE_TIME"),
    SPECIFIED_ARRIVAL_TIME("SPECIFIED_ARRIVAL_TIME"),
    SPECIFIED_LATEST("LATEST");

    public final String value;

    TimeType(String value) {
        this.value = value;
    }
}
