/*
 * Wraps the given executor in a SerialExecutor and builds a dispatcher from it. It also holds a
 * main-looper Handler and a HandlerExecutor that posts to that Handler. Tasks sent through
 * ExecutorAware.execute go to the serial executor.
 */
package app.mainexecutor;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

import dispatcher.ExecutorDispatcher;

import dispatchutil.ExecutorDispatchers;

import workutils.SerialExecutor;

public class ExecutorHost implements ExecutorAware {
    public final SerialExecutor serialExecutor;
    public final ExecutorDispatcher coroutineScope;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Field initializers run before the constructor body, so HandlerExecutor receives this before
     * serialExecutor is assigned. It only stores the reference.
     */
    public final HandlerExecutor executor = new HandlerExecutor(this);

    public ExecutorHost(Executor executor) {
        this.serialExecutor = new SerialExecutor(executor);
        this.coroutineScope = ExecutorDispatchers.from(this.serialExecutor);
    }
}
