/*
 * Adds one favourite line as a NetworkResource request. storeLocally saves the line model and its
 * favourite row, refreshes the lines widget and returns the full snapshot. createRequest maps that
 * snapshot to the payload that createSendCall sends with putFavorites.
 */
package app.favorite2

import androidx.lifecycle.MutableLiveData
import be.evletor.mivb.mobile.line.Line
import be.evletor.mivb.mobile.line.LineMapper
import app.core.common.NetworkResource
import app.favorite.FavoriteMapper
import app.favorite.FavoritesSnapshot
import app.favorite.LinesStopsPayload
import favorites.FavoriteLine
import okhttp3.ResponseBody
import retrofit2.Call
import widget.update.WidgetUpdater

/**
 * storeLocally stores the line locally and returns the full favourites snapshot; createRequest turns
 * a snapshot into the payload that createSendCall sends.
 */
class FavouriteLineUpdateRequest(
    val repository: FavoritesRepository,
    val line: Line,
) : NetworkResource(3) {

    override fun createSendCall(request: Any?): Call<ResponseBody> {
        return repository.favoritesService.putFavorites(request as LinesStopsPayload)
    }

    override fun storeLocally(): FavoritesSnapshot {
        val repo = repository
        val populate = repo.favoritesPopulate
        val favoriteLine = line
        val favoriteLinesDao = populate.favoriteLinesDao
        // The current favourite count becomes the new row's position. With three favourites
        // stored, the new one gets 3 and sorts after them.
        val position = favoriteLinesDao.countFavorites()
        // When the line has no id, entity is null and that null is passed to insertFavoriteLine. A
        // missing direction defaults to TERMINAL_B.
        val entity = favoriteLine.id?.let { FavoriteLine(it, favoriteLine.direction ?: "TERMINAL_B", position) }
        // The line row is written before the favourite row that refers to it by id.
        populate.linesDao.insert(LineMapper.toLineEntity(favoriteLine))
        favoriteLinesDao.insertFavoriteLine(entity)
        WidgetUpdater.updateLinesWidget(repo.context)
        return FavoriteMapper.toModels(repo.favoriteLinesDao.getAllFavoriteStops(), repo.favoriteStopsDaoOld.getAll())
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
