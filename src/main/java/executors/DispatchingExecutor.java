/*
 * Runs each submitted Runnable in the way the field comment lists, chosen once at construction.
 */
package executors;

import java.util.concurrent.Executor;

import androidx.arch.core.executor.ArchTaskExecutor;

public final class DispatchingExecutor implements Executor {

    // 0: new thread, 1: calling thread, otherwise the shared background executor
    public final int mode;

    public DispatchingExecutor(int i) {
        this.mode = i;
    }

    @Override // java.util.concurrent.Executor
    public final void execute(Runnable runnable) {
        switch (this.mode) {
            case 0:
                // Each task gets a new thread of its own, with no pooling or limit.
                new Thread(runnable).start();
                return;
            case 1:
                // This runs synchronously. execute returns only after the task finishes, and any
                // exception it throws reaches the caller.
                runnable.run();
                return;
            default:
                ArchTaskExecutor.getInstance().executeOnDiskIO(runnable);
                return;
        }
    }
}
