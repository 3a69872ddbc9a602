/*
 * Gson target for a favorite line as sent by the server: the favorite's own id, the line id,
 * direction, mode, name, operator, PMR value, both terminals, display colours and a detail flag.
 * Gson fills the fields by key, each field has a plain getter, and nothing is computed here.
 */
package be.evletor.mivb.mobile.model.favorites.network.response;

import be.evletor.mivb.mobile.model.line.network.response.TerminalResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FavoriteLineResponse {

    /**
     * ID is the favorite record's own id, separate from LINE_ID, which is what getId returns.
     */
    @SerializedName("ID")
    @Expose
    private String favouriteId;
    @SerializedName("LINE_ID")
    @Expose
    private String id;
    @SerializedName("DIRECTION")
    @Expose
    private String direction;
    @SerializedName("MODE")
    @Expose
    private String mode;
    @SerializedName("NAME")
    @Expose
    private String name;
    @SerializedName("OPERATOR")
    @Expose
    private String operator;
    @SerializedName("PMR")
    @Expose
    private String pmr;
    /**
     * The two ends of the line, each parsed as a TerminalResponse.
     */
    @SerializedName("TERMINAL_A")
    @Expose
    private TerminalResponse terminalA;
    @SerializedName("TERMINAL_B")
    @Expose
    private TerminalResponse terminalB;
    @SerializedName("FRONT_COLOR")
    @Expose
    private String frontColor;
    @SerializedName("BACK_COLOR")
    @Expose
    private String backColor;
    /**
     * Stays false when the key is absent, because Gson leaves a missing primitive at its default
     * value.
     */
    @SerializedName("DETAIL_AVAILABLE")
    @Expose
    private boolean detailAvailable;


    public String getBackColor() {
        return backColor;
    }

    public String getDirection() {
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

    public String getOperator() {
        return operator;
    }

    public String getPmr() {
        return pmr;
    }

    public TerminalResponse getTerminalA() {
        return terminalA;
    }

    public TerminalResponse getTerminalB() {
        return terminalB;
    }

    public boolean isDetailAvailable() {
        return detailAvailable;
    }
}
