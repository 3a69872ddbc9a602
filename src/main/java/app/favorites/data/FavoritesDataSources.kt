/*
 * Groups the favorite-stop, favorite-line, stop and line stores into one object, so code that
 * needs all four receives them together as read-only properties.
 */
package app.favorites.data

import app.favorite.FavoriteMapper
import app.favorite.FavoritesDao
import app.favorite.stop.StopStore
import app.stop.StopMapper
import be.evletor.mivb.mobile.line.LineDatabase
import be.evletor.mivb.mobile.line.LineMapper
import favorites.db.FavoriteStopDao

class FavoritesDataSources(
    stopMapper: StopMapper,
    favoritesMapper: FavoriteMapper,
    linesMapper: LineMapper,
    val favoriteStopsDaoOld: FavoriteStopDao,
    val favoriteLinesDao: FavoritesDao,
    val stopsDaoOld: StopStore,
    val linesDao: LineDatabase
)
