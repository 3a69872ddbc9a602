/*
 * Wraps a completion source with side-effect callbacks for subscribe, error, complete, terminate,
 * finally and dispose. Subscribing creates a mode-0 ForwardingObserver, which reads these fields
 * and invokes them around the downstream signals.
 */
package brivador;

public final class CallbackCompletable extends reactive.Completion {

    public final reactive.CompletionSource source;
    public final lambdas.Receiver onSubscribe;
    public final lambdas.Receiver onError;
    public final lambdas.Procedure onComplete;
    public final lambdas.Procedure onTerminate;
    public final lambdas.Procedure onFinally;
    public final lambdas.Procedure onDispose;

    public CallbackCompletable(reactive.CompletionSource source, lambdas.Receiver onSubscribe, lambdas.Receiver onError, lambdas.Procedure onComplete, lambdas.Procedure onTerminate, lambdas.Procedure onFinally, lambdas.Procedure onDispose) {
        this.source = source;
        this.onSubscribe = onSubscribe;
        this.onError = onError;
        this.onComplete = onComplete;
        this.onTerminate = onTerminate;
        this.onFinally = onFinally;
        this.onDispose = onDispose;
    }


    @Override
    public final void subscribeActual(reactive.CompletionObserver observer) {
        // The forwarder gets this instance as its parent and reads each callback from it when the
        // matching signal arrives.
        ForwardingObserver subscriber = new ForwardingObserver(this, observer);
        ((reactive.Completion) source).subscribe(subscriber);
    }

}
