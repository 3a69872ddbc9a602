/*
 * Gson model for one upcoming passage at a stop. It holds the platform, the delay, a real-time
 * message, the theoretical and arrival times and the direction name.
 */
package be.evletor.mivb.mobile.model.stop.network.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StopNextDepartureResponse {
    /**
     * Platform and delay are ints, so an absent key reads as 0, not as unknown.
     */
    @Expose
    @SerializedName("PLATFORM")
    private int platform;
    @Expose
    @SerializedName("DELAY")
    private int delay;
    @Expose
    @SerializedName("REAL_TIME_MESSAGE")
    private String message;
    /**
     * Gson matches this key literally. It is spelled differently from the THEORETICAL_TIME key
     * used in StopOtherOperatorResponse, and it must stay as the payload spells it.
     */
    @Expose
    @SerializedName("THEORITCAL_TIME")
    private String theoreticalTime;
    @Expose
    @SerializedName("ARRIVAL_TIME")
    private String arrivalTime;
    @Expose
    @SerializedName("DIRECTION_NAME")
    private String direction;

    public String getArrivalTime() {
        return arrivalTime;
    }

    public int getDelay() {
        return delay;
    }

    public String getDirection() {
        return direction;
    }

    public String getMessage() {
        return message;
    }

    public int getPlatform() {
        return platform;
    }

    public String getTheoreticalTime() {
        return theoreticalTime;
    }
}
