package app.util3;

import user.model.DataState;

/**
 * Consumes each collected event without acting on it and always returns Unit.
 */
public final class UnitHandler implements kotlinx.coroutines.flow.FlowCollector<Object> {
    public static final UnitHandler INSTANCE = new UnitHandler();

    @Override
    public final Object emit(Object o, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
        // The cast throws ClassCastException for anything other than an DataState.
        DataState event = (DataState) o;
        return kotlin.Unit.INSTANCE;
    }
}
