/*
 * Handles, on the main looper, the result messages that BaseAsyncTask posts. It hands each
 * worker's result to its TaskLoader or lets the loader move on to its pending task, releases the
 * worker's latch and marks the task finished.
 */
package asynctask;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import androidx.loader.content.ModernAsyncTask$Status;

import java.util.concurrent.CountDownLatch;

public final class InternalHandler extends Handler {
    public InternalHandler(Looper looper) {
        super(looper);
    }

    @Override
    public final void handleMessage(Message message) {
        AsyncTaskResult asyncTaskResult = (AsyncTaskResult) message.obj;
        int what = message.what;
        // Only code 1 (result) does any work; code 2 returns at once and other codes are ignored.
        if (what != 1) {
            if (what != 2) {
                return;
            }
            // Progress updates have no handling
            BaseAsyncTask baseAsyncTask = asyncTaskResult.task;
            return;
        }
        Object obj = asyncTaskResult.task;
        Object result = asyncTaskResult.data[0];
        // A cancelled worker's result is never delivered; if the loader is still waiting on it as
        // the cancelling task, that slot is cleared so the next pending task can start.
        if (((BaseAsyncTask) obj).cancelled.get()) {
            AsyncTaskWorker asyncTaskWorker = (AsyncTaskWorker) obj;
            CountDownLatch countDownLatch = asyncTaskWorker.latch;
            try {
                TaskLoader loader = asyncTaskWorker.loader;
                if (loader.cancellingTask == asyncTaskWorker) {
                    SystemClock.uptimeMillis();
                    loader.cancellingTask = null;
                    loader.executePendingTask();
                }
            } finally {
                // The latch is counted down in finally so that threads waiting on this worker are
                // released even if the loader call throws.
                countDownLatch.countDown();
            }
        } else {
            AsyncTaskWorker asyncTaskWorker2 = (AsyncTaskWorker) obj;
            try {
                TaskLoader loader2 = asyncTaskWorker2.loader;
                // The result is delivered only when this worker is still the loader's current task
                // and the loader is not abandoned; a stale worker that is the cancelling task
                // instead frees that slot and starts the pending task.
                if (loader2.currentTask == asyncTaskWorker2) {
                    if (!loader2.abandoned) {
                        SystemClock.uptimeMillis();
                        loader2.currentTask = null;
                        loader2.deliverResult(result);
                    }
                } else if (loader2.cancellingTask == asyncTaskWorker2) {
                    SystemClock.uptimeMillis();
                    loader2.cancellingTask = null;
                    loader2.executePendingTask();
                }
            } finally {
                asyncTaskWorker2.latch.countDown();
            }
        }
        ((BaseAsyncTask) obj).status = ModernAsyncTask$Status.FINISHED;
    }
}
