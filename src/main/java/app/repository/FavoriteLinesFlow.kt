package app.repository

import app.favorite2.FavoriteLinesMapper
import be.evletor.mivb.mobile.line.Line
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import line.entity.LineEntity

/**
 * The favourite lines read from the device (off the main thread), as Line models in their order: again on each
 * emission of [changes] (the tables' changes, as the favourite stops' flow is read again).
 */
class FavoriteLinesFlow(private val changes: Flow<*>, private val source: () -> List<LineEntity>) : Flow<List<Line>> {
    override suspend fun collect(collector: FlowCollector<List<Line>>) {
        changes.collect { FavoriteLinesMapper(collector).emit(withContext(Dispatchers.IO) { source() }) }
    }
}
