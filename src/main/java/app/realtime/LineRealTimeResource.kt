/*
 * Fires one live-state request as soon as it is built and exposes the answer through result, which
 * starts as loading and then holds either a LineStatus or an error.
 */
package app.realtime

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
 * A line's live state in one direction seen from a position (REST id-52 with lat/lng), with the
 * user's favourite stops of that line sent along; the result is a LineStatus.
 */
class LineRealTimeResource(
    latitude: Double,
    longitude: Double,
    repository: LineRepository,
    lineId: String,
    direction: String,
    favorites: List<*>?,
) {
    val result = MutableLiveData<StatusResult>(StatusResult.loading(null))

    init {
        // favorites is assumed to hold FavoriteLineData; null sends an empty favourite list.
        @Suppress("UNCHECKED_CAST")
        val payload = StopMapper.toFavoriteStopsPayload((favorites ?: emptyList<FavoriteLineData>()) as List<FavoriteLineData>)
        // The call is enqueued once per instance, with no retry or repeat here.
        repository.routePlannerApi.planRoute(lineId, direction, latitude, longitude, payload)
            .enqueue(object : Callback<LineDetailResponse> {
                override fun onResponse(call: Call<LineDetailResponse>, response: Response<LineDetailResponse>) {
                    // postValue can be called from any thread; an unsuccessful HTTP answer becomes
                    // an error carrying the response message.
                    result.postValue(
                        if (response.isSuccessful) StatusResult.success(LineStatus(response.body()))
                        else StatusResult.error(null, response.message())
                    )
                }

                override fun onFailure(call: Call<LineDetailResponse>, t: Throwable) {
                    // A network failure reports the throwable's message, which may be null.
                    result.postValue(StatusResult.error(null, t.message))
                }
            })
    }
}
