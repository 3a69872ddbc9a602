/*
 * Holds one line as Gson reads it, from keys such as LINE_ID, TERMINAL_A and PMR, and returns each
 * field through a getter. There are no setters. A key missing from the JSON leaves its field null,
 * or false for detailAvailable.
 */
package be.evletor.mivb.mobile.line;

import be.evletor.mivb.mobile.common.PMR;

import app.api.response.TerminalResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LineResponse {
   @SerializedName("LINE_ID")
   @Expose
    private String id;
   @SerializedName("NAME")
   @Expose
    private String name;
   /**
    * Terminals keep their raw TerminalResponse form; Terminal has a constructor that accepts one
    * and also accepts null.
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
   @SerializedName("MODE")
   @Expose
    private String mode;
   @SerializedName("OPERATOR")
   @Expose
    private String operator;
   @SerializedName("PMR")
   @Expose
    private PMR pmr;
   /**
    * Primitive, so a missing or null JSON value reads as false rather than null.
    */
   @SerializedName("DETAIL_AVAILABLE")
   @Expose
    private boolean detailAvailable;

    public final String getBackColor() {
        return this.backColor;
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

    public final PMR getPMR() {
        return this.pmr;
    }

    public final TerminalResponse getTerminalA() {
        return this.terminalA;
    }

    public final TerminalResponse getTerminalB() {
        return this.terminalB;
    }

    public final boolean isDetailAvailable() {
        return this.detailAvailable;
    }
}
