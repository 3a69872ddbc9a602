package be.evletor.mivb.mobile

import android.Manifest
import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performSemanticsAction
import androidx.navigation.fragment.NavHostFragment
import app.di2.AppComponentImpl
import app.di2.InjectingApplication
import be.evletor.mivb.mobile.core.presentation.ModalType
import be.evletor.mivb.mobile.login.ui.LoginFragment
import be.evletor.mivb.mobile.onboarding.OnBoardingFragment
import javax.net.ssl.SSLPeerUnverifiedException
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import stubs.backend.NetworkData

/** The start (signed out and signed in), the tabs, a deep link, the start-up modals, the update check, token
 * refresh, the certificate and 503 screens and the review request, from MainActivity; the first start's terms
 * and location invite. */
// The ticketing library's encrypted database opens as plain SQLite here (its native library is Android's).
// "stubs.backend" gives the started app a sandbox of its own: the library's singletons stay out of SDKServiceTest.
@Config(instrumentedPackages = ["net.zetetic.database", "eu.zensarel.ticketingandroidlibrary", "stubs.backend"],
    shadows = [eu.zensarel.ticketingandroidlibrary.ShadowSupportOpenHelperFactory::class])
@RunWith(RobolectricTestRunner::class)
class StartTest {
    @get:Rule
    val started = StartedApp()
    @get:Rule
    val rule = createEmptyComposeRule()
    private val app = started.app

    /** Sets a SYSTEM parameter in the stand-in's data (REST id-26). */
    private fun parameter(id: String, value: String) = (started.backend.network.parameters as MutableList<NetworkData.Parameter>)
        .replaceAll { if (it.id == id) NetworkData.Parameter(it.id, value, it.category, it.type) else it }

    private fun dialogMessage() = ShadowAlertDialog.getLatestAlertDialog()?.let { shadowOf(it).message.toString() }

    private fun MainActivity.screen(): Int? =
        (supportFragmentManager.findFragmentById(R.id.main_navigation_container) as NavHostFragment).navController.currentDestination?.id

    @Test
    fun firstStartShowsOnboarding() {
        assertEquals(R.id.onBoardingFragment, started.launch().screen())
    }

    /** Taps a button of the onboarding's invites (Compose). */
    private fun tap(text: Int) {
        rule.onNodeWithText(app.getString(text)).performSemanticsAction(SemanticsActions.OnClick)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The terms accepted, the account page's next opens the location invite. */
    private fun MainActivity.acceptTermsThenNext() {
        tap(R.string.CGU_AcceptTo_Button_AcceptAndGo)
        findViewById<View>(R.id.next_button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun declinedTermsAreAskedAgainAtTheNextStart() {
        val first = started.launch()
        tap(R.string.Gen_Decline)
        assertTrue(first.isFinishing)
        awaitTheAppsCalls(app)
        val activity = started.launch()
        val onBoarding = (activity.supportFragmentManager.findFragmentById(R.id.main_navigation_container) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment as OnBoardingFragment
        // the terms' invite over the pages, on the dashboard's tab (a signed-out start fetches no profile)
        assertEquals(View.GONE, onBoarding.binding.viewsRoot.visibility)
        assertEquals(R.id.dashboardFragment, activity.binding.bottomNavigationView.selectedItemId)
    }

    @Test
    fun acceptedTermsThenNoLocationLandOnTheDashboard() {
        val activity = started.launch()
        activity.acceptTermsThenNext()
        tap(R.string.Gen_Decline) // go on without location
        assertEquals(R.id.dashboardFragment, activity.screen())
        assertTrue(app.getSharedPreferences("prefs", 0).getBoolean("ON_BOARDING_SEEN", false))
    }

    @Test
    fun locationGrantedFromTheInviteLandsOnTheDashboard() {
        val activity = started.launch()
        activity.acceptTermsThenNext()
        // the user's answer to the system's request
        shadowOf(app as Application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        tap(R.string.Gen_Resume)
        assertEquals(R.id.dashboardFragment, activity.screen())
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
        started.waitFor { dialogMessage() != null } // the 503 arrives on OkHttp's thread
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
        parameter("AppVersionBlocking_Android", "2.12.2")
        started.launch()
        // the SYSTEM parameters arrive on OkHttp's thread (after the device token is fetched)
        started.waitFor { dialogMessage() != null }
        assertEquals(app.getString(R.string.app_version_blocking), dialogMessage())
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        dialog.onBackPressed()
        assertTrue(dialog.isShowing) // back does not skip the required update
    }

    @Test
    fun newerServerVersionOffersTheUpdate() {
        started.onboarded()
        parameter("AppVersionWarning_Android", "2.13.0")
        started.launch()
        started.waitFor { dialogMessage() != null }
        assertEquals(app.getString(R.string.app_version_warning), dialogMessage())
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
        started.signIn()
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

    @Test
    fun confirmedUserIsOfferedTheNewsletter() {
        started.onboarded()
        started.signIn(confirmed = true)
        val user = started.launch().getUserViewModel()
        started.waitFor { user.state.displayModal.value != null }
        assertEquals(ModalType.NEWSLETTER, user.state.displayModal.value)
    }

    @Test
    fun expiredTokenIsRefreshed() {
        started.onboarded()
        val token = started.signIn(confirmed = true)
        val activity = started.launch()
        val user = activity.getUserViewModel()
        // the start's calls, with the valid token, end with the newsletter offer
        started.waitFor { user.state.displayModal.value == ModalType.NEWSLETTER }
        awaitTheAppsCalls(app) // the start's second profile fetch ends too (its 401 would refresh the token alongside)
        started.backend.accounts.expireAccessTokens()
        // the profile call gets 401: the authenticator checks the token (id-48), swaps the refresh token (id-22), retries
        activity.refreshUserData()
        val prefs = app.getSharedPreferences("prefs", 0)
        started.waitFor { prefs.getString("TOKEN", token) != token }
        assertNotEquals(token, prefs.getString("TOKEN", token))
        assertEquals(true, prefs.getBoolean("HAS_ACCOUND", false))
    }

    /** A rotation at the first start keeps one onboarding, and the page the user went on to (the account page, with
     * its sign-in); the app opened from a notification ("type") or a widget (FRAGMENT_TO_DISPLAY), the user then goes
     * on to another screen: a rotation keeps that screen. */
    @Test
    fun rotationKeepsTheScreenTheUserWentOnTo() {
        val first = Robolectric.buildActivity(MainActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup()
        tap(R.string.CGU_AcceptTo_Button_AcceptAndGo)
        repeat(5) { first.get().findViewById<View>(R.id.next_button).performClick() }
        shadowOf(Looper.getMainLooper()).idle()
        first.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, first.get().navController!!.currentBackStack.value.count { it.destination.id == R.id.onBoardingFragment })
        val onBoarding = (first.get().supportFragmentManager.findFragmentById(R.id.main_navigation_container) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment as OnBoardingFragment
        val page = onBoarding.childFragmentManager.findFragmentByTag("f" + onBoarding.binding.viewPager.currentItem)!!.requireView()
        assertEquals(app.getString(R.string.onboarding_account_title), page.findViewById<TextView>(R.id.title_text_view).text.toString())
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.sign_in_layout).visibility)
        first.pause().stop().destroy()
        started.onboarded()
        for ((name, value) in listOf("type" to "Lin_Lines", "FRAGMENT_TO_DISPLAY" to LoginFragment::class.java.name)) {
            val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!.putExtra(name, value)
            val controller = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
            controller.get().navController!!.navigate(R.id.forgotPasswordFragment)
            shadowOf(Looper.getMainLooper()).idle()
            controller.recreate()
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(R.id.forgotPasswordFragment, controller.get().screen())
            controller.pause().stop().destroy()
        }
    }

    @Test
    fun launchTabFromPreferencesOpensAtStart() {
        started.onboarded()
        app.getSharedPreferences("prefs", 0).edit().putString("CXM_Launch_Screen", "STOPS").commit()
        val activity = started.launch()
        assertEquals(R.id.stopsFragment, activity.screen())
        assertEquals(R.id.stopsFragment, activity.binding.bottomNavigationView.selectedItemId)
    }

    @Test
    fun certificatePinFailureOpensItsScreen() {
        started.onboarded()
        // the stand-in is plain HTTP on localhost, which no pin covers: the pinner's failure is raised in its place
        val client = ((app as InjectingApplication).component() as AppComponentImpl).okHttpClient.get().newBuilder()
            .addNetworkInterceptor { throw SSLPeerUnverifiedException("Certificate pinning failure!") }.build()
        assertThrows(SSLPeerUnverifiedException::class.java) {
            client.newCall(Request.Builder().url(started.backend.url + "wam_api/rest/parameters").build()).execute()
        }
        val intent = shadowOf(app as Application).nextStartedActivity
        assertEquals(R.id.sslCertificateExpiredFragment, started.launch(intent).screen())
    }

    @Test
    @Config(instrumentedPackages = ["com.google.android.play.core.review"], shadows = [ShadowReviewManagerFactory::class])
    fun thirdOpeningCountsTowardsTheReview() {
        started.onboarded()
        app.getSharedPreferences("prefs", 0).edit().putInt("APP_OPENING", 2).commit()
        val activity = started.launch()
        // the store's answer keeps its ReviewInfo; the third opening schedules the review flow a minute later
        assertNotNull(activity.reviewInfo)
        assertEquals(3, app.getSharedPreferences("prefs", 0).getInt("APP_OPENING", 0))
    }
}
