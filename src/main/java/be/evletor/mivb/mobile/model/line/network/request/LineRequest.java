/*
 * Gson-serialisable copy of a line, with terminals, colours, mode, operator, direction, favourite
 * id, PMR and a detail flag under upper-case JSON keys. It is built from a LineResponse, whose
 * nested terminals and direction become request types, or from a FavoriteLineResponse, where the
 * direction is a text selector turned into the matching terminal. The no-arg constructor lets Gson
 * read instances back.
 */
package be.evletor.mivb.mobile.model.line.network.request;

import androidx.annotation.Keep;

import be.evletor.mivb.mobile.model.PMR;
import be.evletor.mivb.mobile.model.departure.network.DepartureRequest;
import be.evletor.mivb.mobile.model.departure.network.DepartureResponse;
import be.evletor.mivb.mobile.model.favorites.network.response.FavoriteLineResponse;
import be.evletor.mivb.mobile.model.line.network.response.LineResponse;
import be.evletor.mivb.mobile.model.line.network.response.TerminalResponse;
import be.evletor.mivb.mobile.model.stop.network.request.StopRequest;
import be.evletor.mivb.mobile.model.stop.network.response.StopResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class LineRequest {

    /**
     * Serialised as LINE_ID, while TerminalRequest and DirectionRequest use ID for their own
     * identifiers.
     */
    @SerializedName("LINE_ID")
    @Expose
    private String id;

    @SerializedName("NAME")
    @Expose
    private String name;

    @SerializedName("TERMINAL_A")
    @Expose
    private TerminalRequest terminalA;

    @SerializedName("TERMINAL_B")
    @Expose
    private TerminalRequest terminalB;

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
    private PMR pMR;

    /**
     * A primitive, so it reads as false when the JSON lacks the key.
     */
    @SerializedName("DETAIL_AVAILABLE")
    @Expose
    private boolean detailAvailable;

    @Keep
    public LineRequest(){

    }

    public String getBackColor() {
        return this.backColor;
    }

    public DirectionRequest getDirection() {
        return this.direction;
    }

    public String getFavouriteId() {
        return this.favouriteId;
    }

    public String getFrontColor() {
        return this.frontColor;
    }

    public String getId() {
        return this.id;
    }

    public String getMode() {
        return this.mode;
    }

    public String getName() {
        return this.name;
    }

    public String getOperator() {
        return this.operator;
    }

    public TerminalRequest getTerminalA() {
        return this.terminalA;
    }

    public TerminalRequest getTerminalB() {
        return this.terminalB;
    }

    public PMR getpMR() {
        return this.pMR;
    }

    public boolean isDetailAvailable() {
        return this.detailAvailable;
    }

    /**
     * The response must not be null. Terminals and direction are converted only when present and
     * stay null otherwise, and Gson by default leaves null fields out of the JSON.
     */
    public LineRequest(LineResponse response) {
        this.id = response.getId();
        this.name = response.getName();
        if (response.getTerminalA() != null)
            this.terminalA = new TerminalRequest(response.getTerminalA());
        if (response.getTerminalB() != null)
            this.terminalB = new TerminalRequest(response.getTerminalB());
        this.frontColor = response.getFrontColor();
        this.backColor = response.getBackColor();
        this.mode = response.getMode();
        this.operator = response.getOperator();
        ArrayList<StopRequest> stops = new ArrayList<>();
        if (response.getStops() != null) {
            for (StopResponse stop : response.getStops()) {
                stops.add(new StopRequest(stop));
            }
        }

        ArrayList<DepartureRequest> departures = new ArrayList<>();
        if (response.getDepartures() != null) {
            for (DepartureResponse dep : response.getDepartures()) {
                departures.add(new DepartureRequest(dep));
            }
        }

        if (response.getDirection() != null) {
            this.direction = new DirectionRequest(response.getDirection());
        }
        this.favouriteId = response.getFavouriteId();
        // PMR arrives already parsed here, while the favourite constructor parses it from text
        // with PMR.parse.
        this.pMR = response.getPMR();
        this.detailAvailable = response.isDetailAvailable();
    }

    /**
     * A null data leaves every field at its default. Both terminals are wrapped without a check,
     * and TerminalRequest dereferences its argument, so both terminals must be present.
     */
    public LineRequest(FavoriteLineResponse data) {
        if (data != null) {
            this.id = data.getId();
            this.name = data.getName();
            this.terminalA = new TerminalRequest(data.getTerminalA());
            this.terminalB = new TerminalRequest(data.getTerminalB());
            this.frontColor = data.getFrontColor();
            this.backColor = data.getBackColor();
            this.mode = data.getMode();
            this.operator = data.getOperator();
            // "TERMINAL_A" picks terminal A, and null or any other value picks terminal B. For
            // example, "TERMINAL_B" makes terminal B's id and name the direction.
            TerminalResponse terminal = data.getDirection() != null && data.getDirection().equals("TERMINAL_A")?
                    data.getTerminalA():data.getTerminalB();
            this.direction = new DirectionRequest(terminal);
            this.favouriteId = data.getFavouriteId();
            this.pMR = PMR.parse(data.getPmr());
            this.detailAvailable = data.isDetailAvailable();
        }
    }
}
