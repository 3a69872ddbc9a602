package be.evletor.mivb.mobile

import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import be.evletor.mivb.mobile.core.presentation.ModalType
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import stubs.backend.NetworkData

/** Issue 5: the start (signed out and signed in), the tabs, a deep link, what's new, the update check and the 503 screen, from MainActivity. */
// The ticketing library's encrypted database opens as plain SQLite here (its native library is Android's).
// "stubs.backend" gives the started app a sandbox of its own: the library's singletons stay out of SDKServiceTest.
@Config(instrumentedPackages = ["net.zetetic.database", "eu.zensarel.ticketingandroidlibrary", "stubs.backend"],
    shadows = [eu.zensarel.ticketingandroidlibrary.ShadowSupportOpenHelperFactory::class])
@RunWith(RobolectricTestRunner::class)
class StartTest {
    @get:Rule
    val started = StartedApp()
    private val app = started.app

    private fun MainActivity.screen(): Int? =
        (supportFragmentManager.findFragmentById(R.id.main_navigation_container) as NavHostFragment).navController.currentDestination?.id

    @Test
    fun firstStartShowsOnboarding() {
        assertEquals(R.id.onBoardingFragment, started.launch().screen())
    }

    @Test
    fun acceptedTermsOpenTheDashboardTab() {
        started.onboarded()
        val activity = started.launch()
        assertEquals(R.id.dashboardFragment, activity.screen())
        assertEquals(R.id.dashboardFragment, activity.binding.bottomNavigationView.selectedItemId)
    }

    @Test
    fun deepLinkOpensItsTab() {
        started.onboarded()
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("exampleapp://open?destination=Lin_Lines")).setPackage(app.packageName)
        assertEquals(R.id.linesFragment, started.launch(link).screen())
    }

    @Test
    fun http503ShowsServiceUnavailable() {
        started.onboarded()
        started.backend.unavailable = true
        started.launch()
        assertEquals(app.getString(R.string.service_error_message_unavailable),
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message.toString())
    }

    @Test
    fun eachBottomTabOpensItsScreen() {
        started.onboarded()
        val activity = started.launch()
        for ((tab, screen) in listOf(R.id.linesFragment to R.id.linesFragment, R.id.stopsFragment to R.id.stopsFragment,
            R.id.wallet_nav_graph to R.id.walletDashboardFragment, R.id.settingsFragment to R.id.settingsFragment)) {
            activity.binding.bottomNavigationView.selectedItemId = tab
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(screen, activity.screen())
        }
    }

    @Test
    fun serverSetBlockingVersionBlocksTheApp() {
        started.onboarded()
        val parameters = started.backend.network.parameters as MutableList<NetworkData.Parameter>
        parameters.replaceAll { if (it.id == "AppVersionBlocking_Android") NetworkData.Parameter(it.id, "2.12.2", it.category, it.type) else it }
        started.launch()
        // the SYSTEM parameters arrive on OkHttp's thread (after the device token is fetched)
        started.waitFor { ShadowAlertDialog.getLatestAlertDialog() != null }
        assertEquals(app.getString(R.string.app_version_blocking), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message.toString())
    }

    @Test
    fun upgradeOpensWhatsNew() {
        started.onboarded()
        app.getSharedPreferences("prefs", 0).edit().putString("APP_VERSION", "2.11.0").commit()
        assertEquals(R.id.whatsNewDialogFragment, started.launch().screen())
    }

    @Test
    fun signedInUserStartsOnTheDashboard() {
        started.onboarded()
        val tokens = started.backend.accounts.issueUserTokens(started.backend.accounts.createUser("ann@example.org", "Secret-123"))
        app.getSharedPreferences("prefs", 0).edit().putBoolean("HAS_ACCOUND", true)
            .putString("TOKEN", tokens["TOKEN"] as String).putString("REFRESH_TOKEN", tokens["REFRESH_TOKEN"] as String).commit()
        val activity = started.launch()
        assertEquals(R.id.dashboardFragment, activity.screen())
        // the profile, fetched with the stored token, arrives on OkHttp's thread; the unconfirmed account gets the sheet
        val user = activity.getUserViewModel()
        started.waitFor { user.state.user != null && user.state.displayModal.value != null }
        assertEquals("ann@example.org", user.state.user?.email)
        assertEquals(ModalType.USER_CONFIRMATION, user.state.displayModal.value)
        // the settings hub and the wallet read the signed-in state of the stored account
        assertEquals(true, user.state.isLoggedIn)
    }
}
