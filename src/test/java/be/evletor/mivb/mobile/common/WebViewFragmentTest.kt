/*
 * Checks that WebViewFragment loads the URL passed in its navigation arguments. The onboarding
 * flags are stored before MainActivity is built, then the test navigates its nav host to
 * webViewFragment with a url and title bundle and idles the main looper so the fragment and its
 * view exist. The WebView is found by walking the fragment's view tree, and Robolectric's shadow
 * reports the last URL it was asked to load.
 */
package be.evletor.mivb.mobile.common

import android.content.Context
import android.os.Looper
import android.webkit.WebView
import androidx.core.os.bundleOf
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

/** The web page screen, opened from the nav graph, loads the page it is given. */
@Config(instrumentedPackages = ["net.zetetic.database", "eu.zensarel.ticketingandroidlibrary", "stubs.backend"],
    shadows = [eu.zensarel.ticketingandroidlibrary.ShadowSupportOpenHelperFactory::class])
@RunWith(RobolectricTestRunner::class)
class WebViewFragmentTest {
    // the backend stand-in and an online device (the profile fetch at the start ends before the stand-in does)
    @get:Rule
    val started = StartedApp()
    private val app = started.app

    @Test
    fun pageOpensTheGivenUrl() {
        // The same three values StartedApp.onboarded writes, committed synchronously before the
        // activity is built.
        app.getSharedPreferences("prefs", 0).edit()
            .putBoolean("ON_BOARDING_SEEN", true).putBoolean("TOS_ACCEPTED", true).putString("APP_VERSION", "2.12.2").commit()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.main_navigation_container) as NavHostFragment
        // A page under the running Backend's base URL.
        val page = started.backend.url + "help/page.html"
        host.navController.navigate(R.id.webViewFragment, bundleOf("url" to page, "title" to "Help"))
        shadowOf(Looper.getMainLooper()).idle()

        val fragment = host.childFragmentManager.primaryNavigationFragment as WebViewFragment
        val webView = findWebView(fragment.requireView())!!
        assertEquals(page, shadowOf(webView).lastLoadedUrl)
    }

    /**
     * Depth-first search: returns the view itself if it is a WebView, otherwise the first match
     * among its children in order, or null when there is none, which makes the caller's !! fail
     * the test.
     */
    private fun findWebView(view: android.view.View): WebView? = when (view) {
        is WebView -> view
        is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findWebView(view.getChildAt(it)) }
        else -> null
    }
}
