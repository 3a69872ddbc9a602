/*
 * Runs the Callable synchronously once per subscription, discards its result, and reports
 * onComplete if it returns or onError if it throws.
 */
package brivador;

import java.util.concurrent.Callable;

import app.util2.Errors;

public final class CallableCompletable extends reactive.Completion {

    public final Callable callable;

    public CallableCompletable(Callable<?> callable) {
        this.callable = callable;
    }


    @Override
    public final void subscribeActual(reactive.CompletionObserver observer) {
        disposables.DisposableHandle empty = io.reactivex.disposables.a_2.a(io.reactivex.internal.functions.b_2.b);
        observer.onSubscribe(empty);

        try {
            callable.call();
        }
        catch (Throwable ex) {
            Errors.throwIfFatal(ex);
            // An observer that disposed the handle while call was running gets no terminal signal
            // at all.
            if (!empty.isDisposed()) {
                observer.onError(ex);
            }
            return;
        }
        if (!empty.isDisposed()) {
            observer.onComplete();
        }
    }

}
