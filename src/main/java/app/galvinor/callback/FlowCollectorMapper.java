/*
 * Wraps another FlowCollector and forwards each emitted DataState to it, either unchanged or as a
 * Boolean, depending on the kind fixed at construction. Kind 0 passes the event through as it is;
 * any other kind turns a Success into its Boolean payload and turns error or loading into false.
 * Both paths return the delegate's suspension marker when the delegate suspends, and Unit
 * otherwise.
 */
package app.galvinor.callback;

import base.Unit;

import coroutines.Continuation;

import flow.FlowCollector;

import kotlin.NoWhenBranchMatchedException;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import user.model.ErrorState;
import user.model.DataState;
import user.model.LoadingState;
import user.model.Success;

public final class FlowCollectorMapper implements FlowCollector {
    public final int kind;
    public final FlowCollector delegate;

    public FlowCollectorMapper(FlowCollector flowCollector, int kind) {
        this.kind = kind;
        this.delegate = flowCollector;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        switch (this.kind) {
            case 0: {
                DataState event = (DataState) value;
                Object result = this.delegate.emit(event, continuation);
                // Returning COROUTINE_SUSPENDED as it came lets the caller's coroutine suspend;
                // any finished result collapses to Unit.
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
            }
            default: {
                DataState event = (DataState) value;
                boolean mapped;
                // Only a success carries a flag; error and loading map to false
                if (!(event instanceof ErrorState) && !(event instanceof LoadingState)) {
                    if (!(event instanceof Success)) {
                        // Any DataState subtype that is not error, loading or success ends up here
                        // and throws instead of being mapped.
                        throw new NoWhenBranchMatchedException();
                    }

                    // The success payload must be a Boolean; any other payload type fails this
                    // cast with a ClassCastException.
                    mapped = (Boolean) ((Success) event).value;
                } else {
                    mapped = false;
                }

                Object result = this.delegate.emit(Boolean.valueOf(mapped), continuation);
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
            }
        }
    }
}
