package app.analytics

import androidx.lifecycle.MediatorLiveData
import app.core.common.StatusResult
import app.favorite.FavoritesSnapshot
import app.favorite2.FavoritesRepository
import app.core.common.NetworkResource
import response.AllFavoritesResponse
import retrofit2.Call

/**
 * Loads the user's favourites again (REST id-37), for instance after the stop-name language
 * changed; its live data gives loading, then the FavoritesSnapshot or an error.
 */
class PendingBroadcast(@JvmField val repository: FavoritesRepository) : NetworkResource(4) {
    val liveData: MediatorLiveData<StatusResult> get() = result

    override fun createCall(): Call<AllFavoritesResponse> = repository.favoritesService.fetchInfo()

    override fun processResponse(body: Any?): Any = FavoritesSnapshot(body as AllFavoritesResponse)
}
