/*
 * Deletes one favourite line as a NetworkResource request. storeLocally removes the row, refreshes
 * the lines widget and returns the favourites snapshot rebuilt after the delete. createRequest
 * maps that snapshot into a LinesStopsPayload, and createSendCall sends the payload with
 * putFavorites. processSendResponse returns the reply unchanged.
 */
package app.favorite2

import androidx.lifecycle.MutableLiveData
import be.evletor.mivb.mobile.line.Line
import app.core.common.NetworkResource
import app.favorite.FavoriteMapper
import app.favorite.FavoritesSnapshot
import app.favorite.LinesStopsPayload
import callback.FavoriteRemovalListener
import okhttp3.ResponseBody
import retrofit2.Call
import widget.update.WidgetUpdater

/**
 * Removes a favourite line locally. The optional callback fires whenever createRequest builds a
 * payload from the snapshot.
 */
class FavouriteLineRemoveRequest(
    val repository: FavoritesRepository,
    val line: Line,
    val callback: FavoriteRemovalListener?,
) : NetworkResource(3) {

    override fun createSendCall(request: Any?): Call<ResponseBody> {
        return repository.favoritesService.putFavorites(request as LinesStopsPayload)
    }

    override fun storeLocally(): FavoritesSnapshot {
        val repo = repository
        val populate = repo.favoritesPopulate
        val favoriteLine = line
        // A line with no direction is deleted under TERMINAL_B. FavouriteLineUpdateRequest inserts
        // such lines under the same default, so adding and removing reach the same row.
        populate.favoriteLinesDao.deleteFavoriteLine(favoriteLine.id, favoriteLine.direction ?: "TERMINAL_B")
        WidgetUpdater.updateLinesWidget(repo.context)
        return FavoriteMapper.toModels(repo.favoriteLinesDao.getAllFavoriteStops(), repo.favoriteStopsDaoOld.getAll())
    }

    override fun createStoredLiveData(): MutableLiveData<Any?> {
        return MutableLiveData()
    }

    override fun createRequest(value: Any?): LinesStopsPayload {
        val allFavorites = value as FavoritesSnapshot
        // Runs on every call to createRequest, before the payload is returned; a null callback is
        // skipped.
        callback?.onFavoriteRemoved()
        return FavoriteMapper.toEntities(allFavorites)
    }

    override fun processSendResponse(response: Any?): ResponseBody {
        return response as ResponseBody
    }
}
