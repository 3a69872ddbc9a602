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
    override fun processResponse(favorites: Any?): Any {
        // The parameter shadows the repository property. A null response skips the wrapping, and
        // the null then reaches the assertion below.
        val se = (favorites as AllFavoritesResponse?)?.let {
            FavoritesSnapshot(it)
        }

        return se!!
    }
}
