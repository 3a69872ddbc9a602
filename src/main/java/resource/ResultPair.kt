package resource

import androidx.lifecycle.MutableLiveData
import app.core.common.StatusResult
import app.favorite.FavoriteLineData
import app.favorite2.FavoritesRepository
import favorites.FavoriteStopEntity

/**
 * The user's favourite stops of one line in one direction, read from the local favourites on a worker
 * thread, as FavoriteLineData (the transport step sends them with its live requests, REST id-52/id-49).
 */
class ResultPair(
    private val repository: FavoritesRepository,
    private val lineId: String,
    private val direction: String,
) {
    val asLiveData = MutableLiveData<StatusResult>(StatusResult.loading(null))

    init {
        Thread {
            val stops = repository.favoriteStopsDaoOld.findAll(lineId, direction).orEmpty()
            asLiveData.postValue(StatusResult.success(stops.map { FavoriteLineData(it as FavoriteStopEntity) }))
        }.start()
    }
}
