/*
 * Maps a line run by another operator from upper-case JSON keys into strings read through getters.
 * Unlike the sibling responses, its fields carry no @Expose, which matters only to a Gson instance
 * that excludes unexposed fields.
 */
package be.evletor.mivb.mobile.model.line.network.response;

import com.google.gson.annotations.SerializedName;

public class LineOtherOperatorResponse {

    /**
     * Every field is a String, so absent keys leave null rather than a default value.
     */
    @SerializedName("BACK_COLOR")
    private String backColor;
    @SerializedName("FRONT_COLOR")
    private String frontColor;
    @SerializedName("LINE_ID")
    private String lineId;
    @SerializedName("MODE")
    private String mode;
    @SerializedName("NAME")
    private String name;
    @SerializedName("OPERATOR")
    private String operator;
    @SerializedName("TYPE")
    private String type;

    public String getBackColor() {
        return backColor;
    }

    public String getFrontColor() {
        return frontColor;
    }

    public String getLineId() {
        return lineId;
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

}
