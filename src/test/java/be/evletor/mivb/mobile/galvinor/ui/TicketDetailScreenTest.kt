/*
 * Renders TicketDetailScreen for ticket S7 with a view model fed by two canned SDK flows. The
 * screen should show the traveller counter, the inspection number and the user's full name.
 * Pressing Activate twice should then bring up the identity confirmation. getTicket supplies the
 * operator and the count of two travellers. getInspectionData supplies the only traveller data
 * with values, so each assertion shows which answer reached the page.
 */
package be.evletor.mivb.mobile.galvinor.ui

import android.content.Context
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.navigation.NavController
import androidx.test.core.app.ApplicationProvider
import app.account.UserState
import be.evletor.mivb.mobile.R
import be.evletor.mivb.mobile.galvinor.domain.model.Ticket
import be.evletor.mivb.mobile.galvinor.domain.model.Traveler
import be.evletor.mivb.mobile.galvinor.presentation.sdkAnswering
import be.evletor.mivb.mobile.galvinor.presentation.ticketDetailViewModel
import be.evletor.mivb.mobile.line.domain.Operator
import kotlinx.coroutines.flow.flowOf
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import user.model.Success
import user.model.User

/** The detail of a De Lijn ticket for two: a page a traveller with its inspection number; activating asks who travels. */
@RunWith(RobolectricTestRunner::class)
class TicketDetailScreenTest {
    /**
     * Hosts the composition that setContent fills and that the node finders query. setContent may
     * be called only once per test.
     */
    @get:Rule
    val rule = createComposeRule()

    // The SDK: the bought ticket and its inspection data (the travellers' codes and numbers).
    private val sdk = sdkAnswering(
        "getTicket" to { flowOf(Success(Ticket(serialNumber = "S7", operator = Operator.DELIJN, travelers = listOf(Traveler(), Traveler())))) },
        "getInspectionData" to { flowOf(Success(listOf(Ticket(serialNumber = "S7", travelers = listOf(Traveler("DL-CODE", null, "T-42")))))) }
    )

    @Test
    fun showsTheTicketFromItsArgsAndAsksIdentityOnActivation() {
        // Used both to resolve the string resources the assertions look for and to build the
        // NavController the screen takes.
        val context = ApplicationProvider.getApplicationContext<Context>()
        // The fragment's arguments, as the wallet's action gives them.
        val vm = ticketDetailViewModel("S7", "DELIJN", sdk)
        rule.setContent {
            // The user's first and last name are expected back on screen joined by one space, as
            // "Ann Peeters". The empty lambda fills the screen's fourth argument.
            TicketDetailScreen(vm.getUiState(), UserState(user = User("Ann", "Peeters")), vm::onEvent, {}, vm.events, NavController(context))
        }

        // getTicket lists two Traveler entries, so the counter's placeholder is formatted as "1 /
        // 2" for the first of them.
        rule.onNodeWithText(context.getString(R.string.Wal_TicketDetails_TravellerNumber, "1 / 2")).assertExists()
        // T-42 appears only in the inspection data, not in the ticket, so finding it shows that
        // the inspection answer reached the page.
        rule.onNodeWithText("T-42").assertExists()
        rule.onNodeWithText("Ann Peeters").assertExists()
        rule.onNodeWithText(context.getString(R.string.Gen_Activate)).performClick()
        // The first press leaves its button in the tree and adds a second Activate node. Index 1
        // picks that second node, so this fails if fewer than two exist.
        rule.onAllNodesWithText(context.getString(R.string.Gen_Activate))[1].performClick()
        rule.onNodeWithText(context.getString(R.string.Mod_IdentityConfirmation_Title)).assertExists()
    }
}
