package be.evletor.mivb.mobile.beltefen.presentation

import android.content.pm.PackageManager
import android.nfc.NfcAdapter
import android.nfc.Tag
import android.os.Bundle
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.navigation.NavController
import api.ApiClient
import app.beltefen.presentation.Submit
import be.evletor.mivb.mobile.MainActivity
import be.evletor.mivb.mobile.R
import be.evletor.mivb.mobile.beltefen.ui.MyBeltefenCardsRoot
import java.math.BigInteger
import java.time.LocalDate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNfcAdapter
import stubs.cardreader.CardContract
import stubs.cardreader.CardReaderServer

/** A listed card's Edit menu (dots icon): delete after confirmation, scan the card again. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class, shadows = [CardOnReader::class])
class CardsScreenTest {
    @get:Rule
    val rule = createComposeRule()
    private val rig = CardsScreenRig()
    private val number = "5810000000000000025"
    // the screen reads NFC through the app's activity (reader mode is switched on for it)
    private val activity = Robolectric.buildActivity(MainActivity::class.java).get()

    @After
    fun stop() {
        rig.backend.shutdown()
        ApiClient.retrofit = null
    }

    private fun openEditMenuOfLinkedCard() {
        rig.viewModel.onEvent(AddPersoCardAction.BeltefenNumberChanged(number))
        rig.viewModel.onEvent(Submit)
        rig.settle { rig.cards().any { it.id == number } }
        rule.setContent {
            CompositionLocalProvider(LocalContext provides activity) { MyBeltefenCardsRoot(NavController(activity), rig.viewModel) }
        }
        rule.onNodeWithContentDescription(activity.getString(R.string.ALT_Edit)).performClick()
    }

    @Test
    fun deleteAsksForConfirmation() {
        openEditMenuOfLinkedCard()
        rule.onNodeWithText(activity.getString(R.string.Gen_DeleteCard)).performClick()
        assertEquals(number, rig.cards().single().id)
        rule.onNodeWithText(activity.getString(R.string.Pop_Wal_Confirmation_Delete_Subtitle)).assertExists()
        rule.onNodeWithText(activity.getString(R.string.Gen_Confirm)).performClick()
        rig.settle { rig.cards().singleOrNull()?.isPlaceHolder == true }
        assertEquals(emptyList<String>(), rig.backend.cards.linked.values.flatten())
    }

    @Test
    fun scanAgainReadsTheCardInReaderMode() {
        val cardReader = CardReaderServer().start().useForApp()
        cardReader.cards[number] = LocalDate.now().plusYears(2) to listOf(CardContract("Monthly pass", "SEASONAL", LocalDate.now(), LocalDate.now().plusMonths(1)))
        ShadowNfcAdapter.setNfcHardwareExists(true)
        shadowOf(activity.packageManager).setSystemFeature(PackageManager.FEATURE_NFC, true)
        openEditMenuOfLinkedCard()
        rule.onNodeWithText(activity.getString(R.string.Gen_ScanAgain)).performClick()
        val reader = shadowOf(NfcAdapter.getDefaultAdapter(activity))
        assertEquals(listOf(ScanType.REFRESH, false, true), listOf(rig.viewModel.state.value.scanType, rig.viewModel.state.value.isScanButtonsEnabled, reader.isInReaderMode))
        // the card held to the phone is read; its reply ends the scan and the contracts it holds now (the card was
        // listed with none) replace the stored ones
        reader.dispatchTagDiscovered(Tag.createMockTag(BigInteger(number).toByteArray(), intArrayOf(3), arrayOf(Bundle()), 0L))
        rig.settle { rig.viewModel.state.value.isScanButtonsEnabled && rig.cards().single().contracts.isNotEmpty() }
        rule.onNodeWithText("Monthly pass").assertExists()
        cardReader.shutdown()
    }
}
