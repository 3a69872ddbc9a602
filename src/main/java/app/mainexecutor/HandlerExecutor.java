/*
 * Runs tasks on the main thread by posting them to the host's main-looper Handler.
 */
package app.mainexecutor;

import java.util.concurrent.Executor;

public final class HandlerExecutor implements Executor {
    public final ExecutorHost host;

    public HandlerExecutor(ExecutorHost executorHost) {
        this.host = executorHost;
    }

    @Override // java.util.concurrent.Executor
    public void execute(Runnable runnable) {
        this.host.mainHandler.post(runnable);
    }
}
