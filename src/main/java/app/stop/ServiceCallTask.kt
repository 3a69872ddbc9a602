/*
 * Picks one of two network requests by type. Type 0 asks the StopRepository's stops service for
 * stops. Any other value asks the DisruptionsHolder's disruptions service. processResponse then
 * maps the reply using the same type, into StopLists or a list of Disruption. The helper object
 * has to match the type, or the cast throws ClassCastException.
 */
package app.stop

import be.evletor.mivb.mobile.disruption.Disruption
import app.disruption2.DisruptionResponse
import app.disruptions.DisruptionsHolder
import app.core.common.NetworkResource
import retrofit2.Call

class ServiceCallTask(
    private val type: Int, // 0 for stops, any other value for disruptions
    private val helper: Any,
    private val param1: String,
    private val param2: String?
) : NetworkResource(4) {

    override fun createCall(): Call<Any> = when (type) {
         // stops
        0 -> {
            helper as StopRepository
            helper.stopsService.getStops(param1, param2)
        }

        else -> {
            helper as DisruptionsHolder
            helper.disruptionsService.fetchStopSchedule(
                param1, param2
            )
        }

    } as Call<Any>

    override fun processResponse(response: Any?): Any {
        return when (type) {
            // stops
            0 -> StopLists(response as ConnectionsResponse)

            // Disruptions
            else -> with(response as List<DisruptionResponse>?) {
                mutableListOf<Disruption>().apply {
                    this@with?.forEach { disruption ->
                        add(Disruption(disruption))
                    }
                }
            }
        }
    }
}
