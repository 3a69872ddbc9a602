package app.util2

import androidx.room.RoomDatabase
import dw.TransactionHandler
import kotlinx.coroutines.flow.d_2
import app.db.TransactionalFlow

public fun RoomDatabase.observeTables(vararg tables: String, transactionHandler: TransactionHandler): TransactionalFlow {
    // The tables are passed on to the invalidation tracker in the order given.
    val upstream = d_2.c(invalidationTracker.b(*tables), -1)
    return TransactionalFlow(upstream, this, false, transactionHandler)
}
