/*
 * Completes immediately on every subscription, after handing the observer
 * EmptyDisposable.INSTANCE; the shared EMPTY instance holds no state.
 */
package brivador;

public final class EmptyCompletable extends reactive.Completion {

    public static final EmptyCompletable EMPTY = new EmptyCompletable();

    @Override
    public final void subscribeActual(reactive.CompletionObserver observer) {
        observer.onSubscribe(io.reactivex.internal.disposables.EmptyDisposable.INSTANCE);
        observer.onComplete();
    }

}
