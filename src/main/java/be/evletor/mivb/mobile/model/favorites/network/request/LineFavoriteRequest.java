/*
 * Gson payload for one favorite line, sending its line id and direction under LINE_ID and
 * DIRECTION.
 */
package be.evletor.mivb.mobile.model.favorites.network.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LineFavoriteRequest {
    @SerializedName("LINE_ID")
    @Expose
    private final String lineID;
    @SerializedName("DIRECTION")
    @Expose
    private final String direction;

    public LineFavoriteRequest(String lineID, String direction) {
        this.lineID = lineID;
        this.direction = direction;
    }
}
