/*
 * Gson model for a stop as returned by the server. It covers name, position, type, reference,
 * accessibility, stop area, twin stop, connecting lines and direction. It also covers disruption
 * data, next departures, lift status, favourite id and the terminus flag. StopRequest reads most
 * of these getters to build the outgoing form of a stop, recursing through the twin stop. Missing
 * keys leave object fields null and the two booleans false.
 */
package be.evletor.mivb.mobile.model.stop.network.response;

import be.evletor.mivb.mobile.model.PMR;
import be.evletor.mivb.mobile.model.disruption.network.DisruptionResponse;
import be.evletor.mivb.mobile.model.favorites.network.response.FavoriteLineResponse;
import be.evletor.mivb.mobile.model.line.network.response.LatLngResponse;
import be.evletor.mivb.mobile.model.line.network.response.LineResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class StopResponse {
    @Expose
    @SerializedName("NAME")
    private String name;
    @Expose
    @SerializedName("LATLNG")
    private LatLngResponse latLng;
    @Expose
    @SerializedName("TYPE")
    private String type;
    @Expose
    @SerializedName("REFERENCE")
    private String reference;
    @Expose
    @SerializedName("PMR")
    private PMR pMR;
    @Expose
    @SerializedName("STOP_AREA_ID")
    private String stopAreaId;
    /**
     * Nested stop of the same shape, filled from the TWIN_STOP object. That object may carry its
     * own twin.
     */
    @Expose
    @SerializedName("TWIN_STOP")
    private StopResponse twinStop;
    /**
     * StopRequest null-checks this list and then iterates it to build its own connections.
     */
    @Expose
    @SerializedName("CONNECTIONS")
    private ArrayList<LineResponse> connections;
    @Expose
    @SerializedName("DIRECTION")
    private String direction;
    @Expose
    @SerializedName("PERTURBATION")
    private boolean perturbation;
    /**
     * Parsed as a FavoriteLineResponse, not a LineResponse. StopRequest passes it to a LineRequest
     * constructor.
     */
    @Expose
    @SerializedName("LINE")
    private FavoriteLineResponse line;
    @Expose
    @SerializedName("PERTURBATION_ID")
    private List<String> disruptionIds;
    @Expose
    @SerializedName("PERTURBATION_MESSAGE")
    private List<DisruptionResponse> disruptions;
    @Expose
    @SerializedName("NEXT_DEPARTURES")
    private List<StopNextDepartureResponse> nextDepartures;
    /**
     * Holds only the STATUS string of the stop's lift.
     */
    @Expose
    @SerializedName("LIFT")
    private LiftResponse lift;
    @Expose
    @SerializedName("FAVOURITE_ID")
    private String favouriteId;
    @Expose
    @SerializedName("IS_TERMINUS")
    private boolean isTerminus;

    public ArrayList<LineResponse> getConnections() {
        return connections;
    }

    public String getDirection() {
        return direction;
    }

    public List<String> getDisruptionIds() {
        return disruptionIds;
    }

    public List<DisruptionResponse> getDisruptions() {
        return disruptions;
    }

    public String getFavouriteId() {
        return favouriteId;
    }

    public LatLngResponse getLatLng() {
        return latLng;
    }

    public LiftResponse getLift() {
        return lift;
    }

    public FavoriteLineResponse getLine() {
        return line;
    }

    public String getName() {
        return name;
    }

    public List<StopNextDepartureResponse> getNextDepartures() {
        return nextDepartures;
    }

    /**
     * Named getPMR here, while the departure and request models use getpMR; StopRequest calls this
     * one.
     */
    public PMR getPMR() {
        return pMR;
    }

    public String getReference() {
        return reference;
    }

    public String getStopAreaId() {
        return stopAreaId;
    }

    public StopResponse getTwinStop() {
        return twinStop;
    }

    public String getType() {
        return type;
    }

    /**
     * Reads false when PERTURBATION is absent from the payload.
     */
    public boolean isPerturbation() {
        return perturbation;
    }

    public boolean isTerminus() {
        return isTerminus;
    }
}
