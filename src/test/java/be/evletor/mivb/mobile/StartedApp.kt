package be.evletor.mivb.mobile

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponentImpl
import app.di2.InjectingApplication
import androidx.test.platform.app.InstrumentationRegistry
import java.util.Date
import org.junit.Assert.assertTrue
import org.junit.rules.ExternalResource
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import stubs.backend.Backend

/** The app as started in StartTest and AccountJobsTest (a rule): the backend stand-in, an online device, MainActivity. */
class StartedApp : ExternalResource() {
    // the stand-in runs in the sandbox, where System.currentTimeMillis is Robolectric's clock: it checks the
    // device secret (hashed with the hour) and token expiry on the app's clock instead
    val backend = Backend().start().useForApp().apply { accounts.clock = { Date().time } }
    val app: Context = ApplicationProvider.getApplicationContext()

    init {
        // the device is online: its active network offers internet access (the token authenticator asks)
        val manager = app.getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, capabilities)
        // Touch mode, as under a user's finger. In Robolectric's default key-navigation mode the e-mail confirmation
        // sheet's drag handle takes focus and shows its tooltip; the tooltip's Popup polls its place on screen every
        // frame and asks for the next one, and each vsync moves the paused clock on: idling the looper never ends.
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true)
    }

    override fun after() = backend.shutdownAfterTheAppsCalls(app)

    fun onboarded() = app.getSharedPreferences("prefs", 0).edit()
        .putBoolean("ON_BOARDING_SEEN", true).putBoolean("TOS_ACCEPTED", true).putString("APP_VERSION", "2.12.2").commit()

    fun launch(intent: Intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!): MainActivity =
        Robolectric.buildActivity(MainActivity::class.java, intent).setup().get().also { shadowOf(Looper.getMainLooper()).idle() }

    /** An account signed in on this device (tokens stored as after a login), holding [contract] if given; returns its
     * stored access token. */
    fun signIn(confirmed: Boolean = false, contract: String? = null): String {
        val user = backend.accounts.createUser("ann@example.org", "Secret-123").apply { this.confirmed = confirmed }
        contract?.let { user.contracts += it }
        val tokens = backend.accounts.issueUserTokens(user)
        app.getSharedPreferences("prefs", 0).edit().putBoolean("HAS_ACCOUND", true)
            .putString("TOKEN", tokens["TOKEN"] as String).putString("REFRESH_TOKEN", tokens["REFRESH_TOKEN"] as String).commit()
        return tokens["TOKEN"] as String
    }

    /** Idles the main looper until [done] (the stand-in's answers arrive on OkHttp's threads), for 20 s at most. */
    fun waitFor(done: () -> Boolean) {
        for (i in 0 until 200) { shadowOf(Looper.getMainLooper()).idle(); if (done()) return; Thread.sleep(100) }
        assertTrue(done())
    }
}

/** Shuts the stand-in down once the app's calls to it have ended. A call still running would fail on the closed port in
 * a coroutine that then fails in a later test of the sandbox (UncaughtExceptionsBeforeTest), e.g. the profile fetch at
 * the start. */
fun Backend.shutdownAfterTheAppsCalls(app: Context) {
    awaitTheAppsCalls(app)
    shutdown()
}

/** Returns once the app's clients are idle for 3 rounds in a row (idling the main looper, where their answers go), within
 * 10 s. */
fun awaitTheAppsCalls(app: Context) {
    val component = (app as InjectingApplication).component() as AppComponentImpl
    val dispatchers = listOf(component.okHttpClient.get(), component.clientWithLongTimeoutProvider.get()).map { it.dispatcher }
    var quiet = 0
    for (i in 0 until 200) {
        shadowOf(Looper.getMainLooper()).idle()
        quiet = if (dispatchers.all { it.runningCallsCount() + it.queuedCallsCount() == 0 }) quiet + 1 else 0
        if (quiet == 3) break
        Thread.sleep(50)
    }
}
