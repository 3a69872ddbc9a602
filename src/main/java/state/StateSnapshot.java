/*
 * Immutable set of a pair, a detail and a dispatcher; StateBuilder creates instances and copies
 * values from them.
 */
package state;

import app.dispatch.ActionDispatcher;

public final class StateSnapshot {
    public final IntPair pair;
    public final StateDetail detail;
    public final ActionDispatcher dispatcher;

    public StateSnapshot(IntPair pair, StateDetail detail, ActionDispatcher dispatcher) {
        this.pair = pair;
        this.detail = detail;
        this.dispatcher = dispatcher;
    }
}
