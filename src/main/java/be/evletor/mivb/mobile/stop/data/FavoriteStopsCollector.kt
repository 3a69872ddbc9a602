/*
 * Streams favorite stops by polling the stops API. The favorites are read once from the local DAO
 * and mapped to domain Stop objects, which are emitted as loading data. A batch request built from
 * them is then sent repeatedly. Each reply becomes a success carrying the mapped stops or an error
 * state, and the loop waits ten seconds between calls.
 */
package be.evletor.mivb.mobile.stop.data

import be.evletor.mivb.mobile.core.domain.DataError
import be.evletor.mivb.mobile.line.domain.Direction
import be.evletor.mivb.mobile.line.domain.Line
import be.evletor.mivb.mobile.line.domain.TransportMode
import be.evletor.mivb.mobile.stop.domain.model.Stop
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.isActive
import mapper.StopResponseMapper
import response.model.StopRequest
import response.model.StopsRequest
import user.model.ErrorState
import user.model.LoadingState
import user.model.Success

suspend fun FlowCollector<StopState>.collectFavoriteStops(repository: StopsRepositoryImpl) {
    // Each favorite row pairs a nullable stop with its line; a missing stop gives a Stop with null
    // id, name and area, which the request builder then skips.
    val favoriteStops = repository.stopsDao.getFavorites().map {
        val stop = it.stop
        val line = it.line
        val domainLine = Line(
            id = line.id,
            transportMode = TransportMode.from(line.mode),
            textColor = line.textColor,
            backgroundColor = line.backgroundColor,
            terminalA = line.terminalA,
            terminalB = line.terminalB,
            direction = Direction.from(line.direction)
        )
        Stop(
            id = stop?.reference,
            stopAreaId = stop?.municipality,
            name = stop?.shortName,
            line = domainLine,
            direction = line.direction
        )
    }

    // Stops without an id, a line id or a direction are left out of the request.
    fun requestFromFavoriteStops() =
        StopsRequest(
            buildList {
                favoriteStops.forEach {
                    val stopId = it.id ?: return@forEach
                    val lineId = it.line?.id ?: return@forEach
                    val direction = it.direction ?: return@forEach

                    add(
                        StopRequest(
                            stopId = stopId,
                            lineId = lineId,
                            direction = direction
                        )
                    )
                }
            }
        )

    // The loading state carries the stored favorites so they can be shown before the first network
    // reply.
    emit(LoadingState(data = favoriteStops))
    try {
        var request = requestFromFavoriteStops()
        // Refreshes the favorite stops every ten seconds while the collector is active.
        while (coroutineContext.isActive) {
            val response = repository.stopsApi.getStops(request)
            // A failed response does not stop the loop; an error is emitted and the request is
            // sent again after the delay.
            if (!response.isSuccessful) {
                emit(ErrorState(DataError.Network.UNKNOWN))
            } else {
                val body = response.body()
                when {
                    body == null -> {
                        emit(ErrorState(DataError.Network.EMPTY_RETURNED_BODY))
                    }

                    else -> emit(Success(data = body.map { StopResponseMapper.toDomain(it) }))
                }
            }
            delay(10000L)
            request = requestFromFavoriteStops()
        }
    } catch (ex: Exception) {
        emit(ErrorState(DataError.Network.UNKNOWN))
    }
}
