/*
 * Checks the debounce on the departures search by advancing the main looper's clock by hand and
 * counting emissions on departuresLiveData.
 */
package be.evletor.mivb.mobile.multimodal

import android.app.Application
import android.os.Looper
import androidx.lifecycle.Observer
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class OtherOperatorsDeparturesViewModelTest {
    @Test
    fun typingSignalsOneDepartureReloadAfterTheDebounce() {
        val model = OtherOperatorsDeparturesViewModel(ApplicationProvider.getApplicationContext<Application>())
        // observeForever needs no lifecycle owner, so every emission is counted.
        var reloads = 0
        model.departuresLiveData.observeForever(Observer<Any?> { reloads++ })
        val looper = shadowOf(Looper.getMainLooper())

        // One letter searches nothing; "ab" then "abc" within the 400 ms keep only the last search.
        model.onQueryChanged("a")
        model.onQueryChanged("ab")
        looper.idleFor(Duration.ofMillis(200))
        model.onQueryChanged("abc")
        // This check falls 599 ms after ab, past 400 ms, so having no emission yet shows that abc
        // restarted the wait; one more millisecond completes abc's 400 ms and gives the single
        // reload.
        looper.idleFor(Duration.ofMillis(399))
        assertEquals(0, reloads)
        looper.idleFor(Duration.ofMillis(1))
        assertEquals(1, reloads)
        assertEquals("abc", model.query)
    }
}
