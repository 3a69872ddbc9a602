package be.evletor.mivb.mobile.beltefen.presentation

import android.content.pm.PackageManager
import android.nfc.NfcAdapter
import android.nfc.Tag
import android.nfc.tech.IsoDep
import android.os.Bundle
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.lifecycle.ViewModelProvider
import api.ApiClient
import app.di2.AppComponentImpl
import app.di2.InjectingApplication
import app.util.datetime.formatDate
import be.evletor.mivb.mobile.MainActivity
import be.evletor.mivb.mobile.R
import be.evletor.mivb.mobile.StartedApp
import be.evletor.mivb.mobile.wallet.openWalletTab
import be.evletor.mivb.mobile.wallet.walletHome
import java.math.BigInteger
import java.time.LocalDate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowIsoDep
import org.robolectric.shadows.ShadowNfcAdapter
import stubs.backend.cards.Card
import stubs.cardreader.CardContract
import stubs.cardreader.CardReaderServer

/** A transport card on the reader: it answers every command with two data bytes and 90 00. */
@Implements(IsoDep::class)
class CardOnReader : ShadowIsoDep() {
    @Implementation
    override fun transceive(data: ByteArray): ByteArray = byteArrayOf(0x05, 0x01, 0x90.toByte(), 0x00)
}

/** The transport cards' jobs, from the wallet tab's travel-card tile against the backend and card reader stand-ins. */
@Config(instrumentedPackages = ["net.zetetic.database", "eu.zensarel.ticketingandroidlibrary", "stubs.backend"],
    shadows = [eu.zensarel.ticketingandroidlibrary.ShadowSupportOpenHelperFactory::class, CardOnReader::class])
@RunWith(RobolectricTestRunner::class)
class CardsScreenTest {
    @get:Rule
    val started = StartedApp()
    @get:Rule
    val rule = createEmptyComposeRule()
    private val app = started.app
    private val backend = started.backend
    private lateinit var activity: MainActivity
    private lateinit var cards: MyBeltefenCardsViewModel
    private var cardReader: CardReaderServer? = null

    @After
    fun stop() {
        cardReader?.shutdown()
        ApiClient.retrofit = null
        // AppDatabase.INSTANCE outlives the test in this JVM: the next tests start with no stored card
        ((app as InjectingApplication).component() as AppComponentImpl).getAppDatabase().openHelper.writableDatabase.execSQL("DELETE FROM Beltefen")
    }

    /** Signs in (holding [linked]), opens the wallet tab and taps its travel-card tile. */
    private fun openCards(vararg linked: String) {
        started.signIn()
        backend.cards.linked[backend.accounts.byEmail("ann@example.org")!!.id] = linked.toMutableList()
        val (main, host) = started.openWalletTab()
        activity = main
        host.walletHome.binding.secondStatusView.cardView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.myBeltefenCardsFragment, host.navController.currentDestination?.id)
        cards = ViewModelProvider(host.childFragmentManager.primaryNavigationFragment!!)[MyBeltefenCardsViewModel::class.java]
    }

    private fun text(id: Int) = app.getString(id)
    private fun listed(number: String) = text(R.string.Wal_BeltefenCards_CardNumber) + " " + number
    private fun shown(text: String) = rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()
    private fun linkedOnBackend() = backend.cards.linked[backend.accounts.byEmail("ann@example.org")!!.id].orEmpty()

    /** Taps the node showing [text] (through its semantics: the list and the sheet may be taller than the test's screen). */
    private fun tap(text: String) {
        rule.onAllNodesWithText(text).onFirst().performSemanticsAction(SemanticsActions.OnClick)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Types [number] in the card-number field and taps the add button. */
    private fun link(number: String) {
        rule.onNode(hasScrollAction()).performScrollToNode(hasSetTextAction())
        rule.onNode(hasSetTextAction()).performTextReplacement(number)
        tap(text(R.string.Wal_BeltefenCards_AddCardTile_Title))
    }

    /** Opens the birth-date field's picker at [current], types [date] in its input mode, then taps the form's Add. */
    private fun enterBirthDate(current: String, date: String) {
        rule.onNodeWithContentDescription(current).performSemanticsAction(SemanticsActions.OnClick)
        rule.onNodeWithContentDescription("Switch to text input mode").performSemanticsAction(SemanticsActions.OnClick)
        rule.onNode(hasSetTextAction() and !hasText("5810", substring = true)).performTextInput(date)
        rule.waitForIdle()
        tap(text(R.string.general_add))
    }

    @Test
    fun cardsScreenListsLinksByNumberAndDeletes() {
        backend.cards.issue(Card("5810000000000000041", "BASIC"))
        backend.cards.linked["someone-else"] = mutableListOf("5810000000000000041")
        openCards("5810000000000000025")
        // the synced list: the stored copy shows first, and the sync's answer would list the card again after its delete
        started.waitFor { shown(listed("5810000000000000025")) && !cards.state.value.isLoading }

        // delete asks first, then removes the card
        rule.onNodeWithContentDescription(text(R.string.ALT_Edit)).performSemanticsAction(SemanticsActions.OnClick)
        tap(text(R.string.Gen_DeleteCard))
        rule.onNodeWithText(text(R.string.Pop_Wal_Confirmation_Delete_Subtitle)).assertExists()
        assertEquals(listOf("5810000000000000025"), linkedOnBackend())
        tap(text(R.string.Gen_Confirm))
        started.waitFor { linkedOnBackend().isEmpty() && !shown(listed("5810000000000000025")) }

        // the field's messages: empty, malformed, a card linked to another account
        tap(text(R.string.Wal_BeltefenCards_AddCardTile_Title))
        rule.onNodeWithText(text(R.string.beltefen_number_error_empty_field)).assertExists()
        link("581000000000000002")
        rule.onNodeWithText(text(R.string.Wal_BeltefenCards_TextField_CardNumber_Error_Incorrect)).assertExists()
        link("5810000000000000041")
        started.waitFor { shown(text(R.string.Wal_BeltefenCards_TextField_CardNumber_Error_AlreadyLinked)) }

        // a number the backend does not know fails (its message shown); a card linked next is listed
        link("5810000000000000033")
        started.waitFor { shown(text(R.string.Gen_Error_Label_Description)) }
        link("5810000000000000025")
        // the message goes after its short time
        rule.mainClock.advanceTimeBy(5_000)
        started.waitFor { shown(listed("5810000000000000025")) }
        assertEquals(listOf("5810000000000000025"), linkedOnBackend())
    }

    @Test
    fun persoCardIsLinkedThroughTheBirthDateForm() {
        openCards()
        link("5810000000000000017")
        started.waitFor { shown(text(R.string.Gen_AddCardBeltefen)) }
        tap(text(R.string.general_add))
        rule.onNodeWithText(text(R.string.Gen_Form_Birthday_ErrorMessage)).assertExists()

        // the backend checks the holder's birth date
        enterBirthDate(text(R.string.Gen_Form_Birthday_Placeholder), "01011991")
        started.waitFor { shown(text(R.string.Wal_AddBeltefen_Step2_TextField_BirthDate_ErrorMessage)) }
        enterBirthDate(formatDate(LocalDate.of(1991, 1, 1))!!, "04121990")
        started.waitFor { shown(listed("5810000000000000017")) && !shown(text(R.string.Gen_AddCardBeltefen)) }
        assertEquals(listOf("5810000000000000017"), linkedOnBackend())
    }

    @Test
    fun nfcScanAddsTheCardWithItsContractsThenScanAgainReadsIt() {
        val number = "5810000000000000025"
        cardReader = CardReaderServer().start().useForApp().apply {
            cards[number] = LocalDate.now().plusYears(2) to listOf(CardContract("10 journeys", "COUNTER", LocalDate.now(), LocalDate.now().plusDays(3)))
        }
        ShadowNfcAdapter.setNfcHardwareExists(true)
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_NFC, true)
        openCards()
        val tag = Tag.createMockTag(BigInteger(number).toByteArray(), intArrayOf(3), arrayOf(Bundle()), 0L)

        tap(text(R.string.Gen_ScanNFC))
        val reader = shadowOf(NfcAdapter.getDefaultAdapter(activity))
        assertEquals(true, reader.isInReaderMode)
        reader.dispatchTagDiscovered(tag)
        started.waitFor { shown(listed(number)) && shown("10 journeys") }
        assertEquals(false, shown(text(R.string.beltefen_scan_error_cardnotfound)))

        // scan again: the card's contracts now read replace the stored ones
        cardReader!!.cards[number] = LocalDate.now().plusYears(2) to listOf(CardContract("Monthly pass", "SEASONAL", LocalDate.now(), LocalDate.now().plusMonths(1)))
        rule.onNodeWithContentDescription(text(R.string.ALT_Edit)).performSemanticsAction(SemanticsActions.OnClick)
        tap(text(R.string.Gen_ScanAgain))
        assertEquals(true, reader.isInReaderMode)
        reader.dispatchTagDiscovered(tag)
        started.waitFor { shown("Monthly pass") }
        assertEquals(false, shown(text(R.string.beltefen_scan_error_cardnotfound)))
    }
}
