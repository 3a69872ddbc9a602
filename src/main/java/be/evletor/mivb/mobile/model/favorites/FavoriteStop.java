/*
 * Identifies a favorite stop by line id, direction and stop reference. It can be built from raw
 * values, from a server StopFavoriteResponse by reading the line and reference nested in its stop,
 * or from a stored FavoriteStopRow, so network and database sources end up in one model.
 */
package be.evletor.mivb.mobile.model.favorites;

import be.evletor.mivb.mobile.database.entity.FavoriteStopRow;
import be.evletor.mivb.mobile.model.favorites.network.response.StopFavoriteResponse;

public class FavoriteStop {
    private final String lineID;
    private final String direction;
    private final String reference;

    /**
     * Parameter order is lineID, reference, direction, which differs from the field order.
     */
    public FavoriteStop(String lineID, String reference, String direction) {
        this.lineID = lineID;
        this.reference = reference;
        this.direction = direction;
    }

    public String getDirection() {
        return direction;
    }

    public String getLineID() {
        return lineID;
    }

    public String getReference() {
        return reference;
    }

    /**
     * Line id and direction come from the stop's nested line, the reference from the stop itself.
     */
    public FavoriteStop(StopFavoriteResponse fromResponse) {
        this.lineID = fromResponse.getStop().getLine().getId();
        this.direction = fromResponse.getStop().getLine().getDirection();
        this.reference = fromResponse.getStop().getReference();
    }

    public FavoriteStop(FavoriteStopRow stopOfFavorite) {
        lineID = stopOfFavorite.getLineId();
        direction = stopOfFavorite.getDirection();
        reference = stopOfFavorite.getReference();
    }
}
