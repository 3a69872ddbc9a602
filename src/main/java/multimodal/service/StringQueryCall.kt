package multimodal.service

import android.os.Handler
import app.departures.StopGroups
import app.station.response.OtherOperatorDeparturesResponse
import network.RefreshableView
import retrofit2.Call

/**
 * Fetches other-operator departures by origin and destination ids, with locale and profile as
 * query values.
 */
class StringQueryCall(
    val holder: MultiModalHolder,
    val originId: String,
    val destinationId: String,
    val locale: String,
    val profile: String,
    handler: Handler?
) : RefreshableView(handler) {

    override fun createCall(): Call<*> =
        holder.service.getOtherOperatorDepartures(originId, destinationId, null, null, null, null, locale, profile)

    /**
     * A null or differently typed body throws on the cast.
     */
    override fun mapResponse(obj: Any?): StopGroups = StopGroups(obj as OtherOperatorDeparturesResponse)

    /**
     * Throws NullPointerException if holder.handler is still null when the result is delivered.
     */
    override fun callbackHandler(): Handler = holder.handler!!
}
