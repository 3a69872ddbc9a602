/*
 * Models one journey of another operator's line as Gson reads it: arrival, departure and
 * destination strings, the journey id, the operator, the line and the stops it serves.
 */
package be.evletor.mivb.mobile.model.multimodal.network.response;

import be.evletor.mivb.mobile.model.line.network.response.LineOtherOperatorResponse;
import be.evletor.mivb.mobile.model.stop.network.response.StopOtherOperatorResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/*******
 * <p>
 * model line detail
 *******/

public class OtherOperatorsLineDetailResponse {

    @SerializedName("ARRIVAL")
    private String arrival;

    @SerializedName("DEPARTURE")
    private String departure;

    @SerializedName("DESTINATION")
    private String destination;

    @SerializedName("JOURNEY_ID")
    private String journeyId;

    @Expose
    @SerializedName("LINE")
    private LineOtherOperatorResponse line;

    @SerializedName("OPERATOR")
    private String operator;

    /**
     * Stays null when STOPS is absent. The getter returns this same list, so a caller's edits
     * change this object.
     */
    @Expose
    @SerializedName("STOPS")
    private ArrayList<StopOtherOperatorResponse> stops;

    /*******
     * GETTERS
     *******/

    public String getArrival() {
        return arrival;
    }

    public String getDeparture() {
        return departure;
    }

    public String getDestination() {
        return destination;
    }

    public String getJourneyId() {
        return journeyId;
    }

    public LineOtherOperatorResponse getLine() {
        return line;
    }

    public String getOperator() {
        return operator;
    }

    public ArrayList<StopOtherOperatorResponse> getStops() {
        return stops;
    }
}
