/*
 * Describes one stop served by another operator's line, as Gson builds it from the JSON: stop and
 * journey identifiers, position, line, name, destination and the upcoming departures. It is the
 * element type of both lists in OtherOperatorDeparturesResponse, and each of its departures is an
 * OtherOperatorNextDepartureResponse.
 */
package be.evletor.mivb.mobile.model.multimodal.network.response;

import be.evletor.mivb.mobile.model.line.network.response.LatLngResponse;
import be.evletor.mivb.mobile.model.line.network.response.LineResponse;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OtherOperatorStopResponse {

    @SerializedName("DESTINATION")
    private String destination;
    @SerializedName("DIRECTION")
    private String direction;
    @SerializedName("JOURNEY_ID")
    private String journeyID;
    @SerializedName("LATLNG")
    private LatLngResponse latLng;
    @SerializedName("LINE")
    private LineResponse line;
    @SerializedName("NAME")
    private String name;
    /**
     * Read from the DEPARTURES key even though the field is named nextDepartures. It stays null
     * when the key is absent, so callers must check it before iterating.
     */
    @SerializedName("DEPARTURES")
    private List<OtherOperatorNextDepartureResponse> nextDepartures;
    @SerializedName("OPERATOR")
    private String operator;
    @SerializedName("STOP_ID")
    private String stopID;

    /*******
     * GETTERS
     *******/

    public String getDestination() {
        return destination;
    }

    public String getDirection() {
        return direction;
    }

    public String getJourneyID() {
        return journeyID;
    }

    public LatLngResponse getLatLng() {
        return latLng;
    }

    public LineResponse getLine() {
        return line;
    }

    public String getName() {
        return name;
    }

    public List<OtherOperatorNextDepartureResponse> getNextDepartures() {
        return nextDepartures;
    }

    public String getOperator() {
        return operator;
    }

    public String getStopID() {
        return stopID;
    }
}
