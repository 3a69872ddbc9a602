package resource

import app.api.response.LineDetailResponse
import be.evletor.mivb.mobile.line.LineStatus
import app.core.common.NetworkResource
import linedata.LineRepository
import retrofit2.Call

/**
 * Loads a line's journey (REST id-2, the line id only) for the occupancy dialog: the answer's
 * occupancy patterns land in LineStatus.timeInfo.
 */
class LineOccupancyResource(
    private val repository: LineRepository,
    private val lineId: String,
) : NetworkResource(4) {

    override fun createCall(): Call<*> = repository.routePlannerApi.getJourney(lineId)

    override fun processResponse(body: Any?): Any = LineStatus(body as LineDetailResponse?)
}
