/*
 * Gson target for an itinerary's totals and times. The times stay raw strings, and the counts are
 * ints that stay 0 when their key is missing.
 */
package be.evletor.mivb.mobile.model.itinerary.network.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ItinerarySummaryResponse {

    /**
     * END_TIME is exposed as the arrival time and START_TIME as the departure time.
     */
    @Expose
    @SerializedName("END_TIME")
    private String arrivalTime;
    @Expose
    @SerializedName("DELAY")
    private int delay;
    @Expose
    @SerializedName("START_TIME")
    private String departureTime;
    @Expose
    @SerializedName("DISTANCE")
    private int distance;
    @Expose
    @SerializedName("INTERCHANGES")
    private int interchanges;
    /**
     * The server's own clock value at response time, kept as an unparsed string.
     */
    @Expose
    @SerializedName("NOW")
    private String serverTime;
    @Expose
    @SerializedName("WALKING_DISTANCE")
    private int walkingDistance;

    public String getArrivalTime() {
        return arrivalTime;
    }

    public int getDelay() {
        return delay;
    }

    public String getDepartureTime() {
        return departureTime;
    }

    public int getDistance() {
        return distance;
    }

    public int getInterchanges() {
        return interchanges;
    }

    public String getServerTime() {
        return serverTime;
    }

    public int getWalkingDistance() {
        return walkingDistance;
    }
}
