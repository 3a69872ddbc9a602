/*
 * Converts a StopResponse received from the server into an outgoing request object with the same
 * values, which Gson writes under upper-case keys. Nested parts are converted as well: each
 * connection becomes a LineRequest, the coordinate becomes a LatLngRequest and the line becomes a
 * LineRequest. The twin stop becomes another StopRequest built by this same constructor. The
 * getters then return the copied values.
 */
package be.evletor.mivb.mobile.model.stop.network.request;

import be.evletor.mivb.mobile.model.PMR;
import be.evletor.mivb.mobile.model.line.network.request.LatLngRequest;
import be.evletor.mivb.mobile.model.line.network.request.LineRequest;
import be.evletor.mivb.mobile.model.line.network.response.LineResponse;
import be.evletor.mivb.mobile.model.stop.network.response.StopResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class StopRequest {
    @Expose
    @SerializedName("NAME")
    private String name;
    @Expose
    @SerializedName("TYPE")
    private String type;
    @Expose
    @SerializedName("REFERENCE")
    private String reference;
    @Expose
    @SerializedName("LATLNG")
    private LatLngRequest latLng;
    @Expose
    @SerializedName("CONNECTIONS")
    private ArrayList<LineRequest> connections;
    @Expose
    @SerializedName("TWIN_STOP")
    private StopRequest twinStop;
    @Expose
    @SerializedName("STOP_AREA_ID")
    private String stopAreaId;
    @Expose
    @SerializedName("LINE")
    private LineRequest line;
    @Expose
    @SerializedName("FAVOURITE_ID")
    private String favouriteId;
    @Expose
    @SerializedName("PMR")
    private PMR pMR;

    /**
     * A null response leaves every field null, including connections. Any non-null response gives
     * a non-null connections list.
     */
    public StopRequest(StopResponse stopResponse) {
        if (stopResponse != null) {
            this.name = stopResponse.getName();
            this.type = stopResponse.getType();
            this.reference = stopResponse.getReference();
            this.latLng = new LatLngRequest(stopResponse.getLatLng());

            connections = new ArrayList<>();
            // A missing CONNECTIONS array gives an empty list rather than null.
            if (stopResponse.getConnections() != null) {
                for (LineResponse lineResponse : stopResponse.getConnections()) {
                    connections.add(new LineRequest(lineResponse));
                }
            }

            // This recurses through the chain of twins. The first null twin ends the recursion
            // with a StopRequest whose fields are all null, so twinStop is never null for a
            // non-null response.
            this.twinStop = new StopRequest(stopResponse.getTwinStop());
            this.stopAreaId = stopResponse.getStopAreaId();
            this.line = new LineRequest(stopResponse.getLine());
            this.favouriteId = stopResponse.getFavouriteId();
            // The PMR value is the same object the response holds; it is not converted.
            this.pMR = stopResponse.getPMR();
        }
    }

    public ArrayList<LineRequest> getConnections() {
        return connections;
    }

    public String getFavouriteId() {
        return favouriteId;
    }

    public LatLngRequest getLatLng() {
        return latLng;
    }

    public LineRequest getLine() {
        return line;
    }

    public String getName() {
        return name;
    }

    public String getReference() {
        return reference;
    }

    public String getStopAreaId() {
        return stopAreaId;
    }

    public StopRequest getTwinStop() {
        return twinStop;
    }

    public String getType() {
        return type;
    }

    public PMR getpMR() {
        return pMR;
    }
}
