/*
 * Holds one arrival of a line, copied from a DepartureResponse into fields that Gson serializes
 * under upper-case keys. The direction, next stop and current position are converted into their
 * own types, and each stays null when the response lacks it. The plain strings are copied
 * unchanged.
 */
package be.evletor.mivb.mobile.line;

import app.itinerary2.PlaceRequest;
import app.api.response.DepartureResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LineArrival {
    @SerializedName("LINE_ID")
    @Expose
    private final String id;
    @SerializedName("FRONT_COLOR")
    @Expose
    private final String frontColor;
    @SerializedName("BACK_COLOR")
    @Expose
    private final String backColor;
    @SerializedName("MODE")
    @Expose
    private final String mode;
    @SerializedName("DIRECTION")
    @Expose
    private final LineDirection direction;
    /**
     * Not final, because they are assigned only when the response carries a value; otherwise they
     * stay null.
     */
    @SerializedName("NEXT_STOP")
    @Expose
    private PlaceRequest nextStop;
    @SerializedName("CURRENT_POSITION")
    @Expose
    private PlaceRequest currentPosition;
    @SerializedName("ARRIVAL_TIME")
    @Expose
    private final String arrivalTime;
    @SerializedName("LAST_UPDATE")
    @Expose
    private final String lastUpdate;
    /**
     * Kept separately from lastUpdate, under the key NOW.
     */
    @SerializedName("NOW")
    @Expose
    private final String serverTime;
    @SerializedName("REAL_TIME_MESSAGE")
    @Expose
    private final String realTimeMessage;

    public LineArrival(DepartureResponse response) {
        this.id = response.getId();
        this.frontColor = response.getFrontColor();
        this.backColor = response.getBackColor();
        this.mode = response.getMode();
        // A null direction stays null rather than being wrapped in an empty LineDirection.
        this.direction = response.getDirection() == null ? null : new LineDirection(response.getDirection());
        if (response.getNextStop() != null) {
            this.nextStop = new PlaceRequest(response.getNextStop());
        }
        if (response.getCurrentPosition() != null) {
            this.currentPosition = new PlaceRequest(response.getCurrentPosition());
        }
        this.arrivalTime = response.getArrivalTime();
        this.lastUpdate = response.getLastUpdate();
        this.serverTime = response.getServerTime();
        this.realTimeMessage = response.getRealTimeMessage();
    }
}
