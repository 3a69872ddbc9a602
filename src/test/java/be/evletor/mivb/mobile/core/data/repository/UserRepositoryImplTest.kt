/*
 * Drives UserRepositoryImpl through the production OkHttp client from NetworkModule and a Retrofit
 * UserApi against a running Backend, with real preferences, AppPreferencesStore and
 * TokenAuthenticator. The constructor marks the device online, builds the API on the base URL
 * BackendUrl.resolve returns, and completes the repository with a wallet that fails on any use.
 * The tests log in and then check what lands both on the backend and in the preferences.
 */
package be.evletor.mivb.mobile.core.data.repository

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import app.core.common.GsonProvider
import auth.LoginCredentials
import be.evletor.mivb.mobile.common.network.TokenAuthenticator
import be.evletor.mivb.mobile.core.TokenCipher
import galvinor.GalvinorRepository
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import modules.NetworkModule
import network.BackendUrl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities
import preference.AppPreferencesStore
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import stubs.backend.Backend
import user.UserApi
import user.model.Success

/** E-mail login and the newsletter consent through the real OkHttp/Retrofit stack against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class UserRepositoryImplTest {
    /**
     * Started before init builds the API client, since property initializers run in order.
     */
    private val backend = Backend.startForApp()
    private val context: Context = RuntimeEnvironment.getApplication()
    private val prefs = context.getSharedPreferences("prefs", 0)
    private val store = AppPreferencesStore(context, prefs)
    /**
     * This one authenticator goes both into the OkHttp client and into the repository.
     */
    private val authenticator = TokenAuthenticator(context, store, GsonProvider.provideGson())
    private val repository: UserRepositoryImpl

    /**
     * The active network gets internet capability, as StartedApp sets it up for the token
     * authenticator.
     */
    init {
        val manager = context.getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, capabilities)
        val api = Retrofit.Builder().baseUrl(BackendUrl.resolve("https://api.transit.example/"))
            .client(NetworkModule.provideOkHttpClient(context, store, authenticator, 30L))
            .addConverterFactory(GsonConverterFactory.create(GsonProvider.provideGson()))
            .build().create(UserApi::class.java)
        // the wallet is not reached by these calls
        val wallet = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(GalvinorRepository::class.java)) { _, m, _ ->
            error("wallet call ${m.name}")
        } as GalvinorRepository
        // The proxy throws on any method, so a wallet call would fail the test naming the method
        // called.
        repository = UserRepositoryImpl(api, store, prefs, authenticator, wallet)
    }

    @After
    fun stop() {
        backend.shutdown()
        // Clears the backend URL system property so it does not carry into later tests in the same
        // JVM.
        System.clearProperty("transit.backend.url")
    }

    @Test
    fun loginKeepsTheTokensAndCachesTheProfile() = runBlocking {
        backend.accounts.createUser("ann@example.org", "secret-pass").apply { firstName = "Ann"; lastName = "Peeters" }

        // first() takes the first value of the login flow, which the test then casts to Success.
        val result = repository.login(LoginCredentials("ann@example.org", "secret-pass")).first()

        val token = (result as Success).data!!
        assertTrue(token.startsWith("usr-"))
        // The stored TOKEN is encrypted: decrypting it with TokenCipher gives back the token the
        // login returned.
        assertEquals(token, TokenCipher(context).decrypt(prefs.getString("TOKEN", null)!!))
        assertTrue(store.hasAccount())
        // The profile the backend holds for the user ends up cached in the preferences by the
        // login.
        assertEquals("Ann", prefs.getString("KEY_USER_FIRST_NAME", null))
    }

    @Test
    fun newsletterConsentIsWrittenOnTheServerAndReadBack() = runBlocking {
        val user = backend.accounts.createUser("bob@example.org", "secret-pass")
        // Logs in first so the newsletter calls carry Bob's token; the login result is not
        // checked.
        repository.login(LoginCredentials("bob@example.org", "secret-pass")).first()

        assertEquals(Success(true), repository.setNewsletterAccepted(true).first())

        // On the server the consent is stored in the user's preferences map as the string "true".
        assertEquals("true", user.preferences["CXM_STIB_Newsletter"])
        assertTrue(prefs.getBoolean("CXM_STIB_Newsletter", false))
        // isNewsletterAccepted returns a value rather than a flow and reads the consent back as
        // Success(true).
        assertEquals(Success(true), repository.isNewsletterAccepted())
    }
}
