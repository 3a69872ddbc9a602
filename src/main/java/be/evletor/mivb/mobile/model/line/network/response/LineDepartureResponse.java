/*
 * Carries one line as listed with a departure: colours, identifier, mode, name, operator, the PMR
 * value and its two terminals. Gson sets each field from the upper-case key in its
 * @SerializedName, and the getters return those values unchanged.
 */
package be.evletor.mivb.mobile.model.line.network.response;

import be.evletor.mivb.mobile.model.PMR;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LineDepartureResponse {

    @Expose
    @SerializedName("BACK_COLOR")
    private String backColor;
    /**
     * Primitive boolean, so a response without DETAIL_AVAILABLE reads as false.
     */
    @Expose
    @SerializedName("DETAIL_AVAILABLE")
    private boolean detailAvailable;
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
     * Terminals are nested objects; a missing key leaves them null, so read them with a null
     * check.
     */
    @Expose
    @SerializedName("TERMINAL_A")
    private TerminalResponse terminalA;
    @Expose
    @SerializedName("TERMINAL_B")
    private TerminalResponse terminalB;

    public String getBackColor() {
        return backColor;
    }

    public boolean isDetailAvailable() {
        return detailAvailable;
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

    public PMR getPMR() {
        return pMR;
    }

    public TerminalResponse getTerminalA() {
        return terminalA;
    }

    public TerminalResponse getTerminalB() {
        return terminalB;
    }

}
