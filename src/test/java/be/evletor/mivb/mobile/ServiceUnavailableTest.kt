/*
 * Adds ServiceUnavailableFragment to a started FragmentActivity, with 503 in its arguments, and
 * reads the message of the alert dialog the fragment shows.
 */
package be.evletor.mivb.mobile

import androidx.fragment.app.FragmentActivity
import be.evletor.mivb.mobile.common.ServiceUnavailableFragment
import navargs.ServiceUnavailableArgs
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

/** The service-unavailable screen, opened with HTTP 503, tells the user the service is down. */
@RunWith(RobolectricTestRunner::class)
class ServiceUnavailableTest {
    @Test
    fun code503ShowsTheServiceDownMessage() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The arguments are set before the fragment is added, so they are already there when it
        // starts.
        val screen = ServiceUnavailableFragment().apply { arguments = ServiceUnavailableArgs(503).toBundle() }
        // commitNow runs the transaction synchronously, so the dialog already exists when the next
        // line looks for it.
        activity.supportFragmentManager.beginTransaction().add(screen, null).commitNow()

        // getLatestAlertDialog returns the most recently shown AlertDialog.
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals(activity.getString(R.string.api_down), shadowOf(dialog).message.toString())
    }
}
