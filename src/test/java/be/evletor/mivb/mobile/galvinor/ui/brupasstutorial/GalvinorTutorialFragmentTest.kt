package be.evletor.mivb.mobile.galvinor.ui.brupasstutorial

import android.content.Context
import android.os.Looper
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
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

/** The ticket's how-to page opens from the wallet's nav graph, and a question opens its answer. */
// The app's start as in StartTest: the ticketing library's database opens as plain SQLite.
@Config(instrumentedPackages = ["net.zetetic.database", "eu.zensarel.ticketingandroidlibrary", "stubs.backend"],
    shadows = [eu.zensarel.ticketingandroidlibrary.ShadowSupportOpenHelperFactory::class], qualifiers = "w411dp-h891dp")
@RunWith(RobolectricTestRunner::class)
class GalvinorTutorialFragmentTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    // the backend stand-in and an online device (the profile fetch at the start ends before the stand-in does)
    @get:Rule
    val started = StartedApp()
    private val app = started.app

    @Test
    fun howToOpensAndAQuestionShowsItsAnswer() {
        app.getSharedPreferences("prefs", 0).edit()
            .putBoolean("ON_BOARDING_SEEN", true).putBoolean("TOS_ACCEPTED", true).putString("APP_VERSION", "2.12.2").commit()
        val activity = Robolectric.buildActivity(MainActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)!!).setup().get()
        activity.binding.bottomNavigationView.selectedItemId = R.id.wallet_nav_graph
        val nav = (activity.supportFragmentManager.findFragmentById(R.id.main_navigation_container) as NavHostFragment).navController
        nav.navigate(R.id.galvinorTutorialFragment)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.galvinorTutorialFragment, nav.currentDestination?.id)

        compose.onNodeWithText(app.getString(R.string.Wal_TicketDetails_How_Question_Group)).performClick()
        compose.onNodeWithText(app.getString(R.string.Wal_TicketDetails_How_Answer_Group)).assertExists()
    }
}
