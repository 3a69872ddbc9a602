package app.sync

import app.favorite.FavoriteLineData
import app.favorite.FavoriteMapper
import app.favorite.FavoritePlaceCreateRequest
import app.favorite.FavoritesSnapshot
import app.favorite.LinesStopsPayload
import app.favorite.LinesStopsPlacesPayload
import be.evletor.mivb.mobile.favorite.FavoritePlaceOld
import be.evletor.mivb.mobile.favorite.LineFavorite
import be.evletor.mivb.mobile.common.OperatorDefinition
import be.evletor.mivb.mobile.favorite.data.repository.FavoritesRepositoryImpl
import be.evletor.mivb.mobile.line.Line
import be.evletor.mivb.mobile.stop.Stop
import app.core.common.NetworkResource
import kotlinx.coroutines.runBlocking
import retrofit2.Call

/**
 * Saves the favourites as the screen now shows them (order, removals): first on the device, then
 * on the user's profile (REST id-37 PUT, lines, stops and addresses). Its live data gives loading,
 * then the stored snapshot or an error.
 */
class FavoriteSync(
    private val lines: List<Any>?,
    private val repository: FavoritesRepositoryImpl,
    private val stops: List<Any>?,
    private val addresses: List<Any>?,
) : NetworkResource(3) {

    override fun storeLocally(): Any {
        val snapshot = FavoritesSnapshot(
            // each line whole, as saveFavorites writes its line row too (the operator stored by name, or as the API names it)
            lines.orEmpty().map { it as Line }.map { LineFavorite(it.id, it.mode, it.terminalA, it.terminalB, it.frontColor,
                it.backColor, it.direction, it.pmr, OperatorDefinition.values().firstOrNull { o -> o.name == it.operator }
                    ?: OperatorDefinition.fromDisplayName(it.operator)) },
            stops.orEmpty().map { it as Stop }.map {
                FavoriteLineData(it.stopId, it.name, it.code, it.location, it.alias, it.direction, it.pmr, it.line?.id)
            }
        )
        runBlocking {
            repository.clearFavorites()
            repository.saveFavorites(snapshot)
        }
        return snapshot
    }

    override fun createRequest(stored: Any?): Any {
        val payload: LinesStopsPayload = FavoriteMapper.toEntities(stored as FavoritesSnapshot)
        return LinesStopsPlacesPayload(payload.getLines(), payload.getStops(),
            addresses.orEmpty().map { FavoritePlaceCreateRequest(it as FavoritePlaceOld) })
    }

    override fun createSendCall(request: Any?): Call<*> = repository.favoritesApi.updateAllFavorites(request as LinesStopsPlacesPayload)

    override fun processSendResponse(body: Any?): Any? = null
}
