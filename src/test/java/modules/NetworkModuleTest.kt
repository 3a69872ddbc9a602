package modules

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import be.evletor.mivb.mobile.common.network.TokenAuthenticator
import be.evletor.mivb.mobile.core.TokenCipher
import com.google.gson.Gson
import com.google.gson.JsonParser
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.annotation.Config
import preference.AppPreferencesStore
import stubs.backend.Backend

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class NetworkModuleTest {
    private val backend = Backend.startForApp()
    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * Mode 0 is MODE_PRIVATE. The store and the assertions below read this same file, which is how
     * the tests see the tokens that the authenticator stored.
     */
    private val prefs = context.getSharedPreferences("prefs", 0)
    private val store = AppPreferencesStore(context, prefs)
    private val authenticator = TokenAuthenticator(context, store, Gson())

    init {
        // the device is online: its active network offers internet access
        val manager = context.getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, capabilities)
    }
    /**
     * Properties and init blocks run in declaration order, so the client is built only after the
     * block above has marked the device online.
     */
    private val client: OkHttpClient = NetworkModule.provideOkHttpClient(context, store, authenticator, 30L)

    @After
    fun stop() {
        backend.shutdown()
        // Clears the system property of that name so that its value does not carry into later
        // tests run in the same JVM.
        System.clearProperty("transit.backend.url")
    }

    /**
     * Sends a GET to the backend URL plus the key, or a POST when a JSON body is given, and
     * returns the status code with the body text. The use block closes the response. For example,
     * call("id-10") yields (200, body) once the authenticator has replayed the call.
     */
    private fun call(key: String, json: String? = null): Pair<Int, String> =
        client.newCall(Request.Builder().url(backend.url + key)
            .apply { if (json != null) post(json.toRequestBody("application/json".toMediaType())) }.build())
            .execute().use { it.code to it.body!!.string() }

    @Test
    fun deviceTokenThenLoginThenRefreshAfterExpiry() {
        backend.accounts.createUser("ann@example.org", "secret-pass").confirmed = true

        // no device token yet: 401, the authenticator fetches one (id-23) and the call is replayed
        assertEquals(200, call("id-10").first)
        // The authenticator stored the fetched device token readable under this key while it
        // handled the first 401.
        val deviceToken = prefs.getString("KEY_DEVICE_TOKEN", null)!!
        assertTrue(deviceToken.startsWith("dev-"))

        val (code, body) = call("id-16", """{"USER_NAME":"ann@example.org","USER_PWD":"secret-pass"}""")
        assertEquals(200, code)
        val tokens = JsonParser.parseString(body).asJsonObject
        authenticator.saveTokens(tokens["TOKEN"].asString, tokens["REFRESH_TOKEN"].asString)
        // The user token is stored encrypted: decrypting the stored value with TokenCipher must
        // give back the token from the login answer.
        assertEquals(tokens["TOKEN"].asString, TokenCipher(context).decrypt(prefs.getString("TOKEN", null)!!))

        // the user token expires: 401, check (id-48) fails, refresh (id-22) gives a new pair
        backend.accounts.expireAccessTokens()
        // Expected to succeed with no help from the test: the authenticator checks the token,
        // refreshes it, stores the new pair and replays the call, whose body then names the user.
        val profile = call("id-58")
        assertEquals(200, profile.first)
        assertTrue(profile.second.contains("ann@example.org"))
        val renewed = TokenCipher(context).decrypt(prefs.getString("TOKEN", null)!!)
        assertNotEquals(tokens["TOKEN"].asString, renewed)
        assertTrue(renewed.startsWith("usr-"))
    }

    @Test
    fun refusedRefreshLogsTheUserOut() {
        backend.accounts.createUser("bob@example.org", "secret-pass")
        call("id-10")
        val tokens = JsonParser.parseString(call("id-16", """{"USER_NAME":"bob@example.org","USER_PWD":"secret-pass"}""").second).asJsonObject
        authenticator.saveTokens(tokens["TOKEN"].asString, tokens["REFRESH_TOKEN"].asString)
        backend.accounts.revokeAll(backend.accounts.byEmail("bob@example.org")!!.id)

        // With its tokens revoked the refresh is refused, so the call ends with the 401 and the
        // account is expected to be gone from the store.
        assertEquals(401, call("id-58").first)
        assertTrue(!store.hasAccount())
    }

    /** The server goes into maintenance (503) after a user's call got its 401: the refresh (id-22) fails and the call is
     * given up, not replayed with the refresh token as its token. */
    @Test
    fun refreshThatFailsOtherwiseThanRefusedGivesUp() {
        // issueUserTokens answers with a map, hence the casts to String.
        val tokens = backend.accounts.issueUserTokens(backend.accounts.createUser("cid@example.org", "secret-pass"))
        authenticator.saveTokens(tokens["TOKEN"] as String, tokens["REFRESH_TOKEN"] as String)
        val request = Request.Builder().url(backend.url + "wam_api/rest/user").header("Authorization", tokens["TOKEN"] as String).build()
        backend.unavailable = true

        // A null result from authenticate makes OkHttp stop retrying and hand the 401 back. That
        // is what is expected while the backend answers 503 to the refresh.
        assertEquals(null, authenticator.authenticate(null, Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(401).message("expired").build()))
    }

    /** A call sent before another call stored the device token gets its 401 after: the stored token checks out (id-48) and the call is replayed with it. */
    @Test
    fun callSentBeforeTheDeviceTokenWasStoredIsReplayedWithIt() {
        val stored = backend.accounts.issueDeviceToken()
        // commit writes synchronously, so the token is already in the preferences when
        // authenticate reads them.
        prefs.edit().putString("KEY_DEVICE_TOKEN", stored).commit()
        val request = Request.Builder().url(backend.url + "wam_api/rest/lines").header("Authorization", "NOT_SET").build()
        val unauthorized = Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(401).message("invalid").build()

        // The replayed request carries exactly the stored device token, with nothing added, in
        // place of the NOT_SET placeholder.
        assertEquals(stored, authenticator.authenticate(null, unauthorized)!!.header("Authorization"))
    }
}
