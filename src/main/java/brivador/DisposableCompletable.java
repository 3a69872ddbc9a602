/*
 * Holds a completion source and a Mapper. Each subscription hands the observer a
 * SequentialDisposable before anything else, then subscribes the source through a FallbackObserver
 * that receives this instance, the observer and that same disposable.
 */
package brivador;

import io.reactivex.internal.disposables.SequentialDisposable;

public final class DisposableCompletable extends reactive.Completion {

    public final reactive.CompletionSource source;

    public final lambdas.Mapper mapper;

    public DisposableCompletable(reactive.CompletionSource source, lambdas.Mapper mapper) {
        this.source = source;
        this.mapper = mapper;
    }

    @Override
    public final void subscribeActual(reactive.CompletionObserver observer) {
        SequentialDisposable disposable = new SequentialDisposable();
        observer.onSubscribe(disposable);
        observers.FallbackObserver subscriber = new observers.FallbackObserver(false, this, observer, disposable);
        ((reactive.Completion) source).subscribe(subscriber);
    }

}
