package search

import app.itinerary2.PlaceResponse
import app.search.address.PlaceMapper
import app.core.common.NetworkResource
import lines.LineRepository
import retrofit2.Call

/**
 * The stop search of the filtered search (REST id-8 with the typed text, nearest to the given
 * point first): its live data gives loading, then the stop areas found (List<Place>) or an error.
 */
class NearbySearchLiveDataFactory(
    private val latitude: Double,
    private val longitude: Double,
    private val repository: LineRepository,
    private val query: String,
) : NetworkResource(4) {
    override fun createCall(): Call<List<PlaceResponse>> =
        repository.searchApi.searchStopsNearby(query, latitude, longitude, "MIVB_STOP_AREA", true, 20)

    override fun processResponse(body: Any?): Any = PlaceMapper.toPlaceList(body as List<*>?)
}
