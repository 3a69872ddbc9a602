package resource

import app.stop.StopGroup
import app.stop.StopRepository
import be.evletor.mivb.mobile.stop.Stop
import com.google.android.gms.measurement.internal.l2_2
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
) : l2_2(4) {

    override fun h(): Call<*> = repository.stopsService.getStopAreaDetails(stopAreaId)

    @Suppress("UNCHECKED_CAST")
    override fun m(obj: Any?): Any =
        StopGroup(null, repository.stopMapper!!.mapStops(obj as List<StopResponse>?) as List<Stop>)
}
