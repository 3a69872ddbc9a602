package resource

import app.stop.StopGroup
import app.stop.StopRepository
import be.evletor.mivb.mobile.stop.Stop
import app.core.common.NetworkResource
import response.model.StopResponse
import retrofit2.Call

/**
 * Loads a stop area's details for the stop info page (kind 5): its stops, one a line and
 * direction, each with its lift and escalator status, as a StopGroup without occupancy.
 */
class LiveDataFactory(
    private val kind: Int,
    private val repository: StopRepository,
    private val stopAreaId: String,
) : NetworkResource(4) {

    override fun createCall(): Call<*> = repository.stopsService.getStopAreaDetails(stopAreaId)

    @Suppress("UNCHECKED_CAST")
    override fun processResponse(body: Any?): Any =
        StopGroup(null, repository.stopMapper!!.mapStops(body as List<StopResponse>?) as List<Stop>)
}
