/*
 * Drives the settings tab from a launched MainActivity under Robolectric. The StartedApp rule
 * supplies onboarding, sign-in, launch and the backend, and a Compose rule finds list entries by
 * their text. Each test calls openSettings first, then taps entries and checks the result: the
 * navigation destination, a started intent, a dialog, a stored flag or the backend's accounts.
 * Every selection and tap is followed by an idle of the main looper, so navigation and UI updates
 * have run before the assertions read them.
 */
package be.evletor.mivb.mobile.setting

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import android.widget.ListView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performSemanticsAction
import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.NavHostFragment
import app.ui2.AccessibilityInfoBinding
import be.evletor.mivb.mobile.MainActivity
import be.evletor.mivb.mobile.R
import be.evletor.mivb.mobile.ShadowReviewManagerFactory
import be.evletor.mivb.mobile.StartedApp
import com.google.android.gms.oss.licenses.OssLicensesMenuActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The settings tab's own jobs, from MainActivity against the backend stand-in. */
@Config(instrumentedPackages = ["net.zetetic.database", "eu.zensarel.ticketingandroidlibrary", "stubs.backend"],
    shadows = [eu.zensarel.ticketingandroidlibrary.ShadowSupportOpenHelperFactory::class])
@RunWith(RobolectricTestRunner::class)
class SettingsJobsTest {
    @get:Rule
    val started = StartedApp()
    @get:Rule
    val rule = createEmptyComposeRule()
    private val app = started.app
    private lateinit var activity: MainActivity
    /**
     * Resolved on each read, so it follows the activity that openSettings launched; reading it
     * earlier throws because activity is lateinit.
     */
    private val host get() = activity.supportFragmentManager.findFragmentById(R.id.main_navigation_container) as NavHostFragment

    /** Starts the app (signed in when [signedIn]) and opens the settings tab. */
    private fun openSettings(signedIn: Boolean = false) {
        started.onboarded()
        // Sign-in is requested before launch. The logged-in state is awaited only after launch,
        // because the user view model is reached through the activity.
        if (signedIn) started.signIn()
        activity = started.launch()
        if (signedIn) started.waitFor { activity.getUserViewModel().state.isLoggedIn }
        activity.binding.bottomNavigationView.selectedItemId = R.id.settingsFragment
        // Idling runs the navigation that the selection triggered, so the settings list exists
        // before any tap looks for it.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Taps an entry of the list (through its semantics: the list is taller than the test's screen). */
    private fun tap(text: Int) {
        rule.onNodeWithText(app.getString(text)).performSemanticsAction(SemanticsActions.OnClick)
        // This lets navigation, dialogs or intents started by the click handler complete before
        // the caller asserts.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun accessibilityCallsTheHelpLine() {
        openSettings()
        tap(R.string.settings_item_accessibility)
        assertEquals(R.id.accessibilityFragment, host.navController.currentDestination?.id)
        // The child manager's primary navigation fragment is the fragment of the current
        // destination, here the accessibility screen.
        val screen = host.childFragmentManager.primaryNavigationFragment!!.requireView()
        // The screen says what it offers
        assertEquals(listOf(R.string.accessibility_header, R.string.accessibility_phone, R.string.accessibility_form, R.string.accessibility_info,
            R.string.accessibility_phone_button, R.string.accessibility_form_button, R.string.accessibility_learn_more).map { app.getString(it) },
            listOf(R.id.header_text_view, R.id.phone_text_view, R.id.form_text_view, R.id.accessibility_text_view, R.id.fragment_accessibility_1,
                R.id.fragment_accessibility_2, R.id.fragment_accessibility_3).map { screen.findViewById<TextView>(it).text.toString() })
        // The first button of the data-bound layout is the one expected to start the call intent
        // checked below.
        DataBindingUtil.getBinding<AccessibilityInfoBinding>(screen)!!.mButtonOne.performClick()
        // nextStartedActivity takes the oldest intent the shadow recorded, which here is the one
        // the click started.
        val call = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, call.action)
        // The intent's data must equal the phone number string resource exactly, so that resource
        // holds the full data string passed to the intent.
        assertEquals(app.getString(R.string.accessibility_request_option_phone_number), call.dataString)
    }

    @Test
    fun lostAndFoundShowsItsChoices() {
        openSettings()
        tap(R.string.settings_item_lost_and_found)
        // The cast fails the test if the tap opened any other destination.
        val fragment = host.childFragmentManager.primaryNavigationFragment as LostAndFoundFragment
        assertEquals(listOf(R.string.lost_and_found_recently_lost, R.string.lost_and_found_lost_since_a_while, R.string.lost_and_found_hard_to_identify,
            R.string.delay_modal_description).map { app.getString(it) },
            listOf(fragment.binding.firstButton, fragment.binding.secondButton, fragment.binding.thirdButton, fragment.binding.tvDelayModalDescription)
                .map { it.text.toString() })
    }

    @Test
    fun logoutSignsOut() {
        openSettings(signedIn = true)
        tap(R.string.Gen_LogOut)
        // The first tap opens a confirmation dialog; this one presses its button labelled with the
        // platform's ok string.
        tap(android.R.string.ok)
        // Sign-out completes asynchronously, so the test waits on the view model's state before
        // checking that HAS_ACCOUND was cleared.
        started.waitFor { !activity.getUserViewModel().state.isLoggedIn }
        // Mode 0 is MODE_PRIVATE, and the file is the same prefs file the app writes.
        assertFalse(app.getSharedPreferences("prefs", 0).getBoolean("HAS_ACCOUND", false))
    }

    @Test
    fun deleteAccountRemovesItFromTheBackend() {
        openSettings(signedIn = true)
        tap(R.string.settings_delete_account)
        // the confirmation asks about the deletion, not the logout
        rule.onNodeWithText(app.getString(R.string.Set_Settings_Logout_Confirm)).assertDoesNotExist()
        tap(android.R.string.ok)
        // Deletion reaches the backend asynchronously; the wait polls its accounts until the email
        // lookup returns null, and the assertion repeats that check afterwards.
        started.waitFor { started.backend.accounts.byEmail("ann@example.org") == null }
        assertNull(started.backend.accounts.byEmail("ann@example.org"))
    }

    @Test
    fun replayOnboardingOpensItAndBackLeavesIt() {
        openSettings()
        tap(R.string.settings_item_onboarding)
        assertEquals(R.id.onBoardingFragment, host.navController.currentDestination?.id)
        // the first page shows its title and text
        val title = activity.findViewById<TextView>(R.id.title_text_view)
        assertEquals(app.getString(R.string.onboarding_tickets_title), title.text.toString())
        // isShown together with non-zero heights checks that the page was laid out and visible,
        // not only inflated.
        assertTrue(title.isShown && title.height > 0 && activity.findViewById<View>(R.id.description_text_view).height > 0)
        // Back skips to the last (account) page, then leaves
        repeat(2) { activity.onBackPressedDispatcher.onBackPressed(); shadowOf(Looper.getMainLooper()).idle() }
        assertEquals(R.id.settingsFragment, host.navController.currentDestination?.id)
    }

    @Test
    fun licencesOpenTheirList() {
        openSettings()
        tap(R.string.settings_item_third_party)
        val intent = shadowOf(activity).nextStartedActivity
        // Only the component's class name is compared, so extras the intent may carry do not
        // matter.
        assertEquals(OssLicensesMenuActivity::class.java.name, intent.component?.className)
        // the list of the libraries the app ships (res/raw/third_party_license_metadata), each with its licence
        val list = Robolectric.buildActivity(OssLicensesMenuActivity::class.java, intent).setup().get().findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0) as ListView
        // Every adapter item is read as a String, one library name per row.
        val names = (0 until list.adapter.count).map { list.adapter.getItem(it) as String }
        assertTrue(names.containsAll(listOf("com.squareup.retrofit2:retrofit", "androidx.room:room-runtime", "com.airbnb.android:lottie")))
        // Clicking the retrofit row opens an alert dialog with that library's licence, which
        // ShadowAlertDialog exposes as the latest dialog.
        list.performItemClick(null, names.indexOf("com.squareup.retrofit2:retrofit"), 0)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("The Apache Software License, Version 2.0: https://www.apache.org/licenses/LICENSE-2.0.txt",
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message.toString())
    }

    @Test
    @Config(instrumentedPackages = ["com.google.android.play.core.review"], shadows = [ShadowReviewManagerFactory::class])
    fun rateTheAppShowsTheReviewFlow() {
        openSettings()
        // The flag is static on the shadow, so it is cleared after launch and just before the tap;
        // a value left by startup or by another test cannot satisfy the wait.
        ShadowReviewManagerFactory.launched = false
        tap(R.string.settings_item_rate_app)
        started.waitFor { ShadowReviewManagerFactory.launched }
    }
}
