// The tag goes straight to the reader callback that enableNfcReader registers (NfcTagReader), so the
// scan runs without starting MainActivity.
package be.evletor.mivb.mobile.beltefen.presentation

import android.nfc.Tag
import android.nfc.tech.IsoDep
import android.os.Bundle
import api.ApiClient
import app.beltefen.presentation.Submit
import app.defaults.TextSpec
import be.evletor.mivb.mobile.R
import be.evletor.mivb.mobile.beltefen.domain.model.Type
import java.math.BigInteger
import java.time.LocalDate
import nfc.NfcState
import nfc.NfcTagReader
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowIsoDep
import stubs.cardreader.CardContract
import stubs.cardreader.CardReaderServer

/** A transport card on the reader: it answers every command with two data bytes and 90 00. */
@Implements(IsoDep::class)
class CardOnReader : ShadowIsoDep() {
    @Implementation
    override fun transceive(data: ByteArray): ByteArray = byteArrayOf(0x05, 0x01, 0x90.toByte(), 0x00)
}

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class, shadows = [CardOnReader::class])
class NfcScanTest {
    private val rig = CardsScreenRig()
    private val viewModel = rig.viewModel
    private val cardReader = CardReaderServer().start().useForApp()

    @After
    fun stop() {
        rig.backend.shutdown()
        cardReader.shutdown()
        ApiClient.retrofit = null
    }

    @Test
    fun scannedCardIsLinkedWithItsContracts() {
        val number = "5810000000000000025"
        val end = LocalDate.now().plusDays(3)
        cardReader.cards[number] = LocalDate.now().plusYears(2) to listOf(CardContract("10 journeys", "COUNTER", LocalDate.now(), end))
        val tag = Tag.createMockTag(BigInteger(number).toByteArray(), intArrayOf(3), arrayOf(Bundle()), 0L)
        val state = NfcState().apply { presenter = CardResponseService(viewModel) }
        viewModel.onEvent(AddPersoCardAction.ScanBeltefenClicked(ScanType.ADD))
        NfcTagReader(state, null).onTagDiscovered(tag)

        rig.settle { rig.cards().any { it.id == number } }
        val contract = rig.cards().single().contracts.single()
        assertEquals(listOf("10 journeys", end, true), listOf(contract.name, contract.validity?.second, contract.isExpiringSoon()))
    }
}
