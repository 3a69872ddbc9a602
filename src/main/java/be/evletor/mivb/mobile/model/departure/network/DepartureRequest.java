/*
 * Outgoing Gson form of a departure, copied from a DepartureResponse and written under the same
 * JSON keys the response is read from. Strings are copied as they are. The direction and both
 * places are converted into their request types only when the response carries them.
 */
package be.evletor.mivb.mobile.model.departure.network;

import be.evletor.mivb.mobile.model.place.network.PlaceRequest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DepartureRequest {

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
    private final DepartureDirectionRequest direction;
    /**
     * Not final, unlike the other fields, because they are assigned only inside null checks.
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
     * Filled from getServerTime, so the response's NOW value goes out under NOW again.
     */
    @SerializedName("NOW")
    @Expose
    private final String serverTime;
    @SerializedName("REAL_TIME_MESSAGE")
    @Expose
    private final String realTimeMessage;

    public DepartureRequest(DepartureResponse response) {
        this.id = response.getId();
        this.frontColor = response.getFrontColor();
        this.backColor = response.getBackColor();
        this.mode = response.getMode();
        // A response without DIRECTION leaves the direction empty
        this.direction = response.getDirection() != null
                ? new DepartureDirectionRequest(response.getDirection())
                : null;
        // A missing place stays null; with Gson's default settings, null fields are left out of
        // the written JSON.
        if(response.getNextStop() != null) {
            this.nextStop = new PlaceRequest(response.getNextStop());
        }
        if(response.getCurrentPosition() != null) {
            this.currentPosition = new PlaceRequest(response.getCurrentPosition());
        }
        this.arrivalTime = response.getArrivalTime();
        this.lastUpdate = response.getLastUpdate();
        this.serverTime = response.getServerTime();
        this.realTimeMessage = response.getRealTimeMessage();
    }
}
