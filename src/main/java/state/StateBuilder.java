/*
 * Mutable builder for StateSnapshot. from() copies all three fields of an existing snapshot, the
 * setters change them, and build() makes a new snapshot from the current values. The builder can
 * be reused after build.
 */
package state;

import app.dispatch.ActionDispatcher;

public final class StateBuilder {
    public IntPair pair;
    public StateDetail detail;
    public ActionDispatcher dispatcher;

    public StateBuilder() {
        this.pair = IntPair.DEFAULT;
        this.detail = null;
        this.dispatcher = null;
    }

    public static StateBuilder from(StateSnapshot view) {
        // Uses the constructor that sets nothing, since all three fields are copied right after.
        StateBuilder sb = new StateBuilder(0);
        sb.pair = view.pair;
        sb.detail = view.detail;
        sb.dispatcher = view.dispatcher;
        return sb;
    }

    public final StateSnapshot build() {
        return new StateSnapshot(this.pair, this.detail, this.dispatcher);
    }

    /**
     * Leaves pair null, unlike the no-argument constructor.
     */
    public StateBuilder(int unused) {
    }
}
