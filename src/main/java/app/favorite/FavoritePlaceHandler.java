package app.favorite;

/**
 * What handles a favourite place row's actions; FavoritePlaceViewModel takes one and calls none of
 * its members yet.
 */
public interface FavoritePlaceHandler {
}
