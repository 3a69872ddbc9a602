package app.db;

import androidx.room.RoomDatabase;

import base.Unit;

import coroutines.Continuation;

import flow.Flow;
import flow.FlowCollector;

import functions.CardActions;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class TransactionalFlow implements Flow {
    public final Flow upstream;
    public final RoomDatabase roomDatabase;
    public final boolean inTransaction;
    public final CardActions transactionHandler;

    public TransactionalFlow(Flow upstream, RoomDatabase roomDatabase, boolean useTransaction, CardActions handler) {
        this.upstream = upstream;
        this.roomDatabase = roomDatabase;
        this.inTransaction = useTransaction;
        this.transactionHandler = handler;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        boolean inTransaction = this.inTransaction;
        CardActions transactionHandler = this.transactionHandler;
        RoomDatabase roomDatabase = this.roomDatabase;
        // Each collection wraps the downstream collector anew, carrying the database, flag and
        // handler fixed at construction.
        RoomFlowMapper mapper = new RoomFlowMapper(collector, roomDatabase, inTransaction, transactionHandler);
        Object result = upstream.collect(mapper, continuation);
        // Passes the suspension marker through so the caller waits; otherwise collection has
        // finished and Unit is returned, whatever upstream produced.
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }
}
