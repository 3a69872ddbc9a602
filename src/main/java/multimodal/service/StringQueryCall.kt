package multimodal.service

import android.os.Handler
import app.departures.StopGroups
import app.station.response.OtherOperatorDeparturesResponse
import app.network.RefreshableView
import retrofit2.Call

/**
 * Fetches other-operator departures by origin and destination ids, with locale and profile as
 * query values.
 */
class StringQueryCall(
    val holder: MultiModalHolder,
    val originId: String,
    val destinationId: String,
    val locale: String?,
    val profile: String,
    handler: Handler?
) : RefreshableView(handler) {

    override fun createCall(): Call<*> =
        holder.service.getOtherOperatorDepartures(originId, destinationId, null, null, null, null, locale, profile)

    /**
     * A null or differently typed body throws on the cast.
     */
    override fun convertResponse(response: Any?): StopGroups = StopGroups(response as OtherOperatorDeparturesResponse)

    /**
     * The request runs again every ten seconds while holder.handler is still the handler it was
     * made with; setting holder.handler to null stops it.
     */
    override fun getHandler(): Handler? = holder.handler
}
