package app.favorite.stop

import be.evletor.mivb.mobile.line.LineEntityInsertionAdapter
import kotlinx.coroutines.flow.Flow

/** The stops stored on the device (table StopEntity), to which the favourite stops are joined. */
abstract class StopStore {
    /** Writes StopItem rows into StopEntity. */
    @JvmField
    val insertAdapter = LineEntityInsertionAdapter(7)

    /** The favourite stops with their line, read again whenever one of the tables changes. */
    abstract fun observeTables(vararg tables: String): Flow<List<FavoriteStopTransformation>>
}
