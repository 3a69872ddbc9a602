/*
 * Carries one line's data in Gson-serialized fields. They can be filled all at once by the
 * twelve-argument constructor, by Gson through the kept no-argument constructor, or by conversion
 * from an api LineResponse. The converting constructor copies plain values, wraps each present
 * terminal in a StopPoint, derives a DirectionRequest from the response's direction and terminals,
 * and reduces a nullable detail flag to false. No setter exists, so fields change only during
 * construction.
 */
package be.evletor.mivb.mobile.line;

import androidx.annotation.Keep;

import be.evletor.mivb.mobile.common.DirectionRequest;
import be.evletor.mivb.mobile.common.PMR;

import api.LineResponse;
import app.core.common.StopPoint;
import response.model.StopResponse;
import app.stop.StopRequest;
import app.api.response.DepartureResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class LineRequest {

    @SerializedName("LINE_ID")
    @Expose
    private String id;
    @SerializedName("NAME")
    @Expose
    private String name;
    @SerializedName("TERMINAL_A")
    @Expose
    private StopPoint terminalA;
    @SerializedName("TERMINAL_B")
    @Expose
    private StopPoint terminalB;
    @SerializedName("FRONT_COLOR")
    @Expose
    private String frontColor;
    @SerializedName("BACK_COLOR")
    @Expose
    private String backColor;
    @SerializedName("MODE")
    @Expose
    private String mode;
    @SerializedName("OPERATOR")
    @Expose
    private String operator;
    @SerializedName("DIRECTION")
    @Expose
    private DirectionRequest direction;
    @SerializedName("FAVOURITE_ID")
    @Expose
    private String favouriteId;
    @SerializedName("PMR")
    @Expose
    private PMR pmr;
    @SerializedName("DETAIL_AVAILABLE")
    @Expose
    private boolean detailAvailable;

    @Keep
    public LineRequest() {
    }

    public final String getBackColor() {
        return backColor;
    }

    public final DirectionRequest getDirection() {
        return direction;
    }

    public final String getFavouriteId() {
        return favouriteId;
    }

    public final String getFrontColor() {
        return frontColor;
    }

    public final String getId() {
        return id;
    }

    public final String getMode() {
        return mode;
    }

    public final String getName() {
        return name;
    }

    public final String getOperator() {
        return operator;
    }

    public final StopPoint getTerminalA() {
        return terminalA;
    }

    public final StopPoint getTerminalB() {
        return terminalB;
    }

    public final PMR getPMR() {
        return pmr;
    }

    public final boolean isDetailAvailable() {
        return detailAvailable;
    }

    /**
     * Takes every value as given, with no null checks or conversion.
     */
    public LineRequest(String id, String name, StopPoint terminalA, StopPoint terminalB, String frontColor, String backColor, String mode, String operator, DirectionRequest direction, String favouriteId, PMR pmr, boolean detailAvailable) {
        this.id = id;
        this.name = name;
        this.terminalA = terminalA;
        this.terminalB = terminalB;
        this.frontColor = frontColor;
        this.backColor = backColor;
        this.mode = mode;
        this.operator = operator;
        this.direction = direction;
        this.favouriteId = favouriteId;
        this.pmr = pmr;
        this.detailAvailable = detailAvailable;
    }

    public LineRequest(LineResponse response) {
        // A null response skips all assignments: the strings, terminals, direction and pmr stay
        // null, and detailAvailable stays false.
        if (response != null) {
            this.id = response.getId();
            this.name = response.getName();
            // A terminal missing from the response stays null instead of becoming an empty
            // StopPoint.
            if (response.getTerminalA() != null) {
                this.terminalA = new StopPoint(response.getTerminalA());
            }
            if (response.getTerminalB() != null) {
                this.terminalB = new StopPoint(response.getTerminalB());
            }
            this.frontColor = response.getFrontColor();
            this.backColor = response.getBackColor();
            this.mode = response.getMode();
            this.operator = response.getOperator();

            // stops and arrivals are converted but not kept on the request
            ArrayList<StopRequest> stops = new ArrayList<>();
            if (response.getStops() != null) {
                for (StopResponse stop : response.getStops()) {
                    stops.add(new StopRequest(stop));
                }
            }

            ArrayList<LineArrival> arrivals = new ArrayList<>();
            if (response.getDepartures() != null) {
                for (DepartureResponse departure : response.getDepartures()) {
                    arrivals.add(new LineArrival(departure));
                }
            }

            // A direction is built only when the response carries one. Its name is taken from one
            // of the two response terminals, or left null when that terminal is absent.
            if (response.getDirection() != null) {
                // Compares the raw direction text with the enum constant's name. Any other text,
                // TERMINAL_A or unknown, takes terminal A's name. For example, direction
                // TERMINAL_B with terminal B named X gives DirectionRequest("TERMINAL_B", "X").
                boolean useTerminalB = DirectionType.TERMINAL_B.name().equals(response.getDirection());
                // The id passed on is the raw direction text, unchanged.
                this.direction = new DirectionRequest(response.getDirection(),
                        useTerminalB
                                ? (response.getTerminalB() != null ? response.getTerminalB().getName() : null)
                                : (response.getTerminalA() != null ? response.getTerminalA().getName() : null));
            }
            this.favouriteId = response.getFavoriteId();
            this.pmr = response.getPmr();
            // getDetailAvailable gives a Boolean that may be null; null and false both give false,
            // and the null check comes first so unboxing never sees null.
            this.detailAvailable = response.getDetailAvailable() != null && response.getDetailAvailable();
        }
    }

}
