/*
 * Adds Sentry authentication and JSON content headers to each request passing through this OkHttp
 * interceptor. It reads the client name, version, key and secret from PrefsConfig again on every
 * call, so changed preferences take effect on the next request.
 */
package sentry

import okhttp3.Interceptor
import okhttp3.Response
import prefs.PrefsConfig

/**
 * Sentry Auth Interceptor
 * Class to get permission to send errors report to the sentry server.
 */
internal class SentryAuthInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(
        chain.request().newBuilder().apply {
            // A missing preference becomes an empty string, so the header is still sent, with that
            // field left blank.
            val libraryName = PrefsConfig["SHARED_PREFERENCES_LIBRARY_NAME"].orEmpty()
            val libraryVersion = PrefsConfig["SHARED_PREFERENCES_LIBRARY_VERSION_NAME"].orEmpty()
            val sentryKey = PrefsConfig["SHARED_PREFERENCES_SENTRY_KEY"].orEmpty()
            val sentrySecret = PrefsConfig["SHARED_PREFERENCES_SENTRY_SECRET_KEY"].orEmpty()
            addHeader(
                "X-Sentry-Auth",
                "Sentry sentry_version=7,  sentry_client=$libraryName/$libraryVersion,  sentry_key=$sentryKey,  sentry_secret=$sentrySecret"
            )
            addHeader("Content-Type", "application/json")
            addHeader("Accept", "application/json")
        }.build()
    )
}
