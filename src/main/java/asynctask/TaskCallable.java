/*
 * Implements Callable and Transformer, with its behaviour picked by kind. Kind 0 runs a
 * BaseAsyncTask's background load and posts the result; kind 1 returns the stored value; any other
 * kind trims and, when needed, rebuilds a DiskCache. apply ignores its argument and always returns
 * the stored value.
 */
package asynctask;

import android.os.Binder;
import android.os.Process;

import androidx.core.os.OperationCanceledException;

import cache.DiskCache;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.Callable;

import transform.Transformer;

public final class TaskCallable implements Callable, Transformer {
    public final int kind;
    public final Object value;

    @Override
    public final Object apply(Object obj) {
        return this.value;
    }

    public TaskCallable(Object obj, int i) {
        this.kind = i;
        this.value = obj;
    }

    @Override
    public final Object call() throws IOException {
        switch (this.kind) {
            case 0:
                BaseAsyncTask task = (BaseAsyncTask) this.value;
                // This flag is set first, so it reads true even when the load then fails.
                task.taskInvoked.set(true);
                List result = null;
                try {
                    // Priority 10 is Android's background thread priority, which keeps the load
                    // from competing with the UI thread.
                    Process.setThreadPriority(10);
                    AsyncTaskWorker worker = (AsyncTaskWorker) task;
                    try {
                        // If the loader throws OperationCanceledException after the task was
                        // cancelled, result stays null, and null is what gets posted.
                        result = worker.loader.loadInBackground();
                    } catch (OperationCanceledException e) {
                        // A cancellation is only expected once the task was cancelled
                        if (!worker.cancelled.get()) {
                            throw e;
                        }
                    }
                    Binder.flushPendingCommands();
                } catch (Throwable e) {
                    try {
                        task.cancelled.set(true);
                        throw e;
                    } finally {
                        task.postResult(result);
                    }
                }
                task.postResult(result);
                return result;
            case 1:
                return this.value;
            default:
                // Runs under the cache's own lock so it cannot interleave with other synchronized
                // cache operations; nothing happens when writer is null.
                DiskCache diskCache = (DiskCache) this.value;
                synchronized (diskCache) {
                    DiskCache diskCache2 = (DiskCache) this.value;
                    if (diskCache2.writer != null) {
                        diskCache2.trimToSize();
                        // Only after trimming does it check whether a rebuild is needed; a rebuild
                        // also resets opCount to zero.
                        if (((DiskCache) this.value).rebuildRequired()) {
                            ((DiskCache) this.value).rebuild();
                            ((DiskCache) this.value).opCount = 0;
                        }
                    }
                }
                return null;
        }
    }
}
