/*
 * Time modes for an itinerary search, each paired with the string sent to the server.
 */
package be.evletor.mivb.mobile.model.itinerary;

public enum TimeType {
    SPECIFIED_DEPARTURE_TIME("SPECIFIED_DEPARTURE_TIME"),
    SPECIFIED_ARRIVAL_TIME("SPECIFIED_ARRIVAL_TIME"),
    /**
     * The wire string "LATEST" differs from the constant name, unlike the other two modes.
     */
    SPECIFIED_LATEST("LATEST");

    private final String type;

    private TimeType(String type){
        this.type = type;
    }

    public String getType(){
        return type;
    }
}
