/*
 * Base for background tasks whose result goes back to the main thread through a shared
 * InternalHandler. Each instance gets a TaskCallable of kind 0 as its worker, wrapped in the
 * future object; when that callable runs, it calls postResult.
 */
package asynctask;

import android.os.Looper;
import android.os.Message;

import androidx.camera.core.o_2;
import androidx.loader.content.ModernAsyncTask$Status;

import com.airbnb.lottie.x_2;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class BaseAsyncTask {
    /**
     * Starts out as defaultExecutor and is read on every execute call; being volatile means a
     * replacement is seen by all threads.
     */
    public static volatile ThreadPoolExecutor executor;
    public static final ThreadPoolExecutor defaultExecutor;
    public static InternalHandler mainHandler;
    public volatile ModernAsyncTask$Status status = ModernAsyncTask$Status.PENDING;
    public final AtomicBoolean cancelled = new AtomicBoolean();
    public final AtomicBoolean taskInvoked = new AtomicBoolean();
    public final TaskCallable worker;
    public final x_2 future;

    public static void execute(Runnable runnable) {
        executor.execute(runnable);
    }

    static {
        o_2 o_2Var = new o_2(1);
        LinkedBlockingQueue<Runnable> blockingQueue = new LinkedBlockingQueue<>(10);
        // Keeps 5 core threads and queues up to 10 runnables; only when that queue is full does it
        // add threads, up to 128 in total, and extra threads idle for 1 second before they end.
        defaultExecutor = new ThreadPoolExecutor(5, 128, 1L, TimeUnit.SECONDS, blockingQueue, o_2Var);
        executor = defaultExecutor;
    }

    public BaseAsyncTask() {
        TaskCallable taskCallable = new TaskCallable(this, 0);
        this.worker = taskCallable;
        this.future = new x_2(this, taskCallable, 1);
    }

    public final void postResult(Object obj) {
        InternalHandler internalHandler;
        // The main-looper handler is created lazily once and shared; the class lock keeps two
        // threads from each creating one.
        synchronized (BaseAsyncTask.class) {
            if (mainHandler == null) {
                mainHandler = new InternalHandler(Looper.getMainLooper());
            }
            internalHandler = mainHandler;
        }
        // Message code 1 marks a result, and the result travels as the single element of the data
        // array.
        Message obtainMessage = internalHandler.obtainMessage(1, new AsyncTaskResult(this, obj));
        obtainMessage.sendToTarget();
    }
}
