package favorites

import app.favorite.FavoritesSnapshot
import be.evletor.mivb.mobile.stop.Stop
import kotlinx.coroutines.flow.Flow
import user.model.DataState

/**
 * The user's favourites: fetched from the backend, stored on the device, cleared at logout.
 * The flows emit LoadingState, then Success or ErrorState.
 */
interface FavoritesRepository {
    /** The favourite lines, stops and addresses of the profile, as a FavoritesSnapshot. */
    fun fetchAllFavorites(): Flow<DataState<*>>

    fun fetchAddresses(): Flow<DataState<*>>

    /** Realtime departures of the given favourite stops, polled until the collector stops. */
    fun getRealtimeFavoriteStops(stops: List<Stop>): Flow<DataState<*>>

    /** The stored favourite stops, again whenever they change. */
    fun observeFavoriteStopsChanges(): FavoriteStopsChanges

    /** Stores the snapshot on the device, keeping its order. */
    suspend fun saveFavorites(snapshot: FavoritesSnapshot)

    suspend fun clearFavorites()

    fun clearFavoritesAsync()
}
