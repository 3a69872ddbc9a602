/*
 * Holds two lists of favorites, lines and stops, either taken as given or converted entry by entry
 * from a favorites response.
 */
package app.favorite;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import be.evletor.mivb.mobile.favorite.LineFavorite;
import response.AllFavoritesResponse;
import response.FavoriteLineResponse;

public class FavoritesSnapshot {

    public final List<LineFavorite> lineFavorites;
    public final List<FavoriteLineData> stopFavorites;

    public FavoritesSnapshot(List<LineFavorite> lines, List<FavoriteLineData> stops) {
        lineFavorites = lines;
        stopFavorites = stops;
    }

    public FavoritesSnapshot(@NonNull AllFavoritesResponse response) {

        List<LineFavorite> lines = new ArrayList<>();
        // Each line response becomes one LineFavorite, in the response's order.
        for (FavoriteLineResponse fav : response.getLines()) {
            lines.add(new LineFavorite(fav));
        }

        List<FavoriteLineData> stops = new ArrayList<>();
        // A null stops list in the response yields an empty stop list rather than null.
        if (response.getStops() != null) {
            for (FavoriteStopHolder fav : response.getStops()) {
                stops.add(new FavoriteLineData(fav));
            }
        }

        this.lineFavorites = lines;
        this.stopFavorites = stops;
    }
}
