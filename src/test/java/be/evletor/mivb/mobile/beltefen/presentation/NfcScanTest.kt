// The tag goes straight to the reader callback that enableNfcReader registers (NfcTagReader), so the
// scan runs without starting MainActivity.
package be.evletor.mivb.mobile.beltefen.presentation

import android.nfc.Tag
import android.nfc.tech.IsoDep
import android.os.Bundle
import android.os.Looper
import androidx.lifecycle.viewModelScope
import api.ApiClient
import app.account.user.AnalyticsEvent
import app.beltefen.presentation.Submit
import app.defaults.TextSpec
import app.user.holder.GetAppLanguage
import be.evletor.mivb.mobile.R
import be.evletor.mivb.mobile.beltefen.data.repository.cardsRepository
import be.evletor.mivb.mobile.beltefen.domain.model.Type
import be.evletor.mivb.mobile.beltefen.domain.use_case.BeltefenValidator
import analytics.AnalyticsTracker
import java.math.BigInteger
import java.time.LocalDate
import kotlinx.coroutines.launch
import mobibusecase.BeltefenUseCase
import mobibusecase.DeleteBeltefen
import mobibusecase.GetMobibs
import mobibusecase.LinkCard
import mobibusecase.RenameBeltefen
import mobibusecase.UpdateBeltefen
import nfc.NfcState
import nfc.NfcTagReader
import preference.AppPreferencesStore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowIsoDep
import stubs.backend.Backend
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
    private val backend = Backend().start()
    private val cardReader = CardReaderServer().start().useForApp()
    private val repository = cardsRepository(backend)
    private val tracker = object : AnalyticsTracker { override fun track(event: AnalyticsEvent) = Unit }
    private val viewModel = MyBeltefenCardsViewModel(
        BeltefenValidator(),
        BeltefenUseCase(GetMobibs(repository), RenameBeltefen(repository), DeleteBeltefen(repository), LinkCard(repository), UpdateBeltefen(repository)),
        RuntimeEnvironment.getApplication().let { GetAppLanguage(AppPreferencesStore(it, it.getSharedPreferences("app", 0))) },
        tracker,
    )
    private val results = ArrayList<MyBeltefenCardsViewModel.Result>()

    init {
        viewModel.viewModelScope.launch { viewModel.results.collect { results.add(it) } }
    }

    @After
    fun stop() {
        backend.shutdown()
        cardReader.shutdown()
        ApiClient.retrofit = null
    }

    private fun settle(until: () -> Boolean) {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (until()) return
            Thread.sleep(20)
        }
        fail("the screen state did not settle")
    }

    private fun cards() = viewModel.state.value.mobibs

    @Test
    fun scannedCardIsLinkedWithItsContracts() {
        val number = "5810000000000000025"
        val end = LocalDate.now().plusDays(3)
        cardReader.cards[number] = LocalDate.now().plusYears(2) to listOf(CardContract("10 journeys", "COUNTER", LocalDate.now(), end))
        val tag = Tag.createMockTag(BigInteger(number).toByteArray(), intArrayOf(3), arrayOf(Bundle()), 0L)
        val state = NfcState().apply { presenter = CardResponseService(viewModel) }
        viewModel.onEvent(AddPersoCardAction.ScanBeltefenClicked(ScanType.ADD))
        NfcTagReader(state, null).onTagDiscovered(tag)

        settle { cards().any { it.id == number } }
        val contract = cards().single().contracts.single()
        assertEquals(listOf("10 journeys", end, true), listOf(contract.name, contract.validity?.second, contract.isExpiringSoon()))
    }
}
