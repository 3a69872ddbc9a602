package app.db

import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import kotlinx.coroutines.flow.FlowCollector

/**
 * Runs the query block for every invalidation and passes the result downstream.
 */
class RoomFlowMapper(
    val upstream: FlowCollector<Any?>,
    val database: RoomDatabase,
    val inTransaction: Boolean,
    val context: (SQLiteConnection) -> Any?,
) : FlowCollector<Set<*>> {

    /**
     * The invalidated table set is never inspected. Every emission reruns the block and emits its
     * result.
     */
    override suspend fun emit(value: Set<*>) {
        upstream.emit(performSuspending(database, true, inTransaction, context))
    }
}
