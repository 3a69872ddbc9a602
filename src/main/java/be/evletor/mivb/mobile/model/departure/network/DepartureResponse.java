/*
 * Gson target for one departure in a server reply: each field is filled from the JSON key named by
 * its @SerializedName annotation, and a key missing from the JSON leaves the field null. Departure
 * and DepartureRequest copy from it through these getters, checking the direction and place fields
 * for null before converting them.
 */
package be.evletor.mivb.mobile.model.departure.network;

import be.evletor.mivb.mobile.model.place.network.PlaceResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DepartureResponse {

    /**
     * The LINE_ID key lands in id, so getId returns the line id.
     */
    @SerializedName("LINE_ID")
    @Expose
    private String id;
    @SerializedName("FRONT_COLOR")
    @Expose
    private String frontColor;
    @SerializedName("BACK_COLOR")
    @Expose
    private String backColor;
    @SerializedName("MODE")
    @Expose
    private String mode;
    @SerializedName("DIRECTION")
    @Expose
    private DepartureDirectionResponse direction;
    @SerializedName("NEXT_STOP")
    @Expose
    private PlaceResponse nextStop;
    @SerializedName("CURRENT_POSITION")
    @Expose
    private PlaceResponse currentPosition;
    @SerializedName("ARRIVAL_TIME")
    @Expose
    private String arrivalTime;
    @SerializedName("LAST_UPDATE")
    @Expose
    private String lastUpdate;
    /**
     * Holds the NOW key but is exposed as getServerTime, the name that Departure and
     * DepartureRequest use.
     */
    @SerializedName("NOW")
    @Expose
    private String now;
    @SerializedName("REAL_TIME_MESSAGE")
    @Expose
    private String realTimeMessage;

    public String getArrivalTime() {
        return arrivalTime;
    }

    public String getBackColor() {
        return backColor;
    }

    public PlaceResponse getCurrentPosition() {
        return currentPosition;
    }

    public DepartureDirectionResponse getDirection() {
        return direction;
    }

    public String getFrontColor() {
        return frontColor;
    }

    public String getId() {
        return id;
    }

    public String getLastUpdate() {
        return lastUpdate;
    }

    public String getMode() {
        return mode;
    }

    public PlaceResponse getNextStop() {
        return nextStop;
    }

    public String getRealTimeMessage() {
        return realTimeMessage;
    }

    public String getServerTime() {
        return now;
    }

}
