/*
 * Holds the stops service that ServiceCallTask uses for stop requests, along with optional store
 * and mapper objects and a settable handler that starts null.
 */
package app.stop

import android.content.Context
import android.os.Handler
import app.favorite.FavoriteMapper
import app.favorite.stop.StopStore
import response.model.StopsService

class StopRepository(
    context: Context,
    @JvmField val stopsService: StopsService,
    val stopsDaoOld: StopStore?,
    val stopMapper: StopMapper?,
    val favoritesMapper: FavoriteMapper?,
) {
    @JvmField var handler:Handler? = null
}
