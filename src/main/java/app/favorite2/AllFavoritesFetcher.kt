package app.favorite2

import app.favorite.FavoritesSnapshot
import app.core.common.NetworkResource
import response.AllFavoritesResponse
import retrofit2.Call

class AllFavoritesFetcher(val favorites: FavoritesRepository): NetworkResource(4) {

    // Requests all favorites from the service
    override fun createCall(): Call<AllFavoritesResponse> {
        return favorites.favoritesService.fetchInfo()
    }

    // Maps the service response to a snapshot; a missing response fails
    override fun processResponse(body: Any?): Any {
        // A null response skips the wrapping, and the null then fails the non-null assertion.
        return (body as AllFavoritesResponse?)?.let {
            FavoritesSnapshot(it)
        }!!
    }
}
