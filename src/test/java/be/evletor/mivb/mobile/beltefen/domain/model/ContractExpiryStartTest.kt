package be.evletor.mivb.mobile.beltefen.domain.model

import android.content.Context
import android.os.Looper
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import androidx.test.platform.app.InstrumentationRegistry
import be.evletor.mivb.mobile.MainActivity
import be.evletor.mivb.mobile.R
import java.time.LocalDate
import java.util.Date
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.backend.Backend
import stubs.backend.cards.Card

/** The expiry notice: a signed-in start syncs the account's cards; a card ending in three days raises the snackbar. */
@Config(instrumentedPackages = ["net.zetetic.database", "eu.zensarel.ticketingandroidlibrary", "stubs.backend"],
    shadows = [eu.zensarel.ticketingandroidlibrary.ShadowSupportOpenHelperFactory::class])
@RunWith(RobolectricTestRunner::class)
class ContractExpiryStartTest {
    // as in StartTest: the stand-in checks tokens on the app's clock
    private val backend = Backend().start().useForApp().apply { accounts.clock = { Date().time } }
    private val app = ApplicationProvider.getApplicationContext<Context>()

    @After
    fun stop() = backend.shutdown()

    @Test
    fun aCardEndingSoonRaisesTheSnackbarAtStart() {
        val user = backend.accounts.createUser("ann@example.org", "Secret-123").apply { confirmed = true }
        backend.cards.issue(Card("5810000000000000033", "BASIC", expirationDate = LocalDate.now().plusDays(3).toString()))
        backend.cards.linked[user.id] = mutableListOf("5810000000000000033")
        val tokens = backend.accounts.issueUserTokens(user)
        app.getSharedPreferences("prefs", 0).edit().putBoolean("ON_BOARDING_SEEN", true).putBoolean("TOS_ACCEPTED", true)
            .putString("APP_VERSION", "2.12.2").putBoolean("HAS_ACCOUND", true)
            .putString("TOKEN", tokens["TOKEN"] as String).putString("REFRESH_TOKEN", tokens["REFRESH_TOKEN"] as String).commit()

        // touch mode, as StartTest's signed-in start (in key-navigation mode idling the looper never ends)
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val snackbar = activity.findViewById<TextView>(R.id.snack_bar_text_view)
        val notice = app.getString(R.string.mobibspace_snackbar_message_one_expiration)
        // the cards arrive on OkHttp's thread
        for (i in 0 until 50) { shadowOf(Looper.getMainLooper()).idle(); if (snackbar.text.toString() == notice) break; Thread.sleep(100) }
        assertEquals(notice, snackbar.text.toString())
    }
}
