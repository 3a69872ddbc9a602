package sentry

import android.content.Context
import applogging.LogCallback
import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import prefs.PrefsConfig
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

/**
 * Sentry Client
 * class to handle the configuration and setup of the Sentry client
 *
 *
 * This class has:
 * [Gson]
 * [Retrofit]
 * [OkHttpClient]
 * [SentryAuthInterceptor]
 */
internal class SentryClient(val contextWeakReference: WeakReference<Context>) {

    private var gson: Gson? = null
    private var retrofit: Retrofit? = null
    private var httpClient: OkHttpClient? = null
    private val authInterceptor = SentryAuthInterceptor()

    companion object {
        // Builds the HTTP client, Gson and Retrofit once, caches them on the given instance and
        // reuses them on later calls. A changed Sentry URL needs a new SentryClient.
        fun createReporter(sentryClient: SentryClient): SentryReporter {

            // The logging interceptor is created but not attached to the client
            HttpLoggingInterceptor(LogCallback(9))

            // Every timeout is 20 seconds, which bounds how long a synchronous send can block.
            if (sentryClient.httpClient == null) {
                sentryClient.httpClient = OkHttpClient.Builder()
                    .addInterceptor(sentryClient.authInterceptor)
                    .callTimeout(20, TimeUnit.SECONDS)
                    .connectTimeout(20, TimeUnit.SECONDS)
                    .writeTimeout(20, TimeUnit.SECONDS)
                    .readTimeout(20, TimeUnit.SECONDS)
                    .build()
            }

            // This instance serializes only @Expose fields. Fields without @SerializedName are
            // written in snake_case.
            if (sentryClient.gson == null) {
                // Using FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES allows to use a mapping between our Kotlin fieldName with camelcase conventions and the json fieldName properties with snake cases
                sentryClient.gson = GsonBuilder()
                    .setPrettyPrinting()
                    .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                    .excludeFieldsWithoutExposeAnnotation()
                    .create()
            }

            // Depends on httpClient and gson being set above; the !! relies on this order.
            if (sentryClient.retrofit == null) {
                // The scalars factory comes first, so a String body is sent as-is instead of being
                // JSON-quoted by Gson. An empty or malformed URL throws here.
                sentryClient.retrofit = Retrofit.Builder()
                    .baseUrl(PrefsConfig["SHARED_PREFERENCES_SENTRY_URL"].orEmpty())
                    .client(sentryClient.httpClient!!)
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create(sentryClient.gson!!))
                    .build()
            }

            // Each call returns a new reporter over the cached Retrofit.
            return SentryReporter(sentryGatewayInterface = sentryClient.retrofit!!.create(SentryGateway::class.java))
        }

        // Shared client instance
        @JvmField
        var instance: SentryClient? = null
    }
}
