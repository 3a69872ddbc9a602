package app.favorite.stop

import app.favorite.FavoriteLineData

/** The stops of the favourites stored on the device. */
abstract class StopsDao {
    abstract suspend fun insertAll(stops: List<StopItem>)

    /** The favourite stops with their line, in their order. */
    abstract suspend fun getFavorites(): List<FavoriteStopTransformation>

    /** The favourite stops as FavoriteLineData (id = the stop reference). */
    abstract suspend fun get(): List<FavoriteLineData>?
}
