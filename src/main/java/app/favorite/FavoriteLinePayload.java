/*
 * Gson body item for one favourite stop, serialized as DIRECTION, LINE_ID and REFERENCE. REFERENCE
 * carries the stop id. It is filled from FavoriteLineData, from explicit strings, or from a
 * FavoriteStopTransformation.
 */
package app.favorite;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import app.favorite.stop.FavoriteStopTransformation;

import app.favorite.stop.StopItem;

public class FavoriteLinePayload {
    @SerializedName("DIRECTION")
    @Expose
    private String direction;
    @SerializedName("LINE_ID")
    @Expose
    private String lineID;
    @SerializedName("REFERENCE")
    @Expose
    private String reference;

    public FavoriteLinePayload(final FavoriteLineData favoriteLineData) {
        this.direction = favoriteLineData.direction;
        this.lineID = favoriteLineData.lineId;
        this.reference = favoriteLineData.id;
    }

    public FavoriteLinePayload(final String lineID, final String direction, final String reference) {
        this.lineID = lineID;
        this.direction = direction;
        this.reference = reference;
    }

    public FavoriteLinePayload(final FavoriteStopTransformation favoriteStopTransformation) {
        // A null transformation leaves all three fields null. A null stop leaves only reference
        // null, while getLine() is read without a null check.
        if (favoriteStopTransformation != null) {
            this.lineID = favoriteStopTransformation.getLine().id;
            this.direction = favoriteStopTransformation.getLine().direction;
            final StopItem stop = favoriteStopTransformation.getStop();
            if (stop != null) {
                this.reference = stop.getReference();
            }
        }
    }
}
