package app.repository

import app.favorite2.FavoriteLinesMapper
import be.evletor.mivb.mobile.line.Line
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import line.entity.LineEntity

/** The favourite lines read from the device (off the main thread), as Line models in their order. */
class FavoriteLinesFlow(private val source: () -> List<LineEntity>) : Flow<List<Line>> {
    override suspend fun collect(collector: FlowCollector<List<Line>>) {
        FavoriteLinesMapper(collector).emit(withContext(Dispatchers.IO) { source() })
    }
}
