package places

import app.itinerary2.PlaceRequest
import be.evletor.mivb.mobile.itinerary.Place
import be.evletor.mivb.mobile.search.Search
import app.core.common.NetworkResource
import dto.SearchDto
import lines.LineRepository
import retrofit2.Call

/**
 * The place search of the filtered search (REST id-12 with the typed text): its live data gives
 * loading, then the Search found (its places) or an error.
 */
class PlaceSearchSource(
    private val repository: LineRepository,
    private val query: String,
) : NetworkResource(4) {
    override fun createCall(): Call<SearchDto> = repository.searchApi.getPlaceDetails(query)

    override fun processResponse(body: Any?): Any = Search(body as SearchDto?)
}

/**
 * The details of the given places (REST id-13, the places posted): its live data gives loading,
 * then the places as the server knows them, or an error.
 */
class PlaceDetailsSource(
    private val repository: LineRepository,
    private val places: List<Place>,
) : NetworkResource(4) {
    override fun createCall(): Call<*> = repository.searchApi.postStops(places.map { PlaceRequest(it) })

    override fun processResponse(body: Any?): Any = app.search.address.PlaceMapper.toPlaceList(body as List<*>?)
}
