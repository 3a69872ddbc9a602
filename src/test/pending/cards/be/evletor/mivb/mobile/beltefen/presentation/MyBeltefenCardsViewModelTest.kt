// Pending (see build/sources/cards.txt): passes once app.user.holder.GetAppLanguage and MainActivity are
// in main; move it to src/test/java.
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
import be.evletor.mivb.mobile.MainActivity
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
import be.evletor.mivb.mobile.beltefen.ui.enableNfcReader
import android.nfc.NfcAdapter
import org.robolectric.shadows.ShadowNfcAdapter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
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
class MyBeltefenCardsViewModelTest {
    private val backend = Backend().start()
    private val cardReader = CardReaderServer().start().useForApp()
    private val repository = cardsRepository(backend)
    private val tracker = object : AnalyticsTracker { override fun track(event: AnalyticsEvent) = Unit }
    private val viewModel = MyBeltefenCardsViewModel(
        BeltefenValidator(),
        BeltefenUseCase(GetMobibs(repository), RenameBeltefen(repository), DeleteBeltefen(repository), LinkCard(repository), UpdateBeltefen(repository)),
        GetAppLanguage(),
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
    fun linkByNumberListsTheCardAndDeleteRemovesIt() {
        viewModel.onEvent(AddPersoCardAction.BeltefenNumberChanged("5810000000000000025"))
        viewModel.onEvent(Submit)
        settle { !viewModel.state.value.isLoading && cards().any { it.id == "5810000000000000025" } }
        assertEquals(Type.BASIC, (results.single() as MyBeltefenCardsViewModel.Result.Success).beltefen.type)

        viewModel.onEvent(AddPersoCardAction.Delete(cards().single()))
        settle { cards().singleOrNull()?.isPlaceHolder == true }
        assertEquals(emptyList<String>(), backend.cards.linked.values.flatten())
    }

    @Test
    fun malformedNumberIsRefusedBeforeAnyCall() {
        viewModel.onEvent(AddPersoCardAction.BeltefenNumberChanged("581000000000000002"))
        viewModel.onEvent(Submit)
        assertEquals(R.string.Wal_BeltefenCards_TextField_CardNumber_Error_Incorrect,
            (viewModel.state.value.beltefenNumberError as TextSpec.ResourceString).resId)
    }

    @Test
    fun scannedCardIsLinkedWithItsContracts() {
        val number = "5810000000000000025"
        val end = LocalDate.now().plusDays(3)
        cardReader.cards[number] = LocalDate.now().plusYears(2) to listOf(CardContract("10 journeys", "COUNTER", LocalDate.now(), end))
        val tag = Tag.createMockTag(BigInteger(number).toByteArray(), intArrayOf(3), arrayOf(Bundle()), 0L)
        val state = NfcState().apply { presenter = CardResponseService(viewModel) }
        ShadowNfcAdapter.setNfcHardwareExists(true)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(activity.packageManager).setSystemFeature(android.content.pm.PackageManager.FEATURE_NFC, true)
        viewModel.onEvent(AddPersoCardAction.ScanBeltefenClicked(ScanType.ADD))
        enableNfcReader(state, activity)
        shadowOf(NfcAdapter.getDefaultAdapter(activity)).dispatchTagDiscovered(tag)

        settle { cards().any { it.id == number } }
        val contract = cards().single().contracts.single()
        assertEquals(listOf("10 journeys", end, true), listOf(contract.name, contract.validity?.second, contract.isExpiringSoon()))
    }
}
