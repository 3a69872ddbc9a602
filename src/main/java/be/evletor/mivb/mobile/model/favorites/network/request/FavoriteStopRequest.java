/*
 * Gson payload for one favorite stop, sent as LINE_ID, DIRECTION and REFERENCE. It can be filled
 * from a FavoriteStop model, from raw values, or from a database FavoriteStopWithLine relation, so
 * stops held in memory or in storage serialize the same way.
 */
package be.evletor.mivb.mobile.model.favorites.network.request;

import be.evletor.mivb.mobile.database.relation.FavoriteStopWithLine;
import be.evletor.mivb.mobile.model.favorites.FavoriteStop;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FavoriteStopRequest {
    @SerializedName("LINE_ID")
    @Expose
    private String lineID;
    @SerializedName("DIRECTION")
    @Expose
    private String direction;

    @SerializedName("REFERENCE")
    @Expose
    private String reference;

    public FavoriteStopRequest(FavoriteStop fromStop) {
        this.direction = fromStop.getDirection();
        this.lineID = fromStop.getLineID();
        this.reference = fromStop.getReference();
    }

    /**
     * Parameter order here is lineID, direction, reference, unlike FavoriteStop's raw-value
     * constructor.
     */
    public FavoriteStopRequest(String lineID, String direction, String reference) {
        this.lineID = lineID;
        this.direction = direction;
        this.reference = reference;
    }

    /**
     * A null relation leaves all three fields null; a relation without a stop still gets line id
     * and direction from its line, but no reference.
     */
    public FavoriteStopRequest(FavoriteStopWithLine stopOfFavorite) {
        if (stopOfFavorite != null) {
            lineID = stopOfFavorite.getLine().getLineId();
            direction = stopOfFavorite.getLine().getDirection();
            if (stopOfFavorite.getStop() != null) {
                reference = stopOfFavorite.getStop().getReference();
            }
        }
    }
}
