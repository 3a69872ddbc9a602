/*
 * Models a line in real-time form: colours, identifier, mode, name, operator, PMR value, direction
 * text, the stops along it, vehicle positions and waiting times. Gson fills every field from the
 * upper-case key in its @SerializedName. The getters return the stored values, and each list is
 * the same object Gson created, so edits made through a getter change this response.
 */
package be.evletor.mivb.mobile.model.line.network.response;

import be.evletor.mivb.mobile.model.PMR;
import be.evletor.mivb.mobile.model.stop.network.response.StopResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class RealTimeLineResponse {
    @Expose
    @SerializedName("BACK_COLOR")
    private String backColor;
    @Expose
    @SerializedName("DETAIL_AVAILABLE")
    private boolean detailAvailable;
    /**
     * Stored as a plain String here, whereas LineResponse maps DIRECTION into a DirectionResponse
     * object.
     */
    @Expose
    @SerializedName("DIRECTION")
    private String direction;
    @Expose
    @SerializedName("FOCUS")
    private String focus;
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
    @Expose
    @SerializedName("OPERATOR")
    private String operator;
    @Expose
    @SerializedName("PMR")
    private PMR pMR;
    /**
     * Each PositionVehicle, like each WaitingTimeResponse below, carries a REFERENCE string; both
     * lists stay null when their key is absent.
     */
    @Expose
    @SerializedName("POSITION_VEHICLE")
    private ArrayList<PositionVehicle> positionVehicle;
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
    @SerializedName("WAITING_TIME")
    private ArrayList<WaitingTimeResponse> waitingTimes;

    public String getBackColor() {
        return backColor;
    }


    public String getDirection() {
        return direction;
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

    public String getOperator() {
        return operator;
    }

    public ArrayList<PositionVehicle> getPositionVehicle() {
        return positionVehicle;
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

    public ArrayList<WaitingTimeResponse> getWaitingTimes() {
        return waitingTimes;
    }

    /**
     * Named getpMR, unlike the getPMR accessor on LineResponse and LineDepartureResponse.
     */
    public PMR getpMR() {
        return pMR;
    }

    /**
     * Primitive boolean, so a reply without DETAIL_AVAILABLE reads as false.
     */
    public boolean isDetailAvailable() {
        return detailAvailable;
    }
}
