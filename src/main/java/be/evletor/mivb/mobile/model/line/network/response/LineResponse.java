/*
 * Models one line as returned with its departures and stops: display colours, identifiers, mode,
 * operator, the PMR value, an occupancy code, the direction object and both terminals. Gson fills
 * each field from the upper-case key named in its @SerializedName, and the getters hand the stored
 * values back without conversion. Nested lists and objects stay null when their key is missing,
 * while the primitive fields fall back to false or 0.
 */
package be.evletor.mivb.mobile.model.line.network.response;

import be.evletor.mivb.mobile.model.PMR;
import be.evletor.mivb.mobile.model.departure.network.DepartureResponse;
import be.evletor.mivb.mobile.model.stop.network.response.StopResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class LineResponse {

    @Expose
    @SerializedName("BACK_COLOR")
    private String backColor;
    /**
     * Null, not empty, when DEPARTURES is absent; getDepartures returns this same list object, so
     * changes a caller makes to it are visible through this response.
     */
    @Expose
    @SerializedName("DEPARTURES")
    private ArrayList<DepartureResponse> departures;
    @Expose
    @SerializedName("DETAIL_AVAILABLE")
    private boolean detailAvailable;
    /**
     * Here the direction is a DirectionResponse object, whereas RealTimeLineResponse stores
     * DIRECTION as a plain String.
     */
    @Expose
    @SerializedName("DIRECTION")
    private DirectionResponse direction;
    @Expose
    @SerializedName("FAVOURITE_ID")
    private String favouriteId;
    @Expose
    @SerializedName("FRONT_COLOR")
    private String frontColor;
    @Expose
    @SerializedName("LINE_ID")
    private String id;
    @Expose
    @SerializedName("MODE")
    private String mode;
    @Expose
    @SerializedName("NAME")
    private String name;
    /**
     * Primitive int: a missing OCCUPANCY_STATUS reads as 0, the same as an explicit 0.
     */
    @Expose
    @SerializedName("OCCUPANCY_STATUS")
    private int occupancyStatus;
    @Expose
    @SerializedName("OPERATOR")
    private String operator;
    @Expose
    @SerializedName("PMR")
    private PMR pMR;
    @Expose
    @SerializedName("STOPS")
    private ArrayList<StopResponse> stops;
    @Expose
    @SerializedName("TERMINAL_A")
    private TerminalResponse terminalA;
    @Expose
    @SerializedName("TERMINAL_B")
    private TerminalResponse terminalB;
    @Expose
    @SerializedName("TYPE")
    private String type;

    public String getBackColor() {
        return backColor;
    }

    public ArrayList<DepartureResponse> getDepartures() {
        return departures;
    }

    public boolean isDetailAvailable() {
        return detailAvailable;
    }

    public DirectionResponse getDirection() {
        return direction;
    }

    public String getFavouriteId() {
        return favouriteId;
    }

    public String getFrontColor() {
        return frontColor;
    }

    public String getId() {
        return id;
    }

    public String getMode() {
        return mode;
    }

    public String getName() {
        return name;
    }

    public int getOccupancyStatus() {
        return occupancyStatus;
    }

    public String getOperator() {
        return operator;
    }

    public PMR getPMR() {
        return pMR;
    }

    public ArrayList<StopResponse> getStops() {
        return stops;
    }

    public TerminalResponse getTerminalA() {
        return terminalA;
    }

    public TerminalResponse getTerminalB() {
        return terminalB;
    }

    public String getType() {
        return type;
    }
}
