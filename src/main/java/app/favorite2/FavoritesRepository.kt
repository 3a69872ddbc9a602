package app.favorite2

import android.content.Context
import androidx.lifecycle.LiveData
import app.analytics.PendingBroadcast
import app.core.common.StatusResult
import app.favorite.FavoriteApi
import app.favorite.FavoriteLineData
import app.favorite.FavoriteMapper
import app.favorite.FavoritesDao
import app.favorite.FavoritesSnapshot
import app.favorite.stop.StopsDaoHolder
import app.favorites.data.FavoritesDataSources
import be.evletor.mivb.mobile.favorite.LineFavorite
import be.evletor.mivb.mobile.line.Line
import be.evletor.mivb.mobile.line.database.LinesCache
import favorites.FavoriteLine
import favorites.db.FavoriteStopDao

class FavoritesRepository(
    val context: Context,
    val favoritesService: FavoriteApi,
    val favoriteStopsDaoOld: FavoriteStopDao,
    val favoriteLinesDao: FavoritesDao,
    val stopsPopulate: StopsDaoHolder,
    val linesCache:LinesCache,
    val favoritesPopulate: FavoritesDataSources,
    val favoritesMapper: FavoriteMapper
) {
    /**
     * Each call constructs a new PendingBroadcast over this repository.
     */
    fun getFavoritesLiveData(): LiveData<StatusResult> {
        return PendingBroadcast(this).asLiveData
    }

    /**
     * MainActivity asks for the favourites' stop lists again after the names language changed:
     * the same server fetch (REST id-37), so they come back named in the new language.
     */
    fun getAllStopsLists(): LiveData<StatusResult> = PendingBroadcast(this).asLiveData

    /**
     * A line without a direction is looked up under TERMINAL_B, the same default LineUpdateTask
     * applies. Returns null when no favorite is stored for that id and direction.
     */
    fun findLineFavorite(line: Line): LineFavorite? {
        var direction = line.direction
        if (direction == null) {
            direction = "TERMINAL_B"
        }
        val favoriteLine: FavoriteLine? =
            favoritesPopulate.favoriteLinesDao.getFavoriteLine(line.id, direction)
        return if (favoriteLine == null) {
            null
        } else LineFavorite(favoriteLine.lineId, favoriteLine.direction)
    }

    fun getStopFavorite(stopId: String, lineId: String, direction: String) {
        // Looks up by stop, line and direction together, so a stop favorited on another line or
        // direction is not found.
        val favoriteStop = favoritesPopulate.favoriteStopsDaoOld.findOne(stopId, lineId, direction)
        // Fails when the stop is not stored as a favorite
        FavoriteLineData(favoriteStop!!)
    }

}
