/*
 * Wraps an upstream flow so that each collection goes through a RoomFlowMapper. The mapper is
 * built from the downstream collector, the Room database, the transaction flag and the connection
 * handler, and the upstream is collected into it. All four inputs are final fields fixed at
 * construction.
 */
package app.db;

import androidx.room.RoomDatabase;

import androidx.sqlite.SQLiteConnection;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class TransactionalFlow implements Flow {
    public final Flow upstream;
    public final RoomDatabase roomDatabase;
    public final boolean inTransaction;
    public final Function1<SQLiteConnection, ?> transactionHandler;

    public TransactionalFlow(Flow upstream, RoomDatabase roomDatabase, boolean useTransaction, Function1<SQLiteConnection, ?> handler) {
        this.upstream = upstream;
        this.roomDatabase = roomDatabase;
        this.inTransaction = useTransaction;
        this.transactionHandler = handler;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        boolean inTransaction = this.inTransaction;
        Function1<SQLiteConnection, ?> transactionHandler = this.transactionHandler;
        RoomDatabase roomDatabase = this.roomDatabase;
        // A fresh mapper per collect call means separate collectors never share mapper state.
        RoomFlowMapper mapper = new RoomFlowMapper(collector, roomDatabase, inTransaction, transactionHandler);
        Object result = upstream.collect(mapper, continuation);
        // A suspension marker is passed through unchanged; otherwise collection is finished and
        // Unit is returned.
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }
}
