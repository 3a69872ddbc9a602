/*
 * Value object for one favourite stop on a line, keyed by the final id, direction and lineId. It
 * is built from explicit values, from a stored FavoriteStopEntity, or from a server
 * FavoriteStopHolder. FavoriteLinePayload and FavoriteMapper.toEntities read the three keys back
 * to build request bodies.
 */
package app.favorite;

import be.evletor.mivb.mobile.common.LatLng;
import be.evletor.mivb.mobile.common.PMR;

import favorites.FavoriteStopEntity;

public class FavoriteLineData {
    public final String direction;
    public final String id;
    public final String lineId;
    public String code;
    public String name;
    public String terminalLabel;
    public LatLng location;
    public PMR pmr;
    /** The stop's line as the server sent it (favourites of REST id-37); null otherwise. */
    public api.LineResponse line;

    public FavoriteLineData(final String id, final String name, final String code, final LatLng location, final String terminalLabel, final String direction, final PMR pmr, final String lineId) {
        this.id = id;
        this.name = name;
        this.code = code;
        this.location = location;
        this.terminalLabel = terminalLabel;
        this.direction = direction;
        this.pmr = pmr;
        this.lineId = lineId;
    }

    /**
     * Only the three keys come from the stored row, so name, code, location, pmr and line stay
     * null.
     */
    public FavoriteLineData(final FavoriteStopEntity favoriteStopEntity) {
        this.id = favoriteStopEntity.stopId;
        this.direction = favoriteStopEntity.direction;
        this.lineId = favoriteStopEntity.lineId;
    }

    public FavoriteLineData(final FavoriteStopHolder favoriteStopHolder) {
        this.id = favoriteStopHolder.getStop().getId();
        this.name = favoriteStopHolder.getStop().getName();
        // The stop's type goes into code, and below it the stop area id goes into terminalLabel.
        this.code = favoriteStopHolder.getStop().getType();
        this.location = new LatLng(favoriteStopHolder.getStop().getLocationResponse());
        this.terminalLabel = favoriteStopHolder.getStop().getStopAreaId();
        this.direction = favoriteStopHolder.getStop().getLine().getDirection();
        // PMR.fromCode converts the server's code into the app's PMR value.
        this.pmr = PMR.fromCode(favoriteStopHolder.getStop().getPmr());
        this.lineId = favoriteStopHolder.getStop().getLine().getId();
        this.line = favoriteStopHolder.getStop().getLine();
    }
}
