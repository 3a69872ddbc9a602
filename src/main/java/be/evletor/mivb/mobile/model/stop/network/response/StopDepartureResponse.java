/*
 * Gson model for one stop's departure data. It holds the stop's identity and position, the line
 * and direction served, disruption flag, ids and messages, accessibility info and a list of
 * upcoming departures. Access is read-only, and every value comes from the @SerializedName keys.
 * Keys missing from the payload leave object fields null and the two booleans false.
 */
package be.evletor.mivb.mobile.model.stop.network.response;

import be.evletor.mivb.mobile.model.PMR;
import be.evletor.mivb.mobile.model.disruption.network.DisruptionResponse;
import be.evletor.mivb.mobile.model.line.network.response.LatLngResponse;
import be.evletor.mivb.mobile.model.line.network.response.LineDepartureResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class StopDepartureResponse {
    @Expose
    @SerializedName("STOP_AREA_ID")
    private String stopAreaId;
    @Expose
    @SerializedName("REFERENCE")
    private String reference;
    @Expose
    @SerializedName("TYPE")
    private String type;
    /**
     * Kept as the raw CREATED_AT string; nothing here parses it into a date.
     */
    @Expose
    @SerializedName("CREATED_AT")
    private String createAt;
    @Expose
    @SerializedName("NAME")
    private String name;
    @Expose
    @SerializedName("LATLNG")
    private LatLngResponse latLng;
    @Expose
    @SerializedName("DIRECTION")
    private String direction;
    /**
     * This is false both when the payload says so and when PERTURBATION is absent. Nothing here
     * ties this flag to whether the two lists below are present.
     */
    @Expose
    @SerializedName("PERTURBATION")
    private boolean disrupted;
    @Expose
    @SerializedName("PERTURBATION_ID")
    private ArrayList<String> disruptionIds;
    @Expose
    @SerializedName("PERTURBATION_MESSAGE")
    private List<DisruptionResponse> disruptions;
    @Expose
    @SerializedName("LINE")
    private LineDepartureResponse line;
    @Expose
    @SerializedName("PMR")
    private PMR pMR;
    /**
     * Each entry is one upcoming passage with its own platform, delay and times.
     */
    @Expose
    @SerializedName("NEXT_DEPARTURES")
    private List<StopNextDepartureResponse> nextDepartures;
    @Expose
    @SerializedName("IS_TERMINUS")
    private boolean terminus;

    public String getCreateAt() {
        return createAt;
    }

    public String getDirection() {
        return direction;
    }

    public ArrayList<String> getDisruptionIds() {
        return disruptionIds;
    }

    public List<DisruptionResponse> getDisruptions() {
        return disruptions;
    }

    public LatLngResponse getLatLng() {
        return latLng;
    }

    public LineDepartureResponse getLine() {
        return line;
    }

    public String getName() {
        return name;
    }

    public List<StopNextDepartureResponse> getNextDepartures() {
        return nextDepartures;
    }

    public String getReference() {
        return reference;
    }

    public String getStopAreaId() {
        return stopAreaId;
    }

    public String getType() {
        return type;
    }

    public PMR getpMR() {
        return pMR;
    }

    public boolean isDisrupted() {
        return disrupted;
    }

    public boolean isTerminus() {
        return terminus;
    }
}
