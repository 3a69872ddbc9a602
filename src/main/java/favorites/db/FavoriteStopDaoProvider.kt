package favorites.db

import favorites.FavoriteStopEntity

/** The favourite stops stored on the device (table FavoriteStopEntity), written from a snapshot. */
interface FavoriteStopDaoProvider {
    fun insert(favorites: List<FavoriteStopEntity>)

    fun deleteFavoriteStops()
}
