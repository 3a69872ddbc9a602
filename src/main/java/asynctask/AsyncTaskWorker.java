/*
 * A task bound to one TaskLoader: run() asks that loader to start its pending task. Its one-count
 * latch is released only when InternalHandler finishes handling this worker's result message.
 */
package asynctask;

import java.util.concurrent.CountDownLatch;

public final class AsyncTaskWorker extends BaseAsyncTask implements Runnable {
    public final TaskLoader loader;
    public final CountDownLatch latch;

    public AsyncTaskWorker(TaskLoader loader) {
        this.latch = new CountDownLatch(1);
        this.loader = loader;
    }

    @Override
    public void run() {
        this.loader.executePendingTask();
    }
}
