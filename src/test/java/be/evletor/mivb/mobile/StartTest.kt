package be.evletor.mivb.mobile

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import androidx.test.platform.app.InstrumentationRegistry
import be.evletor.mivb.mobile.core.presentation.ModalType
import java.util.Date
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import stubs.backend.Backend
import stubs.backend.NetworkData

/** Issue 5: the start (signed out and signed in), the tabs, a deep link, what's new, the update check and the 503 screen, from MainActivity. */
// The ticketing library's encrypted database opens as plain SQLite here (its native library is Android's).
// "stubs.backend" gives the started app a sandbox of its own: the library's singletons stay out of SDKServiceTest.
@Config(instrumentedPackages = ["net.zetetic.database", "eu.zensarel.ticketingandroidlibrary", "stubs.backend"],
    shadows = [eu.zensarel.ticketingandroidlibrary.ShadowSupportOpenHelperFactory::class])
@RunWith(RobolectricTestRunner::class)
class StartTest {
    // the stand-in runs in the sandbox, where System.currentTimeMillis is Robolectric's clock: it checks the
    // device secret (hashed with the hour) and token expiry on the app's clock instead
    private val backend = Backend().start().useForApp().apply { accounts.clock = { Date().time } }
    private val app = ApplicationProvider.getApplicationContext<Context>()

    init {
        // the device is online: its active network offers internet access (the token authenticator asks)
        val manager = app.getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, capabilities)
    }

    @After
    fun stop() = backend.shutdown()

    private fun onboarded() = app.getSharedPreferences("prefs", 0).edit()
        .putBoolean("ON_BOARDING_SEEN", true).putBoolean("TOS_ACCEPTED", true).putString("APP_VERSION", "2.12.2").commit()

    private fun launch(intent: Intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!): MainActivity =
        Robolectric.buildActivity(MainActivity::class.java, intent).setup().get().also { shadowOf(Looper.getMainLooper()).idle() }

    private fun MainActivity.screen(): Int? =
        (supportFragmentManager.findFragmentById(R.id.main_navigation_container) as NavHostFragment).navController.currentDestination?.id

    @Test
    fun firstStartShowsOnboarding() {
        assertEquals(R.id.onBoardingFragment, launch().screen())
    }

    @Test
    fun acceptedTermsOpenTheDashboardTab() {
        onboarded()
        val activity = launch()
        assertEquals(R.id.dashboardFragment, activity.screen())
        assertEquals(R.id.dashboardFragment, activity.binding.bottomNavigationView.selectedItemId)
    }

    @Test
    fun deepLinkOpensItsTab() {
        onboarded()
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("exampleapp://open?destination=Lin_Lines")).setPackage(app.packageName)
        assertEquals(R.id.linesFragment, launch(link).screen())
    }

    @Test
    fun http503ShowsServiceUnavailable() {
        onboarded()
        backend.unavailable = true
        launch()
        assertEquals(app.getString(R.string.service_error_message_unavailable),
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message.toString())
    }

    @Test
    fun eachBottomTabOpensItsScreen() {
        onboarded()
        val activity = launch()
        for ((tab, screen) in listOf(R.id.linesFragment to R.id.linesFragment, R.id.stopsFragment to R.id.stopsFragment,
            R.id.wallet_nav_graph to R.id.walletDashboardFragment, R.id.settingsFragment to R.id.settingsFragment)) {
            activity.binding.bottomNavigationView.selectedItemId = tab
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(screen, activity.screen())
        }
    }

    @Test
    fun serverSetBlockingVersionBlocksTheApp() {
        onboarded()
        val parameters = backend.network.parameters as MutableList<NetworkData.Parameter>
        parameters.replaceAll { if (it.id == "AppVersionBlocking_Android") NetworkData.Parameter(it.id, "2.12.2", it.category, it.type) else it }
        launch()
        // the SYSTEM parameters arrive on OkHttp's thread (after the device token is fetched)
        for (i in 0 until 50) { shadowOf(Looper.getMainLooper()).idle(); if (ShadowAlertDialog.getLatestAlertDialog() != null) break; Thread.sleep(100) }
        assertEquals(app.getString(R.string.app_version_blocking), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message.toString())
    }

    @Test
    fun upgradeOpensWhatsNew() {
        onboarded()
        app.getSharedPreferences("prefs", 0).edit().putString("APP_VERSION", "2.11.0").commit()
        assertEquals(R.id.whatsNewDialogFragment, launch().screen())
    }

    @Test
    fun signedInUserStartsOnTheDashboard() {
        onboarded()
        val tokens = backend.accounts.issueUserTokens(backend.accounts.createUser("ann@example.org", "Secret-123"))
        app.getSharedPreferences("prefs", 0).edit().putBoolean("HAS_ACCOUND", true)
            .putString("TOKEN", tokens["TOKEN"] as String).putString("REFRESH_TOKEN", tokens["REFRESH_TOKEN"] as String).commit()
        // Touch mode, as under a user's finger: in Robolectric's default key-navigation mode the e-mail confirmation
        // sheet's drag handle takes focus, its tooltip popup polls every frame, and idling the looper never ends.
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true)
        val activity = launch()
        assertEquals(R.id.dashboardFragment, activity.screen())
        // the profile, fetched with the stored token, arrives on OkHttp's thread; the unconfirmed account gets the sheet
        val user = activity.getUserViewModel()
        for (i in 0 until 50) { shadowOf(Looper.getMainLooper()).idle(); if (user.state.user != null && user.state.displayModal.value != null) break; Thread.sleep(100) }
        assertEquals("ann@example.org", user.state.user?.email)
        assertEquals(ModalType.USER_CONFIRMATION, user.state.displayModal.value)
        // the settings hub and the wallet read the signed-in state of the stored account
        assertEquals(true, user.state.isLoggedIn)
    }
}
