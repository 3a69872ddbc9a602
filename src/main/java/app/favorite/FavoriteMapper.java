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
     * A null input list yields an empty list. Null elements are kept as null entries, so each
     * output list has the same size and order as its input.
     */
    public static FavoritesSnapshot toModels(final List list, final List list2) {
        final ArrayList<LineFavorite> list3 = new ArrayList<LineFavorite>();
        if (list != null) {
            for (final FavoriteLine lineFavorite : (List<FavoriteLine>) list) {
                LineFavorite lineFavorite2;
                if (lineFavorite == null) {
                    lineFavorite2 = null;
                }
                else {
                    lineFavorite2 = new LineFavorite(lineFavorite.lineId, lineFavorite.direction);
                }
                list3.add(lineFavorite2);
            }
        }
        final ArrayList<FavoriteLineData> list4 = new ArrayList<FavoriteLineData>();
        if (list2 != null) {
            for (final FavoriteStopEntity favoriteStopEntity : (List<FavoriteStopEntity>) list2) {
                FavoriteLineData favoriteLineData;
                if (favoriteStopEntity == null) {
                    favoriteLineData = null;
                }
                else {
                    favoriteLineData = new FavoriteLineData(favoriteStopEntity);
                }
                list4.add(favoriteLineData);
            }
        }
        return new FavoritesSnapshot(list3, list4);
    }

    /**
     * The snapshot must be non-null. Its lists may be null, but their entries are dereferenced
     * without a check and must be non-null.
     */
    public static LinesStopsPayload toEntities(final FavoritesSnapshot favoritesSnapshot) {
        final List lineFavorites = favoritesSnapshot.lineFavorites;
        final ArrayList<LineDirectionRequest> list = new ArrayList<LineDirectionRequest>();
        if (lineFavorites != null) {
            for (final LineFavorite lineFavorite : (List<LineFavorite>) lineFavorites) {
                final String lineId = lineFavorite.lineId;
                final String alias = lineFavorite.alias;
                // A line favourite with no alias is sent with "TERMINAL_A".
                final LineDirectionRequest element = new LineDirectionRequest(lineId, alias == null ? "TERMINAL_A" : alias);
                list.add(element);
            }
        }
        final List stopFavorites = favoritesSnapshot.stopFavorites;
        final ArrayList<FavoriteLinePayload> list2 = new ArrayList<FavoriteLinePayload>();
        if (stopFavorites != null) {
            for (final FavoriteLineData favoriteLineData : (List<FavoriteLineData>) stopFavorites) {
                final String lineId = favoriteLineData.lineId;
                final String direction = favoriteLineData.direction;
                // A missing lineId becomes "" and a missing direction "TERMINAL_A". The id is
                // passed through even when null.
                final FavoriteLinePayload element2 = new FavoriteLinePayload(lineId == null ? "" : lineId, direction == null ? "TERMINAL_A" : direction, favoriteLineData.id);
                list2.add(element2);
            }
        }
        return new LinesStopsPayload(list, list2);
    }
}
