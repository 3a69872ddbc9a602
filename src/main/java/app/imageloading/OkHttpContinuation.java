/*
 * Bridges one OkHttp call to a coroutine continuation. As the call's callback, it resumes the
 * continuation with the response or with a failure wrapping the IOException. Called as a
 * one-argument function, it cancels the call and swallows anything cancel throws.
 */
package app.imageloading;

import java.io.IOException;

import kotlin.Result;
import kotlin.ResultKt;

import okhttp3.Callback;
import okhttp3.Response;

public final class OkHttpContinuation implements Callback, functions.CardActions {
    public final coroutines.Continuation continuation;
    public final okhttp3.Call call;

    public OkHttpContinuation(okhttp3.Call call, coroutines.Continuation continuation) {
        this.call = call;
        this.continuation = continuation;
    }

    @Override
    public final Object invoke(Object cause) {
        try {
            call.cancel();
        } catch (Throwable e) {
        }
        return lang.Unit.INSTANCE;
    }

    @Override
    public final void onFailure(okhttp3.Call call, IOException e) {
        // Failures of a call that was already canceled do not resume the continuation; only
        // failures of a live call are passed on.
        if (!call.isCanceled()) {
            int resultFlag = Result.a;
            Object failure = ResultKt.createFailure(e);
            continuation.resumeWith(failure);
        }
    }

    @Override
    public final void onResponse(okhttp3.Call call, Response response) {
        int resultFlag = Result.a;
        // The response is passed as the plain success value, so whoever receives it owns the body
        // and must close it.
        continuation.resumeWith(response);
    }
}
