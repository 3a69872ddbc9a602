/*
 * Gson target for one preference entry in a response: its VALUE text and an optional nested
 * PARAMETER block.
 */
package be.evletor.mivb.mobile.model.setting.network.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StibPreferenceResponse {

    @SerializedName("VALUE")
    @Expose
    private String value;

    /**
     * Stays null when the JSON has no PARAMETER object; StibPreference checks for that case.
     */
    @SerializedName("PARAMETER")
    @Expose
    private StibPreferenceParameterResponse parameter;

    public StibPreferenceParameterResponse getParameter() {
        return this.parameter;
    }

    public String getValue() {
        return this.value;
    }
}
