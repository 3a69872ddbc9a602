/*
 * Keeps the user's favourite lines, stops and places in step between a backend API and the local
 * line and stop tables. Each fetch method wraps one API call in a flow that reports a loading
 * state and then a Success or an ErrorState, and it reports an unverified server certificate as
 * its own error. The realtime stops flow repeats its call on a fixed delay. saveFavorites writes a
 * snapshot into the line, stop and favourite tables in a set order, and clearFavorites removes
 * only the favourite rows.
 */
package be.evletor.mivb.mobile.favorite.data.repository

import be.evletor.mivb.mobile.core.domain.DataError.Network
import be.evletor.mivb.mobile.stop.Stop
import app.favorite.FavoriteLinePayload
import app.favorite.FavoriteStopsPayload
import app.favorite.FavoritesSnapshot
import app.favorite2.FavoriteStopsMapper
import app.api.BackendApi
import config.PollingConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import user.model.ErrorState
import user.model.DataState
import user.model.LoadingState
import user.model.Success
import javax.net.ssl.SSLPeerUnverifiedException
import be.evletor.mivb.mobile.favorite.FavoritePlaceOld
import be.evletor.mivb.mobile.favorite.LineFavorite
import be.evletor.mivb.mobile.line.LineDatabase
import favorites.FavoriteLine
import favorites.FavoriteStopEntity
import app.favorite.FavoritesDao
import favorites.FavoriteStopsChanges
import favorites.FavoritesRepository
import favorites.db.FavoriteStopDao
import favorites.db.FavoriteStopDaoProvider
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import line.entity.LineEntity
import line.entity.LinesDao
import app.favorite.stop.StopItem
import app.favorite.stop.StopStore
import app.favorite.stop.StopsDao

class FavoritesRepositoryImpl @Inject constructor (
    val favoritesApi: BackendApi,
    private val favoriteLinesDaoOld: FavoritesDao,
    private val favoriteStopsDaoOld: FavoriteStopDao,

    private val favoriteStopsDao: FavoriteStopDaoProvider,
    private val linesDaoOld: LineDatabase,
    private val linesDao: LinesDao,
    private val stopsDaoOld: StopStore,
    private val stopsDao: StopsDao,
) : FavoritesRepository {

    /**
     * Emits LoadingState first, then one result: Success wrapping the body, or UNKNOWN for a
     * non-2xx response or a null body. The trailing catch emits UNKNOWN for any throwable that
     * escapes the inner handlers.
     */
    override fun fetchAllFavorites() = flow<DataState<FavoritesSnapshot>> {
        this.emit(LoadingState())
        try {
            val response = favoritesApi.fetchAllFavorites()
            if (response.isSuccessful) {
                // A successful response with a null body counts as an error, not as an empty
                // snapshot.
                response.body()?.let { this.emit(Success(FavoritesSnapshot(it))) }
                    ?: this.emit(ErrorState(Network.UNKNOWN))
            } else {
                this.emit(ErrorState(Network.UNKNOWN))
            }
        } catch (e: SSLPeerUnverifiedException) {
            // This handler comes before the generic one, so an unverified certificate is reported
            // separately instead of as UNKNOWN.
            emit(ErrorState(Network.WRONG_SSL_CERTIFICATE))
        } catch (e: Exception) {
            emit(ErrorState(Network.UNKNOWN))
        }
    }.catch { emit(ErrorState(Network.UNKNOWN)) }

    /**
     * Unlike fetchAllFavorites, a null body becomes an empty list here, so any 2xx response yields
     * Success.
     */
    override fun fetchAddresses() = flow<DataState<List<*>>> {
        try {
            this.emit(LoadingState())
            val response = favoritesApi.fetchFavoritePlaces()
            if (response.isSuccessful) {
                // Null entries are dropped and each other entry is wrapped in FavoritePlaceOld;
                // for example, a body [p1, null, p2] gives two places.
                this.emit(
                    Success(
                        response.body()?.mapNotNull { it?.let { a -> FavoritePlaceOld(a) } }
                            ?: emptyList()
                    )
                )
            } else {
                this.emit(ErrorState(Network.UNKNOWN))
            }
        } catch (e: SSLPeerUnverifiedException) {
            emit(ErrorState(Network.WRONG_SSL_CERTIFICATE))
        } catch (e: Exception) {
            emit(ErrorState(Network.UNKNOWN))
        }
    }

    /** The favourite lines stored on the device (LinesDao.getFavoriteLines). */
    val favoritesDao: LinesDao get() = linesDao

    /** The stored favourite stops as Stop models, again whenever they change. */
    fun getFavoriteStops(): Flow<List<Stop>> = flow {
        // FavoriteStopsMapper receives this flow's collector and emits the mapped Stop list for
        // each table change.
        observeFavoriteStopsChanges().collect(FavoriteStopsMapper(this))
    }

    fun clearFavoritesAsync(scope: CoroutineScope) {
        // Runs in the caller's scope, so cancelling that scope can stop the clear between its two
        // deletes.
        scope.launch {
            this@FavoritesRepositoryImpl.clearFavorites()
        }
    }

    // Polls the realtime data of the given stops until the collector is cancelled.
    override fun getRealtimeFavoriteStops(stops: List<Stop>) = flow<DataState<List<Stop>>> {
        // Ends only by cancellation, which takes effect at the delay or inside the API call.
        while (true) {
            try {
                // Sends one entry per stop, in the given order, holding its line id (null when the
                // stop has no line), its direction and its stop id.
                val response = favoritesApi.fetchFavoriteStops(
                    FavoriteStopsPayload(
                        stops.map { stop ->
                            FavoriteLinePayload(stop.line?.id, stop.direction, stop.stopId)
                        }
                    )
                )
                if (response.isSuccessful) {
                    response.body()?.let { stopsResponse ->
                        emit(Success(stopsResponse.map { Stop(it) }))
                    } ?: emit(ErrorState(Network.EMPTY_RETURNED_BODY))
                } else {
                    emit(ErrorState(Network.UNKNOWN))
                }
            } catch (e: SSLPeerUnverifiedException) {
                emit(ErrorState(Network.WRONG_SSL_CERTIFICATE))
            } catch (e: Exception) {
                // Any other exception, such as a timeout, is reported as EMPTY_RETURNED_BODY,
                // unlike the non-2xx case.
                emit(ErrorState(Network.EMPTY_RETURNED_BODY))
            }
            // The delay follows every outcome, errors included, so a failing backend is retried at
            // the same interval.
            delay(PollingConfig.refreshIntervalMillis)
        }
    }

    override fun observeFavoriteStopsChanges(): FavoriteStopsChanges {
        // Watches the stop, favourite-stop and line tables together, so a change to any of them
        // makes getFavoriteStops emit again.
        return FavoriteStopsChanges(
            stopsDaoOld.observeTables("StopEntity", "FavoriteStopEntity", "LineEntity")
        )
    }

    override suspend fun saveFavorites(snapshot: FavoritesSnapshot) {
        // Each favourite stop's own line too (the favourite stops are read joined to their line's row, e.g. by the
        // stops widget), before the favourite lines, whose rows stay as they are.
        linesDao.insertLines(snapshot.stopFavorites.mapNotNull { it.line }.map {
            // A missing line id is stored as an empty string, and a missing PMR value falls back
            // to NONE before its code is taken.
            LineEntity(it.id.orEmpty(), it.mode, it.terminalA?.name, it.terminalB?.name, it.frontColor, it.backColor,
                it.direction, (it.pmr ?: be.evletor.mivb.mobile.common.PMR.NONE).code, it.operator)
        })
        linesDao.insertLines(snapshot.lineFavorites.map {
            LineEntity(
                it.lineId,
                it.name,
                it.terminalA.name,
                it.terminalB.name,
                it.headsign,
                it.shortName,
                it.alias,
                it.accessibility.code,
                it.operator.name
            )
        }
        )

        stopsDao.insertAll(snapshot.stopFavorites.map {
            StopItem(
                it.id,
                it.code,
                it.name,
                it.location,
                it.pmr?.code,
                it.terminalLabel
            )
        })

        // The list index becomes the stored position, so the snapshot's order is kept; for
        // example, the third line gets 2.
        linesDao.insertFavoriteLines(snapshot.lineFavorites.mapIndexed { index, it ->
            FavoriteLine(
                it.lineId,
                it.alias,
                index
            )
        }
        )
        // Written last, after the line and stop rows these entries refer to, with positions
        // counted the same way as for lines.
        favoriteStopsDao.insert(snapshot.stopFavorites.mapIndexed { index, it ->
            FavoriteStopEntity(
                it.lineId,
                it.id,
                it.direction,
                index
            )
        })
    }

    override suspend fun clearFavorites() {
        // Only favourite rows are deleted; the line and stop rows written by saveFavorites stay.
        linesDao.deleteFavoriteLines()
        favoriteStopsDao.deleteFavoriteStops()
    }

    override fun clearFavoritesAsync() {
        // The new IO scope is held by nothing, so this clear is tied to no caller's lifecycle and
        // cannot be cancelled from here.
        CoroutineScope(Dispatchers.IO).launch {
            clearFavorites()
        }
    }
}
