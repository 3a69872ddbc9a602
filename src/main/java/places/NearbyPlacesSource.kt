package places

import be.evletor.mivb.mobile.search.RecentSearches
import com.google.android.gms.measurement.internal.l2_2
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
) : l2_2(4) {
    override fun h(): Call<RecentSearchesDto> = repository.searchApi.getCurrentLocation(latitude, longitude)

    override fun m(body: Any?): Any = RecentSearches(body as RecentSearchesDto)
}
