/*
 * Immutable Gson request body pairing a line id under LINE_ID with a direction under DIRECTION,
 * both stored as given.
 */
package app.favorite;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LineDirectionRequest {

    @SerializedName("LINE_ID")
    @Expose
    private final String lineID;

    @SerializedName("DIRECTION")
    @Expose
    private final String direction;

    public LineDirectionRequest(final String lineID, final String direction) {
        this.lineID = lineID;
        this.direction = direction;
    }

}
