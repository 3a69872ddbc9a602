/*
 * Runs a full app start under Robolectric with StartedApp as the JUnit rule. Before launch the
 * onboarding flags and a confirmed signed-in account are stored, and the Backend issues one BASIC
 * card expiring in three days and links it to that account. waitFor keeps idling the main looper
 * until the snackbar shows the one-expiration message, failing the test if it never does.
 */
package be.evletor.mivb.mobile.beltefen.domain.model

import android.widget.TextView
import be.evletor.mivb.mobile.R
import be.evletor.mivb.mobile.StartedApp
import java.time.LocalDate
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.backend.cards.Card

/** The expiry notice: a signed-in start syncs the account's cards; a card ending in three days raises the snackbar. */
@Config(instrumentedPackages = ["net.zetetic.database", "eu.zensarel.ticketingandroidlibrary", "stubs.backend"],
    shadows = [eu.zensarel.ticketingandroidlibrary.ShadowSupportOpenHelperFactory::class])
@RunWith(RobolectricTestRunner::class)
class ContractExpiryStartTest {
    @get:Rule
    val started = StartedApp()

    @Test
    fun aCardEndingSoonRaisesTheSnackbarAtStart() {
        started.onboarded()
        started.signIn(confirmed = true)
        val cards = started.backend.cards
        cards.issue(Card("5810000000000000033", "BASIC", expirationDate = LocalDate.now().plusDays(3).toString()))
        // linked maps an account id to its card numbers; byEmail must find the user signIn
        // created, otherwise the !! throws.
        cards.linked[started.backend.accounts.byEmail("ann@example.org")!!.id] = mutableListOf("5810000000000000033")

        val snackbar = started.launch().findViewById<TextView>(R.id.snack_bar_text_view)
        val notice = started.app.getString(R.string.mobibspace_snackbar_message_one_expiration)
        started.waitFor { snackbar.text.toString() == notice }
    }
}
