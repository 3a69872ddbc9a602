/*
 * Converts between stored favourite rows and FavoritesSnapshot, and from a snapshot to the
 * LinesStopsPayload used by the PUT request. Both static methods build fresh lists. Missing values
 * get defaults on the way out, and on the way in null elements are kept as nulls.
 */
package app.favorite;

import be.evletor.mivb.mobile.favorite.LineFavorite;

import be.evletor.mivb.mobile.line.LineMapper;

import favorites.FavoriteLine;
import favorites.FavoriteStopEntity;

import java.util.ArrayList;
import java.util.List;

public class FavoriteMapper {
    public final LineMapper lineHelper;

    public FavoriteMapper() {
        this.lineHelper = new LineMapper();
    }

    /**
     * A null input list gives an empty list, so the snapshot built here never holds a null list.
     */
    public static FavoritesSnapshot toModels(final List favoriteLines, final List favoriteStops) {
        final ArrayList<LineFavorite> lineFavorites = new ArrayList<LineFavorite>();
        if (favoriteLines != null) {
            for (final FavoriteLine favoriteLine : (List<FavoriteLine>) favoriteLines) {
                LineFavorite lineFavorite;
                if (favoriteLine == null) {
                    // A null row stays as a null entry at the same index, so the list keeps the
                    // size and order of its input.
                    lineFavorite = null;
                }
                else {
                    lineFavorite = new LineFavorite(favoriteLine.lineId, favoriteLine.direction);
                }
                lineFavorites.add(lineFavorite);
            }
        }
        final ArrayList<FavoriteLineData> stopFavorites = new ArrayList<FavoriteLineData>();
        if (favoriteStops != null) {
            for (final FavoriteStopEntity favoriteStopEntity : (List<FavoriteStopEntity>) favoriteStops) {
                FavoriteLineData favoriteLineData;
                if (favoriteStopEntity == null) {
                    favoriteLineData = null;
                }
                else {
                    favoriteLineData = new FavoriteLineData(favoriteStopEntity);
                }
                stopFavorites.add(favoriteLineData);
            }
        }
        return new FavoritesSnapshot(lineFavorites, stopFavorites);
    }

    /**
     * Null lists are skipped, but every element is dereferenced. A null entry, such as one kept by
     * toModels, throws here.
     */
    public static LinesStopsPayload toEntities(final FavoritesSnapshot favoritesSnapshot) {
        final List lineFavorites = favoritesSnapshot.lineFavorites;
        final ArrayList<LineDirectionRequest> lineRequests = new ArrayList<LineDirectionRequest>();
        if (lineFavorites != null) {
            for (final LineFavorite lineFavorite : (List<LineFavorite>) lineFavorites) {
                final String lineId = lineFavorite.lineId;
                final String alias = lineFavorite.alias;
                // A missing alias becomes "TERMINAL_A". For example, a favourite with alias null
                // is sent as (lineId, "TERMINAL_A").
                final LineDirectionRequest element = new LineDirectionRequest(lineId, alias == null ? "TERMINAL_A" : alias);
                lineRequests.add(element);
            }
        }
        final List stopFavorites = favoritesSnapshot.stopFavorites;
        final ArrayList<FavoriteLinePayload> stopRequests = new ArrayList<FavoriteLinePayload>();
        if (stopFavorites != null) {
            for (final FavoriteLineData favoriteLineData : (List<FavoriteLineData>) stopFavorites) {
                final String lineId = favoriteLineData.lineId;
                final String direction = favoriteLineData.direction;
                // Only lineId and direction get defaults; the stop id passes through as it is. For
                // example, (null, null, "S1") becomes ("", "TERMINAL_A", "S1").
                final FavoriteLinePayload stopElement = new FavoriteLinePayload(lineId == null ? "" : lineId, direction == null ? "TERMINAL_A" : direction, favoriteLineData.id);
                stopRequests.add(stopElement);
            }
        }
        return new LinesStopsPayload(lineRequests, stopRequests);
    }
}
