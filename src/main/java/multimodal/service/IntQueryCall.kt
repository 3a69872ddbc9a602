package multimodal.service

import android.os.Handler
import app.departures.StopGroups
import app.station.response.OtherOperatorDeparturesResponse
import app.network.RefreshableView
import retrofit2.Call

/**
 * Paged form of the other-operator departures query, using page and pageSize.
 */
class IntQueryCall(
    val holder: MultiModalHolder,
    val originId: String,
    val destinationId: String,
    val page: Int,
    val pageSize: Int,
    handler: Handler?
) : RefreshableView(handler) {

    override fun createCall(): Call<*> = holder.service.getOtherOperatorDeparturesPage(originId, destinationId, page, pageSize)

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
