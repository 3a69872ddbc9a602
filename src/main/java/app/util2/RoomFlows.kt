/*
 * Turns invalidations of the named Room tables into a TransactionalFlow that runs
 * transactionHandler against a connection.
 */
@file:JvmName("RoomFlows")

package app.util2

import androidx.room.RoomDatabase
import androidx.sqlite.SQLiteConnection
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.buffer
import app.db.TransactionalFlow

public fun RoomDatabase.observeTables(vararg tables: String, transactionHandler: (SQLiteConnection) -> Any?): TransactionalFlow {
    // A conflated buffer keeps only the latest invalidation, so a burst of table changes collapses
    // into one pending emission.
    val upstream = invalidationTracker.createFlow(*tables).buffer(Channel.CONFLATED)
    return TransactionalFlow(upstream, this, false, transactionHandler)
}
