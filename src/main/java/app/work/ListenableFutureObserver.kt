/*
 * A Runnable that passes a ListenableFuture's outcome on to a continuation. If the future is
 * cancelled, it calls o with null. On success, it resumes with the value. On an
 * ExecutionException, it resumes with the cause as a failure.
 */
package app.work

import com.google.common.util.concurrent.ListenableFuture
import ow.h_2
import java.util.concurrent.ExecutionException
import kotlin.Result

class ListenableFutureObserver(private val future: ListenableFuture<Any?>, private val continuation: h_2<Any?>) :
    Runnable {
    override fun run() {
        if (future.isCancelled) {
            continuation.o(null)
            return
        }
        try {
            // Wait for the result through interrupts and restore the interrupt flag afterwards.
            var interrupted = false
            var value: Any? = null
            // get is retried after each interrupt, and the interrupt flag is set again afterwards
            // so the caller still sees it.
            while (true) {
                try {
                    value = future.get()
                    break
                } catch (e: InterruptedException) {
                    interrupted = true
                } catch (e: Throwable) {
                    // The flag is restored before any other throwable propagates out of run. This
                    // includes a CancellationException if the future is cancelled after the check
                    // above.
                    if (interrupted) {
                        Thread.currentThread().interrupt()
                    }
                    throw e
                }
            }
            if (interrupted) {
                Thread.currentThread().interrupt()
            }
            continuation.resumeWith(Result.success(value))
        } catch (executionException: ExecutionException) {
            val cause = executionException.cause
            if (cause != null) {
                continuation.resumeWith(Result.failure(cause))
            } else {
                // An ExecutionException without a cause ends in a NullPointerException instead of
                // resuming the continuation.
                throw NullPointerException()
            }
        }
    }
}
