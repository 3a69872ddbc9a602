/*
 * Runs the Facebook login helper with the SDK set up by hand and no activity. An
 * ActivityResultRegistry subclass takes the activity's place: it records the request code the SDK
 * launches, and the test dispatches a cancelled result back through it. The helper suspends until
 * that result arrives, so its coroutine is started undispatched.
 */
package be.evletor.mivb.mobile.core.presentation

import android.app.Activity
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.ActivityResultRegistryOwner
import androidx.activity.result.contract.ActivityResultContract
import androidx.core.app.ActivityOptionsCompat
import androidx.test.core.app.ApplicationProvider
import com.facebook.CallbackManager
import com.facebook.FacebookSdk
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FacebookLoginServiceTest {

    /** Stands for the activity: records what the SDK launches so the test can answer it. */
    private class Registry : ActivityResultRegistry() {
        var launched: Int? = null
        override fun <I, O> onLaunch(requestCode: Int, contract: ActivityResultContract<I, O>, input: I, options: ActivityOptionsCompat?) {
            launched = requestCode
        }
    }

    @Test
    fun cancelledFacebookLoginSignsNobodyIn() {
        FacebookSdk.setApplicationId("1234")
        FacebookSdk.setClientToken("client-token")
        @Suppress("DEPRECATION")
        FacebookSdk.sdkInitialize(ApplicationProvider.getApplicationContext())
        val registry = Registry()
        val owner = object : ActivityResultRegistryOwner {
            override val activityResultRegistry: ActivityResultRegistry = registry
        }
        var result: Boolean? = null
        var errors = 0
        // UNDISPATCHED runs the coroutine on this thread up to its first suspension, so
        // registry.launched is set before assertNotNull runs.
        GlobalScope.launch(start = CoroutineStart.UNDISPATCHED) {
            result = facebookLoginService(null, owner, CallbackManager.Factory.create(), { errors++ })
        }
        assertNotNull(registry.launched)
        registry.dispatchResult(registry.launched!!, Activity.RESULT_CANCELED, null)
        // Waits up to 1000 × 20 ms = 20 s, because after the result the coroutine resumes on a
        // GlobalScope thread, not on this one.
        repeat(1000) { if (result == null) Thread.sleep(20) }
        assertFalse(result!!)
        // A cancel yields false and never calls the error callback.
        assertEquals(0, errors)
    }
}
