/*
 * Tests the push side of the app: MessagingService turning an incoming message into a
 * notification, and FcmTokenCallback sending a new push id to the backend. The first test marks
 * the process as cached, hands a raw receive intent to the service, then checks that the single
 * posted notification opens MainActivity with the push's type extra. The second uses
 * ApplicationController so its deviceApi can point at a Retrofit client signed in as a fresh user,
 * then polls the backend's pushIds map until the id arrives.
 */
package be.evletor.mivb.mobile.core

import android.app.ActivityManager
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import app.di2.FcmTokenCallback
import app.remote.DeviceApi
import be.evletor.mivb.mobile.ApplicationController
import com.google.android.gms.tasks.Tasks
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.backend.Backend
import stubs.backend.retrofit

@RunWith(RobolectricTestRunner::class)
class MessagingServiceTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val backend = Backend().start()

    @After
    fun stop() = backend.shutdown()

    @Test
    fun pushWithTypeLinesPostsANotificationOpeningTheLinesTab() {
        // The app is in the background: the messaging SDK shows the push itself.
        val info = ActivityManager.RunningAppProcessInfo(context.packageName, android.os.Process.myPid(), null)
        // A cached process is not in the foreground, which sends the push down the background
        // path.
        info.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED
        shadowOf(context.getSystemService(ActivityManager::class.java)).setProcesses(listOf(info))
        val push = Intent("com.google.android.c2dm.intent.RECEIVE")
            .putExtra("gcm.n.e", "1").putExtra("gcm.n.title", "Line 1").putExtra("gcm.n.body", "Works tonight")
            .putExtra("type", "Lin_Lines")
        // The service is created through Robolectric and given the intent directly rather than
        // through a broadcast.
        Robolectric.buildService(MessagingService::class.java).create().get().handleIntent(push)

        val posted = shadowOf(context.getSystemService(NotificationManager::class.java)).allNotifications.single()
        // savedIntent is the Intent wrapped in the notification's PendingIntent.
        val tap = shadowOf(posted.contentIntent).savedIntent
        assertEquals("be.evletor.mivb.mobile.MainActivity", tap.component?.className)
        assertEquals("Lin_Lines", tap.getStringExtra("type"))
    }

    @Test
    @Config(application = ApplicationController::class)
    fun newTokenIsRegisteredWithTheBackend() {
        val token = backend.accounts.issueUserTokens(backend.accounts.createUser("ann@example.org", "Secret123"))["TOKEN"] as String
        val app = ApplicationProvider.getApplicationContext<ApplicationController>()
        app.deviceApi = backend.retrofit(token).create(DeviceApi::class.java)

        // An already completed task carries the push id; the registration call then runs off the
        // test thread, hence the polling below.
        FcmTokenCallback(app, 1).onComplete(Tasks.forResult("push-id-1"))

        // Each round sleeps 20 ms only while no id has arrived, so after the first arrival the
        // remaining rounds pass at once; 1000 rounds of 20 ms give the 20 s.
        repeat(1000) { if (backend.accounts.pushIds.isEmpty()) Thread.sleep(20) } // 20 s at most
        assertEquals("push-id-1", backend.accounts.pushIds[token])
    }
}
