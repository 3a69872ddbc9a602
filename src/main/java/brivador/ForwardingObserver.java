/*
 * Relays signals from an upstream source to a downstream observer while running the callbacks or
 * mapper held in parent, which the constructor pairs with the mode. The instance itself is passed
 * downstream as the disposable, so dispose and isDisposed act on the upstream handle stored in
 * onSubscribe. Outside mode 1, an upstream set to DisposableHelper.DISPOSED marks a stream that
 * already failed in onSubscribe or, in the default mode, already terminated or was disposed. In
 * that state, later completion or success signals are skipped, and a later error goes to mb_2.c
 * instead of downstream.
 */
package brivador;

import com.google.android.gms.internal.mlkit_vision_barcode.mb_2;

import io.reactivex.exceptions.CompositeException;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.disposables.EmptyDisposable;

import app.util2.Errors;

import reactive.ValueObserver;

import maybe.PeekingMaybe;

// mode 0 peeks a CallbackCompletable, mode 1 maps a success value, any other mode peeks a PeekingMaybe
public final class ForwardingObserver implements reactive.CompletionObserver, disposables.DisposableHandle, reactive.ValueObserver {

    /**
     * Typed as Object because mode 0 holds a CompletionObserver while the other modes hold a
     * ValueObserver; each method casts it according to mode.
     */
    public final Object downstream;
    /**
     * A CallbackCompletable in mode 0, a lambdas.Mapper in mode 1, a PeekingMaybe otherwise; a
     * mismatch with the mode surfaces as a ClassCastException when a method casts it.
     */
    public final Object parent;
    /**
     * Null until onSubscribe stores the upstream handle; dispose and isDisposed dereference it, so
     * they must only be called after onSubscribe.
     */
    public disposables.DisposableHandle upstream;
    public final int mode;

    /**
     * The caller chooses the mode here, and parent must be of the type listed on the parent field
     * for that mode.
     */
    public ForwardingObserver(ValueObserver downstream, Object parent, int mode) {
        this.mode = mode;
        this.downstream = downstream;
        this.parent = parent;
    }

    /**
     * The CallbackCompletable path is fixed to mode 0, with a CompletionObserver as downstream.
     */
    public ForwardingObserver(CallbackCompletable parent, reactive.CompletionObserver downstream) {
        this.mode = 0;
        this.parent = parent;
        this.downstream = downstream;
    }

    @Override
    public final void onSubscribe(disposables.DisposableHandle upstream) {
        switch (mode) {
            // Mode 0 runs the onSubscribe callback before the DisposableHelper.h check. A throwing
            // callback therefore disposes the fresh upstream, marks this as DISPOSED, and gives
            // the downstream an EmptyDisposable followed by the error, keeping the
            // subscribe-then-terminate order.
            case 0: {
                reactive.CompletionObserver observer = (reactive.CompletionObserver) downstream;
                try {
                    ((CallbackCompletable) parent).onSubscribe.accept(upstream);
                }
                catch (Throwable ex) {
                    Errors.throwIfFatal(ex);
                    upstream.dispose();
                    this.upstream = DisposableHelper.DISPOSED;
                    observer.onSubscribe(EmptyDisposable.INSTANCE);
                    observer.onError(ex);
                    return;
                }
                // The downstream receives this wrapper only when DisposableHelper.h accepts the
                // current field and the new handle; otherwise nothing reaches it.
                if (DisposableHelper.h(this.upstream, upstream)) {
                    this.upstream = upstream;
                    observer.onSubscribe(this);
                }
                return;
            }
            case 1:
                if (DisposableHelper.h(this.upstream, upstream)) {
                    this.upstream = upstream;
                    ((ValueObserver) downstream).onSubscribe(this);
                }
                return;
            default: {
                ValueObserver observer = (ValueObserver) downstream;
                // Unlike mode 0, the default mode calls the PeekingMaybe callback only after
                // DisposableHelper.h accepts the handle, and stores upstream only once that
                // callback has returned.
                if (DisposableHelper.h(this.upstream, upstream)) {
                    try {
                        ((PeekingMaybe) parent).onSubscribe.accept(upstream);
                    }
                    catch (Throwable ex) {
                        Errors.throwIfFatal(ex);
                        upstream.dispose();
                        this.upstream = DisposableHelper.DISPOSED;
                        observer.onSubscribe(EmptyDisposable.INSTANCE);
                        observer.onError(ex);
                        return;
                    }
                    this.upstream = upstream;
                    observer.onSubscribe(this);
                }
                return;
            }
        }
    }

    @Override
    public final void onComplete() {
        switch (mode) {
            case 0: {
                reactive.CompletionObserver observer = (reactive.CompletionObserver) downstream;
                CallbackCompletable callbacks = (CallbackCompletable) parent;
                // A DISPOSED marker here means onSubscribe already failed and delivered an error,
                // so this completion is swallowed.
                if (upstream != DisposableHelper.DISPOSED) {
                    // Both onComplete and onTerminate run before the downstream learns of
                    // completion. If either throws, the downstream gets that exception as onError
                    // instead, and onFinally does not run.
                    try {
                        callbacks.onComplete.run();
                        callbacks.onTerminate.run();
                    }
                    catch (Throwable ex) {
                        Errors.throwIfFatal(ex);
                        observer.onError(ex);
                        return;
                    }
                    observer.onComplete();
                    // onFinally runs after the downstream was notified, so its failure can no
                    // longer be delivered there and is passed to mb_2.c.
                    try {
                        callbacks.onFinally.run();
                    }
                    catch (Throwable ex) {
                        Errors.throwIfFatal(ex);
                        mb_2.c(ex);
                    }
                }
                return;
            }
            // Mode 1 only transforms success values, so completion passes straight through.
            case 1:
                ((ValueObserver) downstream).onComplete();
                return;
            default:
                if (upstream != DisposableHelper.DISPOSED) {
                    try {
                        ((PeekingMaybe) parent).onComplete.run();
                    }
                    catch (Throwable ex) {
                        Errors.throwIfFatal(ex);
                        handleError(ex);
                        return;
                    }

                    // The marker is set before the downstream call, so any onComplete, onSuccess
                    // or onError arriving during or after it finds DISPOSED and is not forwarded
                    // again.
                    upstream = DisposableHelper.DISPOSED;

                    ((ValueObserver) downstream).onComplete();

                    // onAfterTerminate runs last, only after the downstream has seen the terminal
                    // event.
                    runFinally();
                }
                return;
        }
    }

    /**
     * This is the shared error path of the PeekingMaybe mode. It runs the onError callback, merges
     * a callback failure with the original error, marks the stream DISPOSED, forwards the error,
     * then runs onAfterTerminate. When it is reached from a throwing onComplete or onSuccess
     * callback, that exception is the one passed in. Example: upstream fails with A and the
     * callback throws B, so downstream receives CompositeException(A, B).
     */
    public void handleError(Throwable ex) {

        try {
            ((PeekingMaybe) parent).onError.accept(ex);
        }
        catch (Throwable exc) {
            Errors.throwIfFatal(exc);

            ex = new CompositeException(ex, exc);
        }

        upstream = DisposableHelper.DISPOSED;

        ((ValueObserver) downstream).onError(ex);

        runFinally();
    }

    @Override
    public final void onError(Throwable ex) {
        switch (mode) {
            case 0: {
                CallbackCompletable callbacks = (CallbackCompletable) parent;
                // An error after the mode-0 stream was marked DISPOSED cannot go downstream, so it
                // goes to mb_2.c.
                if (upstream == DisposableHelper.DISPOSED) {
                    mb_2.c(ex);
                }
                else {
                    // As with completion, onError and onTerminate run before the downstream call.
                    // A failure in either is merged with the original error, so downstream sees
                    // CompositeException(original, callback failure).
                    try {
                        callbacks.onError.accept(ex);
                        callbacks.onTerminate.run();
                    }
                    catch (Throwable exc) {
                        Errors.throwIfFatal(exc);
                        ex = new CompositeException(ex, exc);
                    }
                    ((reactive.CompletionObserver) downstream).onError(ex);
                    try {
                        callbacks.onFinally.run();
                    }
                    catch (Throwable exc) {
                        Errors.throwIfFatal(exc);
                        mb_2.c(exc);
                    }
                }
                return;
            }
            // Errors bypass the mapper in mode 1.
            case 1:
                ((ValueObserver) downstream).onError(ex);
                return;
            default:
                if (upstream == DisposableHelper.DISPOSED) {
                    mb_2.c(ex);
                }
                else {
                    handleError(ex);
                }
                return;
        }
    }

    @Override
    public void onSuccess(Object value) {
        switch (mode) {
            // Mode 1 applies the Mapper to the value and then passes the result to b_2.a. An
            // exception from either step reaches the downstream as onError, and no success is
            // sent.
            case 1: {
                ValueObserver observer = (ValueObserver) downstream;
                Object mapped;
                try {
                    mapped = ((lambdas.Mapper) parent).apply(value);
                    io.reactivex.internal.functions.b_2.a(mapped, "The mapper returned a null item");
                }
                catch (Throwable ex) {
                    Errors.throwIfFatal(ex);
                    observer.onError(ex);
                    return;
                }
                observer.onSuccess(mapped);
                return;
            }
            // Every mode other than 1 takes the PeekingMaybe path, in the same order as
            // onComplete: callback, DISPOSED marker, downstream, then onAfterTerminate.
            default:
                if (upstream != DisposableHelper.DISPOSED) {
                    try {
                        ((PeekingMaybe) parent).onSuccess.accept(value);
                    }
                    catch (Throwable ex) {
                        Errors.throwIfFatal(ex);
                        // A throwing onSuccess callback turns the success into an error, which
                        // handleError delivers with that exception.
                        handleError(ex);
                        return;
                    }

                    upstream = DisposableHelper.DISPOSED;

                    ((ValueObserver) downstream).onSuccess(value);

                    runFinally();
                }
                return;
        }
    }

    /**
     * onAfterTerminate runs after the downstream has terminated, so its failures are handed to
     * mb_2.c rather than downstream.
     */
    public void runFinally() {
        try {
            ((PeekingMaybe) parent).onAfterTerminate.run();
        }
        catch (Throwable ex) {
            Errors.throwIfFatal(ex);
            mb_2.c(ex);
        }
    }

    @Override
    public final void dispose() {
        switch (mode) {
            // Mode 0 runs onDispose first, then disposes upstream; a throwing onDispose still lets
            // the upstream disposal happen.
            case 0:
                try {
                    ((CallbackCompletable) parent).onDispose.run();
                }
                catch (Throwable ex) {
                    Errors.throwIfFatal(ex);
                    mb_2.c(ex);
                }
                upstream.dispose();
                return;
            // Mode 1 reads the current handle, installs DISPOSED, then disposes the handle it
            // read, so later isDisposed calls ask the DISPOSED marker.
            case 1: {
                disposables.DisposableHandle current = upstream;
                upstream = DisposableHelper.DISPOSED;
                current.dispose();
                return;
            }
            default:
                try {
                    ((PeekingMaybe) parent).onDispose.run();
                }
                catch (Throwable ex) {
                    Errors.throwIfFatal(ex);
                    mb_2.c(ex);
                }
                upstream.dispose();
                // Setting DISPOSED afterwards makes later completion or success signals skip and
                // sends later errors to mb_2.c, through the checks in those methods.
                upstream = DisposableHelper.DISPOSED;
                return;
        }
    }

    @Override
    public final boolean isDisposed() {
        // Asks whatever upstream currently holds, which in the default mode is the DISPOSED marker
        // after termination or disposal.
        return upstream.isDisposed();
    }

}
