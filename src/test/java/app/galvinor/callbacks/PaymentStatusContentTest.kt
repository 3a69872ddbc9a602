package app.galvinor.callbacks

import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import be.evletor.mivb.mobile.galvinor.models.PaymentStatus
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The payment result: a captured payment of a first ticket offers to travel and activate, a declined one only to acknowledge. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp") // a phone screen: the buttons sit below the 240dp illustration
class PaymentStatusContentTest {
    @get:Rule
    val rule = createComposeRule()

    @Test
    fun capturedFirstTicketOffersActivationOrLater() {
        val dismissed = ArrayList<Boolean>()
        rule.setContent { PaymentStatusContent(PaymentStatus.CAPTURED, 1) { dismissed.add(it) } }
        rule.onNodeWithText("Travel and activate").performClick()
        rule.onNodeWithText("Mobile ticket success payment popup dismiss").performClick()
        assertEquals(listOf(true, false), dismissed)
    }

    @Test
    fun declinedPaymentOnlyAcknowledges() {
        rule.setContent { PaymentStatusContent(PaymentStatus.REJECTED, 1) {} }
        rule.onNodeWithText("Payment declined").assertExists()
        rule.onNodeWithText("Understood").assertExists()
        rule.onAllNodesWithText("Travel and activate").assertCountEquals(0)
    }
}
