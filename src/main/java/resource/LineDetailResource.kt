package resource

import app.api.response.LineDetailResponse
import app.favorite.FavoriteStopsPayload
import be.evletor.mivb.mobile.line.LineStatus
import app.core.common.NetworkResource
import linedata.LineRepository
import retrofit2.Call

/**
 * Loads a line's detail in one direction from the server (REST id-49) for the line detail screen:
 * its stops with live arrivals, its other directions and its disruptions, as a LineStatus.
 * No favourite stops are sent with the request.
 */
class LineDetailResource(
    private val repository: LineRepository,
    private val lineId: String,
    private val direction: String,
) : NetworkResource(4) {

    override fun createCall(): Call<*> =
        repository.routePlannerApi.planRouteByDirection(lineId, direction, FavoriteStopsPayload(emptyList()))

    override fun processResponse(body: Any?): Any = LineStatus(body as LineDetailResponse?)
}
