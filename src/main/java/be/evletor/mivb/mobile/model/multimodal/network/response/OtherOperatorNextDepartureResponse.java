/*
 * Carries one departure at a stop, filled by Gson from upper-case JSON keys and exposed through
 * getters only, so its values come solely from deserialization.
 */
package be.evletor.mivb.mobile.model.multimodal.network.response;

import com.google.gson.annotations.SerializedName;

public class OtherOperatorNextDepartureResponse {

    /**
     * Stays 0 when the DELAY key is absent.
     */
    @SerializedName("DELAY")
    private int delay;
    @SerializedName("DESTINATION")
    private String destination;
    @SerializedName("MESSAGE")
    private String message;
    @SerializedName("PLATFORM")
    private String platform;
    /**
     * Stays false when IS_REAL_TIME is absent, so a missing flag reads as not real time.
     */
    @SerializedName("IS_REAL_TIME")
    private boolean realtime;
    @SerializedName("TIME")
    private String time;

    /*******
     * GETTERS
     ******/

    public int getDelay() {
        return delay;
    }

    public String getDestination() {
        return destination;
    }

    public String getMessage() {
        return message;
    }

    public String getPlatform() {
        return platform;
    }

    public String getTime() {
        return time;
    }

    public boolean isRealtime() {
        return realtime;
    }
}
