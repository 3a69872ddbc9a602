package be.evletor.mivb.mobile

import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import androidx.test.platform.app.InstrumentationRegistry
import app.di2.AppComponentImpl
import app.di2.InjectingApplication
import be.evletor.mivb.mobile.core.presentation.ModalType
import java.util.Date
import javax.net.ssl.SSLPeerUnverifiedException
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertThrows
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

/** Issue 5: the start (signed out and signed in), the tabs, a deep link, the start-up modals, the update check, token
 * refresh, the certificate and 503 screens and the review request, from MainActivity. */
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

    /** Idles the main looper until [done] holds (answers arrive on OkHttp's threads), at most [seconds]. */
    private fun awaitMain(seconds: Int = 10, done: () -> Boolean) {
        for (i in 0 until seconds * 10) { shadowOf(Looper.getMainLooper()).idle(); if (done()) break; Thread.sleep(100) }
    }

    /** Sets a SYSTEM parameter in the stand-in's data (REST id-26). */
    private fun parameter(id: String, value: String) = (backend.network.parameters as MutableList<NetworkData.Parameter>)
        .replaceAll { if (it.id == id) NetworkData.Parameter(it.id, value, it.category, it.type) else it }

    /** An account signed in on this device (tokens stored as after a login); returns its stored access token. */
    private fun signIn(confirmed: Boolean = false): String {
        val user = backend.accounts.createUser("ann@example.org", "Secret-123").apply { this.confirmed = confirmed }
        val tokens = backend.accounts.issueUserTokens(user)
        app.getSharedPreferences("prefs", 0).edit().putBoolean("HAS_ACCOUND", true)
            .putString("TOKEN", tokens["TOKEN"] as String).putString("REFRESH_TOKEN", tokens["REFRESH_TOKEN"] as String).commit()
        // Touch mode, as under a user's finger: in Robolectric's default key-navigation mode the e-mail confirmation
        // sheet's drag handle takes focus, its tooltip popup polls every frame, and idling the looper never ends.
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true)
        return tokens["TOKEN"] as String
    }

    private fun dialogMessage() = ShadowAlertDialog.getLatestAlertDialog()?.let { shadowOf(it).message.toString() }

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
        parameter("AppVersionBlocking_Android", "2.12.2")
        launch()
        // the SYSTEM parameters arrive on OkHttp's thread (after the device token is fetched)
        awaitMain { dialogMessage() != null }
        assertEquals(app.getString(R.string.app_version_blocking), dialogMessage())
    }

    @Test
    fun newerServerVersionOffersTheUpdate() {
        onboarded()
        parameter("AppVersionWarning_Android", "2.13.0")
        launch()
        awaitMain { dialogMessage() != null }
        assertEquals(app.getString(R.string.app_version_warning), dialogMessage())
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
        signIn()
        val activity = launch()
        assertEquals(R.id.dashboardFragment, activity.screen())
        // the profile, fetched with the stored token, arrives on OkHttp's thread; the unconfirmed account gets the sheet
        val user = activity.getUserViewModel()
        awaitMain { user.state.user != null && user.state.displayModal.value != null }
        assertEquals("ann@example.org", user.state.user?.email)
        assertEquals(ModalType.USER_CONFIRMATION, user.state.displayModal.value)
        // the settings hub and the wallet read the signed-in state of the stored account
        assertEquals(true, user.state.isLoggedIn)
    }

    @Test
    fun confirmedUserIsOfferedTheNewsletter() {
        onboarded()
        signIn(confirmed = true)
        val user = launch().getUserViewModel()
        awaitMain { user.state.displayModal.value != null }
        assertEquals(ModalType.NEWSLETTER, user.state.displayModal.value)
    }

    @Test
    fun expiredTokenIsRefreshed() {
        onboarded()
        val token = signIn(confirmed = true)
        val activity = launch()
        val user = activity.getUserViewModel()
        // the start's calls, with the valid token, end with the newsletter offer
        awaitMain { user.state.displayModal.value == ModalType.NEWSLETTER }
        awaitMain(1) { false } // the start's second profile fetch ends too
        backend.accounts.expireAccessTokens()
        // the profile call gets 401: the authenticator checks the token (id-48), swaps the refresh token (id-22), retries
        activity.refreshUserData()
        val prefs = app.getSharedPreferences("prefs", 0)
        awaitMain { prefs.getString("TOKEN", token) != token }
        assertNotEquals(token, prefs.getString("TOKEN", token))
        assertEquals(true, prefs.getBoolean("HAS_ACCOUND", false))
    }

    @Test
    fun launchTabFromPreferencesOpensAtStart() {
        onboarded()
        app.getSharedPreferences("prefs", 0).edit().putString("CXM_Launch_Screen", "STOPS").commit()
        val activity = launch()
        assertEquals(R.id.stopsFragment, activity.screen())
        assertEquals(R.id.stopsFragment, activity.binding.bottomNavigationView.selectedItemId)
    }

    @Test
    fun certificatePinFailureOpensItsScreen() {
        onboarded()
        // the stand-in is plain HTTP on localhost, which no pin covers: the pinner's failure is raised in its place
        val client = ((app as InjectingApplication).component() as AppComponentImpl).okHttpClient.get().newBuilder()
            .addNetworkInterceptor { throw SSLPeerUnverifiedException("Certificate pinning failure!") }.build()
        assertThrows(SSLPeerUnverifiedException::class.java) {
            client.newCall(Request.Builder().url(backend.url + "wam_api/rest/parameters").build()).execute()
        }
        val intent = shadowOf(app as Application).nextStartedActivity
        assertEquals(R.id.sslCertificateExpiredFragment, launch(intent).screen())
    }

    @Test
    @Config(instrumentedPackages = ["com.google.android.play.core.review"], shadows = [ShadowReviewManagerFactory::class])
    fun thirdOpeningCountsTowardsTheReview() {
        onboarded()
        app.getSharedPreferences("prefs", 0).edit().putInt("APP_OPENING", 2).commit()
        val activity = launch()
        // the store's answer keeps its ReviewInfo; the third opening schedules the review flow a minute later
        assertNotNull(activity.reviewInfo)
        assertEquals(3, app.getSharedPreferences("prefs", 0).getInt("APP_OPENING", 0))
    }
}
