package be.evletor.mivb.mobile.favorite.data.repository

import be.evletor.mivb.mobile.favorite.LineFavorite
import be.evletor.mivb.mobile.line.LineDatabase
import favoriteentities.FavoriteLine
import favoriteentities.FavoriteStopEntity
import app.favorite.FavoritesDao
import app.favorite.FavoritesSnapshot
import favorites.FavoriteStopsChanges
import favorites.FavoritesRepository
import app.api.BackendApi
import favorites.db.FavoriteStopDao
import favoritestops.FavoriteStopDaoProvider
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import line.entity.LineEntity
import line.entity.LinesDao
import app.favorite.stop.StopItem
import app.favorite.stop.StopStore
import app.favorite.stop.StopsDao

class FavoritesRepositoryImpl @Inject constructor (
    private val favoritesApi: BackendApi,
    private val favoriteLinesDaoOld: FavoritesDao,
    private val favoriteStopsDaoOld: FavoriteStopDao,

    private val favoriteStopsDao: FavoriteStopDaoProvider,
    private val linesDaoOld: LineDatabase,
    private val linesDao: LinesDao,
    private val stopsDaoOld: StopStore,
    private val stopsDao: StopsDao,
) : FavoritesRepository {
    /**
     * Any error from getFavorites is swallowed here, so a failed call completes the flow without
     * emitting. fetchAddresses has no catch, so its errors reach the collector.
     */
    override fun fetchAllFavorites() = flow {
        emit(favoritesApi.getFavorites())
    }.catch { }.flowOn(Dispatchers.IO)

    /**
     * Emits again whenever any of these three tables changes.
     */
    override fun observeFavoriteStopsChanges(): FavoriteStopsChanges {
        return FavoriteStopsChanges(
            stopsDaoOld.observeTables("StopEntity", "FavoriteStopEntity", "LineEntity")
        )
    }

    override fun fetchAddresses() = flow {
        emit(favoritesApi.getAddresses())
    }.flowOn(Dispatchers.IO)


    /**
     * Has no flowOn, so the query runs on the collector's dispatcher.
     */
    override fun getRealtimeFavoriteStops(favoriteStops: List<LineFavorite>) = flow {
        emit(linesDaoOld.realTimeInfo(favoriteStops))
    }

    /**
     * Lines and stops are written before the favorite rows that point at them. Each favorite's
     * list index is stored as its position, so the snapshot order is kept: the first line gets 0.
     */
    override suspend fun saveFavorites(snapshot: FavoritesSnapshot) {
        linesDao.insertAllLines(snapshot.lines.map {
            LineEntity(
                it.lineID,
                it.name,
                it.terminalA.label,
                it.terminalB.label,
                it.headsign,
                it.shortName,
                it.direction,
                it.accessibility.code,
                it.operator.name
            )
        }
        )

        stopsDao.insertAll(snapshot.stops.map {
            StopItem(
                it.reference,
                it.code,
                it.name,
                it.location,
                it.pmr?.code,
                it.terminalLabel
            )
        })

        linesDao.insertLineFavorites(snapshot.lines.mapIndexed { index, it ->
            FavoriteLine(
                it.lineID,
                it.direction,
                index
            )
        }
        )
        favoriteStopsDao.insert(snapshot.stops.mapIndexed { index, it ->
            FavoriteStopEntity(
                it.lineID,
                it.reference,
                it.direction,
                index
            )
        })
    }

    override suspend fun clearFavorites() {
        linesDao.deleteFavoriteLines()
        favoriteStopsDao.deleteFavoriteStops()
    }

    /**
     * Fire-and-forget on a new scope. This returns before the rows are deleted, and the caller
     * cannot await or cancel the work.
     */
    override fun clearFavoritesAsync() {
        CoroutineScope(Dispatchers.IO).launch {
            clearFavorites()
        }
    }
}
