package app.camera

import api.LineResponse
import be.evletor.mivb.mobile.line.LineMapper
import app.core.common.NetworkResource
import lines.LineRepository
import retrofit2.Call

/**
 * The line search of the filtered search (REST id-38 with the typed text): its live data gives
 * loading, then the lines found (List<Line>) or an error.
 */
class SearchLiveDataFactory(
    val repository: LineRepository,
    val query: String,
) : NetworkResource(4) {
    override fun createCall(): Call<List<LineResponse>> = repository.routePlannerApi.searchStops(query)

    override fun processResponse(body: Any?): Any = LineMapper.convertAll(body as List<*>?)
}
