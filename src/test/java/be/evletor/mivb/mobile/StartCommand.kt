package be.evletor.mivb.mobile

import android.graphics.Bitmap
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import java.io.File
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubs.backend.Backend
import stubs.ticketing.TicketingServer

/**
 * The README's start command: `mvn -B -o verify -Dtest=StartCommand -Dsurefire.failIfNoSpecifiedTests=false`.
 * Starts the stand-in servers, then the app as Android would (ApplicationController from the
 * manifest, MainActivity from the launcher intent), prints what the first screen shows and writes
 * build/app/target/start-screen.png. Not in the normal test run (its name matches none of surefire's test patterns).
 */
// the ticketing library's database opens as plain SQLite, as in StartTest
@Config(instrumentedPackages = ["net.zetetic.database", "eu.zensarel.ticketingandroidlibrary", "stubs.backend"],
    shadows = [eu.zensarel.ticketingandroidlibrary.ShadowSupportOpenHelperFactory::class])
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartCommand {
    companion object {
        private lateinit var backend: Backend
        private lateinit var ticketing: TicketingServer

        @JvmStatic
        @BeforeClass
        fun servers() {
            // the app's clock for the device secret and tokens (System.currentTimeMillis is Robolectric's in the sandbox)
            backend = Backend().start().useForApp().apply { accounts.clock = { java.util.Date().time } }
            ticketing = TicketingServer().start()
            System.setProperty("ticketing.baseUrl", ticketing.baseUrl)
            // a paid order's tickets reach the library through the ticketing server (pending action 7)
            backend.wallet.onPaid = { ticketing.orderPaid(it.transactionId) }
        }

        @JvmStatic
        @AfterClass
        fun stop() {
            backend.shutdown()
            ticketing.shutdown()
        }
    }

    @Test
    fun start() {
        val app = ApplicationProvider.getApplicationContext<ApplicationController>()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val activity = Robolectric.buildActivity(MainActivity::class.java, launch).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val host = activity.supportFragmentManager.findFragmentById(R.id.main_navigation_container) as NavHostFragment
        println("application: ${app.javaClass.name}, backend ${backend.url}")
        println("screen: ${host.navController.currentDestination?.label ?: host.navController.currentDestination?.id}")
        val tabs = activity.binding.bottomNavigationView
        println("tab: ${tabs.menu.findItem(tabs.selectedItemId)?.title}")
        texts(activity.window.decorView).forEach { println("  text: $it") }

        val root = activity.window.decorView
        if (root.width > 0 && root.height > 0) {
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(android.graphics.Canvas(bitmap))
            File("target/start-screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("screenshot: target/start-screen.png")
        }
    }

    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
