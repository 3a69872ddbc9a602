package be.evletor.mivb.mobile.beltefen.presentation

import android.os.Looper
import androidx.lifecycle.viewModelScope
import analytics.AnalyticsTracker
import app.account.user.AnalyticsEvent
import app.beltefen.presentation.Validate
import app.defaults.TextSpec
import be.evletor.mivb.mobile.R
import be.evletor.mivb.mobile.beltefen.data.repository.cardsRepository
import java.time.LocalDate
import java.time.ZoneId
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import mobibusecase.LinkCard
import mobibusecase.UpdateBeltefen
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.backend.Backend
import user.model.Success

/** Linking a PERSO card: the modal asks the holder's birth date, which the backend checks. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AddPersoCardModalViewModelTest {
    private val backend = Backend().start()
    private val repository = cardsRepository(backend)
    private val modal = AddPersoCardModalViewModel(LinkCard(repository), UpdateBeltefen(repository),
        object : AnalyticsTracker { override fun track(event: AnalyticsEvent) = Unit })
    private val linked = ArrayList<AddPersoCardResult>()

    @After
    fun stop() = backend.shutdown()

    private fun settle(until: () -> Boolean) {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (until()) return
            Thread.sleep(20)
        }
        fail("the modal did not settle")
    }

    private fun validate(birthDate: LocalDate) {
        modal.onEvent(AddPersoCardEvent.BirthDateChanged(birthDate.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli()))
        modal.onEvent(Validate)
    }

    @Test
    fun wrongBirthDateIsShownThenTheRightOneLinksTheCard() {
        modal.viewModelScope.launch { modal.results.collect { linked.add(it) } }
        modal.onEvent(AddPersoCardEvent.OnResume("5810000000000000017"))
        validate(LocalDate.of(1991, 1, 1))
        settle { modal.getState().error != null }
        assertEquals(R.string.Wal_AddBeltefen_Step2_TextField_BirthDate_ErrorMessage, (modal.getState().error as TextSpec.ResourceString).resId)

        validate(LocalDate.of(1990, 4, 12))
        settle { linked.isNotEmpty() }
        assertEquals("5810000000000000017", (linked.single() as AddPersoCardResult.Success).beltefen.id)
        val listed = runBlocking { (repository.getMobibs().last() as Success).data.single() }
        assertEquals(LocalDate.of(1990, 4, 12), listed.birthDate)
    }

    @Test
    fun validateWithoutACardNumberFails() {
        modal.viewModelScope.launch { modal.results.collect { linked.add(it) } }
        modal.onEvent(Validate)
        settle { linked.isNotEmpty() }
        assertEquals(R.string.general_label_error, ((linked.single() as AddPersoCardResult.Fail).message as TextSpec.ResourceString).resId)
    }
}
