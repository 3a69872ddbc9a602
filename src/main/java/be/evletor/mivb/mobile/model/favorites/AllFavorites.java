/*
 * Holds a user's favorite lines and favorite stops as two lists, built either directly or by
 * converting a server AllFavoritesResponse element by element. Getters hand out the stored lists
 * themselves, so edits through them change this object. hasFavorites reports whether either list
 * is non-empty.
 */
package be.evletor.mivb.mobile.model.favorites;

import be.evletor.mivb.mobile.model.favorites.network.response.AllFavoritesResponse;
import be.evletor.mivb.mobile.model.favorites.network.response.StopFavoriteResponse;
import be.evletor.mivb.mobile.model.line.network.response.LineFavoriteResponse;

import java.util.ArrayList;
import java.util.List;

public class AllFavorites {

    private final List<LineFavorite> lines;
    private final List<FavoriteStop> stops;

    /**
     * Keeps both lists by reference; neither may be null, because hasFavorites calls size() on
     * each.
     */
    public AllFavorites(List<LineFavorite> lines, List<FavoriteStop> stops) {
        this.lines = lines;
        this.stops = stops;
    }

    public List<LineFavorite> getLines() {
        return lines;
    }

    public List<FavoriteStop> getStops() {
        return stops;
    }

    /**
     * True when at least one line or one stop exists, for example zero lines and two stops gives
     * true.
     */
    public boolean hasFavorites() {
        return lines.size() > 0 || stops.size() > 0;
    }

    /**
     * Builds fresh lists in the response's order, wrapping each line and stop response in its
     * model class; the locals are assigned last to the final fields.
     */
    public AllFavorites(AllFavoritesResponse fromResponse) {
        List<LineFavorite> lines = new ArrayList<>();
        for (LineFavoriteResponse lineFromResponse : fromResponse.getLines()) {
            lines.add(new LineFavorite(lineFromResponse));
        }

        List<FavoriteStop> stops = new ArrayList<>();
        for (StopFavoriteResponse stopFromResponse : fromResponse.getStops()) {
            stops.add(new FavoriteStop(stopFromResponse));
        }

        this.lines = lines;
        this.stops = stops;
    }
}
