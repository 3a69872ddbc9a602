package app.analytics

import androidx.lifecycle.MediatorLiveData
import app.core.common.StatusResult
import app.favorite.FavoritesSnapshot
import app.favorite2.FavoritesRepository
import com.google.android.gms.measurement.internal.l2_2
import response.AllFavoritesResponse
import retrofit2.Call

/**
 * Loads the user's favourites again (REST id-37), for instance after the stop-name language
 * changed; its live data gives loading, then the FavoritesSnapshot or an error.
 */
class PendingBroadcast(@JvmField val repository: FavoritesRepository) : l2_2(4) {
    val liveData: MediatorLiveData<StatusResult> get() = b

    override fun h(): Call<AllFavoritesResponse> = repository.favoritesService.fetchInfo()

    override fun m(body: Any?): Any = FavoritesSnapshot(body as AllFavoritesResponse)
}
