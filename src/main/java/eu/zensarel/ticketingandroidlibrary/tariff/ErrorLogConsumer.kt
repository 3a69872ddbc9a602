/*
 * Passes RxJava errors on to ErrorCatcher in the background and skips unknown-host, connection and
 * timeout failures. Every exception is caught inside accept, so it never throws.
 */
package eu.zensarel.ticketingandroidlibrary.tariff

import errorcatcher.ErrorCatcher
import io.reactivex.rxjava3.functions.Consumer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.net.ConnectException
import java.net.UnknownHostException
import java.util.concurrent.TimeoutException

internal object ErrorLogConsumer : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        try {
            // Reading scope first works as a probe: if it throws, reporting is not available and
            // the error is dropped.
            ErrorCatcher.scope
        } catch (e: Exception) {
            return
        }

        try {
            // Network failures are not reported
            try {
                if (throwable is UnknownHostException || throwable is ConnectException) {
                    return
                }
                if (throwable is TimeoutException) {
                    return
                }
            } catch (e: Exception) {
                e.localizedMessage
            }
            // Sending runs on the IO dispatcher, so accept returns without waiting for it.
            ErrorCatcher.scope.launch(Dispatchers.IO) {
                ErrorCatcher.sendError(throwable)
            }
        } catch (e: Exception) {
            try {
                e.localizedMessage
            } catch (ignored: Exception) {
            }
        }
    }
}
