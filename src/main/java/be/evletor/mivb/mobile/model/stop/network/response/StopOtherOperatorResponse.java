/*
 * Gson model for a departure of another transport operator. It holds name, platform, coordinate,
 * stop id, operator, theoretical and arrival times and delay.
 */
package be.evletor.mivb.mobile.model.stop.network.response;

import be.evletor.mivb.mobile.model.line.network.response.LatLngResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StopOtherOperatorResponse {
    @Expose
    @SerializedName("NAME")
    private String name;
    @Expose
    @SerializedName("PLATFORM")
    private String platform;
    @Expose
    @SerializedName("LATLNG")
    private LatLngResponse latLng;
    @Expose
    @SerializedName("STOP_ID")
    private String stopId;
    @Expose
    @SerializedName("OPERATOR")
    private String operator;
    @Expose
    @SerializedName("THEORETICAL_TIME")
    private String theoreticalTime;
    @Expose
    @SerializedName("ARRIVAL_TIME")
    private String arrivalTime;
    @Expose
    @SerializedName("DELAY")
    private String delay;

    /**
     * Only delay, name and theoretical time have getters. These are the three values
     * StopOtherOperator copies.
     */
    public String getDelay() {
        return delay;
    }

    public String getName() {
        return name;
    }

    public String getTheoreticalTime() {
        return theoreticalTime;
    }
}
