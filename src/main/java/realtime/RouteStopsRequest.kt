package realtime

import android.os.Handler
import androidx.lifecycle.MutableLiveData
import app.api.response.LineDetailResponse
import app.core.common.StatusResult
import app.favorite.FavoriteLineData
import app.stop.StopMapper
import be.evletor.mivb.mobile.line.LineStatus
import linedata.LineRepository
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The live stops of a line in one direction from a position (REST id-49 with lat/lng, the favourite
 * stops sent along), asked again every REFRESH_MS on the given handler while that handler keeps it
 * (the transport step clears and drops its handler when stopped).
 */
class RouteStopsRequest(
    private val latitude: Double,
    private val longitude: Double,
    private val repository: LineRepository,
    private val lineId: String,
    private val direction: String,
    favorites: List<*>?,
    private val handler: Handler?,
) {
    val asLiveData = MutableLiveData<StatusResult>()

    @Suppress("UNCHECKED_CAST")
    private val payload = StopMapper.toFavoriteStopsPayload((favorites ?: emptyList<FavoriteLineData>()) as List<FavoriteLineData>)

    init {
        load()
    }

    private fun load() {
        repository.routePlannerApi.updateRoute(lineId, direction, latitude, longitude, payload)
            .enqueue(object : Callback<LineDetailResponse> {
                override fun onResponse(call: Call<LineDetailResponse>, response: Response<LineDetailResponse>) {
                    asLiveData.postValue(
                        if (response.isSuccessful) StatusResult.success(LineStatus(response.body()))
                        else StatusResult.error(null, response.message())
                    )
                    handler?.postDelayed({ load() }, REFRESH_MS)
                }

                override fun onFailure(call: Call<LineDetailResponse>, t: Throwable) {
                    asLiveData.postValue(StatusResult.error(null, t.message))
                    handler?.postDelayed({ load() }, REFRESH_MS)
                }
            })
    }

    companion object {
        const val REFRESH_MS = 20_000L
    }
}
