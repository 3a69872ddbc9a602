/*
 * Opens the lost and found screen in MainActivity and checks where its links lead. open() stores
 * the onboarding and terms flags in the prefs file, builds the activity, navigates to
 * lostAndFoundFragment and idles the looper, then returns the host and the fragment. One test
 * follows a choice's detail to the web view destination and its url argument. The other two
 * register an app for a mail intent and check the intent that the office address starts, with and
 * without an error set on SyncViewModel.
 */
package be.evletor.mivb.mobile.setting

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Looper
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import be.evletor.mivb.mobile.MainActivity
import be.evletor.mivb.mobile.R
import be.evletor.mivb.mobile.StartedApp
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import preference.SyncViewModel

/** Lost and found, opened from the nav graph: a choice's detail opens the web form; the office address
 *  e-mails the office. */
@Config(instrumentedPackages = ["net.zetetic.database", "eu.zensarel.ticketingandroidlibrary", "stubs.backend"],
    shadows = [eu.zensarel.ticketingandroidlibrary.ShadowSupportOpenHelperFactory::class])
@RunWith(RobolectricTestRunner::class)
class LostAndFoundFragmentTest {
    // the backend stand-in and an online device (the profile fetch at the start ends before the stand-in does)
    @get:Rule
    val started = StartedApp()
    private val app = started.app

    private fun open(): Pair<NavHostFragment, LostAndFoundFragment> {
        // commit() writes synchronously, so the flags are stored before the activity is built.
        app.getSharedPreferences("prefs", 0).edit()
            .putBoolean("ON_BOARDING_SEEN", true).putBoolean("TOS_ACCEPTED", true).putString("APP_VERSION", "2.12.2").commit()
        // setup() takes the activity through create, start and resume, so the nav host exists.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.main_navigation_container) as NavHostFragment
        host.navController.navigate(R.id.lostAndFoundFragment)
        // Idling the main looper runs the pending navigation, so the new primary fragment is in
        // place.
        shadowOf(Looper.getMainLooper()).idle()
        return host to host.childFragmentManager.primaryNavigationFragment as LostAndFoundFragment
    }

    @Test
    fun aChoiceShowsItsDetailWhichOpensTheWebForm() {
        val (host, fragment) = open()
        fragment.binding.secondButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // After the tap, the detail is the container's first child.
        val detail = fragment.binding.container.getChildAt(0) as TextView
        assertEquals(app.getString(R.string.lost_and_found_lost_since_a_while_detail), detail.text.toString())

        detail.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.webViewFragment, host.navController.currentDestination?.id)
        assertEquals("https://www.transit.example/lost-and-found-web-form-url",
            host.navController.currentBackStackEntry?.arguments?.getString("url"))
    }

    @Test
    fun officeAddressOpensAMailToTheOffice() {
        val mail = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:office@transport.example"))
        // A ResolveInfo registered for this mail intent makes the package manager report an app
        // that handles it.
        shadowOf(app.packageManager).addResolveInfoForIntent(mail, ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = "mail.example"; name = "Compose" }
        })
        val fragment = open().second

        // An empty error is set on the fragment's SyncViewModel before the tap; the last test taps
        // without setting it.
        ViewModelProvider(fragment)[SyncViewModel::class.java].error.value = ""
        fragment.requireView().findViewById<TextView>(R.id.tv_delay_modal_description).performClick()

        // nextStartedActivity gives the intent the activity started, so its action and mail data
        // can be checked.
        val sent = shadowOf(fragment.requireActivity()).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, sent.action)
        assertEquals("mailto:office@transport.example", sent.dataString)
    }

    /** The office address is a mail link from the start, before any save has failed. */
    @Test
    fun officeAddressOpensAMailWithoutAFailedSave() {
        val mail = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:office@transport.example"))
        shadowOf(app.packageManager).addResolveInfoForIntent(mail, ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = "mail.example"; name = "Compose" }
        })
        val fragment = open().second
        fragment.binding.tvDelayModalDescription.performClick()
        // If nothing was started, ?. yields null and the assertion fails.
        assertEquals("mailto:office@transport.example", shadowOf(fragment.requireActivity()).nextStartedActivity?.dataString)
    }
}
