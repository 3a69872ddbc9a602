/*
 * Builds the OkHttp client that carries the timeout, certificate pins, interceptors and
 * authenticator for every Retrofit service built on it.
 */
package modules

import android.content.Context
import app.core.common.AuthInterceptor
import app.core.common.UrlReplacingInterceptor
import app.remote.HostConfigFactory
import app.remote.ServiceUnavailableInterceptor
import be.evletor.mivb.mobile.common.network.TokenAuthenticator
import java.util.concurrent.TimeUnit
import java.util.regex.Pattern
import okhttp3.CertificatePinner
import okhttp3.OkHttpClient
import preference.AppPreferencesStore

/** The OkHttp clients of the app backend (30 s for the usual calls, 60 s for the long ones). */
object NetworkModule {

    /** The endpoint keys ("id-25") that Retrofit interfaces use as relative URLs. */
    private val ENDPOINT_KEY: Pattern = Pattern.compile("\\bid-\\d+")

    /**
     * timeoutSeconds applies to connect, read and write separately, so with 30 each phase may take
     * 30 s and a whole call can take longer.
     */
    @JvmStatic
    fun provideOkHttpClient(
        context: Context,
        preferences: AppPreferencesStore,
        authenticator: TokenAuthenticator,
        timeoutSeconds: Long,
    ): OkHttpClient {
        val pinner = CertificatePinner.Builder()
        HostConfigFactory.create().certificatePins.forEach { (host, pins) -> pinner.add(host, *pins) }
        // Application interceptors run in the order added, so an endpoint key such as id-25 is
        // replaced before AuthInterceptor sees the request. The key only matches at a word
        // boundary, so xid-25 is not replaced. The network interceptor sees only requests that
        // reach the network.
        return OkHttpClient.Builder()
            .connectTimeout(timeoutSeconds, TimeUnit.SECONDS)
            .readTimeout(timeoutSeconds, TimeUnit.SECONDS)
            .writeTimeout(timeoutSeconds, TimeUnit.SECONDS)
            .certificatePinner(pinner.build())
            .addInterceptor(UrlReplacingInterceptor(ENDPOINT_KEY))
            .addInterceptor(AuthInterceptor(preferences, context))
            .addNetworkInterceptor(ServiceUnavailableInterceptor(context))
            .authenticator(authenticator)
            .build()
    }
}
