/*
 * Answers OkHttp 401 challenges by getting a usable access token and replaying the failed request
 * with it. authenticate may retry authenticateTry with pauses. authenticateTry checks the stored
 * token against one endpoint and, if that check fails, calls refreshUserToken for account holders
 * or refreshDeviceToken otherwise. All token state lives in userManager's preferences: saveTokens
 * writes account tokens through TokenCipher, while the device token is stored as received, so
 * every read tries to decrypt and falls back to the raw string. Each network call runs
 * synchronously on a newly built OkHttpClient.
 */
package be.evletor.mivb.mobile.common.network

import app.account.user.TokenResponse
import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.core.content.edit
import be.evletor.mivb.mobile.ApplicationController
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import app.core.common.AppInfo
import app.core.common.HashUtils
import be.evletor.mivb.mobile.core.TokenCipher
import crash.CrashReporter
import okhttp3.Authenticator
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.Route
import preference.AppPreferencesStore
import app.remote.HostConfigFactory
import network.BackendUrl
import kotlinx.coroutines.runBlocking
import app.util2.NetworkUtils
import java.net.HttpURLConnection
import java.security.NoSuchAlgorithmException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlin.coroutines.EmptyCoroutineContext

class TokenAuthenticator(private val context: Context, private val userManager: AppPreferencesStore, private val gson: Gson): Authenticator {
    /**
     * Every encrypt or decrypt call on this cipher is wrapped so that an exception leaves the
     * string unchanged instead of failing.
     */
    private val cipher = TokenCipher(context)
    
    companion object {
        // Stored in place of a null token, and sent as the Authorization value when nothing is
        // stored.
        private const val NOT_SET = "NOT_SET"
        private const val TOKEN_KEY = "TOKEN"
        private const val REFRESH_TOKEN_KEY = "REFRESH_TOKEN"
        private const val HAS_ACCOUNT_KEY = "HAS_ACCOUND"
        private const val DEVICE_TOKEN_KEY = "KEY_DEVICE_TOKEN"
        // Bounds both the retry loop in authenticate and the length of the 401 response chain
        // accepted by authenticateTry.
        private const val TOKEN_MAX_RETRY_COUNT = 3
        private const val TOKEN_REFRESH_RETRY_DELAY = 5000L // millis
    }

    /**
     * A null token becomes NOT_SET. The has-account flag is set to true in the same preferences
     * edit as the tokens, so a user refresh also marks the user as having an account.
     */
    fun saveTokens(token: String?, refreshToken: String?) {
        val tokenValue = token?.let {
            try { cipher.encrypt(it) } catch (e: Exception) { it }
        } ?: NOT_SET
        val refreshTokenValue = refreshToken?.let {
            try { cipher.encrypt(it) } catch (e: Exception) { it }
        } ?: NOT_SET
        userManager.preferences.edit {
            putString(TOKEN_KEY, tokenValue)
            putString(REFRESH_TOKEN_KEY, refreshTokenValue)
            putBoolean(HAS_ACCOUNT_KEY, true)
        }
    }

    /**
     * Returning null tells OkHttp to stop retrying and hand the 401 to the caller. A non-null
     * request is sent in place of the failed one.
     */
    override fun authenticate(route: Route?, response: Response): Request? {
        var request: Request? = null
        if (!NetworkUtils.isNetworkAvailable(context)) {
            var authenticated = false
            // With all three attempts returning null, the thread sleeps twice, 2 × 5000 = 10000
            // ms, because no sleep follows the last attempt.
            for (attempt in 0 until TOKEN_MAX_RETRY_COUNT) {
                try {
                    request = runBlocking(EmptyCoroutineContext) { authenticateTry(response) }
                    if (request != null) {
                        authenticated = true
                        break
                    }
                    if (attempt < TOKEN_MAX_RETRY_COUNT - 1) {
                        Thread.sleep(TOKEN_REFRESH_RETRY_DELAY)
                    }
                } catch (e: Exception) {
                    // give up after the last attempt, otherwise wait
                    if (attempt >= TOKEN_MAX_RETRY_COUNT - 1) {
                        return null
                    }
                    Thread.sleep(TOKEN_REFRESH_RETRY_DELAY)
                }
            }
            if (!authenticated) {
                return null
            }
        }
        // When the loop above did not run, request is still null, so a single attempt is made
        // here.
        return request ?: runBlocking(EmptyCoroutineContext) { authenticateTry(response) }
    }

    private suspend fun authenticateTry(response: Response): Request? {
        // Counts this response plus every earlier one in OkHttp's chain. A third 401 in a row
        // gives responseCount 3, which hits the limit below.
        var responseCount = 1
        var priorResponse = response.priorResponse
        while (priorResponse != null) {
            responseCount++
            priorResponse = priorResponse.priorResponse
        }
        if (responseCount >= TOKEN_MAX_RETRY_COUNT || !NetworkUtils.isNetworkAvailable(context))  {
            return null // If we've failed X times or there is no network, give up : return null
        }
        val previousAuthorization = response.request.header("Authorization")
        // A request sent without Authorization while an account exists is treated as a broken
        // session, and the user state is cleared instead of refreshed.
        if (previousAuthorization == null && userManager.hasAccount()) {
            CrashReporter.instance().log("There was a 401 in TokenAuthenticator. Token is null and the user has an account. Logging out..")
            userManager.resetUserState()
            return null
        }
        // The check request goes out on its own client without this authenticator, so a 401 from
        // it cannot re-enter authenticate.
        val client = OkHttpClient.Builder().build()
        val builder = Request.Builder()
        val emptyRequestBody: RequestBody = ByteArray(0).toRequestBody()
        // The endpoint path is looked up under "id-48" and appended to the resolved base URL.
        val targetUrl = BackendUrl.resolve("https://api.transit.example/") + HostConfigFactory.instance().endpoints["id-48"]
        builder
            .url(targetUrl.toHttpUrl())
            .post(emptyRequestBody)
            .addHeader("Content-Type", "application/json")
        val storedAuthorization = userManager.preferences.let {
            if(userManager.hasAccount()) { it.getString(TOKEN_KEY, null) } else { it.getString(DEVICE_TOKEN_KEY, NOT_SET) }
        }
        // Decryption may throw for a value stored unencrypted, such as the device token, so the
        // raw stored value is sent instead.
        val authorization = if (storedAuthorization == null) NOT_SET else try { cipher.decrypt(storedAuthorization) } catch (e: Exception) { storedAuthorization }
        builder.addHeader("Authorization", authorization)
        builder.addHeader("User-Agent", "Android_2.12.2")
        val token: String?
        val call = client.newCall(builder.build())
        // The response is closed at once because only its status code is read.
        val tokenResponse = call.execute().also { it.close() }
        if (tokenResponse.isSuccessful.not()) {
            // The stored token is read and decrypted again in the same way, and passed to the
            // refresh function that matches the account state.
            val rawToken = userManager.preferences.let {
                if(userManager.hasAccount()) { it.getString(TOKEN_KEY, null) } else { it.getString(DEVICE_TOKEN_KEY, NOT_SET) }
            }
            val authorizationToSend = if (rawToken == null) NOT_SET else try { cipher.decrypt(rawToken) } catch (e: Exception) { rawToken }
            token = when (userManager.hasAccount()) {
                true -> refreshUserToken(authorizationToSend)
                else -> refreshDeviceToken(authorizationToSend)
            }
        } else {
            // The check accepted the current token, so the request is replayed with it unchanged.
            token = authorization
        }
        // header() replaces any existing Authorization value instead of adding a second one.
        return when(token!=null) {
                true -> response.request.newBuilder()
                    .header("Authorization", token)
                    .build()
                else -> null
            }
    }

    /**
     * The body sent is an AppInfo holding the package name, the version code as text, and a hash
     * that depends on the current UTC hour. On success the returned access token is stored under
     * DEVICE_TOKEN_KEY.
     */
    private suspend fun refreshDeviceToken(token: String): String? {
        val client = OkHttpClient.Builder().build()
        val builder = Request.Builder()
        var appInfo: AppInfo? = null
        var deviceToken : String? = null
        val packageName = context.packageName
        try {
            val packageInfo = context.packageManager.getPackageInfo(
                packageName,
                0
            )
            val packageVersion: Int = packageInfo.versionCode
            val now: String
            // The yyyyMMddHH pattern in UTC makes the hash input, and so the hash, change once per
            // hour.
            val calendar = SimpleDateFormat("yyyyMMddHH", Locale.US)
            calendar.timeZone = TimeZone.getTimeZone("UTC")
            now = calendar.format(Date())
            // The positional indexes put the package name first, then the version code, the hour
            // stamp, and the fixed string last.
            val stringToHash = String.format(
                "%4\$s%1\$s%2\$s%3\$s",
                packageVersion,
                now,
                "SHARED_SECRET",
                packageName
            )
            try {
                val hashedString = HashUtils.hash(stringToHash)
                appInfo = AppInfo(
                    packageName,
                    "" + packageVersion, hashedString
                )
            } catch (e: NoSuchAlgorithmException) {
            }
        } catch (ignored: PackageManager.NameNotFoundException) {
        }
        // If the package lookup or the hashing threw, appInfo is still null and Gson serialises it
        // as null.
        val jsonString = gson.toJson(appInfo)
        val mediaType = "String string".toMediaTypeOrNull()
        val requestBody: RequestBody = jsonString.toRequestBody(mediaType)
        val targetUrl = BackendUrl.resolve("https://api.transit.example/") + HostConfigFactory.instance().endpoints["id-23"]
        builder
            .url(targetUrl.toHttpUrl())
            .post(requestBody)
            .addHeader("Content-Type", "application/json")
            .addHeader("User-Agent", "Android_2.12.2")
        val call = client.newCall(builder.build())
        val getTokenResponse: Response = call.execute()
        // Any status other than 200 leaves deviceToken null, so the caller gets no token.
        if (getTokenResponse.code == HttpURLConnection.HTTP_OK) {
            val stringTokenResponse: String? = getTokenResponse.body?.string()
            val tokenResponse = try {
                gson.fromJson(stringTokenResponse, TokenResponse::class.java)
            } catch (e: JsonSyntaxException) {
                // The unparsable body is sent to analytics under "token_authenticator" as
                // "full_text", and null is returned.
                val applicationController = context.applicationContext as ApplicationController
                val bundle = Bundle()
                bundle.putString("full_text", stringTokenResponse)
                applicationController.analytics.logEvent("token_authenticator", bundle)
                return deviceToken
            }
            // Stored without the cipher, which is why the readers in authenticateTry fall back to
            // the raw value when decryption fails.
            userManager.preferences.edit { putString(DEVICE_TOKEN_KEY, tokenResponse.accessToken) }
            deviceToken = tokenResponse.accessToken
        }
        getTokenResponse.close()
        return deviceToken
    }

    /**
     * Uses the stored refresh token as the Authorization header. A 200 stores both new tokens, a
     * 401 clears the user state, and any other status returns null.
     */
    private suspend fun refreshUserToken(token: String): String? {
        val preferences = userManager.preferences

        // A missing refresh token becomes an empty string, and decrypting it falls back to that
        // same string if it throws.
        val tokenEncrypted = preferences.getString(REFRESH_TOKEN_KEY, "") ?: ""
        val tokenInternal = try { cipher.decrypt(tokenEncrypted) } catch (e: Exception) { tokenEncrypted }

        val client = OkHttpClient.Builder().build()
        val builder = Request.Builder()

        val emptyRequestBody = ByteArray(0).toRequestBody()
        val targetUrl = BackendUrl.resolve("https://api.transit.example/") + HostConfigFactory.instance().endpoints["id-22"]
        builder
            .url(targetUrl.toHttpUrl())
            .post(emptyRequestBody)
            .addHeader("Content-Type", "application/json")
            .addHeader("Authorization", tokenInternal)
            .addHeader("User-Agent", "Android_2.12.2")

        val call = client.newCall(builder.build())
        val getTokenResponse: Response = call.execute()
        when (getTokenResponse.code) {
            HttpURLConnection.HTTP_OK -> {
                val stringTokenResponse: String? = getTokenResponse.body?.string()
                val tokenResponse = try {
                    gson.fromJson(stringTokenResponse, TokenResponse::class.java)
                } catch (e: JsonSyntaxException) {
                    val applicationController = context.applicationContext as ApplicationController
                    val bundle = Bundle()
                    bundle.putString("full_text", stringTokenResponse)
                    applicationController.analytics.logEvent("token_authenticator", bundle)
                    return null
                }

                // Saving through saveTokens encrypts both tokens and keeps the has-account flag
                // set.
                saveTokens(tokenResponse.accessToken, tokenResponse.refreshToken)
                return tokenResponse.accessToken
            }
            // A 401 here means the refresh token was rejected, so the session cannot be recovered
            // and the user state is reset.
            HttpURLConnection.HTTP_UNAUTHORIZED -> {
                getTokenResponse.close()
                userManager.resetUserState()
                return null
            }
            else -> {
                getTokenResponse.close()
                return null
            }
        }
    }
}
