/*
 * Adds or deletes a favourite stop as a NetworkResource request, chosen by the action each
 * constructor fixes. Both branches of storeLocally end by rebuilding the snapshot from the
 * favourite line and stop tables. createRequest maps that snapshot to a payload, and
 * createSendCall sends it with putFavorites. processSendResponse passes the reply through
 * unchanged.
 */
package app.favorite2

import androidx.lifecycle.MutableLiveData
import be.evletor.mivb.mobile.line.Line
import be.evletor.mivb.mobile.stop.Stop
import app.core.common.NetworkResource
import app.favorite.FavoriteMapper
import app.favorite.FavoritesSnapshot
import app.favorite.LinesStopsPayload
import app.favorite.stop.StopDatabase
import app.favorite.stop.StopItem
import be.evletor.mivb.mobile.line.LineMapper
import favorites.FavoriteStopEntity
import okhttp3.ResponseBody
import retrofit2.Call

/**
 * Action 0 adds a favourite stop for a line and action 1 deletes one. line and stop hold a Line and
 * a Stop in action 0, or name and direction strings in action 1; storeLocally casts them by action.
 */
class FavouriteStopUpdateRequest : NetworkResource {
    /**
     * The Line/Stop constructor sets 0 and the string constructor sets 1. storeLocally treats any
     * value other than 0 as a delete.
     */
    val action: Int
    val repository: FavoritesRepository
    /**
     * This is the caller's id. In action 0 it is stored as the entity's third argument, next to
     * the Stop's own stopId.
     */
    val stopId: String
    val line: Any?
    val stop: Any?

    constructor(repository: FavoritesRepository, line: Line, stop: Stop, stopId: String) : super(3) {
        this.action = 0
        this.repository = repository
        this.stopId = stopId
        this.line = line
        this.stop = stop
    }

    constructor(repository: FavoritesRepository, stopId: String, name: String, direction: String) : super(3) {
        this.action = 1
        this.repository = repository
        this.stopId = stopId
        this.line = name
        this.stop = direction
    }

    override fun createSendCall(request: Any?): Call<ResponseBody> {
        return repository.favoritesService.putFavorites(request as LinesStopsPayload)
    }

    override fun storeLocally(): FavoritesSnapshot {
        when (action) {
            0 -> {
                val repo = repository
                val linesCache = repo.linesCache
                val favoriteLine = line as Line
                linesCache.stopsCache.execute { linesCache.linesDao.insert(LineMapper.toLineEntity(favoriteLine)) }
                val stopsPopulate = repo.stopsPopulate
                val favoriteStop = stop as Stop
                // The stop row is inserted on a new thread that is never joined, so it may still
                // be pending when the snapshot below is read. The cast requires stopsDao to be a
                // StopDatabase.
                Thread { (stopsPopulate.stopsDao as StopDatabase).insertStops(listOf(StopItem(favoriteStop))) }.start()
                val populate = repo.favoritesPopulate
                val favoriteStopId = favoriteStop.stopId
                val lineId = favoriteLine.id
                // The position comes from favoriteLinesDao.countFavorites(), the same count
                // FavouriteLineUpdateRequest uses for new lines.
                val position = populate.favoriteLinesDao.countFavorites()
                val entity = FavoriteStopEntity(lineId, favoriteStopId, this.stopId, position)
                populate.favoriteStopsDaoOld.save(entity)
                return FavoriteMapper.toModels(
                    repo.favoriteLinesDao.getAllFavoriteStops(),
                    repo.favoriteStopsDaoOld.getAll(),
                )
            }
            else -> {
                val repo = repository
                val populate = repo.favoritesPopulate
                // In action 1, line carries the name and stop carries the direction.
                val name = line as String
                val direction = stop as String
                val id = stopId
                // Only the favourite stop row matching stopId, name and direction is deleted. No
                // line or stop rows are touched.
                populate.favoriteStopsDaoOld.delete(id, name, direction)
                return FavoriteMapper.toModels(
                    repo.favoriteLinesDao.getAllFavoriteStops(),
                    repo.favoriteStopsDaoOld.getAll(),
                )
            }
        }
    }

    override fun createStoredLiveData(): MutableLiveData<Any?> {
        return MutableLiveData()
    }

    override fun createRequest(value: Any?): LinesStopsPayload {
        return FavoriteMapper.toEntities(value as FavoritesSnapshot)
    }

    override fun processSendResponse(response: Any?): ResponseBody {
        return response as ResponseBody
    }
}
