package multimodal.service

import android.os.Handler
import app.departures.StopGroups
import app.station.response.OtherOperatorDeparturesResponse
import network.RefreshableView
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
    override fun mapResponse(obj: Any?): StopGroups = StopGroups(obj as OtherOperatorDeparturesResponse)

    /**
     * Throws NullPointerException if holder.handler is still null when the result is delivered.
     */
    override fun callbackHandler(): Handler = holder.handler!!
}
