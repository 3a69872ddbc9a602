package places

import be.evletor.mivb.mobile.search.RecentSearches
import app.core.common.NetworkResource
import dto.RecentSearchesDto
import lines.LineRepository
import retrofit2.Call

/**
 * The places the place search offers before anything is typed (REST id-14 at the given position):
 * its live data gives loading, then the RecentSearches or an error.
 */
class NearbyPlacesSource(
    private val latitude: Double,
    private val longitude: Double,
    private val repository: LineRepository,
) : NetworkResource(4) {
    override fun createCall(): Call<RecentSearchesDto> = repository.searchApi.getCurrentLocation(latitude, longitude)

    override fun processResponse(body: Any?): Any = RecentSearches(body as RecentSearchesDto)
}
