/*
 * Holds a completion source and a Condition. On each subscription it hands the source a
 * MultiTypeHolder, built from this instance and the downstream observer, as its subscriber.
 */
package brivador;

import app.stop.MultiTypeHolder;

public final class ComposedCompletable extends reactive.Completion {

    public final reactive.CompletionSource source;

    public final lambdas.Condition mapper;

    public ComposedCompletable(reactive.CompletionSource source, lambdas.Condition mapper) {
        this.source = source;
        this.mapper = mapper;
    }

    @Override
    public final void subscribeActual(reactive.CompletionObserver observer) {
        MultiTypeHolder holder = new MultiTypeHolder(this, observer);
        ((reactive.Completion) source).subscribe(holder);
    }

}
