/*
 * Runs the Procedure synchronously once per subscription and signals onComplete if it returns or
 * onError if it throws.
 */
package brivador;

import app.util2.Errors;

public final class RunnableCompletable extends reactive.Completion {

    public final lambdas.Procedure action;

    public RunnableCompletable(lambdas.Procedure action) {
        this.action = action;
    }


    @Override
    public final void subscribeActual(reactive.CompletionObserver observer) {
        disposables.DisposableHandle empty = io.reactivex.disposables.a_2.a(io.reactivex.internal.functions.b_2.b);
        observer.onSubscribe(empty);

        try {
            action.run();
        }
        catch (Throwable ex) {
            Errors.throwIfFatal(ex);
            // If the handle was disposed while the action ran, the terminal signal is suppressed,
            // whether error or completion.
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
