/*
 * Checks that ValidationNavHelper.navigate leaves the current screen and leaves a flag for the
 * screen below it, using a real NavHostController. The controller is built by hand with a resumed
 * lifecycle, a ViewModel store, a Compose navigator and a two-route graph. The test then goes to
 * login, calls the helper, and expects to be back on onboarding with the flag set.
 */
package app.util2

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ViewModelStore
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.composable
import androidx.navigation.createGraph
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ValidationNavHelperTest {
    @Test
    fun resultReachesTheScreenBelow() {
        // The controller takes its lifecycle from this owner, which stays RESUMED for the whole
        // test.
        val owner = object : LifecycleOwner {
            override val lifecycle = LifecycleRegistry(this).apply { currentState = Lifecycle.State.RESUMED }
        }
        val nav = NavHostController(ApplicationProvider.getApplicationContext())
        nav.navigatorProvider.addNavigator(ComposeNavigator())
        nav.setLifecycleOwner(owner)
        nav.setViewModelStore(ViewModelStore())
        nav.graph = nav.createGraph(startDestination = "onboarding") {
            composable("onboarding") {}
            composable("login") {}
        }
        nav.navigate("login")
        // Before the helper runs, nothing is stored under the key, so the later true can only come
        // from navigate.
        assertNull(ValidationNavHelper.getSavedStateValue(nav, "LOGIN_SUCCEED"))

        ValidationNavHelper.navigate(nav, "LOGIN_SUCCEED")

        // Login was popped, so onboarding, the start destination, is current again.
        assertEquals("onboarding", nav.currentDestination?.route)
        assertEquals(true, ValidationNavHelper.getSavedStateValue(nav, "LOGIN_SUCCEED"))
    }
}
