/*
 * Adds query parameters, headers and a bearer token to each outgoing OkHttp request, then sends
 * it. The language values and tokens come from AppPreferencesStore and its SharedPreferences. When
 * an account exists, the stored token is decrypted with TokenCipher; otherwise a device token is
 * used. If certificate checks fail, the call is cancelled and the failure is reported. A
 * full-screen dialog is opened at most once while AuthConfig.dialogIsNotOpen stays false, and the
 * exception is rethrown.
 */
package app.core.common

import android.content.Context
import android.content.Intent
import be.evletor.mivb.mobile.MainActivity
import be.evletor.mivb.mobile.common.SSLCertificateExpiredDialogFragment
import be.evletor.mivb.mobile.core.TokenCipher
import com.noveogroup.android.log.Logger
import crash.CrashReporter
import javax.net.ssl.SSLPeerUnverifiedException
import okhttp3.Interceptor
import okhttp3.Response
import preference.AppPreferencesStore

/**
 * Interceptor that will add additional request parameters to the URL (Language) and the bearer token (Authentication) to the request
 */
class AuthInterceptor(private val session: AppPreferencesStore, private val context: Context) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        // Both parameters are appended to the original URL, so its path and existing query
        // parameters are kept.
        val urlBuilder = chain.request().url.newBuilder()
        val languageCode = session.getNamesLanguage()
        val preferences = session.preferences

        urlBuilder.addQueryParameter("language", languageCode)
        urlBuilder.addQueryParameter("app_language", session.getApplicationLanguage())
        val requestBuilder = chain.request().newBuilder().url(urlBuilder.build())

        // add user agent header
        requestBuilder.addHeader("User-Agent", "Android_2.12.2")
        val tokenCipher = TokenCipher(context)

        // add correct bearer token
        if (session.hasAccount()) {
            // With no stored token, the request goes out without an Authorization header. Line
            // breaks are removed before decryption and before the raw fallback is sent.
            preferences.getString("TOKEN", null)?.let { token ->
                val strippedToken = token.replace("\n", "")
                try {
                    requestBuilder.addHeader("Authorization", tokenCipher.decrypt(strippedToken))
                } catch (e: Exception) {
                    AuthConfig.logger.print(Logger.Level.ERROR, null, "TokenAuthenticator.TAG", "Unable to decrypt refresh token")
                    // If decryption throws, the stripped stored string is sent unchanged as the
                    // header value.
                    requestBuilder.addHeader("Authorization", strippedToken)
                }
            }

        } else {
            // Without an account, the device token is read instead; if none is stored, the
            // getString default is sent as the header value.
            val bearerToken = preferences.getString("KEY_DEVICE_TOKEN", "NOT_SET")
            bearerToken?.let{
                requestBuilder.addHeader("Authorization", it.replace("\n", ""))
            }
        }

        try {
            return chain.proceed(requestBuilder.build())
        } catch (e: SSLPeerUnverifiedException) {
            // Certificate verification failed
            CrashReporter.getInstance().log("Wrong Certificate")
            CrashReporter.getInstance().recordException(e)

            // The call is cancelled before the exception is rethrown, so the caller still receives
            // the failure.
            chain.call().cancel()


            // Locking on the class and checking the flag keeps requests that fail at the same time
            // from each launching the dialog. Once the flag is false, later failures skip the
            // launch.
            synchronized(AuthInterceptor::class.java) {
                if (AuthConfig.dialogIsNotOpen) {
                    val intent = Intent(context, MainActivity::class.java).apply {
                        putExtra("FRAGMENT_TO_DISPLAY", SSLCertificateExpiredDialogFragment::class.java.name)
                        // NEW_TASK lets startActivity run from a Context that is not an Activity;
                        // CLEAR_TOP removes activities above an existing MainActivity.
                        flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
                    }
                    context.startActivity(intent)
                    AuthConfig.dialogIsNotOpen = false
                }
            }
            e.printStackTrace()
            throw e
        }
    }
}
