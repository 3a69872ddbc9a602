/*
 * Holds a departures reply as Gson reads it. Stops with live times are kept apart from stops with
 * timetabled times. Each list stays null when its key is missing from the JSON.
 */
package be.evletor.mivb.mobile.model.multimodal.network.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OtherOperatorDeparturesResponse {

    @SerializedName("REAL_TIME")
    private List<OtherOperatorStopResponse> realTimes;
    @SerializedName("THEORETICAL_TIME")
    private List<OtherOperatorStopResponse> theoreticalTimes;

    /*******
     * GETTERS
     *******/

    public List<OtherOperatorStopResponse> getRealTimes() {
        return realTimes;
    }

    public List<OtherOperatorStopResponse> getTheoreticalTimes() {
        return theoreticalTimes;
    }
}
