/*
 * Uses Robolectric's shadow ConnectivityManager to check ScreenController's online state. The
 * controller is observed with observeForever, and then the active network is removed. Its loss is
 * reported to every registered network callback. Both the observed values and the static
 * isNetworkAvailable flag must show the change.
 */
package be.evletor.mivb.mobile

import android.content.Context
import android.net.ConnectivityManager
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.core.common.ScreenController
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The network state behind the offline banner: online at start, offline once the network is lost. */
@RunWith(RobolectricTestRunner::class)
class OfflineStateTest {
    @Test
    fun lostNetworkTurnsTheScreenOffline() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val states = mutableListOf<Boolean>()
        ScreenController(context).observeForever { states += it }
        // Idling the main looper delivers the first value, true, for the active network the
        // manager reports at this point.
        shadowOf(Looper.getMainLooper()).idle()

        val network = manager.activeNetwork!!
        // The network info is cleared before the callbacks run, so the manager no longer reports a
        // connection when they do.
        shadowOf(manager).setActiveNetworkInfo(null)
        shadowOf(manager).networkCallbacks.forEach { it.onLost(network) }
        shadowOf(Looper.getMainLooper()).idle()

        // Exactly two values are expected: a single true before the loss and a single false after
        // it, with no duplicate in between.
        assertEquals(listOf(true, false), states)
        assertFalse(ScreenController.isNetworkAvailable)
    }
}
