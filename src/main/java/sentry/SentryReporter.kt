package sentry

import com.google.gson.Gson
import prefs.PrefsConfig
import stacktrace.StackTraceUtils

/**
 * Sentry Reporter
 * class to capture exceptions and send them as events to the Sentry API
 *
 *
 * This class has:
 * [SentryGateway]
 */
internal class SentryReporter(private val sentryGatewayInterface: SentryGateway) {

    /**
     * This method capture and send exception
     */
    fun captureException(exception: Exception) {
        // The message becomes the event message, and the full stack trace is the exception value.
        send(
            SentryEvent(
                exceptionMessage = exception.message.orEmpty(),
                exception = SentryExceptionList(
                    arrayOf(
                        SentryException(
                            type = exception.message ?: "Value Error",
                            exceptionValue = StackTraceUtils.stackTraceOf(exception)
                        )
                    )
                )
            )
        )
    }

    /**
     * This method capture and send event
     */
    internal fun send(sentryEvent: SentryEvent) {
        // Serialization and network exceptions are swallowed, so reporting does not pass them to
        // the caller.
        try {
            val sentryEventJson = Gson().toJson(sentryEvent)

            // The envelope is a header line, an item header and the payload, separated by
            // newlines. Plain Gson() keeps the payload on one line.
            val envelope = """{"event_id":"${EventId().uuid}","environment":"${PrefsConfig["SHARED_PREFERENCES_ENVIRONMENT"] ?: ""}"}
{"type":"event","length":${sentryEventJson.toByteArray(Charsets.UTF_8).size},"content_type":"application/json","filename":"application.log"}
$sentryEventJson
"""

            // execute() is synchronous and blocks the calling thread until the call completes or
            // times out.
            sentryGatewayInterface.postEnvelope(envelope).execute().isSuccessful
        } catch (e: Exception) {
            // Reporting failures are ignored
            e.localizedMessage
        }
    }
}
