/*
 * Gson model of one line in an API response. Each field is filled from the JSON key named in its
 * @SerializedName, and @Expose matters only when Gson is built with
 * excludeFieldsWithoutExposeAnnotation. The class has no setters or constructor arguments, so
 * values arrive only through deserialization. A missing key leaves its field null, or false for
 * detailAvailable.
 */
package be.evletor.mivb.mobile.line;

import be.evletor.mivb.mobile.common.PMR;

import app.api.response.TerminalResponse;
import app.api.response.WaitingTimeResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import response.model.StopResponse;

import java.util.ArrayList;

public class LineInfo {
    @Expose
    @SerializedName("BACK_COLOR")
    private String backColor;
    @Expose
    @SerializedName("DETAIL_AVAILABLE")
    private boolean detailAvailable;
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
     * Each element is read into a PositionVehicle.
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
    /**
     * Each element is a WaitingTimeResponse, the input WaitingTime is built from.
     */
    @Expose
    @SerializedName("WAITING_TIME")
    private ArrayList<WaitingTimeResponse> waitingTimes;

    public final String getBackColor() {
        return this.backColor;
    }

    public final String getDirection() {
        return this.direction;
    }

    public final String getFrontColor() {
        return this.frontColor;
    }

    public final String getId() {
        return this.id;
    }

    public final String getMode() {
        return this.mode;
    }

    public final String getName() {
        return this.name;
    }

    public final String getOperator() {
        return this.operator;
    }

    /**
     * Returns the stored list itself, so changes made by the caller show up in this object; the
     * same holds for getStops and getWaitingTimes.
     */
    public final ArrayList getPositionVehicle() {
        return this.positionVehicle;
    }

    public final ArrayList getStops() {
        return this.stops;
    }

    public final TerminalResponse getTerminalA() {
        return this.terminalA;
    }

    public final TerminalResponse getTerminalB() {
        return this.terminalB;
    }

    public final ArrayList getWaitingTimes() {
        return this.waitingTimes;
    }

    /**
     * May be null when the response had no PMR key.
     */
    public final PMR getPmr() {
        return pMR;
    }

    public final boolean isDetailAvailable() {
        return detailAvailable;
    }
}
