/*
 * Wraps collector so each emitted list of FavoriteStopTransformation items reaches it as a list of
 * Stop of the same size and order, each built by Stop(entity).
 */
package app.favorite2

import be.evletor.mivb.mobile.stop.Stop
import kotlinx.coroutines.flow.FlowCollector
import app.favorite.stop.FavoriteStopTransformation

class FavoriteStopsMapper(
    val collector: FlowCollector<List<Stop>>,
) : FlowCollector<List<FavoriteStopTransformation>> {

    override suspend fun emit(value: List<FavoriteStopTransformation>) {
        val entities = value
        val stops = ArrayList<Stop>(entities.size)
        for (entity in entities) {
            stops.add(Stop(entity))
        }
        collector.emit(stops)
    }
}
