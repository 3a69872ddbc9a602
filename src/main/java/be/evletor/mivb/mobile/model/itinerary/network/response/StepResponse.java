/*
 * Gson target for one itinerary leg, which the Step(StepResponse) constructor converts into a
 * parcelable Step. Every getter returns its field as it is, so the lists and nested responses are
 * shared with whoever reads them.
 */
package be.evletor.mivb.mobile.model.itinerary.network.response;

import be.evletor.mivb.mobile.model.line.network.response.LatLngResponse;
import be.evletor.mivb.mobile.model.line.network.response.LineResponse;
import be.evletor.mivb.mobile.model.place.network.PlaceResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class StepResponse {
    @Expose
    @SerializedName("FROM")
    private PlaceResponse from;
    /**
     * The JSON key TO fills destination, and FROM fills from.
     */
    @Expose
    @SerializedName("TO")
    private PlaceResponse destination;
    @Expose
    @SerializedName("LINE")
    private LineResponse line;
    /**
     * START_TIME and END_TIME stay raw strings here. Step parses them lazily with DateParser.
     */
    @Expose
    @SerializedName("START_TIME")
    private String departureTime;
    @Expose
    @SerializedName("END_TIME")
    private String arrivalTime;
    /**
     * Stays 0 when DISTANCE is absent, since Gson leaves primitive fields at their default.
     */
    @Expose
    @SerializedName("DISTANCE")
    private int distance;
    @Expose
    @SerializedName("INSTRUCTIONS")
    private ArrayList<String> instructions;
    /**
     * A raw string that Step keeps as it is. Step.Type.parse maps it to a constant, returning null
     * when it does not match.
     */
    @Expose
    @SerializedName("TYPE")
    private String type;
    /**
     * Step iterates this list without a null check, so a leg missing SHAPE_POINTS_LIST cannot be
     * converted.
     */
    @Expose
    @SerializedName("SHAPE_POINTS_LIST")
    private ArrayList<LatLngResponse> polylines;


    public String getArrivalTime() {
        return arrivalTime;
    }

    public String getDepartureTime() {
        return departureTime;
    }

    public PlaceResponse getDestination() {
        return destination;
    }

    public int getDistance() {
        return distance;
    }

    public PlaceResponse getFrom() {
        return from;
    }

    public ArrayList<String> getInstructions() {
        return instructions;
    }

    public LineResponse getLine() {
        return line;
    }

    public ArrayList<LatLngResponse> getPolylines() {
        return polylines;
    }

    public String getType() {
        return type;
    }

}
