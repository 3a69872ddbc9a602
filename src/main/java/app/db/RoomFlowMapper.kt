package app.db

import androidx.room.RoomDatabase
import kotlinx.coroutines.flow.FlowCollector

/**
 * Runs the query block for every invalidation and passes the result downstream.
 */
class RoomFlowMapper(
    val upstream: FlowCollector<Any?>,
    val database: RoomDatabase,
    val inTransaction: Boolean,
    val context: (Any?) -> Any?,
) : FlowCollector<Set<*>> {

    /**
     * The invalidated table set is never inspected. Every emission reruns the block and emits its
     * result.
     */
    override suspend fun emit(value: Set<*>) {
        upstream.emit(androidx.room.util.a_2.d(database, true, inTransaction, context))
    }
}
